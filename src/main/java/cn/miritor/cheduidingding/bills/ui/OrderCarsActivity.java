/*
 * Lets the user pick one car for an order. On start it reads the order id from the launching
 * intent and requests that order's cars from the remote API. It lists each car's plate number in a
 * RecyclerView. A pull-to-refresh gesture sends the same request again. Tapping a row posts a
 * CarSelectEvent carrying that car's id and plate on the default EventBus and closes the screen,
 * so the pick reaches whichever subscriber is registered for that event.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.bills.bean.CarSelectEvent;
import cn.miritor.cheduidingding.bills.bean.OrderCarsBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderCarsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_revenue)
    RecyclerView rvRevenue;
    /**
     * Read once in initView from the "order_id" extra and reused by every request, refreshes
     * included; if the extra is absent the request map carries a null value.
     */
    private String order_id;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    protected View getLoadingTargetView() {
        return llRoot;
    }

    @Override
    public void initView() {
        isShowMSGCount(false);
        srlRefresh.setColorSchemeResources(R.color.color_theme_cdzs);
        srlRefresh.setOnRefreshListener(this);
        getTv_title().setText("选择车辆");
        // Must be assigned before loadNetData runs, because getParams_2 reads this field to build
        // the request.
        order_id = getIntent().getStringExtra("order_id");
        loadNetData(getParams_2());
    }

    /**
     * Builds a new one-entry map on each call, so each request sees the current order_id.
     */
    private HashMap<String, String> getParams_2() {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id",order_id);
        return params;
    }

    private void loadNetData(HashMap<String, String> params) {
        // Requests the cars of the order; the map step passes the bean through unchanged, and the
        // shared transformer is applied before subscribing.
        new RetrofitClient(this, "http://api.app.example/", false).create(Api_XCMS.class)
                .findOrderCars(params)
                .map(new Function<OrderCarsBean, OrderCarsBean>() {
                    @Override
                    public OrderCarsBean apply(OrderCarsBean bean) throws Exception {
                        return bean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<OrderCarsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderCarsBean bean) {
                        // Stops the refresh spinner on every reply, whatever its status; on the
                        // first load the spinner is not showing, so this has no visible effect.
                        srlRefresh.setRefreshing(false);
                        LogUtil.e(TAG, GsonUtil.GsonString(bean));
                        // Status 200 with at least one car shows the list; status 200 with a null
                        // or empty list shows the "no cars" message; any other status shows the
                        // server's message.
                        if (bean.getStatus_code() == 200) {
                            List<OrderCarsBean.DataBean> data = bean.getData();
                            if (data != null && data.size() > 0) {
                                showContent(data);
                            } else {
                                showError("未查询到车辆");
                            }
                        } else {
                            showError(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        srlRefresh.setRefreshing(false);
                        // Unlike onNext, the error path also dismisses the shared loading dialog
                        // before showing the exception text.
                        LoadingDialog.cancelDialogForLoading();
                        showError(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showContent(List<OrderCarsBean.DataBean> data) {
        // Each successful load installs a new layout manager and adapter, so a refresh replaces
        // the whole list.
        rvRevenue.setLayoutManager(new LinearLayoutManager(this));
        CommonAdapter<OrderCarsBean.DataBean> adapter = new CommonAdapter<OrderCarsBean.DataBean>(this, R.layout.item_ordercar_select, data) {

            @Override
            protected void convert(ViewHolder holder, final OrderCarsBean.DataBean dataBean, int position) {
                // The row's text is the plate number, and the click handler is attached to the
                // llConCar view inside the row, not to the whole item.
                holder.setText(R.id.tvCarNumber, String.format("车牌号:%s", dataBean.getCar_number()))
                        .setOnClickListener(R.id.llConCar, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The event carries the tapped row's car id and plate; finish()
                                // follows the post, so the screen closes as soon as the selection
                                // is sent.
                                CarSelectEvent event = new CarSelectEvent();
                                event.car_id = dataBean.getCar_id();
                                event.car_number = dataBean.getCar_number();
                                EventBus.getDefault().post(event);
                                finish();
                            }
                        });
            }
        };
        rvRevenue.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ordercars;
    }

    @Override
    public void onRefresh() {
        // A refresh reuses the order_id captured in initView.
        loadNetData(getParams_2());
    }
}
