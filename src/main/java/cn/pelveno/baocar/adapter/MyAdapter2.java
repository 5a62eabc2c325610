/*
 * Shows the child entries of one hot-city group as a list of names, and reports a tap on a row to
 * an optional listener along with that row's child entry. The group comes in through setData and
 * the listener through its setter. Both are read while binding, so they should be set before rows
 * are bound.
 */
package cn.pelveno.baocar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pelveno.baocar.bean.OneCityBean;
import cn.miritor.cheduidingding.R;

public class MyAdapter2 extends RecyclerView.Adapter {
    private OneCityBean.Hot_citys mData;

    /**
     * Only stores the reference. A list already on screen shows the new group only after the
     * caller notifies the adapter of the change.
     */
    public  void setData(OneCityBean.Hot_citys data){
        this.mData = data;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city,null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTextView.setText(mData.getChildren().get(position).getName());
        // The click handler is attached only when a listener exists at bind time, so a listener
        // set later reaches only rows bound after that.
        if(onChildItemClickListener1!=null){
            viewHolder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read when the tap happens, not the position captured
                    // at bind. This way the child passed out matches the row as it is laid out
                    // now.
                    int layoutPosition = holder.getLayoutPosition();
                    onChildItemClickListener1.onChildItemClick1(v,layoutPosition,mData.getChildren().get(layoutPosition));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Zero rows until setData is called; after that, the group's child list must be non-null.
        return mData == null?0:mData.getChildren().size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView mTextView;
        public View content;
        public ViewHolder(View view){
           super(view);
            mTextView = view.findViewById(R.id.tvCity);
            content = view.findViewById(R.id.content);
        }

    }
    public interface OnChildItemClickListener1{
        void onChildItemClick1(View view, int position, OneCityBean.Children children);
    }
    private OnChildItemClickListener1 onChildItemClickListener1;

    public OnChildItemClickListener1 getOnChildItemClickListener1() {
        return onChildItemClickListener1;
    }

    public void setOnChildItemClickListener1(OnChildItemClickListener1 onChildItemClickListener1) {
        this.onChildItemClickListener1 = onChildItemClickListener1;
    }
}
