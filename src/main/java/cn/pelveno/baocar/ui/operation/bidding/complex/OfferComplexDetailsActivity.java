/*
 * Shows one order's details in the bidding flow and carries out the actions offered by two buttons
 * that the server configures. At start it reads order_number, order_type and order_status from the
 * Intent and asks OrderDetailPresenterImpl for the detail. returnOrderDetailBean stores the reply,
 * sets up the chat and phone icons, and fills the screen in updateView, which also records the
 * button status codes mRightStatus and mLeftStatus. onClick branches on those codes and on
 * order_status: it opens other screens, shows confirm dialogs or pop-ups, or sends a status change
 * to the modify endpoint, and most successful changes end in UpdateAllView, which broadcasts
 * refresh events and reloads the detail. Payment goes from getPayNumber to PayWayDialog to a
 * balance, Alipay or WeChat request and ends in a success or failure pop-up; orderDetailBean and
 * money are shared across these steps, so the detail must be loaded before any button reads it.
 */
package cn.pelveno.baocar.ui.operation.bidding.complex;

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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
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

import cn.pelveno.baocar.adapter.Car_DayRouteAdapter;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view for both presenters: CarView delivers returnCarList and OrderDetailView
 * delivers returnOrderDetailBean. It is also the click listener that initView registers on the
 * bound buttons and rows.
 */
public class OfferComplexDetailsActivity extends BaseActivity implements CarView, OrderDetailView, View.OnClickListener {
    /**
     * Used as the log tag, as the fragment tag of ChooseCarTypeDialog and as the caller name
     * passed to the car detail screen.
     */
    private static final String TAG = OfferComplexDetailsActivity.class.getSimpleName();

