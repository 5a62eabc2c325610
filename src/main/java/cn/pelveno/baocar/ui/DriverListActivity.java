/*
 * Runs the driver-selection and payment step for one order: it loads the drivers who quoted on the
 * order, lets the user open a driver's details or pick one, and then settles the payment. After a
 * pick, the amount due is queried from the server. A nonzero amount leads through a confirm popup
 * to a pay dialog offering balance, Alipay or WeChat, while a zero amount books the order with
 * money 0. The order number, order status, chosen driver ids and the last quoted money are shared
 * fields that every request reads, so a driver must be chosen before any payment call. Results end
 * in a success or failure popup that routes the user onward and posts refresh events.
 */
package cn.pelveno.baocar.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.pelveno.baocar.adapter.DriverListAdapter;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.app.AppManager;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.DriverListBean;
import cn.pelveno.baocar.bean.PayBean;
import cn.pelveno.baocar.bean.PayMoney;
import cn.pelveno.baocar.bean.WechatPayBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.eventbus.eventbean.RefreshBean;
import cn.pelveno.baocar.orderdetail.presenter.impl.OrderDetailPresenterImpl;
import cn.pelveno.baocar.pay.MyALipayUtils;
import cn.pelveno.baocar.pay.PayResult;
import cn.pelveno.baocar.pay.WXPayUtils;
import cn.pelveno.baocar.ui.operation.bidding.complex.OfferComplexDetailsActivity;
import cn.pelveno.baocar.ui.operation.bidding.simple.OfferSimpleDetailsActivity;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.pelveno.baocar.view.PayWayDialog;
import cn.pelveno.baocar.widget.CustomPopWindow;
import cn.miritor.cheduidingding.R;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the adapter's listener for both the select button and the detail tap, and as an Alipay
 * result listener. The request callbacks and popups all work through the fields below rather than
 * passing values along.
 */
