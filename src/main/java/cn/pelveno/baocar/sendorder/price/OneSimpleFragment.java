package cn.pelveno.baocar.sendorder.price;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.pelveno.baocar.bean.OrderHistoryInfoBean;
import cn.pelveno.baocar.sendorder.bidding.SimpleFragment;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.CustomDialog;
import cn.miritor.cheduidingding.R;

import java.util.HashMap;

/**
 * Form for a fixed-price order written as one text: SimpleFragment's form with the price row
 * shown; it sends order_type 1 with the price from et_one_money. When the arguments carry
 * "order_num", the existing order is loaded into the form and that number is sent back with it.
 */
public class OneSimpleFragment extends SimpleFragment {

    public OneSimpleFragment() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ll_price.setVisibility(View.VISIBLE);
    }

    @Override
    public void retrunOrderHistoryInfo(OrderHistoryInfoBean orderHistoryInfoBean) {
        super.retrunOrderHistoryInfo(orderHistoryInfoBean);
        OrderHistoryInfoBean.DataBean data = orderHistoryInfoBean.getData();
        if (orderHistoryInfoBean.getStatus_code() == 200 && data != null) {
            String money = data.getMoney();
            et_one_money.setText(!TextUtils.isEmpty(money) && money.contains(".") ? money.substring(0, money.indexOf(".")) : money);
        }
    }

    @Override
    public void onClick(View v) {
        // The price is checked right after the time, before the rest of the form.
        if (v.getId() == R.id.btn_issue && !TextUtils.isEmpty(tv_cartime1.getText().toString())
                && TextUtils.isEmpty(et_one_money.getText().toString().trim())) {
            ToastUtils.showMessageShort("订单价格不能为空");
            return;
        }
        super.onClick(v);
    }

    /**
     * Confirmation dialog with the price row. It can be dismissed by touching outside, and that
     * sends nothing, like cancel. Only tv_select passes params to the presenter.
     */
    @Override
    protected void showNoteOrderInfo(final HashMap<String, String> params,
                                     String info_type, String info_price, String info_time, String info_seat,
                                     String info_invoice) {
        String money = et_one_money.getText().toString().trim();
        params.put("order_type", String.valueOf(1));
        params.put("money", money);
        View contentView = View.inflate(getContext(), R.layout.popview_orderinfo, null);
        CustomDialog bottomDialog = new CustomDialog(getContext(), contentView, Gravity.CENTER);
        bottomDialog.getBottomDialog().setCancelable(true);
        ((TextView) contentView.findViewById(R.id.tv_info_type)).setText("一口价");
        ((TextView) contentView.findViewById(R.id.tv_info_price)).setText(money + "元");
        ((TextView) contentView.findViewById(R.id.tv_info_time)).setText(info_time);
        ((TextView) contentView.findViewById(R.id.tv_info_seat)).setText(info_seat);
        ((TextView) contentView.findViewById(R.id.tv_info_invoice)).setText(info_invoice);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> bottomDialog.dismissDialog());
        contentView.findViewById(R.id.tv_select).setOnClickListener(v -> {
            bottomDialog.dismissDialog();
            // The same "save" request as sendOrder; the presenter reports back to this fragment.
            onePriceSendPresenter.sendOrderBiddingSimple(params);
        });
        bottomDialog.show();
    }
}
