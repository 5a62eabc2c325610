/*
 * Shows one driver's bid for an order and lets the passenger accept it by paying. initPresenter
 * reads the quote and order keys from the launching intent and fetches the driver detail. showView
 * then fills the driver, quote and car sections and keeps the bean in mData for the call and
 * comment buttons. Accepting runs a chain of steps: an amount query, an optional confirmation
 * popup, a second amount query, then a pay-way dialog that posts a balance, Alipay or WeChat
 * payment, or a zero-money order update. Every request adds its subscription to mDisposables, and
 * money and customPopWindow are fields shared across the steps and dialogs.
 */
package cn.pelveno.baocar.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.app.AppManager;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.DriverBidDetailBean;
import cn.pelveno.baocar.bean.PayBean;
import cn.pelveno.baocar.bean.PayMoney;
import cn.pelveno.baocar.bean.WechatPayBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.eventbus.eventbean.RefreshBean;
import cn.pelveno.baocar.pay.MyALipayUtils;
import cn.pelveno.baocar.pay.PayResult;
import cn.pelveno.baocar.pay.WXPayUtils;
import cn.pelveno.baocar.ui.operation.bidding.complex.OfferComplexDetailsActivity;
import cn.pelveno.baocar.ui.operation.bidding.simple.OfferSimpleDetailsActivity;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.pelveno.baocar.view.PayWayDialog;
import cn.pelveno.baocar.widget.CustomPopWindow;
import cn.pelveno.baocar.widget.GlideCircleTransform;
import cn.pelveno.baocar.widget.RatingBar;
import cn.pelveno.baocar.widget.StateButton;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles clicks for the two buttons, the phone icon and the more-comments link registered in
 * initView; the views below are bound by id through ButterKnife's BindView.
 */
