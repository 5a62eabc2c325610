package cn.pelveno.baocar.ui.operation.price.simple;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.CarBean;
import cn.pelveno.baocar.bean.CarListBean;
import cn.pelveno.baocar.bean.OrderDetailBean;
import cn.pelveno.baocar.bean.PayBean;
import cn.pelveno.baocar.bean.PayMoney;
import cn.pelveno.baocar.bean.WechatPayBean;
import cn.pelveno.baocar.car.presenter.impl.CarPresenterImpl;
import cn.pelveno.baocar.car.view.CarView;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.database.greendao.CarBeanDao;
import cn.pelveno.baocar.database.greendao.EntityManager;
import cn.pelveno.baocar.eventbus.eventbean.RefreshBean;
import cn.pelveno.baocar.orderdetail.presenter.impl.OrderDetailPresenterImpl;
import cn.pelveno.baocar.orderdetail.view.OrderDetailView;
import cn.pelveno.baocar.pay.MyALipayUtils;
import cn.pelveno.baocar.pay.WXPayUtils;
import cn.pelveno.baocar.sendorder.BiddingActivity;
import cn.pelveno.baocar.sendorder.FixedPriceActivity;
import cn.pelveno.baocar.ui.RewardActivity;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.LoginManager;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.pelveno.baocar.view.PayWayDialog;
import cn.pelveno.baocar.widget.ChooseCarTypeDialog;
import cn.pelveno.baocar.widget.CommentDialog;
import cn.pelveno.baocar.widget.CustomDialog;
import cn.pelveno.baocar.widget.CustomPopWindow;
import cn.pelveno.baocar.widget.GlideCircleTransform;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/***
 * 简单版本生成订单之后当前订单的详情展示，展示规则有某些状态改变而改变
 */
