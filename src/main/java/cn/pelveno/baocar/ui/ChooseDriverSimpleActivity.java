/*
 * Shows one order's detail and turns the two bottom buttons into the next status change, payment
 * or comment for that order. initPresenter asks the presenter for the detail, and
 * returnOrderDetailBean fills the views. It also copies the server's order_status and the button
 * statuses into fields that onClick later reads. onClick picks a step from order_type,
 * order_status and those statuses, then sends a "modify" request, queries the amount to pay or
 * opens a dialog. getPayNumber stores money and must run before the balance, Alipay or WeChat
 * calls, which also need orderDetailBean already loaded. Most successful changes reload the
 * detail, so the fields and buttons follow the server.
 */
package cn.pelveno.baocar.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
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

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.CarBean;
import cn.pelveno.baocar.bean.OrderDetailBean;
import cn.pelveno.baocar.bean.PayBean;
import cn.pelveno.baocar.bean.PayMoney;
import cn.pelveno.baocar.bean.WechatPayBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.database.greendao.CarBeanDao;
import cn.pelveno.baocar.database.greendao.EntityManager;
import cn.pelveno.baocar.eventbus.eventbean.RefreshBean;
import cn.pelveno.baocar.orderdetail.presenter.impl.OrderDetailPresenterImpl;
import cn.pelveno.baocar.orderdetail.view.OrderDetailView;
import cn.pelveno.baocar.pay.MyALipayUtils;
import cn.pelveno.baocar.pay.PayResult;
import cn.pelveno.baocar.pay.WXPayUtils;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.pelveno.baocar.view.PayWayDialog;
import cn.pelveno.baocar.widget.CommentDialog;
import cn.pelveno.baocar.widget.CustomPopWindow;
import cn.pelveno.baocar.widget.GlideCircleTransform;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 一口价，报价单的简单订单详情
 */

public class ChooseDriverSimpleActivity extends BaseActivity implements OrderDetailView, View.OnClickListener, MyALipayUtils.PayResultListener {
    /**
     * Used as the log tag and also passed to the car detail screen as the caller's identifier.
     */
    private static final String TAG = ChooseDriverSimpleActivity.class.getSimpleName();

