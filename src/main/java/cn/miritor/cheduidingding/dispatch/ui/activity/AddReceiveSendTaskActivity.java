/*
 * Lets a user create or edit a two-leg shuttle task: a pick leg (shuttle_type 1, fields and lists
 * ending in 1) and a send leg (shuttle_type 2, ending in 2). Each leg has start and end times,
 * start and end places, pathway points and a list of car rows with drivers. Picker screens report
 * back through EventBus subscriptions, which write into the shared per-leg fields and the lists
 * behind the adapters, while the time fields are filled directly by wheel pickers. With an
 * order_id extra, the presenter loads the order and updateView fills the form; otherwise each leg
 * starts with one car row seeded from the launching car. On commit, fliterData validates both
 * legs, the customer and the payment data and builds params, which sendOrder submits either at
 * once or after SendOrderDialogFragment returns a notify type.
 */
package cn.miritor.cheduidingding.dispatch.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.CustomDialog;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.car.bean.CarIdelTimeListBean;
import cn.miritor.cheduidingding.car.ui.activity.ChooseCarSendOrderActivity;
import cn.miritor.cheduidingding.customer.bean.CustomerList;
import cn.miritor.cheduidingding.customer.bean.SalesmanBeanEvent;
import cn.miritor.cheduidingding.customer.ui.CustomerListActivity;
import cn.miritor.cheduidingding.customer.ui.SalesmanActivity;
import cn.miritor.cheduidingding.customfeild.bean.CustomFeildListBean;
import cn.miritor.cheduidingding.customfeild.ui.CustomFeildFragment;
import cn.miritor.cheduidingding.dispatch.adapter.PathAdapter;
import cn.miritor.cheduidingding.dispatch.adapter.ReceSendAdapter;
import cn.miritor.cheduidingding.dispatch.bean.CityLatlngEvent;
import cn.miritor.cheduidingding.dispatch.bean.EventChooseCustomerBean;
import cn.miritor.cheduidingding.dispatch.bean.FliterBean;
import cn.miritor.cheduidingding.dispatch.bean.HomeSchedualBean;
import cn.miritor.cheduidingding.dispatch.bean.OrderCarsBean;
import cn.miritor.cheduidingding.dispatch.bean.PathPointBean;
import cn.miritor.cheduidingding.dispatch.bean.ReceSendCarsBean;
import cn.miritor.cheduidingding.dispatch.bean.SchedualDetailEvent;
import cn.miritor.cheduidingding.dispatch.bean.SendOrderResultBean;
import cn.miritor.cheduidingding.dispatch.bean.TaskOrderInfoBean;
import cn.miritor.cheduidingding.dispatch.bean.TravelsBean;
import cn.miritor.cheduidingding.dispatch.presenter.ReceiveSendPresenterImpl;
import cn.miritor.cheduidingding.dispatch.ui.fragment.SendOrderDialogFragment;
import cn.miritor.cheduidingding.dispatch.view.IAddReceiveSendTaskView;
import cn.miritor.cheduidingding.dispatch.view.customtxtedit.CustomEditText;
import cn.miritor.cheduidingding.dispatch.view.customtxtedit.CustomItemText;
import cn.miritor.cheduidingding.takeorder.bean.TakeOrderRefreshEvent;
import cn.miritor.cheduidingding.voice.bean.WaitDealBean;
import cn.miritor.cheduidingding.voice.bean.WaitDealEvent;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter is built with this instance as its view, so returnSendOrMotifyBean and
 * returnOrderInfoBean are its way back in; SendOrderDialogFragment calls callNotifyback on the
 * same instance.
 */
