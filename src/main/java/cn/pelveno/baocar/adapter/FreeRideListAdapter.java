/*
 * Shows free-ride orders from a FreeRideOrderBean as rows of a RecyclerView. onBindViewHolder
 * reads the entry at the row's position in getData().getList() and fills in route, car, customer
 * and price text, a type icon, a circular avatar loaded with Glide, and up to two action buttons
 * driven by the entry's status_operation right list. A btn_rob1 click asks for confirmation in a
 * dialog, then reports to the OnButtonClickListener set through setClickListener. A btn_rob2 click
 * either calls UIHelperIntent with "modify" or opens the dialer, depending on a status code.
 * setData swaps the bean without a refresh, while addData appends to the bean's list and
 * refreshes.
 */
package cn.pelveno.baocar.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelveno.baocar.bean.FreeRideOrderBean;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.pelveno.baocar.widget.GlideCircleTransform;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class FreeRideListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide, the confirmation dialog and startActivity, so it must stay valid for as long
     * as rows are shown.
     */
    private Context mContext;
    /**
     * May be null, which getItemCount turns into zero rows; onBindViewHolder dereferences it
     * without checks.
     */
    private FreeRideOrderBean freeRideOrderBean;
    /**
     * Public and nullable; while it is null, btn_rob1 clicks do nothing at all, not even show the
     * dialog.
     */
    public OnButtonClickListener onButtonClickListener;

    public interface OnButtonClickListener {
        /**
         * position is the adapter position captured when the row was bound, and dataBean is the
         * list entry read at confirmation time.
         */
        void OnButtonClick(View view, int position, FreeRideOrderBean.List dataBean);
    }

    /**
     * A null data gives an empty list until setData supplies a bean and the caller refreshes.
     */
    public FreeRideListAdapter(Context context, FreeRideOrderBean data) {
        this.freeRideOrderBean = data;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_freeride, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever returns ItemViewHolder, so this check always passes here.
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Every field walks getData().getList().get(position) again; a null anywhere along
            // that chain throws while binding.
            itemHolder.tv_cardistance2.setText(freeRideOrderBean.getData().getList().get(position)
                    .getOrder_info().getTravle_at());
            itemHolder.tv_cardistance1.setText(freeRideOrderBean.getData().getList().get(position)
                    .getOrder_info().getCar_type_name());
            // The seat count gets a suffix appended, for example 5 gives "5座".
            itemHolder.tv_carseats.setText(freeRideOrderBean.getData().getList().get(position)
                    .getOrder_info().getCar_seats() + "座");
            // The city is omitted when it equals the province, so it is not printed twice:
            // province "A", city "A", area "B", place "C" shows "ABC", while city "D" would show
            // "ADBC".
            if (!freeRideOrderBean.getData().getList().get(position)
                    .getOrder_info().getTravle_from_city().equals(freeRideOrderBean.getData()
                            .getList().get(position).getOrder_info().getTravle_from_province
                                    ())) {
                itemHolder.tv_cartime1.setText(freeRideOrderBean.getData().getList().get(position)
                        .getOrder_info().getTravle_from_province() + freeRideOrderBean
                        .getData().getList().get(position).getOrder_info().getTravle_from_city()
                        + freeRideOrderBean.getData().getList().get(position)
                        .getOrder_info().getTravle_from_area() + freeRideOrderBean.getData()
                        .getList().get(position).getOrder_info().getTravle_from_place());
            } else {
                itemHolder.tv_cartime1.setText(freeRideOrderBean.getData().getList().get(position)
                        .getOrder_info().getTravle_from_province() + freeRideOrderBean
                        .getData().getList().get(position).getOrder_info().getTravle_from_area()
                        + freeRideOrderBean.getData().getList().get(position).getOrder_info()
                        .getTravle_from_place());
            }
            // Same rule as the start address, applied to the destination fields.
            if (!freeRideOrderBean.getData().getList().get(position)
                    .getOrder_info().getTravle_to_city().equals(freeRideOrderBean.getData()
                            .getList().get(position).getOrder_info().getTravle_to_province
                                    ())) {
                itemHolder.tv_carjourney.setText(freeRideOrderBean.getData().getList().get(position)
                        .getOrder_info().getTravle_to_province() + freeRideOrderBean
                        .getData().getList().get(position).getOrder_info().getTravle_to_city()
                        + freeRideOrderBean.getData().getList().get(position)
                        .getOrder_info().getTravle_to_area() + freeRideOrderBean.getData()
                        .getList().get(position).getOrder_info().getTravle_to_place());
            } else {
                itemHolder.tv_carjourney.setText(freeRideOrderBean.getData().getList().get(position)
                        .getOrder_info().getTravle_to_province() + freeRideOrderBean
                        .getData().getList().get(position).getOrder_info().getTravle_to_area()
                        + freeRideOrderBean.getData().getList().get(position).getOrder_info()
                        .getTravle_to_place());
            }
            itemHolder.tv_title.setText(freeRideOrderBean.getData().getList().get(position)
                    .getUser_info().getBiz_name());
            // The count sits between a prefix and a suffix, for example 3 gives "下单3次"; the line
            // below does the same for the driver count.
            itemHolder.tv_ordertimes.setText("下单" + freeRideOrderBean.getData().getList().get
                    (position).getUser_info().getBiz_times() + "次");
            itemHolder.tv_servertimes.setText("服务" + freeRideOrderBean.getData().getList()
                    .get(position).getUser_info().getDriver_times() + "次");
            itemHolder.tv_order_number.setText(freeRideOrderBean.getData().getList()
                    .get(position).getOrder_info().getTailwind_num());
            itemHolder.tv_name.setText(freeRideOrderBean.getData().getList()
                    .get(position).getUser_info().getName());
            // Only types 1, 2 and 3 set an icon; any other value leaves iv_type as it is.
            if (freeRideOrderBean.getData().getList().get(position).getOrder_info().getTailwind_type
                    () == 1) {
                itemHolder.iv_type.setImageResource(R.mipmap.jiesongji);
            } else if (freeRideOrderBean.getData().getList().get(position).getOrder_info()
                    .getTailwind_type() == 2) {
                itemHolder.iv_type.setImageResource(R.mipmap.jiesongzhan);
            } else if (freeRideOrderBean.getData().getList().get(position).getOrder_info()
                    .getTailwind_type() == 3) {
                itemHolder.iv_type.setImageResource(R.mipmap.other);
            }
            // The money string must be exactly "0" to show the pending text in dark grey;
            // otherwise the red text shown comes from status_operation left, not from money.
            if (freeRideOrderBean.getData().getList().get(position)
                    .getOrder_info().getMoney().equals("0")) {
                itemHolder.tv_money.setText("价格待定");
                itemHolder.tv_money.setTextColor(Color.parseColor("#FF333333"));
            } else {
                itemHolder.tv_money.setTextColor(Color.RED);
                itemHolder.tv_money.setText(freeRideOrderBean.getData().getList().get(position)
                        .getStatus_operation().getLeft());
            }

            // Shows the placeholder until the avatar loads, then crops it to the centre and makes
            // it circular.
            Glide.with(mContext)
                    .load(freeRideOrderBean.getData().getList().get(position)
                            .getUser_info().getAvatar())
                    .centerCrop()
                    .transform(new GlideCircleTransform(mContext))
                    .placeholder(R.drawable.def_header)
                    .into(itemHolder.image);

            // With two entries in right, index 1 drives btn_rob1 and index 0 drives btn_rob2. With
            // one entry, only btn_rob2 can show. Any other size hides both buttons.
            itemHolder.btn_rob1.setVisibility(View.GONE);
            // Both buttons are hidden before the size checks, so a reused holder never keeps the
            // previous row's buttons.
            itemHolder.btn_rob2.setVisibility(View.GONE);
            if (freeRideOrderBean.getData().getList().get(position).getStatus_operation()
                    .getRight().size() == 2) {

                // An is_show of 0 keeps the button hidden; any other value shows it labelled with
                // the entry's value.
                if (freeRideOrderBean.getData().getList().get(position).getStatus_operation()
                        .getRight().get(1).getIs_show() == 0) {
                    itemHolder.btn_rob1.setVisibility(View.GONE);
                } else {
                    itemHolder.btn_rob1.setText(freeRideOrderBean.getData().getList().get(position)
                            .getStatus_operation().getRight().get(1).getValue());
                    itemHolder.btn_rob1.setVisibility(View.VISIBLE);
                }

                if (freeRideOrderBean.getData().getList().get(position).getStatus_operation()
                        .getRight().get(0).getIs_show() == 0) {
                    itemHolder.btn_rob2.setVisibility(View.GONE);
                } else {
                    itemHolder.btn_rob2.setText(freeRideOrderBean.getData().getList().get(position)
                            .getStatus_operation().getRight().get(0).getValue());
                    itemHolder.btn_rob2.setVisibility(View.VISIBLE);
                }

            } else if (freeRideOrderBean.getData().getList().get(position)
                    .getStatus_operation().getRight().size() == 1) {

                if (freeRideOrderBean.getData().getList().get(position).getStatus_operation()
                        .getRight().get(0).getIs_show() == 0) {
                    itemHolder.btn_rob2.setVisibility(View.GONE);
                } else {
                    itemHolder.btn_rob2.setText(freeRideOrderBean.getData().getList().get(position)
                            .getStatus_operation().getRight().get(0).getValue());
                    itemHolder.btn_rob2.setVisibility(View.VISIBLE);
                }
            }

            // A new listener replaces the old one on every bind, so the captured position always
            // matches the row's current data.
            itemHolder.btn_rob1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onButtonClickListener != null) {
                        new AlertDialog.Builder(mContext)
                                .setTitle("温馨提示")
                                .setMessage("确定取消订单吗")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    // Only the positive button reports to the listener; the
                                    // negative button has no listener and just dismisses the
                                    // dialog.
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 点击“确认”后的操作
                                        onButtonClickListener.OnButtonClick(v, position,
                                                freeRideOrderBean.getData().getList().get(position));
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .create().show();
                    }
                }
            });
            // Reads status from right index 0, which exists whenever btn_rob2 is visible because
            // it is shown only when right has one or two entries. Status 10005 passes the order's
            // tailwind_num and order_info to UIHelperIntent, 10009 dials the customer, and any
            // other value does nothing.
            itemHolder.btn_rob2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (freeRideOrderBean.getData().getList().get(position)
                            .getStatus_operation().getRight().get(0).getStatus() == 10005) {
                        UIHelperIntent.gotoSendFreeRideOrderActivity(mContext, "modify",
                                freeRideOrderBean.getData().getList().get(position)
                                        .getOrder_info().getTailwind_num(), freeRideOrderBean
                                        .getData().getList().get(position).getOrder_info());
                    } else if (freeRideOrderBean.getData().getList().get(position)
                            .getStatus_operation().getRight().get(0).getStatus() == 10009) {
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + freeRideOrderBean.getData().getList().get(position).getUser_info().getMobile()));
                        // Required when mContext is not an Activity, because starting an activity
                        // from any other context needs a new task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Only the bean and its data are checked; getList() is assumed non-null once data exists.
        return (freeRideOrderBean != null && freeRideOrderBean.getData() != null)
                ? freeRideOrderBean.getData().getList().size() : 0;
    }


    public OnButtonClickListener getClickListener() {
        return onButtonClickListener;
    }

    public void setClickListener(OnButtonClickListener clickListener) {
        this.onButtonClickListener = clickListener;
    }

    /**
     * Does not notify the RecyclerView; the caller must call notifyDataSetChanged afterwards.
     */
    public void setData(FreeRideOrderBean freeRideOrderBean) {
        this.freeRideOrderBean = freeRideOrderBean;
    }

    /**
     * Appends into the current bean's own list, so the caller's bean changes too. The call is
     * ignored while no bean is set, and getData() must be non-null.
     */
    public void addData(List<FreeRideOrderBean.List> list) {
        if (freeRideOrderBean != null) {
            freeRideOrderBean.getData().getList().addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; the annotated fields are
     * filled once, in the constructor.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_ordertimes)
        TextView tv_ordertimes;
        @BindView(R.id.tv_servertimes)
        TextView tv_servertimes;
        @BindView(R.id.tv_order_number)
        TextView tv_order_number;
        @BindView(R.id.tv_cardistance2)
        TextView tv_cardistance2;
        @BindView(R.id.tv_cartime1)
        TextView tv_cartime1;
        @BindView(R.id.tv_carjourney)
        TextView tv_carjourney;
        @BindView(R.id.tv_cardistance1)
        TextView tv_cardistance1;
        @BindView(R.id.tv_carseats)
        TextView tv_carseats;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.iv_type)
        ImageView iv_type;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.btn_rob2)
        StateButton btn_rob2;
        @BindView(R.id.btn_rob1)
        StateButton btn_rob1;

        ItemViewHolder(View itemView) {
            super(itemView);
            // Fills every annotated field from itemView; the returned Unbinder is discarded, so
            // the views stay bound for the holder's lifetime.
            ButterKnife.bind(this, itemView);
        }
    }
}