public class DriverDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = DriverDetailActivity.class.getSimpleName();
    @BindView(R.id.btn_left)
    StateButton btn_left;
    @BindView(R.id.btn_offer)
    StateButton btn_offer;
    @BindView(R.id.sc_con_detail)
    ScrollView sc_con_detail;
    @BindView(R.id.rl_first)
    RelativeLayout rlFirst;
    @BindView(R.id.tv_journey_name)
    TextView tvJourneyName;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    @BindView(R.id.tv_journey_score1)
    TextView tvJourneyScore1;
    @BindView(R.id.tv_journey_score2)
    TextView tvJourneyScore2;
    @BindView(R.id.tv_journey_score3)
    TextView tvJourneyScore3;
    @BindView(R.id.custom_ratingbar1)
    RatingBar customRatingbar1;
    @BindView(R.id.custom_ratingbar2)
    RatingBar customRatingbar2;
    @BindView(R.id.custom_ratingbar3)
    RatingBar customRatingbar3;
    @BindView(R.id.cl_2)
    LinearLayout cl2;
    @BindView(R.id.tv_comment1_des)
    TextView tvComment1Des;
    @BindView(R.id.tv_more_comment)
    TextView tv_more_comment;
    @BindView(R.id.tv_driver1)
    TextView tvDriver1;
    @BindView(R.id.view_101)
    View view101;
    @BindView(R.id.tv_km)
    TextView tvKm;
    @BindView(R.id.tv_time_price)
    TextView tvTimePrice;
    @BindView(R.id.view_81)
    View view81;
    @BindView(R.id.tv_ordertype2)
    TextView tvOrdertype2;
    @BindView(R.id.tv_ordertype3)
    TextView tvOrdertype3;
    @BindView(R.id.tv_live)
    TextView tvLive;
    @BindView(R.id.tv_live_momey)
    TextView tvLiveMomey;
    @BindView(R.id.view_121)
    View view121;
    @BindView(R.id.cl_41)
    LinearLayout cl41;
    @BindView(R.id.ll_con_driverinfo)
    LinearLayout ll_con_driverinfo;
    @BindView(R.id.tv_driver_canbu)
    TextView tvDriverCanbu;
    @BindView(R.id.tv_biz_times)
    TextView tvBizTimes;
    @BindView(R.id.tv_km1)
    TextView tvKm1;
    @BindView(R.id.tv_time_price1)
    TextView tvTimePrice1;
    @BindView(R.id.tv_other_add)
    TextView tvOtherAdd;
    @BindView(R.id.view_111)
    View view111;
    @BindView(R.id.tv_other_add1)
    TextView tvOtherAdd1;
    @BindView(R.id.view_911)
    View view911;
    @BindView(R.id.ic_icon)
    ImageView icIcon;
    @BindView(R.id.tv_driver_times)
    TextView tvDriverTimes;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_cartext)
    TextView tvCartext;
    @BindView(R.id.rv_car_list)
    RecyclerView rvCarList;
    @BindView(R.id.tv_passenger)
    TextView tvPassenger;
    @BindView(R.id.tv_baojia)
    TextView tvBaojia;
    @BindView(R.id.tv_ordermessage1)
    TextView tvOrdermessage1;
    @BindView(R.id.tv_driver_cars)
    TextView tv_driver_cars;
    @BindView(R.id.tv_driver_score)
    TextView tv_driver_score;
    @BindView(R.id.ic_phone_2)
    ImageView ic_phone_2;

    /**
     * Keys taken from the launching intent. quote_id drives the detail request, while driver_id,
     * driver_car_id and order_number go into the amount and payment requests. name is passed on
     * when returning to an offer detail screen.
     */
    private String quote_id;
    private String order_number;
    private String driver_id;
    private String driver_car_id;
    private String name;

    private String userid;
    /**
     * Order status from the launching intent, or from onNewIntent; onPayListener maps it to the
     * status sent with a payment, 8 to 10 and 10 to 15.
     */
    private int order_type;
    private int order_status;
    /**
     * Last loaded detail. It stays null until the request succeeds, so the phone and comment
     * handlers check it before use.
     */
    private DriverBidDetailBean.DataBean mData;
    /**
     * Created for the first non-empty car list and reused after that.
     */
    private CommonAdapter carAdapter;
    /**
     * Holds every request subscription so onDestroy can dispose of them together.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Amount from the latest amount query, kept as the server's string. It is later sent as the
     * money field of the balance, Alipay and WeChat requests and shown in the result popups, so
     * those steps must follow a query.
     */
    private String money;
    /**
     * One reference for whichever popup was shown last. The confirmation, success and failure
     * popups each replace it, and their buttons dismiss it through this field.
     */
    private CustomPopWindow customPopWindow;


    /**
     * -10 means no payment result has arrived; onNewIntent overwrites it.
     */
    private int payResult=-10;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Payment result carried by an intent that reaches this existing instance; if the extra is
        // missing the value is -10.
        payResult = intent.getIntExtra("payResult",-10);
        // A result of 5 or -2 keeps the current order fields. Any other value, including the -10
        // default, reloads order number, type and status from the new intent, and here the type
        // defaults to 2011 rather than 0.
        if(payResult != 5 && payResult != -2){
            order_number =intent.getStringExtra("order_number");
            order_type = intent.getIntExtra("order_type",2011);
            order_status = intent.getIntExtra("order_status",0);
        }

        // 5 opens the success popup and -2 the failure popup, both with label index 2, the index
        // used by the WeChat flow; other values open nothing.
        if(payResult == 5 ){
            showSuccessDialog(2);
        }else if(payResult == -2){
            showErrorDialog(2);
        }
    }

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing of pending requests stops their callbacks from reaching views of a destroyed
        // activity.
        mDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void initView() {
        // Sets the title text and the four click targets handled in onClick. The car list is laid
        // out vertically and gets its adapter later, in showCarList.
        getTv_title().setText("司机详情");
        btn_left.setOnClickListener(this);
        btn_offer.setOnClickListener(this);
        tv_more_comment.setOnClickListener(this);
        ic_phone_2.setOnClickListener(this);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCarList.setLayoutManager(layoutManager);

    }

    @Override
    protected View getLoadingTargetView() {
        // The loading and empty states toggled below are shown over this scroll view.
        return sc_con_detail;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_driver;
    }

    @Override
    public void initPresenter() {
        // Reads the launch extras before the request; order_type and order_status default to 0
        // when absent.
        quote_id = getIntent().getStringExtra("quote_id");
        order_number = getIntent().getStringExtra("order_number");
        driver_id = getIntent().getStringExtra("driver_id");
        driver_car_id = getIntent().getStringExtra("driver_car_id");
        name = getIntent().getStringExtra("name");
        order_type = getIntent().getIntExtra("order_type", 0);
        order_status = getIntent().getIntExtra("order_status", 0);
        order_type = getIntent().getIntExtra("order_type", 0);
        // Without a quote id no request is made. A toast shows, and the loading state is never
        // turned on.
        if (TextUtils.isEmpty(quote_id)) {
            ToastUtils.showMessageShort("查询错误");
            LogUtil.e(TAG, quote_id);
            return;
        }
        toggleShowLoading(true, "加载中...");

        // Fetches the detail for quote_id. The map step returns the bean unchanged, and compose
        // applies the client's shared scheduler transformer before the observer below receives it.
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleetorder.example/").createBaseApi()
                .getDriverDetail(quote_id)
                .map(new Function<DriverBidDetailBean, Object>() {
                    @Override
                    public DriverBidDetailBean apply(DriverBidDetailBean bean) throws Exception {
                        return bean;
                    }
                }).compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<DriverBidDetailBean>() {
                    // The subscription is kept so the request is cancelled when the activity is
                    // destroyed.
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(DriverBidDetailBean bean) {
                        LogUtil.e(TAG, GsonUtil.GsonString(bean));
                        // A response without data shows the empty state instead of the detail
                        // sections.
                        if (bean != null && bean.getData() != null) {
                            showView(bean.getData());
                        } else {
                            toggleShowEmpty(true, "暂时没有数据", null);

                        }

                        LogUtil.e("ssaaaaaa");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the loading state is cleared and the error message is
                        // toasted; String.valueOf turns a null message into the text null.
                        toggleShowLoading(false, "");
                        LogUtil.e(e.getMessage());
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * mData is stored first, so the phone and comment buttons work once this returns. The three
     * sections are filled in turn, and loading is cleared only after all of them.
     */
    private void showView(DriverBidDetailBean.DataBean data) {
        mData = data;
        showDriverInfo(data);
        showQuote(data);
        showCarList(data);

        toggleShowLoading(false, "");
    }

    private void showCarList(DriverBidDetailBean.DataBean data) {
        // A null or empty car list leaves the RecyclerView without an adapter.
        if (data != null && data.getCar_info() != null && data.getCar_info().size() > 0) {
            final List<DriverBidDetailBean.DataBean.CarInfoBean> mDatas = data.getCar_info();
            // The adapter keeps the list it was created with. A later call reattaches the same
            // adapter and does not pass in the new list.
            if (carAdapter == null) {
                carAdapter = new CommonAdapter<DriverBidDetailBean.DataBean.CarInfoBean>(DriverDetailActivity.this, R.layout.item_car_layout, mDatas) {
                    @Override
                    protected void convert(ViewHolder holder, final DriverBidDetailBean.DataBean.CarInfoBean carInfoBean, int position) {
                        holder.setText(R.id.tv_car_seat, carInfoBean.getSeat_num() + "");
                        ImageView iv_mRankView = holder.getView(R.id.iv_car_img);
                        // Loads the car head image for the bound position, centre-cropped into a
                        // circle, with def_header shown until the image arrives.
                        Glide.with(DriverDetailActivity.this)
                                .load(mDatas.get(position).getCar_head_img())
                                .placeholder(R.drawable.def_header)
                                .centerCrop()
                                .transform(new GlideCircleTransform(DriverDetailActivity.this))
                                .placeholder(R.drawable.def_header)
                                .into(iv_mRankView);
                        holder.setText(R.id.tv_car_name, carInfoBean.getTitle());
                        View view = holder.getView(R.id.tv_going_car);
                        // The going-car marker is visible only for an item whose checked flag is
                        // 1. Setting GONE in every other case keeps a recycled row from showing a
                        // stale marker.
                        if (carInfoBean.getChecked() == 1) {
                            view.setVisibility(View.VISIBLE);
                        } else {
                            view.setVisibility(View.GONE);
                        }
                        // A tap opens CarDetailsActivity with this car's id and mForm set to
                        // carDetail.
                        holder.setOnClickListener(R.id.ll_item_car, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(DriverDetailActivity.this,CarDetailsActivity.class);
                                intent.putExtra("car_id",carInfoBean.getId());
                                intent.putExtra("mForm","carDetail");
                                startActivity(intent);
                            }
                        });
                    }
                };
            }
            rvCarList.setAdapter(carAdapter);
        }
    }

    /**
     * When driver_info is present, its three score strings must be non-null. A null car_info
     * counts as zero cars.
     */
    private void showDriverInfo(DriverBidDetailBean.DataBean data) {
        DriverBidDetailBean.DataBean.DriverInfoBean driverInfoBean = data.getDriver_info();
        if (driverInfoBean != null) {
            // Only the first character of each score string is parsed as the star count, so a
            // score of 4.5 gives 4 stars, while the full text plus a suffix goes to the labels
            // below. Each string must therefore start with a digit.
            String mscore1 = driverInfoBean.getDriver_score1().substring(0, 1);
            String mscore2 = driverInfoBean.getDriver_score2().substring(0, 1);
            String mscore3 = driverInfoBean.getDriver_score3().substring(0, 1);
            customRatingbar1.setStar(Integer.parseInt(mscore1), false);
            customRatingbar2.setStar(Integer.parseInt(mscore2), false);
            customRatingbar3.setStar(Integer.parseInt(mscore3), false);
            // Turning off clicks keeps the three bars display-only.
            customRatingbar1.setClickable(false);
            customRatingbar2.setClickable(false);
            customRatingbar3.setClickable(false);

            tvJourneyScore1.setText(driverInfoBean.getDriver_score1() + "分");
            tvJourneyScore2.setText(driverInfoBean.getDriver_score2() + "分");
            tvJourneyScore3.setText(driverInfoBean.getDriver_score3() + "分");
            tvJourneyName.setText(driverInfoBean.getName());
            int type = driverInfoBean.getBiz_type_id();
            // Type 0 gets one background and types 1 to 3 share another; any other type keeps the
            // layout's background.
            if (type == 0) {
                tvUserType.setBackgroundResource(R.drawable.bg_round_ff6dc7ed);
            } else if (1 == type) {
                tvUserType.setBackgroundResource(R.drawable.bg_round_ff7f4f);
            } else if (2 == type) {
                tvUserType.setBackgroundResource(R.drawable.bg_round_ff7f4f);
            } else if (3 == type) {
                tvUserType.setBackgroundResource(R.drawable.bg_round_ff7f4f);
            }
            // The business name is written here, and again below only when it is non-empty, where
            // the badge is also made visible.
            tvUserType.setText(driverInfoBean.getBiz_name());
            String avatar = driverInfoBean.getAvatar();
            String name = driverInfoBean.getName();
            int user_type = driverInfoBean.getUser_type();
            int driver_times = driverInfoBean.getDriver_times();
            int biz_times = driverInfoBean.getBiz_times();
            String biz_name = driverInfoBean.getBiz_name();

            String company = driverInfoBean.getCompany();
            // An empty or null company leaves the layout's text in place.
            if (!TextUtils.isEmpty(company)) {
                tv_company.setText(company);
            }


            tvJourneyName.setText(name);
            // user_type 2 and 3 each set a role label; other values leave the layout text.
            if (2 == user_type) {
                tvPassenger.setText("司机");
            } else if (3 == user_type) {
                tvPassenger.setText("行业用户");
            }
            // The counts are formatted into order and service labels; for example, a biz_times of
            // 12 gives 下单12次.
            tvBizTimes.setText("下单" + biz_times + "次");
            tvDriverTimes.setText("服务" + driver_times + "次");

            if (!TextUtils.isEmpty(biz_name)) {
                tvUserType.setText(biz_name);
                tvUserType.setVisibility(View.VISIBLE);
            }


            //头像
            Glide.with(this)
                    .load(driverInfoBean.getAvatar())
                    .centerCrop()
                    .transform(new GlideCircleTransform(this))
                    .placeholder(R.drawable.def_header)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            icIcon.setImageDrawable(glideDrawable);
                        }
                    });


            // The car count comes from car_info, with a null list counted as 0; three cars give
            // 3辆.
            tv_driver_cars.setText(String.valueOf(data.getCar_info() == null ? 0 : data.getCar_info().size()) + "辆");
            tv_driver_score.setText(driverInfoBean.getDriver_score_avg());
        }

        // This runs even when driver_info is absent. getIntroduce is cast to String, so a
        // non-string value throws, and a null or empty introduction shows the placeholder text.
        String introduce = (String) data.getIntroduce();
        if (TextUtils.isEmpty(introduce)) {
            tvCartext.setText("暂无");

        } else {
            tvCartext.setText(introduce);

        }
    }


    private void showQuote(DriverBidDetailBean.DataBean data) {
        // Without bidding_info the quote section keeps its layout text.
        if (data == null || data.getBidding_info() == null) {
            return;
        }
        DriverBidDetailBean.DataBean.BiddingInfoBean biddingInfoBean = data.getBidding_info();
        // Each amount gets a unit suffix, so a money of 300 becomes 300元 and a hotel rate of 150
        // becomes 150元/天; the comment is shown as sent.
        String money = biddingInfoBean.getMoney() + "元";
        String hotel = biddingInfoBean.getHotel() + "元/天";
        String comment = biddingInfoBean.getComment();
        String meals = biddingInfoBean.getMeals() + "元/餐";
        String overkm = biddingInfoBean.getOver_km() + "元/公里";
        String overhour = biddingInfoBean.getOver_hour() + "元/时";

        tvOrdertype3.setText(money);
        tvDriver1.setText(meals);
        tvKm.setText(overkm);
        tvTimePrice.setText(overhour);
        tvLiveMomey.setText(hotel);
        tvOtherAdd.setText(comment);

    }

    /**
     * First step of accepting the bid: asks the payMoney endpoint what the order costs at the
     * given status. A non-zero amount opens the confirmation popup, whose select button continues
     * with getPayNumber(10). An amount of exactly the string 0 skips the popup and calls
     * getPayNumber(10) directly. The parameter hides the order_status field inside this method.
     */
    private void getPayNumberForPassengerConfirm(final int order_status){
        HashMap<String, Object> map = new HashMap<>();
        map.put("driver_id", driver_id);
        map.put("order_num", order_number);
        map.put("status", order_status);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleetorder.example/").createBaseApi()
                .queryPayMoney("payMoney", map)
                .map(new Function<PayMoney, Object>() {
                    @Override
                    public PayMoney apply(PayMoney payMoney) throws Exception {
                        return payMoney;
                    }
                }).compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayMoney>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(final PayMoney payMoney) {
                        // The response must carry data with a non-null money string, which is
                        // stored in the field the later steps read. The check compares text, so
                        // 0.00 counts as non-zero and still opens the popup.
                        money = payMoney.getData().getMoney() ;
                        if(!money.equals("0")) {
                            showPopwindow();
                        }else{
                            //不用交押金的情况
                            getPayNumber(10);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query only shows a toast; no popup or payment follows.
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Confirmation popup shown before payment. Cancel only dismisses it, and select dismisses it
     * and queries the amount again with status 10. The builder result is assigned to
     * customPopWindow before any button can be tapped, so both listeners reach this popup through
     * that field.
     */
    public void showPopwindow(){
        View contentView = LayoutInflater.from(this).inflate(R.layout.popview_confirm_passenger, null);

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
                getPayNumber(10);

            }
        });
        //显示默认的弹出窗体
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .enableOutsideTouchableDissmiss(false)//是否PopupWindow 以外触摸dissmiss
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) //显示大小
                .create()
                .showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_offer:
                // Accepting starts the amount query with status 10.
                getPayNumberForPassengerConfirm(10);
                break;
            case R.id.ic_phone_2:
                // Dialing needs mData and its driver_info to be loaded.
                if (mData != null && mData.getDriver_info() != null
                        && !TextUtils.isEmpty(mData.getDriver_info().getMobile())) {
                    //获取电话
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + mData.getDriver_info().getMobile()));
                    // NEW_TASK lets the dialer start as its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.showMessageShort("无法打电话");
                }

                break;
            case R.id.tv_more_comment:
                if (mData != null && mData.getDriver_info() != null) {
                    // The comments screen is keyed by the driver's user id from the loaded detail,
                    // passed as a string, not by the driver_id extra. This local variable hides
                    // that field.
                    int driver_id = mData.getDriver_info().getUser_id();
                    Intent intent = new Intent(this, JudgeDetailActivity.class);
                    intent.putExtra("driver_id", String.valueOf(driver_id));
                    // Page 1 is the first page of comments.
                    intent.putExtra("page", "1");
                    startActivity(intent);
                } else {
                    ToastUtils.showMessageShort("数据出错，暂时无法访问！");
                }

                break;
        }
    }

    /**
     * Second amount query with the same parameters. A non-zero amount opens the pay-way dialog
     * with the returned balance for status 10 or 30. An amount of 0 calls guazhang with the same
     * status. Any other status does nothing with the response, and both callers here pass 10.
     */
    private void getPayNumber(final int order_status){
        HashMap<String, Object> map = new HashMap<>();
        map.put("driver_id", driver_id);
        map.put("order_num", order_number);
        map.put("status", order_status);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleetorder.example/").createBaseApi()
                .queryPayMoney("payMoney", map)
                .map(new Function<PayMoney, Object>() {
                    @Override
                    public PayMoney apply(PayMoney payMoney) throws Exception {
                        return payMoney;
                    }
                }).compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayMoney>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(final PayMoney payMoney) {
                        money = payMoney.getData().getMoney() ;

                        if(!money.equals("0")) {
                            if(order_status == 10){
                                    initPayDialog(10,payMoney.getData().getBalance());
                            }else if(order_status == 30){
                                initPayDialog(30,payMoney.getData().getBalance());
                            }
                        }else{
                            if(order_status == 10){
                                guazhang(10);
                            }else if (order_status == 30){
                                guazhang(30);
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
     * Balance payment: posts the order to the modify endpoint with pay_method balance and the
     * stored money. A status code of 200 shows the success popup with label index 0; any other
     * code toasts the server message and shows the failure popup.
     */
    private void doMoneyPay(final int order_status){
        HashMap<String, Object> map = new HashMap<>();
        map.put("driver_car_id",driver_car_id);
        map.put("driver_id",driver_id);
        map.put("order_num",order_number);
        map.put("status",order_status);
        map.put("money",money);
        map.put("pay_method","balance");

        RetrofitClient.getInstance(AppApplication.getAppContext(),"https://api.fleetorder.example/").createBaseApi()
                .modifyOrderType("modify",map)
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
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(final PayBean s) {
                        if(s.getStatus_code() == 200){
                            ToastUtils.showMessageShort("支付成功");
                            showSuccessDialog(0);

                        } else {
                            ToastUtils.showMessageShort(s.getMessage());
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
     * Zero-amount order update for an order with nothing to pay. It sends money 0 with no
     * driver_id or pay_method, and only toasts the outcome, without a result popup.
     */
    private void guazhang(int status){
        HashMap<String, Object> map = new HashMap<>();
        map.put("driver_car_id",driver_car_id);
        map.put("order_num",order_number);
        map.put("status",status);
        map.put("money",0);

        RetrofitClient.getInstance(AppApplication.getAppContext(),"https://api.fleetorder.example/").createBaseApi()
                .modifyOrderType("modify",map)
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
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(final PayBean s) {
                        if(s.getStatus_code() == 200){
                            ToastUtils.showMessageShort("支付成功");
                        } else {
                            ToastUtils.showMessageShort(s.getMessage());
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
     * First WeChat step: on status 200 the modify endpoint returns app-pay parameters, which the
     * overload below hands to the WeChat helper. The outcome is not handled in this method; an
     * intent that reaches onNewIntent with payResult 5 or -2 opens the result popups.
     */
    private void doWechatpay(int order_status){
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_num",order_number);
        map.put("status",order_status);
        map.put("money",money);
        map.put("driver_car_id",driver_car_id);
        map.put("driver_id",driver_id);
        map.put("pay_method","wechat");

        RetrofitClient.getInstance(AppApplication.getAppContext(),"https://api.fleetorder.example/").createBaseApi()
                .modifyOrderType1("modify",map)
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
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(final WechatPayBean s) {
                        if (s.getStatus_code() == 200){
                            doWechatpay(s.getData().getParams());
                        } else {
                            Log.i("aaaaaaaa",s.getMessage());
                            ToastUtils.showMessageShort(s.getMessage());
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
     * Copies each server field one to one into the WXPay builder, including the sign from the
     * response, and launches the payment from this activity.
     */
    private void doWechatpay(WechatPayBean.Params params) {
        new WXPayUtils.WXPayBuilder() .setAppId(params.getAppid()).setPartnerId(params.getPartnerid()).setPrepayId(params.getPrepayid())
                .setPackageValue(params.getPackage1()).setSign(params.getSign()).setNonceStr(params.getNoncestr()).setTimeStamp(params.getTimestamp())
                .build().toWXPayNotSign(this, "WECHAT_APP_ID");
    }

    /**
     * Success popup. i picks the pay-way label (0 balance, 1 Alipay, 2 WeChat, and any other value
     * leaves the layout text), and the stored money is shown after a ¥ sign. Cancel goes to the
     * main activity and finishes. The other button opens the simple or complex offer detail
     * screen, chosen by the type of AppManager's bigpreActivity, posts RefreshBean 4 and 6, and
     * finishes.
     */
    private void showSuccessDialog(final int i){
        View contentView =LayoutInflater.from(DriverDetailActivity.this).inflate(R.layout.pay_result_success_dialog, null);
        TextView cancel1 = contentView.findViewById(R.id.umeng_update_id_cancel1);
        TextView ignore1 = contentView.findViewById(R.id.umeng_update_id_ignore1);
        TextView ordernumber1 = contentView.findViewById(R.id.ordernumber);
        TextView ptpay_way1 = contentView.findViewById(R.id.pay_way);
        TextView tv_money = contentView.findViewById(R.id.tv_money) ;

        if(i == 0){
            ptpay_way1.setText("余额支付");
        }else if(i == 1){
            ptpay_way1.setText("支付宝支付");
        }else if(i == 2)
            ptpay_way1.setText("微信支付");

        tv_money.setText("¥" + money);
        cancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                UIHelperIntent.gotoMainActivity(DriverDetailActivity.this,0);
                finish();

            }
        });

        ignore1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();

                // If bigpreActivity is neither offer detail type, no screen opens, but the refresh
                // events are still posted and the activity still finishes.
                if (AppManager.getAppManager().bigpreActivity() instanceof OfferSimpleDetailsActivity) {
                    UIHelperIntent.gotoOfferSimpleHomeDatalis(DriverDetailActivity.this,
                            userid, name, order_number, 111, order_status);
                } else if (AppManager.getAppManager().bigpreActivity() instanceof OfferComplexDetailsActivity) {
                    UIHelperIntent.gotoOfferComplexHomeDetails(DriverDetailActivity.this,
                            userid, name, order_number, 111, order_status);

                }
                EventBus.getDefault().post(new RefreshBean(4));
                EventBus.getDefault().post(new RefreshBean(6));
                finish();

            }
        });

        //显示默认的弹出窗体
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(DriverDetailActivity.this)
                .setView(contentView)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .enableOutsideTouchableDissmiss(false)//是否PopupWindow 以外触摸dissmiss
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) //显示大小
                .create()
                .showAtLocation(DriverDetailActivity.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * While the shared popup is showing, touches sent to this activity are dropped, so nothing
     * behind the darkened background reacts. Once it is dismissed, or if none was ever created,
     * dispatch proceeds normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (customPopWindow != null)
            if (customPopWindow.isShowing()) {
                return false;
            }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The pay-way dialog shows the stored money and the wallet balance. The chosen way is handled
     * by onPayListener, which works from the order_status field, not from this method's parameter.
     */
    private void initPayDialog(final int order_status,String balance){
        PayWayDialog payDialog = new PayWayDialog(DriverDetailActivity.this,R.style.recharge_pay_dialog, true, new onPayListener());
        payDialog.show();
        payDialog.setRechargeNum(money+"");
        payDialog.setPay_wallet_money(balance);
    }

    /**
     * Maps the chosen way to a request: 0 balance, 1 Alipay, 2 WeChat. The sent status comes from
     * the field, with 8 sending 10 and 10 sending 15, so status 8 with way 1 calls doAlipay(10).
     * Any other status or way sends nothing.
     */
    public class onPayListener implements PayWayDialog.OnPayClick {

        @Override
        public void payforWay(int payWay) {

            if (payWay == 0) {
                if (order_status == 8) {
                    doMoneyPay(10);
                } else if (order_status == 10) {
                    doMoneyPay(15);
                }
            } else if (payWay == 1) {

                if (order_status == 8) {
                    doAlipay(10);
                } else if (order_status == 10) {
                    doAlipay(15);
                }

            } else if (payWay == 2) {
                if (order_status == 8) {
                    doWechatpay(10);
                } else if (order_status == 10) {
                    doWechatpay(15);
                }
            }
        }
    }

    /**
     * Failure popup with the same labels and money line as the success popup. Cancel goes to the
     * main activity, posts RefreshBean 0 and 1, and finishes. The other button opens the offer
     * detail screen and posts 4 and 6 but leaves this activity open.
     */
    private void showErrorDialog(final int i){
        View contentView =LayoutInflater.from(DriverDetailActivity.this).inflate(R.layout.pay_result_failure_dialog, null);
        TextView cancel = contentView.findViewById(R.id.umeng_update_id_cancel);
        TextView ignore = contentView.findViewById(R.id.umeng_update_id_ignore);
        TextView ordernumber = contentView.findViewById(R.id.ordernumber);
        TextView ptpay_way = contentView.findViewById(R.id.pay_way);
        TextView tv_money = contentView.findViewById(R.id.tv_money) ;
        if(i == 0)
            ptpay_way.setText("余额支付");
        else if(i == 1)
            ptpay_way.setText("支付宝支付");
        else if(i == 2)
            ptpay_way.setText("微信支付");

        tv_money.setText("¥" + money);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                UIHelperIntent.gotoMainActivity(DriverDetailActivity.this,0);
                EventBus.getDefault().post(new RefreshBean(0));
                EventBus.getDefault().post(new RefreshBean(1));
                finish();

            }
        });

        ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                if (AppManager.getAppManager().bigpreActivity() instanceof OfferSimpleDetailsActivity) {
                    UIHelperIntent.gotoOfferSimpleHomeDatalis(DriverDetailActivity.this,
                            userid, name, order_number, 111, order_status);
                } else if (AppManager.getAppManager().bigpreActivity() instanceof OfferComplexDetailsActivity) {
                    UIHelperIntent.gotoOfferComplexHomeDetails(DriverDetailActivity.this,
                            userid, name, order_number, 111, order_status);

                }

                EventBus.getDefault().post(new RefreshBean(4));
                EventBus.getDefault().post(new RefreshBean(6));
            }
        });

        //显示默认的弹出窗体
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(DriverDetailActivity.this)
                .setView(contentView)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .enableOutsideTouchableDissmiss(false)//是否PopupWindow 以外触摸dissmiss
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) //显示大小
                .create()
                .showAtLocation(DriverDetailActivity.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Alipay payment: on status 200 the server's order parameters go to the Alipay helper. Its
     * result callback shows the success popup only for the state 9000 and the failure popup for
     * any other state. A non-200 code toasts the message and opens no popup.
     */
    private void doAlipay(final int order_status) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("driver_car_id",driver_car_id);
        map.put("order_num",order_number);
        map.put("status",order_status);
        map.put("driver_id",driver_id);
        map.put("money",money);
        map.put("pay_method","alipay");

        RetrofitClient.getInstance(AppApplication.getAppContext(),"https://api.fleetorder.example/").createBaseApi()
                .modifyOrderType("modify",map)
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
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(final PayBean s) {
                        if (s.getStatus_code() == 200){
                            MyALipayUtils myALipayUtils = new MyALipayUtils();
                            myALipayUtils.new ALiPayBuilder().build().toALiPay(DriverDetailActivity.this, s.getData().getParams(), new MyALipayUtils.PayResultListener() {
                                @Override
                                public void returnPayResult(String payState) {
                                    //购买状态

                                    if (payState.equals("9000")) {
                                        showSuccessDialog(1);


                                    } else {

                                        showErrorDialog(1);
                                    }
                                }
                            });
                        }else{
                            Log.i("aaaaaaaa",s.getMessage());
                            ToastUtils.showMessageShort(s.getMessage());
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
     * Handles message 1, which carries an Alipay result map. PayResult extracts the status; 9000
     * shows a toast and the success popup with label index 1, and any other status shows the
     * failure toast and popup. Other message codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1: {
                    Map<String,String> result = (Map<String,String>)msg.obj;
                    PayResult payResult = new PayResult(result);

                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(AppApplication.getAppContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        showSuccessDialog(1);
                    } else {
                        Toast.makeText(AppApplication.getAppContext(), "支付失败", Toast.LENGTH_SHORT).show();
                        showErrorDialog(1);
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };
}
