/*
 * Lists the price quotes drivers have made on one order, one row per quote, numbered from 1. The
 * row whose driver id equals the signed-in user's id is drawn in red with the full name. Other
 * drivers are shown only by the first character of their name followed by "师傅". The order number,
 * type and status given to the constructor are passed unchanged to the send-offer screen when the
 * choose button is tapped.
 */
package cn.pelveno.baocar.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.pelveno.baocar.bean.OfferRecodeBean;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.miritor.cheduidingding.R;

/**
 * desc : 司机端报价记录.
 */

public class OfferRecodeAdapter extends RecyclerView.Adapter<OfferRecodeAdapter.ViewHolder> {
    private Context context;
    private OfferRecodeBean offerRecodeBean;
    private String ordernum;
    private int order_type;
    private int orderstatus;
    public OfferRecodeAdapter(Context context, OfferRecodeBean offerRecodeBean, String ordernum, int order_type, int orderstatus){
        this.context = context;
        this.offerRecodeBean = offerRecodeBean;
        this.ordernum = ordernum;
        this.order_type = order_type;
        this.orderstatus = orderstatus;
    }
    @Override
    public OfferRecodeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_driver_offer_recode,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Parses the user id saved in preferences each time a row is bound, so that stored value
        // must be a decimal integer.
        int user_id = Integer.parseInt((String) SPUtil.get(context,"userid",""));         //拿到的用户id.
        if(offerRecodeBean.getData().get(position).getCar_info()!=null){
            holder.tv_car_grade2.setText(offerRecodeBean.getData().get(position).getCar_info().getCar_limit());        //车型
        }
        if(offerRecodeBean.getData().get(position).getQuote_info()!=null){
            holder.tv_service_times.setText("服务"+offerRecodeBean.getData().get(position).getQuote_info().getBidding_times()+"次");      //服务次数
            holder.tv_chaoshi.setText(offerRecodeBean.getData().get(position).getQuote_info().getOver_hour()+"元/"+offerRecodeBean.getData().get(position).getQuote_info().getOver_km()+"元");             //超时
            holder.tv_offer_price.setText(""+offerRecodeBean.getData().get(position).getQuote_info().getMoney()+"元");                  //报价
        }
        // Position 0 shows "1" and position 4 shows "5".
        holder.tv_number.setText(""+(position+1));
        holder.tv_number.setTextColor(Color.parseColor("#FFF5351E"));
        // Holders are reused, so both branches set the name color and the button visibility
        // explicitly. Without this, a recycled row could keep the red color or a hidden button
        // from an earlier bind.
        if(offerRecodeBean.getData().get(position).getDriver_info()!=null && user_id == offerRecodeBean.getData().get(position).getDriver_info().getUser_id()){             //如果用户的id 和报价列表id相匹配  则		字体变为红色(#FFF5351E)
            holder.tv_driver_name.setTextColor(Color.parseColor("#FFF5351E"));
            if(offerRecodeBean.getData().get(position).getDriver_info()!=null){
                holder.tv_driver_name.setText(offerRecodeBean.getData().get(position).getDriver_info().getName());         //师傅名字
            }
            // A quote with bidding times of 2 or more leaves the button invisible but still taking
            // its space. A count of 1 or less shows it.
            if(offerRecodeBean.getData().get(position).getQuote_info()!=null && offerRecodeBean.getData().get(position).getQuote_info().getBidding_times()>1){         //如果在服务次数大于一次情况下 则 隐藏"选择"按钮
                holder.btn_choose.setClickable(true);
                holder.btn_choose.setVisibility(View.INVISIBLE);
            }else{
                holder.btn_choose.setVisibility(View.VISIBLE);
                holder.btn_choose.setClickable(false);
            }
        }else{
            holder.btn_choose.setVisibility(View.GONE);
            // Restores the color captured when the holder was built, which undoes the red from an
            // earlier bind of this holder.
            holder.tv_driver_name.setTextColor(holder.driverNameColors);
            if(offerRecodeBean.getData().get(position).getDriver_info()!=null){
                // substring(0,1) needs a non-empty name. For example, a two-character name keeps
                // only its first character before "师傅".
                holder.tv_driver_name.setText(offerRecodeBean.getData().get(position).getDriver_info().getName().substring(0,1)+"师傅");         //师傅名字
            }
        }

        holder.btn_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind and reads the driver info when the tap
                // happens, so that entry's driver info must be non-null.
                UIHelperIntent.gotoSendOfferActivity(context,offerRecodeBean.getData().get(position).getDriver_info().getUser_id()+"",offerRecodeBean.getData().get(position).getDriver_info().getName(),ordernum,order_type,orderstatus);
            }
        });

    }

    @Override
    public int getItemCount() {
        // offerRecodeBean itself must be non-null; a null data list gives zero rows.
        return offerRecodeBean.getData()!=null ? offerRecodeBean.getData().size()  : 0 ;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public final TextView tv_number;        //序号
        public final TextView tv_driver_name;
        public final TextView tv_car_grade2;
        public final TextView tv_service_times;
        public final Button btn_choose;
        public final TextView tv_chaoshi;
        public final TextView tv_offer_price;
        /**
         * The name view's original text colors, taken before any bind changes them, so later binds
         * can restore them.
         */
        public final ColorStateList driverNameColors;

        public ViewHolder(View view) {
            super(view);
            tv_number = view.findViewById(R.id.tv_number);
            tv_driver_name = view.findViewById(R.id.tv_driver_name);
            tv_car_grade2 = view.findViewById(R.id.tv_car_grade2);
            tv_service_times = view.findViewById(R.id.tv_service_times);
            btn_choose = view.findViewById(R.id.btn_choose);
            tv_chaoshi = view.findViewById(R.id.tv_chaoshi);
            tv_offer_price = view.findViewById(R.id.tv_offer_price);
            driverNameColors = tv_driver_name.getTextColors();

        }
    }
}
