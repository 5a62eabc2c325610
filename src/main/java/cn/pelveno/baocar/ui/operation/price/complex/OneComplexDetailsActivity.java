/*
 * Shows a single order's details and runs every follow-up action on it, from accepting and
 * cancelling to compensation, modification, comments, rewards and payment. The detail is loaded
 * through OrderDetailPresenterImpl; returnOrderDetailBean keeps it in orderDetailBean, and
 * updateView fills the views and turns the server's status_operation list into mRightStatus and
 * mLeftStatus. The two bottom buttons route through onClick on those status pairs, falling back to
 * order_type and order_status from the launching Intent, into helpers that post a status to the
 * "modify" endpoint, query an amount from "payMoney", or open dialogs. Payments go through
 * PayWayDialog and onPayListener to balance, Alipay or WeChat requests; results arrive through
 * Alipay's listener or through onNewIntent. A successful change normally ends in UpdateAllView,
 * which reloads the detail so the buttons are rebuilt from fresh server state, and helpers that
 * read orderDetailBean need that first load to have succeeded.
 */
package cn.pelveno.baocar.ui.operation.price.complex;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/**
 * Implements CarView so the car-list request ends in returnCarList, and OrderDetailView so the
 * detail request ends in returnOrderDetailBean; it is also its own click listener for the buttons
 * registered in initView.
 */
