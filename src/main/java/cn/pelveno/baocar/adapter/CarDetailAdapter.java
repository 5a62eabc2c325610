/*
 * Shows four photos of one car from a CarDetailBean, one per row, and opens ShowIMGActivity with a
 * photo's URL when it is tapped. onBindViewHolder maps the position to a field of the bean's data
 * twice: once for loading with Glide and once for the click intent. The two mappings must stay in
 * step. getItemCount fixes the row count at four.
 */
package cn.pelveno.baocar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelveno.baocar.bean.CarDetailBean;
import cn.pelveno.baocar.ui.ShowIMGActivity;
import cn.miritor.cheduidingding.R;

import com.bumptech.glide.Glide;

public class CarDetailAdapter extends RecyclerView.Adapter<CarDetailAdapter.ViewHolder> {


    private Context mContext;
    private CarDetailBean carDetailBean;

    public CarDetailAdapter(Context context, CarDetailBean carDetailBean) {
        this.mContext = context;
        this.carDetailBean = carDetailBean;
    }

    @Override
    public CarDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with its parent but not attached, so RecyclerView can add it itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_carimage, parent, false));
    }

    @Override
    public void onBindViewHolder(CarDetailAdapter.ViewHolder holder, int position) {
        // Positions 0 to 3 pick the head, interior, left and text image, in that order. Any other
        // position would load nothing, but getItemCount never yields more than four rows.
        if (position == 0) {
            Glide.with(mContext)
                    .load(carDetailBean.getData().getCar_head_img())
                    .into(holder.iv_carphoto);
        }
        if (position == 1) {
            Glide.with(mContext)
                    .load(carDetailBean.getData().getCar_interior_img())
                    .into(holder.iv_carphoto);
        }
        if (position == 2) {
            Glide.with(mContext)
                    .load(carDetailBean.getData().getCar_left_img())
                    .into(holder.iv_carphoto);
        }
        if (position == 3) {
            Glide.with(mContext)
                    .load(carDetailBean.getData().getCar_text_img())
                    .into(holder.iv_carphoto);
        }

        holder.iv_carphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries, under the extra key path, the same URL that was loaded for
                // this position.
                Intent intent = new Intent(mContext, ShowIMGActivity.class);
                if (position == 0) {
                    intent.putExtra("path", carDetailBean.getData().getCar_head_img());
                } else if (position == 1) {
                    intent.putExtra("path", carDetailBean.getData().getCar_interior_img());
                } else if (position == 2) {
                    intent.putExtra("path", carDetailBean.getData().getCar_left_img());
                } else if (position == 3) {
                    intent.putExtra("path", carDetailBean.getData().getCar_text_img());
                }
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {

        // Four rows when a bean is present and none when it is null. getData() must be non-null
        // once rows are bound.
        return carDetailBean != null ? 4 : 0;
    }

    /**
     * Holds the single ImageView, bound by ButterKnife from the inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_carphoto)
        ImageView iv_carphoto;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
