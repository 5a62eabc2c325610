/*
 * Shows one order's details and lets the current user act on it, first loading the order through
 * OrderDetailPresenterImpl, which calls back into returnOrderDetailBean to fill the header, trip,
 * car, bid rows and the two action buttons. The status codes stored from that response in
 * mLeftStatus and mRightStatus decide what each button click does. The right button opens a
 * confirm popup, then asks the server for the amount, and PayWayDialog's choice routes to balance,
 * Alipay or WeChat payment. The left button posts a status change and closes the screen. The state
 * shared across these steps is orderDetailBean, money, order_status and the single customPopWindow
 * reference.
 */
package cn.pelveno.baocar.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.pelveno.baocar.adapter.Car_DayRouteAdapter;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.CarListBean;
import cn.pelveno.baocar.bean.OrderDetailBean;
import cn.pelveno.baocar.bean.PayBean;
import cn.pelveno.baocar.bean.PayMoney;
import cn.pelveno.baocar.bean.WechatPayBean;
import cn.pelveno.baocar.car.presenter.impl.CarPresenterImpl;
import cn.pelveno.baocar.car.view.CarView;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.orderdetail.presenter.impl.OrderDetailPresenterImpl;
import cn.pelveno.baocar.orderdetail.view.OrderDetailView;
import cn.pelveno.baocar.pay.PayResult;
import cn.pelveno.baocar.pay.WXPayUtils;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.view.PayWayDialog;
import cn.pelveno.baocar.widget.ChooseCarTypeDialog;
import cn.pelveno.baocar.widget.CustomPopWindow;
import cn.pelveno.baocar.widget.GlideCircleTransform;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for two presenters: returnOrderDetailBean answers the order-detail load, and
 * returnCarList fills and shows ChooseCarTypeDialog. It also serves as the click listener for the
 * offer button, the left button and the chat icon.
 */
