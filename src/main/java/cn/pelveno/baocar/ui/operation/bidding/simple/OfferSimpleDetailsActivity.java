/*
 * Shows one order's details and runs the actions the server currently allows on it. initPresenter
 * asks OrderDetailPresenterImpl for the detail, and returnOrderDetailBean caches it, sets up chat
 * and call icons, and calls updateView, which fills the screen and reads the two action-button
 * status codes into mRightStatus and mLeftStatus. onClick branches on those codes to cancel or
 * modify requests sent to the "modify" endpoint, to other screens, or to the payment flow. That
 * flow runs getPayNumber, then either a zero-money update (guazhang) or PayWayDialog with balance,
 * Alipay or WeChat Pay. Most successful requests end in UpdateAllView, which reloads the detail so
 * the buttons follow the server's new state, and the popups share the customPopWindow field.
 */
package cn.pelveno.baocar.ui.operation.bidding.simple;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import cn.pelveno.baocar.pay.PayResult;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Implements CarView and OrderDetailView so the two presenters can call back returnCarList and
 * returnOrderDetailBean. It also serves as the single click listener that initView registers on
 * the action buttons, the bidding row, the invoice row and the service phone icon.
 */
public class OfferSimpleDetailsActivity extends BaseActivity implements CarView, OrderDetailView, View.OnClickListener {

    /**
     * Used as the log tag, as the fragment tag when ChooseCarTypeDialog is shown, and as the
     * source marker passed to gotoCarDetalisActivity.
     */
    private static final String TAG = "OfferSimpleDetailsActivity";

    @BindView(R.id.ic_icon)
    ImageView ic_icon;

    @BindView(R.id.tv_journey_name)
    TextView tv_journey_name;

    @BindView(R.id.tv_biz_times)
    TextView tv_biz_times;

    /**
     * Made visible by updateView when the detail carries user_info or driver_info, and hidden when
     * it carries neither.
     */
    @BindView(R.id.rl_first)
    RelativeLayout rl_first;

    @BindView(R.id.ic_phone_2)
    ImageView ic_phone_2;

    @BindView(R.id.rl_gather_time)
    RelativeLayout rl_gather_time;

    @BindView(R.id.ic_information)
    ImageView ic_information;

    @BindView(R.id.tv_gathersite)
    TextView tv_gathersite;

    @BindView(R.id.tv_gathertitime)
    TextView tv_gathertitime;

    @BindView(R.id.tv_invoice)
    TextView tv_invoice;

    @BindView(R.id.tv_order_number)
    TextView tv_order_number;

    @BindView(R.id.tv_seats)
    TextView tv_seats;

    @BindView(R.id.tv_cartext)
    TextView tv_cartext;

    @BindView(R.id.tv_car_old)
    TextView tv_car_old;

    @BindView(R.id.tv_car_usetime)
    TextView tv_car_usetime;

    @BindView(R.id.tv_ordertype)
    TextView tv_ordertype;

    @BindView(R.id.tv_user_type)
    TextView tv_user_type;

    @BindView(R.id.tv_passenger)
    TextView tv_passenger;

    @BindView(R.id.tv_connect_mobile)
    TextView tv_connect_mobile;
    @BindView(R.id.tv_connect_name1)
    TextView tv_connect_name1;
    /**
     * Shown only when the detail's call flag is 1 and the business contact mobile is non-empty; it
     * then holds that contact's mobile and name.
     */
    @BindView(R.id.ll_people)
    LinearLayout ll_people;
    //车辆信息
    @BindView(R.id.rl_car_type)
    RelativeLayout rl_car_type;

    @BindView(R.id.iv_neishi1)
    ImageView iv_neishi1;

    @BindView(R.id.iv_xingshizheng1)
    ImageView iv_xingshizheng1;

    @BindView(R.id.tv_car_number)
    TextView tv_car_number;

    @BindView(R.id.tv_car_type1)
    TextView tv_car_type1;
    @BindView(R.id.tv_car_number1)
    TextView tv_car_number1;
    /**
     * Becomes visible only when the detail contains car_info; its two images load the car head and
     * left-side photos through Glide.
     */
    @BindView(R.id.ll_car)
    LinearLayout ll_car;

    //报价信息
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;

    @BindView(R.id.tv_driver1)
    TextView tv_driver1;

    @BindView(R.id.tv_km)
    TextView tv_km;

    @BindView(R.id.tv_time_price)
    TextView tv_time_price;

    @BindView(R.id.tv_live_momey)
    TextView tv_live_momey;

    @BindView(R.id.tv_other_add)
    TextView tv_other_add;

    @BindView(R.id.tv_more)
    TextView tv_more;

    /**
     * Visible only when bidding_info has at least one entry. Its click opens the driver-choosing
     * list for the order's owner and the all-offers list for anyone else.
     */
    @BindView(R.id.rl_second)
    RelativeLayout rl_second;

    @BindView(R.id.ll_con_invoice)
    LinearLayout ll_con_invoice;
    /**
     * Holds the quotation block; updateView shows it when the detail has a quotation object and
     * hides it otherwise.
     */
    @BindView(R.id.cl_2)
    LinearLayout cl_2;
    @BindView(R.id.ll_baojia)
    LinearLayout ll_baojia;
    //用户报价
    @BindView(R.id.tv_user_1)
    TextView tv_user_1;

    @BindView(R.id.tv_user_money1)
    TextView tv_user_money1;

