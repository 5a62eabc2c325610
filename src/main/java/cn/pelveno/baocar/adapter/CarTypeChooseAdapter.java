/*
 * Lets the user pick one car from a CarListBean.Data list. Each row shows the car's round photo,
 * seat count, plate and model next to a checkbox. Checked states live in checkedStates keyed by
 * position, not in the views, so they survive row recycling. Checking a box clears all other
 * entries first. Checkbox changes go to OnCheckListener and row taps go to OnItemClickListener,
 * each with the position and holder.
 */
package cn.pelveno.baocar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelveno.baocar.bean.CarListBean;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.widget.GlideCircleTransform;
import cn.miritor.cheduidingding.R;

import com.bumptech.glide.Glide;

public class CarTypeChooseAdapter extends RecyclerView.Adapter<CarTypeChooseAdapter.ViewHolder> {

    private static final String TAG = "CarTypeChooseAdapter";
    private Context mContext;
    private CarListBean.Data carListBean;
    /**
     * Positions absent from the array read as false, so every car starts unchecked.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();
    public OnCheckListener onCheckListener;
    public OnItemClickListener clickListener;

    /**
     * The Data object is kept as given, so rows follow its list once the adapter is notified.
     */
    public CarTypeChooseAdapter(Context context, CarListBean.Data carListBean) {
        this.mContext = context;
        this.carListBean = carListBean;
        LogUtil.e(TAG, "CarTypeChooseAdapter");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.e(TAG,"onCreateViewHolder");
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cartype, parent, false));
    }

    @Override
    public void onBindViewHolder(CarTypeChooseAdapter.ViewHolder holder, int position) {
        LogUtil.e(TAG,"onBindViewHolder");
        // Crops the photo to a circle and shows def_header until it loads.
        Glide.with(mContext)
                .load(carListBean.getList().get(position).getCar_head_img())
                .centerCrop()
                .transform(new GlideCircleTransform(mContext))
                .placeholder(R.drawable.def_header)
                .into(holder.ivCarImg);

        CarListBean.List list = carListBean.getList().get(position);
        holder.tvCarSeat.setText("座位数:" + list.getSeat_num());
        holder.tvCarNum.setText("车牌号:" + list.getCar_number());
        holder.tvCarType1.setText("车型:" + list.getTitle());

        // Detached before setChecked, so restoring a recycled box's state does not fire the
        // listener of the row it showed before and rewrite checkedStates.
        holder.carChoose.setOnCheckedChangeListener(null);
        holder.carChoose.setChecked(checkedStates.get(position));
        holder.carChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // One car is chosen at a time; a box the dialog unchecks may already show another car.
                if (isChecked) {
                    // Clearing before the put keeps at most one true entry. For example, with
                    // position 1 checked, checking position 3 leaves only 3 true.
                    checkedStates.clear();
                }
                // Unchecking stores an explicit false for the position.
                checkedStates.put(position, isChecked);
                if(onCheckListener != null) {
                    // The position is the one captured at bind time, and the holder lets the
                    // listener change this row's views directly.
                    onCheckListener.CheckListener(buttonView, position, holder);
                }
            }
        });

        holder.ll_cartype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null) {
                    clickListener.OnItemClick(v, position, holder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Logs the count on every call. carListBean and its list must be non-null.
        LogUtil.e(TAG, "" + carListBean.getList().size());
        return carListBean.getList().size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_car_img)
        ImageView ivCarImg;
        @BindView(R.id.tv_car_seat)
        TextView tvCarSeat;
        @BindView(R.id.tv_car_type1)
        TextView tvCarType1;
        @BindView(R.id.tv_car_num)
        TextView tvCarNum;
        @BindView(R.id.car_choose)
        CheckBox carChoose;
        @BindView(R.id.ll_cartype)
        LinearLayout ll_cartype;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Accessors for listeners that receive the holder and change the checkbox or row layout.
         */
        public CheckBox getCarChoose() {
            return carChoose;
        }

        public LinearLayout getLl_cartype() {
            return ll_cartype;
        }
    }

    public interface OnCheckListener {
        void CheckListener(View view, int position, ViewHolder holder);
    }

    public OnCheckListener getOnCheckListener() {
        return onCheckListener;
    }

    public void setOnCheckListener(OnCheckListener checkListener) {
        this.onCheckListener = checkListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position, ViewHolder holder);
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
