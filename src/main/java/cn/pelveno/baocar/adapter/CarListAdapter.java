/*
 * Lists the cars in a CarListBean, one row per entry of getData().getList(). Each row shows a
 * photo, the labelled seat count, model and plate, and a corner image for the audit status.
 * Tapping a row opens the car detail screen through UIHelperIntent with the car's id and the tag
 * carlist.
 */
package cn.pelveno.baocar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelveno.baocar.bean.CarListBean;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.miritor.cheduidingding.R;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CarListAdapter extends RecyclerView.Adapter<CarListAdapter.ViewHolder> {

    private Context mContext;
    private CarListBean carListBean;

    public CarListAdapter(Context context, CarListBean carListBean) {
        this.mContext = context;
        this.carListBean = carListBean;
    }

    @Override
    public CarListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_carlist, parent, false));
    }

    @Override
    public void onBindViewHolder(CarListAdapter.ViewHolder holder, int position) {

        // Each row re-reads its entry by position from the bean, so the bean's list must not
        // change without notifying the adapter.
        Glide.with(mContext)
                .load(carListBean.getData().getList().get(position).getCar_head_img())
                .into(holder.ivIcon);

        holder.tvSeat.setText("座位数: " + carListBean.getData().getList().get(position).getSeat_num() + "座");
        holder.tvCartype.setText("车型: " + carListBean.getData().getList().get(position).getTitle());
        holder.tvCarnumber.setText("车牌号: " + carListBean.getData().getList().get(position).getCar_number());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read again at click time with the position captured at bind time, so
                // it must still hold that index when the row is tapped.
                UIHelperIntent.gotoCarDetalisActivity(mContext, carListBean.getData().getList().get(position).getId(), "carlist");
            }
        });

        //审核状态 -1审核未通过 1审核中 2已通过
        if (carListBean.getData().getList().get(position).getAudit_status() == 2) {
            // Any status other than 2, -1 or 1 sets no image, so a recycled row keeps the label of
            // the car it showed before.
            holder.cornerLabelView.setImageResource(R.drawable.shenhe_ed);
        } else if (carListBean.getData().getList().get(position).getAudit_status() == -1) {
            holder.cornerLabelView.setImageResource(R.drawable.shenhe_failed);
        } else if (carListBean.getData().getList().get(position).getAudit_status() == 1) {
            holder.cornerLabelView.setImageResource(R.drawable.shenhe_ing);
        }

    }

    @Override
    public int getItemCount() {
        // A null data object gives zero rows. carListBean itself, and the list inside a non-null
        // data object, must be non-null.
        return carListBean.getData() != null ? carListBean.getData().getList().size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        QMUIRadiusImageView ivIcon;
        @BindView(R.id.tv_seat)
        TextView tvSeat;
        @BindView(R.id.tv_cartype)
        TextView tvCartype;
        @BindView(R.id.tv_carnumber)
        TextView tvCarnumber;
        @BindView(R.id.tv_next)
        TextView tvNext;
        @BindView(R.id.cv_main)
        ImageView cornerLabelView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