    /**
     * First of three rows that list up to the first three entries of bidding_info, in list order.
     */
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.tv_user_2)
    TextView tv_user_2;

    @BindView(R.id.tv_user_money2)
    TextView tv_user_money2;


    @BindView(R.id.ll_2)
    LinearLayout ll_2;

    @BindView(R.id.tv_user_3)
    TextView tv_user_3;


    @BindView(R.id.tv_user_money3)
    TextView tv_user_money3;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;

    @BindView(R.id.iv_more)
    ImageView iv_more;
    /**
     * Shown only when the order's pay_type is 2; for any other pay_type updateView leaves its
     * visibility as the layout set it.
     */
    @BindView(R.id.rl_pay_way)
    RelativeLayout rl_pay_way;

    @BindView(R.id.tv_pay_way)
    TextView tv_pay_way;

    @BindView(R.id.rl_con_allprice)
    RelativeLayout rl_con_allprice;

    /**
     * Returned by getLoadingTargetView, so this scroll view is the view BaseActivity uses as its
     * loading target.
     */
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    /**
     * Text, visibility and status code come from the second entry of status_operation's right
     * list; mLeftStatus drives its click.
     */
    @BindView(R.id.btn_left)
    StateButton btn_left;

    /**
     * Text and status code come from the first entry of status_operation's right list;
     * mRightStatus drives its click.
     */
    @BindView(R.id.btn_offer)
    StateButton btn_offer;


    /**
     * Display name from the launching intent, forwarded unchanged to the offer, driver-list and
     * car-choosing screens.
     */
    private String name;
    /**
     * Starts at -10, which is also the default when onNewIntent finds no payResult extra; only 5
     * and -2 make onNewIntent show a WeChat result dialog.
     */
    private int payResult = -10;
    /**
     * Amount shared by the payment steps: set by the payMoney queries or by the re-quote price
     * dialog, then sent by the pay requests and shown in both result dialogs.
     */
    private String money;//支付金额
    /**
     * Filled from the loaded detail in updateView and shown by showInvoiceTitle; for non-passenger
     * users an empty title means the invoice row does nothing.
     */
    private String invoice_title;//转跳到发票抬头

    private OrderDetailPresenterImpl orderDetailPresenter;

    private CarPresenterImpl mCarPresenterImpl;

    /**
     * ID of the user who placed the order, as a string from the intent. It is compared with the
     * logged-in ID from SPUtil to pick labels and to allow the status 21 and 23 confirmations.
     */
    private String userid;
    private String order_number;//订单编号
    /**
     * Null until the first detail with status code 200 arrives. The payment methods, the
     * compensation popups and the service phone click read it directly, so they rely on a loaded
     * detail.
     */
    private OrderDetailBean orderDetailBean;
    private int order_status;//订单状态
    /**
     * Intent value with default 2011. 20 and 25 open a compensation popup on each detail load, 111
     * makes onNewIntent reload, and UpdateAllView resets it to 0.
     */
    private int order_type;//订单类型
    ChooseCarTypeDialog chooseCarTypeDialog;
    private IWXAPI iwxapi;
    /**
     * Status code of the right button's server entry; -1 until a detail with a non-empty right
     * list is loaded. Also passed as the status of most payment requests.
     */
    private int mRightStatus = -1;
    /**
     * Saved once in initView so each updateView can build a fresh background from it after an
     * earlier load turned the button grey with setBackgroundColor.
     */
    private Drawable.ConstantState mOfferBackground;//右边按钮默认背景
    /**
     * Written only when the right list has exactly two entries. It stays 0 until such a load,
     * which is what the btn_offer branch for right status 5 with left status 0 matches.
     */
    private int mLeftStatus;
    /**
     * is_show value of the second (left) button entry; the reward branch opens RewardActivity only
     * when this is 1.
     */
    private int mLeftIsShow;//左边按钮状态

    /**
     * Filled from the detail's info in updateView; toModifyOrder refuses the initial -1.
     */
    private int order_method = -1;//订单发布方式（一口价\竞价\预约等）
    /**
     * Copy of info.getOrder_type (1 or 2 in the shown branches) used by toModifyOrder to choose
     * between FixedPriceActivity and BiddingActivity; -1 until loaded.
     */
    private int simpleOrComplex = -1;//简单订单与复杂订单

    //支付宝支付结果回调
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayResult result = new PayResult((Map) msg.obj);
                result.getResult();
                if (TextUtils.equals(result.getResultStatus(), "9000")) {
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
     * The title bar's left image closes this screen without any further request.
     */
    @Override
    protected void leftImgClick() {
        finish();
    }

    /**
     * Runs when this activity is reused by a new intent. When payResult is anything other than 5
     * or -2, including the -10 default for a missing extra, the intent is treated as a new order
     * and order_number and order_type are replaced. 5 and -2 instead show the WeChat success or
     * failure dialog and keep the current order.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        payResult = intent.getIntExtra("payResult", -10);
        if (payResult != 5 && payResult != -2) {
            order_number = intent.getStringExtra("order_number");
            order_type = intent.getIntExtra("order_type", 2011);
        } else {
            if (payResult == 5) {
                showSuccessDialog(2);
            } else if (payResult == -2) {
                showErrorDialog(2);
            }
        }

        // Reloads only for order_type 111. For example, a new intent carrying order_type 2011
        // swaps order_number but leaves the screen showing the old detail until something else
        // reloads it.
        if (order_type == 111) {
            orderDetailPresenter.loadOrderDetail("detail", order_number);
        }
    }

    /**
     * Reads the order identity from the intent, attaches the detail presenter and starts the first
     * detail load, whose result arrives in returnOrderDetailBean.
     */
    @Override
    public void initPresenter() {
        order_number = getIntent().
                getStringExtra("order_number");
        order_type = getIntent().getIntExtra("order_type", 2011);
        order_status = getIntent().getIntExtra("order_status", 0);

        orderDetailPresenter = new OrderDetailPresenterImpl();
        orderDetailPresenter.attachView(this);

        orderDetailPresenter.loadOrderDetail("detail", order_number);

        // Each ternary reduces to a plain comparison, so the car list is requested only when
        // order_type is 2011 and order_status is 111; any other pair leaves mCarPresenterImpl null
        // and returnCarList is not triggered from here.
        if ((order_type == 2011 ? true : false) & (order_status != 111 ? false : true)) {
            mCarPresenterImpl = new CarPresenterImpl();
            mCarPresenterImpl.attachView(this);
            mCarPresenterImpl.requestCarList("myList", order_number);
        }

    }

    @Override
    protected View getLoadingTargetView() {
        return nestedScrollView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ordersimpledatails_jinjia;
    }

    /**
     * Order_status is read from the intent again here, matching what initPresenter stored.
     */
    @Override
    public void initView() {
        userid = getIntent().getStringExtra("userid");
        name = getIntent().getStringExtra("name");

        order_status = getIntent().getIntExtra("order_status", 0);
        btn_offer.setOnClickListener(this);
        // getConstantState lets updateView create new Drawable instances later; a null background
        // leaves mOfferBackground null and the restore step is skipped.
        Drawable offerBackground = btn_offer.getBackground();
        mOfferBackground = offerBackground == null ? null : offerBackground.getConstantState();
        btn_left.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        getTv_title().setText("订单详情");

        rl_second.setOnClickListener(this);
        ll_con_invoice.setOnClickListener(this);
        ic_phone_connect.setOnClickListener(this);

    }


    /**
     * One field shared by every popup on this screen. Each new popup overwrites it, dismiss
     * handlers act on whichever popup is current, and dispatchTouchEvent checks it to block
     * touches behind an open popup.
     */
    private CustomPopWindow customPopWindow;
    @BindView(R.id.ic_phone_connect)
    ImageView ic_phone_connect;

    /**
     * Confirmation popup reached from getPayNumberForDriverConfirm when the queried amount is not
     * "0". Confirming re-queries the amount through getPayNumber(mRightStatus), which then opens
     * the payment chooser.
     */
    public void driverconfirmPopWindow() {

        View popView = LayoutInflater.from(this).inflate(R.layout.popview_confirm_driver, null);
        TextView tv_cancel = popView.findViewById(R.id.tv_cancel);
        TextView tv_select = popView.findViewById(R.id.tv_select);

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

        // Outside touches neither reach the screen nor dismiss the popup, so only the two buttons
        // close it; the background is dimmed to 0.70 alpha.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popView)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.70f) // 控制亮度
                .enableOutsideTouchableDissmiss(false)//是否点击外面消失
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Dispatches on the view ID. For both action buttons the server status codes, not the button
     * text, decide the action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Branches are tested in order, so the paired checks win over the single ones. For
            // example, left 25 with right 35 asks to cancel, while left 25 with any other right
            // status opens the compensation popup.
            case R.id.btn_left:
                // Sends the left button's own status code as the order's new status after the user
                // confirms the dialog.
                if (mLeftStatus == 11 && mRightStatus == 10) {
                    new AlertDialog.Builder(OfferSimpleDetailsActivity.this)
                            .setTitle("温馨提示")
                            .setMessage("确定取消订单吗")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrder(order_number, mLeftStatus);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();

                } else if (mLeftStatus == 12 && mRightStatus == 15) {
                    new AlertDialog.Builder(OfferSimpleDetailsActivity.this)
                            .setTitle("温馨提示")
                            .setMessage("确定取消订单吗")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrder(order_number, mLeftStatus);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();

                } else if (mRightStatus == 35 && mLeftStatus == 25) {
                    new AlertDialog.Builder(OfferSimpleDetailsActivity.this)
                            .setTitle("温馨提示")
                            .setMessage("确定取消订单吗")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrder(order_number, mLeftStatus);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();
                } else if (mLeftStatus == 20) {//司机弃约
                    showCompensationPopwindow(20);
                } else if (mLeftStatus == 25) {//平台弃约
                    showCompensationPopwindow(25);
                } else if (mLeftStatus == 9) {//竞价单
                    new AlertDialog.Builder(OfferSimpleDetailsActivity.this)
                            .setTitle("温馨提示")
                            .setMessage("确定取消订单吗")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrderWithDriverId(mLeftStatus);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();
                } else if (mLeftStatus == 5) {//一口价
                    new AlertDialog.Builder(OfferSimpleDetailsActivity.this)
                            .setTitle("温馨提示")
                            .setMessage("确定取消订单吗")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrderWithDriverId(mLeftStatus);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();
                } else if (mLeftStatus == 14) {//标准报价
                    new AlertDialog.Builder(OfferSimpleDetailsActivity.this)
                            .setTitle("温馨提示")
                            .setMessage("确定取消订单吗")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrderWithDriverId(mLeftStatus);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();
                } else if (mLeftStatus == 10007 && mRightStatus == 40) {//预约订单-撤回报价
                    showPopWindow();
                } else if (mLeftStatus == 10008) {//打赏
                    //先判断是否打赏过？
                    if (mLeftIsShow != 1) {
                        ToastUtils.showMessageShort("您已打赏过该订单!");
                    } else {
                        Intent intent = new Intent(this, RewardActivity.class);
                        intent.putExtra("order_num", order_number);
                        startActivity(intent);
                    }
                }
                break;
            // Like btn_left, this chain is order sensitive. Conditions on mRightStatus alone are
            // tested before the order_status fallbacks, so those fallbacks run only when no
            // right-status branch above them matches.
            case R.id.btn_offer:
                if (mRightStatus == 8) {//一口价-去接单

                    // Logged-in user type 3 is refused before any navigation; other types go to
                    // the offer screen with order type fixed to 2011.
                    if (LoginManager.getInstance().getUserType(this) == 3) {
                        ToastUtils.showMessageLong("行业用户不能报价");
                        return;
                    }
                    UIHelperIntent.
                            gotoSendOfferActivity(this, userid, name, order_number, 2011, order_status);

                } else if (mRightStatus == 45) {//支付尾款
                    getPayNumber(mRightStatus);
                } else if (mLeftStatus == 12 && mRightStatus == 15) {//已锁单-取消定金
                    getPayNumberForDriverConfirm();
                } else if (mLeftStatus == 10007 && mRightStatus == 40) {//预约订单-重新报价
                    PostData(40);
                } else if (mLeftStatus == 20 && mRightStatus == 35) {//司机弃约
                    PostData(35);
                } else if (mRightStatus == 30) {//拨打电话

                } else if (mRightStatus == 10001) {//已完成
                    btn_offer.setBackgroundColor(Color.parseColor("#44000000"));
                    btn_offer.setClickable(false);

                } else if (mRightStatus == 5 && mLeftStatus == 0) {//未报价-取消订单
                    new AlertDialog.Builder(OfferSimpleDetailsActivity.this)
                            .setTitle("温馨提示")
                            .setMessage("确定取消订单吗")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrder();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();

                } else if (mRightStatus == 10 && mLeftStatus == 11) {//竞价单选司机！！！
                    UIHelperIntent.gotoChooseDriverListActivity(this, userid, name, order_number, order_type, order_status);
                } else if (mRightStatus == 10 && mLeftStatus == 9) {//竞价单选司机！！！
                    UIHelperIntent.gotoChooseDriverListActivity(this, userid, name, order_number, order_type, order_status);
                } else if (order_status == 25) {//提前弃约金赔付给司机


                    String use_id = (String) SPUtil.get(this, "userid", "");
                    if (TextUtils.isEmpty(use_id)) {
                        ToastUtils.showMessageShort("请重新登陆");
                        return;
                    }
                    if (use_id.equals(userid)) {//如果当前登陆用户id与下单用户id相等，可以操作
                        ConfirmOrderWithStatus23();
                    }

                } else if (order_status == 20) {
                    //乘客同意司机延后弃约申请
                    String userid = (String) SPUtil.get(this, "userid", "");
                    if (TextUtils.isEmpty(userid)) {
                        ToastUtils.showMessageShort("请重新登陆");
                        return;
                    }
                    if (this.userid.equals(userid)) {
                        ConfirmOrderWithStatus21();
                    }

                } else if (mRightStatus == 10002) {//乘客去评价
                    CommentDialog dialog = new CommentDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("order_num", order_number);
                    if (AppApplication.getFromWherer() == 1) { //TYPE 1 司机评乘客;type 2乘客评司机;type3 司机二次评价
                        bundle.putString("type", "1");
                    } else if (AppApplication.getFromWherer() == 2) {
                        bundle.putString("type", "2");
                    }
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), "CommentDialog");
                } else if (10003 == mRightStatus) {//二次评价
                    CommentDialog dialog = new CommentDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("order_num", order_number);
                    LogUtil.e(TAG, AppApplication.getFromWherer() + "评价时从");
                    if (AppApplication.getFromWherer() == 1) { //TYPE 1 司机评乘客;type 2乘客评司机;type3 司机二次评价 非一口价
                        bundle.putString("type", "3");
                    } else if (AppApplication.getFromWherer() == 2) {
                        bundle.putString("type", "4");
                    }
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), "commentDialog");
                } else if (10005 == mRightStatus) {//修改订单
                    toModifyOrder(order_number, order_method, simpleOrComplex);
                } else if (mRightStatus == 10004) {//继续抢单
                    UIHelperIntent.gotoMainActivity(this, 4);
                } else {
                    UIHelperIntent.gotoSendOfferActivity(this, userid, name, order_number, order_type, order_status);
                }
                break;
            case R.id.ll_con_invoice:
                showInvoiceJudge();
                break;
            case R.id.rl_second:
                // userid must parse as an int here, since Integer.parseInt throws on anything
                // else. An owner match opens the driver-choosing list, and a mismatch opens the
                // read-only offer list.
                if (LoginManager.getInstance().getUserId(this) == Integer.parseInt(userid)) {
                    UIHelperIntent.gotoChooseDriverListActivity(this, userid, name, order_number, order_type, order_status);
                } else {
                    UIHelperIntent.gotoAllOfferActivity(this, userid, name, order_number, order_type, order_status);
                }
                break;

            // Stops quietly when the detail or its info is not loaded yet, because the car ID
            // comes from that info.
            case R.id.tv_more:
                if (orderDetailBean == null || orderDetailBean.getData() == null || orderDetailBean.getData().getInfo() == null) {
                    break;
                }
                UIHelperIntent.
                        gotoCarDetalisActivity(this, orderDetailBean.getData().getInfo().getDriver_car_id(), TAG);
                break;


            //联系客服打电话
            case R.id.ic_phone_connect:
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + orderDetailBean.getData().getInfo().getBiz_contact_mobile()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * 修改订单
     */
    private void toModifyOrder(String orderNum, int orderMethod, int simpleOrComplexType) {
        if (TextUtils.isEmpty(orderNum)) {
            ToastUtils.showMessageShort("订单编号为空");
            return;
        }
        if (orderMethod == -1) {
            ToastUtils.showMessageShort("order_method参数错误");
            return;
        }
        if (simpleOrComplexType == -1) {
            ToastUtils.showMessageShort("simpleOrComplex参数错误");
            return;
        }
        if (simpleOrComplexType == 1) {//一口价 定价
            Intent intent = new Intent(this, FixedPriceActivity.class);
            intent.putExtra("order_num", orderNum);
            intent.putExtra("order_method", orderMethod);
            startActivity(intent);
        } else if (simpleOrComplexType == 2) {//竞价
            Intent intent = new Intent(this, BiddingActivity.class);
            intent.putExtra("order_num", orderNum);
            intent.putExtra("order_method", orderMethod);
            startActivity(intent);
        }

    }


    /**
     * 当前发票抬头展示
     */
    private void showInvoiceJudge() {
        //是不是乘客端，是就展示内容，不是就检索返点客确认标识，去展示内容
        if (AppApplication.getFromWherer() == 1) {
            showInvoiceTitle();
        } else {
            if (!TextUtils.isEmpty(invoice_title)) {
                if (orderDetailBean == null || orderDetailBean.getData() == null) {
                    ToastUtils.showMessageShort("用户未确定司机，无法查看发票抬头");
                    return;
                }
                if (orderDetailBean.getData().getCall() == 0) {
                    ToastUtils.showMessageShort("用户未确定司机，无法查看发票抬头");
                } else {
                    showInvoiceTitle();
                }

            }
        }
    }

    /**
     * The local btn_offer belongs to the inflated dialog and shadows the field; it only closes the
     * dialog.
     */
    private void showInvoiceTitle() {
        final View view = View.inflate(this, R.layout.pop_invoice_header, null);
        final CustomDialog customDialog = new CustomDialog(this, view, Gravity.CENTER);
        TextView et_invoice = view.findViewById(R.id.et_invoice);
        Button btn_offer = view.findViewById(R.id.btn_offer);
        et_invoice.setText(invoice_title);
        btn_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismissDialog();
            }
        });
        customDialog.show();
    }


    //输入价格后提交
    private void showPopWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_notify_price, null);
        final CustomDialog customDialog = new CustomDialog(this, view, Gravity.CENTER);
        TextView tvcancel = view.findViewById(R.id.tv_cancel);
        TextView tvsure = view.findViewById(R.id.tv_sure);
        final EditText editText = view.findViewById(R.id.et_all_price);
        editText.setFocusable(true);
        tvcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismissDialog();
            }
        });
        tvsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismissDialog();
                // The trimmed text is stored in the money field before posting, so later result
                // dialogs show this amount.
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
     * All status updates here share this pattern: a map with order_num and status goes to
     * modifyOrder("modify"), and the response message is shown as a toast. Only status code 200
     * counts as success and triggers UpdateAllView to refresh this screen and the other listeners.
     */
    private void cancelOrder(String order_num1, int status) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_num", order_num1);
        map.put("status", status);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carfleet.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResult baseResult) {
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            LogUtil.e(baseResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // String.valueOf turns a null exception message into the text "null"
                        // instead of throwing inside the error handler.
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * The parameter shadows the order_status field. 20 shows the driver's pay margin, 25 shows the
     * business pay margin, and other values leave the amount text as inflated; confirming posts
     * that status.
     */
    private void showCompensationPopwindow(int order_status) {
        View view = LayoutInflater.from(this).inflate(R.layout.popview_confirm2, null);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_select = view.findViewById(R.id.tv_select);
        TextView paymoney = view.findViewById(R.id.paymoney);
        if (order_status == 20) {
            paymoney.setText(orderDetailBean.getData().getInfo().getDriver_pay_margin() + "元");
        } else if (order_status == 25) {
            paymoney.setText(orderDetailBean.getData().getInfo().getBiz_pay_margin() + "元");
        }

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
                PostData(order_status);
            }
        });

        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.70f) // 控制亮度
                .setOutsideTouchable(false)
                .enableOutsideTouchableDissmiss(false)//是否点击外面消失
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Same request as cancelOrder(String, int) but always uses the current order_number field;
     * callers pass 35, 40 or the compensation status 20 or 25.
     */
    private void PostData(int status) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_num", order_number);
        map.put("status", status);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carfleet.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResult baseResult) {
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            LogUtil.e(baseResult.getMessage());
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


    /**
     * Sends the fixed status 21 for the current order; onClick reaches it when the intent's
     * order_status is 20 and the logged-in user owns the order.
     */
    private void ConfirmOrderWithStatus21() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_num", order_number);
        map.put("status", 21);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carfleet.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResult baseResult) {
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            LogUtil.e(baseResult.getMessage());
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

    /**
     * Sends the fixed status 23; onClick reaches it when the intent's order_status is 25 and the
     * logged-in user owns the order.
     */
    private void ConfirmOrderWithStatus23() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_num", order_number);
        map.put("status", 23);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carfleet.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResult baseResult) {
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            LogUtil.e(baseResult.getMessage());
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

    /**
     * Sends the fixed status 20 for the current order with the shared modify pattern.
     */
    private void cancelOrderWithStatus20() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_num", order_number);
        map.put("status", 20);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carfleet.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResult baseResult) {
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            LogUtil.e(baseResult.getMessage());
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


    /**
     * Sends the fixed status 25 for the current order with the shared modify pattern.
     */
    private void cancelOrderWithStatus25() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_num", order_number);
        map.put("status", 25);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carfleet.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResult baseResult) {
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            LogUtil.e(baseResult.getMessage());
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

    /**
     * Sends the fixed status 12 for the current order with the shared modify pattern.
     */
    private void cancelOrderWithStatus12() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_num", order_number);
        map.put("status", 12);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carfleet.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResult baseResult) {
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            LogUtil.e(baseResult.getMessage());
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

    /**
     * Sends the fixed status 11 for the current order with the shared modify pattern.
     */
    private void cancelOrderWithStatus11() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_num", order_number);
        map.put("status", 11);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carfleet.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResult baseResult) {
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            LogUtil.e(baseResult.getMessage());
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


    /**
     * Adds driver_id, taken from the stored login user ID with an empty-string fallback, to the
     * status update; onClick uses it for left statuses 9, 5 and 14.
     */
    private void cancelOrderWithDriverId(int status) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_num", order_number);
        map.put("status", status);
        map.put("driver_id", (String) SPUtil.get(this, "userid", ""));

        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carfleet.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResult baseResult) {
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            LogUtil.e(baseResult.getMessage());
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

    /**
     * On status code 200 it only shows the message and skips UpdateAllView, so the screen keeps
     * its old buttons until something else reloads it.
     */
    private void cancelOrder(int status) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_num", order_number);
        map.put("status", status);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carfleet.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResult baseResult) {
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(baseResult.getMessage());

                        } else {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            LogUtil.e(baseResult.getMessage());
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


    /**
     * Sends the fixed status 5; reached from btn_offer when the right status is 5 and the left
     * status is 0.
     */
    private void cancelOrder() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_num", order_number);
        map.put("status", 5);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carfleet.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResult baseResult) {
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            LogUtil.e(baseResult.getMessage());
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

    /**
     * Shows ChooseCarTypeDialog only for status code 200 with a non-empty list, passing the order
     * identity and the whole data object as arguments. An empty list shows a toast, and a null
     * list or null bean does nothing. Other codes show the code and message joined with no
     * separator, for example 500 and "error" give "500error".
     */
    @Override
    public void returnCarList(CarListBean carListBean) {
        if (carListBean != null) {
            if (carListBean.getStatus_code() == 200) {
                if (carListBean.getData().getList() != null) {
                    if (carListBean.getData().getList().size() > 0) {
                        String data = GsonUtil.GsonString(carListBean);
                        LogUtil.e(TAG, data);
                        LoadingDialog.cancelDialogForLoading();
                        Bundle bundle = new Bundle();
                        bundle.putString("order_number", order_number);
                        bundle.putInt("order_type", order_type);
                        bundle.putString("userid", userid);
                        bundle.putString("name", name);
                        bundle.putSerializable("data", carListBean.getData());
                        chooseCarTypeDialog = new ChooseCarTypeDialog();
                        chooseCarTypeDialog.setArguments(bundle);
                        chooseCarTypeDialog.show(getSupportFragmentManager(), TAG);
                    } else {
                        ToastUtils.showMessageShort("您还没有符合该订单的车辆");
                    }
                }
            } else {
                ToastUtils.showMessageShort(String.valueOf(carListBean.getStatus_code() + carListBean.getMessage()));
            }
        }
    }

    /***
     * 处理联系方式
     */
    private void dealWithConnect(OrderDetailBean orderDetailBean) {
        if (orderDetailBean == null || orderDetailBean.getData() == null) {
            return;
        }
        OrderDetailBean.Data data = orderDetailBean.getData();
        if (data.getCall() == 0) {
            ic_information.setVisibility(View.GONE);
            ic_phone_2.setVisibility(View.GONE);
        } else {
            //判断是乘客还是司机？
            int user_id = -1;
            int fromWhere = AppApplication.getFromWherer();

            String mobile = "";
            String name = "";
            if (fromWhere == 1) {//乘客
                OrderDetailBean.Driver_info driver_info = data.getDriver_info();
                if (driver_info != null) {
                    user_id = driver_info.getUser_id();
                    mobile = driver_info.getMobile();
                    name = driver_info.getName();
                }
            } else if (fromWhere == 2) {//司机
                OrderDetailBean.User_info user_info = data.getUser_info();
                if (user_info != null) {
                    user_id = user_info.getId();
                    mobile = user_info.getMobile();
                    name = user_info.getName();
                }
            } else {//行业端
                OrderDetailBean.User_info user_info = data.getUser_info();
                if (user_info != null) {
                    user_id = user_info.getId();
                    mobile = user_info.getMobile();
                    name = user_info.getName();
                }
            } ic_information.setVisibility(View.VISIBLE);
            // The icons are shown even when the chosen info block is missing; user_id then stays
            // -1 and mobile stays empty, so the click handlers show a toast instead of acting.
            ic_phone_2.setVisibility(View.VISIBLE);
            //处理点击事件
            final int finalUser_id = user_id;
            // The values are copied into finals so the anonymous listeners capture the state of
            // this load; a later load replaces the listeners with new ones.
            final String finalUsername = name;
            ic_information.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalUser_id != -1) {
                        // Opens a private RongIM conversation whose target ID is the other party's
                        // numeric ID as a string, titled with that party's name.
                        RongIM.getInstance().startConversation(OfferSimpleDetailsActivity.this, Conversation.ConversationType.PRIVATE
                                , String.valueOf(finalUser_id), finalUsername);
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
     * Only status code 200 updates anything, 400 shows the server message, and other codes are
     * ignored. The field is stored first because dealWithConnect and the compensation popups read
     * this.orderDetailBean.
     */
    @Override
    public void returnOrderDetailBean(OrderDetailBean orderDetailBean) {
        //如果code=200，就更新UI
        if (orderDetailBean.getStatus_code() == 200) {
            this.orderDetailBean = orderDetailBean;
            LogUtil.e(TAG, GsonUtil.GsonString(orderDetailBean));
            //处理联系方式
            dealWithConnect(orderDetailBean);
            // Keyed on the intent's order_type, not on the server status. UpdateAllView sets
            // order_type to 0 before reloading, so these popups appear only on loads before the
            // first successful update.
            if (order_type == 25) {
                showCancelPopwindowForType25(order_type);
            } else if (order_type == 20) {
                showCancelPopwindowForType20(order_type);
            }
            updateView(orderDetailBean);
        } else if (orderDetailBean.getStatus_code() == 400) {
            ToastUtils.showMessageShort(orderDetailBean.getMessage());
        }

    }

    /**
     * The parameter is not read here; the amount shown is the business pay margin. The cancel
     * button posts status 24 through indemnifyMoney, and the select button posts 23 through
     * cancelIndemnifyMoney.
     */
    private void showCancelPopwindowForType25(int order_status) {
        View view = LayoutInflater.from(this).inflate(R.layout.popview_confirm1, null);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_select = view.findViewById(R.id.tv_select);
        TextView paymoney = view.findViewById(R.id.paymoney);
        paymoney.setText(orderDetailBean.getData().getInfo().getBiz_pay_margin() + "元");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                indemnifyMoney(24);
            }
        });

        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                cancelIndemnifyMoney(23);
            }
        });

        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.70f) // 控制亮度
                .setOutsideTouchable(false)
                .enableOutsideTouchableDissmiss(false)//是否点击外面消失
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Same popup as the type 25 version, also showing the business pay margin, but its buttons
     * post 22 (cancel) and 21 (select).
     */
    private void showCancelPopwindowForType20(int order_status) {
        View view = LayoutInflater.from(this).inflate(R.layout.popview_confirm1, null);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_select = view.findViewById(R.id.tv_select);
        TextView paymoney = view.findViewById(R.id.paymoney);
        paymoney.setText(orderDetailBean.getData().getInfo().getBiz_pay_margin() + "元");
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
                .setView(view)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.70f) // 控制亮度
                .setOutsideTouchable(false)
                .enableOutsideTouchableDissmiss(false)//是否点击外面消失
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * Shared modify request carrying the status chosen in the compensation popups (21 or 23),
     * followed by UpdateAllView on success.
     */
    private void cancelIndemnifyMoney(int status) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_num", order_number);
        map.put("status", status);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carfleet.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResult baseResult) {
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            LogUtil.e(baseResult.getMessage());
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

    /**
     * Shared modify request carrying the status chosen in the compensation popups (22 or 24),
     * followed by UpdateAllView on success.
     */
    private void indemnifyMoney(int status) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_num", order_number);
        map.put("status", status);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carfleet.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResult baseResult) {
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            LogUtil.e(baseResult.getMessage());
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


    /**
     * Rebuilds every section from a detail with status code 200. The header prefers user_info,
     * falls back to driver_info, and hides rl_first when both are absent.
     */
    private void updateView(OrderDetailBean orderDetailBean) {
        if (orderDetailBean.getStatus_code() == 200) {
            if (orderDetailBean.getData().getUser_info() != null) {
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

                tv_journey_name.setText(orderDetailBean.getData().getUser_info().getName());


                // The count label reads, for example, "下单3次" for biz_times 3 when user_info is
                // shown, while the driver_info branch uses the "服务" prefix instead.
                tv_biz_times.setText("下单" + orderDetailBean.getData().getUser_info().getBiz_times() + "次");
                String use_id = (String) SPUtil.get(this, "userid", "");
                rl_first.setVisibility(View.VISIBLE);


                if (orderDetailBean.getData().getTrip() != null) {
                    // Only the first trip entry is shown, so a non-null trip list must hold at
                    // least one element.
                    tv_gathersite.setText(orderDetailBean.getData().getTrip().get(0).getFrom());
                    tv_gathertitime.setText(orderDetailBean.getData().getTrip().get(0).getTravle_at());
                    rl_gather_time.setVisibility(View.VISIBLE);
                }
                tv_user_type.setText(orderDetailBean.getData().getUser_info().getBiz_name());
                // The biz_name text is already set; user types 2 and 3 only pick one of two round
                // backgrounds, and other types keep the current background.
                if (orderDetailBean.getData().getUser_info().getUser_type() == 2) {
                    tv_user_type.setText(orderDetailBean.getData().getUser_info().getBiz_name());
                    tv_user_type.setBackgroundResource(R.drawable.bg_round_ff6dc7ed);
                } else if (orderDetailBean.getData().getUser_info().getUser_type() == 3) {
                    tv_user_type.setText(orderDetailBean.getData().getUser_info().getBiz_name());
                    tv_user_type.setBackgroundResource(R.drawable.bg_round_0fb9f7);
                }
                // The label is "司机" when the order's userid equals the stored login ID and "乘客"
                // otherwise.
                if (!(this.userid.equals(use_id))) {
                    tv_passenger.setText("乘客");
                    Log.e("aaaaaaaaaa", "本地"+use_id+"订单"+userid);
                } else {
                    tv_passenger.setText("司机");
                    Log.e("aaaaaaaaaa不不不", "本地"+use_id+"订单"+userid);

                }
            } else {
                if (orderDetailBean.getData().getDriver_info() != null) {
                    Glide.with(this).load(orderDetailBean.getData().getDriver_info().getAvatar())
                            .centerCrop()
                            .transform(new GlideCircleTransform(this))
                            .placeholder(R.drawable.def_header)
                            .into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    ic_icon.setImageDrawable(glideDrawable);

                                }
                            });

                    tv_journey_name.setText(orderDetailBean.getData().getDriver_info().getName());


                    tv_biz_times.setText("服务" + orderDetailBean.getData().getDriver_info().getBiz_times() + "次");
                    String use_id = (String) SPUtil.get(this, "userid", "");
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
                    if (!(this.userid.equals(use_id))) {
                        tv_passenger.setText("乘客");
                    } else {
                        tv_passenger.setText("司机");

                    }
                } else {
                    rl_first.setVisibility(View.GONE);
                }
            }

            if (orderDetailBean.getData().getInfo() != null) {
                {
                    // These two values feed the modify-order action and are refreshed on every
                    // load that has info.
                    order_method = orderDetailBean.getData().getInfo().getOrder_method();
                    simpleOrComplex = orderDetailBean.getData().getInfo().getOrder_type();

                    tv_order_number.setText(orderDetailBean.getData().getInfo().getOrder_num());
                    // Commas in the seat range become dashes, for example "5,7" is shown as
                    // "5-7座".
                    tv_seats.setText(orderDetailBean.getData().getInfo().getCar_seats().replace(",", "-") + "座");
                    tv_cartext.setText(orderDetailBean.getData().getInfo().getCar_type());
                    // Car age 0 shows "不限年龄"; any other value n shows "n年以下", for example 5 gives
                    // "5年以下".
                    if (orderDetailBean.getData().getInfo().getCar_age() == 0) {
                        tv_car_old.setText("不限年龄");
                    } else {
                        tv_car_old.setText(orderDetailBean.getData().getInfo().getCar_age() + "年以下");
                    }

                    tv_car_usetime.setText(orderDetailBean.getData().getInfo().getTravle_at());
                    // Order type 1 shows "一口价" and 2 shows "竞价单"; other values keep the previous
                    // text.
                    if (orderDetailBean.getData().getInfo().getOrder_type() == 1) {
                        tv_ordertype.setText("一口价");
                    } else if (orderDetailBean.getData().getInfo().getOrder_type() == 2) {
                        tv_ordertype.setText("竞价单");
                    }
                    invoice_title = orderDetailBean.getData().getInfo().getInvoice_title();
                    // The invoice title is stored whether or not an invoice is needed; iv_more is
                    // hidden only when need_invoice is not 1.
                    if (orderDetailBean.getData().getInfo().getNeed_invoice() == 1) {
                        tv_invoice.setText("需要发票");
                        tv_invoice.setTextColor(Color.RED);
                    } else {
                        tv_invoice.setText("不需要发票");
                        iv_more.setVisibility(View.GONE);
                        tv_invoice.setTextColor(Color.parseColor("#333333"));
                    }


                    if (orderDetailBean.getData().getInfo().getPay_type() == 2) {//挂账
                        tv_pay_way.setText("挂账");
                        rl_pay_way.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Relies on info being present whenever call is 1, since the contact mobile is read
            // from it; an empty mobile keeps ll_people as it was.
            if (orderDetailBean.getData().getCall() == 1) {
                if (!TextUtils.isEmpty(orderDetailBean.getData().getInfo().getBiz_contact_mobile())) {
                    tv_connect_mobile.setText(orderDetailBean.getData().getInfo().getBiz_contact_mobile());
                    tv_connect_name1.setText(orderDetailBean.getData().getInfo().getBiz_contact_name());
                    ll_people.setVisibility(View.VISIBLE);
                }
            }
            //车辆信息
            OrderDetailBean.Car_info car_info = orderDetailBean.getData().getCar_info();
            // Without car_info both car sections keep whatever visibility they had before, and no
            // photos are loaded.
            if (car_info != null) {
                ll_car.setVisibility(View.VISIBLE);
                rl_car_type.setVisibility(View.VISIBLE);

                Glide.with(this).load(car_info.getCar_head_img()).centerCrop().placeholder(R.drawable.def_header).into(iv_neishi1);
                Glide.with(this).load(car_info.getCar_left_img()).centerCrop().placeholder(R.drawable.def_header).into(iv_xingshizheng1);
                rl_car_type.setVisibility(View.VISIBLE);
                tv_car_type1.setText(car_info.getCar_type_name());

                tv_car_number1.setText(car_info.getCar_number());


            }
            // status_operation must be non-null. The first entry drives btn_offer and
            // mRightStatus. Exactly two entries also set up btn_left and mLeftStatus, and one
            // entry or more than two hides btn_left.
            List<OrderDetailBean.Right> rightList = orderDetailBean.getData().getStatus_operation().getRight();
            LogUtil.e(TAG, "按钮:" + GsonUtil.GsonString(rightList));
            if (rightList != null && rightList.size() > 0) {
                OrderDetailBean.Right right_first = rightList.get(0);
                //判断是否展示
                int is_show_first = right_first.getIs_show(); //	0:不显示 1:显示
                String front_value_first = right_first.getValue();
                mRightStatus = right_first.getStatus();
                btn_offer.setVisibility(View.VISIBLE);
                btn_offer.setText(front_value_first);
                btn_offer.setClickable(true);
                // The default background is restored before the is_show check, so a button greyed
                // by an earlier load looks normal again when the server now enables it.
                if (mOfferBackground != null) {
                    btn_offer.setBackgroundDrawable(mOfferBackground.newDrawable(getResources()));
                }
                // is_show 0 keeps the button visible with its text but grey and unclickable.
                if (right_first.getIs_show() == 0) {
                    btn_offer.setBackgroundColor(Color.parseColor("#FFD3D3D3"));
                    btn_offer.setClickable(false);
                }
                // Example: entries {status 10, is_show 1} and {status 11, is_show 1} give
                // mRightStatus 10 and mLeftStatus 11, so btn_offer opens the driver list and
                // btn_left asks to cancel with status 11.
                if (rightList.size() == 2) {
                    OrderDetailBean.Right right_first1 = rightList.get(0);
                    OrderDetailBean.Right right_second = rightList.get(1);
                    //判断是否展示
                    int is_show_second = right_second.getIs_show(); //	0:不显示 1:显示
                    String front_value_second = right_second.getValue();
                    mLeftIsShow = right_second.getIs_show();
                    mLeftStatus = right_second.getStatus();
                    btn_left.setVisibility(View.VISIBLE);
                    btn_left.setText(front_value_second);
                    btn_left.setClickable(true);
                    if (right_first1.getIs_show() == 0) {
                        btn_offer.setBackgroundColor(Color.parseColor("#FFD3D3D3"));
                        btn_offer.setClickable(false);
                    }
                    if (right_second.getIs_show() == 0) {
                        btn_left.setBackgroundColor(Color.parseColor("#FFD3D3D3"));
                        btn_left.setClickable(false);
                    }
                } else {
                    btn_left.setVisibility(View.GONE);
                }
            }
            // simple_content replaces the car type text set earlier, and the order number view is
            // reset to the intent's order_number.
            if (orderDetailBean.getData().getInfo() != null) {
                tv_cartext.setText(orderDetailBean.getData().getInfo().getSimple_content());
            }
            tv_order_number.setText(order_number);


            //报价

            OrderDetailBean.Quotation quotation = orderDetailBean.getData().getQuotation();
            // Fields map to views as follows: money to total, meals per meal, over_km per
            // kilometre, over_hour per hour, hotel per day, and comment as free text. Each numeric
            // value is shown with its unit suffix appended.
            if (quotation != null) {
                cl_2.setVisibility(View.VISIBLE);
                String total_price = quotation.getMoney() + "元";
                String over_time_price = quotation.getHotel() + "元/天";
                String quotation_other = quotation.getComment();
                String dirver_day_price = quotation.getMeals() + "元/餐";
                String quotation_price = quotation.getOver_km() + "元/公里";
                String driver_hour_price = quotation.getOver_hour() + "元/时";
                tv_total_price.setText(total_price);
                tv_driver1.setText(dirver_day_price);
                tv_km.setText(quotation_price);
                tv_time_price.setText(driver_hour_price);
                tv_live_momey.setText(over_time_price);
                tv_other_add.setText(quotation_other);
            } else {
                cl_2.setVisibility(View.GONE);
            }
            //报价信息
            if (orderDetailBean.getData().getBidding_info() != null) {
                if (orderDetailBean.getData().getBidding_info().size() == 0) {
                    ll_baojia.setVisibility(View.GONE);
                    rl_second.setVisibility(View.GONE);
                } else {
                    ll_baojia.setVisibility(View.VISIBLE);
                    rl_second.setVisibility(View.VISIBLE);
                    if (orderDetailBean.getData().getBidding_info().size() == 1) {
                        ll_1.setVisibility(View.VISIBLE);
                        tv_user_1.setText(orderDetailBean.getData().getBidding_info().get(0).getName());
                        tv_user_money1.setText(orderDetailBean.getData().getBidding_info().get(0).getMoney() + "元");


                        // setCompoundDrawables draws using the drawable's own bounds, so the
                        // bounds are set to its minimum size first; without them the icon would
                        // have no size.
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_lingxian);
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
                    // More than three bids still fill only three rows; the full list is reached
                    // through rl_second.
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
                }
            } else {
                ll_baojia.setVisibility(View.GONE);
                rl_second.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Posts RefreshBean 0, 1, 4 and 6 for other EventBus subscribers, then reloads this screen's
     * detail. order_type is cleared first so the reload cannot reopen the 20 or 25 compensation
     * popup.
     */
    public void UpdateAllView() {
        EventBus.getDefault().post(new RefreshBean(0));
        EventBus.getDefault().post(new RefreshBean(1));
        EventBus.getDefault().post(new RefreshBean(4));
        EventBus.getDefault().post(new RefreshBean(6));
        order_type = 0;
        if (orderDetailPresenter != null) {
            orderDetailPresenter.loadOrderDetail("detail", order_number);
        }
    }

    /**
     * 获取尾款金额查询
     */
    private void getPayNumberForDriverConfirm() {
        Map<String, Object> map = new HashMap<>();

        map.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        map.put("order_num", order_number);
        map.put("status", mRightStatus);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carfleet.example/").createBaseApi()
                .queryPayMoney("payMoney", map)
                .map(new Function<PayMoney, Object>() {
                    @Override
                    public PayMoney apply(PayMoney money) throws Exception {
                        return money;
                    }
                }).compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayMoney>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull PayMoney money) {
                        OfferSimpleDetailsActivity.this.money = money.getData().getMoney();
                        if (!OfferSimpleDetailsActivity.this.money.equals("0")) {
                            driverconfirmPopWindow();
                        } else {
                            // A zero amount skips payment and posts the zero-money update
                            // directly: status 27 uses the local car record, any other right
                            // status uses the loaded driver and car.
                            if (mRightStatus == 27) {
                                guazhang();
                            } else {
                                guazhang(mRightStatus);
                            }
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

    /**
     * 获取金额查询
     */
    private void getPayNumber(int order_status1) {
        Map<String, Object> map = new HashMap<>();

        map.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        map.put("order_num", order_number);
        map.put("status", order_status1);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carfleet.example/").createBaseApi()
                .queryPayMoney("payMoney", map)
                .map(new Function<PayMoney, Object>() {
                    @Override
                    public PayMoney apply(PayMoney money) throws Exception {
                        return money;
                    }
                }).compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayMoney>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull PayMoney money) {
                        OfferSimpleDetailsActivity.this.money = money.getData().getMoney();
                        if (OfferSimpleDetailsActivity.this.money.equals("0")) {//不需要付款
                            if (order_status1 == 1) {
                                guazhang();
                            } else {
                                guazhang(mRightStatus);
                            }
                        } else {//需要付款-弹出付款弹出框
                            PayWayDialog dialog = new PayWayDialog(OfferSimpleDetailsActivity.this, R.style.recharge_pay_dialog, true, new onPayListener());
                            dialog.show();
                            // The dialog is shown before its texts are set; right status 45
                            // relabels the pay action as "支付尾款".
                            if (mRightStatus == 45) {
                                dialog.setTextPayStyle("支付尾款");
                            }
                            dialog.setRechargeNum(OfferSimpleDetailsActivity.this.money + "");
                            dialog.setPay_wallet_money(money.getData().getBalance() + "");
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

    /**
     * Zero-money update with status 8. The driver and car IDs come from the local greenDAO CarBean
     * whose Content_id is 0; unique() expects at most one such row. If none exists both IDs are
     * omitted, and success reloads without a toast.
     */
    private void guazhang() {
        Map<String, Object> map = new HashMap<String, Object>();

        CarBean carBean = EntityManager.getInstance().getCarBeanDao().queryBuilder().where(CarBeanDao.Properties.Content_id.eq(0)).unique();
        //到本地去查询
        if (carBean != null) {
            map.put("driver_car_id", carBean.getCarid());
            map.put("driver_id", carBean.getUser_id());
        }

        map.put("order_num", order_number);
        map.put("status", (int) 8);
        map.put("money", (int) 0);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carfleet.example/").createBaseApi().modifyOrderType("modify", map)
                .map(new Function<PayBean, Object>() {
                    @Override
                    public PayBean apply(PayBean payBean) throws Exception {
                        return payBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayBean>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull PayBean payBean) {
                        if (payBean.getStatus_code() == 200) {
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(payBean.getMessage());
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


    /**
     * Zero-money update for the given status, taking driver and car IDs from the loaded detail's
     * info; success reloads through UpdateAllView.
     */
    private void guazhang(int status) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("driver_car_id", orderDetailBean.getData().getInfo().getDriver_car_id());
        map.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());

        map.put("order_num", order_number);
        map.put("status", status);
        map.put("money", (int) 0);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carfleet.example/").createBaseApi().modifyOrderType("modify", map)
                .map(new Function<PayBean, Object>() {
                    @Override
                    public PayBean apply(PayBean payBean) throws Exception {
                        return payBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayBean>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull PayBean payBean) {
                        if (payBean.getStatus_code() == 200) {
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(payBean.getMessage());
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

    /**
     * Maps the chooser's index to a payment route: 0 balance, 1 Alipay, 2 WeChat Pay. Any other
     * index does nothing, and every route pays for the current mRightStatus.
     */
    public class onPayListener implements PayWayDialog.OnPayClick {
        @Override
        public void payforWay(int index) {
            LogUtil.e(TAG, "index: " + index + "|order_status:" + order_status);
            if (index == 0) {
                doMoneyPay(mRightStatus);
            } else if (index == 1) {
                doAlipay(mRightStatus);
            } else if (index == 2) {
                doWechatpayMoney(mRightStatus);
            }
        }
    }

    /**
     * 余额支付
     */
    private void doMoneyPay(int status) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("driver_car_id", orderDetailBean.getData().getInfo().getDriver_car_id());
        map.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        map.put("order_num", order_number);
        map.put("status", status);
        map.put("money", money);
        map.put("pay_method", "balance");
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carfleet.example/")
                .createBaseApi()
                .modifyOrderType("modify", map)
                .map(new Function<PayBean, Object>() {
                    @Override
                    public PayBean apply(PayBean payBean) throws Exception {
                        return payBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayBean>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull PayBean payBean) {
                        if (payBean.getStatus_code() == 200) {
                            //支付成功
                            ToastUtils.showMessageShort("支付成功");
                            showSuccessDialog(0);

                        } else {
                            //支付失败
                            ToastUtils.showMessageShort(payBean.getMessage());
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

    /**
     * The server first registers the Alipay payment and returns the order parameters that
     * MyALipayUtils hands to the SDK. Only the result status "9000" shows the success dialog;
     * everything else shows the failure dialog with index 1.
     */
    private void doAlipay(int status) {
        Map<String, Object> map = new HashMap<String, Object>();

        map.put("order_num", order_number);
        map.put("status", status);
        map.put("driver_car_id", orderDetailBean.getData().getInfo().getDriver_car_id());
        map.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        map.put("money", money);
        map.put("pay_method", "alipay");


        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carfleet.example/").createBaseApi().modifyOrderType("modify", map)
                .map(new Function<PayBean, Object>() {
                    @Override
                    public PayBean apply(PayBean payBean) throws Exception {
                        return payBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayBean>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull PayBean payBean) {
                        if (payBean.getStatus_code() == 200) {
                            MyALipayUtils myALipayUtils = new MyALipayUtils();
                            myALipayUtils = myALipayUtils.new ALiPayBuilder().build();
                            myALipayUtils.toALiPay(OfferSimpleDetailsActivity.this, payBean.getData().getParams(), new MyALipayUtils.PayResultListener() {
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
                            Log.i("aaaaaaaa", payBean.getMessage());
                            ToastUtils.showMessageShort(payBean.getMessage());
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

    /**
     * Uses modifyOrderType1 because the WeChat response carries the signed parameters as
     * WechatPayBean. On 200 the payment is launched; its outcome comes back through onNewIntent's
     * payResult extra, the only place here that shows the index 2 dialogs.
     */
    private void doWechatpayMoney(int status) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_num", order_number);
        map.put("status", status);
        map.put("money", money);
        map.put("driver_car_id", orderDetailBean.getData().getInfo().getDriver_car_id());
        map.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());

        map.put("pay_method", "wechat");
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carfleet.example/").createBaseApi().modifyOrderType1("modify", map)
                .map(new Function<WechatPayBean, Object>() {
                    @Override
                    public WechatPayBean apply(WechatPayBean Bean) throws Exception {
                        return Bean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<WechatPayBean>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull WechatPayBean Bean) {
                        if (Bean.getStatus_code() == 200) {
                            doWechatpay(Bean.getData().getParams());
                        } else {
                            Log.i("aaaaaaaa", Bean.getMessage());
                            ToastUtils.showMessageShort(Bean.getMessage());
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

    /**
     * The server-signed parameters are handed to WXPayUtils. The same values are also copied from
     * the builder into a PayReq that is sent through an IWXAPI created and registered here.
     */
    private void doWechatpay(WechatPayBean.Params params) {

        final WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
        builder.setAppId(params.getAppid())
                .setPartnerId(params.getPartnerid())
                .setPrepayId(params.getPrepayid())
                .setPackageValue(params.getPackage1())
                .setSign(params.getSign())
                .setNonceStr(params.getNoncestr())
                .setTimeStamp(params.getTimestamp())
                .build()
                .toWXPayNotSign(this, "YOUR_WECHAT_APP_ID");

        //直接支付
        String appid = "YOUR_WECHAT_APP_ID";
        iwxapi = WXAPIFactory.createWXAPI(this, appid, false);
        // The app ID is registered with the WeChat API before the request is sent on the worker
        // thread.
        iwxapi.registerApp(appid);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = builder.getAppId();
                request.partnerId = builder.getPartnerId();
                request.prepayId = builder.getPrepayId();
                request.packageValue = builder.getPackageValue();
                request.nonceStr = builder.getNonceStr();
                request.timeStamp = builder.getTimeStamp();
                request.sign = builder.getSign();

                Log.e("chx", "run: "+request.appId+request.nonceStr+request.sign);
                iwxapi.sendReq(request);
            }
        };

        // sendReq runs on a new thread rather than on the main thread.
        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }


    /**
     * The index only picks the payment-method label: 0 balance, 1 Alipay, 2 WeChat. The order
     * number comes from the on-screen view and the amount from the money field.
     */
    private void showErrorDialog(int index) {
        View view = LayoutInflater.from(this).inflate(R.layout.pay_result_failure_dialog, null);
        TextView umeng_update_id_cancel = view.findViewById(R.id.umeng_update_id_cancel);
        TextView umeng_update_id_ignore = view.findViewById(R.id.umeng_update_id_ignore);
        TextView ordernumber = view.findViewById(R.id.ordernumber);
        TextView pay_way = view.findViewById(R.id.pay_way);
        TextView tv_money = view.findViewById(R.id.tv_money);

        ordernumber.setText(tv_order_number.getText().toString());
        if (index == 0) {
            pay_way.setText("余额支付");
        } else if (index == 1) {
            pay_way.setText("支付宝支付");
        } else if (index == 2) {
            pay_way.setText("微信支付");
        }
        tv_money.setText("￥" + money);
        // Leaving posts refresh events 0 and 1, opens the main screen's tab 0 and closes this
        // screen.
        umeng_update_id_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                UIHelperIntent.gotoMainActivity(OfferSimpleDetailsActivity.this, 0);
                EventBus.getDefault().post(new RefreshBean(0));
                EventBus.getDefault().post(new RefreshBean(1));
                finish();
            }
        });

        // Retrying re-queries the amount for the current right status, which reopens the payment
        // chooser when the amount is not "0".
        umeng_update_id_ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                //再次调起支付项选择
                getPayNumber(mRightStatus);
            }
        });

        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.70f) // 控制亮度
                .enableOutsideTouchableDissmiss(false)//是否点击外面消失
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }


    /**
     * Both buttons close the popup first. One returns to the main screen's tab 0 and finishes this
     * screen, the other stays and reloads the detail through UpdateAllView.
     */
    private void showSuccessDialog(int index) {
        View view = LayoutInflater.from(this).inflate(R.layout.pay_result_success_dialog, null);
        TextView umeng_update_id_cancel = view.findViewById(R.id.umeng_update_id_cancel1);
        TextView umeng_update_id_ignore = view.findViewById(R.id.umeng_update_id_ignore1);
        TextView ordernumber = view.findViewById(R.id.ordernumber);
        TextView pay_way = view.findViewById(R.id.pay_way);
        TextView tv_money = view.findViewById(R.id.tv_money);

        ordernumber.setText(tv_order_number.getText().toString());
        if (index == 0) {
            pay_way.setText("余额支付");
        } else if (index == 1) {
            pay_way.setText("支付宝支付");
        } else if (index == 2) {
            pay_way.setText("微信支付");
        }
        tv_money.setText("￥" + money);
        umeng_update_id_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                UIHelperIntent.gotoMainActivity(OfferSimpleDetailsActivity.this, 0);
                OfferSimpleDetailsActivity.this.finish();
            }
        });

        umeng_update_id_ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                UpdateAllView();
            }
        });

        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.70f) // 控制亮度
                .enableOutsideTouchableDissmiss(false)//是否点击外面消失
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }


    /**
     * While the shared popup is showing, every touch on the activity window is dropped, so the
     * screen behind stays inert. The popup has its own window, so its buttons still receive
     * touches.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (customPopWindow != null && customPopWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Same modify request as PostData plus the money field; showPopWindow calls it with status 40
     * and the typed price string.
     */
    private void PostDatawithMoney(int status, String money) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_num", order_number);
        map.put("status", status);
        map.put("money", money);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carfleet.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResult baseResult) {
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            LogUtil.e(baseResult.getMessage());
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
}