public class AddReceiveSendTaskActivity extends BaseActivity implements CustomItemText.IRightTextClickListener,
        View.OnClickListener, SendOrderDialogFragment.IClickNotifyCallBack ,IAddReceiveSendTaskView{

    /**
     * Pick-leg start time as yyyy-MM-dd HH:mm text; fliterData splits it on the space into
     * begin_at_date and begin_at_time.
     */
    @BindView(R.id.cit_start_time)
    CustomItemText citStartTime;
    /**
     * Pick-leg end time in the same format; the picker clears it when a later start is chosen.
     */
    @BindView(R.id.cit_end_time)
    CustomItemText citEndTime;
    /**
     * Shows the pick-leg car rows held in carBeanLists1.
     */
    @BindView(R.id.rv_gcars)
    RecyclerView rvGcars;
    /**
     * Shows travel_from_place1; fliterData checks only this text, not whether coordinates were
     * stored.
     */
    @BindView(R.id.cit_start_location)
    CustomItemText citStartLocation;
    /**
     * Shows the pick-leg pathway points held in receiverPathPoints.
     */
    @BindView(R.id.rv_pathpoints)
    RecyclerView rvPathpoints;
    /**
     * Opens the place picker with type 2 and position -2, so the returned place is appended as a
     * new pathway point.
     */
    @BindView(R.id.btn_add_pathpoint)
    Button btnAddPathpoint;
    /**
     * Shows travel_to_place1; the picker result arrives as place type 3.
     */
    @BindView(R.id.cit_end_location)
    CustomItemText citEndLocation;
    @BindView(R.id.ll_con_invoice)
    LinearLayout llConInvoice;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    /**
     * Send-leg start time, handled by selectorDateYMDHM2 with the same rules as the pick leg.
     */
    @BindView(R.id.cit_start_time2)
    CustomItemText citStartTime2;
    @BindView(R.id.cit_end_time2)
    CustomItemText citEndTime2;
    /**
     * Shows the send-leg car rows held in carBeanLists2.
     */
    @BindView(R.id.rv_gcars2)
    RecyclerView rvGcars2;
    @BindView(R.id.cit_start_location2)
    CustomItemText citStartLocation2;
    /**
     * Shows the send-leg pathway points held in sendPathPoints.
     */
    @BindView(R.id.rv_pathpoints2)
    RecyclerView rvPathpoints2;
    /**
     * Opens the place picker with type 5 and position -2, appending to the send-leg pathway.
     */
    @BindView(R.id.btn_add_pathpoint2)
    Button btnAddPathpoint2;
    @BindView(R.id.cit_end_location2)
    CustomItemText citEndLocation2;
    /**
     * Company, contact name and mobile all open the same customer list and are filled together by
     * the ListChar event; all three must be non-empty to submit.
     */
    @BindView(R.id.cet_customer_company)
    CustomItemText cetCustomerCompany;
    @BindView(R.id.cet_customer_name)
    CustomItemText cetCustomerName;
    @BindView(R.id.cet_customer_mobile)
    CustomItemText cetCustomerMobile;
    /**
     * Sent as customer_driver_see, "1" when checked and "0" otherwise; updateView checks it only
     * when the loaded value equals "1".
     */
    @BindView(R.id.ckb_custom_isvisialbe)
    AppCompatCheckBox ckbCustomIsvisialbe;
    @BindView(R.id.cet_team_num)
    CustomEditText cetTeamNum;
    @BindView(R.id.cet_tour_guide_name)
    CustomEditText cetTourGuideName;
    @BindView(R.id.cet_tour_guide_mobile)
    CustomEditText cetTourGuideMobile;
    /**
     * Sent as tour_driver_see with the same "1"/"0" encoding.
     */
    @BindView(R.id.ckb_passenger_isvisiable)
    AppCompatCheckBox ckbPassengerIsvisiable;
    @BindView(R.id.cet_money)
    CustomEditText cetMoney;
    /**
     * Maps to pay_type 2, rbPayline to pay_type 1; if neither is checked, submit stops with a
     * toast.
     */
    @BindView(R.id.rb_paylater)
    RadioButton rbPaylater;
    @BindView(R.id.rb_payline)
    RadioButton rbPayline;
    @BindView(R.id.cet_deposit)
    CustomEditText cetDeposit;
    @BindView(R.id.cet_imprest)
    CustomEditText cetImprest;
    /**
     * Rebate values are put into params only when non-empty, so an empty field omits the key
     * instead of sending "".
     */
    @BindView(R.id.cet_rebate)
    CustomEditText cetRebate;
    @BindView(R.id.cet_salesman_rebate)
    CustomEditText cetSalesmanRebate;
    /**
     * When checked, the invoice amount becomes required and is sent as invoice_money with
     * need_invoice "1".
     */
    @BindView(R.id.rb_invoice_need)
    RadioButton rbInvoiceNeed;
    @BindView(R.id.rb_invoice_no_need)
    RadioButton rbInvoiceNoNeed;
    /**
     * Its change listener shows cetInvoiceMoney only while rb_invoice_need is the checked button.
     */
    @BindView(R.id.rg_invoice)
    RadioGroup rgInvoice;
    @BindView(R.id.cet_invoice_money)
    CustomEditText cetInvoiceMoney;
    @BindView(R.id.cet_remark)
    CustomEditText cetRemark;
    /**
     * The right text decides whether salesman_id is sent; a non-empty text sends whatever
     * salesman_id holds.
     */
    @BindView(R.id.cit_salesman)
    CustomItemText citSalesman;
    /**
     * When checked, submit uses notify_type 4 and sends at once; otherwise SendOrderDialogFragment
     * is shown to choose the notify type.
     */
    @BindView(R.id.ckbNoticeType)
    AppCompatCheckBox ckbNoticeType;
    /**
     * Sent as notify_driver_ivr, 1 when checked and 0 otherwise.
     */
    @BindView(R.id.ckbNoticeDriver)
    AppCompatCheckBox ckbNoticeDriver;
    /**
     * The list behind pathAdapter1, changed in place and followed by notifyDataSetChanged; it goes
     * into travel_pathway only when it has at least one point.
     */
    private List<PathPointBean> receiverPathPoints = new ArrayList<>();
    /**
     * The list behind pathAdapter2, kept the same way as receiverPathPoints but for the send leg.
     */
    private List<PathPointBean> sendPathPoints = new ArrayList<>();
    /**
     * Pick-leg car rows behind mReceSendAdapter1; after initView it is only cleared and refilled,
     * never reassigned. fliterData sends this list itself as driver_cars.
     */
    private ArrayList<OrderCarsBean> carBeanLists1;
    private ReceSendAdapter mReceSendAdapter1;
    /**
     * Send-leg car rows behind mReceSendAdapter2, kept under the same rules as carBeanLists1.
     */
    private ArrayList<OrderCarsBean> carBeanLists2;
    private ReceSendAdapter mReceSendAdapter2;
    /**
     * Place texts shown in the location fields and sent as travel_from_place / travel_to_place; a
     * picked place is stored as place plus place name joined without a separator.
     */
    private String travel_from_place1, travel_to_place1;
    /**
     * Coordinates held as "first,second" text. On submit the first part becomes lat and the second
     * lng, and updateView rebuilds them as lat + "," + lng, so a loaded order round-trips;
     * "31.2,121.5" gives lat "31.2" and lng "121.5". Without a comma no coordinates are sent.
     */
    private String travel_from_lnglat1, travel_to_lnglat1, travel_from_lnglat2, travel_to_lnglat2;
    private String travel_from_place2, travel_to_place2;
    private PathAdapter pathAdapter1;
    private PathAdapter pathAdapter2;
    /**
     * Last car selection for the pick leg; it is replaced by each type-1 CarIdelTimeListBean event
     * and passed to the car chooser as "selected" so that screen can show the current choice.
     */
    private CarIdelTimeListBean mCarIdelTimeListBean1;
    private CarIdelTimeListBean mCarIdelTimeListBean2;
    /**
     * Set by customer selection or by a loaded order; customer_id is sent only when this is
     * non-empty.
     */
    private String mCustomerid;
    /**
     * Custom-field fragment found in the layout; create mode asks it to load fields, edit mode
     * feeds it the order's fields, and submit reads its list back.
     */
    private CustomFeildFragment feildFragment;
    /**
     * True when launched with a waitDealBean extra; submit then adds backlog_id and success posts
     * WaitDealEvent.
     */
    private boolean isWaitDealIn;
    /**
     * Read from the intent in initPresenter; Intent.getStringExtra returns null when the extra is
     * missing, replacing this "" default.
     */
    private String mCar_num = "";
    private String mCar_id = "";
    /**
     * Non-empty means editing an existing order; it switches the title and button text, triggers
     * loadOrderInfo, and is sent back as order_id.
     */
    private String order_id = "";
    private String mDate = "";
    /**
     * Filled by SalesmanBeanEvent or by a loaded order whose salesman id is not "0".
     */
    private String salesman_id = "";

    /**
     * Closes without saving; unregistering from EventBus happens in onDestroy.
     */
    @Override
    protected void leftImgClick() {
        finish();
    }

    /**
     * Its two requests, loadOrderInfo and sendOrMotifyRequest, answer through returnOrderInfoBean
     * and returnSendOrMotifyBean.
     */
    private ReceiveSendPresenterImpl receiveSendPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receiversend;
    }

    /**
     * Reads the launch extras and picks edit or create mode. It touches btnCommit, so views must
     * already be bound, and initView's seed rows use mCar_num and mCar_id read here.
     */
    @Override
    public void initPresenter() {
        Intent intent = getIntent();
        order_id = intent.getStringExtra("order_id");
        mCar_num = intent.getStringExtra("car_num");
        mCar_id = intent.getStringExtra("car_id");
        mDate = intent.getStringExtra("date");
        // Only the presence of the extra is recorded here; the bean itself is read again from the
        // intent at submit time to get backlog_id.
        isWaitDealIn = intent.getSerializableExtra("waitDealBean") != null;
        receiveSendPresenter = new ReceiveSendPresenterImpl(this);
        feildFragment = (CustomFeildFragment) getSupportFragmentManager().findFragmentById(R.id.feild_fragment);
        // A non-empty order_id means edit mode: the form is filled from the server answer instead
        // of asking the fragment for a blank field set.
        if (!TextUtils.isEmpty(order_id)) {
            getTv_title().setText("修改班车任务");
            btnCommit.setText("修　改");
            HashMap<String, String> map = new HashMap<>();
            map.put("order_id", order_id);
            // The order comes back through returnOrderInfoBean, which hands its data to
            // updateView.
            receiveSendPresenter.loadOrderInfo(map);
        } else {
            getTv_title().setText("新增班车任务");
            btnCommit.setText("发　布");
            // Create mode asks the custom-field fragment to load fields for "2", the same value
            // submit sends as order_type.
            feildFragment.requestNet("2");
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Wires the lists, the pickers and the EventBus registration; most of the form is filled later
     * by the subscriber methods below.
     */
    @Override
    public void initView() {
        // Must happen before any picker screen is opened, or its result event would have no
        // receiver; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        getTv_title().setText("接送站");
        isShowMSGCount(false);
        btnCommit.setOnClickListener(this);
        // Each leg starts with one row carrying the launching car's number and id. The two legs
        // get separate bean instances, so editing one leg's row never changes the other.
        carBeanLists1 = new ArrayList<>();
        OrderCarsBean bean = new OrderCarsBean();
        bean.setCar_num(mCar_num);
        bean.setUser_car_id(mCar_id);
        carBeanLists1.add(bean);
        // The last argument is the leg code, 1 here and 2 for the send list; CarIdelTimeListBean
        // and EventChooseCustomerBean carry the same codes to choose which list they update.
        mReceSendAdapter1 = new ReceSendAdapter(this, R.layout.item_recesendcars, carBeanLists1, 1);
        rvGcars.setLayoutManager(new LinearLayoutManager(this));
        rvGcars.setAdapter(mReceSendAdapter1);
        carBeanLists2 = new ArrayList<>();
        OrderCarsBean bean1 = new OrderCarsBean();
        bean1.setCar_num(mCar_num);
        bean1.setUser_car_id(mCar_id);
        carBeanLists2.add(bean1);

        rvPathpoints.setLayoutManager(new LinearLayoutManager(this));
        pathAdapter1 = new PathAdapter(this, R.layout.item_path_point, receiverPathPoints);
        rvPathpoints.setAdapter(pathAdapter1);
        rvPathpoints2.setLayoutManager(new LinearLayoutManager(this));
        pathAdapter2 = new PathAdapter(this, R.layout.item_path_point, sendPathPoints);
        rvPathpoints2.setAdapter(pathAdapter2);
        mReceSendAdapter2 = new ReceSendAdapter(this, R.layout.item_recesendcars, carBeanLists2, 2);
        rvGcars2.setLayoutManager(new LinearLayoutManager(this));
        rvGcars2.setAdapter(mReceSendAdapter2);
        // Both pick-leg time fields share one picker method; the clicked view tells it whether a
        // start or an end is being chosen.
        citStartTime.setRightTextClickListener(view -> selectorDateYMDHM(view));
        citEndTime.setRightTextClickListener(view -> selectorDateYMDHM(view));
        // The send leg uses selectorDateYMDHM2, which reads and writes citStartTime2 and
        // citEndTime2 instead of the pick-leg fields.
        citStartTime2.setRightTextClickListener(view -> selectorDateYMDHM2(view));
        citEndTime2.setRightTextClickListener(view -> selectorDateYMDHM2(view));
        // Place codes: 1 pick start, 2 pick pathway, 3 pick end, 4 send start, 5 send pathway, 6
        // send end; the CityLatlngEvent handler branches on the same codes. Position -1 marks a
        // fixed endpoint, -2 an appended pathway point.
        citStartLocation.setRightTextClickListener(view -> toSelectPath("选择接站起点", 1, -1));
        btnAddPathpoint.setOnClickListener(this);
        citEndLocation.setRightTextClickListener(view -> toSelectPath("选择接站终点", 3, -1));
        citStartLocation2.setRightTextClickListener(view -> toSelectPath("选择送站起点", 4, -1));
        btnAddPathpoint2.setOnClickListener(this);
        citEndLocation2.setRightTextClickListener(view -> toSelectPath("选择送站终点", 6, -1));
        // The selection icon and the right text both open the customer list with type 1; the
        // chosen customer returns as a ListChar event.
        cetCustomerCompany.getIvSelected().setOnClickListener(view -> {
            Intent intent = new Intent(AddReceiveSendTaskActivity.this, CustomerListActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        });
        cetCustomerCompany.setRightTextClickListener(view -> {
            Intent intent = new Intent(AddReceiveSendTaskActivity.this, CustomerListActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        });
        cetCustomerName.setRightTextClickListener(view -> {
            Intent intent = new Intent(AddReceiveSendTaskActivity.this, CustomerListActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        });
        cetCustomerMobile.setRightTextClickListener(view -> {
            Intent intent = new Intent(AddReceiveSendTaskActivity.this, CustomerListActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        });
        // Keeps the invoice amount field visible only while invoice is needed; fliterData only
        // checks and sends the amount in that case.
        rgInvoice.setOnCheckedChangeListener((group, i) -> {
            if (i == R.id.rb_invoice_need) {
                cetInvoiceMoney.setVisibility(View.VISIBLE);
            } else {
                cetInvoiceMoney.setVisibility(View.GONE);
            }
        });
        // Opens the salesman list in choose mode; the choice returns as SalesmanBeanEvent.
        citSalesman.setRightTextClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_choose", true);
            startActivity(SalesmanActivity.class, bundle);
        });
        citStartTime.setOnClickListener(this);
    }

    /**
     * Opens the car chooser for the pick leg after checking that both times are set and the start
     * day is not after the end day. position indexes carBeanLists1 and is used only when the
     * selection is built from the car_info extra.
     */
    public void gotoChooseCar1(int position) {
        String startTime = citStartTime.getTextRight();
        if (TextUtils.isEmpty(startTime)) {
            ToastUtils.showMessageShort("请选择用车时间");
            return;
        }
        String endTime = citEndTime.getTextRight();
        if (TextUtils.isEmpty(endTime)) {
            ToastUtils.showMessageShort("请选择预计结束时间");
            return;
        }
        try {
            // sdfYMD reads only the leading yyyy-MM-dd of the yyyy-MM-dd HH:mm text, since
            // SimpleDateFormat.parse(String) ignores trailing text, so the comparison is by day.
            // Start 09:00 and end 08:00 on the same day compare equal (-1) and pass; only a later
            // start day returns 2 and stops here.
            int compareValue = compareDate(sdfYMD.parse(startTime), sdfYMD.parse(endTime));
            if (2 == compareValue) {
                ToastUtils.showMessageShort("用车时间不能晚于结束时间");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(this, ChooseCarSendOrderActivity.class);
        intent.putExtra("start_time", startTime);
        intent.putExtra("end_time", endTime);
        intent.putExtra("order_id", order_id);
        // Type 1 marks the pick leg; the CarIdelTimeListBean handler routes type 1 back to
        // fillCarIdelBean1.
        intent.putExtra("type", 1);
        // The "selected" data comes from one of three sources: an existing non-empty selection,
        // the car_info extra for a new order, or the current rows for an edited order. A new order
        // without car_info passes no selection.
        if (mCarIdelTimeListBean1 != null && mCarIdelTimeListBean1.getData() != null && mCarIdelTimeListBean1.getData().size() > 0) {
            intent.putExtra("selected", mCarIdelTimeListBean1);
        } else if (TextUtils.isEmpty(order_id)) {
            // For a new order opened from the schedule, the launching car's details come from the
            // car_info extra rather than from the row, which holds only number and id.
            HomeSchedualBean.DataBean.ListBean.CarInfoBean carInfoBean = (HomeSchedualBean.DataBean.ListBean.CarInfoBean) getIntent().getSerializableExtra("car_info");
            if (carInfoBean != null) {
                List<CarIdelTimeListBean.DataBean> list = new ArrayList<>();
                CarIdelTimeListBean.DataBean dataBean = new CarIdelTimeListBean.DataBean();
                dataBean.setUser_car_id(String.valueOf(carInfoBean.getCar_id()));
                dataBean.setCar_number(carInfoBean.getCar_number());
                // Only the begin and end dates are taken from the row at position, so position
                // must be a valid index into carBeanLists1.
                OrderCarsBean orderCarBean = carBeanLists1.get(position);
                dataBean.setBegin_at_date(orderCarBean.getBegin_at_date());
                dataBean.setEnd_at_date(orderCarBean.getEnd_at_date());
                dataBean.setDriver_id(String.valueOf(carInfoBean.getDriver_id()));
                dataBean.setDriver_name(carInfoBean.getDriver_name());
                dataBean.setDriver_mobile(carInfoBean.getDriver_mobile());
                list.add(dataBean);

                mCarIdelTimeListBean1 = new CarIdelTimeListBean();
                mCarIdelTimeListBean1.setData(list);
                intent.putExtra("selected", mCarIdelTimeListBean1);
            }
        } else if (carBeanLists1 != null && carBeanLists1.size() > 0) {
            List<CarIdelTimeListBean.DataBean> list = new ArrayList<>();
            for (OrderCarsBean orderCarBean : carBeanLists1) {
                CarIdelTimeListBean.DataBean dataBean = new CarIdelTimeListBean.DataBean();
                dataBean.setUser_car_id(String.valueOf(orderCarBean.getUser_car_id()));
                dataBean.setCar_number(orderCarBean.getCar_num());
                dataBean.setBegin_at_date(orderCarBean.getBegin_at_date());
                dataBean.setEnd_at_date(orderCarBean.getEnd_at_date());
                dataBean.setDriver_id(String.valueOf(orderCarBean.getDriver_id()));
                dataBean.setDriver_name(orderCarBean.getDriver_name());
                dataBean.setDriver_mobile(orderCarBean.getDriver_mobile());
                list.add(dataBean);
            }

            // Caching the built selection makes the next open take the first branch and reuse it.
            mCarIdelTimeListBean1 = new CarIdelTimeListBean();
            mCarIdelTimeListBean1.setData(list);
            intent.putExtra("selected", mCarIdelTimeListBean1);
        }
        startActivity(intent);
    }

    /**
     * Send-leg copy of gotoChooseCar1: it reads citStartTime2 and citEndTime2, builds from
     * carBeanLists2, caches into mCarIdelTimeListBean2 and tags the intent with type 2.
     */
    public void gotoChooseCar2(int position) {
        String startTime = citStartTime2.getTextRight();
        if (TextUtils.isEmpty(startTime)) {
            ToastUtils.showMessageShort("请选择用车时间");
            return;
        }
        String endTime = citEndTime2.getTextRight();
        if (TextUtils.isEmpty(endTime)) {
            ToastUtils.showMessageShort("请选择预计结束时间");
            return;
        }
        try {
            // The same day-only comparison as the pick leg: same-day times always pass, and only a
            // later start day is refused.
            int compareValue = compareDate(sdfYMD.parse(startTime), sdfYMD.parse(endTime));
            if (2 == compareValue) {
                ToastUtils.showMessageShort("用车时间不能晚于结束时间");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(this, ChooseCarSendOrderActivity.class);
        intent.putExtra("start_time", startTime);
        intent.putExtra("end_time", endTime);
        intent.putExtra("order_id", order_id);
        // Type 2 routes the chooser's result back to fillCarIdelBean2 through the
        // CarIdelTimeListBean handler.
        intent.putExtra("type", 2);
        // The three-way choice of "selected" follows the same order as in gotoChooseCar1.
        if (mCarIdelTimeListBean2 != null && mCarIdelTimeListBean2.getData() != null && mCarIdelTimeListBean2.getData().size() > 0) {
            intent.putExtra("selected", mCarIdelTimeListBean2);
        } else if (TextUtils.isEmpty(order_id)) {
            HomeSchedualBean.DataBean.ListBean.CarInfoBean carInfoBean = (HomeSchedualBean.DataBean.ListBean.CarInfoBean) getIntent().getSerializableExtra("car_info");
            if (carInfoBean != null) {
                List<CarIdelTimeListBean.DataBean> list = new ArrayList<>();
                CarIdelTimeListBean.DataBean dataBean = new CarIdelTimeListBean.DataBean();
                dataBean.setUser_car_id(String.valueOf(carInfoBean.getCar_id()));
                dataBean.setCar_number(carInfoBean.getCar_number());
                // Reads the send-leg row at position, which must exist in carBeanLists2.
                OrderCarsBean orderCarBean = carBeanLists2.get(position);
                dataBean.setBegin_at_date(orderCarBean.getBegin_at_date());
                dataBean.setEnd_at_date(orderCarBean.getEnd_at_date());
                dataBean.setDriver_id(String.valueOf(carInfoBean.getDriver_id()));
                dataBean.setDriver_name(carInfoBean.getDriver_name());
                dataBean.setDriver_mobile(carInfoBean.getDriver_mobile());
                list.add(dataBean);

                mCarIdelTimeListBean2 = new CarIdelTimeListBean();
                mCarIdelTimeListBean2.setData(list);
                intent.putExtra("selected", mCarIdelTimeListBean2);
            }
        } else if (carBeanLists2 != null && carBeanLists2.size() > 0) {
            List<CarIdelTimeListBean.DataBean> list = new ArrayList<>();
            for (OrderCarsBean orderCarBean : carBeanLists2) {
                CarIdelTimeListBean.DataBean dataBean = new CarIdelTimeListBean.DataBean();
                dataBean.setUser_car_id(String.valueOf(orderCarBean.getUser_car_id()));
                dataBean.setCar_number(orderCarBean.getCar_num());
                dataBean.setBegin_at_date(orderCarBean.getBegin_at_date());
                dataBean.setEnd_at_date(orderCarBean.getEnd_at_date());
                dataBean.setDriver_id(String.valueOf(orderCarBean.getDriver_id()));
                dataBean.setDriver_name(orderCarBean.getDriver_name());
                dataBean.setDriver_mobile(orderCarBean.getDriver_mobile());
                list.add(dataBean);
            }

            // Caching the built selection makes the next open reuse it through the first branch.
            mCarIdelTimeListBean2 = new CarIdelTimeListBean();
            mCarIdelTimeListBean2.setData(list);
            intent.putExtra("selected", mCarIdelTimeListBean2);
        }
        startActivity(intent);
    }

    /**
     * Returns 1 when date1 is earlier, 2 when later and -1 when equal, comparing epoch
     * milliseconds; the callers only act on 2.
     */
    private int compareDate(Date date1, Date date2) {
        long timeMills1 = date1.getTime();
        long timeMills2 = date2.getTime();
        if (timeMills1 < timeMills2) {
            return 1;
        } else if (timeMills1 > timeMills2) {
            return 2;
        } else {
            return -1;
        }
    }


    /**
     * Applies a salesman choice: shows the name, keeps the id for submit, and swaps the row icon
     * to the delete icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SalesmanBeanEvent salesmanBeanEvent) {
        LogUtil.e(TAG, "salesmanBeanEvent:" + GsonUtil.GsonString(salesmanBeanEvent));
        if (salesmanBeanEvent != null) {
            citSalesman.setTextRight(salesmanBeanEvent.getSalesname());
            salesman_id = salesmanBeanEvent.getSalesman_id();
            citSalesman.setIvResourceIcon(getResources().getDrawable(R.mipmap.ic_delete));
        }
    }

    /**
     * Routes a car-chooser result by leg code: 1 refills the pick rows, 2 the send rows, and any
     * other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CarIdelTimeListBean carIdelTimeListBean) {
        LogUtil.e(TAG, "carIdelTimeListBean:" + GsonUtil.GsonString(carIdelTimeListBean));
        int type = carIdelTimeListBean.getType();
        if (1 == type) {
            fillCarIdelBean1(carIdelTimeListBean);
        } else if (2 == type) {
            fillCarIdelBean2(carIdelTimeListBean);
        }
    }

    /**
     * Applies a place-picker result; the event's type is the place code given to toSelectPath, and
     * for pathway codes its position is -2 to append or a list index to overwrite.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CityLatlngEvent cityLatlngEvent) {
        LogUtil.e(TAG, "cityLatlngEvent:" + GsonUtil.GsonString(cityLatlngEvent));
        if (1 == cityLatlngEvent.getType()) {
            // The shown place is place plus place name; the coordinate text is kept raw and only
            // split on the comma at submit.
            travel_from_place1 = cityLatlngEvent.getTravel_from_place() + cityLatlngEvent.getTravel_from_place_name();
            travel_from_lnglat1 = cityLatlngEvent.getTravel_from_lnglat();
            citStartLocation.setTextRight(travel_from_place1);
        } else if (2 == cityLatlngEvent.getType()) {
            // Position -2 appends a new pick-leg pathway point; the coordinate text is split right
            // away into the point's lat and lng.
            if (-2 == cityLatlngEvent.getPosition()) {
                PathPointBean pathPointBean = new PathPointBean();
                pathPointBean.setTravel_from_place(cityLatlngEvent.getTravel_from_place() + cityLatlngEvent.getTravel_from_place_name());
                String travelLngLat = cityLatlngEvent.getTravel_from_lnglat();
                if (!TextUtils.isEmpty(travelLngLat)) {
                    // Coordinate text without a comma, like empty text, leaves both lat and lng as
                    // "".
                    if (travelLngLat.contains(",")) {
                        String[] lnglats = travelLngLat.split(",");
                        pathPointBean.setTravel_from_lat(lnglats[0]);
                        pathPointBean.setTravel_from_lng(lnglats[1]);
                    } else {
                        pathPointBean.setTravel_from_lat("");
                        pathPointBean.setTravel_from_lng("");
                    }
                } else {
                    pathPointBean.setTravel_from_lat("");
                    pathPointBean.setTravel_from_lng("");
                }
                receiverPathPoints.add(pathPointBean);
                pathAdapter1.notifyDataSetChanged();
            } else {
                // Any other position overwrites the existing point at that index, which must be
                // inside receiverPathPoints.
                receiverPathPoints.get(cityLatlngEvent.getPosition()).setTravel_from_place(cityLatlngEvent.getTravel_from_place() + cityLatlngEvent.getTravel_from_place_name());
                String travelLngLat = cityLatlngEvent.getTravel_from_lnglat();
                if (!TextUtils.isEmpty(travelLngLat)) {
                    if (travelLngLat.contains(",")) {
                        String[] lnglats = travelLngLat.split(",");
                        receiverPathPoints.get(cityLatlngEvent.getPosition()).setTravel_from_lat(lnglats[0]);
                        receiverPathPoints.get(cityLatlngEvent.getPosition()).setTravel_from_lng(lnglats[1]);
                    } else {
                        receiverPathPoints.get(cityLatlngEvent.getPosition()).setTravel_from_lat("");
                        receiverPathPoints.get(cityLatlngEvent.getPosition()).setTravel_from_lng("");
                    }
                } else {
                    receiverPathPoints.get(cityLatlngEvent.getPosition()).setTravel_from_lat("");
                    receiverPathPoints.get(cityLatlngEvent.getPosition()).setTravel_from_lng("");
                }
                pathAdapter1.notifyDataSetChanged();
            }
        } else if (3 == cityLatlngEvent.getType()) {
            // Code 3 is the pick-leg end; the text goes into the travel_to fields even though the
            // event only has travel_from getters.
            travel_to_place1 = cityLatlngEvent.getTravel_from_place() + cityLatlngEvent.getTravel_from_place_name();
            travel_to_lnglat1 = cityLatlngEvent.getTravel_from_lnglat();
            citEndLocation.setTextRight(travel_to_place1);
        } else if (4 == cityLatlngEvent.getType()) {
            // Code 4 is the send-leg start, stored like code 1 but in the fields ending in 2.
            travel_from_place2 = cityLatlngEvent.getTravel_from_place() + cityLatlngEvent.getTravel_from_place_name();
            travel_from_lnglat2 = cityLatlngEvent.getTravel_from_lnglat();
            citStartLocation2.setTextRight(travel_from_place2);
        } else if (5 == cityLatlngEvent.getType()) {
            // Code 5 mirrors code 2 for the send-leg pathway in sendPathPoints.
            if (-2 == cityLatlngEvent.getPosition()) {
                PathPointBean pathPointBean = new PathPointBean();
                pathPointBean.setTravel_from_place(cityLatlngEvent.getTravel_from_place() + cityLatlngEvent.getTravel_from_place_name());
                String travelLngLat = cityLatlngEvent.getTravel_from_lnglat();
                if (!TextUtils.isEmpty(travelLngLat)) {
                    if (travelLngLat.contains(",")) {
                        String[] lnglats = travelLngLat.split(",");
                        pathPointBean.setTravel_from_lat(lnglats[0]);
                        pathPointBean.setTravel_from_lng(lnglats[1]);
                    } else {
                        pathPointBean.setTravel_from_lat("");
                        pathPointBean.setTravel_from_lng("");
                    }
                } else {
                    pathPointBean.setTravel_from_lat("");
                    pathPointBean.setTravel_from_lng("");
                }
                sendPathPoints.add(pathPointBean);
                pathAdapter2.notifyDataSetChanged();
            } else {
                // Overwrites the send-leg point at the event's position, which must be inside
                // sendPathPoints.
                sendPathPoints.get(cityLatlngEvent.getPosition()).setTravel_from_place(cityLatlngEvent.getTravel_from_place() + cityLatlngEvent.getTravel_from_place_name());
                String travelLngLat = cityLatlngEvent.getTravel_from_lnglat();
                if (!TextUtils.isEmpty(travelLngLat)) {
                    if (travelLngLat.contains(",")) {
                        String[] lnglats = travelLngLat.split(",");
                        sendPathPoints.get(cityLatlngEvent.getPosition()).setTravel_from_lat(lnglats[0]);
                        sendPathPoints.get(cityLatlngEvent.getPosition()).setTravel_from_lng(lnglats[1]);
                    } else {
                        sendPathPoints.get(cityLatlngEvent.getPosition()).setTravel_from_lat("");
                        sendPathPoints.get(cityLatlngEvent.getPosition()).setTravel_from_lng("");
                    }
                } else {
                    sendPathPoints.get(cityLatlngEvent.getPosition()).setTravel_from_lat("");
                    sendPathPoints.get(cityLatlngEvent.getPosition()).setTravel_from_lng("");
                }
                pathAdapter2.notifyDataSetChanged();
            }
        } else if (6 == cityLatlngEvent.getType()) {
            // Code 6 is the send-leg end, stored like code 3 in the fields ending in 2.
            travel_to_place2 = cityLatlngEvent.getTravel_from_place() + cityLatlngEvent.getTravel_from_place_name();
            travel_to_lnglat2 = cityLatlngEvent.getTravel_from_lnglat();
            citEndLocation2.setTextRight(travel_to_place2);
        }
    }

    /**
     * Applies a customer choice: company, name, mobile and id are all taken from the same entry;
     * an entry without data only shows a failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CustomerList.DataBean.ListChar lc) {
        LogUtil.e(TAG, "onMessageEvent:" + GsonUtil.GsonString(lc));
        if (lc != null) {
            CustomerList.DataBean.ListChar.ObjBean objBean = lc.getObjBean();
            if (objBean != null) {
                cetCustomerCompany.setTextRight(objBean.getCompany());
                cetCustomerName.setTextRight(objBean.getCustomer_name());
                cetCustomerMobile.setTextRight(objBean.getCustomer_mobile());
                mCustomerid = String.valueOf(objBean.getCustomer_id());
            } else {
                ToastUtils.showMessageShort("选择失败");
            }
        }
    }

    /**
     * Assigns a driver from a driver choice to one car row of the leg named by the task type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventChooseCustomerBean eventChooseCustomerBean) {
        LogUtil.e(TAG, "eventListCharBean:" + GsonUtil.GsonString(eventChooseCustomerBean));
        if (null != eventChooseCustomerBean) {
            String driver_id = eventChooseCustomerBean.getDriver_id();
            String driver_name = eventChooseCustomerBean.getDriver_name();
            String driver_mobile = eventChooseCustomerBean.getDriver_mobile();

            int position = eventChooseCustomerBean.getPosition();
            // Position -1 signals a failed choice; no row is touched.
            if (-1 == position) {
                ToastUtils.showMessageShort("选择失败");
                return;
            }
            if (1 == eventChooseCustomerBean.getTaskType()) {
                // The main driver overwrites the row's driver fields; any other choice is appended
                // to the vice-driver list with no duplicate check, so picking the same driver
                // twice adds it twice.
                if (eventChooseCustomerBean.isMainDriver()) {
                    OrderCarsBean orderCarBean = carBeanLists1.get(position);
                    orderCarBean.setDriver_id(driver_id);
                    orderCarBean.setDriver_name(driver_name);
                    orderCarBean.setDriver_mobile(driver_mobile);
                } else {
                    OrderCarsBean.Drivers drivers = new OrderCarsBean.Drivers();
                    drivers.setDriver_id(driver_id);
                    drivers.setDriver_name(driver_name);
                    drivers.setDriver_mobile(driver_mobile);
                    List<OrderCarsBean.Drivers> listDrivers = carBeanLists1.get(position).getVice_drivers();
                    // A row without a vice-driver list gets a new one attached before the append,
                    // so the row and the local variable share the same list.
                    if (listDrivers == null) {
                        listDrivers = new ArrayList<>();
                        carBeanLists1.get(position).setVice_drivers(listDrivers);
                    }
                    listDrivers.add(drivers);
                }

                LogUtil.e(TAG, GsonUtil.GsonString(carBeanLists1));
                // Only the changed row is redrawn, not the whole list.
                mReceSendAdapter1.notifyItemChanged(position);
            } else if (2 == eventChooseCustomerBean.getTaskType()) {
                if (eventChooseCustomerBean.isMainDriver()) {
                    OrderCarsBean orderCarBean = carBeanLists2.get(position);
                    orderCarBean.setDriver_id(driver_id);
                    orderCarBean.setDriver_name(driver_name);
                    orderCarBean.setDriver_mobile(driver_mobile);
                } else {
                    OrderCarsBean.Drivers drivers = new OrderCarsBean.Drivers();
                    drivers.setDriver_id(driver_id);
                    drivers.setDriver_name(driver_name);
                    drivers.setDriver_mobile(driver_mobile);
                    List<OrderCarsBean.Drivers> listDrivers = carBeanLists2.get(position).getVice_drivers();
                    if (listDrivers == null) {
                        listDrivers = new ArrayList<>();
                        carBeanLists2.get(position).setVice_drivers(listDrivers);
                    }
                    listDrivers.add(drivers);
                }

                LogUtil.e(TAG, GsonUtil.GsonString(carBeanLists2));
                mReceSendAdapter2.notifyItemChanged(position);
            }
        }
    }

    /**
     * Rebuilds the pick-leg rows from a car-chooser result, one OrderCarsBean per DataBean,
     * copying driver, vice drivers, car, source and times.
     */
    private void fillCarIdelBean1(CarIdelTimeListBean carIdelTimeListBean) {
        // Stored before the null check, so a null result clears the cached selection and
        // gotoChooseCar1 falls back to its other sources.
        mCarIdelTimeListBean1 = carIdelTimeListBean;
        if (carIdelTimeListBean != null) {
            List<CarIdelTimeListBean.DataBean> listDatas = carIdelTimeListBean.getData();
            // Clearing and pre-adding one blank row means an empty data list leaves a single blank
            // row, which fliterData later refuses for lacking a car number.
            carBeanLists1.clear();
            carBeanLists1.add(new OrderCarsBean());
            for (int i = 0; i < listDatas.size(); i++) {
                // Slot 0 already exists, so new rows are added only from the second entry on,
                // keeping index i aligned with listDatas.
                if (i != 0) {
                    carBeanLists1.add(new OrderCarsBean());
                }
                OrderCarsBean orderCarsBean = carBeanLists1.get(i);

                CarIdelTimeListBean.DataBean dataBean = listDatas.get(i);
                orderCarsBean.setDriver_id(String.valueOf(dataBean.getDriver_id()));
                orderCarsBean.setDriver_name(dataBean.getDriver_name());
                orderCarsBean.setDriver_mobile(dataBean.getDriver_mobile());

                List<CarIdelTimeListBean.Drivers> list = dataBean.getVice_drivers();
                // A null or empty vice-driver list both become null on the row.
                if (list == null) {
                    orderCarsBean.setVice_drivers(null);
                } else if (list.size() == 0) {
                    orderCarsBean.setVice_drivers(null);
                } else {
                    List<OrderCarsBean.Drivers> viceDrivers = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        OrderCarsBean.Drivers viceDriver = new OrderCarsBean.Drivers();
                        viceDriver.setDriver_id(list.get(j).getDriver_id());
                        viceDriver.setDriver_name(list.get(j).getDriver_name());
                        viceDriver.setDriver_mobile(list.get(j).getDriver_mobile());
                        viceDrivers.add(viceDriver);
                    }
                    orderCarsBean.setVice_drivers(viceDrivers);
                }
                orderCarsBean.setCar_num(dataBean.getCar_number());
                orderCarsBean.setUser_car_id(String.valueOf(dataBean.getUser_car_id()));
                orderCarsBean.setCar_source(dataBean.getCar_source());
                String startDate = dataBean.getBegin_at_date();
                String startTime = dataBean.getBegin_at_time();
                String endDate = dataBean.getEnd_at_date();
                String endTime = dataBean.getEnd_at_time();

                orderCarsBean.setBegin_at_date(startDate);
                orderCarsBean.setBegin_at_time(startTime);
                orderCarsBean.setEnd_at_date(endDate);
                orderCarsBean.setEnd_at_time(endTime);
                // start_time and end_time join date and time with a space, the same shape as the
                // time fields; the backup fields keep the plain times.
                orderCarsBean.setStart_time(startDate + " " + startTime);
                orderCarsBean.setEnd_time(endDate + " " + endTime);
                orderCarsBean.setBegin_at_time_backup(startTime);
                orderCarsBean.setEnd_at_time_backup(endTime);

            }
            LogUtil.e(TAG, "内容是：" + GsonUtil.GsonString(carBeanLists1));
            mReceSendAdapter1.notifyDataSetChanged();
            // A non-empty message from the chooser is shown in the result dialog after the rows
            // are refreshed.
            String message = carIdelTimeListBean.getMessage();
            if (!TextUtils.isEmpty(message)) {
                showSendResultNote(message);
            }
        }
    }

    /**
     * Send-leg copy of fillCarIdelBean1, writing into carBeanLists2 and mCarIdelTimeListBean2.
     */
    private void fillCarIdelBean2(CarIdelTimeListBean carIdelTimeListBean) {
        mCarIdelTimeListBean2 = carIdelTimeListBean;
        if (carIdelTimeListBean != null) {
            List<CarIdelTimeListBean.DataBean> listDatas = carIdelTimeListBean.getData();
            // An empty data list leaves one blank send row, which fliterData refuses.
            carBeanLists2.clear();
            carBeanLists2.add(new OrderCarsBean());
            for (int i = 0; i < listDatas.size(); i++) {
                if (i != 0) {
                    carBeanLists2.add(new OrderCarsBean());
                }
                OrderCarsBean orderCarsBean = carBeanLists2.get(i);

                CarIdelTimeListBean.DataBean dataBean = listDatas.get(i);
                orderCarsBean.setDriver_id(String.valueOf(dataBean.getDriver_id()));
                orderCarsBean.setDriver_name(dataBean.getDriver_name());
                orderCarsBean.setDriver_mobile(dataBean.getDriver_mobile());

                List<CarIdelTimeListBean.Drivers> list = dataBean.getVice_drivers();
                // A null or empty vice-driver list becomes null on the row.
                if (list == null) {
                    orderCarsBean.setVice_drivers(null);
                } else if (list.size() == 0) {
                    orderCarsBean.setVice_drivers(null);
                } else {
                    List<OrderCarsBean.Drivers> viceDrivers = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        OrderCarsBean.Drivers viceDriver = new OrderCarsBean.Drivers();
                        viceDriver.setDriver_id(list.get(j).getDriver_id());
                        viceDriver.setDriver_name(list.get(j).getDriver_name());
                        viceDriver.setDriver_mobile(list.get(j).getDriver_mobile());
                        viceDrivers.add(viceDriver);
                    }
                    orderCarsBean.setVice_drivers(viceDrivers);
                }
                orderCarsBean.setCar_num(dataBean.getCar_number());
                orderCarsBean.setUser_car_id(String.valueOf(dataBean.getUser_car_id()));
                orderCarsBean.setCar_source(dataBean.getCar_source());
                String startDate = dataBean.getBegin_at_date();
                String startTime = dataBean.getBegin_at_time();
                String endDate = dataBean.getEnd_at_date();
                String endTime = dataBean.getEnd_at_time();

                orderCarsBean.setBegin_at_date(startDate);
                orderCarsBean.setBegin_at_time(startTime);
                orderCarsBean.setEnd_at_date(endDate);
                orderCarsBean.setEnd_at_time(endTime);
                // Date and time are joined with a space, matching the time fields' format.
                orderCarsBean.setStart_time(startDate + " " + startTime);
                orderCarsBean.setEnd_time(endDate + " " + endTime);
                orderCarsBean.setBegin_at_time_backup(startTime);
                orderCarsBean.setEnd_at_time_backup(endTime);
            }
            LogUtil.e(TAG, "内容是：" + GsonUtil.GsonString(carBeanLists2));
            mReceSendAdapter2.notifyDataSetChanged();
            // The chooser's message, when present, is shown after the send rows refresh.
            String message = carIdelTimeListBean.getMessage();
            if (!TextUtils.isEmpty(message)) {
                showSendResultNote(message);
            }
        }
    }

    /**
     * Centred dialog with a message and a confirm button that dismisses it; used for chooser
     * messages and for busy_time send failures.
     */
    private void showSendResultNote(String message) {
        View contentView = View.inflate(this, R.layout.popview_sendtasknote, null);
        final CustomDialog customDialog = new CustomDialog(this, contentView, Gravity.CENTER);
        TextView tv_error_msg = contentView.findViewById(R.id.tv_error_msg);
        tv_error_msg.setText(message);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(view -> customDialog.dismissDialog());
        customDialog.show();
    }

    /**
     * Opens the place picker with a title, a place code and a position; the result is expected
     * back as a CityLatlngEvent whose type and position select the branch in onMessageEvent.
     */
    private void toSelectPath(String title, int type, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("type", type);
        bundle.putInt("position", position);
        startActivity(InputTipCityActivity.class, bundle);
    }

    /**
     * Unregistering stops picker events from reaching a finished screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the two add-pathway buttons and commit; -2 makes the returned place an appended
     * point.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_pathpoint:
                toSelectPath("接站途径点", 2, -2);
                break;
            case R.id.btn_add_pathpoint2:
                toSelectPath("送站途径点", 5, -2);
                break;
            case R.id.btn_commit:
                fliterData();
                break;
        }
    }

    /**
     * Null until the first commit; fliterData builds a fresh map each time, and callNotifyback and
     * sendOrder read the one from the latest commit.
     */
    private HashMap<String, Object> params;

    /**
     * Only reached from the dialog that fliterData shows after params is complete, so params is
     * already built; it adds the chosen notify type and sends.
     */
    @Override
    public void callNotifyback(int notifyType) {
        params.put("notify_type", notifyType);
        sendOrder();
    }

    /**
     * Logs and submits the whole map; the answer comes back through returnSendOrMotifyBean.
     */
    private void sendOrder() {
        LogUtil.e(TAG, GsonUtil.GsonString(params));
        receiveSendPresenter.sendOrMotifyRequest(params);
    }

    /**
     * Validates and assembles the whole task in a fixed order: pick times, places and rows, then
     * the send leg, then customer, payment, invoice and custom fields. The first failure shows a
     * toast and returns with nothing sent.
     */
    private void fliterData() {
        String startTime1 = citStartTime.getTextRight();
        if (TextUtils.isEmpty(startTime1)) {
            ToastUtils.showMessageShort("请选择接站开始时间");
            return;
        }
        String endTime1 = citEndTime.getTextRight();
        if (TextUtils.isEmpty(endTime1)) {
            ToastUtils.showMessageShort("请选择接站预计结束时间");
            return;
        }

        String startPlace = citStartLocation.getTextRight();
        if (TextUtils.isEmpty(startPlace)) {
            ToastUtils.showMessageShort("请选择接站起点");
            return;
        }

        String endPlace = citEndLocation.getTextRight();
        if (TextUtils.isEmpty(endPlace)) {
            ToastUtils.showMessageShort("请选择接站终点");
            return;
        }

        // Every pick row needs a car number, a driver name and a driver mobile; the row number in
        // the message is one-based.
        for (int i = 0; i < carBeanLists1.size(); i++) {
            OrderCarsBean orderCarBean = carBeanLists1.get(i);
            String carNum = orderCarBean.getCar_num();
            if (TextUtils.isEmpty(carNum)) {
                ToastUtils.showMessageShort("请选择接站第" + (i + 1) + "条出行车辆");
                return;
            }
            // Rows with car_source 2 get foreign_money and collection_money defaulted to "0", all
            // other rows my_collection_money. These defaults are written into the live rows and
            // stay even if a later check stops the submit.
            if (orderCarBean.getCar_source() == 2) {
                String money = orderCarBean.getForeign_money();
                if (TextUtils.isEmpty(money)) {
                    orderCarBean.setForeign_money("0");
                }
                String receive_money = orderCarBean.getCollection_money();
                if (TextUtils.isEmpty(receive_money)) {
                    orderCarBean.setCollection_money("0");
                }
            } else {
                String receive_money = orderCarBean.getMy_collection_money();
                if (TextUtils.isEmpty(receive_money)) {
                    orderCarBean.setMy_collection_money("0");
                }
            }

            String driver_name = orderCarBean.getDriver_name();
            if (TextUtils.isEmpty(driver_name)) {
                ToastUtils.showMessageShort("请输入车辆" + carNum + "的司机姓名");
                return;
            }

            String driver_mobile = orderCarBean.getDriver_mobile();
            if (TextUtils.isEmpty(driver_mobile)) {
                ToastUtils.showMessageShort("请输入车辆" + carNum + "的司机联系方式");
                return;
            }
        }
        ReceSendCarsBean receSendCarsBean = new ReceSendCarsBean();
        // Splits "date time" on the space into separate date and time fields; text without a space
        // leaves them unset.
        if (!TextUtils.isEmpty(startTime1) && startTime1.contains(" ")) {
            String[] times = startTime1.split(" ");
            receSendCarsBean.setBegin_at_date(times[0]);
            receSendCarsBean.setBegin_at_time(times[1]);
        }
        if (!TextUtils.isEmpty(endTime1) && endTime1.contains(" ")) {
            String[] times = endTime1.split(" ");
            receSendCarsBean.setEnd_at_date(times[0]);
            receSendCarsBean.setEnd_at_time(times[1]);
        }
        // shuttle_type 1 marks the pick leg; the send bean gets 2.
        receSendCarsBean.setShuttle_type(1);
        receSendCarsBean.setDriver_cars(carBeanLists1);
        TravelsBean travelsBean1 = new TravelsBean();
        travelsBean1.setTravel_from_place(travel_from_place1);

        // Coordinates are set only when the text contains a comma; the first part becomes lat and
        // the second lng.
        if (!TextUtils.isEmpty(travel_from_lnglat1)) {
            if (travel_from_lnglat1.contains(",")) {
                String[] lnglats = travel_from_lnglat1.split(",");
                travelsBean1.setTravel_from_lat(lnglats[0]);
                travelsBean1.setTravel_from_lng(lnglats[1]);
            }
        }
        travelsBean1.setTravel_to_place(travel_to_place1);
        if (!TextUtils.isEmpty(travel_to_lnglat1)) {
            if (travel_to_lnglat1.contains(",")) {
                String[] lnglats = travel_to_lnglat1.split(",");
                travelsBean1.setTravel_to_lat(lnglats[0]);
                travelsBean1.setTravel_to_lng(lnglats[1]);
            }
        }

        // The pathway is attached only when non-empty, so an empty list omits it instead of
        // sending [].
        if (receiverPathPoints != null && receiverPathPoints.size() > 0) {
            travelsBean1.setTravel_pathway(receiverPathPoints);
        }
        receSendCarsBean.setTravels(travelsBean1);
        LogUtil.e(TAG, "接站：" + GsonUtil.GsonString(carBeanLists1));

        // The send leg is checked only after the pick leg passes, so pick-leg errors are always
        // reported first.
        String startTime2 = citStartTime2.getTextRight();
        if (TextUtils.isEmpty(startTime2)) {
            ToastUtils.showMessageShort("请选择送站开始时间");
            return;
        }
        String endTime2 = citEndTime2.getTextRight();
        if (TextUtils.isEmpty(endTime2)) {
            ToastUtils.showMessageShort("请选择送站预计结束时间");
            return;
        }

        String startPlace2 = citStartLocation2.getTextRight();
        if (TextUtils.isEmpty(startPlace2)) {
            ToastUtils.showMessageShort("请选择送站起点");
            return;
        }

        String endPlace2 = citEndLocation2.getTextRight();
        if (TextUtils.isEmpty(endPlace2)) {
            ToastUtils.showMessageShort("请选择送站终点");
            return;
        }

        // Each send row gets the same car, money-default and driver checks as the pick rows.
        for (int i = 0; i < carBeanLists2.size(); i++) {
            OrderCarsBean orderCarBean2 = carBeanLists2.get(i);
            String carNum = orderCarBean2.getCar_num();
            if (TextUtils.isEmpty(carNum)) {
                ToastUtils.showMessageShort("请选择送站第" + (i + 1) + "条出行车辆");
                return;
            }
            if (orderCarBean2.getCar_source() == 2) {
                String money = orderCarBean2.getForeign_money();
                if (TextUtils.isEmpty(money)) {
                    orderCarBean2.setForeign_money("0");
                }
                String receive_money = orderCarBean2.getCollection_money();
                if (TextUtils.isEmpty(receive_money)) {
                    orderCarBean2.setCollection_money("0");
                }
            } else {
                String receive_money = orderCarBean2.getMy_collection_money();
                if (TextUtils.isEmpty(receive_money)) {
                    orderCarBean2.setMy_collection_money("0");
                }
            }

            String driver_name = orderCarBean2.getDriver_name();
            if (TextUtils.isEmpty(driver_name)) {
                ToastUtils.showMessageShort("请输入车辆" + carNum + "的司机姓名");
                return;
            }

            String driver_mobile = orderCarBean2.getDriver_mobile();
            if (TextUtils.isEmpty(driver_mobile)) {
                ToastUtils.showMessageShort("请输入车辆" + carNum + "的司机联系方式");
                return;
            }
        }
        // Split in the same way as for the pick leg.
        ReceSendCarsBean receSendCarsBean2 = new ReceSendCarsBean();
        if (!TextUtils.isEmpty(startTime2) && startTime2.contains(" ")) {
            String[] times = startTime2.split(" ");
            receSendCarsBean2.setBegin_at_date(times[0]);
            receSendCarsBean2.setBegin_at_time(times[1]);
        }
        if (!TextUtils.isEmpty(endTime2) && endTime2.contains(" ")) {
            String[] times = endTime2.split(" ");
            receSendCarsBean2.setEnd_at_date(times[0]);
            receSendCarsBean2.setEnd_at_time(times[1]);
        }
        // shuttle_type 2 marks the send leg.
        receSendCarsBean2.setShuttle_type(2);
        receSendCarsBean2.setDriver_cars(carBeanLists2);
        TravelsBean travelsBean2 = new TravelsBean();
        travelsBean2.setTravel_from_place(travel_from_place2);
        // Coordinates follow the same lat,lng split as the pick leg.
        if (!TextUtils.isEmpty(travel_from_lnglat2)) {
            if (travel_from_lnglat2.contains(",")) {
                String[] lnglats = travel_from_lnglat2.split(",");
                travelsBean2.setTravel_from_lat(lnglats[0]);
                travelsBean2.setTravel_from_lng(lnglats[1]);
            }
        }
        travelsBean2.setTravel_to_place(travel_to_place2);
        if (!TextUtils.isEmpty(travel_to_lnglat2)) {
            if (travel_to_lnglat2.contains(",")) {
                String[] lnglats = travel_to_lnglat2.split(",");
                travelsBean2.setTravel_to_lat(lnglats[0]);
                travelsBean2.setTravel_to_lng(lnglats[1]);
            }
        }
        // An empty send pathway is omitted.
        if (sendPathPoints != null && sendPathPoints.size() > 0) {
            travelsBean2.setTravel_pathway(sendPathPoints);
        }
        receSendCarsBean2.setTravels(travelsBean2);
        // The customer id may be empty for a typed-in customer; then only the three text fields
        // are sent.
        String mCustomerId = mCustomerid;
        String cust_company = cetCustomerCompany.getTextRight();
        String cust_name = cetCustomerName.getTextRight();
        String cust_mobile = cetCustomerMobile.getTextRight();
        if (TextUtils.isEmpty(cust_company)) {
            ToastUtils.showMessageShort("单位名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(cust_name)) {
            ToastUtils.showMessageShort("客户信息-联系人姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(cust_mobile)) {
            ToastUtils.showMessageShort("客户信息-联系方式不能为空");
            return;
        }
        // Team and guide fields are optional and sent as they are, empty included.
        String teamNum = cetTeamNum.getEditText();
        String guide_name = cetTourGuideName.getEditText();
        String guide_mobile = cetTourGuideMobile.getEditText();
        String moneyStr = cetMoney.getEditText();
        boolean isPaylater = rbPaylater.isChecked();
        boolean isPayline = rbPayline.isChecked();
        if (!isPaylater && !isPayline) {
            ToastUtils.showMessageShort("请选择支付方式");
            return;
        }
        // Pay later maps to 2 and the other option to 1, the same codes updateView reads back.
        int payMethod;
        if (isPaylater) {
            payMethod = 2;
        } else {
            payMethod = 1;
        }

        //开票情况
        boolean isInvoiceNeed = rbInvoiceNeed.isChecked();
        String invoiceMoney = cetInvoiceMoney.getEditText();
        // The amount is required only when an invoice is needed; the field's hint text is reused
        // as the toast.
        if (isInvoiceNeed && TextUtils.isEmpty(invoiceMoney)) {
            ToastUtils.showMessageShort(cetInvoiceMoney.getHint());
            return;
        }

        //流水信息
        String deposit = cetDeposit.getEditText();
        String predictMoney = cetImprest.getEditText();
        String rebate = cetRebate.getEditText();
        String salesmanRebate = cetSalesmanRebate.getEditText();
        String remark = cetRemark.getEditText();
        String order_id = this.order_id;
        // A fresh map each commit drops optional keys left over from an earlier attempt.
        params = new HashMap<>();
        // Order type 2 is the same value used to request this form's custom fields.
        params.put("order_type", 2);
        params.put("money", moneyStr);
        params.put("deposit", deposit);
        // Rebates are optional and sent only when filled.
        if (!TextUtils.isEmpty(rebate)) {
            params.put("rebate", rebate);
        }
        if (!TextUtils.isEmpty(salesmanRebate)) {
            params.put("salesman_rebate", salesmanRebate);
        }
        params.put("pay_type", payMethod);
        if (!TextUtils.isEmpty(mCustomerId)) {
            params.put("customer_id", mCustomerId);
        }
        params.put("customer_company", cust_company);
        params.put("customer_name", cust_name);
        params.put("customer_mobile", cust_mobile);
        // Visibility checkboxes are sent as "1"/"0" strings.
        params.put("customer_driver_see", (ckbCustomIsvisialbe.isChecked() ? "1" : "0"));
        params.put("team_num", teamNum);
        params.put("tour_guide_name", guide_name);
        params.put("tour_guide_mobile", guide_mobile);
        params.put("tour_driver_see", (ckbPassengerIsvisiable.isChecked() ? "1" : "0"));
        params.put("remark", remark);
        // Both leg beans go in as nested objects; how they are serialized is left to the
        // presenter.
        params.put("pick_order_cars", receSendCarsBean);
        params.put("send_order_cars", receSendCarsBean2);
        // Custom fields are checked last; any field with is_required 1 and an empty value stops
        // the submit. The list is sent only when it has entries.
        if (feildFragment != null && feildFragment.getCustomDefinedList() != null && feildFragment.getCustomDefinedList().size() > 0) {
            List<CustomFeildListBean.DataBean.ListBean> customDefinedList = feildFragment.getCustomDefinedList();
            for (int i = 0; i < customDefinedList.size(); i++) {
                if (customDefinedList.get(i).getIs_required() == 1 && TextUtils.isEmpty(customDefinedList.get(i).getValue())) {
                    ToastUtils.showMessageShort("请填写自定义字段:" + customDefinedList.get(i).getName());
                    return;
                }
            }
            params.put("definable_fields", customDefinedList);
        }
        // order_id is present only when editing, which selects an update instead of a new order in
        // the request.
        if (!TextUtils.isEmpty(order_id)) {
            params.put("order_id", order_id);
        }
        // Re-reads the wait-deal bean from the intent to send its backlog id.
        if (isWaitDealIn) {
            WaitDealBean.DataBean.ListBean waitDealBean = (WaitDealBean.DataBean.ListBean) getIntent().getSerializableExtra("waitDealBean");
            params.put("backlog_id", waitDealBean.getBacklog_id());
        }

        // salesman_id is sent only when a salesman name is shown.
        if (!TextUtils.isEmpty(citSalesman.getTextRight())) {
            params.put("salesman_id", salesman_id);
        }

        // need_invoice is always sent; invoice_money only with "1".
        if (!isInvoiceNeed) {
            params.put("need_invoice", "0");
        } else {
            params.put("need_invoice", "1");
            params.put("invoice_money", invoiceMoney);
        }
        if (!TextUtils.isEmpty(predictMoney)) {
            params.put("imprest", predictMoney);
        }

        // Logs every key and value put so far; notify_driver_ivr and notify_type are added after
        // this loop, though sendOrder logs the full map.
        Iterator<String> it = params.keySet().iterator();
        String key;
        while (it.hasNext()) {
            key = it.next();
            LogUtil.e(TAG, "key:" + key + "|value:" + params.get(key));
        }
        params.put("notify_driver_ivr", ckbNoticeDriver.isChecked() ? 1 : 0);
        // A checked notice box sends at once with notify_type 4; otherwise the dialog lets the
        // user choose, and callNotifyback completes the send.
        if (ckbNoticeType.isChecked()) {
            params.put("notify_type", 4);
            sendOrder();
        } else {
            SendOrderDialogFragment fragment = new SendOrderDialogFragment();
            fragment.setiClickNotifyCallBack(this);
            fragment.show(getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * 选择日期，年月日时分
     */
    private void selectorDateYMDHM(final View view) {
        // Three calendars: the wheel's initial selection, its lower bound and its upper bound, all
        // starting at the current time.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int curYear = startDate.get(Calendar.YEAR);
        int curMonth = startDate.get(Calendar.MONTH);
        int curDay = startDate.get(Calendar.DATE);
        int curHourOfDay = startDate.get(Calendar.HOUR_OF_DAY);
        int curMinute = startDate.get(Calendar.MINUTE);
        startDate.get(Calendar.SECOND);
        LogUtil.e(TAG, "year:" + curYear + "|month:" + curMonth + "|day:" + curDay);
        // The lower bound is fixed in code, and the initial selection is the current minute.
        startDate.set(2017, 0, 1, 0, 0);
        selectedDate.set(curYear, curMonth, curDay, curHourOfDay, curMinute);
        String begin_date_show = citStartTime.getTextRight();
        // When choosing an end time with a start already set, the range and the initial selection
        // begin at that start and reach 60 years past it, so an earlier end cannot be scrolled to.
        // If the start text fails to parse, the upper bound stays at the current time.
        if (!TextUtils.isEmpty(begin_date_show) && view == citEndTime.getRightTextView()) {
            try {
                Date date = sdfYMDHm.parse(begin_date_show);
                startDate.setTime(date);
                selectedDate.setTime(date);
                endDate.setTime(date);
                endDate.add(Calendar.YEAR, 60);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // Otherwise the range runs from the fixed lower bound to 60 years after now.
            endDate.add(Calendar.YEAR, 60);
        }
        LogUtil.e(TAG, "selectedDate:" + sdfYMDHm.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:" + sdfYMDHm.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:" + sdfYMDHm.format(endDate.getTime()));
        // The callback writes into the clicked text view after checking it against the other time
        // field of the pick leg.
        new TimePickerBuilder(AddReceiveSendTaskActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formatting and reparsing truncates to the minute, matching how the other field
                // is stored.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String selectDate = sdf.format(date);
                Date selectDateFormat = null;
                try {
                    selectDateFormat = sdf.parse(selectDate);
                    String startTime = citStartTime.getTextRight();
                    String endTime = citEndTime.getTextRight();
                    // Picking a start while an end exists: a result of 1 (start later than end)
                    // clears the end, and the new start is kept either way.
                    if (!TextUtils.isEmpty(endTime) && view == citStartTime.getRightTextView()) {
                        long compareValue = selectDateFormat.compareTo(sdfYMDHm.parse(endTime));
                        if (1 == compareValue) {//表示开始时间晚于结束时间
                            citEndTime.setTextRight("");
                            ((TextView) view).setText(selectDate);
                        } else {
                            ((TextView) view).setText(selectDate);
                        }
                    } else if (!TextUtils.isEmpty(startTime) && view == citEndTime.getRightTextView()) {
                        // Picking an end before the start (result -1) shows a toast and blanks the
                        // field; an equal time is accepted.
                        long compareValue = selectDateFormat.compareTo(sdfYMDHm.parse(startTime));
                        if (-1 == compareValue) {//表示结束时间小于开始时间
                            ToastUtils.showMessageShort("结束时间需大于开始时间!");
                            ((TextView) view).setText("");
                        } else {
                            ((TextView) view).setText(selectDate);
                        }
                    } else {
                        ((TextView) view).setText(selectDate);
                    }
                } catch (ParseException e) {
                    // A parse failure leaves the field unchanged.
                    e.printStackTrace();
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setMinuteSpacing(1)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(17)//标题文字大小
                .setCancelColor(0xff999999)
                .setSubmitColor(0xff0db592)
                .setSubCalSize(16)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xff333333)//标题文字颜色
                .setTitleBgColor(0xfff5f5f5)//标题背景颜色
                .setDividerColor(0xffcccccc)
                .setTextColorCenter(0xff555555)
                .setLineSpacingMultiplier(2.2f)//设置两横线之间的间隔倍数
                .setTextColorOut(0xff888888)
                .setBgColor(0xffffffff)
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间的label文字
                .isDialog(false)//是否显示为对话框样式
                .build().show();
    }

    /**
     * 选择日期，年月日时分
     */
    private void selectorDateYMDHM2(final View view) {
        // Send-leg copy of selectorDateYMDHM, bounded by and checked against citStartTime2 and
        // citEndTime2.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int curYear = startDate.get(Calendar.YEAR);
        int curMonth = startDate.get(Calendar.MONTH);
        int curDay = startDate.get(Calendar.DATE);
        int curHourOfDay = startDate.get(Calendar.HOUR_OF_DAY);
        int curMinute = startDate.get(Calendar.MINUTE);
        startDate.get(Calendar.SECOND);
        LogUtil.e(TAG, "year:" + curYear + "|month:" + curMonth + "|day:" + curDay);
        startDate.set(2017, 0, 1, 0, 0);
        selectedDate.set(curYear, curMonth, curDay, curHourOfDay, curMinute);
        String begin_date_show = citStartTime2.getTextRight();
        // An end-time pick with a start set begins the range and the selection at that start.
        if (!TextUtils.isEmpty(begin_date_show) && view == citEndTime2.getRightTextView()) {
            try {
                Date date = sdfYMDHm.parse(begin_date_show);
                startDate.setTime(date);
                selectedDate.setTime(date);
                endDate.setTime(date);
                endDate.add(Calendar.YEAR, 60);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            endDate.add(Calendar.YEAR, 60);
        }
        LogUtil.e(TAG, "selectedDate:" + sdfYMDHm.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:" + sdfYMDHm.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:" + sdfYMDHm.format(endDate.getTime()));
        new TimePickerBuilder(AddReceiveSendTaskActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String selectDate = sdf.format(date);
                Date selectDateFormat = null;
                try {
                    selectDateFormat = sdf.parse(selectDate);
                    String startTime = citStartTime2.getTextRight();
                    String endTime = citEndTime2.getTextRight();
                    // A later start clears the send-leg end; the new start is kept.
                    if (!TextUtils.isEmpty(endTime) && view == citStartTime2.getRightTextView()) {
                        long compareValue = selectDateFormat.compareTo(sdfYMDHm.parse(endTime));
                        if (1 == compareValue) {//表示开始时间晚于结束时间
                            citEndTime2.setTextRight("");
                            ((TextView) view).setText(selectDate);
                        } else {
                            ((TextView) view).setText(selectDate);
                        }
                    } else if (!TextUtils.isEmpty(startTime) && view == citEndTime2.getRightTextView()) {
                        // An end before the start is refused and blanked; an equal time is
                        // accepted.
                        long compareValue = selectDateFormat.compareTo(sdfYMDHm.parse(startTime));
                        if (-1 == compareValue) {//表示结束时间小于开始时间
                            ToastUtils.showMessageShort("结束时间需大于开始时间!");
                            ((TextView) view).setText("");
                        } else {
                            ((TextView) view).setText(selectDate);
                        }
                    } else {
                        ((TextView) view).setText(selectDate);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setMinuteSpacing(1)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(17)//标题文字大小
                .setCancelColor(0xff999999)
                .setSubmitColor(0xff0db592)
                .setSubCalSize(16)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xff333333)//标题文字颜色
                .setTitleBgColor(0xfff5f5f5)//标题背景颜色
                .setDividerColor(0xffcccccc)
                .setTextColorCenter(0xff555555)
                .setLineSpacingMultiplier(2.2f)//设置两横线之间的间隔倍数
                .setTextColorOut(0xff888888)
                .setBgColor(0xffffffff)
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间的label文字
                .isDialog(false)//是否显示为对话框样式
                .build().show();
    }

    /**
     * Day-only format used to compare start and end days before opening the car chooser.
     */
    private SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Format of every time field; the pickers parse existing field text with it.
     */
    private SimpleDateFormat sdfYMDHm = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Handles the send or update answer: status 200 broadcasts refresh events and closes the
     * screen, while other statuses show the server message.
     */
    @Override
    public void returnSendOrMotifyBean(SendOrderResultBean sendOrderResultBean) {
        LogUtil.e(TAG, "发单返回的结果：" + GsonUtil.GsonString(sendOrderResultBean));
        if (200 == sendOrderResultBean.getStatus_code()) {
            ToastUtils.showMessageShort(sendOrderResultBean.getMessage());
            // A cleared filter is posted twice, first as type 1 and then as type 2, using the same
            // instance with its type changed between posts.
            FliterBean fliterBean = new FliterBean();
            fliterBean.setFliterType(1);
            fliterBean.setFliterContent("");
            fliterBean.setStartTime("");
            fliterBean.setEndTime("");
            fliterBean.setEndTime("");
            EventBus.getDefault().post(fliterBean);
            fliterBean.setFliterType(2);
            EventBus.getDefault().post(fliterBean);

            TakeOrderRefreshEvent takeOrderRefreshEvent = new TakeOrderRefreshEvent();
            // Type 11 on the refresh event and an empty schedule-detail event are posted for other
            // screens to reload.
            takeOrderRefreshEvent.setType(11);
            EventBus.getDefault().post(takeOrderRefreshEvent);
            EventBus.getDefault().post(new SchedualDetailEvent());
            // Only a screen opened from a wait-deal item posts WaitDealEvent.
            if (isWaitDealIn) {
                EventBus.getDefault().post(new WaitDealEvent());
            }
            finish();
        } else {
            // A busy_time error gets the dialog so the longer message stays readable; any other
            // error shows a long toast.
            if ("busy_time".equals(sendOrderResultBean.getError_type())) {
                showSendResultNote(sendOrderResultBean.getMessage());
            } else {
                ToastUtils.showMessageLong(sendOrderResultBean.getMessage());
            }
        }
    }

    /**
     * Fills the form only for status 200 with data present; anything else just shows the server
     * message.
     */
    @Override
    public void returnOrderInfoBean(TaskOrderInfoBean taskOrderInfoBean) {
        LogUtil.e(TAG, "任务信息：" + GsonUtil.GsonString(taskOrderInfoBean));
        if (200 == taskOrderInfoBean.getStatus_code()) {
            TaskOrderInfoBean.DataBean dataBean = taskOrderInfoBean.getData();
            if (dataBean != null) {
                updateView(dataBean);
            } else {
                ToastUtils.showMessageShort(taskOrderInfoBean.getMessage());
            }
        } else {
            ToastUtils.showMessageShort(taskOrderInfoBean.getMessage());
        }
    }

    /**
     * Fills both legs, customer, payment, invoice and custom fields from a loaded order, setting
     * the same fields fliterData later reads.
     */
    private void updateView(TaskOrderInfoBean.DataBean dataBean) {
        //接站部分
        TaskOrderInfoBean.DataBean.PickOrderCarsBean pickOrderCarsBean = dataBean.getPick_order_cars();
        if (pickOrderCarsBean != null) {
            // Times are shown as returned; they need the yyyy-MM-dd HH:mm shape for the pickers
            // and the submit split to work.
            citStartTime.setTextRight(pickOrderCarsBean.getTravel_begin_at());
            citEndTime.setTextRight(pickOrderCarsBean.getTravel_end_at());
            TaskOrderInfoBean.DataBean.PickOrderCarsBean.TravelsBean travels = pickOrderCarsBean.getTravels();
            if (travels != null) {
                // Coordinates are rebuilt as lat,lng only when both parts are present; otherwise
                // the field stays unset and no coordinates are sent.
                if (!TextUtils.isEmpty(travels.getTravel_from_lat()) && !TextUtils.isEmpty(travels.getTravel_from_lng())) {
                    travel_from_lnglat1 = travels.getTravel_from_lat() + "," + travels.getTravel_from_lng();
                }
                travel_from_place1 = travels.getTravel_from_place();
                citStartLocation.setTextRight(travels.getTravel_from_place());
                List<TaskOrderInfoBean.DataBean.PickOrderCarsBean.TravelsBean.TravelPathwayBean> receiverPathways = travels.getTravel_pathway();
                // Loaded pathway points are appended to receiverPathPoints, not swapped in for it,
                // so the adapter keeps its list.
                if (receiverPathways != null && receiverPathways.size() > 0) {
                    for (int i = 0; i < receiverPathways.size(); i++) {
                        PathPointBean pathPointBean = new PathPointBean();
                        pathPointBean.setTravel_from_place(receiverPathways.get(i).getTravel_from_place());
                        pathPointBean.setTravel_from_lat(String.valueOf(receiverPathways.get(i).getTravel_from_lat()));
                        pathPointBean.setTravel_from_lng(String.valueOf(receiverPathways.get(i).getTravel_from_lng()));
                        receiverPathPoints.add(pathPointBean);
                    }
                    pathAdapter1.notifyDataSetChanged();
                }
                if (!TextUtils.isEmpty(travels.getTravel_to_lat()) && !TextUtils.isEmpty(travels.getTravel_to_lng())) {
                    travel_to_lnglat1 = travels.getTravel_to_lat() + "," + travels.getTravel_to_lng();
                }
                travel_to_place1 = travels.getTravel_to_place();
                citEndLocation.setTextRight(travels.getTravel_to_place());
            }

            // The rows are replaced only when the order has cars; otherwise the seed row from
            // initView stays.
            if (pickOrderCarsBean.getDriver_cars() != null && pickOrderCarsBean.getDriver_cars().size() > 0) {
                carBeanLists1.clear();
                carBeanLists1.add(new OrderCarsBean());
                for (int i = 0; i < pickOrderCarsBean.getDriver_cars().size(); i++) {
                    if (i != 0) {
                        carBeanLists1.add(new OrderCarsBean());
                    }
                    OrderCarsBean orderCarsBean = carBeanLists1.get(i);
                    TaskOrderInfoBean.DataBean.PickOrderCarsBean.DriverCarsBean driverCarBean = pickOrderCarsBean.getDriver_cars().get(i);
                    orderCarsBean.setDriver_id(String.valueOf(driverCarBean.getDriver_id()));
                    orderCarsBean.setDriver_name(driverCarBean.getDriver_name());
                    orderCarsBean.setDriver_mobile(driverCarBean.getDriver_mobile());
                    // Money fields are loaded so that fliterData's "0" defaults apply only to
                    // values the order lacks.
                    orderCarsBean.setForeign_money(driverCarBean.getForeign_money());
                    orderCarsBean.setCollection_money(driverCarBean.getCollection_money());
                    orderCarsBean.setMy_collection_money(driverCarBean.getMy_collection_money());
                    orderCarsBean.setCar_source(driverCarBean.getCar_source());
                    orderCarsBean.setUser_car_id(String.valueOf(driverCarBean.getUser_car_id()));
                    orderCarsBean.setCar_num(driverCarBean.getCar_number());
                    orderCarsBean.setRemark_to_driver(driverCarBean.getRemark_to_driver());
                    orderCarsBean.setBegin_at_date(driverCarBean.getBegin_at_date());
                    orderCarsBean.setEnd_at_date(driverCarBean.getEnd_at_date());

                    // A null or empty vice-driver list becomes null on the row, as in
                    // fillCarIdelBean1.
                    List<TaskOrderInfoBean.Drivers> listVice = driverCarBean.getVice_drivers();
                    if (listVice == null) {
                        orderCarsBean.setVice_drivers(null);
                    } else if (listVice.size() == 0) {
                        orderCarsBean.setVice_drivers(null);
                    } else {
                        List<OrderCarsBean.Drivers> viceDrivers = new ArrayList<>();
                        for (int j = 0; j < listVice.size(); j++) {
                            OrderCarsBean.Drivers viceDriver = new OrderCarsBean.Drivers();
                            viceDriver.setDriver_id(listVice.get(j).getDriver_id());
                            viceDriver.setDriver_name(listVice.get(j).getDriver_name());
                            viceDriver.setDriver_mobile(listVice.get(j).getDriver_mobile());
                            viceDrivers.add(viceDriver);
                        }
                        orderCarsBean.setVice_drivers(viceDrivers);
                    }
                }
                mReceSendAdapter1.notifyDataSetChanged();
            }
        }

        //送站部分
        TaskOrderInfoBean.DataBean.PickOrderCarsBean sendOrderCarsBean = dataBean.getSend_order_cars();
        // The send leg uses the same bean type as the pick leg and is filled the same way into the
        // fields ending in 2.
        if (sendOrderCarsBean != null) {
            citStartTime2.setTextRight(sendOrderCarsBean.getTravel_begin_at());
            citEndTime2.setTextRight(sendOrderCarsBean.getTravel_end_at());
            TaskOrderInfoBean.DataBean.PickOrderCarsBean.TravelsBean travels = sendOrderCarsBean.getTravels();
            if (travels != null) {
                // Send-leg start coordinates are rebuilt only when both parts are present.
                if (!TextUtils.isEmpty(travels.getTravel_from_lat()) && !TextUtils.isEmpty(travels.getTravel_from_lng())) {
                    travel_from_lnglat2 = travels.getTravel_from_lat() + "," + travels.getTravel_from_lng();
                }
                travel_from_place2 = travels.getTravel_from_place();
                citStartLocation2.setTextRight(travels.getTravel_from_place());
                List<TaskOrderInfoBean.DataBean.PickOrderCarsBean.TravelsBean.TravelPathwayBean> travel_pathway = travels.getTravel_pathway();
                // Send-leg pathway points are appended to sendPathPoints.
                if (travel_pathway != null && travel_pathway.size() > 0) {
                    for (int i = 0; i < travel_pathway.size(); i++) {
                        PathPointBean pathPointBean = new PathPointBean();
                        pathPointBean.setTravel_from_place(travel_pathway.get(i).getTravel_from_place());
                        pathPointBean.setTravel_from_lat(String.valueOf(travel_pathway.get(i).getTravel_from_lat()));
                        pathPointBean.setTravel_from_lng(String.valueOf(travel_pathway.get(i).getTravel_from_lng()));
                        sendPathPoints.add(pathPointBean);
                    }
                    pathAdapter2.notifyDataSetChanged();
                }
                if (!TextUtils.isEmpty(travels.getTravel_to_lat()) && !TextUtils.isEmpty(travels.getTravel_to_lng())) {
                    travel_to_lnglat2 = travels.getTravel_to_lat() + "," + travels.getTravel_to_lng();
                }
                travel_to_place2 = travels.getTravel_to_place();
                citEndLocation2.setTextRight(travels.getTravel_to_place());
            }

            // Send rows are replaced only when the order has cars.
            if (sendOrderCarsBean.getDriver_cars() != null && sendOrderCarsBean.getDriver_cars().size() > 0) {
                carBeanLists2.clear();
                carBeanLists2.add(new OrderCarsBean());
                for (int i = 0; i < sendOrderCarsBean.getDriver_cars().size(); i++) {
                    if (i != 0) {
                        carBeanLists2.add(new OrderCarsBean());
                    }
                    OrderCarsBean orderCarsBean = carBeanLists2.get(i);
                    TaskOrderInfoBean.DataBean.PickOrderCarsBean.DriverCarsBean driverCarBean = sendOrderCarsBean.getDriver_cars().get(i);
                    orderCarsBean.setDriver_id(String.valueOf(driverCarBean.getDriver_id()));
                    orderCarsBean.setDriver_name(driverCarBean.getDriver_name());
                    orderCarsBean.setDriver_mobile(driverCarBean.getDriver_mobile());
                    orderCarsBean.setForeign_money(driverCarBean.getForeign_money());
                    orderCarsBean.setCollection_money(driverCarBean.getCollection_money());
                    orderCarsBean.setMy_collection_money(driverCarBean.getMy_collection_money());
                    orderCarsBean.setCar_source(driverCarBean.getCar_source());
                    orderCarsBean.setUser_car_id(String.valueOf(driverCarBean.getUser_car_id()));
                    orderCarsBean.setCar_num(driverCarBean.getCar_number());

                    orderCarsBean.setRemark_to_driver(driverCarBean.getRemark_to_driver());
                    orderCarsBean.setBegin_at_date(driverCarBean.getBegin_at_date());
                    orderCarsBean.setEnd_at_date(driverCarBean.getEnd_at_date());

                    // Empty or missing vice drivers become null.
                    List<TaskOrderInfoBean.Drivers> listVice = driverCarBean.getVice_drivers();
                    if (listVice == null) {
                        orderCarsBean.setVice_drivers(null);
                    } else if (listVice.size() == 0) {
                        orderCarsBean.setVice_drivers(null);
                    } else {
                        List<OrderCarsBean.Drivers> viceDrivers = new ArrayList<>();
                        for (int j = 0; j < listVice.size(); j++) {
                            OrderCarsBean.Drivers viceDriver = new OrderCarsBean.Drivers();
                            viceDriver.setDriver_id(listVice.get(j).getDriver_id());
                            viceDriver.setDriver_name(listVice.get(j).getDriver_name());
                            viceDriver.setDriver_mobile(listVice.get(j).getDriver_mobile());
                            viceDrivers.add(viceDriver);
                        }
                        orderCarsBean.setVice_drivers(viceDrivers);
                    }
                }
                mReceSendAdapter2.notifyDataSetChanged();
            }
        }

        String deposit;
        //客户信息
        mCustomerid = String.valueOf(dataBean.getCustomer_id());
        dataBean.getCompany_id();
        cetCustomerCompany.setTextRight(dataBean.getCustomer_company());
        cetCustomerName.setTextRight(dataBean.getCustomer_name());
        cetCustomerMobile.setTextRight(dataBean.getCustomer_mobile());
        // Only the exact value "1" checks the visibility boxes.
        ckbCustomIsvisialbe.setChecked("1".equals(dataBean.getCustomer_driver_see()));
        ckbPassengerIsvisiable.setChecked("1".equals(dataBean.getTour_driver_see()));
        cetTourGuideName.setEditText(dataBean.getTour_guide_name());
        cetTourGuideMobile.setEditText(dataBean.getTour_guide_mobile());
        cetTeamNum.setEditText(dataBean.getTeam_num());

        //付款情况
        cetMoney.setEditText(dataBean.getMoney());
        // Pay type 1 checks the pay-online option and 2 pay-later; any other value leaves both
        // unchecked, and submit then asks for a pay method.
        int pay_type = dataBean.getPay_type();
        if (pay_type == 1) {
            rbPayline.setChecked(true);
        } else if (pay_type == 2) {
            rbPaylater.setChecked(true);
        }
        // Deposit, imprest, rebates and remark are written only when non-empty, so the fields keep
        // their hints otherwise.
        deposit = dataBean.getDeposit();
        if (!TextUtils.isEmpty(deposit)) {
            cetDeposit.setEditText(deposit);
        }
        String prePayMoney = dataBean.getImprest();
        if (!TextUtils.isEmpty(prePayMoney)) {
            cetImprest.setEditText(prePayMoney);
        }

        String salesManId = dataBean.getSalesman_id();
        // A salesman id of "0" is treated as no salesman, so the name, icon and salesman_id stay
        // untouched.
        if (!TextUtils.isEmpty(salesManId) && !"0".equals(salesManId)) {
            citSalesman.setIvResourceIcon(getResources().getDrawable(R.mipmap.ic_delete));
            citSalesman.setTextRight(dataBean.getSalesman_name());
            salesman_id = salesManId;
        }

        String rebate = dataBean.getRebate();//返佣
        if (!TextUtils.isEmpty(rebate)) {
            cetRebate.setEditText(rebate);
        }
        String saleRebate = dataBean.getSalseman_rebate();//业务返佣
        if (!TextUtils.isEmpty(saleRebate)) {
            cetSalesmanRebate.setEditText(saleRebate);
        }

        // Sets the invoice buttons and the amount field's visibility directly from need_invoice,
        // with only "1" meaning an invoice is needed.
        String need_invoice = dataBean.getNeed_invoice();
        if ("1".equals(need_invoice)) {
            rbInvoiceNeed.setChecked(true);
            cetInvoiceMoney.setVisibility(View.VISIBLE);
            cetInvoiceMoney.setEditText(dataBean.getInvoice_money());
        } else {
            rbInvoiceNoNeed.setChecked(true);
            cetInvoiceMoney.setVisibility(View.GONE);
        }

        String remark = dataBean.getRemark();
        if (!TextUtils.isEmpty(remark)) {
            cetRemark.setEditText(remark);
        }

        // In edit mode the custom-field fragment is never asked to load on its own, so these
        // fields come only from this list; an empty list leaves the fragment without entries.
        List<CustomFeildListBean.DataBean.ListBean> fildLists = dataBean.getDefinable_fields();
        if (fildLists != null && fildLists.size() > 0) {
            if (feildFragment != null) {
                feildFragment.init(fildLists, true);
            }
        }
    }
}