public class DriverListActivity extends BaseActivity implements DriverListAdapter.onSelectClick, DriverListAdapter.onSelectDriverDetail,
        MyALipayUtils.PayResultListener {
    /**
     * List of drivers that quoted on the order; it is also the view given to the base class as the
     * loading target.
     */
    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Order key sent as "order_num" in every request; set from the intent in initView,
     * initPresenter and onNewIntent.
     */
    private String order_number;
    DriverListAdapter driverListAdapter;
    private OrderDetailPresenterImpl orderDetailPresenter;
    private LinearLayoutManager linearLayoutManager;
    private String userid;
    private String name;
    /**
     * Status read from the intent that picks the status code sent to the server: 8 maps to 10 and
     * 27 maps to 30 throughout, and the pay dialog also maps 10 to 15. Any other value makes the
     * select and confirm handlers do nothing.
     */
    private int order_status;
    /**
     * Driver and car ids are copied from the tapped row's quote info by onSelectDriverClick or
     * onSelectDriverDetail; payment requests send whatever was stored last, which is 0 if no row
     * was tapped.
     */
    private int driver_id;
    /**
     * Last driver-list response, kept so that a row position from the adapter can be turned back
     * into quote info.
     */
    private DriverListBean mDriverListBean;
    /**
     * Amount returned by the last payMoney query, kept as the server's string. It is sent back as
     * "money" in the pay requests and shown in the result popups.
     */
    private String money;
    private int driver_car_id;
    /**
     * Holds whichever popup was shown last (confirm, success or failure); each show replaces it.
     * Its buttons and dispatchTouchEvent act on this one reference.
     */
    private CustomPopWindow customPopWindow;
    private IWXAPI iwxapi;
    /**
     * Starts at -10, the same default onNewIntent uses when the extra is missing, so it matches
     * neither 5 nor -2.
     */
    private int payResult=-10;
    /**
     * Order type read from the intent; the success popup uses 2011 and 2111 to choose a details
     * screen when the previous activity is neither details screen.
     */
    private int order_type;

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent either carries a payment outcome or a new order. When payResult is 5 or -2,
        // the order fields are kept so the result popup still refers to the current order. For
        // example, payResult -10 (no extra) reloads order_number, order_type (default 2011) and
        // order_status (default 0) without fetching the list again.
        super.onNewIntent(intent);
        payResult = intent.getIntExtra("payResult", -10);
        if (payResult!=5&&payResult!=-2){
        order_number = intent.getStringExtra("order_number");
        order_type = intent.getIntExtra("order_type", 2011);
        order_status = intent.getIntExtra("order_status", 0);
        }
        // 5 shows the success popup and -2 the failure popup, both labelled with way 2 (WeChat);
        // other values show nothing.
        if (payResult==5){
            showSuccessDialog(2);
        }else if (payResult==-2){
            showErrorDialog(2);
        }
    }

    @Override
    public void initPresenter() {
        // Re-reads order_number so the list request has it even if initView has not set it yet.
        order_number = getIntent().getStringExtra("order_number");
        getData();
    }

    /**
     * Fetches the drivers quoting on the current order and builds the list from the response. A
     * fresh adapter and layout manager are created on every response, and this activity is
     * registered again as both click listeners.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleetorder.example/").createBaseApi()
                .getDriverList("list", map)
                .map(new Function<DriverListBean, Object>() {
                    @Override
                    public DriverListBean apply(DriverListBean date) throws Exception {
                        return date;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<DriverListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DriverListBean driverListBean) {
                        LogUtil.e("ssaaaaaa");
                        // Kept so that click positions can later be resolved against this same
                        // data list.
                        mDriverListBean = driverListBean;
                        driverListAdapter = new DriverListAdapter(DriverListActivity.this, driverListBean.getData());
                        linearLayoutManager = new LinearLayoutManager(DriverListActivity.this, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(driverListAdapter);
                        driverListAdapter.setOnSelectClick(DriverListActivity.this);
                        driverListAdapter.setOnSelectDriverDetail(DriverListActivity.this);

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(e.getMessage());
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected View getLoadingTargetView() {
        return recyclerView;
    }


    @Override
    public void initView() {
        getTv_title().setText("选择司机");
        // order_type defaults to 0 here, so neither 2011 nor 2111 matches unless the intent
        // carries it; onNewIntent uses 2011 instead.
        order_number = getIntent().getStringExtra("order_number");
        userid = getIntent().getStringExtra("userid");
        name = getIntent().getStringExtra("name");
        order_status = getIntent().getIntExtra("order_status", 0);
        order_type = getIntent().getIntExtra("order_type", 0);

    }

    @Override
    public void showLoading(String title) {
        super.showLoading(title);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showError(String msg) {
        // Besides the base class handling, shows the message as a long toast.
        super.showError(msg);
        ToastUtils.showMessageLong(msg);
    }

    /**
     * Confirm popup shown when a picked driver has a nonzero amount due. Cancel only dismisses it;
     * confirm re-queries the amount with the mapped status and continues to payment.
     */
    public void showPopwindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popview_confirm_passenger, null);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_select);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customPopWindow.dissmiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customPopWindow.dissmiss();
                // Same mapping as in onSelectDriverClick: 8 queries with status 10 and 27 with
                // status 30; other statuses close the popup with no request.
                if (order_status == 8) {
                    getPayNumber(10);
                } else if (order_status == 27) {
                    getPayNumber(30);
                }


            }
        });
        // The popup is not dismissed by outside touches, and dispatchTouchEvent blocks the screen
        // below while it shows, so a button is the only way out.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)//如果enableBackgroundDark(true)了，那么这里可以设置颜色和透明度
                .setBgDarkAlpha(0.7f)
                .enableOutsideTouchableDissmiss(false)//点击外部dissmiss。
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Opens the pay-method dialog with onPayListener as its callback. It shows the shared money
     * field as the amount and the given balance as the wallet balance.
     */
    private void initPayDialog(int orderStatus, String balance) {
        PayWayDialog dialog = new PayWayDialog(this, R.style.recharge_pay_dialog, true, new onPayListener());
        dialog.show();
        dialog.setRechargeNum("" + money);
        dialog.setPay_wallet_money(balance);
    }

    /**
     * Queries the amount due for the chosen driver and the given status, then branches. An amount
     * of exactly "0" books the order without payment through guazhang, and any other string opens
     * the pay dialog with the returned balance. For example, status 10 with money "25" opens the
     * dialog, and status 10 with "0" calls guazhang(10).
     */
    private void getPayNumber(int order_status) {
        Map<String, Object> map = new HashMap<>();
        map.put("driver_id", driver_id);
        map.put("order_num", order_number);
        // The parameter shadows the field, so "status" here is the mapped code (10 or 30), not the
        // raw order status.
        map.put("status", order_status);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleetorder.example/").createBaseApi().queryPayMoney("payMoney", map)
                .map(new Function<PayMoney, Object>() {
                    @Override
                    public PayMoney apply(PayMoney date) throws Exception {
                        return date;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayMoney>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PayMoney payMoney) {
                        money = payMoney.getData().getMoney();
                        // Only the exact string "0" counts as free. A value such as "0.00" goes
                        // down the paying branch, and a status other than 10 or 30 does nothing in
                        // either branch.
                        if (money.equals("0")) {
                            if (order_status == 10) {
                                guazhang(10);
                            } else if (order_status == 30) {
                                guazhang(30);
                            }
                        } else {
                            if (order_status == 10) {
                                initPayDialog(10, payMoney.getData().getBalance());

                            } else if (order_status == 30) {
                                initPayDialog(30, payMoney.getData().getBalance());
                            }
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // Records the order as paid with a zero amount when nothing is due.
    private void guazhang(int status) {
        // Sends the same modify request as the paid flows but with money 0 and no pay_method.
        Map<String, Object> map = new HashMap<>();
        map.put("driver_car_id", driver_car_id);
        map.put("driver_id", driver_id);
        map.put("order_num", order_number);
        map.put("status", status);
        map.put("money", 0);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleetorder.example/").createBaseApi().modifyOrderType("modify", map)
                .map(new Function<PayBean, Object>() {
                    @Override
                    public PayBean apply(PayBean date) throws Exception {
                        return date;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PayBean payBean) {
                        // Only status_code 200 counts as success; any other code toasts the server
                        // message and the screen stays open.
                        if (payBean.getStatus_code() == 200) {
                            ToastUtils.showMessageShort("支付成功");
                            // Returns to the details screen that opened this one, passing the new
                            // status and the fixed 111 argument. If the previous activity is
                            // neither details screen, it only refreshes and closes.
                            if (AppManager.getAppManager().preActivity() instanceof OfferSimpleDetailsActivity) {
                                UIHelperIntent.gotoOfferSimpleHomeDatalis(DriverListActivity.this, userid, name, order_number, 111, status);
                            } else if (AppManager.getAppManager().preActivity() instanceof OfferComplexDetailsActivity) {
                                UIHelperIntent.gotoOfferComplexHomeDetails(DriverListActivity.this, userid, name, order_number, 111, status);

                            }
                            // Refresh events must be posted before finish so that other screens
                            // update even though this one closes.
                            UpdateAllView();
                            finish();

                        } else {
                            ToastUtils.showMessageShort(payBean.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts refresh events with codes 0, 1, 4 and 6, one after another, on the default EventBus.
     */
    private void UpdateAllView() {
        EventBus.getDefault().post(new RefreshBean(0));
        EventBus.getDefault().post(new RefreshBean(1));
        EventBus.getDefault().post(new RefreshBean(4));
        EventBus.getDefault().post(new RefreshBean(6));
    }

    @Override
    public void onSelectDriverClick(View view, int position) {
        driver_id = mDriverListBean.getData().get(position).getQuote_info().getDriver_id();
        driver_car_id = mDriverListBean.getData().get(position).getQuote_info().getDriver_car_id();
        if (order_status == 8) {
            getPayNumberForPassengerConfirm(10);
        } else if (order_status == 27) {
            getPayNumberForPassengerConfirm(30);
        }

    }

    /**
     * First amount check after a pick. A nonzero amount asks for confirmation through
     * showPopwindow, while "0" goes straight to getPayNumber, which queries again and books the
     * order through guazhang. For example, order_status 8 with money "0" goes to
     * getPayNumberForPassengerConfirm(10), then getPayNumber(10), then guazhang(10).
     */
    private void getPayNumberForPassengerConfirm(int order_status) {

        Map<String, Object> map = new HashMap<>();
        map.put("driver_id", driver_id);
        map.put("order_num", order_number);
        map.put("status", order_status);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleetorder.example/").createBaseApi().queryPayMoney("payMoney", map)
                .map(new Function<PayMoney, Object>() {
                    @Override
                    public PayMoney apply(PayMoney date) throws Exception {
                        return date;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayMoney>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PayMoney payMoney) {
                        money = payMoney.getData().getMoney();
                        // money is overwritten here, so the confirm popup and the later pay calls
                        // use this value until getPayNumber replaces it.
                        if (!money.equals("0")) {
                            showPopwindow();
                        } else {
                            if (order_status == 10) {
                                getPayNumber(10);
                            } else if (order_status == 30) {
                                getPayNumber(30);
                            }
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Maps the pay dialog's choice to a request: id 0 is balance, 1 is Alipay and 2 is WeChat. It
     * reads the outer order_status field, not the status passed to initPayDialog, so 8 sends 10,
     * 10 sends 15 and 27 sends 30.
     */
    public class onPayListener implements PayWayDialog.OnPayClick {

        @Override
        public void payforWay(int id) {
            // Any other id, or a status outside 8, 10 and 27, does nothing.
            if (id == 0) {

                if (order_status == 8) {
                    doMoneyPay(10);
                } else if (order_status == 10) {
                    doMoneyPay(15);
                } else if (order_status == 27) {
                    doMoneyPay(30);
                }
            } else if (id == 1) {
                if (order_status == 8) {
                    doAlipay(10);
                } else if (order_status == 10) {
                    doAlipay(15);
                } else if (order_status == 27) {
                    doAlipay(30);
                }
            } else if (id == 2) {
                if (order_status == 8) {
                    doWechatpay(10);
                } else if (order_status == 10) {
                    doWechatpay(15);
                } else if (order_status == 27) {
                    doWechatpay(30);
                }
            }
        }
    }

    @Override
    public void returnPayResult(String resultStatus) {
        switch (resultStatus) {
            case "9000":
                showSuccessDialog(1);
                break;
            case "4000":
                showErrorDialog(1);
                break;
            default:
                showErrorDialog(1);
                break;

        }

    }

    @Override
    public void onSelectDriverDetail(View view, int position) {
        driver_id = mDriverListBean.getData().get(position).getQuote_info().getDriver_id();
        driver_car_id = mDriverListBean.getData().get(position).getQuote_info().getDriver_car_id();
        UIHelperIntent.gotoDriverDetailActivity(DriverListActivity.this, mDriverListBean.getData().get(position).getQuote_info().getId(),
                driver_id, driver_car_id, order_number, order_type, order_status);

    }

    /**
     * Pays from the wallet balance by sending pay_method "balance" with the stored money and ids.
     * A 200 status shows the success popup with way 0, any other code toasts the message and shows
     * the failure popup, and a network error only toasts.
     */
    private void doMoneyPay(int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("driver_car_id", driver_car_id);
        map.put("driver_id", driver_id);
        map.put("order_num", order_number);
        map.put("status", status);
        map.put("money", money);
        map.put("pay_method", "balance");
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleetorder.example/").createBaseApi().modifyOrderType("modify", map)
                .map(new Function<PayBean, Object>() {
                    @Override
                    public PayBean apply(PayBean date) throws Exception {
                        return date;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PayBean payBean) {
                        if (payBean.getStatus_code() == 200) {
                            ToastUtils.showMessageShort("支付成功");
                            showSuccessDialog(0);
                        } else {
                            ToastUtils.showMessageShort(payBean.getMessage());
                            showErrorDialog(0);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks the server to create an Alipay order. On 200, the returned params are handed to
     * MyALipayUtils with its own listener, so the outcome is handled in that listener rather than
     * in returnPayResult. Any other code only logs and toasts.
     */
    private void doAlipay(int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("driver_car_id", driver_car_id);
        map.put("order_num", order_number);
        map.put("status", status);
        map.put("driver_id", driver_id);
        map.put("money", money);
        map.put("pay_method", "alipay");
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleetorder.example/").createBaseApi().modifyOrderType("modify", map)
                .map(new Function<PayBean, Object>() {
                    @Override
                    public PayBean apply(PayBean date) throws Exception {
                        return date;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PayBean payBean) {
                        if (payBean.getStatus_code() == 200) {
                            MyALipayUtils alipayUtils = new MyALipayUtils();
                            // The listener treats "9000" as success and anything else as failure.
                            alipayUtils.new ALiPayBuilder().build().toALiPay(DriverListActivity.this, payBean.getData().getParams(), new MyALipayUtils.PayResultListener() {
                                @Override
                                public void returnPayResult(String resultStatus) {
                                    if (resultStatus.equals("9000")) {
                                        showSuccessDialog(1);
                                    } else {
                                        showErrorDialog(1);
                                    }

                                }
                            });
                        } else {
                            Log.i("aaaaaaaa", payBean.getMessage());
                            ToastUtils.showMessageShort(payBean.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * First step of a WeChat payment: modifyOrderType1 returns WechatPayBean, whose params feed
     * the WXPay overload below. The final result comes back through onNewIntent as payResult 5 or
     * -2, not through this callback.
     */
    private void doWechatpay(int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        map.put("status", status);
        map.put("money", money);
        map.put("driver_car_id", driver_car_id);
        map.put("driver_id", driver_id);
        map.put("pay_method", "wechat");
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleetorder.example/").createBaseApi().modifyOrderType1("modify", map)
                .map(new Function<WechatPayBean, Object>() {
                    @Override
                    public WechatPayBean apply(WechatPayBean date) throws Exception {
                        return date;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<WechatPayBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WechatPayBean wechatPayBean) {
                        if (wechatPayBean.getStatus_code() == 200) {
                            doWechatpay(wechatPayBean.getData().getParams());


                        } else {
                            Log.i("aaaaaaaa", wechatPayBean.getMessage());
                            ToastUtils.showMessageShort(wechatPayBean.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs Alipay's blocking payV2 call on a new thread, so the UI thread is not blocked. The
     * result map is sent to mHandler with what = 1 so the dialogs are shown from the handler's
     * thread.
     */
    private void aliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(DriverListActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies each server-signed field into the WXPay request one to one; the server params are
     * used as given, and only the app id string is passed separately.
     */
    private void doWechatpay(WechatPayBean.Params params) {
        new WXPayUtils.WXPayBuilder().setAppId(params.getAppid())
                .setPartnerId(params.getPartnerid())
                .setPrepayId(params.getPrepayid())
                .setPackageValue(params.getPackage1())
                .setNonceStr(params.getNoncestr())
                .setTimeStamp(params.getTimestamp())
                .setSign(params.getSign())
                .build().toWXPayNotSign(DriverListActivity.this, "YOUR_WECHAT_APP_ID");


    }

    /**
     * Handles only what = 1, the message posted by aliPay; the map in obj is wrapped in PayResult
     * and its status decides the dialog. Other message codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // "9000" shows a success toast and popup; any other status, including null,
                    // counts as failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(AppApplication.getAppContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        showSuccessDialog(1);
                    } else {
                        Toast.makeText(AppApplication.getAppContext(), "支付失败", Toast.LENGTH_SHORT).show();
                        showErrorDialog(1);
                    }
                    break;
                }
            }
        }


    };
    /**
     * Failure popup for the given way: 0 is balance, 1 is Alipay and 2 is WeChat; other values
     * leave the way label unchanged. Cancel goes to the main screen, posts refresh 0 and 1, and
     * closes this screen. The retry button reruns the amount check for statuses 8 and 27 only.
     */
    private void showErrorDialog(int payWay) {
        View view = LayoutInflater.from(this).inflate(R.layout.pay_result_failure_dialog, null);
        TextView cancel = view.findViewById(R.id.umeng_update_id_cancel);
        TextView ignore = view.findViewById(R.id.umeng_update_id_ignore);
        TextView ordernumber = view.findViewById(R.id.ordernumber);
        TextView payway = view.findViewById(R.id.pay_way);
        TextView money_pay = view.findViewById(R.id.tv_money);
        if (payWay == 0) {
            payway.setText("余额支付");
        } else if (payWay == 1) {
            payway.setText("支付宝支付");
        } else if (payWay == 2) {
            payway.setText("微信支付");

        }
        // Shows the shared money field, so it reflects the last payMoney query.
        money_pay.setText("¥"+money);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customPopWindow.dissmiss();
                UIHelperIntent.gotoMainActivity(DriverListActivity.this, 0);
                EventBus.getDefault().post(new RefreshBean(0));
                EventBus.getDefault().post(new RefreshBean(1));
                finish();

            }
        });
        ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customPopWindow.dissmiss();
                if (order_status == 8) {
                    getPayNumberForPassengerConfirm(10);
                } else if (order_status == 27) {
                    getPayNumberForPassengerConfirm(30);
                }
            }
        });
        // Replaces customPopWindow, so its buttons dismiss this popup and not an earlier one.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)//如果enableBackgroundDark(true)了，那么这里可以设置颜色和透明度
                .setBgDarkAlpha(0.7f)
                .enableOutsideTouchableDissmiss(false)//点击外部dissmiss。
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Success popup with the same way labels as the failure popup. Both buttons post refresh 4 and
     * 6 and close this screen. The left button goes to the main screen; the right one returns to
     * the matching details screen.
     */
    private void showSuccessDialog(int payWay) {
        View view = LayoutInflater.from(this).inflate(R.layout.pay_result_success_dialog, null);
        TextView cancel = view.findViewById(R.id.umeng_update_id_cancel1);
        TextView ignore = view.findViewById(R.id.umeng_update_id_ignore1);
        TextView ordernumber = view.findViewById(R.id.ordernumber);
        TextView payway = view.findViewById(R.id.pay_way);
        TextView money_pay = view.findViewById(R.id.tv_money);
        if (payWay == 0) {
            payway.setText("余额支付");
        } else if (payWay == 1) {
            payway.setText("支付宝支付");
        } else if (payWay == 2) {
            payway.setText("微信支付");

        }
        money_pay.setText("¥"+money);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customPopWindow.dissmiss();
                UIHelperIntent.gotoMainActivity(DriverListActivity.this, 0);
                EventBus.getDefault().post(new RefreshBean(4));
                EventBus.getDefault().post(new RefreshBean(6));
                finish();
            }
        });
        ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customPopWindow.dissmiss();
                // The previous activity decides first; only when it is neither details screen does
                // order_type choose: 2011 opens the simple details and 2111 the complex details.
                // Any other type just closes the screen.
                if (AppManager.getAppManager().preActivity() instanceof OfferSimpleDetailsActivity) {
                    UIHelperIntent.gotoOfferSimpleHomeDatalis(DriverListActivity.this, userid, name, order_number, 111, order_status);
                } else if (AppManager.getAppManager().preActivity() instanceof OfferComplexDetailsActivity) {
                    UIHelperIntent.gotoOfferComplexHomeDetails(DriverListActivity.this, userid, name, order_number, 111, order_status);
                }else if (order_type==2011){
                    UIHelperIntent.gotoOfferSimpleHomeDatalis(DriverListActivity.this, userid, name, order_number, 111, order_status);
                }else if (order_type==2111){
                    UIHelperIntent.gotoOfferComplexHomeDetails(DriverListActivity.this, userid, name, order_number, 111, order_status);
                }
                EventBus.getDefault().post(new RefreshBean(4));
                EventBus.getDefault().post(new RefreshBean(6));
                finish();

            }
        });
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)//如果enableBackgroundDark(true)了，那么这里可以设置颜色和透明度
                .setBgDarkAlpha(0.7f)
                .enableOutsideTouchableDissmiss(false)//点击外部dissmiss。
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }
    /**
     * While the current popup is showing, touches are not dispatched to the activity and false is
     * returned. This keeps taps from reaching the list under a popup that cannot be dismissed by
     * touching outside it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (customPopWindow != null && customPopWindow.isShowing()) {
            return false;// 不消费
        }
        return super.dispatchTouchEvent(event);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_driverlist;
    }

}
