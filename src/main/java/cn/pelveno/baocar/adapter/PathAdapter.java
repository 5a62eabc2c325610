/*
 * Lists the waypoints of a trip, one row per pathway entry, showing each entry's from-place in an
 * address field. Tapping that field hands the view, the row position and the row's holder to an
 * optional city-select listener, so the caller can reach that row's views.
 */
package cn.pelveno.baocar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelveno.baocar.bean.SendOrderBean;
import cn.miritor.cheduidingding.R;

import java.util.List;

/**
 * description:路径recyclerview.
 */

public class PathAdapter extends RecyclerView.Adapter<PathAdapter.PathItemViewHolder> {
    private Context mContext;
    private List<SendOrderBean.Travle_pathway> travle_pathways;
    /**
     * Refers to the most recently created holder; each onCreateViewHolder call replaces it.
     */
    private PathItemViewHolder pathItemViewHolder;

    public PathAdapter(Context context, List<SendOrderBean.Travle_pathway> travle_pathway) {
        this.mContext = context;
        this.travle_pathways = travle_pathway;
    }

    @Override
    public PathItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_path, null);
        pathItemViewHolder = new PathItemViewHolder(view);
        return pathItemViewHolder;
    }

    @Override
    public void onBindViewHolder(final PathItemViewHolder holder, final int position) {
        // The click handler is attached only if a listener is set at bind time. Rows bound before
        // that get no handler on the address field.
        if (onCitySelectListener != null) {
            holder.tv_inputpathaddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position passed is the value captured when the row was bound.
                    onCitySelectListener.addressAddClicklistener(v, position, holder);
                }
            });
        }
        // The text is read from the list on each bind, so a changed from-place appears only after
        // the adapter is notified.
        holder.tv_inputpathaddress.setText(travle_pathways.get(position).getTravle_from_place());

    }

    @Override
    public int getItemCount() {
        // A null pathway list gives zero rows.
        return travle_pathways != null ? travle_pathways.size() : 0;
    }

    public static class PathItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_path)
        TextView tv_path;                               //路径(抵达途经)
        @BindView(R.id.tv_inputpathaddress)
        TextView tv_inputpathaddress;                    //填入城市

        public PathItemViewHolder(View view) {
            super(view);
            // ButterKnife fills the two annotated fields from the row view, which is why those
            // fields must stay non-private.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnCitySelectListener {
        void addressAddClicklistener(View v, int position, PathItemViewHolder holder);
    }

    public OnCitySelectListener onCitySelectListener;

    public OnCitySelectListener getOnCitySelectListener() {
        return onCitySelectListener;
    }

    public void setOnCitySelectListener(OnCitySelectListener onCitySelectListener) {
        this.onCitySelectListener = onCitySelectListener;
    }
}