public class OneSimpleDetailsActivity extends BaseActivity implements CarView, OrderDetailView, View.OnClickListener {
    /**
     * Log tag; it is also the fragment tag for the car choice dialog and the source value passed
     * to gotoCarDetalisActivity from the tv_more click.
     */
    private static final String TAG = "OneSimpleDetailsActivity";
    /**
     * Base address handed, together with the application context, to RetrofitClient.getInstance by
     * every request this screen sends.
     */
    private static final String BASE_URL = "https://api.fleetapp.example/";
    @BindView(R.id.tv_journey_name)
    TextView tv_journey_name;
    @BindView(R.id.tv_ordertype)
    TextView tv_ordertype;
    @BindView(R.id.tv_passenger)
    TextView tv_passenger;
    @BindView(R.id.tv_biz_times)
    TextView tv_biz_times;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    @BindView(R.id.tv_seats)
    TextView tv_seats;
    @BindView(R.id.tv_car_old)
    TextView tv_car_old;
    @BindView(R.id.tv_car_usetime)
    TextView tv_car_usetime;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;
    /**
     * Arrow next to the invoice text; updateView shows it only when need_invoice is 1 and hides it
     * for any other value.
     */
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.tv_more)
    TextView tv_more;
    /**
     * Receives the order's simple_content text on each load.
     */
    @BindView(R.id.tv_cartext)
    TextView tv_cartext;
    @BindView(R.id.ic_icon)
    ImageView ic_icon;
    /**
     * Shows the counterpart's biz_name; updateView picks one of two round backgrounds for
     * user_type 2 or 3 and leaves the background unchanged for any other type.
     */
    @BindView(R.id.tv_titile)
    TextView tv_titile;
    /**
     * Tapping this row runs showInvoiceJudge, which decides from the user side, the title and the
     * call flag whether the invoice title may be shown.
     */
    @BindView(R.id.ll_con_invoice)
    LinearLayout ll_con_invoice;
    /**
     * Header block for the counterpart; visible when the detail carries user_info or driver_info,
     * gone when it carries neither.
     */
    @BindView(R.id.rl_first)
    RelativeLayout rl_first;
    /**
     * Chat icon; dealWithConnect shows it and ic_phone_2 only when the detail's call flag is not
     * 0, and hides both when it is 0.
     */
    @BindView(R.id.ic_information)
    ImageView ic_information;
    @BindView(R.id.ic_phone_2)
    ImageView ic_phone_2;
    /**
     * Pay-way row; updateView makes it visible when pay_type is 2 and never hides it again, so it
     * stays visible on later loads of the same screen.
     */
    @BindView(R.id.rl_pay_way)
    RelativeLayout rl_pay_way;
    @BindView(R.id.tv_pay_way)
    TextView tv_pay_way;
    /**
     * Business contact fields inside ll_people, filled only when call is 1 and the business
     * contact mobile is non-empty.
     */
    @BindView(R.id.tv_connect_mobile)
    TextView tv_connect_mobile;
    @BindView(R.id.tv_connect_name1)
    TextView tv_connect_name1;
    /**
     * Opens the dialer with the business contact mobile read from the loaded detail.
     */
    @BindView(R.id.ic_phone_connect)
    ImageView ic_phone_connect;

    /**
     * Car section; updateView shows it, together with rl_car_type, only when the detail carries
     * car_info.
     */
    @BindView(R.id.ll_car)
    LinearLayout ll_car;
    @BindView(R.id.ll_people)
    LinearLayout ll_people;
    @BindView(R.id.rl_car_type)
    RelativeLayout rl_car_type;
    @BindView(R.id.iv_neishi1)
    ImageView iv_neishi1;
    @BindView(R.id.iv_xingshizheng1)
    ImageView iv_xingshizheng1;
    @BindView(R.id.tv_car_type1)
    TextView tv_car_type1;
    @BindView(R.id.tv_car_number1)
    TextView tv_car_number1;
    /**
     * Right-hand action button, driven by entry 0 of status_operation.right; that entry's status
     * code is stored in mRightStatus and decides what a tap does.
     */
    @BindView(R.id.btn_offer)
    StateButton btn_offer;
    /**
     * Left-hand action button, driven by entry 1 of status_operation.right and shown only when
     * that list has exactly two entries.
     */
    @BindView(R.id.btn_left)
    StateButton btn_left;

    /**
     * Returned by getLoadingTargetView as the view the base activity uses for its loading state.
     */
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Car list presenter; a new instance is created and attached each time a car list is
     * requested, and its answer arrives in returnCarList.
     */
    private CarPresenterImpl mCarPresenterImpl;
    /**
     * Created once in initPresenter; every later reload checks it for null before asking for the
     * detail again.
     */
    private OrderDetailPresenterImpl orderDetailPresenter;
    /**
     * Last detail answered with status_code 200; null until then, and a reply with any other code
     * leaves the previous value in place.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * Order number from the launch intent; onNewIntent may replace it, and updateView overwrites
     * it with the server's order_num on each load.
     */
    private String order_number;
    /**
     * Intent-supplied type, defaulting to 2001, not the server's order type. It selects onClick
     * branches (2, 3, 2001), opens the compensation popups after a load (25, 20), forces a reload
     * in onNewIntent (111), and is set to 0 by UpdateAllView, orderModify and
     * cancelIndemnifyMoney.
     */
    private int order_type;
    /**
     * Read only from the launch intent (default 0) and never refreshed from the server, so every
     * branch that tests it keeps seeing the value the screen was opened with.
     */
    private int order_status;
    /**
     * Id from the launch intent; compared with the id stored under "userid" in SPUtil to label the
     * counterpart and to choose between the status 28 and status 29 cancellations.
     */
    private String userid;
    /**
     * Name from the launch intent; only passed on to the car choice dialog.
     */
    private String name;
    /**
     * Single slot for whichever popup was built last; each popup builder overwrites it, the
     * popups' buttons dismiss whatever it holds at click time, and dispatchTouchEvent drops
     * touches on this screen while it is showing.
     */
    private CustomPopWindow customPopWindow;
    /**
     * Invoice title from the last loaded detail; showInvoiceTitle displays it and showInvoiceJudge
     * skips passengers when it is empty.
     */
    private String invoice_title;
    /**
     * One dialog instance reused for every car choice; showChooseCarTypeDialog replaces its
     * arguments before each show.
     */
    ChooseCarTypeDialog chooseCarTypeDialog;
    /**
     * This and simpleOrComplex stay -1 until a detail with info is loaded; toModifyOrder refuses
     * to open an editor while either is -1. simpleOrComplex receives the server's order_type and
     * is compared with 1 and 2.
     */
    private int order_method = -1;
    private int simpleOrComplex = -1;
    /**
     * Status code of the right button's entry, -1 before the first load; onClick, onPayListener,
     * getPayNumber and the amount queries branch on it or send it.
     */
    private int mRightStatus = -1;
    /**
     * Saved as a ConstantState so updateView can build a fresh drawable from it on each load and
     * undo the grey colour set when is_show is 0; a null background saves null.
     */
    private Drawable.ConstantState mOfferBgState;//右侧按钮原始背景
    /**
     * is_show of the right entry; the 10004 action only runs when it is 1.
     */
    private int mRightIsShow = -1;
    private String mLeftValue;
    /**
     * is_show, then status, of the left entry; both are updated only when the button list has two
     * entries, so a load with one entry keeps the earlier values while btn_left is hidden.
     */
    private int mLeftIsShow = -1;
    private int mLeftStatus = -1;
    private IWXAPI iwxapi;
    /**
     * -10 is the value used when the intent carries no payResult extra; onNewIntent tests for 5,
     * -2 and -10 and chooses a dialog or a new query from it.
     */
    private int payResult = -10;// 微信支付结果
    /**
     * Amount string shared between calls: set by the payMoney queries and the price popup, sent by
     * the payment requests and PostData, and shown by both result dialogs.
     */
    private String money;

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e("sssssssssss");
    }

    /**
     * Handles an intent delivered to the running screen. Example: payResult 5 keeps the current
     * order and shows the success dialog with the WeChat label; -2 shows the failure dialog with
     * that label; no extra leaves payResult at -10, takes the new order number and type, and
     * starts the driver amount query, which needs orderDetailBean loaded.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The default -10 marks an intent without a payment result; it is read before the order
        // fields because it decides whether they are replaced.
        payResult = intent.getIntExtra("payResult", -10);
        // A result of 5 or -2 refers to the order already on screen, so only other intents replace
        // order_number and order_type (default 2001).
        if (payResult != 5 && payResult != -2) {
            order_number = intent.getStringExtra("order_number");
            order_type = intent.getIntExtra("order_type", 2001);
        }
        // Type 111 reloads the detail and sets payResult to 0, which matches none of the three
        // branches below, so no dialog or query follows.
        if (order_type == 111) {
            payResult = 0;
            orderDetailPresenter.loadOrderDetail("detail", order_number);
        }
        if (payResult == 5) {
            showSuccessDialog(2);
        } else if (payResult == -2) {
            showErrorDialog(2);
        } else if (payResult == -10) {
            // Reached only for an intent without a payment result and a type other than 111; it
            // uses the current right code, so a detail must already be loaded.
            getPayNumberForDriverConfirm();
        }
    }

    /**
     * Asks payMoney for the amount of the current right-button status, with the driver id from the
     * loaded detail. A non-"0" amount opens driverconfirmPopWindow, whose confirm leads to
     * getPayNumber and the pay-way dialog; "0" skips payment and calls a guazhang request
     * directly. Example: "150" with mRightStatus 27 opens the popup; "0" with 27 calls guazhang()
     * with the local car record.
     */
    private void getPayNumberForDriverConfirm() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        params.put("order_num", order_number);
        params.put("status", mRightStatus);
        RetrofitClient.getInstance(AppApplication.getAppContext(), BASE_URL).createBaseApi()
                .queryPayMoney("payMoney", params)
                .map(new Function<PayMoney, Object>() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull PayMoney baseBean) throws Exception {
                        return baseBean;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayMoney>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull PayMoney value) {
                        // Stored in the field, not a local, because the pay dialogs, the payment
                        // requests and the result dialogs read it later.
                        money = value.getData().getMoney();
                        // Exact string comparison: "0" skips payment, while "0.00" or "0.0" count
                        // as an amount and open the confirmation popup.
                        if (!money.equals("0")) {
                            driverconfirmPopWindow();
                        } else {
                            // Status 27 uses the variant that takes driver and car from the local
                            // car record; every other status sends its own code with ids from the
                            // loaded detail.
                            if (mRightStatus == 27) {
                                guazhang();
                            } else {
                                guazhang(mRightStatus);
                            }

                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // String.valueOf turns a null message into the text "null" instead of
                        // throwing, so the toast still appears when the error has no message.
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * The parameter hides the field of the same name. The request sends it as the status, and it
     * is passed on to the passenger popup or to guazhang.
     */
    private void getPayNumberForPassengerConfirm(int mRightStatus) {
        // onClick only calls this with 30, when the left code is 28; the query is otherwise the
        // same as the driver one.
        HashMap<String, Object> params = new HashMap<>();
        params.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        params.put("order_num", order_number);
        params.put("status", mRightStatus);
        RetrofitClient.getInstance(AppApplication.getAppContext(), BASE_URL).createBaseApi()
                .queryPayMoney("payMoney", params)
                .map(new Function<PayMoney, Object>() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull PayMoney baseBean) throws Exception {
                        return baseBean;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayMoney>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull PayMoney value) {
                        money = value.getData().getMoney();
                        // Same amount test as the driver flow; a non-"0" amount opens
                        // passengerconfirmPopWindow, whose confirm re-queries through getPayNumber
                        // with this status.
                        if (!money.equals("0")) {
                            passengerconfirmPopWindow(mRightStatus);

                        } else {
                            // Since the only caller passes 30, the 27 branch is not reached from
                            // that path and guazhang(30) runs for a zero amount.
                            if (mRightStatus == 27) {
                                guazhang();
                            } else {
                                guazhang(mRightStatus);
                            }

                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Reads the intent, starts the detail load, and for a type 2001 order in status 1 also
     * requests the car list at once. Example: extras order_type 2001 and order_status 1 start both
     * requests, so the car choice dialog can open without a tap; with no extras the defaults 2001
     * and 0 start the detail load alone.
     */
    @Override
    public void initPresenter() {
        toggleShowLoading(true, "");
        order_number = getIntent().getStringExtra("order_number");
        order_type = getIntent().getIntExtra("order_type", 2001);
        order_status = getIntent().getIntExtra("order_status", 0);
        // Created here once; showChooseCarTypeDialog reuses this instance for every later car
        // choice.
        chooseCarTypeDialog = new ChooseCarTypeDialog();
        //获取订单详情
        orderDetailPresenter = new OrderDetailPresenterImpl();
        orderDetailPresenter.attachView(this);
        orderDetailPresenter.loadOrderDetail("detail", order_number);
        // Both operands are plain comparisons, so the non-short-circuit & gives the same result as
        // && here.
        boolean isSimplePassenger = ((order_type == 2001) & (order_status == 1));//显示下面立即接单
        if (isSimplePassenger) {
            mCarPresenterImpl = new CarPresenterImpl();
            mCarPresenterImpl.attachView(this);
            mCarPresenterImpl.requestCarList("myList", order_number);
        } else if (((order_type == 3) || (order_type == 2)) &&
                (order_status == 1)) {

            // The remaining branches only log; for types 2 and 3 the available actions come from
            // the buttons updateView builds once the detail arrives.
            LogUtil.e(TAG, "是行业用户或者司机，此时需要查看订单详情");

        } else if (((order_type == 3) || (order_type == 2)) &&
                (order_status == -1)) {
            LogUtil.e(TAG, "订单已取消，可能是重新发布");
        } else if (((order_type == 3) || (order_type == 2)) &&
                (order_status == 28)) {
            LogUtil.e(TAG, "28 => '司机已接单,乘客取消',");
        }
        LogUtil.e(TAG, "order_type:" + order_type + "|order_status:" + order_status);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Popup opened after a load while the intent-driven order_type is 25. It shows biz_pay_margin
     * and sends one of four codes, chosen by which party info the detail carries: cancel sends 24
     * (user_info) or 21 (driver_info) through indemnifyMoney, select sends 23 or 22 through
     * cancelIndemnifyMoney. With neither party present both buttons only dismiss.
     */
    private void showCancelPopwindowForType25(int order_type) {
        View view = LayoutInflater.from(this).inflate(R.layout.popview_confirm1, null);
        // 处理popWindow 显示内容
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_select = view.findViewById(R.id.tv_select);
        TextView paymoney = view.findViewById(R.id.paymoney);
        paymoney.setText(orderDetailBean.getData().getInfo().getBiz_pay_margin() + "元");
        // 创建并显示popWindow
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                // user_info is tested first, so a detail carrying both parties always sends the
                // user_info code.
                if (orderDetailBean.getData().getUser_info() != null) {
                    indemnifyMoney(24);
                } else if (orderDetailBean.getData().getDriver_info() != null) {
                    indemnifyMoney(21);
                }
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                if (orderDetailBean.getData().getUser_info() != null) {
                    cancelIndemnifyMoney(23);
                } else if (orderDetailBean.getData().getDriver_info() != null) {
                    cancelIndemnifyMoney(22);
                }

            }
        });
        // The popup is stored in customPopWindow before any click can happen, which is the
        // reference the handlers above dismiss; outside taps do not close it and the background
        // dims to 0.7.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)//显示的布局，还可以通过设置一个View
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setOutsideTouchable(false) //是否PopupWindow 以外触摸dissmiss
                .enableOutsideTouchableDissmiss(false)
                //显示大小
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置显示的大小，不设置就默认包裹内容
                .create()  //创建PopupWindow
                .showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);


    }

    @Override
    protected View getLoadingTargetView() {
        return nestedScrollView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ordersimpledatails;
    }

    /**
     * Sets the title, reads userid and name from the intent, wires the click listeners, and saves
     * btn_offer's original background before updateView can grey it.
     */
    @Override
    public void initView() {
        getTv_title().setText("订单详情");
        userid = getIntent().getStringExtra("userid");
        name = getIntent().getStringExtra("name");
        btn_left.setOnClickListener(this);
        btn_offer.setOnClickListener(this);
        // Must run before the first updateView; a background captured after greying would be
        // restored as grey on every later load.
        mOfferBgState = btn_offer.getBackground() != null ? btn_offer.getBackground().getConstantState() : null;
        tv_more.setOnClickListener(this);
        ll_con_invoice.setOnClickListener(this);
        ic_phone_connect.setOnClickListener(this);
    }

    /**
     * Dispatches on the clicked view. For both buttons the branches are tried in order and the
     * first match wins, so a status pair listed early hides later branches. Several branches read
     * orderDetailBean or the intent-only fields order_type and order_status rather than the button
     * codes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                // Left 12 with right 15: after confirmation the left code itself is sent as the
                // new status through cancelOrder(String, int).
                if (mLeftStatus == 12 && mRightStatus == 15) {
                    AlertDialog alertDialog = new AlertDialog.Builder(this)
                            .setTitle("温馨提示")
                            .setMessage("确定取消订单吗")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrder(order_number, mLeftStatus);

                                }
                            }).setNegativeButton("取消", null).create();
                    alertDialog.show();
                } else if ((order_type == 3 || order_type == 2) && order_status == 1) {
                    // Reached for intent types 2 and 3 opened in status 1; because UpdateAllView
                    // sets order_type to 0, this branch stops matching after the first refresh.
                    AlertDialog alertDialog = new AlertDialog.Builder(this)
                            .setTitle("温馨提示")
                            .setMessage("确定取消订单吗")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrder();

                                }
                            }).setNegativeButton("取消", null).create();
                    alertDialog.show();

                } else if (mLeftStatus == 25) {//司机支付退款金额给乘客
                    showCompensationPopwindow(25);
                } else if ((orderDetailBean.getData().getInfo().getOrder_status() == 20) && (mLeftStatus == 22)) {

                    // Reads the server's order_status from the loaded detail: when it is 20 and
                    // the left code is 22, the code is sent through orderModify, which reloads and
                    // posts two refresh events.
                    ToastUtils.showMessageShort("要赔偿");
                    orderModify(mLeftStatus);

                } else if (mLeftStatus == 20) {//赔偿给乘客
                    showCompensationPopwindow(20);
                } else if (mLeftStatus == 10007 && mRightStatus == 40) {//点击修改价格
                    showPopWindow();
                } else if (mLeftStatus == 29 && mRightStatus == 10001) {//等待确认的时候点击取消
                    AlertDialog alertDialog = new AlertDialog.Builder(this)
                            .setTitle("温馨提示")
                            .setMessage("确定取消订单吗")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrderWithStatus29();

                                }
                            }).setNegativeButton("取消", null).create();
                    alertDialog.show();
                } else if (mLeftStatus == 10008) {  //点击打赏司机
                    LogUtil.e(TAG, "mLeftfasdfjas;ld");
                    LogUtil.e(TAG, "mLeftValue:" + mLeftStatus);
                    // The reward screen opens only when the left entry's is_show is 1, receiving
                    // the order number; any other value shows a toast instead.
                    if (mLeftIsShow == 1) {
                        Intent intent = new Intent(this, RewardActivity.class);
                        intent.putExtra("order_num", order_number);
                        startActivity(intent);
                    } else {
                        ToastUtils.showMessageShort("您已打赏过该订单!");
                    }
                } else if (order_status == 27) {
                    // Falls back to the intent's order_status 27. The intent userid is compared
                    // with the stored one: equal sends status 28, different sends 29, and an empty
                    // stored id asks the user to log in again without sending anything.
                    String user_id = (String) SPUtil.get(this, "userid", "");
                    if (TextUtils.isEmpty(user_id)) {
                        ToastUtils.showMessageShort("请重新登陆");
                        return;
                    }
                    if (userid.equals(user_id)) {
                        AlertDialog alertDialog = new AlertDialog.Builder(this)
                                .setTitle("温馨提示")
                                .setMessage("确定取消订单吗")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        cancelOrderWithStatus28();

                                    }
                                }).setNegativeButton("取消", null).create();
                        alertDialog.show();
                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(this)
                                .setTitle("温馨提示")
                                .setMessage("确定取消订单吗")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        cancelOrderWithStatus29();

                                    }
                                }).setNegativeButton("取消", null).create();
                        alertDialog.show();
                    }
                }
                break;
            case R.id.btn_offer:
                // Right code 27: accounts whose user type is 3 are refused; others get a fresh car
                // list request, and returnCarList opens the car choice dialog.
                if (mRightStatus == 27) {
                    int user_type = LoginManager.getInstance().getUserType(this);
                    if (user_type == 3) {
                        ToastUtils.showMessageLong("行业用户不能接单");
                        return;
                    }
                    mCarPresenterImpl = new CarPresenterImpl();
                    mCarPresenterImpl.attachView(this);
                    mCarPresenterImpl.requestCarList("myList", order_number);
                } else if (mRightStatus == 45) {//点击支付尾款
                    //弹框确认支付类型
                    getPayNumber(mRightStatus);

                } else if (mLeftStatus == 10007 && mRightStatus == 40) {//点击报价
                    PostData();
                } else if (mLeftStatus == 28 && mRightStatus == 30) {
                    getPayNumberForPassengerConfirm(mRightStatus);
                } else if (mLeftStatus == 20 && mRightStatus == 35) {//处理事故
                    sendData(35);

                } else if (mRightStatus == 5) {  //点击取消订单
                    AlertDialog alertDialog = new AlertDialog.Builder(this)
                            .setTitle("温馨提示")
                            .setMessage("确定取消订单吗")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrder();

                                }
                            }).setNegativeButton("取消", null).create();
                    alertDialog.show();
                } else if (mRightStatus == 10005) {  //点击修改
                    toModifyOrder(order_number, order_method, simpleOrComplex);
                } else if (((order_type == 3) || (order_type == 2)) && (order_status == 5)) {
                    UIHelperIntent.gotoMainActivity(this, 4);

                } else if (order_type == 2001 && order_status == 1) {
                    ToastUtils.showMessageShort("重新接单");
                    mCarPresenterImpl = new CarPresenterImpl();
                    mCarPresenterImpl.attachView(this);
                    mCarPresenterImpl.requestCarList("myList", order_number);
                } else if (mRightStatus == 10002) {//评价界面 乘客评价
                    CommentDialog commentDialog = new CommentDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("order_num", order_number);
                    // The comment type follows AppApplication.getFromWherer(): 1 gives "1", 2
                    // gives "2", and any other value leaves the type key out of the arguments.
                    if (AppApplication.getFromWherer() == 1) {
                        bundle.putString("type", "1");
                    } else if (AppApplication.getFromWherer() == 2) {
                        bundle.putString("type", "2");
                    }
                    commentDialog.setArguments(bundle);
                    commentDialog.show(getSupportFragmentManager(), "CommentDialog");
                } else if (10003 == mRightStatus) {//车辆评价
                    CommentDialog commentDialog = new CommentDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("order_num", order_number);
                    // Same rule for the vehicle comment, with "3" for 1 and "4" for 2.
                    if (AppApplication.getFromWherer() == 1) {
                        bundle.putString("type", "3");
                    } else if (AppApplication.getFromWherer() == 2) {
                        bundle.putString("type", "4");
                    }
                    commentDialog.setArguments(bundle);
                    commentDialog.show(getSupportFragmentManager(), "commentDialog");
                } else if ((orderDetailBean.getData().getInfo().getOrder_status() == 20) && (mRightStatus == 21)) { //接收赔偿
                    orderModify(mRightStatus);

                } else if (mRightStatus == 10004 && mRightIsShow == 1) {
                    UIHelperIntent.gotoMainActivity(this, 4);
                }
                break;

            case R.id.ll_con_invoice:
                //点击后以dialog的形式弹出

                showInvoiceJudge();
                break;
            case R.id.ic_phone_connect:
                //连接业务方拨打电话
                // 系统拨号界面 跳转
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderDetailBean.getData().getInfo().getBiz_contact_mobile()));
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call; the number comes from the loaded detail, so this needs a completed
                // load.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.tv_more:
                // Unlike most handlers here, this one checks each level of the detail before
                // opening the car details for driver_car_id.
                if (orderDetailBean != null && orderDetailBean.getData() != null && orderDetailBean.getData().getInfo() != null) {
                    UIHelperIntent.gotoCarDetalisActivity(this, orderDetailBean.getData().getInfo().getDriver_car_id(), TAG);
                }
                break;

        }
    }


    /**
     * Opens the order editor matching the order's kind. Each argument is checked first, with a
     * toast for an empty number or a -1 value. Example: simpleOrComplex 2 and orderMethod 3 start
     * BiddingActivity with order_num and order_method 3; simpleOrComplex 1 starts
     * FixedPriceActivity; any other value starts nothing.
     */
    private void toModifyOrder(String orderNum, int orderMethod, int simpleOrComplex) {
        if (TextUtils.isEmpty(orderNum)) {
            ToastUtils.showMessageShort("订单编号为空");
            return;
        }
        if (orderMethod == -1) {
            ToastUtils.showMessageShort("order_method参数错误");
            return;
        }
        if (simpleOrComplex == -1) {
            ToastUtils.showMessageShort("simpleOrComplex参数错误");
            return;
        }
        if (simpleOrComplex == 1) {
            Intent intent = new Intent(this, FixedPriceActivity.class);
            intent.putExtra("order_num", orderNum);
            intent.putExtra("order_method", orderMethod);
            startActivity(intent);

        } else if (simpleOrComplex == 2) {
            Intent intent = new Intent(this, BiddingActivity.class);
            intent.putExtra("order_num", orderNum);
            intent.putExtra("order_method", orderMethod);
            startActivity(intent);
        }
    }


    /**
     * When getFromWherer() is 1 the title dialog opens unconditionally, even with an empty title.
     * Otherwise an empty title does nothing, a missing detail or a call flag of 0 shows a toast,
     * and only a loaded detail with a non-zero call shows the title.
     */
    private void showInvoiceJudge() {
        if (AppApplication.getFromWherer() == 1) {//司机
            showInvoiceTitle();
        } else {//乘客
            if (!TextUtils.isEmpty(invoice_title)) {
                if (orderDetailBean == null || orderDetailBean.getData() == null) {
                    ToastUtils.showMessageShort("用户未确定司机，无法查看发票抬头");
                    return;
                }
                if (orderDetailBean.getData().getCall() == 0) {
                    ToastUtils.showMessageShort("用户未确定司机，无法查看发票抬头");
                    return;
                } else {
                    showInvoiceTitle();
                }
            }

        }


    }


    /**
     * Shows invoice_title in a centered CustomDialog. The local btn_offer is the dialog's own
     * button and hides the field of the same name; its only job is to close the dialog.
     */
    private void showInvoiceTitle() {
        final View view = View.inflate(this, R.layout.pop_invoice_header, null);
        final CustomDialog customDialog = new CustomDialog(this, view, Gravity.CENTER);
        TextView tv_invoice = view.findViewById(R.id.et_invoice);
        tv_invoice.setText(invoice_title);
        Button btn_offer = view.findViewById(R.id.btn_offer);
        btn_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismissDialog();
            }
        });
        customDialog.show();
    }

    /**
     * Parameters hide the fields of the same name. Sends the given status to modify; onClick
     * passes the left code 12. Both outcomes toast the server's message, and only status_code 200
     * refreshes through UpdateAllView.
     */
    private void cancelOrder(String order_number, int mLeftStatus) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_num", order_number);
        params.put("status", mLeftStatus);
        LogUtil.e(TAG, order_number);
        LogUtil.e(TAG, mLeftStatus + "|sta");
        RetrofitClient.getInstance(AppApplication.getAppContext(), BASE_URL).createBaseApi()
                .modifyOrder("modify", params)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull BaseResult baseBean) throws Exception {
                        return baseBean;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResult value) {
                        // 200 is the only success value tested; any other code is logged as well
                        // as shown, and the screen is not reloaded.
                        if (value.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(value.getMessage());
                            //刷新UI
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(value.getMessage());
                            LogUtil.e(value.getMessage());

                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends status 40 to modify when the right code is 40 and the left is 10007. The money sent is
     * whatever the field last held, from a payMoney query or the price popup; success refreshes
     * through UpdateAllView before the toast.
     */
    private void PostData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_num", order_number);
        params.put("status", 40);
        // money must be a numeric string, because it goes through Double.parseDouble. For
        // example, "300" or "12.5" is sent, while "0" or "-5" leave the money key out. An empty
        // or null money sends status 40 alone.
        if (!TextUtils.isEmpty(money) && Double.parseDouble(money) != 0) {
            if (Double.parseDouble(money) > 0) {
                params.put("money", money);
            }
        }
        RetrofitClient.getInstance(AppApplication.getAppContext(), BASE_URL).createBaseApi()
                .modifyOrder("modify", params)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull BaseResult baseBean) throws Exception {
                        return baseBean;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResult value) {
                        if (value.getStatus_code() == 200) {
                            UpdateAllView();
                            ToastUtils.showMessageShort(value.getMessage());
                        } else {
                            ToastUtils.showMessageShort(value.getMessage());
                            LogUtil.e(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Price entry dialog for the 10007/40 state. Confirm closes the dialog, stores the trimmed
     * text in money, and sends it with status 40 through PostDatawithMoney; cancel only closes the
     * dialog.
     */
    private void showPopWindow() {
        final View view = LayoutInflater.from(this).inflate(R.layout.pop_notify_price, null);
        final CustomDialog customDialog = new CustomDialog(this, view, Gravity.CENTER);
        //处理popWindow 显示内容
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        final EditText editText = view.findViewById(R.id.et_all_price);
        editText.setFocusable(true);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismissDialog();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismissDialog();
                // Written to the field before the empty check, so an empty entry leaves money as
                // the empty string. Example: "  300 " becomes "300" and is sent.
                money = editText.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.showMessageLong("价格不能为空");
                    return;
                }
                PostDatawithMoney(40, money);

            }
        });
        customDialog.show();

    }


    /**
     * The parameter hides the order_status field. The left button calls this with 25 or 20: 20
     * shows driver_pay_margin, 25 shows biz_pay_margin, and any other value keeps the layout's
     * text. Confirm sends the same code through sendData; cancel only dismisses.
     */
    private void showCompensationPopwindow(int order_status) {
        View view = LayoutInflater.from(this).inflate(R.layout.popview_confirm2, null);
        // 处理popWindow 显示内容
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_select = view.findViewById(R.id.tv_select);
        TextView paymoney = view.findViewById(R.id.paymoney);
        if (order_status == 20) {
            paymoney.setText(orderDetailBean.getData().getInfo().getDriver_pay_margin() + "元");
        } else if (order_status == 25) {
            paymoney.setText(orderDetailBean.getData().getInfo().getBiz_pay_margin() + "元");
        }

        // 创建并显示popWindow
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                sendData(order_status);


            }
        });
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)//显示的布局，还可以通过设置一个View
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setOutsideTouchable(false) //是否PopupWindow 以外触摸dissmiss
                .enableOutsideTouchableDissmiss(false)
                //显示大小
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置显示的大小，不设置就默认包裹内容
                .create()  //创建PopupWindow
                .showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);


    }

    /**
     * Sends the given compensation status; reached from the type 25 and type 20 popups with 24, 21
     * or 22. Success refreshes through UpdateAllView; failure toasts and logs the message.
     */
    private void indemnifyMoney(int status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_num", order_number);
        params.put("status", status);
        RetrofitClient.getInstance(AppApplication.getAppContext(), BASE_URL).createBaseApi()
                .modifyOrder("modify", params)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull BaseResult baseBean) throws Exception {
                        return baseBean;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResult value) {
                        if (value.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(value.getMessage());
                            //刷新UI
                            UpdateAllView();

                        } else {
                            ToastUtils.showMessageShort(value.getMessage());
                            LogUtil.e(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Like indemnifyMoney, but after any reply, success or not, it sets order_type to 0 and
     * reloads, so the type 25 or 20 popup does not reopen.
     */
    private void cancelIndemnifyMoney(int status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_num", order_number);
        params.put("status", status);
        RetrofitClient.getInstance(AppApplication.getAppContext(), BASE_URL).createBaseApi()
                .modifyOrder("modify", params)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull BaseResult baseBean) throws Exception {
                        return baseBean;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResult value) {
                        if (value.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(value.getMessage());
                            //刷新UI
                            UpdateAllView();

                        } else {
                            ToastUtils.showMessageShort(value.getMessage());
                            LogUtil.e(value.getMessage());
                        }
                        // On success UpdateAllView has already requested a reload, so this second
                        // request means two detail loads for one reply.
                        order_type = 0;
                        if (orderDetailPresenter != null) {
                            orderDetailPresenter.loadOrderDetail("detail", order_number);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends a bare status code with the order number; used for the confirmed compensation (20 or
     * 25) and for the 35 action when the left code is 20.
     */
    private void sendData(int status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_num", order_number);
        params.put("status", status);
        RetrofitClient.getInstance(AppApplication.getAppContext(), BASE_URL).createBaseApi()
                .modifyOrder("modify", params)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull BaseResult baseBean) throws Exception {
                        return baseBean;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResult value) {
                        if (value.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(value.getMessage());
                            //刷新UI
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(value.getMessage());
                            LogUtil.e(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends status 5; used after confirmation for intent types 2 and 3 in status 1 and for right
     * code 5.
     */
    private void cancelOrder() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_num", order_number);
        params.put("status", 5);
        RetrofitClient.getInstance(AppApplication.getAppContext(), BASE_URL).createBaseApi()
                .modifyOrder("modify", params)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull BaseResult baseBean) throws Exception {
                        return baseBean;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResult value) {
                        if (value.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(value.getMessage());
                            //刷新UI
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(value.getMessage());
                            LogUtil.e(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends status 28; chosen in the order_status 27 branch when the intent userid matches the
     * stored one.
     */
    private void cancelOrderWithStatus28() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_num", order_number);
        params.put("status", 28);
        RetrofitClient.getInstance(AppApplication.getAppContext(), BASE_URL).createBaseApi()
                .modifyOrder("modify", params)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull BaseResult baseBean) throws Exception {
                        return baseBean;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResult value) {
                        if (value.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(value.getMessage());
                            //刷新UI
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(value.getMessage());
                            LogUtil.e(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends status 29; used for left 29 with right 10001 and, in the order_status 27 branch, for a
     * userid that does not match.
     */
    private void cancelOrderWithStatus29() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_num", order_number);
        params.put("status", 29);
        RetrofitClient.getInstance(AppApplication.getAppContext(), BASE_URL).createBaseApi()
                .modifyOrder("modify", params)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull BaseResult baseBean) throws Exception {
                        return baseBean;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResult value) {
                        if (value.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(value.getMessage());
                            //刷新UI
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(value.getMessage());
                            LogUtil.e(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * On success it reloads the detail, sets order_type to 0 and posts RefreshBean 4 and 6, two
     * events fewer than UpdateAllView, which also posts 0 and 1; failure only toasts and logs.
     */
    private void orderModify(int status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_num", order_number);
        params.put("status", status);
        RetrofitClient.getInstance(AppApplication.getAppContext(), BASE_URL).createBaseApi()
                .modifyOrder("modify", params)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull BaseResult baseBean) throws Exception {
                        return baseBean;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResult value) {
                        if (value.getStatus_code() == 200) {
                            //刷新UI
                            ToastUtils.showMessageShort(value.getMessage());
                            if (orderDetailPresenter != null) {
                                orderDetailPresenter.loadOrderDetail("detail", order_number);
                            }
                            // Cleared so a later reload does not reopen the type 25 or 20 popup.
                            order_type = 0;
                            EventBus.getDefault().post(new RefreshBean(4));
                            EventBus.getDefault().post(new RefreshBean(6));
                        } else {
                            ToastUtils.showMessageShort(value.getMessage());
                            LogUtil.e(value.getMessage());

                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /***
     * 处理详情返回的消息，并根据状态值动态改变UI
     */
    private void dealWithConnect(OrderDetailBean orderDetailBean) {
        // Nothing is changed when the bean or its data is null, so the icons keep their earlier
        // state and listeners.
        if (orderDetailBean != null && orderDetailBean.getData() != null) {
            OrderDetailBean.Data data = orderDetailBean.getData();
            // call 0 hides both contact icons; any other value shows them with handlers for the
            // counterpart.
            int call = data.getCall();
            if (call == 0) {
                ic_information.setVisibility(View.GONE);
                ic_phone_2.setVisibility(View.GONE);
            } else {
                int user_id = -1;
                String mobile = "";
                String username = null;
                // getFromWherer() 1 takes the counterpart from driver_info and its user_id; 2 and
                // every other value take user_info and its id. Example: value 2 with user_info id
                // 57 opens a private chat with target "57".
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
                // Copied into final locals so the listeners keep this load's values; each load
                // replaces both listeners. A missing party leaves -1 and "", so the taps only show
                // a toast.
                final int finalUser_id = user_id;
                final String finalUsername = username;
                ic_information.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalUser_id != -1) {
                            RongIM.getInstance().startConversation(OneSimpleDetailsActivity.this, Conversation.ConversationType.PRIVATE, String.valueOf(finalUser_id), finalUsername);
                        } else {
                            ToastUtils.showMessageShort("无法聊天");
                        }

                    }
                });
                final String finalMobile = mobile;
                ic_phone_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(finalMobile)) {
                            // 系统拨号界面 跳转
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
    }

    //获取订单详情
    @Override
    public void returnOrderDetailBean(OrderDetailBean orderDetailBean) {
        // Called by the detail presenter with each reply. The whole bean is logged as JSON;
        // status_code 200 stores it and redraws, 400 toasts the message, and other codes are
        // ignored.
        LogUtil.e(TAG, GsonUtil.GsonString(orderDetailBean));
        if (orderDetailBean.getStatus_code() == 200) {
            this.orderDetailBean = orderDetailBean;
            // dealWithConnect runs before updateView; both read the same bean and the popup check
            // below needs the field already set.
            dealWithConnect(orderDetailBean);
            updateView(orderDetailBean);
            // This order_type is the field taken from the launch intent or onNewIntent, not the
            // server's value. A value of 25 or 20 opens a confirmation popup after each successful
            // load. UpdateAllView, orderModify and cancelIndemnifyMoney set the field to 0 so the
            // popup does not come back on the next reload.
            if (order_type == 25) {
                showCancelPopwindowForType25(order_type);
            } else if (order_type == 20) {
                showCancelPopwindowForType20(order_type);
            }
        } else if (orderDetailBean.getStatus_code() == 400) {
            ToastUtils.showMessageShort(orderDetailBean.getMessage());
        }
    }

    /**
     * Uses the same layout and amount as showCancelPopwindowForType25, but with fixed values.
     * Cancel sends 22 through indemnifyMoney and select sends 21 through cancelIndemnifyMoney,
     * whichever party info is present.
     */
    private void showCancelPopwindowForType20(int order_type) {
        View view = LayoutInflater.from(this).inflate(R.layout.popview_confirm1, null);
        // 处理popWindow 显示内容
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_select = view.findViewById(R.id.tv_select);
        TextView paymoney = view.findViewById(R.id.paymoney);
        paymoney.setText(orderDetailBean.getData().getInfo().getBiz_pay_margin() + "元");
        // 创建并显示popWindow
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                indemnifyMoney(22);
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                cancelIndemnifyMoney(21);
            }
        });
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)//显示的布局，还可以通过设置一个View
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setOutsideTouchable(false) //是否PopupWindow 以外触摸dissmiss
                .enableOutsideTouchableDissmiss(false)
                //显示大小
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置显示的大小，不设置就默认包裹内容
                .create()  //创建PopupWindow
                .showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Redraws the screen from one detail: counterpart header, order info, the two action buttons,
     * car and contact. It dereferences getData() and getStatus_operation() without checks, so it
     * relies on a 200 reply carrying both. user_info takes priority over driver_info for the
     * header.
     */
    private void updateView(OrderDetailBean orderDetailBean) {
        OrderDetailBean.User_info user_info = orderDetailBean.getData().getUser_info();
        if (user_info != null) {
            tv_journey_name.setText(user_info.getName());
            tv_biz_times.setText("下单" + user_info.getBiz_times() + "次");
            // Loads the avatar into a SimpleTarget and sets the drawable by hand, so ic_icon only
            // changes once the circle-cropped image is ready.
            Glide.with(this).load(orderDetailBean.getData().getUser_info().getAvatar())
                    .centerCrop()
                    .transform(new GlideCircleTransform(this))
                    .placeholder(R.drawable.def_header)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            ic_icon.setImageDrawable(glideDrawable);
                        }
                    });
            if (orderDetailBean.getData().getUser_info().getUser_type() == 2) {
                tv_titile.setText(orderDetailBean.getData().getUser_info().getBiz_name());
                tv_titile.setBackgroundResource(R.drawable.bg_round_ff6dc7ed);
            } else if (orderDetailBean.getData().getUser_info().getUser_type() == 3) {
                tv_titile.setText(orderDetailBean.getData().getUser_info().getBiz_name());
                tv_titile.setBackgroundResource(R.drawable.bg_round_0fb9f7);
            }
            // TextUtils.equals tolerates a null intent userid. Example: stored "12" and intent
            // "12" label the header 司机 (driver); any other pair gives 乘客 (passenger).
            if (!TextUtils.equals(userid, (String) SPUtil.get(this, "userid", ""))) {
                tv_passenger.setText("乘客");
            } else {
                tv_passenger.setText("司机");
            }
            rl_first.setVisibility(View.VISIBLE);
        } else if (orderDetailBean.getData().getDriver_info() != null) {
            Glide.with(this).load(orderDetailBean.getData().getDriver_info().getAvatar())
                    .centerCrop()
                    .transform(new GlideCircleTransform(this))
                    .placeholder(R.drawable.def_header)
                    .into(ic_icon);
            tv_journey_name.setText(orderDetailBean.getData().getDriver_info().getName());
            tv_biz_times.setText("服务" + orderDetailBean.getData().getDriver_info().getBiz_times() + "次");
            String user_id = (String) SPUtil.get(this, "userid", "");
            rl_first.setVisibility(View.VISIBLE);
            // The text is set before the type check, so types other than 2 and 3 still show
            // biz_name but keep the earlier background.
            tv_titile.setText(orderDetailBean.getData().getDriver_info().getBiz_name());
            if (orderDetailBean.getData().getDriver_info().getUser_type() == 2) {
                tv_titile.setText(orderDetailBean.getData().getDriver_info().getBiz_name());
                tv_titile.setBackgroundResource(R.drawable.bg_round_ff6dc7ed);
            } else if (orderDetailBean.getData().getDriver_info().getUser_type() == 3) {
                tv_titile.setText(orderDetailBean.getData().getDriver_info().getBiz_name());
                tv_titile.setBackgroundResource(R.drawable.bg_round_0fb9f7);
            }
            // Same labelling rule as the user_info branch, comparing the intent userid with the
            // stored id read above.
            if (!userid.equals(user_id)) {//乘客
                tv_passenger.setText("乘客");
            } else {//司机
                tv_passenger.setText("司机");
            }
        } else {
            rl_first.setVisibility(View.GONE);
        }
        // Info updates the editor parameters used by toModifyOrder and overwrites order_number
        // with the server's value.
        OrderDetailBean.Info info = orderDetailBean.getData().getInfo();
        if (info != null) {
            order_method = info.getOrder_method();
            simpleOrComplex = info.getOrder_type();
            order_number = info.getOrder_num();
            // This local order_type is the server's value and hides the field; the intent-driven
            // field is untouched here, while simpleOrComplex receives the same server value.
            int order_type = info.getOrder_type();
            String money = info.getMoney();
            String car_seats = info.getCar_seats();
            int car_age = info.getCar_age();
            int need_invoice = info.getNeed_invoice();
            String travle_at = info.getTravle_at();
            String simple_content = info.getSimple_content();
            tv_order_number.setText(order_number);
            LogUtil.e(TAG, "updateView(OrderDetailBean data)" + order_type);
            // 1 labels the order 一口价 (fixed price); every other value labels it 竞价 (bidding).
            if (1 == order_type)
                tv_ordertype.setText("一口价");
            else tv_ordertype.setText("竞价");
            tv_order_price.setText(money + "元");
            // Commas become dashes: "5,7" shows as "5-7座".
            tv_seats.setText(car_seats.replace(",", "-") + "座");
            // 0 shows no age limit; any other value is shown with 年, e.g. 3 becomes "3年".
            if (car_age == 0) {
                tv_car_old.setText("不限年限");
            } else {
                tv_car_old.setText(car_age + "年");
            }
            tv_car_usetime.setText(travle_at);
            // 1 marks the invoice in red and shows the arrow; any other value uses grey #333333
            // and hides it.
            if (need_invoice == 1) {
                tv_invoice.setText("需要发票");
                tv_invoice.setTextColor(Color.RED);
                iv_more.setVisibility(View.VISIBLE);
            } else {
                tv_invoice.setText("不需要发票");
                iv_more.setVisibility(View.GONE);
                tv_invoice.setTextColor(Color.parseColor("#333333"));
            }
            // Only pay_type 2 touches the row, labelling it 挂账 and showing it.
            if (orderDetailBean.getData().getInfo().getPay_type() == 2) {
                tv_pay_way.setText("挂账");
                rl_pay_way.setVisibility(View.VISIBLE);
            }
            invoice_title = orderDetailBean.getData().getInfo().getInvoice_title();
            tv_cartext.setText(simple_content);
        }
        //解析返回的按钮
        List<OrderDetailBean.Right> right = orderDetailBean.getData().getStatus_operation().getRight();
        LogUtil.e(TAG, "按钮:" + GsonUtil.GsonString(right));
        // Entry 0 of status_operation.right drives btn_offer and entry 1 drives btn_left. A null
        // or empty list leaves both buttons and the stored codes as they were.
        if (right != null && right.size() > 0) {
            OrderDetailBean.Right offerRight = right.get(0);
            mRightIsShow = offerRight.getIs_show();
            String value = offerRight.getValue();
            mRightStatus = offerRight.getStatus();
            btn_offer.setVisibility(View.VISIBLE);
            btn_offer.setText(value);
            // Each load first restores the saved background and clickability, then greys the
            // button with #FFD3D3D3 and disables it when is_show is 0, so a button the server
            // enables again looks normal.
            btn_offer.setBackgroundDrawable(mOfferBgState != null ? mOfferBgState.newDrawable() : null);
            btn_offer.setClickable(true);
            int offerIsShow = offerRight.getIs_show();
            if (offerIsShow == 0) {
                btn_offer.setBackgroundColor(Color.parseColor("#FFD3D3D3"));
                btn_offer.setClickable(false);
            }
            // Only a list of exactly two shows btn_left; one entry or three and more hide it, and
            // entries after the second are never read.
            if (right.size() == 2) {
                OrderDetailBean.Right right_01 = right.get(0);
                OrderDetailBean.Right leftRight = right.get(1);
                int leftIsShow = leftRight.getIs_show();
                String leftValue = leftRight.getValue();
                mLeftValue = leftRight.getValue();
                mLeftIsShow = leftRight.getIs_show();
                mLeftStatus = leftRight.getStatus();

                btn_left.setVisibility(View.VISIBLE);
                btn_left.setText(leftValue);
                btn_left.setClickable(true);
                // right_01 is the same entry as offerRight, so this repeats the is_show check
                // above.
                int isshow = right_01.getIs_show();
                if (isshow == 0) {
                    btn_offer.setBackgroundColor(Color.parseColor("#FFD3D3D3"));
                    btn_offer.setClickable(false);
                }
                if (leftIsShow == 0) {
                    btn_left.setBackgroundColor(Color.parseColor("#FFD3D3D3"));
                    btn_left.setClickable(false);
                }
            } else {
                btn_left.setVisibility(View.GONE);
            }
        }
        // Car images and texts are filled only when car_info is present; without it the car views
        // keep their current visibility.
        OrderDetailBean.Car_info car_info = orderDetailBean.getData().getCar_info();
        if (car_info != null) {
            ll_car.setVisibility(View.VISIBLE);
            rl_car_type.setVisibility(View.VISIBLE);
            OrderDetailBean.User_info user_info1 = orderDetailBean.getData().getUser_info();
            if (user_info1 != null) {
                String avatar = user_info1.getAvatar();
            }
            Glide.with(this).load(car_info.getCar_head_img())
                    .centerCrop()
                    .placeholder(R.drawable.bg_round_f9f9f9)
                    .into(iv_neishi1);
            Glide.with(this).load(car_info.getCar_left_img())
                    .centerCrop()
                    .placeholder(R.drawable.bg_round_f9f9f9)
                    .into(iv_xingshizheng1);
            rl_car_type.setVisibility(View.VISIBLE);
            tv_car_type1.setText(car_info.getCar_type_name());
            tv_car_number1.setText(car_info.getCar_number());
        }
        // The business contact block shows only when call is 1 and the mobile is non-empty;
        // otherwise ll_people keeps its current visibility.
        if (orderDetailBean.getData().getCall() == 1) {
            String biz_contact_mobile = orderDetailBean.getData().getInfo().getBiz_contact_mobile();
            if (!TextUtils.isEmpty(biz_contact_mobile)) {
                ll_people.setVisibility(View.VISIBLE);
                tv_connect_mobile.setText(biz_contact_mobile);
                tv_connect_name1.setText(orderDetailBean.getData().getInfo().getBiz_contact_name());
            }
        }
    }

    @Override
    public void showError(String errorInfo) {
        super.showError(errorInfo);
    }

    @Override
    public void showException(String errorInfo) {
        super.showException(errorInfo);
    }

    @Override
    public void showNetError() {
        super.showNetError();
    }

    @Override
    public void showLoading(String title) {
        super.showLoading(title);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Opens the car choice dialog when the reply has status_code 200 and a non-empty list. An
     * empty list toasts; a null list does nothing; other codes toast the code and message joined,
     * e.g. 403 and "denied" give "403denied".
     */
    @Override
    public void returnCarList(CarListBean carListBean) {

        if (carListBean.getStatus_code() == 200) {
            if (carListBean != null && carListBean.getData().getList() != null) {

                if (carListBean.getData().getList().size() > 0) {
                    LogUtil.e(TAG, GsonUtil.GsonString(carListBean));
                    // LoadingDialog is closed only on this path, right before the dialog opens.
                    LoadingDialog.cancelDialogForLoading();
                    showChooseCarTypeDialog(carListBean);
                } else {
                    ToastUtils.showMessageShort("您还没有符合该订单的车辆");
                }
            }
        } else {
            ToastUtils.showMessageShort(carListBean.getStatus_code() + carListBean.getMessage());
        }
    }

    /**
     * Hands the order number, the intent userid and name, the intent-driven order_type and the
     * reply's data to the reused dialog, then shows it under TAG.
     */
    private void showChooseCarTypeDialog(CarListBean carListBean) {
        Bundle bundle = new Bundle();
        bundle.putString("order_number", order_number);
        bundle.putString("userid", userid);
        bundle.putString("name", name);
        bundle.putInt("order_type", order_type);
        bundle.putSerializable("data", carListBean.getData());
        chooseCarTypeDialog.setArguments(bundle);
        chooseCarTypeDialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Receives the pay way picked in PayWayDialog. With right code 27 the no-argument variants
     * run, taking driver and car from the local car record and sending status 27; any other code
     * runs the variants that send that code with ids from the loaded detail. Values other than 0,
     * 1 and 2 do nothing.
     */
    public class onPayListener implements PayWayDialog.OnPayClick{

        @Override
        public void payforWay(int pay) {//0 余额  1支付宝 2 微信
            if (pay == 0) {
                if (mRightStatus == 27){
                    doMoneyPay();
                }else {
                    doMoneyPay(mRightStatus);
                }

            } else if (pay == 1) {
                if (mRightStatus == 27){
                    doAlipay();
                }else {
                    doAlipay(mRightStatus);
                }

            } else if (pay == 2) {
                if (mRightStatus == 27){
                    doWechatpay();
                }else {
                    doWechatpayMoney(mRightStatus);
                }

            }
        }
    }

    /**
     * Confirmation shown when the driver flow has a non-zero amount. Confirm calls getPayNumber(),
     * which queries the balance for status 27 and opens the pay-way dialog; cancel only dismisses.
     */
    public void driverconfirmPopWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popview_confirm_driver, null);
        // 处理popWindow 显示内容
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_select = view.findViewById(R.id.tv_select);
        // 创建并显示popWindow
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();

            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                getPayNumber();
            }
        });
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)//显示的布局，还可以通过设置一个View
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .enableOutsideTouchableDissmiss(false)
                //显示大小
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置显示的大小，不设置就默认包裹内容
                .create()  //创建PopupWindow
                .showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);


    }

    /**
     * Passenger variant: the status is captured for the confirm button, which re-queries the
     * amount through getPayNumber(status); cancel only dismisses.
     */
    public void passengerconfirmPopWindow(final int mRightStatus) {
        View view = LayoutInflater.from(this).inflate(R.layout.popview_confirm_passenger, null);
        // 处理popWindow 显示内容
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_select = view.findViewById(R.id.tv_select);
        // 创建并显示popWindow
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();

            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                getPayNumber(mRightStatus);
            }
        });
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)//显示的布局，还可以通过设置一个View
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .enableOutsideTouchableDissmiss(false)
                //显示大小
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置显示的大小，不设置就默认包裹内容
                .create()  //创建PopupWindow
                .showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);


    }

    /**
     * Opens the pay-way dialog wired to onPayListener, then sets the amount and wallet balance
     * texts on it.
     */
    private void initPayDialog(String money2, String banlance) {
        PayWayDialog payWayDialog = new PayWayDialog(OneSimpleDetailsActivity.this, R.style.recharge_pay_dialog, true, new onPayListener());
        payWayDialog.show();
        payWayDialog.setRechargeNum(money2);
        payWayDialog.setPay_wallet_money(banlance);
    }

    /**
     * Queries payMoney with status 27 and uses only the balance from the reply; the amount shown
     * comes from the money field, which the earlier getPayNumberForDriverConfirm query filled.
     */
    private void getPayNumber() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_num", order_number);
        params.put("status", 27);
        RetrofitClient.getInstance(AppApplication.getAppContext(), BASE_URL).createBaseApi()
                .queryPayMoney("payMoney", params)
                .map(new Function<PayMoney, Object>() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull PayMoney baseBean) throws Exception {
                        return baseBean;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayMoney>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull PayMoney value) {

                        initPayDialog(money, value.getData().getBalance());
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    /**
     * Completes status 27 with money 0 and no pay method; success refreshes through UpdateAllView
     * without any result dialog.
     */
    private void guazhang() {
        HashMap<String, Object> kv = new HashMap<>();
        //请求参数
        CarBean unique = EntityManager.getInstance().getCarBeanDao().queryBuilder().where(CarBeanDao.Properties.Content_id.eq(0)).unique();
        // Driver and car come from the local car record whose Content_id is 0; when no record
        // matches, the request is sent without them. greenDAO's unique() throws when more than one
        // record matches.
        if (unique != null) {
            kv.put("driver_car_id", unique.getCarid());
            kv.put("driver_id", unique.getUser_id());
        }
        kv.put("order_num", order_number);
        kv.put("status", 27);
        kv.put("money", 0);


        RetrofitClient.getInstance(AppApplication.getAppContext(), BASE_URL).createBaseApi()
                .modifyOrderType("modify", kv)
                .map(new Function<PayBean, Object>() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull PayBean baseBean) throws Exception {
                        return baseBean;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull PayBean value) {
                        if (value.getStatus_code() == 200) {
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Balance payment for status 27, built like guazhang() but with the money field and pay_method
     * balance. 200 opens the success dialog with the balance label; any other code opens the
     * failure dialog.
     */
    private void doMoneyPay() {
        HashMap<String, Object> kv = new HashMap<>();
        //请求参数
        CarBean unique = EntityManager.getInstance().getCarBeanDao().queryBuilder().where(CarBeanDao.Properties.Content_id.eq(0)).unique();
        if (unique != null) {
            kv.put("driver_car_id", unique.getCarid());
            kv.put("driver_id", unique.getUser_id());
        }
        kv.put("order_num", order_number);
        kv.put("status", 27);
        kv.put("money", money);
        kv.put("pay_method", "balance");


        RetrofitClient.getInstance(AppApplication.getAppContext(), BASE_URL).createBaseApi()
                .modifyOrderType("modify", kv)
                .map(new Function<PayBean, Object>() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull PayBean baseBean) throws Exception {
                        return baseBean;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull PayBean value) {
                        if (value.getStatus_code() == 200) {

                            ToastUtils.showMessageShort("支付成功");
                            showSuccessDialog(0);
                        } else {
                            showErrorDialog(0);
                            ToastUtils.showMessageShort(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Alipay for status 27: a 200 reply supplies the parameters passed to MyALipayUtils, and the
     * SDK's answer later picks the dialog. A non-200 reply only toasts.
     */
    private void doAlipay() {
        HashMap<String, Object> kv = new HashMap<>();
        //请求参数
        kv.put("order_num", order_number);
        kv.put("status", 27);
        kv.put("money", money);
        CarBean unique = EntityManager.getInstance().getCarBeanDao().queryBuilder().where(CarBeanDao.Properties.Content_id.eq(0)).unique();
        if (unique != null) {
            kv.put("driver_car_id", unique.getCarid());
            kv.put("driver_id", unique.getUser_id());
        }
        kv.put("pay_method", "alipay");
        RetrofitClient.getInstance(AppApplication.getAppContext(), BASE_URL).createBaseApi()
                .modifyOrderType("modify", kv)
                .map(new Function<PayBean, Object>() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull PayBean baseBean) throws Exception {
                        return baseBean;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull PayBean value) {
                        if (value.getStatus_code() == 200) {
                            MyALipayUtils myALipayUtils = new MyALipayUtils();
                            myALipayUtils.new ALiPayBuilder().build().toALiPay(OneSimpleDetailsActivity.this, value.getData().getParams(), new MyALipayUtils.PayResultListener() {
                                @Override
                                public void returnPayResult(String resultStatus) {
                                    // Only the result string "9000" opens the success dialog;
                                    // every other string opens the failure dialog, both with the
                                    // Alipay label.
                                    if (resultStatus.equals("9000")) {
                                        showSuccessDialog(1);
                                    } else {
                                        showErrorDialog(1);
                                    }
                                }
                            });

                        } else {
                            //zhifufail
                            ToastUtils.showMessageShort(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * WeChat pay for status 27 through modifyOrderType1, whose reply carries the fields for the
     * WeChat request. No result dialog opens here; the WeChat-labelled dialogs come only from
     * onNewIntent with payResult 5 or -2.
     */
    private void doWechatpay() {
        HashMap<String, Object> kv = new HashMap<>();
        //请求参数
        kv.put("order_num", order_number);
        kv.put("status", 27);
        kv.put("money", money);
        CarBean unique = EntityManager.getInstance().getCarBeanDao().queryBuilder().where(CarBeanDao.Properties.Content_id.eq(0)).unique();
        if (unique != null) {
            kv.put("driver_car_id", unique.getCarid());
            kv.put("driver_id", unique.getUser_id());
        }
        kv.put("pay_method", "wechat");
        RetrofitClient.getInstance(AppApplication.getAppContext(), BASE_URL).createBaseApi()
                .modifyOrderType1("modify", kv)
                .map(new Function<WechatPayBean, Object>() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull WechatPayBean baseBean) throws Exception {
                        return baseBean;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<WechatPayBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull WechatPayBean value) {
                        if (value.getStatus_code() == 200) {
                            Log.i("WXEntryActivity2222", "code = " + value.getData().getParams());
                            doWechatpay(value.getData().getParams());

                        } else {
                            //zhifufail
                            Log.i("aaaaaaaa", value.getMessage());
                            ToastUtils.showMessageShort(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the WeChat pay request from the server's appid, partner id, prepay id, package,
     * nonce, timestamp and sign, and sends it through toWXPayNotSign, so the signature comes from
     * the server reply.
     */
    private void doWechatpay(WechatPayBean.Params params) {
        new WXPayUtils.WXPayBuilder()
                .setAppId(params.getAppid())
                .setPartnerId(params.getPartnerid())
                .setPrepayId(params.getPrepayid())
                .setPackageValue(params.getPackage1())
                .setSign(params.getSign())
                .setNonceStr(params.getNoncestr())
                .setTimeStamp(params.getTimestamp())
                .build()
                .toWXPayNotSign(this, "YOUR_WECHAT_APP_ID");
    }

    /**
     * pay picks the label: 0 for balance, 1 for Alipay, 2 for WeChat. Any other value leaves the
     * layout's text. Cancel goes to main tab 0 and closes this screen. Retry calls
     * getPayNumberForDriverConfirm, which needs a loaded detail. The local order_number view hides
     * the field of the same name.
     */
    private void showErrorDialog(int pay) {
        View view = LayoutInflater.from(this).inflate(R.layout.pay_result_failure_dialog, null);
        // 处理popWindow 显示内容
        TextView tv_cancel = view.findViewById(R.id.umeng_update_id_cancel);
        TextView tv_select = view.findViewById(R.id.umeng_update_id_ignore);
        TextView order_number = view.findViewById(R.id.ordernumber);
        TextView pay_way = view.findViewById(R.id.pay_way);
        TextView tv_money = view.findViewById(R.id.tv_money);
        // The order number is copied from the on-screen text, and the amount below is the money
        // field as it stands when the dialog opens.
        order_number.setText(tv_order_number.getText().toString());

        if (pay == 0) {
            pay_way.setText("余额支付");
        } else if (pay == 1) {
            pay_way.setText("支付宝支付");
        } else if (pay == 2) {
            pay_way.setText("微信支付");
        }
        tv_money.setText("¥" + money);


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                // Leaving through cancel opens main tab 0 and finishes this screen without
                // reloading the order.
                UIHelperIntent.gotoMainActivity(OneSimpleDetailsActivity.this, 0);
                finish();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                // Retry restarts from the driver amount query with the current right code, which
                // decides again between the popup and a no-payment completion.
                getPayNumberForDriverConfirm();
            }
        });
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)//显示的布局，还可以通过设置一个View
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .enableOutsideTouchableDissmiss(false)
                //显示大小
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置显示的大小，不设置就默认包裹内容
                .create()  //创建PopupWindow
                .showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * Success dialog with the same labels and texts as showErrorDialog. Cancel goes to main tab 0,
     * posts RefreshBean 0 and 1, and closes this screen; select stays and refreshes through
     * UpdateAllView.
     */
    private void showSuccessDialog(int pay) {
        View view = LayoutInflater.from(this).inflate(R.layout.pay_result_success_dialog, null);

        // 处理popWindow 显示内容
        TextView tv_cancel = view.findViewById(R.id.umeng_update_id_cancel1);
        TextView tv_select = view.findViewById(R.id.umeng_update_id_ignore1);
        TextView order_number = view.findViewById(R.id.ordernumber);
        TextView pay_way = view.findViewById(R.id.pay_way);
        TextView tv_money = view.findViewById(R.id.tv_money);

        order_number.setText(tv_order_number.getText().toString());

        if (pay == 0) {
            pay_way.setText("余额支付");
        } else if (pay == 1) {
            pay_way.setText("支付宝支付");
        } else if (pay == 2) {
            pay_way.setText("微信支付");
        }
        tv_money.setText("¥" + money);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                UIHelperIntent.gotoMainActivity(OneSimpleDetailsActivity.this, 0);

                //刷新UI
                EventBus.getDefault().post(new RefreshBean(0));
                // Posted before finish so other screens refresh while this one closes; this path
                // posts only 0 and 1, not the 4 and 6 UpdateAllView adds.
                EventBus.getDefault().post(new RefreshBean(1));
                finish();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                UpdateAllView();

            }
        });
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)//显示的布局，还可以通过设置一个View
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .enableOutsideTouchableDissmiss(false)
                //显示大小
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置显示的大小，不设置就默认包裹内容
                .create()  //创建PopupWindow
                .showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * Queries the amount for the given status with the driver id from the loaded detail, stores it
     * in money, and opens the pay-way dialog with amount and balance.
     */
    private void getPayNumber(int status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        params.put("order_num", order_number);
        params.put("status", status);
        RetrofitClient.getInstance(AppApplication.getAppContext(), BASE_URL).createBaseApi()
                .queryPayMoney("payMoney", params)
                .map(new Function<PayMoney, Object>() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull PayMoney baseBean) throws Exception {
                        return baseBean;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayMoney>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull PayMoney value) {
                        money = value.getData().getMoney();
                        PayWayDialog payWayDialog = new PayWayDialog(OneSimpleDetailsActivity.this, R.style.recharge_pay_dialog, true, new onPayListener());
                        payWayDialog.show();
                        // Tests the mRightStatus field, not the parameter: the 45 path passes 45
                        // and gets the 支付尾款 label, while the passenger path passes 30 and keeps
                        // the default label.
                        if (mRightStatus == 45){
                            payWayDialog.setTextPayStyle("支付尾款");
                        }
                        payWayDialog.setRechargeNum("" + money);
                        payWayDialog.setPay_wallet_money("" + value.getData().getBalance());
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Balance payment for a status other than 27, with driver, car and status taken from the
     * loaded detail and the parameter; results open the balance-labelled dialogs.
     */
    private void doMoneyPay(int status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("driver_car_id", orderDetailBean.getData().getInfo().getDriver_car_id());
        params.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        params.put("order_num", order_number);
        params.put("status", status);
        params.put("money", money);
        params.put("pay_method", "balance");
        RetrofitClient.getInstance(AppApplication.getAppContext(), BASE_URL).createBaseApi()
                .modifyOrderType("modify", params)
                .map(new Function<PayBean, Object>() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull PayBean baseBean) throws Exception {
                        return baseBean;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull PayBean value) {
                        if (value.getStatus_code() == 200) {
                            ToastUtils.showMessageShort("支付成功");
                            showSuccessDialog(0);

                        } else {
                            ToastUtils.showMessageShort(value.getMessage());
                            showErrorDialog(0);
                        }


                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Alipay for a status other than 27, with ids from the loaded detail; the result handling
     * matches doAlipay(), and the SDK result is also logged.
     */
    private void doAlipay(int status) {
        HashMap<String, Object> kv = new HashMap<>();
        //请求参数
        kv.put("order_num", order_number);
        kv.put("status", status);
        kv.put("driver_car_id", orderDetailBean.getData().getInfo().getDriver_car_id());
        kv.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        kv.put("money", money);
        kv.put("pay_method", "alipay");
        RetrofitClient.getInstance(AppApplication.getAppContext(), BASE_URL).createBaseApi()
                .modifyOrderType("modify", kv)
                .map(new Function<PayBean, Object>() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull PayBean baseBean) throws Exception {
                        return baseBean;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull PayBean value) {
                        if (value.getStatus_code() == 200) {
                            MyALipayUtils myALipayUtils = new MyALipayUtils();
                            myALipayUtils.new ALiPayBuilder().build().toALiPay(OneSimpleDetailsActivity.this, value.getData().getParams(), new MyALipayUtils.PayResultListener() {
                                @Override
                                public void returnPayResult(String resultStatus) {
                                    LogUtil.e(TAG, "returnPayResult:" + resultStatus);
                                    if (resultStatus.equals("9000")) {


                                        showSuccessDialog(1);
                                    } else {
                                        showErrorDialog(1);
                                    }
                                }
                            });
                        } else {
                            //zhifufail
                            Log.i("aaaaaaaa", value.getMessage());
                            ToastUtils.showMessageShort(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * WeChat pay for a status other than 27; on 200 it hands the reply's fields to
     * doWechatpay(params), and failures only toast.
     */
    private void doWechatpayMoney(int status) {
        HashMap<String, Object> kv = new HashMap<>();
        //请求参数
        kv.put("order_num", order_number);
        kv.put("status", status);
        kv.put("money", money);
        kv.put("driver_car_id", orderDetailBean.getData().getInfo().getDriver_car_id());
        kv.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        kv.put("pay_method", "wechat");
        RetrofitClient.getInstance(AppApplication.getAppContext(), BASE_URL).createBaseApi()
                .modifyOrderType1("modify", kv)
                .map(new Function<WechatPayBean, Object>() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull WechatPayBean baseBean) throws Exception {
                        return baseBean;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<WechatPayBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull WechatPayBean value) {
                        if (value.getStatus_code() == 200) {
                            doWechatpay(value.getData().getParams());
                        } else {
                            //zhifufail
                            Log.i("aaaaaaaa", value.getMessage());
                            ToastUtils.showMessageShort(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * No-payment completion for a status other than 27: money 0, ids from the loaded detail,
     * success refreshes through UpdateAllView.
     */
    private void guazhang(int status) {
        HashMap<String, Object> kv = new HashMap<>();
        //请求参数
        kv.put("driver_car_id", orderDetailBean.getData().getInfo().getDriver_car_id());
        kv.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        kv.put("order_num", order_number);
        kv.put("status", status);
        kv.put("money", 0);

        RetrofitClient.getInstance(AppApplication.getAppContext(), BASE_URL).createBaseApi()
                .modifyOrderType("modify", kv)
                .map(new Function<PayBean, Object>() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull PayBean baseBean) throws Exception {
                        return baseBean;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull PayBean value) {
                        if (value.getStatus_code() == 200) {
                            //刷新UI
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(value.getMessage());

                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Refreshes this and other screens: posts RefreshBean 4, 6, 0 and 1, then reloads the detail,
     * so updateView rebuilds the buttons from the server's next reply.
     */
    public void UpdateAllView() {
        //刷新UI
        EventBus.getDefault().post(new RefreshBean(4));
        EventBus.getDefault().post(new RefreshBean(6));
        EventBus.getDefault().post(new RefreshBean(0));
        EventBus.getDefault().post(new RefreshBean(1));
        // Cleared before the reload so the reloaded detail does not reopen the type 25 or 20 popup
        // and the intent-type branches in onClick stop matching.
        order_type = 0;
        if (orderDetailPresenter != null) {
            orderDetailPresenter.loadOrderDetail("detail", order_number);
        }
    }

    /**
     * While the last popup is showing, every touch reaching this activity is dropped, so the
     * screen behind it cannot be tapped. Dialogs built with AlertDialog or CustomDialog are not
     * tracked here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(customPopWindow!=null && customPopWindow.isShowing()){
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sends the price entered in showPopWindow as given, without the numeric parse PostData
     * applies. Example: "300" is sent as "300"; success toasts and refreshes through
     * UpdateAllView.
     */
    private void PostDatawithMoney(int status,String money) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_num", order_number);
        params.put("status", status);
        params.put("money", money);
        RetrofitClient.getInstance(AppApplication.getAppContext(), BASE_URL).createBaseApi()
                .modifyOrder("modify", params)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull BaseResult baseBean) throws Exception {
                        return baseBean;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResult value) {
                        if (value.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(value.getMessage());
                            //刷新UI
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(value.getMessage());
                            LogUtil.e(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