    /**
     * Root content layout, which getLoadingTargetView hands to the base class as the target of its
     * loading state.
     */
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.ic_icon)
    ImageView ic_icon;
    @BindView(R.id.ic_phone_connect)
    ImageView ic_phone_connect;
    @BindView(R.id.ic_information)
    ImageView ic_information;
    @BindView(R.id.ic_phone_2)
    ImageView ic_phone_2;
    /**
     * Row for the first trip's place and time; updateView makes it visible only when the detail
     * has a trip list.
     */
    @BindView(R.id.rl_gather_time)
    RelativeLayout rl_gather_time;
    /**
     * Car type row, shown together with ll_car only when the detail carries car_info.
     */
    @BindView(R.id.rl_car_type)
    RelativeLayout rl_car_type;
    /**
     * Day-by-day trip list; updateView gives it a new layout manager and Car_DayRouteAdapter on
     * every refresh.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_journey_name)
    TextView tv_journey_name;
    @BindView(R.id.tv_biz_times)
    TextView tv_biz_times;
    @BindView(R.id.tv_user_type)
    TextView tv_user_type;
    /**
     * On-account payment row, made visible when info's pay_type is 2 and not hidden again by
     * updateView.
     */
    @BindView(R.id.rl_pay_way)
    RelativeLayout rl_pay_way;
    @BindView(R.id.tv_gathersite)
    TextView tv_gathersite;
    @BindView(R.id.tv_gathertitime)
    TextView tv_gathertitime;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_passenger)
    TextView tv_passenger;
    @BindView(R.id.tv_seats)
    TextView tv_seats;
    @BindView(R.id.tv_cartext)
    TextView tv_cartext;
    @BindView(R.id.tv_car_old)
    TextView tv_car_old;
    @BindView(R.id.tv_car_number3)
    TextView tv_car_number3;
    @BindView(R.id.tv_ordertype)
    TextView tv_ordertype;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_pay_way)
    TextView tv_pay_way;

    /**
     * Shows car_info's left image, while iv_neishi1 shows its head image; both are loaded with
     * Glide and a default placeholder.
     */
    @BindView(R.id.iv_xingshizheng1)
    ImageView iv_xingshizheng1;
    @BindView(R.id.iv_neishi1)
    ImageView iv_neishi1;
    @BindView(R.id.tv_car_type1)
    TextView tv_car_type1;
    @BindView(R.id.tv_car_number1)
    TextView tv_car_number1;


    /**
     * Quotation price fields; updateView fills each from the quotation with its unit suffix
     * appended.
     */
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_live_momey)
    TextView tv_live_momey;
    @BindView(R.id.tv_other_add)
    TextView tv_other_add;
    @BindView(R.id.tv_time_price)
    TextView tv_time_price;
    @BindView(R.id.tv_driver1)
    TextView tv_driver1;
    @BindView(R.id.tv_km)
    TextView tv_km;

    /**
     * Right-hand action button. Its label, status code and clickability come from entry 0 of
     * status_operation.right in updateView, and onClick acts on the stored mRightStatus, not on
     * the text.
     */
    @BindView(R.id.btn_offer)
    Button btn_offer;
    /**
     * Left-hand action button. It is shown only when the server sends exactly two entries, and
     * entry 1 supplies its label, mLeftStatus and mLeftIsShow.
     */
    @BindView(R.id.btn_left)
    StateButton btn_left;

    /**
     * Arrow next to the invoice text, visible only when the order needs an invoice.
     */
    @BindView(R.id.iv_more)
    ImageView iv_more;
    /**
     * Car block, shown only when car_info is present and never hidden again by updateView.
     */
    @BindView(R.id.ll_car)
    LinearLayout ll_car;
    /**
     * Quotation block, shown when the detail carries a quotation and hidden otherwise.
     */
    @BindView(R.id.cl_2)
    LinearLayout cl_2;
    /**
     * Header row for the other party; hidden when the detail has neither user_info nor
     * driver_info.
     */
    @BindView(R.id.rl_first)
    RelativeLayout rl_first;
    /**
     * Row that leads to the vehicle list. It is visible only when bidding_info is non-empty, and
     * its click chooses the screen by comparing the logged-in id with userid.
     */
    @BindView(R.id.rl_second)
    RelativeLayout rl_second;
    /**
     * Bid ranking block, made INVISIBLE rather than GONE when there are no bids.
     */
    @BindView(R.id.ll_baojia)
    LinearLayout ll_baojia;
    /**
     * Opens the car detail screen for the info's driver_car_id once a detail has loaded.
     */
    @BindView(R.id.tv_more)
    TextView tv_more;
    /**
     * Contact row, shown only after the driver is confirmed and a contact mobile exists.
     */
    @BindView(R.id.ll_people)
    LinearLayout ll_people;
    @BindView(R.id.tv_connect_mobile)
    TextView tv_connect_mobile;
    @BindView(R.id.tv_connect_name1)
    TextView tv_connect_name1;
    /**
     * Amount fields for the first three bids, each shown with a 元 suffix.
     */
    @BindView(R.id.tv_user_money1)
    TextView tv_user_money1;
    @BindView(R.id.tv_user_money2)
    TextView tv_user_money2;

    @BindView(R.id.tv_user_money3)
    TextView tv_user_money3;

    /**
     * Rows for the first three bidding_info entries. Unused rows are made INVISIBLE rather than
     * GONE, so the block keeps its height.
     */
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;

    @BindView(R.id.tv_user_1)
    TextView tv_user_1;
    @BindView(R.id.tv_user_2)
    TextView tv_user_2;
    @BindView(R.id.tv_user_3)
    TextView tv_user_3;
    @BindView(R.id.tv_car_number)
    TextView tv_car_number;
    /**
     * Created anew each time returnCarList receives a non-empty car list.
     */
    ChooseCarTypeDialog chooseCarTypeDialog;
    /**
     * Order owner's id from the "userid" extra. It is compared with the logged-in id kept in
     * SPUtil to pick the passenger or driver label and the change-price branch; equals is called
     * on it and rl_second parses it as an integer, so those paths need the extra present and
     * numeric.
     */
    private String userid;
    private String name;
    /**
     * Amount shared between steps: set from the server reply in getPayNumber or
     * getPayNumberForDriverConfirm, or typed into the compensation dialog, then sent by the pay
     * calls and shown in the result pop-ups.
     */
    private String money;
    /**
     * Set from info in updateView even when no invoice is needed; showInvoiceJudge decides from it
     * whether the title dialog may open.
     */
    private String invoice_title;
    @BindView(R.id.ll_con_invoice)
    LinearLayout ll_con_invoice;//点击查看发票抬头的布局


    /**
     * Stays 0 until a detail with a non-empty right list arrives.
     */
    private int mRightStatus;//订单详情：右侧按钮状态---用于订单状态变化时使用
    /**
     * Captured once in initView so that updateView can give btn_offer a fresh copy of its layout
     * background after an earlier refresh or click replaced it with a flat colour.
     */
    private Drawable.ConstantState mOfferBgState;//右侧按钮原始背景
    /**
     * Status code of the left button from entry 1 of the right list; the right button's branches
     * also test it. updateView does not reset it when fewer or more than two entries arrive, so it
     * keeps the value from the last two-entry reply.
     */
    private int mLeftStatus;
    /**
     * -1 until a two-entry list arrives; the reward branch opens RewardActivity only when it is 1.
     */
    private int mLeftIsShow = -1;

    /**
     * -1 means no detail with info has supplied it yet, and toModifyOrder stops with a toast while
     * either value is -1. simpleOrComplex comes from info's order_type: 1 opens FixedPriceActivity
     * and 2 opens BiddingActivity.
     */
    private int order_method = -1;
    private int simpleOrComplex = -1;
    /**
     * Read from the "payResult" extra in onNewIntent: 5 shows the success pop-up and -2 the
     * failure pop-up, both labelled WeChat (method 2). -10 is the value when the extra is absent.
     */
    private int payResult = -10;//判断是哪个弹窗
    /**
     * From the Intent, default 0. It is passed on to the screens opened from onClick, where the
     * values 20 and 25 select the change-price branches.
     */
    private int order_status;

    private String order_number;
    /**
     * From the Intent, default 2111. returnOrderDetailBean shows a margin pop-up while it is 25 or
     * 20; UpdateAllView sets it to 0 before reloading so that pop-up is not shown again.
     */
    private int order_type;
    /**
     * Created only when the type is 2111 and the status is 111, otherwise it stays null.
     */
    private CarPresenterImpl mCarPresenterImpl;
    /**
     * Created in initPresenter and reused by onNewIntent and UpdateAllView to reload the same
     * order.
     */
    private OrderDetailPresenterImpl orderDetailPresenter;
    /**
     * Last detail received with code 200, null until the first one. The payment, compensation and
     * phone handlers read its info directly, so they rely on a detail having loaded.
     */
    private OrderDetailBean orderDetailBean;

    private Car_DayRouteAdapter car_dayRouteAdapter;
    /**
     * Holds whichever pop-up was created last. Each pop-up's buttons dismiss through this field,
     * and dispatchTouchEvent blocks touches on the activity while it is showing.
     */
    private CustomPopWindow customPopWindow;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Created and registered in doWechatpay each time a WeChat payment starts, then used from the
     * payment thread.
     */
    private IWXAPI iwxapi;//微信支付 全局的IWXAPI
    /**
     * Message what 1 carries an Alipay result map: "9000" in its status shows a success toast and
     * pop-up, any other status a failure toast and pop-up, both labelled Alipay (method 1). Other
     * what values are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Toast result;
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        result = Toast.makeText(AppApplication.getAppContext(), "支付成功", Toast.LENGTH_SHORT);
                        result.show();
                        showSuccessDialog(1);
                    } else {
                        result = Toast.makeText(AppApplication.getAppContext(), "支付失败", Toast.LENGTH_SHORT);
                        result.show();
                        showErrorDialog(1);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_ordercomplexdatails_jinjia;
    }


    /**
     * Back action in the title bar; it closes the screen without posting refresh events.
     */
    @Override
    protected void leftImgClick() {
        finish();
    }

    /**
     * Runs when the activity receives a new Intent. A payResult of 5 or -2 shows the matching
     * WeChat pop-up and keeps the current order fields; any other value, including the default
     * -10, replaces type, status and number from the Intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        payResult = intent.getIntExtra("payResult", -10);
        if (payResult == 5 || payResult == -2) {//支付或者取消弹窗提示
            if (payResult == 5) {
                showSuccessDialog(2);
            } else if (payResult == -2) {
                showErrorDialog(2);
            }
        } else {
            // Same defaults as initPresenter: type 2111 and status 0.
            order_type = intent.getIntExtra("order_type", 2111);
            order_status = intent.getIntExtra("order_status", 0);
            order_number = intent.getStringExtra("order_number");
        }
        // Only type 111 reloads here; for any other type the screen keeps the detail it already
        // shows.
        if (order_type == 111) {
            orderDetailPresenter.loadOrderDetail("detail", order_number);
        }

    }

    /**
     * Shows the loading state, reads the order extras and starts the detail request, whose reply
     * arrives in returnOrderDetailBean. Only for type 2111 with status 111 does it also ask for
     * the user's own cars for this order, answered in returnCarList.
     */
    @Override
    public void initPresenter() {
        toggleShowLoading(true, "");
        order_number = getIntent().getStringExtra("order_number");
        order_type = getIntent().getIntExtra("order_type", 2111);
        order_status = getIntent().getIntExtra("order_status", 0);
        orderDetailPresenter = new OrderDetailPresenterImpl();
        orderDetailPresenter.attachView(this);
        orderDetailPresenter.loadOrderDetail("detail", order_number);
        if (order_type == 2111 & order_status == 111) {
            mCarPresenterImpl = new CarPresenterImpl();
            mCarPresenterImpl.attachView(OfferComplexDetailsActivity.this);
            mCarPresenterImpl.requestCarList("myList", order_number);
        }


    }

    @Override
    protected View getLoadingTargetView() {
        return llContainer;
    }

    /**
     * Registers this activity as click handler for the two action buttons, the more link, the bid
     * row, the invoice row and the contact phone icon. It also reads userid and name from the
     * Intent, which onClick passes on to the screens it opens.
     */
    @Override
    public void initView() {
        btn_offer.setOnClickListener(this);
        // A null background leaves mOfferBgState null, and updateView then sets no background
        // instead of restoring one.
        mOfferBgState = btn_offer.getBackground() != null ? btn_offer.getBackground().getConstantState() : null;
        btn_left.setOnClickListener(this);
        userid = getIntent().getStringExtra("userid");
        name = getIntent().getStringExtra("name");
        tv_more.setOnClickListener(this);
        getTv_title().setText("订单详情");
        rl_second.setOnClickListener(this);
        ll_con_invoice.setOnClickListener(this);
        ic_phone_connect.setOnClickListener(this);

    }


    /**
     * The action comes from the status codes set in updateView, not from the button text, so the
     * order of the conditions matters: the first one that matches wins.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Right-hand button: mRightStatus is tested first, sometimes with mLeftStatus.
            // order_status 25 and 20 come before the codes 10002 to 10005, so on those statuses
            // the later codes are never reached, and any unmatched case opens the send-offer
            // screen.
            case R.id.btn_offer:
                //去报价---确认订单
                if (mRightStatus == 8) {
                    //调到发报价界面
                    if (LoginManager.getInstance().getUserType(this) == 3) {//行业用户
                        // User type 3 only gets the toast and cannot reach the quoting screen.
                        ToastUtils.showMessageLong("行业用户不能报价");
                        return;
                    }
                    // Passes a fixed type of 2111 to the quoting screen, while the fallback branch
                    // below passes the current order_type.
                    UIHelperIntent.gotoSendOfferActivity(this, userid, name, order_number, 2111, order_status);
                } else if (mRightStatus == 45) {
                    // Code 45 goes straight to the amount lookup; getPayNumber labels the pay
                    // dialog for this code.
                    getPayNumber(mRightStatus);
                } else if (mLeftStatus == 12 && mRightStatus == 15) {
                    // For this pair the amount is fetched first, and a confirmation pop-up comes
                    // before the payment choice.
                    getPayNumberForDriverConfirm();
                } else if (mLeftStatus == 10007 && mRightStatus == 40) {//不同意赔偿
                    // Sends status 40 with no amount; the left button's branch for the same pair
                    // sends 40 together with a typed price.
                    PostData(40);
                } else if (mLeftStatus == 20 && mRightStatus == 35) {//司机不同意改价
                    // Sends 35 as a plain status change that refreshes on success.
                    PostData(35);
                } else if (mRightStatus == 30) {//直接点击支付运费

                } else if (mRightStatus == 10001) {//催单

                    // Only greys out and disables the button locally, with no request sent; the
                    // next updateView restores the background and clickability.
                    btn_offer.setBackgroundColor(Color.parseColor("#44000000"));
                    btn_offer.setClickable(false);
                } else if (mRightStatus == 5 && mLeftStatus == 0) {//企业取消订单---已确定车辆（status未更改）
                    // Confirms first, then cancelOrder() sends the fixed status 5 whatever
                    // mLeftStatus is.
                    new AlertDialog.Builder(OfferComplexDetailsActivity.this)
                            .setTitle("温馨提示")
                            .setMessage("确定取消订单吗")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrder();
                                }
                            }).setNegativeButton("取消", null).create().show();
                } else if (mRightStatus == 10 && mLeftStatus == 11) {//企业选择车牌/违约
                    // Left code 11 and, in the next branch, 9 both open the driver list with the
                    // same arguments.
                    UIHelperIntent.gotoChooseDriverListActivity(this, userid, name, order_number, order_type, order_status);
                } else if (mRightStatus == 10 && mLeftStatus == 9) {//平台违约

                    UIHelperIntent.gotoChooseDriverListActivity(this, userid, name, order_number, order_type, order_status);
                } else if (order_status == 25) {//改价给我----25    同意
                    //先判断userid是否一致
                    String userid = (String) SPUtil.get(OfferComplexDetailsActivity.this, "userid", "");
                    // The local userid shadows the field: it is the logged-in id, while
                    // this.userid is the owner's id from the Intent. An empty stored id asks for a
                    // new login, and a logged-in user equal to the owner gets no action; only
                    // another user sends status 23.
                    if (!TextUtils.isEmpty(userid)) {
                        if (!userid.equals(this.userid)) {//userid不一致
                            ConfirmOrderWithStatus23();
                        }
                    } else {
                        ToastUtils.showMessageShort("请重新登陆");
                        return;
                    }

                } else if (order_status == 20) {//我要改价---20    同意
                    //先判断userid是否一致
                    String userid = (String) SPUtil.get(OfferComplexDetailsActivity.this, "userid", "");
                    // Counterpart of the branch above: only the owner, with equal ids, sends
                    // status 21, and other users get no action.
                    if (!TextUtils.isEmpty(userid)) {
                        if (this.userid.equals(userid)) {//两个userid一致
                            ConfirmOrderWithStatus21();
                        }
                    } else {
                        ToastUtils.showMessageShort("请重新登陆");
                        return;
                    }
                } else if (mRightStatus == 10002) {//评价司机或者乘客
                    // The comment dialog gets the order number and a type that depends on the app
                    // side: source 1 gives "1", source 2 gives "2", any other source leaves type
                    // unset.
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
                } else if (10003 == mRightStatus){
                    // Same dialog with types "3" and "4", under a fragment tag that differs only
                    // in case.
                    CommentDialog commentDialog = new CommentDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("order_num",order_number);
                    if (AppApplication.getFromWherer()==1){
                        bundle.putString("type","3");
                    }else if (AppApplication.getFromWherer()==2){
                        bundle.putString("type","4");
                    }
                    commentDialog.setArguments(bundle);
                    commentDialog.show(getSupportFragmentManager(),"commentDialog");
                }else if (mRightStatus==10005){
                    // Uses the order_method and simpleOrComplex captured by updateView, so it only
                    // opens a screen once a detail with info has loaded.
                    toModifyOrder(order_number,order_method,simpleOrComplex);
                }else if (mRightStatus==10004){
                    UIHelperIntent.gotoMainActivity(OfferComplexDetailsActivity.this,4);
                } else {
                    // Fallback for every unmatched case: opens the send-offer screen with the
                    // current type and status.
                    UIHelperIntent.gotoSendOfferActivity(this, userid, name, order_number, order_type, order_status);
                }

                break;
            // Left-hand button: the cancel-type branches confirm in a dialog first, 20 and 25 open
            // the margin pop-up, 10007 with right 40 asks for a price, and 10008 is the reward
            // button gated by mLeftIsShow.
            case R.id.btn_left:
                //取消订单
                if (mLeftStatus == 11 && mRightStatus == 10) {//达标
                    //弹出提示
                    new AlertDialog.Builder(OfferComplexDetailsActivity.this)
                            .setTitle("温馨提示")
                            .setMessage("确定取消订单吗")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // mLeftStatus is read when the dialog button is pressed, not
                                    // when the dialog opened, so the current left code (11 here)
                                    // is sent as the new status.
                                    cancelOrder(order_number, mLeftStatus);
                                }
                            }).setNegativeButton("取消", null).create().show();
                } else if (mLeftStatus == 12 && mRightStatus == 15) {
                    //违约金
                    new AlertDialog.Builder(OfferComplexDetailsActivity.this)
                            .setTitle("温馨提示")
                            .setMessage("确定取消订单吗")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrder(order_number, mLeftStatus);
                                }
                            }).setNegativeButton("取消", null).create().show();
                } else if (mRightStatus == 35 && mLeftStatus == 25) {
                    //不同意改价
                    new AlertDialog.Builder(OfferComplexDetailsActivity.this)
                            .setTitle("温馨提示")
                            .setMessage("确定取消订单吗")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // This pair is tested before the plain mLeftStatus == 25
                                    // branch, so a left code of 25 with right 35 cancels instead
                                    // of opening the margin pop-up.
                                    cancelOrder(order_number, mLeftStatus);
                                }
                            }).setNegativeButton("取消", null).create().show();
                } else if (mLeftStatus == 20) {
                    //分批支付我的保证金
                    //状态是20的时候--- 我要给予赔偿---企业方
                    showCompensationPopwindow(20);
                } else if (mLeftStatus == 25) {
                    //分批支付对方的保证金
                    //状态是25的时候--- 给我赔偿---第三方
                    showCompensationPopwindow(25);
                } else if (mLeftStatus == 9) {
                    // Left codes 9, 5 and 14 each confirm and then send their own code through
                    // cancelOrder1, which takes the order number from the field.
                    new AlertDialog.Builder(OfferComplexDetailsActivity.this)
                            .setTitle("温馨提示")
                            .setMessage("确定取消订单吗")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrder1(mLeftStatus);
                                }
                            }).setNegativeButton("取消", null).create().show();
                } else if (mLeftStatus == 5) {//乘客取消订单
                    new AlertDialog.Builder(OfferComplexDetailsActivity.this)
                            .setTitle("温馨提示")
                            .setMessage("确定取消订单吗")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrder1(mLeftStatus);
                                }
                            }).setNegativeButton("取消", null).create().show();
                } else if (mLeftStatus == 14) {//第三方让给我
                    new AlertDialog.Builder(OfferComplexDetailsActivity.this)
                            .setTitle("温馨提示")
                            .setMessage("确定取消订单吗")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrder1(mLeftStatus);
                                }
                            }).setNegativeButton("取消", null).create().show();
                } else if (mLeftStatus == 10007 && mRightStatus == 40) {//同意赔偿
                    //提示输入价格弹窗
                    showPopWindow();
                } else if (mLeftStatus == 10008) {//打赏---显示还是隐藏
                    if (mLeftIsShow == 1) {
                        // RewardActivity receives the order number as "order_num"; when is_show is
                        // not 1 the toast says the order was already rewarded.
                        Intent intent = new Intent(OfferComplexDetailsActivity.this, RewardActivity.class);
                        intent.putExtra("order_num", order_number);
                        startActivity(intent);
                    } else {
                        ToastUtils.showMessageShort("您已打赏过该订单!");
                    }
                }
                break;
            case R.id.tv_more:
                // Does nothing until a detail with data and info has loaded.
                if (orderDetailBean != null && orderDetailBean.getData() != null && orderDetailBean.getData().getInfo() != null) {

                    OrderDetailBean.Data data = orderDetailBean.getData();
                    OrderDetailBean.Info info = data.getInfo();
                    int driver_car_id = info.getDriver_car_id();

                    UIHelperIntent.gotoCarDetalisActivity(this, driver_car_id, TAG);

                }
                break;
            case R.id.rl_second://指向车辆列表
                // The logged-in id is compared with Integer.parseInt(userid), so a missing or
                // non-numeric extra throws NumberFormatException here. The owner sees the list of
                // qualified vehicles; other users see the list of offers.
                if (LoginManager.getInstance().getUserId(this) == Integer.parseInt(userid)) {//确认已达标车辆列表
                    UIHelperIntent.gotoChooseDriverListActivity(this, userid, name, order_number, order_type, order_status);
                } else {//查看我投标车辆列表
                    UIHelperIntent.gotoAllOfferActivity(this, userid, name, order_number, order_type, order_status);
                }
                break;
            // Whether the invoice title may be shown is decided in showInvoiceJudge.
            case R.id.ll_con_invoice:
                //查看发票抬头
                showInvoiceJudge();
                break;
            // Dials the contact mobile from the loaded detail, so orderDetailBean must be set.
            // ACTION_DIAL only fills in the dialler and places no call.
            case R.id.ic_phone_connect:
                //打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderDetailBean.getData().getInfo().getBiz_contact_mobile()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
        }
    }

    /**
     * Opens the edit screen for this order after three checks, each of which stops with a toast:
     * an empty number, or order_method or simpleOrComplex still -1. simpleOrComplex 1 opens
     * FixedPriceActivity, 2 opens BiddingActivity, and any other value does nothing; both screens
     * receive order_num and order_method.
     */
    private void toModifyOrder(String order_num, int order_method, int simpleOrComplex) {
        if (TextUtils.isEmpty(order_num)) {
            ToastUtils.showMessageShort("订单编号为空");
            return;
        }
        if (order_method == -1) {
            ToastUtils.showMessageShort("order_method参数错误");
            return;
        }
        if (simpleOrComplex == -1) {
            ToastUtils.showMessageShort("simpleOrComplex参数错误");
            return;
        }
        if (simpleOrComplex == 1) {//固定价
            Intent intent = new Intent(OfferComplexDetailsActivity.this, FixedPriceActivity.class);
            intent.putExtra("order_num", order_num);
            intent.putExtra("order_method", order_method);
            startActivity(intent);
        } else if (simpleOrComplex == 2) {//竞价
            Intent intent = new Intent(OfferComplexDetailsActivity.this, BiddingActivity.class);
            intent.putExtra("order_num", order_num);
            intent.putExtra("order_method", order_method);
            startActivity(intent);
        }
    }

    /**
     * For app source 1 the title dialog always opens, even with an empty title. For other sources
     * it opens only when invoice_title is non-empty and the detail's call is not 0; an empty title
     * does nothing at all.
     */
    private void showInvoiceJudge() {
        if (AppApplication.getFromWherer() == 1) {

            showInvoiceTitle();
        } else if (!TextUtils.isEmpty(invoice_title)) {//发票抬头不为空
            //判断是哪方代表
            if (orderDetailBean != null && orderDetailBean.getData() != null) {
                OrderDetailBean.Data data = orderDetailBean.getData();
                if (data.getCall() == 0) {//未确认司机
                    ToastUtils.showMessageShort("用户未确定司机，无法查看发票抬头");
                } else {

                    showInvoiceTitle();
                }
            } else {
                ToastUtils.showMessageShort("用户未确定司机，无法查看发票抬头");
            }
        }
    }

    /**
     * Read-only dialog: the title goes into the et_invoice field and the only button closes the
     * dialog.
     */
    private void showInvoiceTitle() {
        View view = View.inflate(this, R.layout.pop_invoice_header, null);
        CustomDialog customDialog = new CustomDialog(OfferComplexDetailsActivity.this, view, Gravity.CENTER);
        TextView tv_invoice = view.findViewById(R.id.et_invoice);
        tv_invoice.setText(invoice_title);
        // This local btn_offer is the dialog's own button and shadows the activity field of the
        // same name.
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
     * Asks payMoney for the amount due on the current right status, using the detail's driver_id.
     * Any amount other than "0" shows a confirmation pop-up whose OK leads to getPayNumber. "0"
     * settles without payment: right status 27 uses guazhang() with the locally stored car, and
     * any other status uses guazhang(mRightStatus).
     */
    private void getPayNumberForDriverConfirm() {
        Map<String, Object> map = new HashMap<>();
        map.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        map.put("order_num", order_number);
        map.put("status", mRightStatus);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-order.example/")
                .createBaseApi()
                .queryPayMoney("payMoney", map)
                .map(new Function<PayMoney, Object>() {
                    @Override
                    public PayMoney apply(PayMoney payMoney) throws Exception {
                        return payMoney;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayMoney>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PayMoney payMoney) {
                        // Stored in the field so the later pay call and the result pop-ups use the
                        // same amount. The test is on the exact string "0", so a reply such as
                        // "0.00" counts as an amount to pay.
                        money = payMoney.getData().getMoney();
                        if (!money.equals("0")) {
                            driverconfirmPopWindow();
                        } else {
                            //金额为0，不用支付
                            if (mRightStatus == 27) {
                                guazhang();
                            } else {
                                guazhang(mRightStatus);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures only toast the message; String.valueOf
                        // turns a null message into the text "null".
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Modal pop-up that cannot be closed by touching outside. Cancel only closes it; OK closes it
     * and goes on to getPayNumber with the current right status, which either shows the payment
     * choice or settles a zero amount.
     */
    public void driverconfirmPopWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popview_confirm_driver, null);
        TextView btn_cancle = view.findViewById(R.id.tv_cancel);
        TextView btn_ok = view.findViewById(R.id.tv_select);
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                getPayNumber(mRightStatus);
            }
        });
        // Assigned to the shared customPopWindow, so the button handlers above, which run later,
        // dismiss this pop-up through it.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .enableOutsideTouchableDissmiss(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Asks for a compensation amount. Confirm closes the dialog first; an empty entry after
     * trimming only toasts, otherwise the text is stored in money and sent with status 40. For
     * example " 150 " is sent as "150", with no check that it is a number.
     */
    private void showPopWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_notify_price, null);
        CustomDialog customDialog = new CustomDialog(this, view, Gravity.CENTER);
        TextView tv_cancle = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        final EditText et_all_price = view.findViewById(R.id.et_all_price);
        et_all_price.setFocusable(true);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismissDialog();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismissDialog();
                money = et_all_price.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.showMessageLong("价格不能为空");
                } else {
                    PostDatawithMoney(40, money);
                }
            }
        });
        customDialog.show();
    }

    //取消订单（订单改变状态）

    private void cancelOrder(String order_num, int status) {
        // Sends the given status for the given order to modify. A 200 reply toasts the server
        // message and refreshes through UpdateAllView; any other code toasts and logs the message.
        // The order number and status are logged before the request.
        Map<String, Object> map = new HashMap<>();
        map.put("order_num", order_num);
        map.put("status", status);
        LogUtil.e(TAG, order_num);
        LogUtil.e(TAG, status + "|sta");
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-order.example/")
                .createBaseApi()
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
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult o) {
                        if (o.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(o.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(o.getMessage());
                            LogUtil.e(o.getMessage());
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
     * Shows the margin amount for the given code: 20 shows driver_pay_margin and 25 shows
     * biz_pay_margin, each with 元 appended. OK sends that same code through PostData, while cancel
     * only closes the pop-up; the parameter shadows the order_status field.
     */
    private void showCompensationPopwindow(final int order_status) {
        View view = LayoutInflater.from(this).inflate(R.layout.popview_confirm2, null);
        TextView btn_cancle = view.findViewById(R.id.tv_cancel);
        TextView btn_ok = view.findViewById(R.id.tv_select);
        TextView tv_three = view.findViewById(R.id.paymoney);//保证金
        if (order_status == 20) {
            tv_three.setText(orderDetailBean.getData().getInfo().getDriver_pay_margin() + "元");
        } else if (order_status == 25) {
            tv_three.setText(orderDetailBean.getData().getInfo().getBiz_pay_margin() + "元");
        }
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分批支付保证金  同意协商
                customPopWindow.dissmiss();
                PostData(order_status);
            }
        });

        customPopWindow = new CustomPopWindow.PopupWindowBuilder(OfferComplexDetailsActivity.this)
                .setView(view)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)//控制亮度
                .setOutsideTouchable(false)
                .enableOutsideTouchableDissmiss(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//popview大小
                .create()//创建popview
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Plain status change on the current order with the same reply handling as the other senders;
     * used for 35, 40, 20 and 25.
     */
    private void PostData(int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        map.put("status", status);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-order.example/")
                .createBaseApi()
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
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            UpdateAllView();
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
     * Sends the fixed status 24. Unlike the other senders it closes the activity after any reply,
     * successful or not, and does not call UpdateAllView.
     */
    private void ConfirmOrderWithStatus24() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        map.put("status", 24);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-order.example/")
                .createBaseApi()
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
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                        } else {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            LogUtil.e(baseResult.getMessage());
                        }
                        finish();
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
     * Sends the fixed status 22 and refreshes on a 200 reply.
     */
    private void ConfirmOrderWithStatus22() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        map.put("status", 22);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-order.example/")
                .createBaseApi()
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
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            UpdateAllView();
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
     * Sends the fixed status 21; reached when the owner accepts on order_status 20.
     */
    private void ConfirmOrderWithStatus21() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        map.put("status", 21);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-order.example/")
                .createBaseApi()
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
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            UpdateAllView();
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
     * Sends the fixed status 23; reached when a user other than the owner accepts on order_status
     * 25.
     */
    private void ConfirmOrderWithStatus23() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        map.put("status", 23);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-order.example/")
                .createBaseApi()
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
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            UpdateAllView();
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
     * Takes only the status and uses the order_number field; called with the left codes 9, 5 and
     * 14.
     */
    private void cancelOrder1(int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        map.put("status", status);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-order.example/")
                .createBaseApi()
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
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            UpdateAllView();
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
     * Sends the fixed status 5 for the current order; reached from right code 5 with left code 0
     * after the confirm dialog.
     */
    private void cancelOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        map.put("status", 5);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-order.example/")
                .createBaseApi()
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
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResult o) {
                        if (o.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(o.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(o.getMessage());
                            LogUtil.e(o.getMessage());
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

    //得到已报价车辆的列表---用于确认车辆
    @Override
    public void returnCarList(CarListBean carListBean) {
        // Reply to initPresenter's car request. On 200 with a non-empty list it closes the loading
        // dialog and opens ChooseCarTypeDialog with the order number, type, owner id, name and the
        // whole data object. An empty list only toasts; any other code toasts the code followed by
        // the message, so 500 with "error" shows "500error".
        if (carListBean.getStatus_code() == 200) {
            if (carListBean != null && carListBean.getData().getList() != null) {
                if (carListBean.getData().getList().size() > 0) {
                    LogUtil.e(TAG, GsonUtil.GsonString(carListBean));
                    LoadingDialog.cancelDialogForLoading();
                    Bundle bundle = new Bundle();
                    bundle.putString("order_number", order_number);
                    bundle.putInt("order_type", order_type);
                    bundle.putString("userid", userid);
                    bundle.putString("name", name);
                    bundle.putSerializable("data", carListBean.getData());
                    chooseCarTypeDialog = new ChooseCarTypeDialog();
                    chooseCarTypeDialog.setArguments(bundle);
                    // TAG is used as the fragment tag for the dialog.
                    chooseCarTypeDialog.show(getSupportFragmentManager(), TAG);

                } else {
                    ToastUtils.showMessageShort("您还没有符合该订单的车辆");
                }
            }

        } else {
            ToastUtils.showMessageShort(carListBean.getStatus_code() + carListBean.getMessage());
        }
    }


    /**
     * Sets up the chat and call icons for the other party. When call is 0 both are hidden.
     * Otherwise source 1 takes id, mobile and name from driver_info and source 2 from user_info;
     * any other source or a missing info keeps id -1 and empty strings, the icons are still shown,
     * and their clicks only toast.
     */
    private void dealWithConnect(OrderDetailBean orderDetailBean) {
        if (orderDetailBean != null && orderDetailBean.getData() != null) {
            OrderDetailBean.Data data = orderDetailBean.getData();
            int call = data.getCall();
            if (call == 0) {
                ic_information.setVisibility(View.GONE);
                ic_phone_2.setVisibility(View.GONE);
            } else {
                String username = "";
                String mobile = "";
                int user_id = -1;
                if (AppApplication.getFromWherer() == 1) {//乘客---司机方

                    OrderDetailBean.Driver_info info = data.getDriver_info();
                    if (info != null) {
                        user_id = info.getUser_id();
                        mobile = info.getMobile();
                        username = info.getName();
                    }


                } else if (AppApplication.getFromWherer() == 2) {//司机---乘客方

                    OrderDetailBean.User_info user_info = data.getUser_info();
                    if (user_info != null) {
                        user_id = user_info.getId();
                        mobile = user_info.getMobile();
                        username = user_info.getName();
                    }
                }

                ic_information.setVisibility(View.VISIBLE);
                ic_phone_2.setVisibility(View.VISIBLE);

                // Copied into final locals because the listeners capture them. The values are
                // fixed when the listener is set, and each reload calls this method again with new
                // listeners.
                int finalUser_id = user_id;
                String finalUsername = username;
                ic_information.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalUser_id != -1) {
                            // Opens a private RongIM conversation keyed by the user id as a string
                            // and titled with the name.
                            RongIM.getInstance().startConversation(OfferComplexDetailsActivity.this, Conversation.ConversationType.PRIVATE,
                                    String.valueOf(finalUser_id), finalUsername);
                        } else {
                            ToastUtils.showMessageShort("无法聊天");
                        }

                    }
                });

                String finalMobile = mobile;
                ic_phone_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(finalMobile)) {
                            //打电话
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

    //展示控件
    @Override
    public void returnOrderDetailBean(OrderDetailBean orderDetailBean) {

        // Only a 200 reply replaces orderDetailBean and redraws; 400 toasts the message and keeps
        // the old detail, and other codes are ignored. The bean is stored before the other steps
        // because the margin pop-ups read the field, not the parameter.
        if (orderDetailBean.getStatus_code() == 200) {
            this.orderDetailBean = orderDetailBean;
            LogUtil.e(TAG, GsonUtil.GsonString(orderDetailBean));

            //处理打电话和聊天
            dealWithConnect(orderDetailBean);


            // Types 25 and 20 show the margin pop-up on every 200 reply until UpdateAllView sets
            // order_type to 0.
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
     * 点击取消发送status=22，点击确认发送status=21，并关闭窗口
     */
    private void showCancelPopwindowForType20(int order_type) {
        // Shows biz_pay_margin from the detail just stored. Both buttons close the pop-up first;
        // cancel goes through indemnifyMoney and confirm through cancelIndemnifyMoney, which send
        // the given status and refresh on 200 in the same way.
        View view = LayoutInflater.from(this).inflate(R.layout.popview_confirm1, null);
        TextView btn_cancle = view.findViewById(R.id.tv_cancel);
        TextView btn_ok = view.findViewById(R.id.tv_select);
        TextView tv_sure = view.findViewById(R.id.paymoney);
        tv_sure.setText(orderDetailBean.getData().getInfo().getBiz_pay_margin() + "元");
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                indemnifyMoney(22);
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                customPopWindow.dissmiss();
                cancelIndemnifyMoney(21);
            }
        });

        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)//控制亮度
                .setOutsideTouchable(false)
                .enableOutsideTouchableDissmiss(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//popview大小
                .create()//创建popview
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Same request and reply handling as indemnifyMoney; called with 21 and 23.
     */
    private void cancelIndemnifyMoney(int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        map.put("status", status);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-order.example/")
                .createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult o) throws Exception {
                        return o;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult o) {
                        if (o.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(o.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(o.getMessage());
                            LogUtil.e(o.getMessage());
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
     * Sends the given status for the current order and refreshes on 200; called with 22 and 24.
     */
    private void indemnifyMoney(int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        map.put("status", status);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-order.example/")
                .createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult o) throws Exception {
                        return o;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult o) {
                        if (o.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(o.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(o.getMessage());
                            LogUtil.e(o.getMessage());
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
     * 点击取消发送status=24，点击确认发送status=23，并关闭窗口
     */
    private void showCancelPopwindowForType25(int order_type) {
        // Same layout and amount as the type-20 pop-up; only the status codes it sends differ.
        View view = LayoutInflater.from(this).inflate(R.layout.popview_confirm1, null);
        TextView btn_cancle = view.findViewById(R.id.tv_cancel);
        TextView btn_ok = view.findViewById(R.id.tv_select);
        TextView tv_sure = view.findViewById(R.id.paymoney);
        tv_sure.setText(orderDetailBean.getData().getInfo().getBiz_pay_margin() + "元");
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                indemnifyMoney(24);
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                customPopWindow.dissmiss();
                cancelIndemnifyMoney(23);
            }
        });

        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)//控制亮度
                .setOutsideTouchable(false)
                .enableOutsideTouchableDissmiss(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//popview大小
                .create()//创建popview
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Fills the screen from a detail with code 200 in fixed sections: other-party header, contact
     * row, order info, trip list, car block, action buttons, quotation and bid ranking. The
     * header, info, car, quotation and bid sections check for null, but the trip adapter and the
     * button list read getTrip() and getStatus_operation() directly.
     */
    private void updateView(OrderDetailBean orderDetailBean) {
        // user_info wins when both are present; its header shows an order count, while the
        // driver_info branch shows a service count.
        if (orderDetailBean.getData().getUser_info() != null) {
            //头像
            Glide.with(OfferComplexDetailsActivity.this).load(orderDetailBean.getData().getUser_info().getAvatar())
                    .centerCrop().transform(new GlideCircleTransform(this))
                    .placeholder(R.drawable.def_header).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    // The circular transform is applied before the drawable reaches
                    // onResourceReady, which sets it on ic_icon.
                    ic_icon.setImageDrawable(resource);
                }
            });
            //昵称
            tv_journey_name.setText(orderDetailBean.getData().getUser_info().getName());
            //下单次数

            tv_biz_times.setText("下单" + orderDetailBean.getData().getUser_info().getBiz_times() + "次");

            String userid = (String) SPUtil.get(OfferComplexDetailsActivity.this, "userid", "");
            rl_first.setVisibility(View.VISIBLE);
            //用户类别
            tv_user_type.setText(orderDetailBean.getData().getUser_info().getBiz_name());
            // The biz name is always set; user types 2 and 3 only add different round backgrounds,
            // and other types keep whatever background the view had.
            if (orderDetailBean.getData().getUser_info().getUser_type() == 2) {
                tv_user_type.setText(orderDetailBean.getData().getUser_info().getBiz_name());
                tv_user_type.setBackgroundResource(R.drawable.bg_round_ff6dc7ed);
            } else if (orderDetailBean.getData().getUser_info().getUser_type() == 3) {
                tv_user_type.setText(orderDetailBean.getData().getUser_info().getBiz_name());
                tv_user_type.setBackgroundResource(R.drawable.bg_round_0fb9f7);
            }
            //途径地点
            if (orderDetailBean.getData().getTrip() != null) {
                // Only the first trip is shown here, so a non-null trip list must also be
                // non-empty for get(0).
                tv_gathersite.setText(orderDetailBean.getData().getTrip().get(0).getFrom());
                //途径时间
                tv_gathertitime.setText(orderDetailBean.getData().getTrip().get(0).getTravle_at());
                rl_gather_time.setVisibility(View.VISIBLE);
            }
            // The local userid is the logged-in id from SPUtil: when it matches the owner id from
            // the Intent the label reads driver, otherwise passenger.
            if (!this.userid.equals(userid)) {
                tv_passenger.setText("乘客");
            } else {
                tv_passenger.setText("司机");
            }
        } else if (orderDetailBean.getData().getDriver_info() != null) {
            //头像
            Glide.with(OfferComplexDetailsActivity.this).load(orderDetailBean.getData().getDriver_info().getAvatar())
                    .centerCrop().transform(new GlideCircleTransform(this))
                    .placeholder(R.drawable.def_header).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    ic_icon.setImageDrawable(resource);
                }
            });

            //昵称
            tv_journey_name.setText(orderDetailBean.getData().getDriver_info().getName());
            //服务次数

           tv_biz_times.setText("服务" +  orderDetailBean.getData().getDriver_info().getBiz_times() + "次");

            String userid = (String) SPUtil.get(OfferComplexDetailsActivity.this, "userid", "");
            rl_first.setVisibility(View.VISIBLE);
            //用户类别
            tv_user_type.setText(orderDetailBean.getData().getDriver_info().getBiz_name());
            if (orderDetailBean.getData().getDriver_info().getUser_type() == 2) {
                tv_user_type.setText(orderDetailBean.getData().getDriver_info().getBiz_name());
                tv_user_type.setBackgroundResource(R.drawable.bg_round_ff6dc7ed);
            } else if (orderDetailBean.getData().getDriver_info().getUser_type() == 3) {
                tv_user_type.setText(orderDetailBean.getData().getDriver_info().getBiz_name());
                tv_user_type.setBackgroundResource(R.drawable.bg_round_0fb9f7);
            }
            if (!this.userid.equals(userid)) {
                tv_passenger.setText("乘客");
            } else {
                tv_passenger.setText("司机");
            }
            //途径地点
            if (orderDetailBean.getData().getTrip() != null) {
                tv_gathersite.setText(orderDetailBean.getData().getTrip().get(0).getFrom());
                //途径时间
                tv_gathertitime.setText(orderDetailBean.getData().getTrip().get(0).getTravle_at());
                rl_gather_time.setVisibility(View.VISIBLE);
            }
        } else {
            rl_first.setVisibility(View.GONE);
        }
        // The contact row appears only once the driver is confirmed (call 1) and a contact mobile
        // exists; nothing in this method hides it again.
        if (orderDetailBean.getData().getCall() == 1) {//判断是否确定司机
            if (!TextUtils.isEmpty(orderDetailBean.getData().getInfo().getBiz_contact_mobile())) {
                ll_people.setVisibility(View.VISIBLE);
                tv_connect_mobile.setText(orderDetailBean.getData().getInfo().getBiz_contact_mobile());
                tv_connect_name1.setText(orderDetailBean.getData().getInfo().getBiz_contact_name());
            }
        }
        //订单信息
        if (orderDetailBean.getData().getInfo() != null) {
            // Captured for toModifyOrder, which refuses to run while these are still -1.
            order_method = orderDetailBean.getData().getInfo().getOrder_method();
            simpleOrComplex = orderDetailBean.getData().getInfo().getOrder_type();
            tv_order_number.setText(orderDetailBean.getData().getInfo().getOrder_num());
            // Seat counts arrive with commas, so "7,9" is shown as "7-9座".
            tv_seats.setText(orderDetailBean.getData().getInfo().getCar_seats().replace(",", "-") + "座");
            tv_cartext.setText(orderDetailBean.getData().getInfo().getCar_type());
            tv_comment.setText(orderDetailBean.getData().getInfo().getComment());
            // Replaces the first trip's time set above whenever info is present.
            tv_gathertitime.setText(orderDetailBean.getData().getInfo().getTravle_at());
            // Age 0 shows the no-limit text; otherwise the number gets a suffix, so 5 shows
            // "5年以下".
            if (orderDetailBean.getData().getInfo().getCar_age() == 0) {
                tv_car_old.setText("不限年龄");
            } else {
                tv_car_old.setText(orderDetailBean.getData().getInfo().getCar_age() + "年以下");
            }

            tv_car_number3.setText(orderDetailBean.getData().getInfo().getCar_num() + "辆");
            // Order type 1 is labelled fixed price and 2 bidding; other values keep the previous
            // label.
            if (orderDetailBean.getData().getInfo().getOrder_type() == 1) {
                tv_ordertype.setText("一口价");
            } else if (orderDetailBean.getData().getInfo().getOrder_type() == 2) {
                tv_ordertype.setText("竞价单");
            }
            // Stored even when need_invoice is 0, so showInvoiceJudge goes by the title and the
            // call flag, not by this flag.
            invoice_title = orderDetailBean.getData().getInfo().getInvoice_title();
            if (orderDetailBean.getData().getInfo().getNeed_invoice() == 1) {
                tv_invoice.setText("需要发票");
                tv_invoice.setTextColor(Color.RED);
                iv_more.setVisibility(View.VISIBLE);
            } else {
                tv_invoice.setText("不需要发票");
                iv_more.setVisibility(View.GONE);
                tv_invoice.setTextColor(Color.parseColor("#333333"));
            }
            if (orderDetailBean.getData().getInfo().getPay_type() == 2) {
                tv_pay_way.setText("挂账");
                rl_pay_way.setVisibility(View.VISIBLE);
            }
        }

        //处理行程列表
        linearLayoutManager = new LinearLayoutManager(OfferComplexDetailsActivity.this, OrientationHelper.VERTICAL, false);
        // A new layout manager and adapter replace the old ones on every refresh; with nested
        // scrolling off, the list moves with the page instead of scrolling on its own.
        car_dayRouteAdapter = new Car_DayRouteAdapter(orderDetailBean.getData().getTrip(), OfferComplexDetailsActivity.this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(car_dayRouteAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        //处理有车辆的布局
        OrderDetailBean.Car_info car_info = orderDetailBean.getData().getCar_info();
        // Without car_info the car block keeps its earlier visibility and content.
        if (car_info != null) {
            ll_car.setVisibility(View.VISIBLE);
            rl_car_type.setVisibility(View.VISIBLE);
            // Head image goes into iv_neishi1 and left image into iv_xingshizheng1, both
            // centre-cropped with a default placeholder.
            Glide.with(OfferComplexDetailsActivity.this).load(car_info.getCar_head_img()).centerCrop()
                    .placeholder(R.drawable.def_header).into(iv_neishi1);
            Glide.with(OfferComplexDetailsActivity.this).load(car_info.getCar_left_img()).centerCrop()
                    .placeholder(R.drawable.def_header).into(iv_xingshizheng1);

            rl_car_type.setVisibility(View.VISIBLE);
            tv_car_type1.setText(car_info.getCar_type_name());
            tv_car_number1.setText(car_info.getCar_number());
        }
        //处理按钮
        List<OrderDetailBean.Right> list = orderDetailBean.getData().getStatus_operation().getRight();
        LogUtil.e(TAG, "按钮:" + GsonUtil.GsonString(list));
        // Entry 0 drives btn_offer; only exactly two entries make entry 1 drive btn_left, and any
        // other count hides btn_left. A null or empty list leaves both buttons and both status
        // codes unchanged.
        if (list != null && list.size() > 0) {
            //单独判断左右状态值
            OrderDetailBean.Right right = list.get(0);
            int is_show = right.getIs_show();
            String offerValue = right.getValue();
            mRightStatus = right.getStatus();
            btn_offer.setVisibility(View.VISIBLE);
            btn_offer.setText(offerValue);
            // Restores a fresh copy of the original background before is_show is applied, so a
            // greyed state from an earlier refresh or from the 10001 click does not carry over.
            btn_offer.setBackgroundDrawable(mOfferBgState != null ? mOfferBgState.newDrawable() : null);
            btn_offer.setClickable(true);
            //单独判断左右状态值进行button颜色的处理
            if (right.getIs_show() == 0) {
                // is_show 0 keeps the label but gives the button a flat grey background and makes
                // it unclickable.
                btn_offer.setBackgroundColor(Color.parseColor("#FFD3D3D3"));
                btn_offer.setClickable(false);

            }
            if (list.size() == 2) {

                // right2 is the same entry 0, so this check repeats the one made above.
                OrderDetailBean.Right right2 = list.get(0);
                OrderDetailBean.Right leftRight = list.get(1);
                int leftIsShow = leftRight.getIs_show();
                String leftValue = leftRight.getValue();
                //打赏需要
                mLeftIsShow = leftRight.getIs_show();
                mLeftStatus = leftRight.getStatus();
                btn_left.setVisibility(View.VISIBLE);
                btn_left.setText(leftValue);
                btn_left.setClickable(true);
                //单独判断左右状态值进行button颜色的处理
                if (right2.getIs_show() == 0) {
                    btn_offer.setBackgroundColor(Color.parseColor("#FFD3D3D3"));
                    btn_offer.setClickable(false);
                }
                if (leftRight.getIs_show() == 0) {
                    btn_left.setBackgroundColor(Color.parseColor("#FFD3D3D3"));
                    btn_left.setClickable(false);
                }

            } else {
                btn_left.setVisibility(View.GONE);

            }

        }

        //优惠报价
        if (orderDetailBean.getData().getQuotation() != null) {
            // Each price gets its unit suffix: hotel 200 shows "200元/天" and over_km 3 shows
            // "3元/公里", while the comment text is shown unchanged.
            OrderDetailBean.Quotation quotation = orderDetailBean.getData().getQuotation();
            cl_2.setVisibility(View.VISIBLE);

            String total_price = quotation.getMoney() + "元";
            String live_price = quotation.getHotel() + "元/天";
            String other_lives = quotation.getComment();
            String driver_price = quotation.getMeals() + "元/餐";
            String km_price = quotation.getOver_km() + "元/公里";
            String time_price = quotation.getOver_hour() + "元/时";
            tv_total_price.setText(total_price);
            tv_driver1.setText(driver_price);
            tv_km.setText(km_price);
            tv_time_price.setText(time_price);
            tv_live_momey.setText(live_price);
            tv_other_add.setText(other_lives);
        } else {
            cl_2.setVisibility(View.GONE);
        }
        // Replaces the number set from info with the one from the Intent; the result pop-ups copy
        // their order number from this view.
        tv_order_number.setText(order_number);
        //报价清单
        if (orderDetailBean.getData().getBidding_info() != null) {
            // Rows show the first three bids in list order, with the first marked by the
            // ic_lingxian icon on its right. Two bids fill rows 1 and 2 and make row 3 INVISIBLE;
            // four or more bids show only the first three.
            if (orderDetailBean.getData().getBidding_info().size() != 0) {
                ll_baojia.setVisibility(View.VISIBLE);
                rl_second.setVisibility(View.VISIBLE);
                if (orderDetailBean.getData().getBidding_info().size() == 1) {
                    ll_1.setVisibility(View.VISIBLE);
                    tv_user_1.setText(orderDetailBean.getData().getBidding_info().get(0).getName());
                    tv_user_money1.setText(orderDetailBean.getData().getBidding_info().get(0).getMoney() + "元");
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_lingxian);
                    // setCompoundDrawables draws with the bounds it is given, so they are set to
                    // the drawable's minimum size first.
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
                ll_baojia.setVisibility(View.INVISIBLE);
                rl_second.setVisibility(View.GONE);
            }


        } else {
            // With no bid list the block is made invisible and the row to the vehicle list is
            // removed from the layout.
            ll_baojia.setVisibility(View.INVISIBLE);
            rl_second.setVisibility(View.GONE);
        }

    }

    /**
     * 各种支付列表
     */
    public class onPayListener implements PayWayDialog.OnPayClick {

        /**
         * Index 0 pays from the balance, 1 by Alipay and 2 by WeChat, each with mRightStatus as
         * the status; other indexes do nothing. The pay calls use mRightStatus, not the
         * order_status printed in the log.
         */
        @Override
        public void payforWay(int index) {
            LogUtil.e(TAG, "index: " + index + "|order_status:" + order_status);
            if (index == 0) {
                //用余额支付
                doMoneyPay(mRightStatus);
            } else if (index == 1) {
                //支付宝支付
                doAlipay(mRightStatus);
            } else if (index == 2) {
                // 微信支付
                doWechatpayMoney(mRightStatus);
            }
        }
    }

    /**
     * Called after a successful change. It posts RefreshBean events with 0, 1, 4 and 6 so other
     * EventBus subscribers can reload, clears order_type so returnOrderDetailBean will not reopen
     * the margin pop-up, and reloads this order's detail.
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
     * Asks payMoney for the amount and the wallet balance for the given status; the parameter
     * shadows the order_status field, and callers pass mRightStatus. "0" settles at once: a status
     * of 1 uses guazhang() with the locally stored car, and any other status uses
     * guazhang(mRightStatus). Any other amount opens PayWayDialog, whose choice lands in
     * onPayListener.
     */
    private void getPayNumber(final int order_status) {
        Map<String, Object> map = new HashMap<>();
        map.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        map.put("order_num", order_number);
        map.put("status", order_status);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-order.example/")
                .createBaseApi()
                .queryPayMoney("payMoney", map)
                .map(new Function<PayMoney, Object>() {
                    @Override
                    public PayMoney apply(PayMoney payMoney) throws Exception {
                        return payMoney;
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
                        if (money.equals("0")) {
                            //金额为0，不用支付
                            if (order_status == 1) {
                                guazhang();
                            } else {
                                guazhang(mRightStatus);
                            }

                        } else {
                            //余额显示
                            PayWayDialog dialog = new PayWayDialog(OfferComplexDetailsActivity.this, R.style.recharge_pay_dialog,
                                    true, new onPayListener());
                            dialog.show();
                            // Right status 45 changes the dialog's pay label; any other status
                            // keeps its default text.
                            if (mRightStatus == 45){//支付尾款
                                dialog.setTextPayStyle("支付尾款");
                            }
                            dialog.setRechargeNum(money + "");
                            // The balance is turned into text by appending an empty string,
                            // whatever type the reply uses.
                            dialog.setPay_wallet_money(payMoney.getData().getBalance() + "");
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
     * Zero-amount settlement using the car stored in the local greenDAO table: the row whose
     * Content_id is 0 supplies driver_car_id and driver_id, and without such a row those keys are
     * left out. unique() throws if more than one row matches. It always sends status 8 and money 0
     * through modifyOrderType.
     */
    private void guazhang() {
        Map<String, Object> objectMap = new HashMap<>();
        CarBean carBean = EntityManager.getInstance().getCarBeanDao()
                .queryBuilder()
                .where(CarBeanDao.Properties.Content_id.eq(0))
                .unique();
        if (carBean != null) {
            objectMap.put("driver_car_id", carBean.getCarid());
            objectMap.put("driver_id", carBean.getUser_id());
        }

        objectMap.put("order_num", order_number);
        objectMap.put("status", 8);
        objectMap.put("money", 0);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-order.example/")
                .createBaseApi()
                .modifyOrderType("modify", objectMap)
                .map(new Function<PayBean, Object>() {
                    @Override
                    public PayBean apply(PayBean payBean) throws Exception {
                        return payBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PayBean payBean) {
                        // A 200 reply refreshes silently with no toast; any other code toasts the
                        // server message.
                        if (payBean.getStatus_code() == 200) {
                            UpdateAllView();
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
     * Same settlement, but the car and driver ids come from the loaded detail and the given status
     * is sent instead of 8.
     */
    private void guazhang(int order_status) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("driver_car_id", orderDetailBean.getData().getInfo().getDriver_car_id());
        objectMap.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        objectMap.put("order_num", order_number);
        objectMap.put("status", order_status);
        objectMap.put("money", 0);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-order.example/")
                .createBaseApi()
                .modifyOrderType("modify", objectMap)
                .map(new Function<PayBean, Object>() {
                    @Override
                    public PayBean apply(PayBean payBean) throws Exception {
                        return payBean;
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
                            UpdateAllView();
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
     * 使用余额支付
     */
    private void doMoneyPay(int order_status) {
        // Sends the amount held in money with pay_method "balance". A 200 reply shows the success
        // pop-up labelled balance (method 0); any other code shows the failure pop-up, whose retry
        // goes back to getPayNumber.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("driver_car_id", orderDetailBean.getData().getInfo().getDriver_car_id());
        objectMap.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        objectMap.put("order_num", order_number);
        objectMap.put("status", order_status);
        objectMap.put("money", money);
        objectMap.put("pay_method", "balance");
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-order.example/")
                .createBaseApi()
                .modifyOrderType("modify", objectMap)
                .map(new Function<PayBean, Object>() {
                    @Override
                    public PayBean apply(PayBean payBean) throws Exception {
                        return payBean;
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
     * 用支付宝支付
     */
    private void doAlipay(int order_status) {
        // Same request with "alipay". On 200 the returned params go to MyALipayUtils, whose
        // listener shows the success pop-up for "9000" and the failure pop-up otherwise, both
        // labelled Alipay. A reply other than 200 only toasts and shows no pop-up.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("order_num", order_number);
        objectMap.put("status", order_status);
        objectMap.put("driver_car_id", orderDetailBean.getData().getInfo().getDriver_car_id());
        objectMap.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        objectMap.put("money", money);
        objectMap.put("pay_method", "alipay");
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-order.example/")
                .createBaseApi()
                .modifyOrderType("modify", objectMap)
                .map(new Function<PayBean, Object>() {
                    @Override
                    public PayBean apply(PayBean payBean) throws Exception {
                        return payBean;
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
                            MyALipayUtils myALipayUtils = new MyALipayUtils();
                            MyALipayUtils.ALiPayBuilder aLiPayBuilder = myALipayUtils.new ALiPayBuilder();
                            aLiPayBuilder.build()
                                    .toALiPay(OfferComplexDetailsActivity.this,
                                            payBean.getData().getParams(),
                                            new MyALipayUtils.PayResultListener() {
                                                @Override
                                                public void returnPayResult(String result) {
                                                    LogUtil.e(TAG, "returnPayResult:" + result);
                                                    if (result.equals("9000")) {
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
     * 用微信支付
     */
    private void doWechatpayMoney(int order_status) {
        // Sends the same fields with "wechat" through modifyOrderType1, which returns
        // WechatPayBean, and passes its params to doWechatpay on 200. The outcome is not shown
        // here; the pop-ups labelled WeChat come from onNewIntent's payResult.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("order_num", order_number);
        objectMap.put("status", order_status);
        objectMap.put("money", money);
        objectMap.put("driver_car_id", orderDetailBean.getData().getInfo().getDriver_car_id());
        objectMap.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());

        objectMap.put("pay_method", "wechat");

        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-order.example/")
                .createBaseApi()
                .modifyOrderType1("modify", objectMap)
                .map(new Function<WechatPayBean, Object>() {
                    @Override
                    public WechatPayBean apply(WechatPayBean wechatPayBean) throws Exception {
                        return wechatPayBean;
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
     * 调用微信支付
     */
    private void doWechatpay(WechatPayBean.Params params) {
        // Hands the server's params to WXPayUtils through toWXPayNotSign, then builds a PayReq
        // from the same builder fields and sends it through a newly created IWXAPI on a new
        // thread. The sign from the server is used as it is.
        WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
        builder.setAppId(params.getAppid())
                .setPartnerId(params.getPartnerid())
                .setPrepayId(params.getPrepayid())
                .setPackageValue(params.getPackage1())
                .setSign(params.getSign())
                .setNonceStr(params.getNoncestr())
                .setTimeStamp(params.getTimestamp())
                .build().toWXPayNotSign(OfferComplexDetailsActivity.this, "YOUR_WECHAT_APP_ID");

        // Registers the app id with the SDK before the request below is sent.
        iwxapi = WXAPIFactory.createWXAPI(OfferComplexDetailsActivity.this, "YOUR_WECHAT_APP_ID", false); //初始化微信api
        iwxapi.registerApp("YOUR_WECHAT_APP_ID"); //注册appid  appid可以在开发平台获取
        final WXPayUtils.WXPayBuilder finalBuilder = builder;
        Runnable payRunnable = new Runnable() {  //这里注意要放在子线程
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = finalBuilder.getAppId();
                request.partnerId = finalBuilder.getPartnerId();
                request.prepayId = finalBuilder.getPrepayId();
                request.packageValue = finalBuilder.getPackageValue();
                request.nonceStr = finalBuilder.getNonceStr();
                request.timeStamp = finalBuilder.getTimeStamp();
                request.sign = finalBuilder.getSign();
                Log.e("pay", "run: " + request.appId);
                iwxapi.sendReq(request);//发送调起微信的请求
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * method sets the pay-way label: 0 balance, 1 Alipay, 2 WeChat, and other values leave the
     * layout's text. The back button goes to the main screen, posts RefreshBean 0 and 1 and
     * finishes; the retry button closes the pop-up and runs the amount query again with the
     * current right status.
     */
    private void showErrorDialog(final int method) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pay_result_failure_dialog, null);
        TextView cancle = contentView.findViewById(R.id.umeng_update_id_cancel);
        TextView order = contentView.findViewById(R.id.umeng_update_id_ignore);
        TextView ordernumber = contentView.findViewById(R.id.ordernumber);
        TextView pay_way = contentView.findViewById(R.id.pay_way);
        TextView money_tv = contentView.findViewById(R.id.tv_money);

        ordernumber.setText(tv_order_number.getText().toString());
        if (method == 0) {
            pay_way.setText("余额支付");
        } else if (method == 1) {
            pay_way.setText("支付宝支付");
        } else if (method == 2) {
            pay_way.setText("微信支付");
        }
        // An amount of "120" shows "￥120"; if money was never set the concatenation shows "￥null".
        money_tv.setText("￥" + money);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                //返回主页面
                UIHelperIntent.gotoMainActivity(OfferComplexDetailsActivity.this, 0);
                //刷新列表
                EventBus.getDefault().post(new RefreshBean(0));
                EventBus.getDefault().post(new RefreshBean(1));
                finish();
            }
        });
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                //继续支付
                getPayNumber(mRightStatus);
            }
        });

        customPopWindow = new CustomPopWindow.PopupWindowBuilder(OfferComplexDetailsActivity.this)
                .setView(contentView)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)//控制亮度
                .enableOutsideTouchableDissmiss(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//popview大小
                .create()//创建popview
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Same fields and labels as the failure pop-up. Back goes to the main screen and finishes
     * without posting refresh events; the other button closes the pop-up and calls UpdateAllView
     * to reload this order.
     */
    private void showSuccessDialog(final int method) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pay_result_success_dialog, null);
        TextView cancle = contentView.findViewById(R.id.umeng_update_id_cancel1);
        TextView order = contentView.findViewById(R.id.umeng_update_id_ignore1);
        TextView ordernumber = contentView.findViewById(R.id.ordernumber);
        TextView pay_way = contentView.findViewById(R.id.pay_way);
        TextView money_tv = contentView.findViewById(R.id.tv_money);
        ordernumber.setText(tv_order_number.getText().toString());
        if(method==0){
            pay_way.setText("余额支付");
        }else if( method == 1){
            pay_way.setText("支付宝支付");
        }else if( method == 2){
            pay_way.setText("微信支付");
        }
        money_tv.setText("￥" + money);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                //返回主页面
                UIHelperIntent.gotoMainActivity(OfferComplexDetailsActivity.this, 0);
                finish();
            }
        });
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                //刷新data
                UpdateAllView();
            }
        });

        customPopWindow = new CustomPopWindow.PopupWindowBuilder(OfferComplexDetailsActivity.this)
                .setView(contentView)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setOutsideTouchable(false)
                .setBgDarkAlpha(0.7f)//控制亮度
                .enableOutsideTouchableDissmiss(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//popview大小
                .create()//创建popview
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Returning false while the shared pop-up is showing drops every touch on the activity window,
     * which keeps the pop-ups modal. Touches on the pop-up itself go to its own window, and once
     * it is dismissed touches pass through normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (customPopWindow != null && customPopWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Status change that carries an amount string. It is used for 40 from showPopWindow, and the
     * parameter shadows the money field, which holds the same value at that point.
     */
    private void PostDatawithMoney(int status, String money) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        map.put("status", status);
        map.put("money", money);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-order.example/")
                .createBaseApi()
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
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            UpdateAllView();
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


}