public class OneComplexDetailsActivity extends BaseActivity implements CarView, OrderDetailView, View.OnClickListener {
    /**
     * Used as the log tag, as the fragment tag for ChooseCarTypeDialog, and as the source marker
     * handed to the car detail screen.
     */
    private static final String TAG = "OneComplexDetailsActivity";
    /**
     * ButterKnife binds each annotated field below to the view with the given id, so every id must
     * exist in the layout this screen inflates.
     */
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.rl_first)
    RelativeLayout rl_first;
    @BindView(R.id.ic_icon)
    ImageView ic_icon;
    @BindView(R.id.tv_journey_name)
    TextView tv_journey_name;
    @BindView(R.id.tv_biz_times)
    TextView tv_biz_times;
    @BindView(R.id.tv_passenger)
    TextView tv_passenger;
    @BindView(R.id.rl_gather_time)
    RelativeLayout rl_gather_time;
    @BindView(R.id.tv_gathersite)
    TextView tv_gathersite;
    @BindView(R.id.tv_gathertitime)
    TextView tv_gathertitime;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.tv_seats)
    TextView tv_seats;
    @BindView(R.id.tv_titile)
    TextView tv_titile;
    @BindView(R.id.tv_cartext)
    TextView tv_cartext;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_car_old)
    TextView tv_car_old;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    @BindView(R.id.tv_car_number3)
    TextView tv_car_number3;
    @BindView(R.id.tv_ordertype)
    TextView tv_ordertype;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;
    @BindView(R.id.tv_pay_way)
    TextView tv_pay_way;
    @BindView(R.id.rl_pay_way)
    RelativeLayout rl_pay_way;
    @BindView(R.id.ic_information)
    ImageView ic_information;
    @BindView(R.id.ic_phone_2)
    ImageView ic_phone_2;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.btn_left)
    TextView btn_left;
    @BindView(R.id.btn_offer)
    Button btn_offer;
    @BindView(R.id.ll_car)
    LinearLayout ll_car;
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
    @BindView(R.id.ll_people)
    LinearLayout ll_people;
    @BindView(R.id.tv_connect_mobile)
    TextView tv_connect_mobile;
    @BindView(R.id.ic_phone_connect)
    ImageView ic_phone_connect;
    @BindView(R.id.tv_connect_name1)
    TextView tv_connect_name1;
    /**
     * Lists the order's trips through Car_DayRouteAdapter; updateView turns off its nested
     * scrolling so the surrounding NestedScrollView scrolls the whole page as one.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_con_invoice)
    LinearLayout ll_con_invoice;
    /**
     * Created fresh every time a car list is needed, then attached to this view so the result
     * comes back through returnCarList.
     */
    private CarPresenterImpl mCarPresenterImpl;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Rebuilt on every updateView call from the latest trip list rather than updated in place.
     */
    private Car_DayRouteAdapter car_dayRouteAdapter;

    /**
     * Both come from the Intent in initView; userid is compared with the "userid" stored in SPUtil
     * to decide the role label in updateView and which cancel status the left button posts, and
     * both are forwarded to ChooseCarTypeDialog.
     */
    private
    String name, userid;
    /**
     * Key for every request on this screen; onNewIntent replaces it unless the new Intent carries
     * a payment result of 5 or -2.
     */
    private String order_number;
    /**
     * Filled from the detail's invoice title in updateView and shown by showInvoiceTitle; while it
     * is empty a non-passenger viewer sees nothing when tapping the invoice row.
     */
    private String invoice_title;
    /**
     * Last amount known to the screen, kept as text: set by every payMoney query and by the price
     * dialog, then sent by the payment and modify requests and printed in the result dialogs. The
     * zero checks compare the exact string "0", so a reply of "0.00" takes the paying path.
     */
    private String money;
    private OrderDetailBean orderDetailBean;
    /**
     * Starts from the Intent and, when it equals 25 or 20, makes returnOrderDetailBean open a
     * compensation popup. UpdateAllView resets it to 0 so a reload does not open that popup again
     * and the Intent-based fallbacks in onClick stop matching.
     */
    private int order_type;
    /**
     * Taken from the Intent, never from the server; onPayListener uses the value 1 to pick the
     * payment variants that post status 27 with the car stored in the local database.
     */
    private int order_status;
    /**
     * Both start at -1 from the constructor and are only set once a detail with info arrives;
     * toModifyOrder refuses to open the edit screen while either is still -1.
     */
    private int order_method;
    private int simpleOrComplex;
    /**
     * Status of the first entry in the server's right-hand operation list, set in updateView and
     * read by onClick and the payment helpers; it stays 0 until a detail with operations has
     * loaded.
     */
    private int mRightStatus;
    /**
     * Captured in initView before any greying, because updateView replaces the background with a
     * flat grey for disabled entries and needs a fresh copy of the original to restore it on the
     * next load.
     */
    private Drawable.ConstantState mOfferBgState;//右侧按钮原始背景
    /**
     * Holds only the most recently shown popup; each show overwrites it, every dismiss listener
     * closes whatever it references at click time, and dispatchTouchEvent checks it to block the
     * screen underneath.
     */
    private CustomPopWindow customPopWindow;
    /**
     * -10 is the same value onNewIntent uses as its default, so it marks an Intent with no payment
     * result.
     */
    private int payResult;
    private IWXAPI iwxapi;
    /**
     * Status and visibility flag of the second operation entry; updateView only sets them when
     * exactly two entries arrive, otherwise they keep whatever a previous load left.
     */
    private int mLeftStatus;
    private int mLeftIsShow;
    private OrderDetailPresenterImpl orderDetailPresenter;
    ChooseCarTypeDialog chooseCarTypeDialog;

    /**
     * Seeds the sentinels: -1 lets toModifyOrder tell that no detail has been read yet, and -10
     * matches the default used when reading payResult from an Intent.
     */
    public OneComplexDetailsActivity() {
        order_method = -1;
        simpleOrComplex = -1;
        payResult = -10;
    }

    /**
     * The title bar's left image simply closes the screen.
     */
    @Override
    protected void leftImgClick() {
        finish();
    }

    /**
     * Reads the order keys from the Intent and starts the detail load straight away. Missing
     * extras default to order_type 2101 and order_status 0, so a bare Intent loads the detail but
     * skips the car list, which is requested in parallel only when the pair is exactly 2101 and 1.
     */
    @Override
    public void initPresenter() {
        toggleShowLoading(true, "");
        order_number = getIntent().getStringExtra("order_number");
        order_type = getIntent().getIntExtra("order_type", 2101);
        order_status = getIntent().getIntExtra("order_status", 0);
        chooseCarTypeDialog = new ChooseCarTypeDialog();
        orderDetailPresenter = new OrderDetailPresenterImpl();
        orderDetailPresenter.attachView(this);
        // The answer comes back asynchronously in returnOrderDetailBean; until then
        // orderDetailBean is null and the statuses are still 0.
        orderDetailPresenter.loadOrderDetail("detail", order_number);
        if (order_type == 2101 && order_status == 1) {
            mCarPresenterImpl = new CarPresenterImpl();
            mCarPresenterImpl.attachView(this);
            mCarPresenterImpl.requestCarList("myList", order_number);
        }
    }

    /**
     * Receives Intents that reuse this screen, including the ones that report a payment result. A
     * payResult of 5 or -2 is treated as a result for the order already shown, so the order fields
     * are kept; any other value reloads them from the new Intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        payResult = intent.getIntExtra("payResult", -10);
        if (payResult != 5 && payResult != -2) {
            order_number = intent.getStringExtra("order_number");
            order_type = intent.getIntExtra("order_type", 2011);
            order_status = intent.getIntExtra("order_status", 0);
        }

        // Forcing payResult to 0 makes none of the three branches below match, so an order_type of
        // 111 only reloads the detail; for example payResult 5 with order_type 111 shows no
        // success dialog.
        if (order_type == 111) {
            payResult = 0;
            orderDetailPresenter.loadOrderDetail("detail", order_number);
        }
        // 5 opens the success dialog and -2 the failure dialog, both labelled with pay way 2; -10,
        // meaning no result extra, re-queries the amount, which needs orderDetailBean to be loaded
        // already.
        if (payResult == 5) {
            //支付成功
            showSuccessDialog(2);
        } else if (payResult == -2) {
            showErrorDialog(2);
        } else if (payResult == -10) {
            getPayNumberForDriverConfirm();
        }


    }

    /**
     * Asks the server how much is due for the current order_status and the detail's driver. A
     * non-zero amount opens the driver confirm popup, whose confirm leads to getPayNumber() for
     * status 27; an amount of "0" settles at once with money 0, using the locally stored car when
     * mRightStatus is 27 and the detail's driver otherwise. The failure dialog's retry button
     * comes back here.
     */
    private void getPayNumberForDriverConfirm() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        map.put("order_num", order_number);
        map.put("status", order_status);
        // The identity map passes the response through unchanged; errors only raise a long toast
        // showing the exception message, or "null" when it has none.
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/")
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
                        // Stored in the shared field so the later payment request and the result
                        // dialogs show and send the same amount.
                        money = payMoney.getData().getMoney();
                        if (!money.equals("0")) {
                            driverconfirmPopWindow();
                        } else {
                            if (mRightStatus == 27) {
                                guazhang();
                            } else
                                guazhang(mRightStatus);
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
     * Builds a centred popup on the window's decor view with a dimmed background and outside taps
     * disabled, so only its two buttons close it. Cancel just dismisses; confirm dismisses and
     * queries the status-27 amount through getPayNumber().
     */
    public void driverconfirmPopWindow() {
        View view = LayoutInflater.from(OneComplexDetailsActivity.this).inflate(R.layout.popview_confirm_driver, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSelect = view.findViewById(R.id.tv_select);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
            }
        });
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                getPayNumber();


            }
        });
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(OneComplexDetailsActivity.this)
                .setView(view)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .enableOutsideTouchableDissmiss(false)
                .size(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Same popup pattern as driverconfirmPopWindow with the passenger layout; the final parameter
     * hides the field of the same name, so confirm pays for the status captured when the popup was
     * built, not whatever mRightStatus holds at click time.
     */
    public void passengerconfirmPopWindow(final int mRightStatus) {
        View view = LayoutInflater.from(OneComplexDetailsActivity.this).inflate(R.layout.popview_confirm_passenger, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSelect = view.findViewById(R.id.tv_select);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
            }
        });
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                getPayNumber(mRightStatus);

            }
        });
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(OneComplexDetailsActivity.this)
                .setView(view)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .enableOutsideTouchableDissmiss(false)
                .size(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    protected View getLoadingTargetView() {
        return nestedScrollView;
    }

    /**
     * Registers this activity as the click handler for the two bottom buttons, the car row, the
     * contact phone and the invoice row, and reads name and userid from the Intent.
     */
    @Override
    public void initView() {
        btn_offer.setOnClickListener(this);
        // Keeping the ConstantState rather than the Drawable lets updateView create a new
        // background each time; it stays null when the button has no background.
        mOfferBgState = btn_offer.getBackground() != null ? btn_offer.getBackground().getConstantState() : null;
        btn_left.setOnClickListener(this);
        btn_left.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        getTv_title().setText("订单详情");
        userid = getIntent().getStringExtra("userid");
        name = getIntent().getStringExtra("name");
        btn_offer.setOnClickListener(this);
        btn_offer.setOnClickListener(this);
        ic_phone_connect.setOnClickListener(this);
        ll_con_invoice.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ordercomplexdatails;
    }

    /**
     * Dispatches on the tapped view's id. Both button branches are ordered if-else chains where
     * the first matching condition wins, so a new status rule must be placed where no earlier
     * check already claims its values.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_offer:
                //抢单
                if (mRightStatus == 27) {
                    if (LoginManager.getInstance().getUserType(this) == 3) {
                        ToastUtils.showMessageLong("行业用户不能接单");
                        return;
                    }
                    mCarPresenterImpl = new CarPresenterImpl();
                    mCarPresenterImpl.attachView(this);
                    mCarPresenterImpl.requestCarList("myList", order_number);

                } else if (mRightStatus == 45) {
                    // 45 goes to the payment query; since the status is not 1, a zero amount
                    // settles through guazhang(mRightStatus), and otherwise the payment dialog is
                    // shown with the balance-due caption.
                    getPayNumber(mRightStatus);

                }
                else if (this.mLeftStatus == 10007 && this.mRightStatus == 40) {

                    // Checked before the lone status checks below, so the 10007/40 pair always
                    // posts status 40 through PostData.
                    PostData();


                }
                else if (mLeftStatus == 28 && mRightStatus == 30) {
                    // 28 on the left with 30 on the right queries the amount first; a zero answer
                    // settles directly, anything else asks the passenger to confirm before paying.
                    getPayNumberForPassengerConfirm(mRightStatus);
                }
                else if (mLeftStatus == 20 && mRightStatus == 35) {
                    // Unlike the left button's compensation popup, the 20/35 pair posts status 35
                    // immediately without asking.
                    sendData(35);
                } else if (mRightStatus == 5) {
                    // Status 5 asks for confirmation and, on the positive button, posts status 5
                    // through cancelOrder(); the negative button passes null, so it only closes
                    // the dialog.
                    new AlertDialog.Builder(OneComplexDetailsActivity.this)
                            .setTitle("温馨提示")//标题
                            .setMessage("确定取消订单吗")//内容
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrder();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create().show();//new AlertDialog

                } else if (mRightStatus == 10005) {
                    // Opens the edit screen that matches the order's pricing type; toModifyOrder
                    // refuses to go on while the detail has not supplied its values.
                    toModifyOrder(order_number, order_method, simpleOrComplex);
                } else if (mRightStatus == 10004) {
                    // Passes 4 to the main screen helper; the same call is used below for order
                    // types 2 and 3 in status 5.
                    UIHelperIntent.gotoMainActivity(this, 4);
                } else
                if ((order_type == 3 || order_type == 2) && order_status == 5) {
                    UIHelperIntent.gotoMainActivity(this, 4);

                } else if (order_type == 2001 && order_status == 1) {
                    //抢单
                    ToastUtils.showMessageShort("重新接单");
                    mCarPresenterImpl = new CarPresenterImpl();
                    mCarPresenterImpl.attachView(this);
                    mCarPresenterImpl.requestCarList("myList", order_number);

                } else if (mRightStatus == 10002) {
                    // Opens the comment dialog with type "1" for viewers from source 1 and "2" for
                    // source 2; any other source leaves "type" out of the arguments entirely.
                    CommentDialog commentDialog = new CommentDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("order_num", order_number);
                    if (AppApplication.getFromWherer() == 1) {
                        //乘客
                        bundle.putString("type", "1");
                    } else if (AppApplication.getFromWherer() == 2) {
                        //司机
                        bundle.putString("type", "2");

                    }


                    commentDialog.setArguments(bundle);
                    commentDialog.show(getSupportFragmentManager(), "CommentDialog");

                } else if (10003 == mRightStatus) {
                    // Same dialog as 10002 but with types "3" and "4", and registered under a tag
                    // that differs only in letter case.
                    CommentDialog commentDialog = new CommentDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("order_num", order_number);
                    if (AppApplication.getFromWherer() == 1) {
                        //乘客
                        bundle.putString("type", "3");
                    } else if (AppApplication.getFromWherer() == 2) {
                        //司机
                        bundle.putString("type", "4");

                    }
                    commentDialog.setArguments(bundle);
                    commentDialog.show(getSupportFragmentManager(), "commentDialog");
                } else if (orderDetailBean.getData().getInfo().getOrder_status() == 20 && mRightStatus == 21) {

                    orderModify(mRightStatus);
                }

                break;


            // The left button's chain mixes server statuses, Intent fields and the detail's own
            // order_status; as with the right button, the first matching check wins.
            case R.id.btn_left:
                // The inner dialog reads mLeftStatus when the positive button is tapped, so the
                // posted status is 12 only if no reload changed it in between.
                if (mLeftStatus == 12 && mRightStatus == 15) {
                    new AlertDialog.Builder(OneComplexDetailsActivity.this)
                            .setTitle("温馨提示")//标题
                            .setMessage("确定取消订单吗")//内容
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrder(order_number, mLeftStatus);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create().show();//new AlertDialog

                } else
                if ((order_type == 3 || order_type == 2) && order_status == 1) {
                    new AlertDialog.Builder(OneComplexDetailsActivity.this)
                            .setTitle("温馨提示")//标题
                            .setMessage("确定取消订单吗")//内容
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrder();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create().show();//new AlertDialog

                } else if (orderDetailBean.getData().getInfo().getOrder_status() == 20 && mLeftStatus == 22) {
                    ToastUtils.showMessageShort("要赔偿");
                    orderModify(mLeftStatus);
                } else
                if (mLeftStatus == 20) {
                    showCompensationPopwindow(20);
                } else if (mLeftStatus == 25) {
                    showCompensationPopwindow(25);
                } else if (mLeftStatus == 10007 && mRightStatus == 40) {
                    showPopWindow();
                } else if (mLeftStatus == 29 && mRightStatus == 10001) {
                    new AlertDialog.Builder(OneComplexDetailsActivity.this)
                            .setTitle("温馨提示")//标题
                            .setMessage("确定取消订单吗")//内容
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrderWithStatus29();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create().show();//new AlertDialog
                } else if (mLeftStatus == 10008) {
                    //打赏
                    if (mLeftIsShow == 1) {
                        Intent intent = new Intent(OneComplexDetailsActivity.this,
                                RewardActivity.class);
                        intent.putExtra("order_num", order_number);
                        startActivity(intent); // 跳转评价打赏
                    } else ToastUtils.showMessageShort("您已打赏过该订单!");

                } else {
                    // Only an Intent order_status of 27 does anything here: an empty stored login
                    // id asks the user to log in again, a stored id equal to the Intent's userid
                    // cancels with status 28, and a different one with status 29. Any other
                    // order_status makes the tap do nothing.
                    if (order_status == 27) {
                        String userid1 = (String) SPUtil.get(this, "userid", "");
                        if (TextUtils.isEmpty(userid1)) {
                            ToastUtils.showMessageShort("请重新登陆");
                        } else {
                            if (userid.equals(userid1)) {
                                //本人取消订单
                                new AlertDialog.Builder(OneComplexDetailsActivity.this)
                                        .setTitle("温馨提示")//标题
                                        .setMessage("确定取消订单吗")//内容
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                cancelOrderWithStatus28();
                                            }
                                        })
                                        .setNegativeButton("取消", null)
                                        .create().show();//new AlertDialog

                            } else {
                                new AlertDialog.Builder(OneComplexDetailsActivity.this)
                                        .setTitle("温馨提示")//标题
                                        .setMessage("确定取消订单吗")//内容
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                cancelOrderWithStatus29();
                                            }
                                        })
                                        .setNegativeButton("取消", null)
                                        .create().show();//new AlertDialog
                            }
                        }
                    }
                }
                break;
            case R.id.tv_more:
                // Guarded so a tap before the detail loads does nothing; otherwise it opens the
                // car detail screen for the detail's driver car id.
                if (orderDetailBean != null && orderDetailBean.getData() != null && orderDetailBean.getData().getInfo() != null)
                    UIHelperIntent.gotoCarDetalisActivity(this, orderDetailBean.getData().getInfo().getDriver_car_id(), TAG);
                break;
            case R.id.ll_con_invoice:
                showInvoiceJudge();
                break;
            // ACTION_DIAL only fills the dialer with the business contact number, so no call
            // starts without the user; this reads the loaded detail directly.
            case R.id.ic_phone_connect:
                //拨打电话
                startActivity(new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + orderDetailBean.getData().getInfo().getBiz_contact_mobile())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
        }
    }

    /**
     * Validates in order: empty order number, then unset order_method, then unset simpleOrComplex,
     * each with its own toast. simpleOrComplex 1 opens FixedPriceActivity and 2 opens
     * BiddingActivity, both given the order number and method; any other value opens nothing. The
     * parameters hide the fields of the same names.
     */
    private void toModifyOrder(String orderNum, int order_method, int simpleOrComplex) {
        if (TextUtils.isEmpty(orderNum)) {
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

        if (simpleOrComplex == 1) {
            //从一口价去修改订单
            Intent intent = new Intent(OneComplexDetailsActivity.this, FixedPriceActivity.class);
            intent.putExtra("order_num", orderNum);
            intent.putExtra("order_method", order_method);
            startActivity(intent);
        } else if (simpleOrComplex == 2) {
            //从竞价过来的
            Intent intent = new Intent(OneComplexDetailsActivity.this, BiddingActivity.class);
            intent.putExtra("order_num", orderNum);
            intent.putExtra("order_method", order_method);
            startActivity(intent);
        }
    }

    /**
     * Viewers from source 1 always see the invoice title, even when it is empty. Others see it
     * only when the title is non-empty and the detail's call flag is not 0; a call of 0 or a
     * missing detail shows a toast, and an empty title only writes a log line.
     */
    private void showInvoiceJudge() {
        if (AppApplication.getFromWherer() == 1) {
            LogUtil.e(TAG, "asdfaasf1");
            showInvoiceTitle();//乘客查看
        } else {
            if (TextUtils.isEmpty(invoice_title)) {
                LogUtil.e(TAG, "asdfaasf2");
            } else if (orderDetailBean != null && orderDetailBean.getData() != null) {
                LogUtil.e(TAG, "asdfaasf3");
                if (orderDetailBean.getData().getCall() == 0)
                    ToastUtils.showMessageShort("用户未确定司机，无法查看发票抬头");
                else {
                    showInvoiceTitle();//司机查看
                }
            } else
                ToastUtils.showMessageShort("用户未确定司机，无法查看发票抬头");
        }
    }

    /**
     * The local btn_offer belongs to the inflated dialog and hides the activity's field of the
     * same name, so its listener only closes this dialog.
     */
    private void showInvoiceTitle() {
        final View view = View.inflate(OneComplexDetailsActivity.this, R.layout.pop_invoice_header, null);
        final CustomDialog customDialog = new CustomDialog(OneComplexDetailsActivity.this, view, Gravity.CENTER);
        TextView et_invoice = view.findViewById(R.id.et_invoice);
        et_invoice.setText(invoice_title);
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
     * Posts the given status for the given order to "modify". As in every modify helper here, a
     * status_code of 200 shows the server message and runs UpdateAllView, any other code shows and
     * logs the message, and a network error shows the exception text.
     */
    private void cancelOrder(String order_num, int status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_num", order_num);
        map.put("status", status);
        LogUtil.e(TAG, order_num);
        LogUtil.e(TAG, status + "|s" + "ta");
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult reviewBean) throws Exception {
                        return reviewBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult result) {
                        if (result.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(result.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(result.getMessage());
                            LogUtil.e(result.getMessage());
                        }
                    }
                });
    }

    /**
     * status=40
     */
    private void PostData() {

        // Posts status 40 for the current order, adding money only when the stored amount parses
        // to a number above zero: "120.5" is sent, while "0", an empty string or null are left
        // out. A non-numeric string makes Double.parseDouble throw NumberFormatException before
        // the request starts.
        HashMap<String, Object> map = new HashMap<>();

        map.put("order_num", order_number);
        map.put("status", 40);

        if (!TextUtils.isEmpty(money) && Double.parseDouble(money) != 0 && Double.parseDouble(money) > 0)
            map.put("money", money);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult reviewBean) throws Exception {
                        return reviewBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult result) {
                        if (result.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(result.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(result.getMessage());
                            LogUtil.e(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Same amount query as getPayNumberForDriverConfirm, but with the status passed in rather than
     * order_status. The status is final so the response callback and the passenger popup pay for
     * exactly that value.
     */
    private void getPayNumberForPassengerConfirm(final int status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        map.put("order_num", order_number);
        map.put("status", status);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/")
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
                        if (!money.equals("0")) {
                            //支付金额的弹窗，起到把过去的RightStatus传过来的作用
                            passengerconfirmPopWindow(status);
                        } else {
                            // A zero amount skips the popup: status 27 settles with the car stored
                            // in the local database, any other status with the detail's driver car
                            // and driver.
                            if (status == 27) {
                                guazhang();
                            } else
                                guazhang(status);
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
     * Asks for a new total price; the dialog closes before the input is checked, so an empty entry
     * shows a toast and the user has to reopen it. The money field is overwritten before the
     * check, so even an empty entry replaces the previous amount.
     */
    private void showPopWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_notify_price, null);
        final CustomDialog customDialog = new CustomDialog(this, view, Gravity.CENTER);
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
                money = editText.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.showMessageLong("价格不能为空");
                } else {
                    PostDatawithMoney(40, money);
                }
            }
        });
        customDialog.show();
    }

    /**
     * 赔付弹窗
     */
    private void showCompensationPopwindow(final int status) {
        // The amount text is only set for statuses 20 and 25; any other status leaves whatever the
        // layout shows. Confirm posts the same status through sendData.
        View view = LayoutInflater.from(OneComplexDetailsActivity.this).inflate(R.layout.popview_confirm2, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSelect = view.findViewById(R.id.tv_select);
        TextView paymoney = view.findViewById(R.id.paymoney);
        if (status == 20) {
            paymoney.setText(orderDetailBean.getData().getInfo().getDriver_pay_margin() + "元");
        } else if (status == 25) {
            paymoney.setText(orderDetailBean.getData().getInfo().getBiz_pay_margin() + "元");
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
            }
        });
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                sendData(status);
            }
        });
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(OneComplexDetailsActivity.this)
                .setView(view)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setOutsideTouchable(false)
                .enableOutsideTouchableDissmiss(false)
                .size(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);


    }

    /**
     * 赔偿更新的api
     */
    private void sendData(int status) {
        // Posts the given status with the shared modify handling; the only difference from
        // orderModify is that the success message is shown as a long toast.
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        map.put("status", status);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult reviewBean) throws Exception {
                        return reviewBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult result) {
                        if (result.getStatus_code() == 200) {
                            ToastUtils.showMessageLong(result.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(result.getMessage());
                            LogUtil.e(result.getMessage());
                        }
                    }
                });
    }


    /**
     * Posts the given status for the current order; used for the right button's 20/21 case and the
     * left button's 22 case.
     */
    private void orderModify(int status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        map.put("status", status);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult reviewBean) throws Exception {
                        return reviewBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult result) {
                        if (result.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(result.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(result.getMessage());
                            LogUtil.e(result.getMessage());
                        }
                    }
                });

    }

    //取消订单
    private void cancelOrder22() {
        // Posts status 29 for the current order with the shared modify response handling.
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        map.put("status", 29);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult reviewBean) throws Exception {
                        return reviewBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult result) {
                        if (result.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(result.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(result.getMessage());
                            LogUtil.e(result.getMessage());
                        }
                    }
                });
    }


    /**
     * 针对乘客此处本人取消订单
     */
    private void cancelOrderWithStatus28() {
        // Reached from the left button when the logged-in id equals the Intent's userid, and posts
        // status 28.
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        map.put("status", 28);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult reviewBean) throws Exception {
                        return reviewBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult result) {
                        if (result.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(result.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(result.getMessage());
                            LogUtil.e(result.getMessage());
                        }
                    }
                });

    }

    /**
     * 取消订单，status=29
     */
    private void cancelOrderWithStatus29() {
        // Reached from the left button for the 29/10001 pair and when the logged-in id differs
        // from the Intent's userid.
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        map.put("status", 29);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult reviewBean) throws Exception {
                        return reviewBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult result) {
                        if (result.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(result.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(result.getMessage());
                            LogUtil.e(result.getMessage());
                        }
                    }
                });

    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Posts status 5 for the current order; both button chains lead here after a confirmation
        // dialog.
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        map.put("status", 5);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult reviewBean) throws Exception {
                        return reviewBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult result) {
                        if (result.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(result.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(result.getMessage());
                            LogUtil.e(result.getMessage());
                        }
                    }
                });
    }


    /**
     * A status_code of 200 with a non-empty list closes the loading dialog and opens
     * ChooseCarTypeDialog with the list data, order number, order_type, userid and name. An empty
     * list shows a toast, a null list does nothing, and any other status_code shows the code and
     * message joined with no space, for example 500 with "error" gives "500error".
     */
    @Override
    public void returnCarList(CarListBean carListBean) {
        if (carListBean.getStatus_code() == 200) {
            if (carListBean != null && carListBean.getData().getList() != null) {
                if (carListBean.getData().getList().size() > 0) {
                    LogUtil.e(TAG, GsonUtil.GsonString(carListBean));
                    LoadingDialog.cancelDialogForLoading();
                    ChooseCarTypeDialog chooseCarTypeDialog = new ChooseCarTypeDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", carListBean.getData());
                    bundle.putString("order_number", order_number);
                    bundle.putInt("order_type", order_type);
                    bundle.putString("userid", userid);
                    bundle.putString("name", name);
                    chooseCarTypeDialog.setArguments(bundle);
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
     * Hides the chat and phone icons while the call flag is 0. Otherwise it picks the counterpart:
     * the driver for viewers from source 1, the user for source 2 and any other source. It
     * captures that counterpart's id, name and mobile into final locals for the click listeners;
     * an id left at -1 makes chat show a toast, and an empty mobile makes the phone icon show a
     * toast.
     */
    private void dealWithConnect(OrderDetailBean orderDetailBean) {
        if (orderDetailBean != null && orderDetailBean.getData() != null) {
            final OrderDetailBean.Data data = orderDetailBean.getData();
            if (data.getCall() == 0) {
                ic_information.setVisibility(View.GONE);
                ic_phone_2.setVisibility(View.GONE);
            } else {
                int user_id = -1;
                String mobile = "";
                String username = "";
                if (AppApplication.getFromWherer() == 1) {
                    final OrderDetailBean.Driver_info driver_info = data.getDriver_info();
                    if (driver_info != null) {
                        user_id = driver_info.getUser_id();
                        mobile = driver_info.getMobile();
                        username = driver_info.getName();
                    }
                } else if (AppApplication.getFromWherer() == 2) {
                    final OrderDetailBean.User_info user_info = data.getUser_info();
                    if (user_info != null) {
                        user_id = user_info.getId();
                        mobile = user_info.getMobile();
                        username = user_info.getName();
                    }
                } else {
                    final OrderDetailBean.User_info user_info = data.getUser_info();
                    if (user_info != null) {
                        user_id = user_info.getId();
                        mobile = user_info.getMobile();
                        username = user_info.getName();
                    }
                }
                ic_information.setVisibility(View.VISIBLE);
                ic_phone_2.setVisibility(View.VISIBLE);
                final int finalUser_id = user_id;
                final String finalUsername = username;
                ic_information.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (finalUser_id != -1) {
                            // Opens a private RongIM conversation keyed by the counterpart's id as
                            // text, with the name as the title.
                            RongIM.getInstance().startConversation(
                                    OneComplexDetailsActivity.this,
                                    Conversation.ConversationType.PRIVATE,
                                    String.valueOf(finalUser_id),
                                    finalUsername);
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
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + finalMobile));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else ToastUtils.showMessageShort("无法打电话");
                    }

                });
            }
        }
    }

    /**
     * 修改订单详情的试图
     */
    @Override
    public void returnOrderDetailBean(OrderDetailBean orderDetailBean) {
        // Stores the bean before filling the views because the compensation popups opened below
        // read the field, not the parameter. Only status_code 200 updates the screen and only 400
        // reports the server message; every other code is ignored, leaving the previous state in
        // place.
        LogUtil.e(TAG, GsonUtil.GsonString(orderDetailBean));
        if (orderDetailBean.getStatus_code() == 200) {
            this.orderDetailBean = orderDetailBean;
            dealWithConnect(orderDetailBean);
            updateView(orderDetailBean);
            // Checked against the Intent value, which UpdateAllView resets to 0, so these popups
            // only appear on the first load of an order opened with type 25 or 20.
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
     * 赔偿更新的api
     */
    private void cancelIndemnifyMoney(int status) {
        // Posts the given status with the shared modify response handling; both compensation
        // popups call it for their reject choice.
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        map.put("status", status);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult reviewBean) throws Exception {
                        return reviewBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult result) {
                        if (result.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(result.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(result.getMessage());
                            LogUtil.e(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 赔偿弹窗
     */
    private void showCancelPopwindowForType20(final int order_type) {
        // Shows the business margin and offers two choices on a popup that outside taps cannot
        // close, so one of them must be picked: the cancel button posts 22 through indemnifyMoney
        // and the select button posts 21 through cancelIndemnifyMoney.
        View view = LayoutInflater.from(OneComplexDetailsActivity.this).inflate(R.layout.popview_confirm1, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSelect = view.findViewById(R.id.tv_select);
        TextView payMoneyXiao = view.findViewById(R.id.paymoney);
        payMoneyXiao.setText(orderDetailBean.getData().getInfo().getBiz_pay_margin() + "元");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                indemnifyMoney(22);//接受赔偿
            }
        });
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                cancelIndemnifyMoney(21);//拒绝赔偿
            }
        });
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(OneComplexDetailsActivity.this)
                .setView(view)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setOutsideTouchable(false)
                .enableOutsideTouchableDissmiss(false)
                .size(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 赔偿更新的api
     */
    private void indemnifyMoney(int status) {
        // Posts the given status with the shared modify response handling; both compensation
        // popups call it for their accept choice.
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        map.put("status", status);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult reviewBean) throws Exception {
                        return reviewBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult result) {
                        if (result.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(result.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(result.getMessage());
                            LogUtil.e(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 赔偿弹窗
     */
    private void showCancelPopwindowForType25(final int order_type) {

        // Chooses the statuses by which party the detail describes: with user info the buttons
        // post 24 and 23, with only driver info they post 21 and 22. When neither is present a
        // button only closes the popup and nothing is sent.
        View view = LayoutInflater.from(OneComplexDetailsActivity.this).inflate(R.layout.popview_confirm1, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSelect = view.findViewById(R.id.tv_select);
        TextView payMoneyXiao = view.findViewById(R.id.paymoney);
        payMoneyXiao.setText(orderDetailBean.getData().getInfo().getBiz_pay_margin() + "元");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                if (orderDetailBean.getData().getUser_info() != null) {
                    indemnifyMoney(24);//接受赔偿
                } else if (orderDetailBean.getData().getDriver_info() != null) {
                    indemnifyMoney(21);//接受赔偿
                }
            }
        });
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                if (orderDetailBean.getData().getUser_info() != null) {
                    cancelIndemnifyMoney(23);//拒绝赔偿
                } else if (orderDetailBean.getData().getDriver_info() != null) {
                    cancelIndemnifyMoney(22);//拒绝赔偿
                }
            }
        });
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(OneComplexDetailsActivity.this)
                .setView(view)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setOutsideTouchable(false)
                .enableOutsideTouchableDissmiss(false)
                .size(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * 根据订单详情刷新界面和底部按钮
     *
     * @param orderDetailBean
     */
    private void updateView(OrderDetailBean orderDetailBean) {
        // Fills the screen from one detail in a fixed order: header, order info, car, contact,
        // bottom buttons, then the trip list. The header prefers user info over driver info and is
        // hidden when neither exists; the first trip's date is later overwritten by the info's
        // travel time when info is present.
        if (orderDetailBean.getData().getUser_info() != null) {
            Glide.with(this).load(orderDetailBean.getData().getUser_info().getAvatar()).centerCrop().transform(new GlideCircleTransform(this)).placeholder(R.drawable.def_header).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    ic_icon.setImageDrawable(glideDrawable);
                }
            });//head
            tv_journey_name.setText(orderDetailBean.getData().getUser_info().getName());
            tv_biz_times.setText("下单" + orderDetailBean.getData().getUser_info().getBiz_times() + "次");
            rl_first.setVisibility(View.VISIBLE);
            if (orderDetailBean.getData().getTrip() != null) {
                // Reads the first trip whenever the list is non-null, so a non-null trip list is
                // expected to hold at least one entry.
                tv_gathersite.setText(orderDetailBean.getData().getTrip().get(0).getFrom());
                tv_gathertitime.setText(orderDetailBean.getData().getTrip().get(0).getTravle_at());
                rl_gather_time.setVisibility(View.VISIBLE);
            }
            // When the stored login id differs from the Intent's userid the header is labelled as
            // the passenger and gets a badge colour for user types 2 and 3; otherwise it is
            // labelled as the driver. The driver branch below uses the opposite mapping.
            if (!SPUtil.get(this, "userid", "").equals(userid)) {
                if (orderDetailBean.getData().getUser_info().getUser_type() == 2) {
                    tv_titile.setText(orderDetailBean.getData().getUser_info().getBiz_name());
                    tv_titile.setBackgroundResource(R.drawable.bg_round_ff6dc7ed);
                } else if (orderDetailBean.getData().getUser_info().getUser_type() == 3) {
                    tv_titile.setText(orderDetailBean.getData().getUser_info().getBiz_name());
                    tv_titile.setBackgroundResource(R.drawable.bg_round_0fb9f7);
                }
                tv_passenger.setText("乘客");
            } else {
                tv_passenger.setText("司机");
            }
        } else if (orderDetailBean.getData().getDriver_info() != null) {

            Glide.with(this).load(orderDetailBean.getData().getDriver_info().getAvatar()).centerCrop().transform(new GlideCircleTransform(this)).placeholder(R.drawable.def_header).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    ic_icon.setImageDrawable(glideDrawable);
                }
            });
            tv_journey_name.setText(orderDetailBean.getData().getDriver_info().getName());//head
            tv_biz_times.setText("服务" + orderDetailBean.getData().getDriver_info().getBiz_times() + "次");
            String userid1 = (String) SPUtil.get(this, "userid", "");
            rl_first.setVisibility(View.VISIBLE);
            if (orderDetailBean.getData().getTrip() != null) {
                tv_gathersite.setText(orderDetailBean.getData().getTrip().get(0).getFrom());
                tv_gathertitime.setText(orderDetailBean.getData().getTrip().get(0).getTravle_at());
                rl_gather_time.setVisibility(View.VISIBLE);
            }
            tv_titile.setText(orderDetailBean.getData().getDriver_info().getBiz_name());
            if (orderDetailBean.getData().getDriver_info().getUser_type() == 2) {
                tv_titile.setText(orderDetailBean.getData().getDriver_info().getBiz_name());
                tv_titile.setBackgroundResource(R.drawable.bg_round_ff6dc7ed);
            } else if (orderDetailBean.getData().getDriver_info().getUser_type() == 3) {
                tv_titile.setText(orderDetailBean.getData().getDriver_info().getBiz_name());
                tv_titile.setBackgroundResource(R.drawable.bg_round_0fb9f7);
            }
            if (userid.equals(userid1)) {
                tv_passenger.setText("司机");
            } else {
                tv_passenger.setText("乘客");
            }
        } else {
            rl_first.setVisibility(View.GONE);
        }
        if (orderDetailBean.getData().getInfo() != null) {
            // These two values feed toModifyOrder; the info's order_type is 1 for the fixed-price
            // label and 2 for the bidding label below.
            order_method = orderDetailBean.getData().getInfo().getOrder_method();
            simpleOrComplex = orderDetailBean.getData().getInfo().getOrder_type();
            tv_order_number.setText(orderDetailBean.getData().getInfo().getOrder_num());
            // Commas in the seat list become dashes, so "7,9" is shown as "7-9" followed by the
            // seat suffix.
            tv_seats.setText(orderDetailBean.getData().getInfo().getCar_seats().replace(",", "-") + "座");
            tv_cartext.setText(orderDetailBean.getData().getInfo().getCar_type());
            tv_comment.setText(orderDetailBean.getData().getInfo().getComment());
            tv_gathertitime.setText(orderDetailBean.getData().getInfo().getTravle_at());
            // An age of 0 shows the "no age limit" text; any other value is shown as that many
            // years or below, for example 2 gives "2年以下".
            if (orderDetailBean.getData().getInfo().getCar_age() == 0) {
                tv_car_old.setText("不限年龄");//不限年龄
            } else {
                tv_car_old.setText(orderDetailBean.getData().getInfo().getCar_age() + "年以下");//2年以下
            }
            tv_order_price.setText(orderDetailBean.getData().getInfo().getMoney() + "元");
            tv_car_number3.setText(orderDetailBean.getData().getInfo().getCar_num() + "辆");
            if (orderDetailBean.getData().getInfo().getOrder_type() == 1) {
                tv_ordertype.setText("一口价");
            } else if (orderDetailBean.getData().getInfo().getOrder_type() == 2) {
                tv_ordertype.setText("竞价单");
            }
            invoice_title = orderDetailBean.getData().getInfo().getInvoice_title();//发票抬头
            // Only pay type 2 reveals the payment row; other values keep whatever visibility the
            // layout gave it.
            if (orderDetailBean.getData().getInfo().getPay_type() == 2) {
                tv_pay_way.setText("挂账");
                rl_pay_way.setVisibility(View.VISIBLE);
            }
            if (orderDetailBean.getData().getInfo().getNeed_invoice() == 1) {
                tv_invoice.setText("需要发票");
                tv_invoice.setTextColor(Color.RED);
            } else {
                tv_invoice.setText("不需要发票");
                iv_more.setVisibility(View.GONE);
                tv_invoice.setTextColor(Color.parseColor("#333333"));
            }
        }

        final OrderDetailBean.Car_info car_info = orderDetailBean.getData().getCar_info();
        if (car_info != null) {
            ll_car.setVisibility(View.VISIBLE);
            rl_car_type.setVisibility(View.VISIBLE);
            Glide.with(this).load(car_info.getCar_head_img()).centerCrop().placeholder(R.drawable.def_header).into(iv_neishi1);
            Glide.with(this).load(car_info.getCar_left_img()).centerCrop().placeholder(R.drawable.def_header).into(iv_xingshizheng1);
            rl_car_type.setVisibility(View.VISIBLE);
            tv_car_type1.setText(car_info.getCar_type_name());//车辆型号
            tv_car_number1.setText(car_info.getCar_number());//车牌号
        }

        // The contact block is shown only when the call flag is 1 and a business contact number
        // exists; it is never hidden again here, so it stays visible after a later load that fails
        // the check.
        if (orderDetailBean.getData().getCall() == 1 && !TextUtils.isEmpty(orderDetailBean.getData().getInfo().getBiz_contact_mobile())) {
            ll_people.setVisibility(View.VISIBLE);
            tv_connect_mobile.setText(orderDetailBean.getData().getInfo().getBiz_contact_mobile());//电话
            tv_connect_name1.setText(orderDetailBean.getData().getInfo().getBiz_contact_name());//联系人
        }

        // The first entry drives the right button and, when there are exactly two, the second
        // drives the left one. An is_show of 0 turns the button grey and unclickable. A null or
        // empty list leaves both buttons as a previous load set them.
        List<OrderDetailBean.Right> rights = orderDetailBean.getData().getStatus_operation().getRight();
        LogUtil.e(TAG, "按钮:" + GsonUtil.GsonString(rights));
        if (rights != null && rights.size() > 0) {
            OrderDetailBean.Right offerRight = rights.get(0);
            OrderDetailBean.Right leftRight;
            int offerIsShow = offerRight.getIs_show();
            String offerValue = offerRight.getValue();
            mRightStatus = offerRight.getStatus();
            btn_offer.setVisibility(View.VISIBLE);
            btn_offer.setText(offerValue);
            // Restores a fresh copy of the original background first, because a previous load may
            // have replaced it with the flat grey.
            btn_offer.setBackgroundDrawable(mOfferBgState != null ? mOfferBgState.newDrawable() : null);
            btn_offer.setClickable(true);
            if (offerRight.getIs_show() == 0) {
                btn_offer.setBackgroundColor(Color.parseColor("#FFD3D3D3"));
                btn_offer.setClickable(false);
            }
            // Any count other than two hides the left button, so a list of three entries shows
            // only the right one.
            if (rights.size() == 2) {
                offerRight = rights.get(0);
                leftRight = rights.get(1);
                int leftIsShow = leftRight.getIs_show();
                String leftValue = leftRight.getValue();
                mLeftIsShow = leftIsShow;
                mLeftStatus = leftRight.getStatus();
                btn_left.setVisibility(View.VISIBLE);
                btn_left.setText(leftValue);
                btn_left.setClickable(true);
                if (offerRight.getIs_show() == 0) {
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
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        car_dayRouteAdapter = new Car_DayRouteAdapter(orderDetailBean.getData().getTrip(), this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(car_dayRouteAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);

    }

    /**
     * Same confirm layout as the driver popup, but its confirm pays for status 27 through
     * getPayNumber(27).
     */
    public void showPopwindow() {
        View view = LayoutInflater.from(OneComplexDetailsActivity.this).inflate(R.layout.popview_confirm_driver, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSelect = view.findViewById(R.id.tv_select);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
            }
        });
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                getPayNumber(27);
            }
        });
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(OneComplexDetailsActivity.this)
                .setView(view).enableBackgroundDark(true).setBgDarkAlpha(0.7f).enableOutsideTouchableDissmiss(false).setOutsideTouchable(false)
                .size(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * 查询应付金额，金额为0时直接挂账，否则弹出支付方式
     */
    private void getPayNumber(final int status) {

        // Queries the amount due for the given status and the detail's driver. For "0", status 1
        // settles with status 27 and the locally stored car; any other status settles with
        // mRightStatus, not the parameter. A non-zero amount opens PayWayDialog, whose choice goes
        // to onPayListener; status 45 changes its caption, and the amount and wallet balance are
        // filled in after the dialog is shown.
        HashMap<String, Object> map = new HashMap<>();
        map.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        map.put("order_num", order_number);
        map.put("status", status);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/")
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
                            if (status == 1) {
                                guazhang();
                            } else
                                guazhang(mRightStatus);
                        } else {
                            PayWayDialog dialog = new PayWayDialog(OneComplexDetailsActivity.this, R.style.recharge_pay_dialog, true, new onPayListener());
                            dialog.show();
                            if (mRightStatus == 45) {
                                dialog.setTextPayStyle("支付尾款");
                            }
                            dialog.setRechargeNum("" + money);
                            dialog.setPay_wallet_money(payMoney.getData().getBalance());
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

    //挂账的请求
    private void guazhang(int status) {
        // Settles the order with money 0 for the given status using the detail's driver car and
        // driver. Success refreshes the screen without a message; a non-200 code shows the server
        // message.
        HashMap<String, Object> map = new HashMap<>();
        map.put("driver_car_id", orderDetailBean.getData().getInfo().getDriver_car_id());
        map.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        map.put("order_num", order_number);
        map.put("status", status);
        map.put("money", 0);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/").createBaseApi()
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
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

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
                });
    }

    //挂账请求，status=27
    private void guazhang() {
        // Settles with status 27 and money 0 using the car stored in the local greenDAO table with
        // Content_id 0. unique() expects at most one such row, and when none exists the driver
        // keys are left out of the request.
        HashMap<String, Object> map = new HashMap<>();
        CarBeanDao carBeanDao = EntityManager.getInstance().getCarBeanDao();
        CarBean carBean = carBeanDao.queryBuilder().where(CarBeanDao.Properties.Content_id.eq(0)).unique();
        if (carBean != null) {
            map.put("driver_car_id", carBean.getCarid());
            map.put("driver_id", carBean.getUser_id());

        }
        map.put("order_num", order_number);
        map.put("status", 27);
        map.put("money", 0);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/").createBaseApi()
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
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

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
                });
    }

    /**
     * Hands the server-prepared WeChat parameters to WXPayUtils together with the app id constant.
     * onNewIntent is where a payResult of 5 or -2 is reported under the WeChat label.
     */
    private void doWechatpay(WechatPayBean.Params params) {
        WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
        builder.setAppId(params.getAppid())
                .setPartnerId(params.getPartnerid())
                .setPrepayId(params.getPrepayid())
                .setPackageValue(params.getPackage1())
                .setSign(params.getSign())
                .setNonceStr(params.getNoncestr())
                .setTimeStamp(params.getTimestamp())
                .build()
                .toWXPayNotSign(OneComplexDetailsActivity.this, "YOUR_WECHAT_APP_ID");
    }

    /**
     * Requests WeChat payment parameters for status 27 with the stored amount and the locally
     * stored car. Only a 200 answer launches the payment; other codes are logged and shown as a
     * toast.
     */
    private void doWechatpay() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        map.put("status", 27);
        map.put("money", money);
        CarBeanDao carBeanDao = EntityManager.getInstance().getCarBeanDao();
        CarBean carBean = carBeanDao.queryBuilder().where(CarBeanDao.Properties.Content_id.eq(0)).unique();
        if (carBean != null) {
            map.put("driver_car_id", carBean.getCarid());
            map.put("driver_id", carBean.getUser_id());
        }
        map.put("pay_method", "wechat");//支付方式
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/").createBaseApi()
                .modifyOrderType1("modify", map)
                .map(new Function<WechatPayBean, Object>() {
                    @Override
                    public WechatPayBean apply(WechatPayBean wechatPayBean) throws Exception {
                        return wechatPayBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<WechatPayBean>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WechatPayBean wechatPayBean) {
                        if (wechatPayBean.getStatus_code() == 200) {
                            Log.i("WXEntryActivity2222", "code = " + wechatPayBean.getData().getParams());
                            doWechatpay(wechatPayBean.getData().getParams());
                        } else {

                            Log.i("aaaaaaaa", wechatPayBean.getMessage());
                            ToastUtils.showMessageShort(wechatPayBean.getMessage());
                        }
                    }
                });

    }

    /**
     * Pays status 27 from the wallet balance with the locally stored car; success shows a toast
     * and the success dialog, and any other code shows the failure dialog, both labelled as
     * balance payment.
     */
    private void doMoneyPay() {
        HashMap<String, Object> map = new HashMap<>();
        CarBeanDao carBeanDao = EntityManager.getInstance().getCarBeanDao();
        CarBean carBean = carBeanDao.queryBuilder().where(CarBeanDao.Properties.Content_id.eq(0)).unique();
        if (carBean != null) {
            map.put("driver_car_id", carBean.getCarid());
            map.put("driver_id", carBean.getUser_id());
        }
        map.put("order_num", order_number);
        map.put("status", 27);
        map.put("money", money);
        map.put("pay_method", "balance");//支付方式
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/").createBaseApi()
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
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PayBean payBean) {
                        if (payBean.getStatus_code() == 200) {
                            ToastUtils.showMessageShort("支付成功");
                            showSuccessDialog(0);
                        } else {
                            showErrorDialog(0);
                            ToastUtils.showMessageShort(payBean.getMessage());
                        }

                    }
                });

    }

    /**
     * 余额支付
     *
     * @param status mRightStatus
     */
    private void doMoneyPay(int status) {
        // Balance payment for the given status using the detail's driver car and driver instead of
        // the local database; result handling matches doMoneyPay().
        HashMap<String, Object> map = new HashMap<>();
        map.put("driver_car_id", orderDetailBean.getData().getInfo().getDriver_car_id());
        map.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        map.put("order_num", order_number);
        map.put("status", status);
        map.put("money", money);
        map.put("pay_method", "balance");//支付方式
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/").createBaseApi()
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
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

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
                });

    }


    /**
     * 显示支付成功弹窗
     */
    private void showSuccessDialog(final int payWay) {
        // Copies the order number from the shown text view and the amount from the shared money
        // field, so both must already be filled. Pay way 0, 1 and 2 select the balance, Alipay and
        // WeChat labels. One button returns to the main screen, posts refresh events 0 and 1 and
        // closes this screen; the other stays and reloads through UpdateAllView.
        View view = LayoutInflater.from(this).inflate(R.layout.pay_result_success_dialog, null);
        TextView tv_cancel = view.findViewById(R.id.umeng_update_id_cancel1);
        TextView tv_ignore = view.findViewById(R.id.umeng_update_id_ignore1);

        TextView ordernumber = view.findViewById(R.id.ordernumber);
        TextView pay_way = view.findViewById(R.id.pay_way);
        TextView tv_money = view.findViewById(R.id.tv_money);
        ordernumber.setText(tv_order_number.getText().toString());
        if (payWay == 0) {
            pay_way.setText("余额支付");
        } else if (payWay == 1) {
            pay_way.setText("支付宝支付");
        } else if (payWay == 2) {
            pay_way.setText("微信支付");
        }
        tv_money.setText("¥" + money);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                UIHelperIntent.gotoMainActivity(OneComplexDetailsActivity.this, 0);//启动到主界面
                EventBus.getDefault().post(new RefreshBean(0));
                EventBus.getDefault().post(new RefreshBean(1));
                OneComplexDetailsActivity.this.finish();
            }
        });
        tv_ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();

                UpdateAllView();
            }
        });

        customPopWindow = new CustomPopWindow.PopupWindowBuilder(OneComplexDetailsActivity.this)
                .setView(view)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .enableOutsideTouchableDissmiss(false)
                .setOutsideTouchable(false)
                .size(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * 查询status=27的应付金额
     */
    private void getPayNumber() {

        // Queries the amount for status 27 without a driver id. A "0" answer settles with status
        // 30 only when the Intent's order_status is 27 and otherwise does nothing; a non-zero
        // answer opens the payment dialog.
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        map.put("status", 27);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/")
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
                            if (order_status == 27) {
                                guazhang(30);
                            }
                        } else {
                            initPayDialog(money, payMoney.getData().getBalance());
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
     * The money parameter hides the field; callers pass the field's own value, so both always
     * agree here.
     */
    private void initPayDialog(String money, String balance) {
        PayWayDialog dialog = new PayWayDialog(this, R.style.recharge_pay_dialog, true, new onPayListener());
        dialog.show();
        dialog.setRechargeNum(money);
        dialog.setPay_wallet_money(balance);
    }

    /**
     * Requests Alipay parameters for status 27 with the locally stored car. On a 200 answer the
     * SDK is started with them, and its result code "9000" is treated as success; any other code
     * opens the failure dialog with the Alipay label.
     */
    private void doAlipay() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        map.put("status", 27);
        map.put("money", money);
        CarBeanDao carBeanDao = EntityManager.getInstance().getCarBeanDao();
        CarBean carBean = carBeanDao.queryBuilder().where(CarBeanDao.Properties.Content_id.eq(0)).unique();
        if (carBean != null) {
            map.put("driver_car_id", carBean.getCarid());
            map.put("driver_id", carBean.getUser_id());
        }
        map.put("pay_method", "alipay");//支付方式
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/").createBaseApi()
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
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PayBean payBean) {
                        if (payBean.getStatus_code() == 200) {
                            MyALipayUtils myALipayUtils = new MyALipayUtils();
                            MyALipayUtils.ALiPayBuilder builder = myALipayUtils.new ALiPayBuilder();
                            builder
                                    .build()
                                    .toALiPay(OneComplexDetailsActivity.this, payBean.getData().getParams(), new MyALipayUtils.PayResultListener() {
                                        @Override
                                        public void returnPayResult(String resultCode) {
                                            if (resultCode.equals("9000")) {
                                                showSuccessDialog(1);
                                            } else {
                                                showErrorDialog(1);
                                            }
                                        }
                                    });
                        } else {
                            ToastUtils.showMessageShort(payBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 显示支付失败弹窗
     */
    private void showErrorDialog(final int payWay) {
        // Mirrors the success dialog's layout and labels. Its first button returns to the main
        // screen and closes this one without posting refresh events; its second re-queries the
        // amount through getPayNumberForDriverConfirm, which needs the loaded detail.
        View view = LayoutInflater.from(this).inflate(R.layout.pay_result_failure_dialog, null);
        TextView tv_cancel = view.findViewById(R.id.umeng_update_id_cancel);
        TextView tv_ignore = view.findViewById(R.id.umeng_update_id_ignore);

        TextView ordernumber = view.findViewById(R.id.ordernumber);
        TextView pay_way = view.findViewById(R.id.pay_way);
        TextView tv_money = view.findViewById(R.id.tv_money);
        ordernumber.setText(tv_order_number.getText().toString());
        if (payWay == 0) {
            pay_way.setText("余额支付");
        } else if (payWay == 1) {
            pay_way.setText("支付宝支付");
        } else if (payWay == 2) {
            pay_way.setText("微信支付");
        }
        tv_money.setText("¥" + money);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                UIHelperIntent.gotoMainActivity(OneComplexDetailsActivity.this, 0);//启动到主界面
                OneComplexDetailsActivity.this.finish();
            }
        });
        tv_ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                getPayNumberForDriverConfirm();
            }
        });

        customPopWindow = new CustomPopWindow.PopupWindowBuilder(OneComplexDetailsActivity.this)
                .setView(view)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .enableOutsideTouchableDissmiss(false)
                .size(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * Alipay for the given status using the detail's driver car and driver; the SDK result is
     * handled the same way as in doAlipay().
     */
    private void doAlipay(int status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        map.put("status", status);
        map.put("driver_car_id", orderDetailBean.getData().getInfo().getDriver_car_id());
        map.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        map.put("money", money);
        map.put("pay_method", "alipay");//支付方式
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/").createBaseApi()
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
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PayBean payBean) {
                        if (payBean.getStatus_code() == 200) {
                            MyALipayUtils myALipayUtils = new MyALipayUtils();
                            MyALipayUtils.ALiPayBuilder builder = myALipayUtils.new ALiPayBuilder();
                            builder
                                    .build()
                                    .toALiPay(OneComplexDetailsActivity.this, payBean.getData().getParams(), new MyALipayUtils.PayResultListener() {
                                        @Override
                                        public void returnPayResult(String resultCode) {
                                            LogUtil.e(TAG, "returnPayResult:" + resultCode);
                                            if (resultCode.equals("9000")) {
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
                });
    }

    /**
     * WeChat payment for the given status using the detail's driver car and driver; a 200 answer
     * launches the payment with the returned parameters.
     */
    private void doWechatpayMoney(int status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        map.put("status", status);
        map.put("money", money);
        map.put("driver_car_id", orderDetailBean.getData().getInfo().getDriver_car_id());
        map.put("driver_id", orderDetailBean.getData().getInfo().getDriver_id());
        map.put("pay_method", "wechat");//支付方式
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/").createBaseApi()
                .modifyOrderType1("modify", map)
                .map(new Function<WechatPayBean, Object>() {
                    @Override
                    public WechatPayBean apply(WechatPayBean wechatPayBean) throws Exception {
                        return wechatPayBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<WechatPayBean>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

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
                });
    }

    /**
     * Receives the payment dialog's choice: index 0 is balance, 1 Alipay and 2 WeChat, and other
     * indices are ignored. An Intent order_status of 1 uses the status-27 variants with the
     * locally stored car; anything else pays for mRightStatus with the detail's driver. As an
     * inner class it reads both fields when the user picks, not when the dialog opens.
     */
    public class onPayListener implements PayWayDialog.OnPayClick {
        @Override
        public void payforWay(int index) {
            LogUtil.e(TAG, "index: " + index + "|order_status:" + order_status);
            if (index == 0) {
                if (order_status == 1) {
                    doMoneyPay();//余额支付
                } else {
                    doMoneyPay(mRightStatus);
                }
            } else if (index == 1) {
                if (order_status == 1) {
                    doAlipay();//支付宝支付
                } else {
                    doAlipay(mRightStatus);
                }
            } else if (index == 2) {
                if (order_status == 1) {
                    doWechatpay();//微信支付
                } else {
                    doWechatpayMoney(mRightStatus);
                }
            }
        }
    }


    /**
     * 更新视图的方法
     */
    public void UpdateAllView() {
        // Posts refresh events 0, 1, 4 and 6 for any subscriber, resets order_type and reloads the
        // detail, whose answer rebuilds the buttons through returnOrderDetailBean. The null check
        // covers a call before initPresenter has created the presenter.
        EventBus.getDefault().post(new RefreshBean(0));
        EventBus.getDefault().post(new RefreshBean(1));
        EventBus.getDefault().post(new RefreshBean(4));
        EventBus.getDefault().post(new RefreshBean(6));
        //刷新之后，order_type设置为0
        order_type = 0;
        if (orderDetailPresenter != null) orderDetailPresenter.loadOrderDetail("detail", order_number);
    }

    /**
     * Returning false drops every touch meant for this activity's window while the tracked popup
     * is showing; the popup itself still gets its own touches. Dialogs built with CustomDialog are
     * not tracked here and do not block the screen.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (customPopWindow != null && customPopWindow.isShowing()) {
            //windows is show;
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Unlike PostData, the amount is always sent; its only caller, the price dialog, has already
     * rejected an empty value.
     */
    private void PostDatawithMoney(int status, String money) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_num", order_number);
        map.put("status", status);
        map.put("money", money);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/").createBaseApi()
                .modifyOrder("modify", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult reviewBean) throws Exception {
                        return reviewBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult result) {
                        if (result.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(result.getMessage());
                            UpdateAllView();
                        } else {
                            ToastUtils.showMessageShort(result.getMessage());
                            LogUtil.e(result.getMessage());
                        }
                    }
                });
    }

}