    @BindView(R.id.tv_driver_times)
    TextView tv_driver_times;
    @BindView(R.id.ic_icon)
    ImageView ic_icon;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_seats)
    TextView tv_seats;
    @BindView(R.id.tv_cartext)
    TextView tv_cartext;
    @BindView(R.id.tv_ordertype)
    TextView tv_ordertype;
    @BindView(R.id.tv_ordertype2)
    TextView tv_ordertype2;
    @BindView(R.id.tv_ordertype3)
    TextView tv_ordertype3;
    @BindView(R.id.tv_car_old)
    TextView tv_car_old;
    /**
     * Bidding section; shown together with rl_second only when the detail carries a non-empty
     * bidding list.
     */
    @BindView(R.id.ll_baojia)
    LinearLayout ll_baojia;

    @BindView(R.id.rl_con_allprice)
    RelativeLayout rl_con_allprice;
    @BindView(R.id.tv_gathersite)
    TextView tv_gathersite;
    @BindView(R.id.tv_gathertitime)
    TextView tv_gathertitime;
    @BindView(R.id.tv_journey_name)
    TextView tv_journey_name;
    @BindView(R.id.tv_user_type)
    TextView tv_user_type;

    @BindView(R.id.tv_km)
    TextView tv_km;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;
    @BindView(R.id.tv_biz_times)
    TextView tv_biz_times;

    @BindView(R.id.tv_live_momey)
    TextView tv_live_momey;
    @BindView(R.id.tv_time_price)
    TextView tv_time_price;
    @BindView(R.id.tv_other_add)
    TextView tv_other_add;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.ic_information)
    ImageView ic_information;
    @BindView(R.id.tv_passenger)
    TextView tv_passenger;

    @BindView(R.id.ll_car)
    LinearLayout ll_car;
    @BindView(R.id.ic_phone_2)
    ImageView ic_phone_2;

    @BindView(R.id.rl_car_type)
    RelativeLayout rl_car_type;
    @BindView(R.id.tv_car_number)
    TextView tv_car_number;
    @BindView(R.id.tv_driver1)
    TextView tv_driver1;
    @BindView(R.id.rl_gather_time)
    RelativeLayout rl_gather_time;


    @BindView(R.id.tv_car_type1)
    TextView tv_car_type1;
    @BindView(R.id.tv_car_number1)
    TextView tv_car_number1;
    @BindView(R.id.iv_neishi1)
    ImageView iv_neishi1;
    @BindView(R.id.iv_xingshizheng1)
    ImageView iv_xingshizheng1;


    /**
     * Right-hand action button. Its text and clickability come from the first entry of the status
     * operation list, and its clicks are dispatched in onClick by order type and status.
     */
    @BindView(R.id.btn_offer)
    StateButton btn_offer;
    /**
     * Left-hand action button, filled from the second entry of the status operation list; it is
     * hidden whenever that list does not have exactly two entries.
     */
    @BindView(R.id.btn_left)
    StateButton btn_left;


    /**
     * Created in initPresenter. Every successful status change and every successful zero-amount
     * payment calls loadOrderDetail on it again, so the screen re-reads order_status and the
     * button statuses.
     */
    private OrderDetailPresenterImpl orderDetailPresenter;
    /**
     * Shared by the confirm, success and error popups. Each show replaces the field, so the
     * dismiss listeners always close the popup that was built last.
     */
    private CustomPopWindow customPopWindow;
    /**
     * Null until the first detail response with status code 200 arrives. The payment methods read
     * getData().getInfo() from it directly, so they may only run after a successful load that
     * carries info.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * Status of the second operation entry, sent as the new status by cancelOrder. It is 0 before
     * any load and is only reassigned when the list has two entries.
     */
    private int mLeftStatus;
    /**
     * Status of the first operation entry; onClick compares it with 30, 10002 and 10003 to choose
     * the right button's action.
     */
    private int mRightStatus;
    /**
     * Amount string from the last getPayNumber response. It is sent by the three pay methods and
     * shown in the success popup. Only the exact text "0" counts as a free payment.
     */
    private String money;


    @BindView(R.id.cl_2)
    LinearLayout cl_2;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.tv_user_2)
    TextView tv_user_2;
    @BindView(R.id.tv_user_money2)
    TextView tv_user_money2;

    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    @BindView(R.id.tv_user_3)
    TextView tv_user_3;
    @BindView(R.id.tv_user_money3)
    TextView tv_user_money3;

    @BindView(R.id.tv_user_1)
    TextView tv_user_1;
    @BindView(R.id.tv_user_money1)
    TextView tv_user_money1;


    @BindView(R.id.rl_first)
    RelativeLayout rl_first;
    @BindView(R.id.rl_second)
    RelativeLayout rl_second;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;


    /**
     * Taken from the launching intent and sent as order_num in every request made here.
     */
    private String order_number;
    private String driver_id;
    /**
     * Launcher's user id from the intent, compared with the stored login id to label the header as
     * passenger or driver.
     */
    private String userid;
    private String name;
    /**
     * Starts as the intent value, or -1 when absent, and is overwritten by the server's
     * order_status on every successful load. Click routing and status mapping read it.
     */
    private int order_status;
    /**
     * Read only from the intent, with 2011 as the default, and never updated from the server
     * detail.
     */
    private int order_type;
    private IWXAPI iwxapi;//微信支付

    //处理支付宝支付结果
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map) msg.obj);
                payResult.getResult();
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    Toast.makeText(AppApplication.getAppContext(), "支付成功", Toast.LENGTH_SHORT).show();
                    showSuccessDialog(1);
                } else {
                    Toast.makeText(AppApplication.getAppContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    showErrorDialog(1);
                }
            }
        }
    };

    /**
     * The title bar's back image simply closes this screen.
     */
    @Override
    protected void leftImgClick() {
        finish();
    }

    /**
     * Re-opening the running activity reloads the detail for the order number from the first
     * launch. Extras in the new intent are not read.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (orderDetailPresenter != null) {
            orderDetailPresenter.loadOrderDetail("detail", order_number);
        }
    }

    /**
     * The order number must be set before loadOrderDetail, since the request is keyed by it. The
     * result comes back through returnOrderDetailBean because attachView registered this activity
     * as the view.
     */
    @Override
    public void initPresenter() {
        order_number = getIntent().getStringExtra("order_number");
        order_type = getIntent().getIntExtra("order_type", 2011);

        orderDetailPresenter = new OrderDetailPresenterImpl();
        orderDetailPresenter.attachView(this);
        orderDetailPresenter.loadOrderDetail("detail", order_number);
    }

    /**
     * Loading and empty-state views provided by the base class cover the scroll view instead of
     * the whole window.
     */
    @Override
    protected View getLoadingTargetView() {
        return nestedScrollView;
    }

    /**
     * Reads the remaining launch extras and wires the three clickable views to onClick, then sets
     * the title.
     */
    @Override
    public void initView() {
        userid = getIntent().getStringExtra("userid");
        name = getIntent().getStringExtra("name");
        order_status = getIntent().getIntExtra("order_status", -1);
        btn_offer.setOnClickListener(this);
        btn_left.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        getTv_title().setText("订单详情");
    }

    /**
     * Routes clicks on the car link and the two action buttons; each branch chain stops at the
     * first matching condition.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                // Opens car details only when a detail with info has loaded, using its
                // driver_car_id.
                if (orderDetailBean != null && orderDetailBean.getData() != null && orderDetailBean.getData().getInfo() != null) {
                    UIHelperIntent.gotoCarDetalisActivity(this, orderDetailBean.getData().getInfo().getDriver_car_id(), TAG);
                }
                break;
            case R.id.btn_offer:

                // Right button: checks run in order and the first match wins. For example, with
                // order_type 2011 and order_status 40 the chain falls through to getPayNumber(45).
                if ((order_type == 3 || order_type == 2) && order_status == 27) {
                    // For types 2 and 3 in status 27, the confirm popup opens only when the right
                    // status is 30; otherwise the click does nothing.
                    if (mRightStatus == 30) {
                        showPopwindow();
                    }
                } else if ((order_type == 3 || order_type == 2) && order_status == 28) {
                    LogUtil.e(TAG, "28 => '司机已接单,乘客取消',");
                    UIHelperIntent.gotoMainActivity(this, 4);
                } else if ((3335 == order_type) && order_status == 35) {
                    //此状态不做处理
                } else if (3336 == order_type && order_status == 35) {
                    // Sends status 40 straight through SureArrived, with no payment step.
                    SureArrived(40);
                } else if ((3337 == order_type) || (order_type == 2011 && order_status == 40)) {
                    // Type 3337 asks for payment whatever the status; type 2011 asks only in
                    // status 40. Both request target status 45.
                    getPayNumber(45);
                } else if (((3338 == order_type) && order_status == 40) || ((3339 == order_type) && order_status == 30) || ((3345 == order_type) && order_status == 23) || (3346 == order_type && order_status == 24) || (3347 == order_type && order_status == 15)) {
                    //这些状态不做处理
                } else if (3349 == order_type && order_status == 10) {
                    // For type 3349 in status 10, the confirm popup's select button later maps
                    // status 10 to a payment toward 15.
                    showPopwindow();
                } else if (mRightStatus == 10002 && order_status == 45) {
                    // The comment dialog gets the order number and a type of "1" or "2" from
                    // getFromWherer() being 1 or 2. Any other value leaves type out of the bundle.
                    CommentDialog commentDialog = new CommentDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("order_num", order_number);
                    if (AppApplication.getFromWherer() == 1) {
                        bundle.putString("type", "1");
                    } else if (AppApplication.getFromWherer() == 2) {
                        bundle.putString("type", "2");
                    }
                    commentDialog.setArguments(bundle);
                    commentDialog.show(getSupportFragmentManager(), "CommentDialog");
                } else if (10003 == mRightStatus && order_status == 45) {
                    // Same dialog for right status 10003, with types "3" and "4" in place of "1"
                    // and "2".
                    CommentDialog commentDialog = new CommentDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("order_num", order_number);
                    if (AppApplication.getFromWherer() == 1) {
                        bundle.putString("type", "3");
                    } else if (AppApplication.getFromWherer() == 2) {
                        bundle.putString("type", "4");
                    }
                    commentDialog.setArguments(bundle);
                    commentDialog.show(getSupportFragmentManager(), "commentDialog");
                } else {
                    // Any unmatched state opens the driver list screen with this order's user,
                    // name, number, type and status.
                    UIHelperIntent.gotoChooseDriverListActivity(this, userid, name, order_number, order_type, order_status);
                }


                break;
            case R.id.btn_left://区别订单取消及司机取消

                // Left button: every cancel branch sends mLeftStatus as the new status. For
                // example, left 12 with right 15 sends status 12 for this order.
                if ((mLeftStatus == 12 && (mRightStatus == 15))) {
                    cancelOrder(order_number, mLeftStatus);
                } else if (mRightStatus == 35 && mLeftStatus == 25) {
                    cancelOrder(order_number, mLeftStatus);
                } else if (((order_type == 3) || (order_type == 2)) && (order_status == 27)) {
                    cancelOrder(order_number, mLeftStatus);
                } else if (order_type == 3347 && order_status == 15) {
                    cancelOrder(order_number, mLeftStatus);
                } else if (3349 == order_type && order_status == 10) {
                    cancelOrder(order_number, mLeftStatus);
                } else if (10008 == mLeftStatus && order_status == 45) {
                    // For left status 10008 after status 45, only a toast is shown and no request
                    // is sent.
                    ToastUtils.showMessageShort("打赏平台");
                } else {
                    // Unmatched states claim the order for the logged-in user as driver with
                    // status 14.
                    ConfirmOrderWithStatus14();
                }
                break;
        }
    }

    //确认司机的提示框
    public void showPopwindow() {
        // Confirmation popup. Select maps the current order_status to a payment target: 8→10,
        // 10→15, 27→30, 40→45. Any other status just closes the popup. Example: order_status 27
        // calls getPayNumber(30).
        final View contentView = LayoutInflater.from(this).inflate(R.layout.popview_confirm_driver, null);

        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        TextView select = contentView.findViewById(R.id.tv_select);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
            }
        });
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                if (order_status == 8) {
                    getPayNumber(10);
                } else if (order_status == 10) {
                    getPayNumber(15);
                } else if (order_status == 27) {
                    getPayNumber(30);
                } else if (order_status == 40) {
                    getPayNumber(45);
                }
            }
        });

        // Outside touches neither pass through nor dismiss, so only the two buttons close this
        // popup.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)//调整亮度
                .enableOutsideTouchableDissmiss(false)//点击外部不消失
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    //查询需支付的金额
    private void getPayNumber(final int order_status) {
        // Asks the server how much is due for moving to the given status. The parameter hides the
        // order_status field, and only the parameter is sent.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        stringObjectMap.put("order_num", order_number);
        stringObjectMap.put("status", order_status);

        // The map step passes the response through unchanged. compose applies RetrofitClient's
        // shared scheduler transformer, so the subscriber below can update views.
        Observable observable = RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/").createBaseApi().queryPayMoney("payMoney", stringObjectMap)
                .map(new Function<PayMoney, Object>() {
                    @Override
                    public PayMoney apply(PayMoney payMoney) throws Exception {
                        return payMoney;
                    }
                })

                //线程调度
                .compose(RetrofitClient.schedulersTransformer);

        observable.subscribe(new Observer<PayMoney>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final PayMoney payMoney) {

                // Stored for the later pay calls and the success popup.
                money = payMoney.getData().getMoney();

                // A due amount of exactly "0" skips the payment dialog and calls guazhang. The
                // target is chosen from the field order_status, not the parameter: 27→30, 8→10,
                // 10→15, 40→45, and 30 sends the requested status. Status 1 uses the local car
                // record. Other statuses do nothing.
                if (money.equals("0")) {
                    if (ChooseDriverSimpleActivity.this.order_status == 1) {
                        guazhang();
                    } else if (ChooseDriverSimpleActivity.this.order_status == 8) {
                        guazhang(10);
                    } else if (ChooseDriverSimpleActivity.this.order_status == 10) {
                        guazhang(15);
                    } else if (ChooseDriverSimpleActivity.this.order_status == 27) {
                        guazhang(30);
                    } else if (ChooseDriverSimpleActivity.this.order_status == 30) {
                        guazhang(order_status);
                    } else if (ChooseDriverSimpleActivity.this.order_status == 40) {
                        guazhang(45);

                    }
                } else {
                    // Non-zero amounts open the pay-way dialog showing the amount and wallet
                    // balance. The chosen index comes back through onPayListener.
                    PayWayDialog payWayDialog = new PayWayDialog(ChooseDriverSimpleActivity.this, R.style.recharge_pay_dialog, true, new onPayListener());
                    payWayDialog.show();
                    payWayDialog.setRechargeNum("" + money);
                    payWayDialog.setPay_wallet_money("" + payMoney.getData().getBalance());
                }


            }

            @Override
            public void onError(Throwable e) {
                // Network or parse errors only show the message; String.valueOf shows "null" when
                // the exception has no message.
                ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });

    }


    //金额为0时直接修改订单状态
    private void guazhang(final int order_status) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("driver_car_id", orderDetailBean.getData().getInfo().getDriver_car_id());
        stringObjectMap.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        stringObjectMap.put("order_num", order_number);
        stringObjectMap.put("status", order_status);
        // Sent as the integer 0, whereas the paid paths send the money string.
        stringObjectMap.put("money", 0);

        Observable observable = RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/").createBaseApi().modifyOrderType("modify", stringObjectMap)
                .map(new Function<PayBean, Object>() {
                    @Override
                    public PayBean apply(PayBean payBean) throws Exception {
                        return payBean;
                    }
                })

                //线程调度
                .compose(RetrofitClient.schedulersTransformer);

        observable.subscribe(new Observer<PayBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final PayBean payBean) {

                if (payBean.getStatus_code() == 200) {
                    ToastUtils.showMessageShort("支付成功");
                    // Two refresh events, codes 4 and 6, go out on the default EventBus for
                    // subscribers elsewhere. The detail is then reloaded here.
                    EventBus.getDefault().post(new RefreshBean(4));
                    EventBus.getDefault().post(new RefreshBean(6));

                    if (orderDetailPresenter != null) {
                        orderDetailPresenter.loadOrderDetail("detail", order_number);
                    }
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
     * Zero-amount variant that takes driver ids from the local car table instead of the loaded
     * detail and always sends status 27.
     */
    private void guazhang() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        // greenDAO's unique() returns the single row whose Content_id is 0, or null when there is
        // none; with null, both driver keys are left out of the request.
        CarBean carBean = EntityManager.getInstance().getCarBeanDao().queryBuilder().where(CarBeanDao.Properties.Content_id.eq(0)).unique();
        if (carBean != null) {
            stringObjectMap.put("driver_car_id", carBean.getCarid());
            stringObjectMap.put("driver_id", carBean.getUser_id());
        }
        stringObjectMap.put("order_num", order_number);
        stringObjectMap.put("status", 27);
        stringObjectMap.put("money", 0);

        Observable observable = RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/").createBaseApi().modifyOrderType("modify", stringObjectMap)
                .map(new Function<PayBean, Object>() {
                    @Override
                    public PayBean apply(PayBean payBean) throws Exception {
                        return payBean;
                    }
                })

                //线程调度
                .compose(RetrofitClient.schedulersTransformer);

        observable.subscribe(new Observer<PayBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final PayBean payBean) {

                if (payBean.getStatus_code() == 200) {
                    ToastUtils.showMessageShort("支付成功");
                    EventBus.getDefault().post(new RefreshBean(4));
                    EventBus.getDefault().post(new RefreshBean(6));

                    if (orderDetailPresenter != null) {
                        orderDetailPresenter.loadOrderDetail("detail", order_number);
                    }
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
     * Receives the pay-way choice: index 0 is balance, 1 Alipay, 2 WeChat. Statuses map like the
     * confirm popup: 8→10, 10→15, 27→30, 40→45. Status 30 always goes to balance with 30, whatever
     * the index. Example: index 2 in status 40 calls doWechatpayMoney(45).
     */
    public class onPayListener implements PayWayDialog.OnPayClick {
        @Override
        public void payforWay(int index) {

            LogUtil.e(TAG, "index: " + index + "|order_status:" + order_status);
            if (index == 0) {
                if (order_status == 8) {
                    doMoneyPay(10);
                } else if (order_status == 10) {
                    doMoneyPay(15);
                } else if (order_status == 27) {
                    doMoneyPay(30);
                } else if (order_status == 30) {
                    doMoneyPay(order_status);
                } else if (order_status == 40) {
                    doMoneyPay(45);

                }
            } else if (index == 1) {
                if (order_status == 8) {
                    doAlipay(10);
                } else if (order_status == 10) {
                    doAlipay(15);
                } else if (order_status == 27) {
                    doAlipay(30);
                } else if (order_status == 30) {
                    doMoneyPay(order_status);
                } else if (order_status == 40) {
                    doAlipay(45);

                }
            } else if (index == 2) {
                if (order_status == 8) {
                    doWechatpayMoney(10);
                } else if (order_status == 10) {
                    doWechatpayMoney(15);
                } else if (order_status == 27) {
                    doWechatpayMoney(30);
                } else if (order_status == 30) {
                    doMoneyPay(order_status);
                } else if (order_status == 40) {
                    doWechatpayMoney(45);

                }
            }

        }
    }


    /**
     * Alipay result callback for this activity: "9000" shows success, and "4000" or any other code
     * shows failure, both labelled as Alipay.
     */
    @Override
    public void returnPayResult(String resultCode) {
        switch (resultCode) {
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

    /**
     * Balance payment: sends the stored money with pay_method "balance". The success popup (type
     * 0) does not reload by itself; its confirm button does.
     */
    private void doMoneyPay(final int order_status) {

        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("driver_car_id", orderDetailBean.getData().getInfo().getDriver_car_id());
        stringObjectMap.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        stringObjectMap.put("order_num", order_number);
        stringObjectMap.put("status", order_status);
        stringObjectMap.put("money", money);
        stringObjectMap.put("pay_method", "balance");

        Observable observable = RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/").createBaseApi().modifyOrderType("modify", stringObjectMap)
                .map(new Function<PayBean, Object>() {
                    @Override
                    public PayBean apply(PayBean payBean) throws Exception {
                        return payBean;
                    }
                })

                //线程调度
                .compose(RetrofitClient.schedulersTransformer);

        observable.subscribe(new Observer<PayBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final PayBean payBean) {

                // On failure the server message is toasted and the error popup also opens with the
                // balance label.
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
     * Alipay payment: the server's response params are handed to MyALipayUtils. Its listener shows
     * success only for "9000".
     */
    private void doAlipay(int order_status) {

        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("order_num", order_number);
        stringObjectMap.put("status", order_status);
        stringObjectMap.put("driver_car_id", orderDetailBean.getData().getInfo().getDriver_car_id());
        stringObjectMap.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        stringObjectMap.put("money", money);
        stringObjectMap.put("pay_method", "alipay");

        Observable observable = RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/").createBaseApi().modifyOrderType("modify", stringObjectMap)
                .map(new Function<PayBean, Object>() {
                    @Override
                    public PayBean apply(PayBean payBean) throws Exception {
                        return payBean;
                    }
                })

                //线程调度
                .compose(RetrofitClient.schedulersTransformer);

        observable.subscribe(new Observer<PayBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final PayBean payBean) {

                if (payBean.getStatus_code() == 200) {
                    MyALipayUtils myALipayUtils = new MyALipayUtils();
                    myALipayUtils.new ALiPayBuilder()
                            .build()
                            .toALiPay(ChooseDriverSimpleActivity.this, payBean.getData().getParams(), new MyALipayUtils.PayResultListener() {
                                @Override
                                public void returnPayResult(String s) {
                                    LogUtil.e(TAG, "returnPayResult:" + s);
                                    if (s.equals("9000")) {
                                        showSuccessDialog(1);
                                    } else {
                                        showErrorDialog(1);
                                    }

                                }
                            });
                } else {
                    // A non-200 reply only logs and toasts the message; no error popup opens on
                    // this path.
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
     * WeChat payment: uses modifyOrderType1, whose response carries the WeChat order fields under
     * data.params.
     */
    private void doWechatpayMoney(int order_status) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("order_num", order_number);
        stringObjectMap.put("status", order_status);
        stringObjectMap.put("money", money);
        stringObjectMap.put("driver_car_id", orderDetailBean.getData().getInfo().getDriver_car_id());
        stringObjectMap.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        stringObjectMap.put("pay_method", "wechat");

        Observable observable = RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/").createBaseApi().modifyOrderType1("modify", stringObjectMap)
                .map(new Function<WechatPayBean, Object>() {
                    @Override
                    public WechatPayBean apply(WechatPayBean wechatPayBean) throws Exception {
                        return wechatPayBean;
                    }
                })

                //线程调度
                .compose(RetrofitClient.schedulersTransformer);

        observable.subscribe(new Observer<WechatPayBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final WechatPayBean payBean) {

                // On 200 the WeChat request is launched, and the success popup with the WeChat
                // label opens right away. This class has no WeChat result callback to wait for.
                if (payBean.getStatus_code() == 200) {
                    doWechatpay(payBean.getData().getParams());
                    showSuccessDialog(2);
                } else {
                    Log.i("aaaaaaaa", payBean.getMessage());
                    showErrorDialog(2);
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
     * Fills WXPayUtils' builder from the server params and calls toWXPayNotSign. The code then
     * also sends its own PayReq built from the same values through a fresh IWXAPI.
     */
    private void doWechatpay(WechatPayBean.Params params) {
        final WXPayUtils.WXPayBuilder payBuilder = new WXPayUtils.WXPayBuilder();
        payBuilder.setAppId(params.getAppid())
                .setPartnerId(params.getPartnerid())
                .setPrepayId(params.getPrepayid())
                .setPackageValue(params.getPackage1())
                .setSign(params.getSign())
                .setNonceStr(params.getNoncestr())
                .setTimeStamp(params.getTimestamp())
                .build()
                .toWXPayNotSign(ChooseDriverSimpleActivity.this, "YOUR_WECHAT_APP_ID");
        // The app id is registered with the WeChat API before sendReq on the background thread.
        iwxapi = WXAPIFactory.createWXAPI(ChooseDriverSimpleActivity.this, "YOUR_WECHAT_APP_ID", false);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        Runnable payNotSignRunnable = new Runnable() {  //在子线程中发起微信支付请求

            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = payBuilder.getAppId();
                req.partnerId = payBuilder.getPartnerId();
                req.prepayId = payBuilder.getPrepayId();
                req.packageValue = payBuilder.getPackageValue();
                req.nonceStr = payBuilder.getNonceStr();
                req.timeStamp = payBuilder.getTimeStamp();
                req.sign = payBuilder.getSign();
                Log.e("chx", "run: " + req.appId + req.nonceStr + req.sign);
                iwxapi.sendReq(req);
            }
        };

        // A plain, unmanaged thread sends the request; nothing joins or cancels it.
        Thread payThread = new Thread(payNotSignRunnable);
        payThread.start();
    }

    /**
     * Failure popup. Types 0, 1 and 2 label balance, Alipay and WeChat, and other values keep the
     * layout's default text. Cancel closes the popup and finishes the screen, while the other
     * button only closes it.
     */
    private void showErrorDialog(final int paytype) {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.pay_result_failure_dialog, null);

        final TextView cancel = contentView.findViewById(R.id.umeng_update_id_cancel);
        final TextView select = contentView.findViewById(R.id.umeng_update_id_ignore);
        final TextView tvOrdernumber = contentView.findViewById(R.id.ordernumber);
        final TextView tvPayway = contentView.findViewById(R.id.pay_way);
        final TextView tvPaymoney = contentView.findViewById(R.id.tv_money);
        if (paytype == 0) {
            tvPayway.setText("余额支付");
        } else if (paytype == 1) {
            tvPayway.setText("支付宝支付");
        } else if (paytype == 2) {
            tvPayway.setText("微信支付");
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                finish();
            }
        });
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
            }
        });

        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)//调整亮度
                .enableOutsideTouchableDissmiss(false)//点击外部不消失
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Success popup showing "￥" plus the last stored money. The same type codes apply. Cancel
     * finishes the screen, while the other button reloads the detail and posts refresh events 4
     * and 6.
     */
    private void showSuccessDialog(final int paytype) {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.pay_result_success_dialog, null);

        final TextView cancel = contentView.findViewById(R.id.umeng_update_id_cancel1);
        final TextView select = contentView.findViewById(R.id.umeng_update_id_ignore1);
        final TextView tvOrdernumber = contentView.findViewById(R.id.ordernumber);
        final TextView tvPayway = contentView.findViewById(R.id.pay_way);
        final TextView tvPaymoney = contentView.findViewById(R.id.tv_money);
        if (paytype == 0) {
            tvPayway.setText("余额支付");
        } else if (paytype == 1) {
            tvPayway.setText("支付宝支付");
        } else if (paytype == 2) {
            tvPayway.setText("微信支付");
        }
        tvPaymoney.setText("￥" + money);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                finish();
            }
        });
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                if (orderDetailPresenter != null) {
                    orderDetailPresenter.loadOrderDetail("detail", order_number);
                }
                EventBus.getDefault().post(new RefreshBean(4));
                EventBus.getDefault().post(new RefreshBean(6));
            }
        });

        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)//调整亮度
                .enableOutsideTouchableDissmiss(false)//点击外部不消失
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    //确认送达
    private void SureArrived(int status) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("order_num", order_number);
        stringObjectMap.put("status", status);

        Observable observable = RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/").createBaseApi().modifyOrder("modify", stringObjectMap)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                //线程调度
                .compose(RetrofitClient.schedulersTransformer);

        observable.subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult baseResult) {
                if (baseResult.getStatus_code() == 200) {
                    ToastUtils.showMessageShort(baseResult.getMessage());
                    if (orderDetailPresenter != null) {
                        orderDetailPresenter.loadOrderDetail("detail", order_number);
                    }
                } else {
                    ToastUtils.showMessageShort(baseResult.getMessage());
                    LogUtil.e(baseResult.getMessage());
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


    //将订单状态改为9
    private void ConfirmOrderWithStatus9() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("order_num", order_number);
        stringObjectMap.put("status", 9);

        Observable observable = RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/").createBaseApi().modifyOrder("modify", stringObjectMap)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })

                //线程调度
                .compose(RetrofitClient.schedulersTransformer);

        observable.subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult baseResult) {

                if (baseResult.getStatus_code() == 200) {
                    ToastUtils.showMessageShort(baseResult.getMessage());
                    if (orderDetailPresenter != null) {
                        orderDetailPresenter.loadOrderDetail("detail", order_number);
                    }
                } else {
                    ToastUtils.showMessageShort(baseResult.getMessage());
                    LogUtil.e(baseResult.getMessage());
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


    //以当前用户为司机，将订单状态改为14
    private void ConfirmOrderWithStatus14() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("order_num", order_number);
        // The default "" makes a missing login id take the empty branch below, so no request is
        // sent.
        String currentUserId = (String) SPUtil.get(this, "userid", "");
        if (TextUtils.isEmpty(currentUserId)) {
            ToastUtils.showMessageShort("无法获取用户信息");
            return;
        }
        stringObjectMap.put("driver_id", currentUserId);
        stringObjectMap.put("status", 14);

        Observable observable = RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/").createBaseApi().modifyOrder("modify", stringObjectMap)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })

                //线程调度
                .compose(RetrofitClient.schedulersTransformer);

        observable.subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult baseResult) {

                if (baseResult.getStatus_code() == 200) {
                    ToastUtils.showMessageShort(baseResult.getMessage());
                    if (orderDetailPresenter != null) {
                        orderDetailPresenter.loadOrderDetail("detail", order_number);
                    }
                } else {
                    ToastUtils.showMessageShort(baseResult.getMessage());
                    LogUtil.e(baseResult.getMessage());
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
     * Sends the supplied status for the supplied order number. Callers pass order_number, so the
     * reload after success uses the same order.
     */
    private void cancelOrder(String orderNum, int order_status) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("order_num", orderNum);
        stringObjectMap.put("status", order_status);

        LogUtil.e(TAG, orderNum);
        LogUtil.e(TAG, order_status + "|sta");
        Observable observable = RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/").createBaseApi().modifyOrder("modify", stringObjectMap)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })

                //线程调度
                .compose(RetrofitClient.schedulersTransformer);

        observable.subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final BaseResult baseResult) {

                if (baseResult.getStatus_code() == 200) {
                    ToastUtils.showMessageShort(baseResult.getMessage());
                    if (orderDetailPresenter != null) {
                        orderDetailPresenter.loadOrderDetail("detail", order_number);
                    }
                } else {
                    ToastUtils.showMessageShort(baseResult.getMessage());
                    LogUtil.e(baseResult.getMessage());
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
     * Sets up chat and phone icons for the other party. When the call flag is 0, both are hidden.
     * When getFromWherer() is 1, the contact is driver_info; for 2 and any other value it is
     * user_info. The id -1 and an empty mobile mark a missing contact.
     */
    private void dealWithConnect(OrderDetailBean bean) {
        if (bean == null) return;
        if (bean.getData() == null) return;
        OrderDetailBean.Data data = bean.getData();

        if (data.getCall() == 0) {
            ic_information.setVisibility(View.GONE);
            ic_phone_2.setVisibility(View.GONE);
        } else {
            int user_id = -1;
            String username = null;
            String mobile = "";
            if (AppApplication.getFromWherer() == 1) {
                OrderDetailBean.Driver_info driver_info = data.getDriver_info();
                if (driver_info != null) {
                    user_id = driver_info.getUser_id();
                    mobile = driver_info.getMobile();
                    username = driver_info.getName();
                }
            } else if (AppApplication.getFromWherer() == 2) {
                OrderDetailBean.User_info user_info = data.getUser_info();
                if (user_info != null) {
                    user_id = user_info.getId();
                    mobile = user_info.getMobile();
                    username = user_info.getName();
                }
            } else {
                OrderDetailBean.User_info user_info = data.getUser_info();
                if (user_info != null) {
                    user_id = user_info.getId();
                    mobile = user_info.getMobile();
                    username = user_info.getName();
                }
            }
            ic_information.setVisibility(View.VISIBLE);
            ic_phone_2.setVisibility(View.VISIBLE);
            //发起聊天
            final String finalUsername = username;
            // Final copies let the click listeners capture this load's values; a later load sets
            // new listeners.
            final int finalUser_id = user_id;
            ic_information.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalUser_id != -1) {
                        LogUtil.e(TAG, finalUser_id + "|" + name);
                        // Opens a private RongIM chat whose target id is the user id as text and
                        // whose title is the contact's name.
                        RongIM.getInstance().startConversation(ChooseDriverSimpleActivity.this, Conversation.ConversationType.PRIVATE, String.valueOf(finalUser_id), finalUsername);
                    } else {
                        ToastUtils.showMessageShort("无法聊天");
                    }
                }
            });
            //打电话
            final String finalMobile = mobile;
            ic_phone_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(finalMobile)) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + finalMobile));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        ToastUtils.showMessageShort("无法打电话");
                    }
                }
            });
        }
    }

    /**
     * Responses with any status code other than 200 are ignored, so the fields, buttons and views
     * keep their previous state.
     */
    @Override
    public void returnOrderDetailBean(OrderDetailBean orderDetailBean) {
        if (orderDetailBean.getStatus_code() == 200) {

            this.orderDetailBean = orderDetailBean;
            dealWithConnect(orderDetailBean);
            LogUtil.e(TAG, "order_type:" + order_type + GsonUtil.GsonString(orderDetailBean));
            // The header prefers user_info and falls back to driver_info; when neither exists, the
            // header block is hidden.
            if (orderDetailBean.getData().getUser_info() != null) {
                Glide.with(this)
                        .load(orderDetailBean.getData().getUser_info().getAvatar())
                        .centerCrop()
                        .transform(new GlideCircleTransform(ChooseDriverSimpleActivity.this))
                        .placeholder(R.drawable.def_header)
                        .into(ic_icon);
                tv_journey_name.setText(orderDetailBean.getData().getUser_info().getName());
                tv_biz_times.setText(orderDetailBean.getData().getUser_info().getBiz_times() + "次");
                String userid = (String) SPUtil.get(this, "userid", "");
                rl_first.setVisibility(View.VISIBLE);
                if (orderDetailBean.getData().getTrip() != null) {
                    // Meeting place and time come from the first trip entry only.
                    tv_gathersite.setText(orderDetailBean.getData().getTrip().get(0).getFrom());
                    tv_gathertitime.setText(orderDetailBean.getData().getTrip().get(0).getTravle_at());
                    rl_gather_time.setVisibility(View.VISIBLE);
                }

                // The business name is shown for every user type; types 2 and 3 also pick a
                // background, and other types keep the current one.
                tv_user_type.setText(orderDetailBean.getData().getUser_info().getBiz_name());
                if (orderDetailBean.getData().getUser_info().getUser_type() == 2) {
                    tv_user_type.setText(orderDetailBean.getData().getUser_info().getBiz_name());
                    tv_user_type.setBackgroundResource(R.drawable.bg_round_ff6dc7ed);
                } else if (orderDetailBean.getData().getUser_info().getUser_type() == 3) {
                    tv_user_type.setText(orderDetailBean.getData().getUser_info().getBiz_name());
                    tv_user_type.setBackgroundResource(R.drawable.bg_round_0fb9f7);
                }

                // The intent's userid is compared with the stored login id: a match labels the
                // header "司机", otherwise "乘客".
                if (!this.userid.equals(userid)) {
                    //乘客
                    tv_passenger.setText("乘客");
                } else {
                    //司机
                    tv_passenger.setText("司机");
                }
            } else if (orderDetailBean.getData().getDriver_info() != null) {
                Glide.with(this)
                        .load(orderDetailBean.getData().getDriver_info().getAvatar())
                        .centerCrop()
                        .transform(new GlideCircleTransform(ChooseDriverSimpleActivity.this))
                        .placeholder(R.drawable.def_header)
                        .into(ic_icon);
                tv_journey_name.setText(orderDetailBean.getData().getDriver_info().getName());
                tv_biz_times.setText(orderDetailBean.getData().getDriver_info().getBiz_times() + "次");
                String userid = (String) SPUtil.get(this, "userid", "");
                rl_first.setVisibility(View.VISIBLE);
                if (orderDetailBean.getData().getTrip() != null) {
                    tv_gathersite.setText(orderDetailBean.getData().getTrip().get(0).getFrom());
                    tv_gathertitime.setText(orderDetailBean.getData().getTrip().get(0).getTravle_at());
                    rl_gather_time.setVisibility(View.VISIBLE);
                }
                tv_user_type.setText(orderDetailBean.getData().getDriver_info().getBiz_name());
                if (orderDetailBean.getData().getDriver_info().getUser_type() == 2) {
                    tv_user_type.setText(orderDetailBean.getData().getDriver_info().getBiz_name());
                    tv_user_type.setBackgroundResource(R.drawable.bg_round_ff6dc7ed);
                } else if (orderDetailBean.getData().getDriver_info().getUser_type() == 3) {
                    tv_user_type.setText(orderDetailBean.getData().getDriver_info().getBiz_name());
                    tv_user_type.setBackgroundResource(R.drawable.bg_round_0fb9f7);
                }
                if (!this.userid.equals(userid)) {
                    //乘客
                    tv_passenger.setText("乘客");
                } else {
                    //司机
                    tv_passenger.setText("司机");
                }
            } else {
                rl_first.setVisibility(View.GONE);
            }

            if (orderDetailBean.getData().getInfo() != null) {
                // Overwrites the field so later clicks and payment mapping use the server's
                // current status rather than the launch extra.
                order_status = orderDetailBean.getData().getInfo().getOrder_status();
                tv_order_number.setText(orderDetailBean.getData().getInfo().getOrder_num());
                tv_seats.setText(orderDetailBean.getData().getInfo().getCar_seats() + "座");
                tv_cartext.setText(orderDetailBean.getData().getInfo().getCar_type());
                // Age 0 means no limit; otherwise the number is shown with a suffix, so 5 displays
                // "5年以下".
                if (orderDetailBean.getData().getInfo().getCar_age() == 0) {
                    tv_car_old.setText("不限年龄");
                } else {
                    tv_car_old.setText(orderDetailBean.getData().getInfo().getCar_age() + "年以下");
                }

                // Order types 1 and 2 get labels; other values leave the text unchanged.
                if (orderDetailBean.getData().getInfo().getOrder_type() == 1) {
                    tv_ordertype.setText("一口价");
                } else if (orderDetailBean.getData().getInfo().getOrder_type() == 2) {
                    tv_ordertype.setText("竞价单");
                }

                // need_invoice 1 shows the notice in red; any other value shows the negative text
                // in dark grey.
                if (orderDetailBean.getData().getInfo().getNeed_invoice() == 1) {
                    tv_invoice.setText("需要发票");
                    tv_invoice.setTextColor(Color.RED);
                } else {
                    tv_invoice.setText("不需要发票");
                    tv_invoice.setTextColor(Color.parseColor("#333333"));
                }
            }

            //车辆信息
            OrderDetailBean.Car_info car_info = orderDetailBean.getData().getCar_info();
            // Car block, with two photos, type name and plate, shown only when car_info is
            // present.
            if (car_info != null) {
                ll_car.setVisibility(View.VISIBLE);
                rl_car_type.setVisibility(View.VISIBLE);


                Glide.with(this).load(car_info.getCar_head_img()).centerCrop().placeholder(R.drawable.def_header)
                        .into(iv_neishi1);
                Glide.with(this).load(car_info.getCar_left_img()).centerCrop().placeholder(R.drawable.def_header)
                        .into(iv_xingshizheng1);
                rl_car_type.setVisibility(View.VISIBLE);
                tv_car_type1.setText(car_info.getCar_type_name());
                tv_car_number1.setText(car_info.getCar_number());

            }

            //根据状态操作设置按钮的文字及是否可点击
            List<OrderDetailBean.Right> rightList = orderDetailBean.getData().getStatus_operation().getRight();
            LogUtil.e(TAG, "按钮:" + GsonUtil.GsonString(rightList));
            // The first entry drives the right button; is_show 0 greys it and disables clicks. An
            // empty or null list leaves both buttons untouched.
            if (rightList != null && rightList.size() > 0) {
                OrderDetailBean.Right rightBean = rightList.get(0);
                int is_show = rightBean.getIs_show();
                String value = rightBean.getValue();
                mRightStatus = rightBean.getStatus();
                btn_offer.setVisibility(View.VISIBLE);
                btn_offer.setText(value);
                btn_offer.setClickable(true);
                if (rightBean.getIs_show() == 0) {
                    btn_offer.setBackgroundColor(Color.parseColor("#FFD3D3D3"));
                    btn_offer.setClickable(false);
                }
                // Only a list of exactly two entries feeds the left button from its second entry;
                // any other size hides it.
                if (rightList.size() == 2) {
                    //第二项对应左侧按钮
                    OrderDetailBean.Right rightBean1 = rightList.get(0);
                    OrderDetailBean.Right rightBean2 = rightList.get(1);

                    int is_show2 = rightBean2.getIs_show();
                    String value2 = rightBean2.getValue();
                    mLeftStatus = rightBean2.getStatus();
                    btn_left.setVisibility(View.VISIBLE);
                    btn_left.setText(value2);
                    btn_left.setClickable(true);

                    if (is_show2 == 0) {
                        btn_left.setBackgroundColor(Color.parseColor("#FFD3D3D3"));
                        btn_left.setClickable(false);
                    }
                } else {
                    btn_left.setVisibility(View.GONE);
                }
            }

            if (orderDetailBean.getData().getInfo() != null) {
                // Runs after the car type was written, so simple_content is what stays visible in
                // tv_cartext.
                tv_cartext.setText(orderDetailBean.getData().getInfo().getSimple_content());
            }
            // Replaces the server's order number shown above with the number from the launching
            // intent.
            tv_order_number.setText(order_number);


            //展示投标信息
            if (orderDetailBean.getData().getBidding_info() != null) {

                // Shows at most the first three bids, with a marker icon on the first row. For one
                // bid, rows 2 and 3 become INVISIBLE, keeping their space; for two, row 3 does.
                // Bids past the third are not shown.
                if (orderDetailBean.getData().getBidding_info().size() != 0) {
                    ll_baojia.setVisibility(View.VISIBLE);
                    rl_second.setVisibility(View.VISIBLE);
                    if (orderDetailBean.getData().getBidding_info().size() == 1) {
                        ll_1.setVisibility(View.VISIBLE);
                        tv_user_1.setText(orderDetailBean.getData().getBidding_info().get(0).getName());
                        tv_user_money1.setText(orderDetailBean.getData().getBidding_info().get(0).getMoney() + "元");
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_lingxian);
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set to its minimum size first; without them the icon would be
                        // zero-sized.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_user_1.setCompoundDrawables(null, null, drawable, null);

                        ll_2.setVisibility(View.INVISIBLE);
                        ll_3.setVisibility(View.INVISIBLE);

                    }
                    if (orderDetailBean.getData().getBidding_info().size() == 2) {
                        ll_1.setVisibility(View.VISIBLE);
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_lingxian);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_user_1.setCompoundDrawables(null, null, drawable, null);
                        tv_user_1.setText(orderDetailBean.getData().getBidding_info().get(0).getName());
                        tv_user_money1.setText(orderDetailBean.getData().getBidding_info().get(0).getMoney() + "元");
                        ll_2.setVisibility(View.VISIBLE);
                        tv_user_2.setText(orderDetailBean.getData().getBidding_info().get(1).getName());
                        tv_user_money2.setText(orderDetailBean.getData().getBidding_info().get(1).getMoney() + "元");
                        ll_3.setVisibility(View.INVISIBLE);

                    }
                    if (orderDetailBean.getData().getBidding_info().size() >= 3) {
                        ll_1.setVisibility(View.VISIBLE);
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_lingxian);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_user_1.setCompoundDrawables(null, null, drawable, null);
                        tv_user_1.setText(orderDetailBean.getData().getBidding_info().get(0).getName());
                        tv_user_money1.setText(orderDetailBean.getData().getBidding_info().get(0).getMoney() + "元");
                        ll_2.setVisibility(View.VISIBLE);
                        tv_user_2.setText(orderDetailBean.getData().getBidding_info().get(1).getName());
                        tv_user_money2.setText(orderDetailBean.getData().getBidding_info().get(1).getMoney() + "元");
                        ll_3.setVisibility(View.VISIBLE);
                        tv_user_3.setText(orderDetailBean.getData().getBidding_info().get(2).getName());
                        tv_user_money3.setText(orderDetailBean.getData().getBidding_info().get(2).getMoney() + "元");
                    }
                } else {
                    ll_baojia.setVisibility(View.GONE);
                    rl_second.setVisibility(View.GONE);
                }
            } else {
                ll_baojia.setVisibility(View.GONE);
                rl_second.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by the base activity, which holds every view bound above.
        return R.layout.activity_ordersimpledatails_jinjia;
    }
}