public class ChooseDriverActivity extends BaseActivity implements CarView, OrderDetailView, View.OnClickListener {
    private static final String TAG = "ChooseDriverActivity";
    private CarPresenterImpl mCarPresenterImpl;
    /**
     * Read from the intent before any request. It is sent as "order_num" by every request here and
     * is also the first text shown in tv_order_number.
     */
    private String order_number;
    /**
     * Defaults to 2011 when the intent has no "order_type" extra. Its only use is being forwarded
     * in the bundle handed to ChooseCarTypeDialog.
     */
    private int order_type;
    @BindView(R.id.btn_offer)
    StateButton btn_offer;
    private Car_DayRouteAdapter car_dayRouteAdapter;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_gathersite)
    TextView tv_gathersite;
    @BindView(R.id.tv_gathertitime)
    TextView tv_gathertitime;
    @BindView(R.id.tv_seats)
    TextView tv_seats;
    @BindView(R.id.tv_biz_times)
    TextView tv_biz_times;
    @BindView(R.id.tv_journey_name)
    TextView tv_journey_name;
    @BindView(R.id.tv_cartext)
    TextView tv_cartext;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_user_1)
    TextView tv_user_1;
    @BindView(R.id.tv_user_money1)
    TextView tv_user_money1;
    @BindView(R.id.tv_user_2)
    TextView tv_user_2;
    @BindView(R.id.tv_user_money2)
    TextView tv_user_money2;
    @BindView(R.id.tv_user_3)
    TextView tv_user_3;
    @BindView(R.id.tv_user_money3)
    TextView tv_user_money3;
    @BindView(R.id.ic_icon)
    ImageView ic_icon;
    @BindView(R.id.ic_information)
    ImageView ic_information;
    @BindView(R.id.rl_first)
    RelativeLayout rl_first;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    @BindView(R.id.ll_car)
    LinearLayout ll_car;
    @BindView(R.id.iv_neishi1)
    ImageView iv_neishi1;
    @BindView(R.id.iv_xingshizheng1)
    ImageView iv_xingshizheng1;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;
    @BindView(R.id.ll_baojia)
    LinearLayout ll_baojia;
    /**
     * Caller-supplied user id. It is compared with the "userid" stored in SPUtil to choose which
     * of two fixed labels tv_passenger shows, and it is forwarded to the car-type dialog.
     */
    private String userid;
    private String name;
    @BindView(R.id.btn_left)
    StateButton btn_left;
    /**
     * Starts from the intent (0 when absent). Clicking the right button overwrites it with 30 or
     * 15, and the balance, Alipay and WeChat requests send it as "status". The left button reads
     * it to pick between the 27 and 8 branches.
     */
    private int order_status;
    /**
     * One reference shared by the confirm, success and failure popups. Each show replaces it, so a
     * dismiss always closes the window that was built last.
     */
    private CustomPopWindow customPopWindow;
    @BindView(R.id.tv_ordertype)
    TextView tv_ordertype;
    private String driver_id;
    /**
     * Amount returned by the payMoney query. It is kept for the later payment request and for the
     * "¥" text in the success popup, and stays null until that query succeeds.
     */
    private String money;
    /**
     * Status codes of the second and first status_operation entries. Both stay 0 until a detail
     * response with buttons arrives, and 0 matches no click branch.
     */
    private int mLeftStatus;
    private int mRightStatus;
    /**
     * Created fresh on each WeChat payment and used by the background thread that sends the
     * PayReq.
     */
    private IWXAPI iwxapi;
    @BindView(R.id.cl_4)
    LinearLayout cl_4;
    @BindView(R.id.tv_car_number)
    TextView tv_car_number;
    @BindView(R.id.tv_car_old)
    TextView tv_car_old;
    @BindView(R.id.tv_car_type1)
    TextView tv_car_type1;
    @BindView(R.id.tv_passenger)
    TextView tv_passenger;
    @BindView(R.id.tv_user_type)
    TextView tv_user_type;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.rl_car_type)
    RelativeLayout rl_car_type;
    @BindView(R.id.rl_second)
    RelativeLayout rl_second;
    @BindView(R.id.rl_gather_time)
    RelativeLayout rl_gather_time;
    ChooseCarTypeDialog chooseCarTypeDialog;
    private LinearLayoutManager linearLayoutManager;
    private OrderDetailPresenterImpl orderDetailPresenter;
    /**
     * Null until the first response with status 200. getPayNumber and the payment methods
     * dereference it without a check, but the right-button path can only be reached after this
     * field has been set.
     */
    private OrderDetailBean orderDetailBean;


    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initPresenter() {
        // The extras must be read before loadOrderDetail, because that call sends order_number.
        order_number = getIntent().getStringExtra("order_number");
        order_type = getIntent().getIntExtra("order_type", 2011);

        orderDetailPresenter = new OrderDetailPresenterImpl();
        // Attaching first is what lets the presenter deliver its result to returnOrderDetailBean
        // on this activity.
        orderDetailPresenter.attachView(this);
        orderDetailPresenter.loadOrderDetail("detail",order_number);

    }

    @Override
    protected View getLoadingTargetView() {
        return nestedScrollView;
    }

    @Override
    public void initView() {
        userid = getIntent().getStringExtra("userid");
        name = getIntent().getStringExtra("name");
        // The default of 0 matches neither the 27 nor the 8 branch of the left-button handler, so
        // without the extra the left button only works through the 12/15 combination.
        order_status = getIntent().getIntExtra("order_status", 0);

        btn_offer.setOnClickListener(this);
        btn_left.setOnClickListener(this);
        ic_information.setOnClickListener(this);
        getTv_title().setText("订单详情");
    }

    @Override
    public void onClick(View v) {
        // Branches are chosen only by the stored status codes, not by the button labels the server
        // sent.
        switch (v.getId()) {
            case R.id.btn_offer:
                // Only two combinations act. For example, left 28 with right 30 opens the popup
                // with 30, and left 12 with right 15 opens it with 15; any other pair does
                // nothing. order_status is set right after the popup appears but before its
                // confirm can be tapped, so the later payment request carries the same status as
                // the amount query.
                if (28 == mLeftStatus && mRightStatus == 30) {
                    showPopwindow(30);
                    order_status = 30;
                } else if (mLeftStatus == 12 && mRightStatus == 15) {
                    showPopwindow(15);
                    order_status = 15;
                }

                break;
            case R.id.btn_left:
                // The 12/15 pair is checked first and takes precedence over order_status. For
                // example, with order_status 27, left 29 and right 30, the second check fails and
                // ConfirmOrderWithStatus28 runs. With order_status 8, status 14 is sent, the same
                // as for 12/15.
                if (mLeftStatus == 12 && mRightStatus == 15) {
                    ConfirmOrderWithStatus14();
                } else if (order_status == 27) {
                    if (29 == mLeftStatus && mRightStatus == 10001) {
                        ConfirmOrderWithStatus29();
                    } else {
                        ConfirmOrderWithStatus28();
                    }
                } else if (order_status == 8) {
                    ConfirmOrderWithStatus14();
                }
                break;
            case R.id.ic_information:
                // A toast appears when no detail has loaded or the customer id text is empty.
                // Otherwise a chat opens only when the server's call flag is 1, and any other
                // value does nothing without feedback.
                if (orderDetailBean == null || orderDetailBean!=null&&TextUtils.isEmpty(String.valueOf(orderDetailBean.getData().getInfo().getUser_id()))){
                    ToastUtils.showMessageShort("该用户没有下载APP,暂时无法沟通");
                }else {
                    if (orderDetailBean.getData().getCall() == 1) {
                        // Opens a private RongIM conversation whose target is the order's user_id,
                        // titled with the name passed in the intent.
                        RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, String.valueOf(orderDetailBean.getData().getInfo().getUser_id()), name);
                    }
                }

                break;
            default:

        }
    }

    /**
     * 确认司机的弹窗，确认后查询付款金额
     *
     * @param status
     *
     */
    public void showPopwindow(final int status) {
        // Inflated with a null parent, so the popup's width and height come only from the
        // builder's size call below.
        View inflate = LayoutInflater.from(this).inflate(R.layout.popview_confirm_driver, null);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_select = inflate.findViewById(R.id.tv_select);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel just closes the popup, and no request is made.
                customPopWindow.dissmiss();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before the amount query starts. The query answers
                // asynchronously and then opens PayWayDialog on top of the screen.
                customPopWindow.dissmiss();
                getPayNumber(status);
            }
        });
        // Every popup reassigns customPopWindow, so the listeners dismiss whichever window was
        // built last. Outside touches are off, so only the two buttons close it.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(inflate)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .enableOutsideTouchableDissmiss(false)//是否PopWindow 以外触摸dissmiss
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(ChooseDriverActivity.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /** 获取付款金额
     * @param status
     * */
    private void getPayNumber(int status){
        // Builds the form for the amount query. driver_id is added only when the detail carries
        // driver_info, and status is the value the popup was opened with (30 or 15).
        HashMap map = new HashMap();
        if (orderDetailBean.getData().getDriver_info() != null) {
            map.put("driver_id", orderDetailBean.getData().getDriver_info().getUser_id());
        }
        map.put("order_num", order_number);
        map.put("status", status);
        // The map step returns its input unchanged. schedulersTransformer applies the shared
        // scheduling before the observer receives the PayMoney.
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/").createBaseApi().queryPayMoney("payMoney", map)
                .map(new Function<PayMoney, Object>() {
                    @Override
                    public PayMoney apply(@NonNull PayMoney priceBean) throws Exception {
                        return priceBean;
                    }
                }).compose(RetrofitClient.schedulersTransformer).subscribe(new Observer<PayMoney>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull PayMoney data) {
                // Stores the amount before the dialog opens, because the payment method the user
                // picks there reads money rather than taking it as an argument.
                money = data.getData().getMoney();
                PayWayDialog dialog = new PayWayDialog(ChooseDriverActivity.this,
                        R.style.recharge_pay_dialog, true, new onPayListener());
                dialog.show();
                dialog.setRechargeNum(money + "");
                // Passes the wallet balance so the dialog can show what is available next to the
                // amount.
                dialog.setPay_wallet_money(data.getData().getBalance());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed query only shows the error text; String.valueOf turns a null message
                // into the text "null" instead of throwing. No pay dialog opens.
                ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /** 余额支付
     * */
    private void doMoneyPay(){
        // Balance payment repeats the amount query's form and adds money and pay_method. Its
        // status comes from order_status, which onClick set to the same value.
        HashMap map = new HashMap();
        if (orderDetailBean.getData().getDriver_info() != null) {
            map.put("driver_id", orderDetailBean.getData().getDriver_info().getUser_id());
        }
        map.put("order_num", order_number);
        map.put("status", order_status);
        map.put("money", money);
        map.put("pay_method", "balance");
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/").createBaseApi().modifyOrderType("modify", map).map(new Function<PayBean, Object>() {
            @Override
            public PayBean apply(@NonNull PayBean result) throws Exception {
                return result;
            }
        }).compose(RetrofitClient.schedulersTransformer).subscribe(new Observer<PayBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull PayBean result) {
                // Code 200 shows the success popup labelled as balance payment (0), and any other
                // code shows the failure popup with the server message. Network errors only toast,
                // with no popup.
                if (result.getStatus_code() == 200) {
                    ToastUtils.showMessageShort("支付成功");
                    showSuccessDialog(0);
                } else {
                    ToastUtils.showMessageShort(result.getMessage());
                    showErrorDialog(0);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /** 支付宝支付
     * */
    private void doAlipay(){
        // Posts the same form with pay_method "alipay". The server's reply carries the order
        // string the Alipay SDK needs.
        HashMap map = new HashMap();
        if (orderDetailBean.getData().getDriver_info() != null) {
            map.put("driver_id", orderDetailBean.getData().getDriver_info().getUser_id());
        }
        map.put("order_num", order_number);
        map.put("status", order_status);
        map.put("money", money);
        map.put("pay_method", "alipay");
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/").createBaseApi().modifyOrderType("modify", map).map(new Function<PayBean, Object>() {
            @Override
            public PayBean apply(@NonNull PayBean result) throws Exception {
                return result;
            }
        }).compose(RetrofitClient.schedulersTransformer).subscribe(new Observer<PayBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull PayBean result) {
                if (result.getStatus_code() == 200) {

                    // On 200 the payment itself starts in aliPay. A non-200 code only toasts, so
                    // no failure popup appears for this step.
                    aliPay(result.getData().getParams());
                } else {
                    ToastUtils.showMessageShort(result.getMessage());

                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /** 微信支付
     * */
    private void doWechatpay(){
        // Unlike the balance and Alipay forms, driver_id and driver_car_id come from info rather
        // than driver_info, and driver_id is always put. The request goes through
        // modifyOrderType1, which returns a WechatPayBean.
        HashMap map = new HashMap();
        map.put("order_num", order_number);
        map.put("status", order_status);
        map.put("money", money);
        map.put("driver_car_id", orderDetailBean.getData().getInfo().getDriver_car_id());
        map.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        map.put("pay_method", "wechat");
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/").createBaseApi().modifyOrderType1("modify", map).map(new Function<WechatPayBean, Object>() {
            @Override
            public WechatPayBean apply(@NonNull WechatPayBean result) throws Exception {
                return result;
            }
        }).compose(RetrofitClient.schedulersTransformer).subscribe(new Observer<WechatPayBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull WechatPayBean result) {
                if (result.getStatus_code() == 200) {
                    // Hands the server's signed prepay parameters to the overload below, which
                    // launches the WeChat client.
                    doWechatpay(result.getData().getParams());
                } else {
                    // Logs the server message before toasting it, so a non-200 reply can also be
                    // traced in logcat.
                    Log.i("aaaaaaaa", result.getMessage());
                    ToastUtils.showMessageShort(result.getMessage());

                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });

    }

    // 支付宝支付
    private void aliPay(final String orderInfo) {
        // payV2 blocks until the Alipay flow returns, so it runs on a new thread. Its result map
        // comes back to the main thread through mHandler as a message with what = 1.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ChooseDriverActivity.this);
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

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what = 1 is handled, which is the code aliPay sends. Other messages are
            // ignored.
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(AppApplication.getAppContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        // Alipay results are labelled with pay way 1. Every status other than the
                        // success code, a user cancel included, leads to the failure popup.
                        showSuccessDialog(1);
                    } else {
                        Toast.makeText(AppApplication.getAppContext(), "支付失败", Toast.LENGTH_SHORT).show();
                        showErrorDialog(1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Copies the server's params into a WXPayBuilder and passes it to toWXPayNotSign. It then also
     * registers its own IWXAPI and sends a PayReq built from the builder's getters on a new
     * thread. No success or failure popup is shown for WeChat in this class.
     */
    private void doWechatpay(final WechatPayBean.Params params) {
        final WXPayUtils.WXPayBuilder build = new WXPayUtils.WXPayBuilder();
        build.setAppId(params.getAppid())
                .setPartnerId(params.getPartnerid())
                .setPrepayId(params.getPrepayid())
                .setPackageValue(params.getPackage1())
                .setSign(params.getSign())
                .setNonceStr(params.getNoncestr())
                .setTimeStamp((params.getTimestamp()))
                .build()
                .toWXPayNotSign(this, "YOUR_WECHAT_APP_ID");
        // The app is registered with the WeChat API before the request is sent, and sendReq runs
        // only afterwards on the pay thread.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                // Each PayReq field is copied from the builder, so the request carries exactly the
                // values the server signed.
                PayReq req = new PayReq();
                req.appId = build.getAppId();
                req.partnerId = build.getPartnerId();
                req.prepayId = build.getPrepayId();
                req.packageValue = build.getPackageValue();
                req.nonceStr = build.getNonceStr();
                req.timeStamp = build.getTimeStamp();
                req.sign = build.getSign();

                Log.e("chx", "run: " + req.appId);
                iwxapi.sendReq(req);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The payWay argument only picks the label: 0 for balance, 1 for Alipay and 2 for WeChat, and
     * any other value leaves the label as inflated. In this class it is called with 0 and 1.
     */
    private void showErrorDialog(int payWay) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pay_result_failure_dialog, null);
        TextView tv_cancel = inflate.findViewById(R.id.umeng_update_id_cancel);
        TextView tv_select = inflate.findViewById(R.id.umeng_update_id_ignore);
        TextView tv_orderNumber = inflate.findViewById(R.id.ordernumber);
        TextView tv_payWay = inflate.findViewById(R.id.pay_way);
        TextView tv_money = inflate.findViewById(R.id.tv_money);
        if (payWay == 0) {
            tv_payWay.setText("余额支付");
        } else if (payWay == 1) {
            tv_payWay.setText("支付宝支付");
        } else if (payWay == 2) {
            tv_payWay.setText("微信支付");
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first button closes the popup and leaves the screen.
                customPopWindow.dissmiss();
                finish();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second button stays on the screen and reloads the detail through showView,
                // so the buttons and bids reflect the order's new state.
                customPopWindow.dissmiss();
                showView();
            }
        });
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(inflate)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .enableOutsideTouchableDissmiss(false)//是否PopWindow 以外触摸dissmiss
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(ChooseDriverActivity.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * Uses the same label mapping as showErrorDialog and adds the stored amount. For example,
     * money "200" shows "¥200".
     */
    private void showSuccessDialog(int payWay) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pay_result_success_dialog, null);
        TextView tv_approve = inflate.findViewById(R.id.umeng_update_id_cancel1);
        TextView tv_cancel = inflate.findViewById(R.id.umeng_update_id_ignore1);
        TextView tv_orderNumber = inflate.findViewById(R.id.ordernumber);
        TextView tv_payWay = inflate.findViewById(R.id.pay_way);
        TextView tv_money = inflate.findViewById(R.id.tv_money);
        if (payWay == 0) {
            tv_payWay.setText("余额支付");
        } else if (payWay == 1) {
            tv_payWay.setText("支付宝支付");
        } else if (payWay == 2) {
            tv_payWay.setText("微信支付");
        }
        tv_money.setText("¥" + money);

        tv_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Approving closes both the popup and the activity, while the other button reloads
                // the order as the failure popup does.
                customPopWindow.dissmiss();
                finish();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customPopWindow.dissmiss();
                showView();
            }
        });
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(inflate)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .enableOutsideTouchableDissmiss(false)//是否PopWindow 以外触摸dissmiss
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(ChooseDriverActivity.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Sends status 29 with the stored login id as driver_id. When no id is stored, it only toasts
     * and sends nothing.
     */
    private void ConfirmOrderWithStatus29() {
        HashMap map = new HashMap();
        map.put("order_num", order_number);
        map.put("status", 29);
        String currentUserId = (String) SPUtil.get(this, "userid", "");
        if (TextUtils.isEmpty(currentUserId)) {
            ToastUtils.showMessageShort("无法获取用户信息");
            return;
        }
        map.put("driver_id", currentUserId);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/").createBaseApi().modifyOrder("modify", map).map(new Function<BaseResult, Object>() {
            @Override
            public BaseResult apply(@NonNull BaseResult result) throws Exception {
                return result;
            }
        }).compose(RetrofitClient.schedulersTransformer).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseResult result) {
                // Both branches show the server message, and only a non-200 reply is also logged.
                if (result.getStatus_code() == 200) {
                    ToastUtils.showMessageShort(result.getMessage());
                } else {
                    ToastUtils.showMessageShort(result.getMessage());
                    LogUtil.e(result.getMessage());
                }

                // The screen closes after any server reply, success or not. A network error only
                // toasts, so the user stays on the order.
                finish();

            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same request and closing rule as ConfirmOrderWithStatus29, with status 28.
     */
    private void ConfirmOrderWithStatus28() {
        final HashMap map = new HashMap();
        map.put("order_num", order_number);
        map.put("status", 28);
        // Reads the same stored login id as the status 29 request and stops with the same toast
        // when it is missing.
        String currentUserId = (String) SPUtil.get(this, "userid", "");
        if (TextUtils.isEmpty(currentUserId)) {
            ToastUtils.showMessageShort("无法获取用户信息");
            return;
        }
        map.put("driver_id", currentUserId);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/").createBaseApi().modifyOrder("modify", map).map(new Function<BaseResult, Object>() {
            @Override
            public BaseResult apply(@NonNull BaseResult result) throws Exception {
                return result;
            }
        }).compose(RetrofitClient.schedulersTransformer).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseResult result) {
                if (result.getStatus_code() == 200) {
                    ToastUtils.showMessageShort(result.getMessage());

                } else {
                    ToastUtils.showMessageShort(result.getMessage());
                    LogUtil.e(result.getMessage());
                }

                finish();

            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reached from two branches of the left button: the 12/15 status pair and order_status 8. Both
     * send 14 with the stored login id.
     */
    private void ConfirmOrderWithStatus14() {
        HashMap map = new HashMap();
        map.put("order_num", order_number);
        map.put("status", 14);
        String currentUserId = (String) SPUtil.get(this, "userid", "");
        if (TextUtils.isEmpty(currentUserId)) {
            ToastUtils.showMessageShort("无法获取用户信息");
            return;
        }
        map.put("driver_id", currentUserId);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/").createBaseApi().modifyOrder("modify", map).map(new Function<BaseResult, Object>() {
            @Override
            public BaseResult apply(@NonNull BaseResult result) throws Exception {
                return result;
            }
        }).compose(RetrofitClient.schedulersTransformer).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseResult result) {
                if (result.getStatus_code() == 200) {
                    ToastUtils.showMessageShort(result.getMessage());

                } else {
                    ToastUtils.showMessageShort(result.getMessage());
                    LogUtil.e(result.getMessage());
                }

                // As with the other status posts, any reply closes the screen.
                finish();

            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Posts status 9 with only the order number, with no driver_id and no stored-id check.
     */
    private void ConfirmOrderWithStatus9() {
        HashMap map = new HashMap();
        map.put("order_num", order_number);
        map.put("status", 9);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/").createBaseApi().modifyOrder("modify", map).map(new Function<BaseResult, Object>() {
            @Override
            public BaseResult apply(@NonNull BaseResult result) throws Exception {
                return result;
            }
        }).compose(RetrofitClient.schedulersTransformer).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseResult result) {
                if (result.getStatus_code() == 200) {
                    ToastUtils.showMessageShort(result.getMessage());

                } else {
                    ToastUtils.showMessageShort(result.getMessage());
                    LogUtil.e(result.getMessage());
                }

                // Like the other status posts, it finishes on any server reply.
                finish();

            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void returnCarList(CarListBean result) {
        if (result.getStatus_code() == 200) {
            if (result != null) {
                if (result.getData().getList() != null) {
                    if (result.getData().getList().size() > 0) {
                        LogUtil.e(TAG, GsonUtil.GsonString(result));
                        LoadingDialog.cancelDialogForLoading();
                        Bundle bundle = new Bundle();
                        bundle.putString("order_number", order_number);
                        bundle.putInt("order_type", order_type);
                        bundle.putString("userid", userid);
                        bundle.putString("name", name);
                        // The whole data object travels in the bundle as a Serializable, so the
                        // dialog works from its own copy of the list.
                        bundle.putSerializable("data", result.getData());
                        chooseCarTypeDialog = new ChooseCarTypeDialog();
                        chooseCarTypeDialog.setArguments(bundle);
                        chooseCarTypeDialog.show(getSupportFragmentManager(), TAG);
                    } else {
                        ToastUtils.showMessageShort("您还没有符合该订单的车辆");
                    }
                }
            } else {
                ToastUtils.showMessageShort(result.getStatus_code() + result.getMessage());
            }
        }

    }

    @Override
    public int getLayoutId() {
        // The layout whose view ids the @BindView fields above are bound to.
        return R.layout.activity_ordercomplexdatails_jinjia;
    }

    @Override
    public void returnOrderDetailBean(OrderDetailBean result) {
        // Non-200 responses are ignored, keeping whatever was shown before. The bean is stored
        // first, so the click handlers can read it once the buttons exist.
        if (result.getStatus_code()==200){
            orderDetailBean = result;
            // The header shows user_info when present, else driver_info, and is hidden when both
            // are missing. Whichever is used, the intent's userid is compared with the stored id:
            // a mismatch shows the passenger label, and a match shows the driver label.
            if (orderDetailBean.getData().getUser_info() != null) {
                Glide.with(this).load(result.getData().getUser_info().getAvatar()).centerCrop().transform(new GlideCircleTransform(this)).placeholder(R.drawable.def_header).into(ic_icon);
                tv_journey_name.setText(result.getData().getUser_info().getName());
                tv_biz_times.setText(result.getData().getUser_info().getBiz_times() + "次");
                String  s = (String) SPUtil.get(this, "userid", "");
                rl_first.setVisibility(View.VISIBLE);
                tv_user_type.setText(result.getData().getUser_info().getBiz_name());
                // User types 2 and 3 get different round backgrounds. Other types keep the biz
                // name text with the layout's background.
                if (result.getData().getUser_info().getUser_type() == 2) {
                    tv_user_type.setText(result.getData().getUser_info().getBiz_name());
                    tv_user_type.setBackgroundResource(R.drawable.bg_round_ff6dc7ed);
                } else if (result.getData().getUser_info().getUser_type() == 3) {
                    tv_user_type.setText(result.getData().getUser_info().getBiz_name());
                    tv_user_type.setBackgroundResource(R.drawable.bg_round_0fb9f7);
                }
                if (!userid.equals(s)) {
                    tv_passenger.setText("乘客");
                } else {
                    tv_passenger.setText("司机");
                }

                //出发地
                if (orderDetailBean.getData().getTrip() != null) {
                    // The first trip entry supplies the departure place and time. The time row is
                    // hidden when there is no trip list.
                    tv_gathersite.setText(result.getData().getTrip().get(0).getFrom());
                    tv_gathertitime.setText(result.getData().getTrip().get(0).getTravle_at());
                    rl_gather_time.setVisibility(View.VISIBLE);
                } else {
                    rl_gather_time.setVisibility(View.GONE);
                }

            } else if (orderDetailBean.getData().getDriver_info() != null) {
                // The same header, tag and label logic as above, applied to the driver's profile.
                Glide.with(this).load(result.getData().getDriver_info().getAvatar()).centerCrop().transform(new GlideCircleTransform(this)).placeholder(R.drawable.def_header).into(ic_icon);
                tv_journey_name.setText(result.getData().getDriver_info().getName());
                tv_biz_times.setText(result.getData().getDriver_info().getBiz_times() + "次");
                String  s = (String) SPUtil.get(this, "userid", "");
                rl_first.setVisibility(View.VISIBLE);
                if (orderDetailBean.getData().getTrip() != null) {
                    tv_gathersite.setText(result.getData().getTrip().get(0).getFrom());
                    tv_gathertitime.setText(result.getData().getTrip().get(0).getTravle_at());
                    rl_gather_time.setVisibility(View.VISIBLE);
                } else {
                    rl_gather_time.setVisibility(View.GONE);
                }

                tv_user_type.setText(result.getData().getDriver_info().getBiz_name());
                if (result.getData().getDriver_info().getUser_type() == 2) {
                    tv_user_type.setText(result.getData().getDriver_info().getBiz_name());
                    tv_user_type.setBackgroundResource(R.drawable.bg_round_ff6dc7ed);
                } else if (result.getData().getDriver_info().getUser_type() == 3) {
                    tv_user_type.setText(result.getData().getDriver_info().getBiz_name());
                    tv_user_type.setBackgroundResource(R.drawable.bg_round_0fb9f7);
                }
                if (!userid.equals(s)) {
                    tv_passenger.setText("乘客");
                } else {
                    tv_passenger.setText("司机");
                }
            } else {
                rl_first.setVisibility(View.GONE);
            }
            // simple_content is set here but overwritten by car_type a few lines later whenever
            // info exists, so the car type is what finally shows.
            if (result.getData().getInfo() != null) {
                tv_cartext.setText(result.getData().getInfo().getSimple_content());
            }
            tv_order_number.setText(order_number);
          //订单详情4
            if (result.getData().getInfo() != null) {
                // When info exists, its order number and travel time replace the intent's order
                // number and the first trip's time set above.
                cl_4.setVisibility(View.VISIBLE);
                tv_order_number.setText(result.getData().getInfo().getOrder_num());
                tv_seats.setText(result.getData().getInfo().getCar_seats() + "座");
                tv_cartext.setText(result.getData().getInfo().getCar_type());
                tv_gathertitime.setText(result.getData().getInfo().getTravle_at());
                // A car age of 0 reads as no age limit, and any other value n reads as "n年以下". For
                // example, 5 gives "5年以下".
                if (result.getData().getInfo().getCar_age()==0){
                    tv_car_old.setText("不限年龄");
                }else {
                    tv_car_old.setText(result.getData().getInfo().getCar_age() + "年以下");
                }


                // Order types 1 and 2 have fixed labels, and any other type leaves tv_ordertype as
                // it was.
                if (result.getData().getInfo().getOrder_type() == 1) {
                    tv_ordertype.setText("一口价");
                } else if (result.getData().getInfo().getOrder_type() == 2) {
                    tv_ordertype.setText("竞价单");
                }
                if (result.getData().getInfo().getNeed_invoice() == 1) {
                    tv_invoice.setText("需要发票");
                    tv_invoice.setTextColor(Color.RED);

                } else {
                    tv_invoice.setText("不需要发票");
                    tv_invoice.setTextColor(Color.parseColor("#333333"));
                }
            } else {
                cl_4.setVisibility(View.GONE);
            }

            //有车辆信息时显示车辆信息
            OrderDetailBean.Car_info car_info = result.getData().getCar_info();
            // The car section appears only when car_info is present. Both images load the customer
            // avatar URL, which is the empty string when user_info is missing.
            if (car_info != null) {
                ll_car.setVisibility(View.VISIBLE);
                rl_car_type.setVisibility(View.VISIBLE);
                OrderDetailBean.User_info user_info = result.getData().getUser_info();
                String avatar = "";
                if (user_info != null) {
                    avatar = user_info.getAvatar();
                }
                Glide.with(this).load(avatar).centerCrop().placeholder(R.drawable.def_header).into(iv_neishi1);
                Glide.with(this).load(avatar).centerCrop().placeholder(R.drawable.def_header).into(iv_xingshizheng1);

                rl_car_type.setVisibility(View.VISIBLE);
                tv_car_type1.setText(car_info.getCar_type_name());
            }

            // The first entry drives btn_offer and mRightStatus. The second drives btn_left and
            // mLeftStatus, and only when there are exactly two entries. When the list is null or
            // empty, the buttons and stored codes keep their earlier values.
            List<OrderDetailBean.Right> right = result.getData().getStatus_operation().getRight();
            LogUtil.e(TAG, "按钮:" + GsonUtil.GsonString(right));
            if (right != null && right.size() > 0) {
                OrderDetailBean.Right right1 = right.get(0);
                int isShowRight = right1.getIs_show();
                String value = right1.getValue();
                mRightStatus = right1.getStatus();
                btn_offer.setVisibility(View.VISIBLE);
                btn_offer.setText(value);
                // Clickable is reset to true before the is_show check. A reload with is_show 1
                // therefore re-enables a button an earlier response had disabled, and is_show 0
                // greys it and blocks clicks.
                btn_offer.setClickable(true);
                if (isShowRight==0){
                        btn_offer.setNormalBackgroundColor(Color.parseColor("#FFD3D3D3"));
                        btn_offer.setClickable(false);
                }
                if (right.size() == 2) {
                    OrderDetailBean.Right right2 = right.get(1);
                    OrderDetailBean.Right right3 = right.get(1);
                    String value1 = right3.getValue();
                    mLeftStatus = right3.getStatus();
                    btn_left.setVisibility(View.VISIBLE);
                    btn_left.setText(value1);
                    btn_left.setClickable(true);
                    if (right2.getIs_show()==0){
                        btn_left.setNormalBackgroundColor(Color.parseColor("#FFD3D3D3"));
                        btn_left.setClickable(false);
                    }
                } else {
                    // With one entry the left button is hidden, but mLeftStatus keeps any earlier
                    // value.
                    btn_left.setVisibility(View.GONE);
                }
            }
            // A new layout manager and adapter are built on every reload, with the trip list
            // passed straight to the adapter.
            linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            car_dayRouteAdapter = new Car_DayRouteAdapter(result.getData().getTrip(), ChooseDriverActivity.this);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(car_dayRouteAdapter);
            // Turning off nested scrolling makes the list scroll as part of the outer
            // NestedScrollView instead of on its own.
            mRecyclerView.setNestedScrollingEnabled(false);
            //报价显示
             if (result.getData().getBidding_info() != null) {
                if (result.getData().getBidding_info().size() != 0) {
                    ll_baojia.setVisibility(View.VISIBLE);
                    rl_second.setVisibility(View.VISIBLE);
                    if (result.getData().getBidding_info().size() == 1) {
                        ll_1.setVisibility(View.VISIBLE);
                        tv_user_1.setText(result.getData().getBidding_info().get(0).getName());
                        tv_user_money1.setText(result.getData().getBidding_info().get(0).getMoney() + "元");
                        Drawable d = getResources().getDrawable(R.drawable.ic_lingxian);
                        // setCompoundDrawables draws nothing without bounds, so the icon is given
                        // its minimum size before being attached to the right of the first
                        // bidder's name.
                        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                        tv_user_1.setCompoundDrawables(null, null, d, null);
                        ll_2.setVisibility(View.INVISIBLE);
                        ll_3.setVisibility(View.INVISIBLE);
                    }
                    if (result.getData().getBidding_info().size() == 2) {
                        ll_1.setVisibility(View.VISIBLE);
                        Drawable d = getResources().getDrawable(R.drawable.ic_lingxian);
                        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                        tv_user_1.setCompoundDrawables(null, null, d, null);
                        tv_user_1.setText(result.getData().getBidding_info().get(0).getName());
                        tv_user_money1.setText(result.getData().getBidding_info().get(0).getMoney() + "元");
                        ll_2.setVisibility(View.VISIBLE);
                        tv_user_2.setText(result.getData().getBidding_info().get(1).getName());
                        tv_user_money2.setText(result.getData().getBidding_info().get(1).getMoney() + "元");
                        ll_3.setVisibility(View.INVISIBLE);


                    }

                    if (result.getData().getBidding_info().size() == 3) {
                        ll_1.setVisibility(View.VISIBLE);
                        Drawable d = getResources().getDrawable(R.drawable.ic_lingxian);
                        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                        tv_user_1.setCompoundDrawables(null, null, d, null);
                        tv_user_1.setText(result.getData().getBidding_info().get(0).getName());
                        tv_user_money1.setText(result.getData().getBidding_info().get(0).getMoney() + "元");
                        ll_2.setVisibility(View.VISIBLE);
                        tv_user_2.setText(result.getData().getBidding_info().get(1).getName());
                        tv_user_money2.setText(result.getData().getBidding_info().get(1).getMoney() + "元");
                        ll_3.setVisibility(View.VISIBLE);
                        tv_user_3.setText(result.getData().getBidding_info().get(2).getName());
                        tv_user_money3.setText(result.getData().getBidding_info().get(2).getMoney() + "元");

                    }
                } else {
                    ll_baojia.setVisibility(View.VISIBLE);
                    rl_second.setVisibility(View.GONE);
                }
            } else {
                ll_baojia.setVisibility(View.INVISIBLE);
                rl_second.setVisibility(View.GONE);
            }



        }

    }

    private void showView(){
        // Reloads the detail for the same order. The response re-renders the screen through
        // returnOrderDetailBean, so the buttons follow the order's new status.
        if (orderDetailPresenter!=null){
            orderDetailPresenter.loadOrderDetail("detail",order_number);
        }
    }

    /**
     * Maps the pay dialog's index to a request: 0 for balance, 1 for Alipay and 2 for WeChat. Any
     * other index is ignored. As an inner class it reads the activity's money and order state.
     */
    public class onPayListener implements PayWayDialog.OnPayClick {
        @Override
        public void payforWay(int payWay) {
            if (payWay == 0) {
                doMoneyPay();
            } else if (payWay == 1) {
                doAlipay();
            } else if (payWay == 2) {
                doWechatpay();
            }
        }
    }
}
