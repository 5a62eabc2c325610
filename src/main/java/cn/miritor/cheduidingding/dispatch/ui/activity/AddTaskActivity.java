/*
 * Collects, validates and submits a dispatch task with one or more cars, a customer, settlement
 * and invoice details, an optional salesman, custom fields and an optional itinerary image. With
 * no order_id extra it creates a task; with one it edits that order. initPresenter reads the
 * intent and, in edit mode, asks the presenter for the order, whose reply reaches
 * returnOrderInfoBean and then updateView; initView wires the form, seeds carBeanLists with one
 * row and pre-fills it from whichever intent source is present. Picker screens answer through
 * EventBus subscribers that rewrite fields and carBeanLists, while text watchers in the car
 * adapter write row edits straight back into the same OrderCarsBean objects. Pressing commit runs
 * fliterData, which validates, builds the shared params map and then either sends at once or shows
 * SendOrderDialogFragment, whose callNotifyback adds notify_type before sending;
 * returnSendOrMotifyBean broadcasts refresh events and closes the screen on success.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BillUploadImageBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.FileUtil;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.CustomDialog;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.car.bean.CarIdelTimeListBean;
import cn.miritor.cheduidingding.car.ui.activity.ChooseCarSendOrderActivity;
import cn.miritor.cheduidingding.customer.bean.CustomerList;
import cn.miritor.cheduidingding.customer.bean.SalesmanBeanEvent;
import cn.miritor.cheduidingding.customer.ui.CustomerListActivity;
import cn.miritor.cheduidingding.customer.ui.SalesmanActivity;
import cn.miritor.cheduidingding.customfeild.bean.CustomFeildListBean;
import cn.miritor.cheduidingding.customfeild.ui.CustomFeildFragment;
import cn.miritor.cheduidingding.dispatch.bean.CityLatlngEvent;
import cn.miritor.cheduidingding.dispatch.bean.EventChooseCustomerBean;
import cn.miritor.cheduidingding.dispatch.bean.FliterBean;
import cn.miritor.cheduidingding.dispatch.bean.HomeSchedualBean;
import cn.miritor.cheduidingding.dispatch.bean.OrderCarsBean;
import cn.miritor.cheduidingding.dispatch.bean.SchedualDetailEvent;
import cn.miritor.cheduidingding.dispatch.bean.SendOrderResultBean;
import cn.miritor.cheduidingding.dispatch.bean.TaskOrderInfoBean;
import cn.miritor.cheduidingding.dispatch.presenter.SendOrMotifyPresenterImpl;
import cn.miritor.cheduidingding.dispatch.tools.ACache;
import cn.miritor.cheduidingding.dispatch.ui.fragment.SendOrderDialogFragment;
import cn.miritor.cheduidingding.dispatch.view.IAddTaskView;
import cn.miritor.cheduidingding.dispatch.wrapper.EditTextTextWatcherWrapper;
import cn.miritor.cheduidingding.driver.ui.CDXMDriverListActivity;
import cn.miritor.cheduidingding.takeorder.bean.ReceiverOrderListBean;
import cn.miritor.cheduidingding.takeorder.bean.TakeOrderRefreshEvent;
import cn.miritor.cheduidingding.utils.ImageUtil;
import cn.miritor.cheduidingding.voice.bean.WaitDealBean;
import cn.miritor.cheduidingding.voice.bean.WaitDealEvent;
import cn.miritor.cheduidingding.widget.GuideDialog;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plays three roles that share the fields below: the view for SendOrMotifyPresenterImpl through
 * IAddTaskView, the notify-type callback for SendOrderDialogFragment, and the single click
 * listener for the form's top-level views.
 */
public class AddTaskActivity extends BaseActivity implements SendOrderDialogFragment.IClickNotifyCallBack, IAddTaskView, View.OnClickListener {

    private static final String TAG = AddTaskActivity.class.getSimpleName();
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.iv_select_connect)
    ImageView ivSelectConnect;
    @BindView(R.id.et_custome_company)
    TextView etCustomeCompany;
    @BindView(R.id.et_custome_name1)
    TextView etCustomeName1;
    @BindView(R.id.et_custome_phone1)
    TextView etCustomePhone1;
    @BindView(R.id.et_custome_name2)
    ClearEditText etCustomeName2;
    @BindView(R.id.et_custome_phone2)
    ClearEditText etCustomePhone2;
    @BindView(R.id.et_custome_tuan_num)
    ClearEditText etCustomeTuanNum;
    /**
     * Empty or null means create mode. A non-empty value switches the titles to edit mode,
     * triggers loadOrderInfo and is sent back as order_id so the request updates that order.
     */
    private String order_id = "";
    @BindView(R.id.ckb_custom_isvisialbe)
    AppCompatCheckBox ckbCustomIsvisialbe;
    @BindView(R.id.ckb_passenger_isvisiable)
    AppCompatCheckBox ckbPassengerIsvisiable;
    /**
     * Backing list of the car adapter and the very object sent as order_cars. Pickers, text
     * watchers and fliterData all change its elements in place, and initView puts one seed row in
     * it before anything else touches it.
     */
    private List<OrderCarsBean> carBeanLists;
    /**
     * Built once by getCommonAdapter; every change to carBeanLists has to be followed by
     * notifyDataSetChanged on this adapter for the rows to redraw.
     */
    private CommonAdapter mCommonAdapter;
    /**
     * Customer id, sent as customer_id only when non-empty. It is set by the foreign-entry extras,
     * the wait-deal and tour-order pre-fills, updateView and the customer picker event.
     */
    private String mCustomerid = "";
    @BindView(R.id.tv_return_time)
    TextView tvReturnTime;
    @BindView(R.id.et_venue)
    ClearEditText etVenue;
    @BindView(R.id.et_journey)
    ClearEditText etJourney;
    @BindView(R.id.et_totalmoney)
    ClearEditText etTotalmoney;
    @BindView(R.id.rb_paylater)
    RadioButton rbPaylater;
    @BindView(R.id.rb_payline)
    RadioButton rbPayline;
    @BindView(R.id.et_deposit)
    ClearEditText etEeposit;
    @BindView(R.id.et_back_money)
    ClearEditText etBackMoney;
    @BindView(R.id.et_back_tip)
    ClearEditText etBackTip;
    /**
     * Car number and id from the intent, copied into the seed row by initView; either may be null
     * when the screen opens without a preselected car.
     */
    private String mCar_num = "";
    private String mCar_id = "";
    @BindView(R.id.ckbNoticeDriver)
    AppCompatCheckBox ckbNoticeDriver;
    @BindView(R.id.ckbNoticeType)
    AppCompatCheckBox ckbNoticeType;
    /**
     * Day passed in from a schedule view; when non-empty it wins over the tour-order and wait-deal
     * pre-fills in initView and fills both form times.
     */
    private String mDate = "";
    @BindView(R.id.tv_carcountinfo)
    TextView tvCarcountinfo;
    /**
     * Car requirement text, shown above the list only by fillTourOrderInfo and hidden when empty.
     */
    private String car_count_info = "";
    /**
     * Used together by the car adapter: sdf parses a row's "yyyy-MM-dd HH:mm" window and sdf2
     * rewrites it with year, month and day units before the year part is cut off for display.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    private SendOrMotifyPresenterImpl sendOrMotifyPresenter;
    /**
     * Rebuilt by every fliterData run and kept as a field because callNotifyback, invoked later
     * from the dialog, adds notify_type to this same map before sending.
     */
    private HashMap<String, Object> params;
    /**
     * Last car selection. gotoChooseCar passes it to the chooser as "selected" and builds it there
     * on the first visit when car_info or mCarsList allow it.
     */
    private CarIdelTimeListBean mCarIdelTimeListBean;
    @BindView(R.id.et_invoice_money)
    ClearEditText etInvoiceMoney;
    @BindView(R.id.rb_invoice_need)
    RadioButton rbInvoiceNeed;
    @BindView(R.id.rb_invoice_no_need)
    RadioButton rbInvoiceNoNeed;
    @BindView(R.id.rg_invoice)
    RadioGroup rgInvoice;
    @BindView(R.id.ll_con_salesman)
    LinearLayout llConSalesman;
    @BindView(R.id.iv_salesman_clear)
    ImageView ivSalesmanClear;
    /**
     * Request code for the image picker; onActivityResult reacts only to this code.
     */
    private static final int REQUESTCODE = 156;
    @BindView(R.id.ll_con_invoice)
    LinearLayout llConInvoice;
    /**
     * Venue text and its "lat,lng" coordinate string. The intent extras, updateView and the
     * location event set them together, and fliterData splits the string on its comma.
     */
    private String travel_from_place = "";
    private String travel_from_lnglat = "";
    @BindView(R.id.et_rebate)
    ClearEditText etRebate;
    @BindView(R.id.et_salesman_rebate)
    ClearEditText etSalesmanRebate;
    @BindView(R.id.ivAddIMGJourney)
    ImageView ivAddIMGJourney;
    @BindView(R.id.ivIMGJourney)
    ImageView ivIMGJourney;
    @BindView(R.id.rlConIMG)
    RelativeLayout rlConIMG;
    @BindView(R.id.ivDel)
    ImageView ivDel;
    /**
     * Present when the task is created from a received tour order; triggers fillTourOrderInfo and
     * adds tour_order_id to the request.
     */
    private ReceiverOrderListBean.DataBean.ListBean tour_order_info;
    /**
     * When true, updateView locks the customer company field in edit mode as fillTourOrderInfo
     * does.
     */
    private boolean isReceiverIn;
    /**
     * Picker selection; cleared before each pick and replaced by the picker result before the
     * upload runs.
     */
    private List<LocalMedia> mMediaList = new ArrayList<>();
    /**
     * URL of the uploaded itinerary image. It is sent as travel_content_image only when it starts
     * with "http", and it is reset to empty when the image is deleted.
     */
    private String journeyUrl = "";
    /**
     * Cars of the loaded order in edit mode; gotoChooseCar turns them into the preselection when
     * no selection exists yet.
     */
    private List<TaskOrderInfoBean.DataBean.OrderCarsBean> mCarsList;
    @BindView(R.id.iv_select_pos)
    ImageView ivSelectPos;
    @BindView(R.id.tv_choose_salesman)
    TextView tvChooseSalesman;
    /**
     * Sent only while the salesman label shows text; the clear button empties both the label and
     * this id.
     */
    private String salesman_id;
    /**
     * Set when opened from the to-do list; triggers fillWaitDealInfo, adds backlog_id and posts
     * WaitDealEvent after a successful send.
     */
    private boolean isWaitDealIn;
    /**
     * Venue text at the moment travel_from_lnglat was last set. fliterData sends coordinates only
     * while the venue field still equals it, so hand-editing the venue drops the coordinates.
     * Because every path that sets travel_from_lnglat sets this too, it is non-null whenever the
     * coordinate string is non-empty.
     */
    private String travel_from_place_back;
    /**
     * Custom-field fragment found by id in initPresenter. In create mode it is asked to load field
     * definitions, in edit mode updateView hands it the saved values, and fliterData reads its
     * list back for validation and sending.
     */
    private CustomFeildFragment feildFragment;

    /**
     * Back arrow closes the screen without sending anything.
     */
    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cdms_add_motify_task;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * sdfYMD reads only the leading date and SimpleDateFormat.parse ignores trailing text, so a
     * "yyyy-MM-dd HH:mm" value parsed with it yields midnight of that day; the day comparisons in
     * fliterData, gotoChooseCar and the pickers rely on this whatever format the time fields hold.
     */
    SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdfYMDHm = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Reads every intent extra this screen uses and decides the mode. It writes to bound views
     * such as etCustomeCompany, so ButterKnife binding has to be in place before it runs.
     */
    @Override
    public void initPresenter() {
        Intent intent = getIntent();
        order_id = intent.getStringExtra("order_id");

        mCar_num = intent.getStringExtra("car_num");
        mCar_id = intent.getStringExtra("car_id");
        mDate = intent.getStringExtra("date");
        isReceiverIn = intent.getBooleanExtra("is_receiver", false);
        tour_order_info = (ReceiverOrderListBean.DataBean.ListBean) intent.getSerializableExtra("tour_order_info");
        car_count_info = intent.getStringExtra("car_count_info");
        // Opened from outside with a known customer: id, company, contact name and phone are
        // filled directly, so the customer picker is not needed.
        if (intent.getBooleanExtra("isForeignIn", false)) {
            mCustomerid = String.valueOf(intent.getStringExtra("customer_id"));
            etCustomeCompany.setText(intent.getStringExtra("custom_company"));
            etCustomeName1.setText(intent.getStringExtra("custom_name"));
            etCustomePhone1.setText(intent.getStringExtra("custom_mobile"));
        }
        isWaitDealIn = intent.getBooleanExtra("isWaitDealIn", false);
        // The presenter reports back through the IAddTaskView methods returnOrderInfoBean and
        // returnSendOrMotifyBean.
        sendOrMotifyPresenter = new SendOrMotifyPresenterImpl(this);
        feildFragment = (CustomFeildFragment) getSupportFragmentManager().findFragmentById(R.id.feild_fragment);
        // Edit mode: the order details arrive later through returnOrderInfoBean, which fills the
        // form. Create mode lets the custom-field fragment load its own definitions instead.
        if (!TextUtils.isEmpty(order_id)) {
            getTv_title().setText("修改任务");
            btnCommit.setText("修　改");
            //请求网络，填充内容
            HashMap<String, String> params = new HashMap<>();
            params.put("order_id", order_id);
            sendOrMotifyPresenter.loadOrderInfo(params);
        } else {
            getTv_title().setText("新增任务");
            btnCommit.setText("发　布");
            feildFragment.requestNet("2");
        }
    }

    /**
     * Shows the four-page guide dialog unless ACache already holds a non-empty value under key, so
     * once a value is recorded for the key the guide is skipped.
     */
    private void showGuide(String key) {
        if (!TextUtils.isEmpty(ACache.get(this).getAsString(key))) {
            return;
        }
        ArrayList<Integer> imgList = new ArrayList<>();
        imgList.add(R.drawable.add_task_1);
        imgList.add(R.drawable.add_task_2);
        imgList.add(R.drawable.add_task_3);
        imgList.add(R.drawable.add_task_4);

        GuideDialog.instanceGuideDialog(imgList, key).show(getSupportFragmentManager(), MainActivity_CDXM.class.getSimpleName());
    }

    /**
     * Registers for EventBus results (paired with unregister in onDestroy), wires listeners,
     * builds the car list with one seed row and applies at most one of three pre-fills. The car
     * selection, venue and remark extras are applied afterwards and can overwrite what a pre-fill
     * set.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        isShowMSGCount(false);
        tvChooseTime.setOnClickListener(this);
        tvReturnTime.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        ivSelectConnect.setOnClickListener(this);
        llConSalesman.setOnClickListener(this);
        etCustomeCompany.setOnClickListener(this);
        etCustomeName1.setOnClickListener(this);
        etCustomePhone1.setOnClickListener(this);
        ivSalesmanClear.setOnClickListener(this);
        ivSelectPos.setOnClickListener(this);
        ivAddIMGJourney.setOnClickListener(this);
        ivIMGJourney.setOnClickListener(this);
        ivDel.setOnClickListener(this);

        // The invoice amount block is visible only while the need-invoice option is checked;
        // fliterData requires the amount only in that state.
        rgInvoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.rb_invoice_need) {
                    llConInvoice.setVisibility(View.VISIBLE);
                } else {
                    llConInvoice.setVisibility(View.GONE);
                }
            }
        });
        // The seed row is added even with a null car number and id, so the adapter has a first row
        // that updateView reuses at index 0.
        carBeanLists = new ArrayList<>();
        OrderCarsBean carsBean = new OrderCarsBean();
        carsBean.setCar_num(mCar_num);
        carsBean.setUser_car_id(mCar_id);
        carBeanLists.add(carsBean);
        mCommonAdapter = getCommonAdapter(carBeanLists);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Nested scrolling is turned off so the list does not scroll on its own, and it does not
        // take focus in touch mode.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTask.setNestedScrollingEnabled(false);
        rvTask.setFocusableInTouchMode(false);
        rvTask.setLayoutManager(manager);
        rvTask.setAdapter(mCommonAdapter);

        // Pre-fill order: a schedule day wins, then a tour order, then a to-do item; only one
        // branch runs.
        if (!TextUtils.isEmpty(mDate)) {
            OrderCarsBean carBean = carBeanLists.get(0);
            carBean.setBegin_at_date(mDate);
            carBean.setEnd_at_date(mDate);
            // Copies the scheduled car's driver into the seed row. car_source 1 and 2 are copied;
            // 0 and any other value leave the bean's default, and that value decides which money
            // fields the row shows and which fliterData fills with "0".
            HomeSchedualBean.DataBean.ListBean.CarInfoBean car_info = (HomeSchedualBean.DataBean.ListBean.CarInfoBean) getIntent().getSerializableExtra("car_info");
            if (car_info != null) {
                carBean.setDriver_id(String.valueOf(car_info.getDriver_id()));
                carBean.setDriver_name(car_info.getDriver_name());
                carBean.setDriver_mobile(car_info.getDriver_mobile());
                int car_source = car_info.getCar_source();
                switch (car_source) {
                    case 0: {

                    }
                    break;
                    case 1: {
                        carBean.setCar_source(1);
                    }
                    break;
                    case 2: {
                        carBean.setCar_source(2);
                    }
                    break;
                    default: {

                    }
                }
            }
            tvChooseTime.setText(mDate);
            tvReturnTime.setText(mDate);
            // The seed row was changed in place, so the adapter has to be told to rebind it.
            mCommonAdapter.notifyDataSetChanged();
        } else if (tour_order_info != null) {
            fillTourOrderInfo();
        } else if (isWaitDealIn) {
            fillWaitDealInfo();
        }

        // A car selection passed in replaces the whole list through fillCarIdelBean, including the
        // seed row built above.
        CarIdelTimeListBean carIdelTimeListBean = (CarIdelTimeListBean) getIntent().getSerializableExtra("carideltimelistbean");
        if (carIdelTimeListBean != null) {
            fillCarIdelBean(carIdelTimeListBean);
        }

        // Coordinates are taken only when both latitude and longitude extras are present, joined
        // as "lat,lng"; travel_from_place_back is set even when they are missing, with no effect
        // until coordinates exist.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("travel_from_place"))) {
            travel_from_place = getIntent().getStringExtra("travel_from_place");
            travel_from_place_back = travel_from_place;
            if (!TextUtils.isEmpty(getIntent().getStringExtra("travel_from_lat")) &&
                    !TextUtils.isEmpty(getIntent().getStringExtra("travel_from_lng"))) {
                travel_from_lnglat = getIntent().getStringExtra("travel_from_lat") + "," +
                        getIntent().getStringExtra("travel_from_lng");
            }
            if (!TextUtils.isEmpty(travel_from_place)) {
                etVenue.setText(travel_from_place);
            }
        }

        // A per-car remark from the intent goes into the task-wide remark field.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("car_remark"))) {
            etBackTip.setText(getIntent().getStringExtra("car_remark"));
        }

    }

    /**
     * Pre-fills from the to-do item extra, which has to be present whenever isWaitDealIn is true.
     * The item's start time goes into both form times, so the user starts with a zero-length span.
     */
    private void fillWaitDealInfo() {

        WaitDealBean.DataBean.ListBean listBean = (WaitDealBean.DataBean.ListBean) getIntent().getSerializableExtra("waitDealBean");
        String travel_begin_at = listBean.getTravel_begin_at();
        if (!TextUtils.isEmpty(travel_begin_at)) {
            tvChooseTime.setText(travel_begin_at);
            tvReturnTime.setText(travel_begin_at);

        }

        String travel_content = listBean.getTravel_content();
        if (!TextUtils.isEmpty(travel_content)) {
            etJourney.setText(travel_content);
        }

        // A customer id of "0" or empty means no linked customer: only the company text is copied
        // and mCustomerid keeps its previous value.
        String customer_id = listBean.getCustomer_id();
        if (!TextUtils.isEmpty(customer_id) && !"0".equals(customer_id)) {
            mCustomerid = String.valueOf(customer_id);
            etCustomeCompany.setText(listBean.getCustomer());
            etCustomeName1.setText(listBean.getCustomer_name());
            etCustomePhone1.setText(listBean.getCustomer_mobile());
        } else {
            if (!TextUtils.isEmpty(listBean.getCustomer())) {
                etCustomeCompany.setText(listBean.getCustomer());
            }
        }


        String money = listBean.getMoney();
        if (!TextUtils.isEmpty(money)) {
            etTotalmoney.setText(money);
        }


        // Set without an emptiness check, so a null remark leaves the field empty.
        etBackTip.setText(listBean.getRemark());
    }

    /**
     * Pre-fills from the received tour order, then locks the company field and hides the customer
     * picker icon so the customer stays the one from the tour order.
     */
    private void fillTourOrderInfo() {
        String begin_at_time = tour_order_info.getTravel_begin_at();
        mCustomerid = String.valueOf(tour_order_info.getCustomer_id());
        if (!TextUtils.isEmpty(car_count_info)) {
            tvCarcountinfo.setVisibility(View.VISIBLE);
            tvCarcountinfo.setText("车辆要求:" + car_count_info);
        } else {
            tvCarcountinfo.setVisibility(View.GONE);
        }

        tvChooseTime.setText(tour_order_info.getBegin_at());
        tvReturnTime.setText(tour_order_info.getEnd_at());
        // Placeholder venue; fliterData uses the same text for an empty venue and sends no
        // coordinates with it.
        etVenue.setText("等候导游通知");
        etJourney.setText(tour_order_info.getTravel_content());
        etCustomeCompany.setText(tour_order_info.getCompany());
        etCustomeName1.setText(tour_order_info.getName());
        etCustomePhone1.setText(tour_order_info.getMobile());
        etCustomeName2.setText(tour_order_info.getContact_name());
        etCustomePhone2.setText(tour_order_info.getContact_mobile());
        etCustomeTuanNum.setText(tour_order_info.getTeam_num());
        etTotalmoney.setText(tour_order_info.getMoney());
        // Disabling the view also stops its click listener from opening the customer list.
        etCustomeCompany.setEnabled(false);
        etCustomeCompany.setBackgroundResource(R.drawable.bg_white);
        ivSelectConnect.setVisibility(View.INVISIBLE);


    }


    /**
     * Must unregister to match the register in initView, or the bus keeps delivering events to
     * this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Handles clicks for all top-level views; the car rows install their own listeners inside the
     * adapter.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit: {
                fliterData();
            }
            break;
            case R.id.ivDel: {
                // Hiding the preview and clearing journeyUrl together keep fliterData from sending
                // a deleted image.
                if (rlConIMG.getVisibility() == View.VISIBLE) {
                    journeyUrl = "";
                    rlConIMG.setVisibility(View.INVISIBLE);
                }
            }
            break;
            case R.id.ivIMGJourney: {
                ImageUtil.showIMAGE(this, journeyUrl);
            }
            break;
            case R.id.ivAddIMGJourney: {
                startSelectPic(1);
            }
            break;
            // Clears both the label and the id, since fliterData decides on salesman_id from the
            // label text.
            case R.id.iv_salesman_clear: {
                ivSalesmanClear.setVisibility(View.INVISIBLE);
                tvChooseSalesman.setText("");
                salesman_id = "";
            }
            break;
            // Opens the salesman list in pick mode; the choice comes back as a SalesmanBeanEvent.
            case R.id.ll_con_salesman: {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_choose", true);
                startActivity(SalesmanActivity.class, bundle);
            }
            break;
            // Tapping any customer field or the select icon opens the customer list; the choice
            // returns as a CustomerList.DataBean.ListChar event.
            case R.id.et_custome_company:
            case R.id.et_custome_name1:
            case R.id.et_custome_phone1:
            case R.id.iv_select_connect: {
                Intent intent = new Intent(this, CustomerListActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
            break;

            // The picker mode follows the text already shown: a value containing both "-" and a
            // space came with a time (an edit or schedule pre-fill), so the date-and-time picker
            // opens; otherwise, including when empty, only a date is picked.
            case R.id.tv_choose_time: {
                String startText = tvChooseTime.getText().toString().trim();

                if (TextUtils.isEmpty(startText)) {
                    selectorDateYMD(tvChooseTime);
                } else {
                    if (startText.contains("-") && startText.contains(" ")) {
                        selectorDateYMDHM(tvChooseTime);
                    } else {
                        selectorDateYMD(tvChooseTime);
                    }
                }
            }
            break;
            // The end field needs a start value first and takes its picker mode from the start
            // text, so both fields stay in the same format.
            case R.id.tv_return_time: {
                String startText = tvChooseTime.getText().toString().trim();
                if (TextUtils.isEmpty(startText)) {
                    ToastUtils.showMessageShort("请先选择用车时间");
                    return;
                }
                if (TextUtils.isEmpty(startText)) {
                    selectorDateYMD(tvReturnTime);
                } else {
                    if (startText.contains("-") && startText.contains(" ")) {
                        selectorDateYMDHM(tvReturnTime);
                    } else {
                        selectorDateYMD(tvReturnTime);
                    }
                }
            }
            break;
            // The location screen answers with a CityLatlngEvent, which also supplies the
            // coordinates.
            case R.id.iv_select_pos: {
                Bundle bundle = new Bundle();
                bundle.putString("title", "集合地点");
                startActivity(InputTipCityActivity.class, bundle);
            }
            break;
        }
    }

    /**
     * Called by SendOrderDialogFragment, which fliterData shows only after assigning params; adds
     * the chosen notification type and sends.
     */
    @Override
    public void callNotifyback(int notifyType) {
        params.put("notify_type", notifyType);
        sendOrder();
    }

    /**
     * Validates the form in a fixed order, toasting the first problem and returning without
     * sending, then builds params and chooses how to send. Empty money fields of each car are
     * rewritten to "0" during the car loop, so those rows keep the zeros even if a later check
     * stops the submission.
     */
    private void fliterData() {
        LogUtil.e(TAG, "carBeanLists1:" + GsonUtil.GsonString(carBeanLists));

        // Both form times are required before any car is checked.
        String start_time = tvChooseTime.getText().toString().trim();
        if (TextUtils.isEmpty(start_time)) {
            ToastUtils.showMessageShort("请先选择用车时间");
            return;
        }
        String end_time = tvReturnTime.getText().toString().trim();
        if (TextUtils.isEmpty(end_time)) {
            ToastUtils.showMessageShort("请先选择预计结束时间");
            return;
        }
        String venue = etVenue.getText().toString().trim();
        // An empty venue becomes the placeholder text, so travel_from_place is never sent empty.
        if (TextUtils.isEmpty(venue)) {
            venue = "等候导游通知";
        }
        String journey = etJourney.getText().toString().trim();

        // Each car row needs a car number, both times and a main driver name and phone; the toast
        // numbers rows from 1, so index 0 is reported as the first row.
        for (int i = 0; i < this.carBeanLists.size(); i++) {
            OrderCarsBean orderCarsBean = this.carBeanLists.get(i);
            String car_num = orderCarsBean.getCar_num();
            if (TextUtils.isEmpty(car_num)) {
                ToastUtils.showMessageShort("请选择第" + (i + 1) + "条出行车辆");
                return;
            }

            String car_start_time = orderCarsBean.getBegin_at_time();
            if (TextUtils.isEmpty(car_start_time)) {
                ToastUtils.showMessageShort("请选择车辆" + car_num + " 的开始时间");
                return;
            }
            String car_end_time = orderCarsBean.getEnd_at_time();
            if (TextUtils.isEmpty(car_end_time)) {
                ToastUtils.showMessageShort("请选择车辆" + car_num + " 的结束时间");
                return;
            }

            // Money fields depend on the car source: source 2 rows carry foreign and collection
            // money, every other row carries own-collection money; each one left empty is sent as
            // "0".
            int car_source = orderCarsBean.getCar_source();
            if (car_source == 2) {
                //外调
                String foreign_money = orderCarsBean.getForeign_money();
                if (TextUtils.isEmpty(foreign_money)) {
                    //如果是空，就赋0
                    orderCarsBean.setForeign_money("0");
                }
                String collection_money = orderCarsBean.getCollection_money();
                if (TextUtils.isEmpty(collection_money)) {
                    //如果是空，就赋0
                    orderCarsBean.setCollection_money("0");
                }
            } else {
                String my_collection_money = orderCarsBean.getMy_collection_money();
                if (TextUtils.isEmpty(my_collection_money)) {
                    orderCarsBean.setMy_collection_money("0");
                }


            }
            String driver_name = orderCarsBean.getDriver_name();
            if (TextUtils.isEmpty(driver_name)) {
                ToastUtils.showMessageShort("请输入车辆" + car_num + "的司机姓名");
                return;
            }

            String driver_mobile = orderCarsBean.getDriver_mobile();
            if (TextUtils.isEmpty(driver_mobile)) {
                ToastUtils.showMessageShort("请输入车辆" + car_num + "的司机联系方式");
                return;
            }

        }


        LogUtil.e(TAG, "carBeanLists2:" + GsonUtil.GsonString(carBeanLists));
        String customer_id = mCustomerid;
        // Customer company, contact name and contact phone are required, checked in that order.
        String custom_company = etCustomeCompany.getText().toString();
        String custom_name1 = etCustomeName1.getText().toString();
        String custom_phone1 = etCustomePhone1.getText().toString();
        if (TextUtils.isEmpty(custom_company)) {
            ToastUtils.showMessageShort("单位名称不能为空");
            return;
        }
        //客户信息
        if (TextUtils.isEmpty(custom_name1)) {
            ToastUtils.showMessageShort("客户信息-联系人姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(custom_phone1)) {
            ToastUtils.showMessageShort("客户信息-联系方式不能为空");
            return;
        } else {
            // A contact phone passes only with exactly 11 characters starting with "1"; a
            // 10-character value, or one starting with "0", is rejected.
            if (custom_phone1.length() != 11 || !custom_phone1.startsWith("1")) {
                ToastUtils.showMessageShort("客户信息-联系方式格式不正确");
                return;
            }
        }


        String custom_name2 = etCustomeName2.getText().toString();
        String custom_phone2 = etCustomePhone2.getText().toString();
        String teanNum = etCustomeTuanNum.getText().toString();


        String totalMoney = etTotalmoney.getText().toString().trim();
        // The passenger phone is optional, but when filled in it must meet the same 11-character
        // rule.
        if (!TextUtils.isEmpty(custom_phone2)) {
            if (custom_phone2.length() != 11 || !custom_phone2.startsWith("1")) {
                ToastUtils.showMessageShort("乘客联系方式格式不正确");
                return;
            }
        }
        // Pay type is sent as 2 for pay-later and 1 for already-paid; the starting 0 cannot reach
        // the request because one of the two has to be checked to get past the check above.
        boolean isPayLater = rbPaylater.isChecked();//到账期
        boolean isPayLine = rbPayline.isChecked();
        if (!isPayLater && !isPayLine) {
            ToastUtils.showMessageShort("请选择支付方式");
            return;
        }
        //1:'已到账'，2:‘到账期’
        int pay_type = 0;
        if (isPayLater) {
            pay_type = 2;
        } else if (isPayLine) {
            pay_type = 1;
        }

        boolean need_invoice = rbInvoiceNeed.isChecked();
        String invoice_money = etInvoiceMoney.getText().toString().trim();
        // With an invoice needed the amount is required, and the toast shows the field's hint text
        // as the message.
        if (need_invoice) {
            if (TextUtils.isEmpty(invoice_money)) {
                ToastUtils.showMessageShort(etInvoiceMoney.getHint().toString());
                return;
            }
        }

        // These optional amounts and the remark are added to params only when non-empty.
        String deposit_money = etEeposit.getText().toString().trim();//订金
        String back_money = etBackMoney.getText().toString().trim();//回款金额
        String rebate = etRebate.getText().toString().trim();//返佣比例
        String salesman_rebate = etSalesmanRebate.getText().toString().trim();//业务员返佣比例
        String tip = etBackTip.getText().toString().trim();
        String urder_id = order_id;

        params = new HashMap<>();
        params.put("travel_begin_at", start_time);//用车日期
        params.put("travel_end_at", end_time);//预计结束时间
        params.put("travel_content", journey);//出行行程
        // Coordinates are added only for a real venue, only when the stored string contains a
        // comma, and only while the venue text is unchanged since they were set; a stored
        // "lat,lng" splits into travel_from_lat and travel_from_lng.
        if ("等候导游通知".equals(venue)) {
            params.put("travel_from_place", venue);
        } else {
            params.put("travel_from_place", venue);
            if (!TextUtils.isEmpty(travel_from_lnglat) && travel_from_lnglat.contains(",")) {
                //集合地点未被手动修改时才传经纬度
                if (travel_from_place_back.equals(etVenue.getText().toString().trim())) {
                    String[] split = travel_from_lnglat.split(",");
                    params.put("travel_from_lat", split[0]);
                    params.put("travel_from_lng", split[1]);
                }

            }
        }

        // A URL not starting with "http" is left out, so an image that never uploaded is not sent.
        if (!TextUtils.isEmpty(journeyUrl) && journeyUrl.startsWith("http")) {
            params.put("travel_content_image", journeyUrl);
        }

        params.put("money", totalMoney);//总金额

        if (!TextUtils.isEmpty(deposit_money)) {
            params.put("deposit", deposit_money);//订金
        }

        if (!TextUtils.isEmpty(back_money)) {
            params.put("imprest", back_money);//回款金额
        }

        if (!TextUtils.isEmpty(tip)) {
            params.put("remark", tip);//备注
        }
        params.put("pay_type", String.valueOf(pay_type));
        // Any non-empty customer id is sent, including one set by the pickers or pre-fills.
        if (!TextUtils.isEmpty(customer_id)) {
            params.put("customer_id", customer_id);//客户ID
        }
        if (!need_invoice) {
            params.put("need_invoice", "0");
        } else {
            params.put("need_invoice", "1");
            params.put("invoice_money", invoice_money);
        }

        // salesman_id is added based on the visible label, which the clear button and the salesman
        // event keep in step with the id.
        if (!TextUtils.isEmpty(tvChooseSalesman.getText().toString().trim())) {
            params.put("salesman_id", salesman_id);
        }


        params.put("customer_name", custom_name1);//联系人姓名
        params.put("customer_company", custom_company);
        params.put("customer_mobile", custom_phone1);//联系方式

        // Visibility options go out as "1" or "0" strings.
        params.put("customer_driver_see", ckbCustomIsvisialbe.isChecked() ? "1" : "0");//司机是否可见
        params.put("tour_driver_see", ckbPassengerIsvisiable.isChecked() ? "1" : "0");//司机是否可见乘客信息

        params.put("team_num", teanNum);//团队人数
        params.put("tour_guide_name", custom_name2);//导游姓名
        params.put("tour_guide_mobile", custom_phone2);//导游联系方式
        // The live carBeanLists object goes into the map, so the rows sent are the same beans the
        // adapter shows.
        params.put("order_cars", carBeanLists);
        if (!TextUtils.isEmpty(rebate)) {
            params.put("rebate", rebate);//返佣比例
        }

        if (!TextUtils.isEmpty(salesman_rebate)) {
            params.put("salesman_rebate", salesman_rebate);//业务员返佣比例
        }

        // Links the new task to the tour order it came from.
        if (tour_order_info != null) {
            params.put("tour_order_id", String.valueOf(tour_order_info.getTour_order_id()));//接单任务id
        }

        // Present only in edit mode, so the request updates that order.
        if (!TextUtils.isEmpty(urder_id)) {
            params.put("order_id", urder_id);
        }

        // Custom fields are the last check: any field with is_required == 1 and an empty value
        // stops submission even though params has already been built; otherwise the list is sent
        // as definable_fields.
        if (feildFragment != null) {
            if (feildFragment.getCustomDefinedList() != null && feildFragment.getCustomDefinedList().size() > 0) {
                List<CustomFeildListBean.DataBean.ListBean> customDefinedList = feildFragment.getCustomDefinedList();

                for (int i = 0; i < customDefinedList.size(); i++) {
                    if (customDefinedList.get(i).getIs_required() == 1 && TextUtils.isEmpty(customDefinedList.get(i).getValue())) {
                        ToastUtils.showMessageShort("请填写自定义字段:" + customDefinedList.get(i).getName());
                        return;

                    }
                }
                params.put("definable_fields", customDefinedList);//自定义字段
            }
        }

        // The to-do item is read again from the intent to attach its backlog id.
        if (isWaitDealIn) {
            //如果是代办列表跳进来的
            WaitDealBean.DataBean.ListBean waitDealBean = (WaitDealBean.DataBean.ListBean) getIntent().getSerializableExtra("waitDealBean");
            params.put("backlog_id", waitDealBean.getBacklog_id());
        }

        // Logs each key and value of the request before the notification fields are added.
        for (String key : params.keySet()) {
            LogUtil.e(TAG, "key:" + key + "|value:" + params.get(key));
        }


        // Voice notice to the driver: 1 when the box is checked, else 0.
        int notify_driver_ivr;//notify_driver_ivr 是否语音通知司机 0-否，1-是
        notify_driver_ivr = ckbNoticeDriver.isChecked() ? 1 : 0;
        params.put("notify_driver_ivr", notify_driver_ivr);
        // Sending is direct when the notice-type box is checked or when the start day is before
        // today; otherwise the dialog asks for a notify type and sends through callNotifyback.
        if (ckbNoticeType.isChecked()) {
            //直接发单
            params.put("notify_type", 4);
            sendOrder();
        } else {
            try {
                // Both sides are cut to midnight through sdfYMD, and Date.compareTo returns -1, 0
                // or 1, so -1 means the start day is strictly before today; a start later today
                // gives 0 and opens the dialog. A parse failure only prints the stack trace, so
                // nothing is sent.
                Date parse = sdfYMD.parse(start_time);
                String format = sdfYMD.format(new Date());
                int i = parse.compareTo(sdfYMD.parse(format));

                if (i == -1) {
                    params.put("notify_type", "4");
                    //直接发单
                    sendOrder();
                } else {
                    SendOrderDialogFragment fragment = new SendOrderDialogFragment();
                    fragment.setiClickNotifyCallBack(this);
                    fragment.show(getSupportFragmentManager(), "dialog");
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Logs params as JSON and hands the map to the presenter; the reply comes back through
     * returnSendOrMotifyBean.
     */
    private void sendOrder() {
        LogUtil.e(TAG, GsonUtil.GsonString(params));
        sendOrMotifyPresenter.sendOrMotifyRequest(params);
    }


    /**
     * On status 200, shows the message and posts refresh events for the schedule (FliterBean with
     * type 1, then the same object with type 2), the take-order list (type 11), schedule detail
     * and, when opened from the to-do list, the to-do list, then closes.
     */
    @Override
    public void returnSendOrMotifyBean(SendOrderResultBean data) {
        LogUtil.e(TAG, "debug:" + GsonUtil.GsonString(data.getDebug()));
        if (data.getStatus_code() == 200) {
            ToastUtils.showMessageShort(data.getMessage());
            FliterBean fliterBean = new FliterBean();
            fliterBean.setFliterType(1);
            fliterBean.setFliterContent("");
            fliterBean.setStartTime("");
            fliterBean.setEndTime("");
            fliterBean.setEndTime("");
            //刷新排班
            EventBus.getDefault().post(fliterBean);
            fliterBean.setFliterType(2);
            EventBus.getDefault().post(fliterBean);
            //刷新接单
            TakeOrderRefreshEvent takeOrderRefreshEvent = new TakeOrderRefreshEvent();
            takeOrderRefreshEvent.setType(11);
            EventBus.getDefault().post(takeOrderRefreshEvent);
            EventBus.getDefault().post(new SchedualDetailEvent());
            if (isWaitDealIn) {
                EventBus.getDefault().post(new WaitDealEvent());
            }
            finish();
        } else {
            // A busy_time error shows the message in the result dialog, which stays until
            // confirmed; any other failure is a long toast, and in both cases the form stays open
            // for another try.
            if ("busy_time".equals(data.getError_type())) {
                showSendResultNote(data.getMessage());
            } else {
                //表示发单失败
                ToastUtils.showMessageLong(data.getMessage());
            }
        }
    }

    /**
     * Only status 200 with a non-null data body fills the form; every other case toasts the
     * message and leaves the form unfilled under the edit title.
     */
    @Override
    public void returnOrderInfoBean(TaskOrderInfoBean data) {
        LogUtil.e(TAG, GsonUtil.GsonString(data));
        if (data.getStatus_code() == 200) {
            TaskOrderInfoBean.DataBean data1 = data.getData();
            if (data1 != null) {
                updateView(data1);
            } else {
                ToastUtils.showMessageShort(data.getMessage());
            }
        } else {
            ToastUtils.showMessageShort(data.getMessage());
        }
    }

    /**
     * 填充修改的内容
     *
     * @param dataBean
     */
    private void updateView(TaskOrderInfoBean.DataBean dataBean) {
        // Fills every section from the loaded order and keeps its car list in mCarsList for the
        // chooser. Row 0 reuses the existing first bean and each later server car gets a new bean
        // inserted at its index, so carBeanLists must already hold its seed row from initView.
        String travel_from_place = dataBean.getTravel_from_place();
        travel_from_place_back = travel_from_place;
        //表单部分
        tvChooseTime.setText(dataBean.getTravel_begin_at());
        tvReturnTime.setText(dataBean.getTravel_end_at());
        etVenue.setText(travel_from_place);
        // Coordinates are rebuilt as "lat,lng" only when the latitude is present;
        // travel_from_place_back was set just above, so they are resent while the venue is
        // untouched.
        if (TextUtils.isEmpty(dataBean.getTravel_from_lat())) {
            travel_from_lnglat = "";
        } else {
            travel_from_lnglat = dataBean.getTravel_from_lat() + "," + dataBean.getTravel_from_lng();
        }

        etJourney.setText(dataBean.getTravel_content());

        // A saved image URL shows the preview and stays in journeyUrl, so it is resent unchanged
        // unless deleted or replaced.
        if (!TextUtils.isEmpty(dataBean.getTravel_content_image())) {
            journeyUrl = dataBean.getTravel_content_image();
            rlConIMG.setVisibility(View.VISIBLE);
            ImageUtil.showImgCenterCrop(ivIMGJourney, journeyUrl);
        } else {
            rlConIMG.setVisibility(View.INVISIBLE);
            journeyUrl = "";
        }


        //车辆信息
        List<TaskOrderInfoBean.DataBean.OrderCarsBean> order_cars = dataBean.getOrder_cars();
        mCarsList = order_cars;

        // Unlike fillCarIdelBean, start_time and end_time are not set here, so loaded rows show no
        // availability window and their hour pickers skip the window check until cars are chosen
        // again.
        for (int i = 0; i < order_cars.size(); i++) {
            if (i != 0) {
                carBeanLists.add(i, new OrderCarsBean());
            }
            TaskOrderInfoBean.DataBean.OrderCarsBean orderCarsBean = order_cars.get(i);
            OrderCarsBean carBean = carBeanLists.get(i);

            carBean.setBegin_at_date(orderCarsBean.getBegin_at_date());
            carBean.setEnd_at_date(orderCarsBean.getEnd_at_date());
            carBean.setBegin_at_time(orderCarsBean.getBegin_at_time());
            carBean.setEnd_at_time(orderCarsBean.getEnd_at_time());


            //副驾
            List<TaskOrderInfoBean.DataBean.OrderCarsBean.Drivers> vice_drivers = orderCarsBean.getVice_drivers();
            // A null or empty co-driver list is stored as null, which the adapter treats as no
            // co-drivers and hides the nested list.
            if (vice_drivers == null) {
                carBean.setVice_drivers(null);
            } else {
                if (vice_drivers.size() == 0) {
                    carBean.setVice_drivers(null);

                } else {
                    List<OrderCarsBean.Drivers> driversList = new ArrayList<>();
                    for (int j = 0; j < vice_drivers.size(); j++) {
                        OrderCarsBean.Drivers drivers = new OrderCarsBean.Drivers();
                        drivers.setDriver_id(vice_drivers.get(j).getDriver_id());
                        drivers.setDriver_name(vice_drivers.get(j).getDriver_name());
                        drivers.setDriver_mobile(vice_drivers.get(j).getDriver_mobile());
                        driversList.add(drivers);
                    }
                    carBean.setVice_drivers(driversList);
                }
            }


            carBean.setDriver_name(orderCarsBean.getDriver_name());
            carBean.setDriver_mobile(orderCarsBean.getDriver_mobile());
            // Driver and car ids become strings through String.valueOf to fit the string fields of
            // OrderCarsBean.
            carBean.setDriver_id(String.valueOf(orderCarsBean.getDriver_id()));
            carBean.setCar_num(orderCarsBean.getCar_number());
            carBean.setRemark_to_driver(orderCarsBean.getRemark_to_driver());
            carBean.setUser_car_id(String.valueOf(orderCarsBean.getUser_car_id()));
            carBean.setCar_source(orderCarsBean.getCar_source());
            carBean.setForeign_money(orderCarsBean.getForeign_money());
            carBean.setCollection_money(orderCarsBean.getCollection_money());

            carBean.setMy_collection_money(orderCarsBean.getMy_collection_money());
        }
        LogUtil.e(TAG, "修改填充的内容：" + GsonUtil.GsonString(carBeanLists));
        mCommonAdapter.notifyDataSetChanged();


        //客户信息
        mCustomerid = String.valueOf(dataBean.getCustomer_id());
        etCustomeCompany.setText(dataBean.getCustomer_company());
        etCustomeName1.setText(dataBean.getCustomer_name());
        etCustomePhone1.setText(dataBean.getCustomer_mobile());

        // Only "1" checks each visibility option; any other value, including null, leaves it
        // unchecked.
        ckbCustomIsvisialbe.setChecked("1".equals(dataBean.getCustomer_driver_see()));
        ckbPassengerIsvisiable.setChecked("1".equals(dataBean.getTour_driver_see()));
        // Orders from a received tour keep their customer fixed here too.
        if (isReceiverIn) {
            etCustomeCompany.setEnabled(false);
            etCustomeCompany.setBackgroundResource(R.drawable.bg_white);
            ivSelectConnect.setVisibility(View.INVISIBLE);
        }


        etCustomeName2.setText(dataBean.getTour_guide_name());
        etCustomePhone2.setText(dataBean.getTour_guide_mobile());
        etCustomeTuanNum.setText(dataBean.getTeam_num());
        //结算信息
        //总金额
        etTotalmoney.setText(dataBean.getMoney());

        // Pay type 1 checks already-paid and 2 pay-later; any other value leaves both unchecked,
        // and fliterData then refuses to send until one is picked.
        int pay_type = dataBean.getPay_type();//(1已到账,2到账期)
        if (pay_type == 1) {
            rbPayline.setChecked(true);
        } else if (pay_type == 2) {
            rbPaylater.setChecked(true);
        }
        String deposit = dataBean.getDeposit();
        if (!TextUtils.isEmpty(deposit)) {
            etEeposit.setText(deposit);
        }
        String imprest = dataBean.getImprest();
        if (!TextUtils.isEmpty(imprest)) {
            etBackMoney.setText(imprest);
        }

        // A salesman id of "0" or empty means none, leaving the label empty and the clear icon
        // hidden.
        String salesman_id = dataBean.getSalesman_id();
        if (!TextUtils.isEmpty(salesman_id) && !"0".equals(salesman_id)) {
            ivSalesmanClear.setVisibility(View.VISIBLE);
            tvChooseSalesman.setText(dataBean.getSalesman_name());
            this.salesman_id = salesman_id;
        }


        String rebate = dataBean.getRebate();

        if (!TextUtils.isEmpty(rebate)) {
            etRebate.setText(rebate);
        }
        String salseman_rebate = dataBean.getSalseman_rebate();
        if (!TextUtils.isEmpty(salseman_rebate)) {
            etSalesmanRebate.setText(salseman_rebate);
        }

        // Only "1" counts as needing an invoice; every other value, including null, selects
        // no-invoice and hides the amount block.
        String need_invoice = dataBean.getNeed_invoice();

        if ("1".equals(need_invoice)) {
            rbInvoiceNeed.setChecked(true);
            llConInvoice.setVisibility(View.VISIBLE);
            etInvoiceMoney.setText(dataBean.getInvoice_money());
        } else {
            rbInvoiceNoNeed.setChecked(true);
            llConInvoice.setVisibility(View.GONE);
        }


        String remark = dataBean.getRemark();
        if (!TextUtils.isEmpty(remark)) {
            etBackTip.setText(remark);
        }


        // Saved custom fields go to the fragment only when there is at least one; the true flag is
        // passed to its init with the values.
        List<CustomFeildListBean.DataBean.ListBean> definable_fields = dataBean.getDefinable_fields();

        if (definable_fields != null && definable_fields.size() > 0 && feildFragment != null) {
            feildFragment.init(definable_fields, true);
        }

    }

    /**
     * 已选车辆列表
     *
     * @param carBeanLists
     * @return
     */
    private CommonAdapter getCommonAdapter(List<OrderCarsBean> carBeanLists) {
        // Returns the single car-row adapter, creating it on the first call; the list argument
        // matters only then. Each bind reads the row's bean, shows its fields and attaches
        // listeners and watchers that write straight back to that bean.
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<OrderCarsBean>(this, R.layout.item_task_car_driver, carBeanLists) {
                @Override
                protected void convert(ViewHolder holder, final OrderCarsBean orderCarsBean, final int position) {
                    // Marks the holder non-recyclable, so its views, with the watchers attached
                    // below, are not put back into the shared pool for other rows.
                    holder.setIsRecyclable(false);
                    final ImageView btnRemoveDay = holder.getView(R.id.btn_removeday);
                    final Button btnAddDay = holder.getView(R.id.btn_addday);
                    final View viewLine = holder.getView(R.id.view_line);
                    final View llAddSub = holder.getView(R.id.ll_add_sub);
                    // The chosen car number is shown as the row title; an unchosen row shows it
                    // empty.
                    holder.setText(R.id.tv_gocar_will, orderCarsBean.getCar_num());

                    //添加车辆判断是否有副驾
                    RecyclerView rvDrivers = holder.getView(R.id.rv_drivers);
                    // The co-driver list appears only when the bean has at least one co-driver;
                    // its adapter gets the row position and that bean's list.
                    rvDrivers.setLayoutManager(new LinearLayoutManager(AddTaskActivity.this));
                    List<OrderCarsBean.Drivers> vice_drivers = orderCarsBean.getVice_drivers();
                    if (vice_drivers != null && vice_drivers.size() > 0) {
                        rvDrivers.setVisibility(View.VISIBLE);
                        rvDrivers.setAdapter(getDriversAdapter(position, vice_drivers));
                    } else {
                        rvDrivers.setVisibility(View.GONE);
                    }


                    // Values are written into the views before the watchers below are attached.
                    holder.setText(R.id.et_driver_tip, orderCarsBean.getRemark_to_driver());
                    holder.setText(R.id.tv_start_time, orderCarsBean.getBegin_at_date());
                    holder.setText(R.id.tv_end_time, orderCarsBean.getEnd_at_date());
                    holder.setText(R.id.tv_start_time_hhmm, orderCarsBean.getBegin_at_time());
                    holder.setText(R.id.tv_end_time_hhmm, orderCarsBean.getEnd_at_time());
                    int car_source = orderCarsBean.getCar_source();

                    //外调费用
                    EditText etSourceMoney = holder.getView(R.id.et_source_money);
                    etSourceMoney.setText(orderCarsBean.getForeign_money());
                    //收款
                    EditText etPaymentMoney = holder.getView(R.id.et_payment_money);
                    etPaymentMoney.setText(orderCarsBean.getCollection_money());
                    //自有收款
                    ClearEditText etReceipts = holder.getView(R.id.et_receipts);
                    etReceipts.setText(orderCarsBean.getMy_collection_money());

                    // Visible blocks by source: 1 shows the return and own-receipt blocks; 2 shows
                    // the source icon, outside-car fee and collection blocks; any other value
                    // hides all but the own-receipt block, which keeps its layout default.
                    if (car_source == 1) {
                        holder.setVisible(R.id.iv_source, false);
                        holder.setVisible(R.id.ll_con_source, false);
                        holder.setVisible(R.id.ll_payment, false);
                        holder.setVisible(R.id.ll_con_back, true);
                        holder.setVisible(R.id.ll_con_receipts, true);
                    } else if (car_source == 2) {
                        holder.setImageResource(R.id.iv_source, R.drawable.car_other);
                        holder.setVisible(R.id.iv_source, true);
                        holder.setVisible(R.id.ll_con_source, true);
                        holder.setVisible(R.id.ll_payment, true);
                        holder.setVisible(R.id.ll_con_back, false);
                        holder.setVisible(R.id.ll_con_receipts, false);
                    } else {
                        holder.setVisible(R.id.iv_source, false);
                        holder.setVisible(R.id.ll_con_source, false);
                        holder.setVisible(R.id.ll_payment, false);
                        holder.setVisible(R.id.ll_con_back, false);
                    }

                    // start_time and end_time are the availability window set by fillCarIdelBean.
                    // Each is reformatted through sdf2, the first five characters (the four-digit
                    // year and its unit) are dropped and then one leading zero, so a month written
                    // 0M shows as M; a parse failure or a missing window hides the label.
                    String start_time = orderCarsBean.getStart_time();
                    String end_time = orderCarsBean.getEnd_time();
                    if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)) {
                        try {
                            String newBegin = sdf2.format(sdf.parse(start_time));
                            LogUtil.e(TAG, "format newBegin:" + newBegin);
                            String newEnd = sdf2.format(sdf.parse(end_time));
                            LogUtil.e(TAG, "format newEnd:" + newEnd);

                            String bMD = newBegin.substring(5, newBegin.length());
                            String eMD = newEnd.substring(5, newEnd.length());

                            if (bMD.startsWith("0")) {
                                bMD = bMD.substring(1);
                            }
                            if (eMD.startsWith("0")) {
                                eMD = eMD.substring(1);
                            }
                            holder.setText(R.id.tv_time_duan, bMD + "—" + eMD);
                            holder.setVisible(R.id.ll_con_time, true);

                        } catch (ParseException e) {
                            e.printStackTrace();
                            holder.setVisible(R.id.ll_con_time, false);
                            LogUtil.e(TAG, "异常了从");
                        }
                    } else {
                        holder.setVisible(R.id.ll_con_time, false);
                    }

                    // Buttons by row: a single row shows add but no remove, the last of several
                    // shows both, and every other row shows remove and a divider but no add, so
                    // cars are always added from the bottom.
                    if (carBeanLists.size() == 1) {
                        btnRemoveDay.setVisibility(View.GONE);
                        llAddSub.setVisibility(View.VISIBLE);
                        viewLine.setVisibility(View.GONE);
                    } else {
                        if ((carBeanLists.size() - 1) == position) {
                            btnRemoveDay.setVisibility(View.VISIBLE);
                            llAddSub.setVisibility(View.VISIBLE);
                            viewLine.setVisibility(View.GONE);
                        } else {
                            btnRemoveDay.setVisibility(View.VISIBLE);
                            llAddSub.setVisibility(View.GONE);
                            viewLine.setVisibility(View.VISIBLE);

                        }
                    }


                    holder.setOnClickListener(R.id.btn_removeday, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.e(TAG, "del_before:" + GsonUtil.GsonString(carBeanLists));
                            // position is the index captured at bind time; notifyDataSetChanged
                            // rebinds the rows, which refreshes the captured indexes after a
                            // removal.
                            carBeanLists.remove(position);
                            notifyDataSetChanged();
                            LogUtil.e(TAG, "del_after:" + GsonUtil.GsonString(carBeanLists));
                        }
                    });

                    // Adding a car, tapping the car and tapping either date all open the chooser,
                    // whose answer replaces the whole list through fillCarIdelBean.
                    holder.setOnClickListener(R.id.btn_addday, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoChooseCar(position);
                        }
                    });

                    holder.setOnClickListener(R.id.rl_goingcar, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoChooseCar(position);
                        }
                    });

                    // Main-driver and co-driver picks both open the driver list with this row's
                    // index and the isMainDriver flag; the answer arrives as
                    // EventChooseCustomerBean and is applied to carBeanLists at that index.
                    ImageView ivSelectConnect = holder.getView(R.id.iv_select_connect);
                    ivSelectConnect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(AddTaskActivity.this, CDXMDriverListActivity.class);
                            intent.putExtra("position", position);
                            intent.putExtra("fromwhere", "addtask");
                            intent.putExtra("isMainDriver", true);
                            startActivity(intent);
                        }
                    });


                    holder.setOnClickListener(R.id.btn_add_back_driver, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(AddTaskActivity.this, CDXMDriverListActivity.class);
                            intent.putExtra("position", position);
                            intent.putExtra("fromwhere", "addtask");
                            intent.putExtra("isMainDriver", false);
                            startActivity(intent);
                        }
                    });

                    final TextView startYMD = holder.getView(R.id.tv_start_time);
                    holder.setOnClickListener(R.id.tv_start_time, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoChooseCar(position);
                        }
                    });

                    final TextView endYMD = holder.getView(R.id.tv_end_time);
                    holder.setOnClickListener(R.id.tv_end_time, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoChooseCar(position);
                        }
                    });

                    final TextView startHHMM = holder.getView(R.id.tv_start_time_hhmm);
                    holder.setOnClickListener(R.id.tv_start_time_hhmm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // With an availability window the picked time is checked against it in
                            // selectorDateHHMM; without one, both form times must exist first and
                            // selectorDateHHMM2 takes the time unchecked. The number 1 selects the
                            // start time.
                            String start_time = orderCarsBean.getStart_time();
                            String end_time = orderCarsBean.getEnd_time();
                            if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)) {
                                selectorDateHHMM(position, 1, startHHMM);
                            } else {
                                String startText = tvChooseTime.getText().toString().trim();
                                if (TextUtils.isEmpty(startText)) {
                                    ToastUtils.showMessageShort("请选择用车时间");
                                    return;
                                }
                                String endText = tvReturnTime.getText().toString().trim();
                                if (TextUtils.isEmpty(endText)) {
                                    ToastUtils.showMessageShort("请选择预计结束时间");
                                    return;
                                }
                                selectorDateHHMM2(position, 1, startHHMM);

                            }


                        }
                    });

                    final TextView endHHMM = holder.getView(R.id.tv_end_time_hhmm);
                    holder.setOnClickListener(R.id.tv_end_time_hhmm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String start_time = orderCarsBean.getStart_time();
                            String end_time = orderCarsBean.getEnd_time();
                            if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)) {
                                selectorDateHHMM(position, 2, endHHMM);
                            } else {
                                String startText = tvChooseTime.getText().toString().trim();
                                if (TextUtils.isEmpty(startText)) {
                                    ToastUtils.showMessageShort("请选择用车时间");
                                    return;
                                }
                                String endText = tvReturnTime.getText().toString().trim();
                                if (TextUtils.isEmpty(endText)) {
                                    ToastUtils.showMessageShort("请选择预计结束时间");
                                    return;
                                }
                                // Same choice for the end time, selected with 2.
                                selectorDateHHMM2(position, 2, startHHMM);
                            }


                        }
                    });


                    // Each watcher copies the edited text into the bound bean, which is how
                    // fliterData sees typed driver names, phones, remarks and amounts without
                    // reading the views.
                    EditText etSourceMoney1 = holder.getView(R.id.et_source_money);
                    EditText etCarDriver = holder.getView(R.id.et_car_driver);
                    EditText etDriverPhone = holder.getView(R.id.et_driver_phone);
                    etCarDriver.setText(orderCarsBean.getDriver_name());
                    etDriverPhone.setText(orderCarsBean.getDriver_mobile());
                    etSourceMoney1.addTextChangedListener(new EditTextTextWatcherWrapper() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            orderCarsBean.setForeign_money(s.toString());
                        }
                    });
                    etCarDriver.addTextChangedListener(new EditTextTextWatcherWrapper() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            orderCarsBean.setDriver_name(s.toString());
                        }
                    });

                    etDriverPhone.addTextChangedListener(new EditTextTextWatcherWrapper() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            orderCarsBean.setDriver_mobile(s.toString());
                        }
                    });
                    ClearEditText etDriverTip = holder.getView(R.id.et_driver_tip);
                    etDriverTip.addTextChangedListener(new EditTextTextWatcherWrapper() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            orderCarsBean.setRemark_to_driver(s.toString());
                        }
                    });
                    //外调费用
                    etSourceMoney.addTextChangedListener(new EditTextTextWatcherWrapper() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            orderCarsBean.setForeign_money(s.toString());
                        }
                    });
                    //收款
                    etPaymentMoney.addTextChangedListener(new EditTextTextWatcherWrapper() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            orderCarsBean.setCollection_money(s.toString());
                        }
                    });
                    //自有收款
                    etReceipts.addTextChangedListener(new EditTextTextWatcherWrapper() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            orderCarsBean.setMy_collection_money(s.toString());
                        }
                    });

                }
            };
        }
        return this.mCommonAdapter;
    }

    /**
     * Builds the nested co-driver list for one car. The delete icon removes the entry from the
     * list passed in, read from that car's bean, and the watchers write typed names and phones
     * back to their Drivers entry.
     */
    private CommonAdapter getDriversAdapter(final int carPosition, final List<OrderCarsBean.Drivers> driversList) {
        return new CommonAdapter<OrderCarsBean.Drivers>(this, R.layout.item_drivers, driversList) {
            @Override
            protected void convert(ViewHolder holder, final OrderCarsBean.Drivers t, final int position) {
                ImageView ivSelectConnect = holder.getView(R.id.iv_select_connect);
                ivSelectConnect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        driversList.remove(position);
                        notifyDataSetChanged();
                    }
                });
                EditText etCarDriver = holder.getView(R.id.et_car_driver);
                EditText etDriverPhone = holder.getView(R.id.et_driver_phone);
                String driver_name = t.getDriver_name();
                String driver_mobile = t.getDriver_mobile();
                // Null or empty names and phones are shown as empty text.
                etCarDriver.setText(TextUtils.isEmpty(driver_name) ? "" : driver_name);
                etDriverPhone.setText(TextUtils.isEmpty(driver_mobile) ? "" : driver_mobile);
                etCarDriver.addTextChangedListener(new EditTextTextWatcherWrapper() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        t.setDriver_name(s.toString());
                    }
                });
                etDriverPhone.addTextChangedListener(new EditTextTextWatcherWrapper() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        t.setDriver_mobile(s.toString());
                    }
                });
            }
        };
    }

    /**
     * Opens the car chooser after checking that both form times exist and that the start day is
     * not after the end day. The check goes through sdfYMD, so on the same day compareDate returns
     * -1 and the chooser opens even if the start hour is later; a parse failure also lets it open.
     */
    private void gotoChooseCar(final int position) {
        String start_time = tvChooseTime.getText().toString().trim();
        if (TextUtils.isEmpty(start_time)) {
            ToastUtils.showMessageShort("请选择用车时间");
            return;
        }
        String end_time = tvReturnTime.getText().toString().trim();
        if (TextUtils.isEmpty(end_time)) {
            ToastUtils.showMessageShort("请选择预计结束时间");
            return;
        }
        try {
            Date date = sdfYMD.parse(start_time);
            Date date1 = sdfYMD.parse(end_time);

            int i = compareDate(date, date1);
            if (i == 2) {
                ToastUtils.showMessageShort("用车时间不能晚于结束时间");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(AddTaskActivity.this, ChooseCarSendOrderActivity.class);
        intent.putExtra("start_time", start_time);
        intent.putExtra("end_time", end_time);
        intent.putExtra("order_id", order_id);
        // Preselection: a non-empty existing selection is reused; otherwise in create mode the
        // car_info extra becomes a one-car selection dated from this row, and in edit mode the
        // loaded cars become the selection. Either result is stored in mCarIdelTimeListBean for
        // later visits.
        if (mCarIdelTimeListBean != null && mCarIdelTimeListBean.getData() != null && mCarIdelTimeListBean.getData().size() > 0) {
            intent.putExtra("selected", mCarIdelTimeListBean);
        } else {
            if (TextUtils.isEmpty(order_id)) {
                HomeSchedualBean.DataBean.ListBean.CarInfoBean car_info = (HomeSchedualBean.DataBean.ListBean.CarInfoBean) getIntent().getSerializableExtra("car_info");
                if (car_info != null) {
                    List<CarIdelTimeListBean.DataBean> carIdelList = new ArrayList<CarIdelTimeListBean.DataBean>();
                    CarIdelTimeListBean.DataBean dataBean = new CarIdelTimeListBean.DataBean();
                    dataBean.setUser_car_id(String.valueOf(car_info.getCar_id()));
                    dataBean.setCar_number(car_info.getCar_number());

                    // The one-car preselection takes its dates from the row that was tapped, not
                    // from the form times.
                    OrderCarsBean orderCarsBean = carBeanLists.get(position);

                    dataBean.setBegin_at_date(orderCarsBean.getBegin_at_date());
                    dataBean.setEnd_at_date(orderCarsBean.getEnd_at_date());

                    dataBean.setDriver_id(String.valueOf(car_info.getDriver_id()));
                    dataBean.setDriver_name(car_info.getDriver_name());
                    dataBean.setDriver_mobile(car_info.getDriver_mobile());
                    carIdelList.add(dataBean);
                    mCarIdelTimeListBean = new CarIdelTimeListBean();
                    mCarIdelTimeListBean.setData(carIdelList);
                    intent.putExtra("selected", mCarIdelTimeListBean);
                }


            } else {
                // Each loaded car is converted field by field, with ids passed through
                // String.valueOf.
                if (mCarsList != null && mCarsList.size() > 0) {
                    List<CarIdelTimeListBean.DataBean> carIdelList = new ArrayList<CarIdelTimeListBean.DataBean>();
                    for (TaskOrderInfoBean.DataBean.OrderCarsBean orderCarsBean : mCarsList) {
                        CarIdelTimeListBean.DataBean dataBean = new CarIdelTimeListBean.DataBean();
                        dataBean.setUser_car_id(String.valueOf(orderCarsBean.getUser_car_id()));
                        dataBean.setCar_number(orderCarsBean.getCar_number());
                        dataBean.setBegin_at_date(orderCarsBean.getBegin_at_date());
                        dataBean.setEnd_at_date(orderCarsBean.getEnd_at_date());
                        dataBean.setDriver_id(String.valueOf(orderCarsBean.getDriver_id()));
                        dataBean.setDriver_name(orderCarsBean.getDriver_name());
                        dataBean.setDriver_mobile(orderCarsBean.getDriver_mobile());
                        carIdelList.add(dataBean);
                    }
                    mCarIdelTimeListBean = new CarIdelTimeListBean();
                    mCarIdelTimeListBean.setData(carIdelList);
                    intent.putExtra("selected", mCarIdelTimeListBean);
                }
            }


        }
        startActivity(intent);

    }

    /**
     * 比较两个时间
     *
     * @param DATE1      开始时间
     * @param endDate 结束时间
     * @return 1 开始时间早于结束时间
     * 2 开始时间晚于结束时间
     * -1 两者相等
     */
    private int compareDate(Date DATE1, Date endDate) {
        // Works on millisecond values: a start one hour before the end gives diff -3600000 and
        // returns 1, a start one hour after gives 2; gotoChooseCar acts only on 2.
        long diff = DATE1.getTime() - endDate.getTime();
        if (diff < 0) {
            return 1;
        } else if (diff > 0) {
            return 2;
        } else {
            return -1;
        }
    }

    /**
     * 选择集合地点后回传
     *
     * @param cityLatlngCallBack
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CityLatlngEvent cityLatlngCallBack) {
        // Location result. The venue text is the place joined with its name, with no separator;
        // storing the same text in travel_from_place_back marks the coordinates as valid until the
        // user edits the venue.
        LogUtil.e(TAG, "cityLatlngEvent:" + GsonUtil.GsonString(cityLatlngCallBack));
        travel_from_place = cityLatlngCallBack.getTravel_from_place() + cityLatlngCallBack.getTravel_from_place_name();
        travel_from_place_back = travel_from_place;
        travel_from_lnglat = cityLatlngCallBack.getTravel_from_lnglat();
        if (!TextUtils.isEmpty(travel_from_place)) {
            etVenue.setText(travel_from_place);
        }
    }

    /**
     * 选择车辆后回传
     *
     * @param carIdelTimeListBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CarIdelTimeListBean carIdelTimeListBean) {
        // Car chooser result; replaces every row through fillCarIdelBean.
        LogUtil.e(TAG, "carIdelTimeListBean:" + GsonUtil.GsonString(carIdelTimeListBean));
        fillCarIdelBean(carIdelTimeListBean);

    }

    /**
     * 选择业务员后回传
     *
     * @param salesmanBeanEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SalesmanBeanEvent salesmanBeanEvent) {
        // Salesman picker result; shows the name, stores the id and reveals the clear icon.
        LogUtil.e(TAG, "salesmanBeanEvent:" + GsonUtil.GsonString(salesmanBeanEvent));
        if (salesmanBeanEvent != null) {
            tvChooseSalesman.setText(salesmanBeanEvent.getSalesname());
            salesman_id = salesmanBeanEvent.getSalesman_id();
            ivSalesmanClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds carBeanLists from a chooser selection and remembers the selection for the next
     * chooser visit. Every row is replaced, so remarks and amounts typed earlier are gone, and an
     * empty selection leaves one blank row.
     */
    private void fillCarIdelBean(CarIdelTimeListBean carIdelTimeListBean) {
        mCarIdelTimeListBean = carIdelTimeListBean;
        if (carIdelTimeListBean != null) {
            List<CarIdelTimeListBean.DataBean> data = carIdelTimeListBean.getData();
            carBeanLists.clear();
            carBeanLists.add(new OrderCarsBean());
            for (int i = 0; i < data.size(); i++) {
                if (i != 0) {
                    carBeanLists.add(new OrderCarsBean());
                }
                OrderCarsBean orderCarsBean = carBeanLists.get(i);
                CarIdelTimeListBean.DataBean dataBean = data.get(i);

                orderCarsBean.setDriver_id(String.valueOf(dataBean.getDriver_id()));
                orderCarsBean.setDriver_name(dataBean.getDriver_name());
                orderCarsBean.setDriver_mobile(dataBean.getDriver_mobile());

                // Co-drivers are copied into new OrderCarsBean.Drivers objects; a null or empty
                // list becomes null so the row hides its co-driver list.
                List<CarIdelTimeListBean.Drivers> vice_drivers = dataBean.getVice_drivers();
                if (vice_drivers == null) {
                    orderCarsBean.setVice_drivers(null);
                } else {
                    if (vice_drivers.size() == 0) {
                        orderCarsBean.setVice_drivers(null);

                    } else {
                        List<OrderCarsBean.Drivers> driversList = new ArrayList<>();
                        for (int j = 0; j < vice_drivers.size(); j++) {
                            OrderCarsBean.Drivers drivers = new OrderCarsBean.Drivers();
                            drivers.setDriver_id(vice_drivers.get(j).getDriver_id());
                            drivers.setDriver_name(vice_drivers.get(j).getDriver_name());
                            drivers.setDriver_mobile(vice_drivers.get(j).getDriver_mobile());
                            driversList.add(drivers);
                        }
                        orderCarsBean.setVice_drivers(driversList);
                    }
                }

                orderCarsBean.setCar_num(dataBean.getCar_number());
                orderCarsBean.setUser_car_id(String.valueOf(dataBean.getUser_car_id()));
                orderCarsBean.setCar_source(dataBean.getCar_source());

                String begin_at_date = dataBean.getBegin_at_date();
                String begin_at_time = dataBean.getBegin_at_time();
                String end_at_date = dataBean.getEnd_at_date();
                String end_at_time = dataBean.getEnd_at_time();
                orderCarsBean.setBegin_at_date(begin_at_date);
                orderCarsBean.setBegin_at_time(begin_at_time);
                orderCarsBean.setEnd_at_date(end_at_date);
                orderCarsBean.setEnd_at_time(end_at_time);

                // The window is the date and time joined by a space: a begin date D with begin
                // time 08:00 gives "D 08:00", which the adapter label and selectorDateHHMM use as
                // the row's allowed range.
                orderCarsBean.setStart_time(begin_at_date + " " + begin_at_time);
                orderCarsBean.setEnd_time(end_at_date + " " + end_at_time);
                orderCarsBean.setBegin_at_time_backup(begin_at_time);
                orderCarsBean.setEnd_at_time_backup(end_at_time);
            }
            LogUtil.e(TAG, "内容是：" + GsonUtil.GsonString(carBeanLists));
            mCommonAdapter.notifyDataSetChanged();
            // A non-empty message from the chooser is shown in the result dialog after the rows
            // are redrawn.
            String message = carIdelTimeListBean.getMessage();
            if (!TextUtils.isEmpty(message)) {
                showSendResultNote(message);

            }
        }
    }

    /**
     * 选择客户后回传
     *
     * @param listChar
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CustomerList.DataBean.ListChar listChar) {
        // Customer picker result; fills company, contact name, phone and id, or toasts a failure
        // when the item carries no customer object.
        LogUtil.e(TAG, "onMessageEvent:" + GsonUtil.GsonString(listChar));
        if (listChar != null) {
            CustomerList.DataBean.ListChar.ObjBean objBean = listChar.getObjBean();
            if (objBean != null) {
                etCustomeCompany.setText(objBean.getCompany());
                etCustomeName1.setText(objBean.getCustomer_name());
                etCustomePhone1.setText(objBean.getCustomer_mobile());
                mCustomerid = String.valueOf(objBean.getCustomer_id());
            } else {
                ToastUtils.showMessageShort("选择失败");
            }

        }
    }

    /**
     * 选择司机后回传，并赋值
     *
     * @param eventChooseCustomerBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventChooseCustomerBean eventChooseCustomerBean) {
        // Driver picker result; position -1 marks a failed pick.
        LogUtil.e(TAG, "eventListCharBean:" + GsonUtil.GsonString(eventChooseCustomerBean));
        if (eventChooseCustomerBean != null) {
            int position = eventChooseCustomerBean.getPosition();
            if (position == -1) {
                ToastUtils.showMessageShort("选择失败");

            } else {
                //主驾
                boolean isMainDriver = eventChooseCustomerBean.isMainDriver();
                // A main driver overwrites the row's driver, while a co-driver is appended to the
                // row's list, which is created and stored on first use.
                if (isMainDriver) {
                    OrderCarsBean carsBean2 = carBeanLists.get(position);
                    carsBean2.setDriver_id(eventChooseCustomerBean.getDriver_id());
                    carsBean2.setDriver_name(eventChooseCustomerBean.getDriver_name());
                    carsBean2.setDriver_mobile(eventChooseCustomerBean.getDriver_mobile());
                } else {
                    OrderCarsBean.Drivers drivers = new OrderCarsBean.Drivers();
                    drivers.setDriver_id(eventChooseCustomerBean.getDriver_id());
                    drivers.setDriver_name(eventChooseCustomerBean.getDriver_name());
                    drivers.setDriver_mobile(eventChooseCustomerBean.getDriver_mobile());
                    OrderCarsBean carsBean3 = carBeanLists.get(position);
                    List<OrderCarsBean.Drivers> vice_drivers = carsBean3.getVice_drivers();
                    if (vice_drivers == null) {
                        vice_drivers = new ArrayList<>();
                        carBeanLists.get(position).setVice_drivers(vice_drivers);
                    }
                    vice_drivers.add(drivers);
                }
                LogUtil.e(TAG, GsonUtil.GsonString(carBeanLists));
                mCommonAdapter.notifyDataSetChanged();
                LogUtil.e(TAG, GsonUtil.GsonString(carBeanLists));

            }

        }
    }


    /**
     * 任务发布结果
     *
     * @param message
     */
    private void showSendResultNote(String message) {
        // Result dialog shared by busy_time send errors and chooser messages; it closes when its
        // confirm text is tapped.
        View view = View.inflate(this, R.layout.popview_sendtasknote, null);
        final CustomDialog customDialog = new CustomDialog(this, view, Gravity.CENTER);
        TextView tvMessage = view.findViewById(R.id.tv_error_msg);
        tvMessage.setText(message);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismissDialog();
            }
        });
        customDialog.show();

    }

    /**
     * Date-only picker for the start or end field. It opens at today; the range runs from a lower
     * bound fixed in code to 60 years ahead, except that for the end field it starts at the start
     * date, so an earlier end cannot be picked.
     */
    private void selectorDateYMD(final View view) {
        //时间选择器
        TimePickerBuilder type = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String chooseDate = format.format(date);

                // Choosing a start day later than the current end day clears the end field; when
                // the end is empty, or the end field itself is being set, the date is simply
                // written.
                try {
                    Date date1 = format.parse(chooseDate);

                    //如果另一个tv有文字则先清空
                    String endText = tvReturnTime.getText().toString().trim();
                    if (TextUtils.isEmpty(endText)) {

                        ((TextView) view).setText(chooseDate);
                        return;
                    }

                    if (view.getId() == R.id.tv_choose_time) {
                        int i = date1.compareTo(sdfYMD.parse(endText));
                        if (i == 1) {
                            //用车时间选择了晚于预计结束时间，则要清除预计结束时间
                            tvReturnTime.setText("");
                            ((TextView) view).setText(chooseDate);
                        } else {
                            ((TextView) view).setText(chooseDate);
                        }
                    } else {
                        ((TextView) view).setText(chooseDate);
                    }


                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        //控制时间显示年月日时分秒
        boolean[] type_z = {true, true, true, false, false, false};
        // The six flags pick the visible columns in year, month, day, hour, minute, second order,
        // matching the labels set below; here only the date columns show.
        type.setType(type_z);

        type.setMinuteSpacing(1);
        //设置字体大小
        type.setCancelText("取消");//取消按钮文字
        type.setSubmitText("确定");//确认按钮文字
        type.setContentTextSize(18);
        type.setTitleSize(17);
        type.setCancelColor(0xff999999);//取消按钮文字颜色
        type.setSubmitColor(0xff0db592);//确定按钮文字颜色
        type.setSubCalSize(16);//确定和取消文字大小
        type.setOutSideCancelable(true);
        type.isCyclic(false);
        type.setTitleColor(0xff333333);
        type.setTitleBgColor(0xfff5f5f5);
        type.setDividerColor(0xffcccccc);
        type.setTextColorCenter(0xff555555);
        type.setLineSpacingMultiplier(2.2f);
        type.setTextColorOut(0xff888888);
        type.setBgColor(0xffffffff);

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = sdf.format(new Date());


        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);
        int hour = startDate.get(Calendar.HOUR_OF_DAY);
        int minute = startDate.get(Calendar.MINUTE);
        int second = startDate.get(Calendar.SECOND);
        // Calendar counts months from 0, so the logged month is one less than the calendar month.
        LogUtil.e(TAG, "year:" + year + "|month:" + month + "|day:" + day);

        startDate.set(2017, 0, 1, 0, 0);
        selectedDate.set(year, month, day, hour, minute);
        String end_time = tvReturnTime.getText().toString().trim();
        String start_time = tvChooseTime.getText().toString().trim();
        // Only the end field narrows the range to start at the chosen start date.
        if (!TextUtils.isEmpty(start_time) && view.getId() == R.id.tv_return_time) {
            try {
                Date parse = sdfYMD.parse(start_time);
                startDate.setTime(sdfYMD.parse(start_time));
                endDate.setTime(sdfYMD.parse(start_time));
                endDate.add(Calendar.YEAR, 60);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            endDate.add(Calendar.YEAR, 60);
        }

        LogUtil.e(TAG, "selectedDate:" + sdf.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:" + sdf.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:" + sdf.format(endDate.getTime()));


        type.setDate(selectedDate)
                .setRangDate(startDate, endDate)//设置起始终止时间
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build().show();


    }

    /**
     * Date-and-time picker. A start later than the end clears the end; an end earlier than the
     * start toasts and clears the end field; an equal time is accepted either way.
     */
    private void selectorDateYMDHM(final View view) {
        //时间选择器
        TimePickerBuilder type = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String chooseDate = format.format(date);

                try {
                    Date date1 = format.parse(chooseDate);
                    // Both values are read when the picker is confirmed, not when it opens, so
                    // they reflect any change made meanwhile.
                    String start_date = tvChooseTime.getText().toString().trim();
                    String return_date = tvReturnTime.getText().toString().trim();
                    //如果另一个tv有文字则先清空
                    if (!TextUtils.isEmpty(return_date) && view.getId() == R.id.tv_choose_time) {
                        int i = date1.compareTo(sdfYMDHm.parse(return_date));
                        if (i == 1) {
                            //用车时间选择了晚于预计结束时间，则要清除预计结束时间
                            tvReturnTime.setText("");
                            ((TextView) view).setText(chooseDate);
                        } else {
                            ((TextView) view).setText(chooseDate);
                        }
                    } else {
                        if (!TextUtils.isEmpty(start_date) && view.getId() == R.id.tv_return_time) {
                            int i = date1.compareTo(sdfYMDHm.parse(start_date));
                            if (i == -1) {
                                //预计结束时间早于用车时间，则清空
                                ToastUtils.showMessageShort("结束时间需大于开始时间!");
                                ((TextView) view).setText("");
                            } else {
                                ((TextView) view).setText(chooseDate);
                            }
                        } else {
                            ((TextView) view).setText(chooseDate);

                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        //控制时间显示年月日时分秒
        boolean[] type_z = {true, true, true, true, true, false};
        type.setType(type_z);
        type.setMinuteSpacing(1);
        //设置字体大小
        type.setCancelText("取消");//取消按钮文字
        type.setSubmitText("确定");//确认按钮文字
        type.setContentTextSize(18);
        type.setTitleSize(17);
        type.setCancelColor(0xff999999);//取消按钮文字颜色
        type.setSubmitColor(0xff0db592);//确定按钮文字颜色
        type.setSubCalSize(16);//确定和取消文字大小
        type.setOutSideCancelable(true);
        type.isCyclic(false);
        type.setTitleColor(0xff333333);
        type.setTitleBgColor(0xfff5f5f5);
        type.setDividerColor(0xffcccccc);
        type.setTextColorCenter(0xff555555);
        type.setLineSpacingMultiplier(2.2f);
        type.setTextColorOut(0xff888888);
        type.setBgColor(0xffffffff);

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);
        int hour = startDate.get(Calendar.HOUR_OF_DAY);
        int minute = startDate.get(Calendar.MINUTE);
        int second = startDate.get(Calendar.SECOND);
        LogUtil.e(TAG, "year:" + year + "|month:" + month + "|day:" + day);
        startDate.set(2017, 0, 1, 0, 0);
        selectedDate.set(year, month, day, hour, minute);
        String end_time = tvReturnTime.getText().toString().trim();
        String start_time = tvChooseTime.getText().toString().trim();
        // For the end field the picker opens at the start time, cannot go below it and reaches 60
        // years past it.
        if (!TextUtils.isEmpty(start_time) && view.getId() == R.id.tv_return_time) {
            try {
                Date parse = sdfYMDHm.parse(start_time);
                startDate.setTime(parse);
                selectedDate.setTime(parse);
                endDate.setTime(parse);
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

        type.setDate(selectedDate)
                .setRangDate(startDate, endDate)//设置起始终止时间
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build().show();
    }


    /**
     * Hour-minute picker for one car row, in 10-minute steps; which is 1 for the start time and 2
     * for the end. Only the "HH:mm" part of the picked value is kept. A row without a begin date
     * stores it as is; otherwise it is joined to the row's begin date (or end date) and checked
     * against the row's window with isInDate.
     */
    private void selectorDateHHMM(final int position, final int which, final View view) {
        //时间选择器
        TimePickerBuilder type = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String chooseDate = format.format(date);
                if (TextUtils.isEmpty(carBeanLists.get(position).getBegin_at_date())) {
                    if (which == 1) {
                        String HM = chooseDate.split(" ")[1];
                        carBeanLists.get(position).setBegin_at_time(HM);
                    } else {
                        String HM = chooseDate.split(" ")[1];
                        carBeanLists.get(position).setEnd_at_time(HM);
                    }

                } else {
                    if (which == 1) {
                        String HM = chooseDate.split(" ")[1];
                        String chooseHM = carBeanLists.get(position).getBegin_at_date() + " " + HM;
                        String startHM = carBeanLists.get(position).getStart_time();
                        String endHM = carBeanLists.get(position).getEnd_time();
                        // Codes from isInDate: 1, inside the window with both bounds included,
                        // stores the time; 2 (before) and 3 (after) clear it and name the bound;
                        // -1 leaves it untouched. For a window from 08:00 to 18:00 on one day,
                        // picking 07:50 gives 2 and the start time is cleared.
                        int isInDate = isInDate(chooseHM, startHM, endHM);
                        if (isInDate == -1) {
                            ToastUtils.showMessageShort("比较出错请重新选择");
                        } else if (isInDate == 1) {
                            carBeanLists.get(position).setBegin_at_time(HM);
                        } else if (isInDate == 2) {
                            carBeanLists.get(position).setBegin_at_time("");
                            ToastUtils.showMessageShort("开始时间应晚于:" + startHM);
                        } else if (isInDate == 3) {
                            carBeanLists.get(position).setBegin_at_time("");
                            ToastUtils.showMessageShort("开始时间应早于:" + endHM);
                        }

                    } else {
                        String HM = chooseDate.split(" ")[1];
                        String chooseHM = carBeanLists.get(position).getEnd_at_date() + " " + HM;
                        String startHM = carBeanLists.get(position).getStart_time();
                        String endHM = carBeanLists.get(position).getEnd_time();
                        int isInDate = isInDate(chooseHM, startHM, endHM);
                        if (isInDate == -1) {
                            ToastUtils.showMessageShort("比较出错请重新选择");
                        } else if (isInDate == 1) {
                            carBeanLists.get(position).setEnd_at_time(HM);
                        } else if (isInDate == 2) {
                            carBeanLists.get(position).setEnd_at_time("");
                            ToastUtils.showMessageShort("结束时间应晚于:" + startHM);
                        } else if (isInDate == 3) {
                            carBeanLists.get(position).setEnd_at_time("");
                            ToastUtils.showMessageShort("结束时间应早于:" + endHM);
                        }

                    }


                }

                mCommonAdapter.notifyDataSetChanged();
            }

        });
        //控制时间显示年月日时分秒
        boolean[] type_z = {false, false, false, true, true, false};
        type.setType(type_z);
        type.setMinuteSpacing(10);
        type.setCancelText("取消");//取消按钮文字
        type.setSubmitText("确定");//确认按钮文字
        type.setContentTextSize(18);


        type.setCancelColor(0xff999999);//取消按钮文字颜色
        type.setSubmitColor(0xff0db592);//确定按钮文字颜色
        type.setSubCalSize(16);//确定和取消文字大小
        type.setOutSideCancelable(true);
        type.isCyclic(false);
        type.setTitleColor(0xff333333);
        type.setTitleBgColor(0xfff5f5f5);
        type.setDividerColor(0xffcccccc);
        type.setTextColorCenter(0xff555555);
        type.setLineSpacingMultiplier(2.2f);
        type.setTextColorOut(0xff888888);
        type.setBgColor(0xffffffff);

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = sdf.format(new Date());


        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);
        int hour = startDate.get(Calendar.HOUR_OF_DAY);
        int minute = startDate.get(Calendar.MINUTE);
        int second = startDate.get(Calendar.SECOND);
        LogUtil.e(TAG, "year:" + year + "|month:" + month + "|day:" + day);

        // The range opens at the current moment and ends two months later; the initial value is
        // day 1 of this month, and only hour and minute columns are shown.
        startDate.set(year, month, day, hour, minute);
        selectedDate.set(year, month, 1, hour, minute);
        //设置两个月后
        endDate.add(Calendar.MONTH, 2);


        LogUtil.e(TAG, "selectedDate:" + sdf.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:" + sdf.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:" + sdf.format(endDate.getTime()));


        type.setDate(selectedDate)
                .setRangDate(startDate, endDate)//设置起始终止时间
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build().show();


    }

    /**
     * Same hour-minute picker without any window check, used when the row has no availability
     * window; the chosen "HH:mm" is stored directly as the start time (which 1) or the end time.
     */
    private void selectorDateHHMM2(final int position, final int which, final View view) {
        //时间选择器
        TimePickerBuilder type = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String chooseDate = format.format(date);

                String startTime = tvChooseTime.getText().toString().trim();
                String endTime = tvReturnTime.getText().toString().trim();


                // The form times read above are not compared; the row is redrawn after the value
                // is stored.
                if (which == 1) {
                    String HM = chooseDate.split(" ")[1];
                    carBeanLists.get(position).setBegin_at_time(HM);
                } else {
                    String HM = chooseDate.split(" ")[1];
                    carBeanLists.get(position).setEnd_at_time(HM);
                }
                mCommonAdapter.notifyDataSetChanged();
            }

        });
        //控制时间显示年月日时分秒
        boolean[] type_z = {false, false, false, true, true, false};
        type.setType(type_z);
        type.setMinuteSpacing(10);
        type.setCancelText("取消");//取消按钮文字
        type.setSubmitText("确定");//确认按钮文字
        type.setContentTextSize(18);


        type.setCancelColor(0xff999999);//取消按钮文字颜色
        type.setSubmitColor(0xff0db592);//确定按钮文字颜色
        type.setSubCalSize(16);//确定和取消文字大小
        type.setOutSideCancelable(true);
        type.isCyclic(false);
        type.setTitleColor(0xff333333);
        type.setTitleBgColor(0xfff5f5f5);
        type.setDividerColor(0xffcccccc);
        type.setTextColorCenter(0xff555555);
        type.setLineSpacingMultiplier(2.2f);
        type.setTextColorOut(0xff888888);
        type.setBgColor(0xffffffff);

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = sdf.format(new Date());


        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);
        int hour = startDate.get(Calendar.HOUR_OF_DAY);
        int minute = startDate.get(Calendar.MINUTE);
        int second = startDate.get(Calendar.SECOND);
        LogUtil.e(TAG, "year:" + year + "|month:" + month + "|day:" + day);

        startDate.set(year, month, day, hour, minute);
        selectedDate.set(year, month, 1, hour, minute);
        //设置两个月后
        endDate.add(Calendar.MONTH, 2);


        LogUtil.e(TAG, "selectedDate:" + sdf.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:" + sdf.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:" + sdf.format(endDate.getTime()));


        type.setDate(selectedDate)
                .setRangDate(startDate, endDate)//设置起始终止时间
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build().show();


    }

    /**
     * Parses all three values as "yyyy-MM-dd HH:mm" and returns 1 when the choice lies within the
     * bounds inclusive, 2 when it is before the start, 3 when it is after the end, and -1 when any
     * value fails to parse.
     */
    public int isInDate(String chooseTime, String startTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        int flag = -1;
        try {
            Date date = sdf.parse(chooseTime);
            Date strat = sdf.parse(startTime);
            Date end = sdf.parse(endTime);
            long date1 = date.getTime();
            long strat1 = strat.getTime();
            long end1 = end.getTime();
            if (date1 >= strat1 && date1 <= end1) {
                flag = 1;
            } else {
                if (date1 < strat1) {
                    flag = 2;

                } else {
                    flag = 3;

                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        return flag;
    }

    /**
     * Compares two "H:M" strings as minutes since midnight: 1 when chooseTime is later, 2 when
     * earlier, 3 when equal, -1 when either lacks a colon or holds a non-number. For example
     * "09:30" gives 570 and "08:45" gives 525, so the result is 1.
     */
    public int compTimeHHMM(String chooseTime, String startTime) {
        try {
            if (chooseTime.indexOf(":") >= 0 && startTime.indexOf(":") >= 0) {
                String[] split = chooseTime.split(":");
                String h = split[0];
                String m = split[1];
                int times = 0;
                // A two-digit value with a leading zero counts its second digit, "00" counts 0,
                // and a lone "0" also counts 0.
                if (h.startsWith("0")) {
                    if ("00".equals(h)) {
                        times += 0;
                    } else {
                        if (h.length() == 2) {
                            times += (Integer.valueOf(h.substring(1)) * 60);
                        } else {
                            times += 0;
                        }
                    }
                } else {
                    times += (Integer.valueOf(h) * 60);
                }

                if (m.startsWith("0")) {
                    if ("00".equals(m)) {
                        times += 0;
                    } else {
                        if (m.length() == 2) {
                            times += (Integer.valueOf(m.substring(1)));
                        } else {
                            times += 0;
                        }
                    }
                } else {
                    times += (Integer.valueOf(m));
                }


                String[] split2 = startTime.split(":");
                String h2 = split2[0];
                String m2 = split2[1];
                int times2 = 0;
                if (h2.startsWith("0")) {
                    if ("00".equals(h2)) {
                        times2 += 0;
                    } else {
                        if (h2.length() == 2) {
                            times2 += (Integer.valueOf(h2.substring(1)) * 60);
                        } else {
                            times2 += 0;
                        }
                    }
                } else {
                    times2 += (Integer.valueOf(h2) * 60);
                }

                if (m2.startsWith("0")) {
                    if ("00".equals(m2)) {
                        times2 += 0;
                    } else {
                        if (m2.length() == 2) {
                            times2 += (Integer.valueOf(m2.substring(1)));
                        } else {
                            times2 += 0;
                        }
                    }
                } else {
                    times2 += (Integer.valueOf(m2));
                }

                // The difference is in minutes, so "10:00" against "09:50" gives 10 and returns 1.
                int diff = times - times2;

                if (diff > 0) {
                    return 1;
                } else if (diff < 0) {
                    return 2;
                } else {
                    return 3;
                }


            } else {
                LogUtil.e(TAG, "格式不正确");
                return -1;
            }
        } catch (NumberFormatException e) {
            LogUtil.e(TAG, "格式不正确:" + e.toString());
            return -1;
        }


    }

    public void startSelectPic(final int selectMax) {
        // Clearing the list first means the picker opens with nothing preselected. selectMax is the
        // maximum number of images that can be picked.
        mMediaList.clear();
        // compress(true) matters because uploadPics reads each item's compressed file path; the
        // result returns to onActivityResult under REQUESTCODE.
        PictureSelector.create(AddTaskActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)// 主题样式(不设置为默认样式) 也可参考demo values/styles下 例如：R.style.picture.white.style
                .maxSelectNum(selectMax)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .compressSavePath(FileUtil.getRootPath())//压缩图片保存地址
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(mMediaList)// 是否传入已选图片 List<LocalMedia> list
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .forResult(REQUESTCODE);//结果回调onActivityResult code
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For the picker request, mMediaList is replaced by the returned items and the upload
            // starts at once.
            case REQUESTCODE:
                // 图片选择结果回调
                mMediaList = PictureSelector.obtainMultipleResult(data);
                uploadPics();
                break;

        }
    }

    /**
     * Uploads the picked images in one multipart form, shows a loading dialog that every outcome
     * closes, and on success takes the first URL in the response as the itinerary image.
     */
    private void uploadPics() {

        if (mMediaList.size() > 0) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            LoadingDialog.showDialogForLoading(this);
            //遍历所有图片到builder，key为imgfile加序号
            if (mMediaList != null && mMediaList.size() > 0) {
                int i = 0;
                // Parts are named imgfile0, imgfile1 and so on, in the order the picker returned
                // the items.
                for (LocalMedia media : mMediaList) {
                    File file = new File(media.getCompressPath());
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    //添加图片信息的参数
                    builder.addFormDataPart("imgfile" + i, file.getName(), requestBody);
                    i++;
                }
            }
            MultipartBody body = builder.build();

            // Sends the form through ApiService.uploadPicture with "image" as the first argument;
            // the map step passes the response through unchanged before
            // RetrofitClient.schedulersTransformer is applied.
            RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet.example/")
                    .create(ApiService.class)
                    .uploadPicture("image", body)
                    .map(new Function<BillUploadImageBean, BillUploadImageBean>() {
                        @Override
                        public BillUploadImageBean apply(BillUploadImageBean billUploadImageBean) throws Exception {
                            return billUploadImageBean;
                        }
                    })
                    .compose(RetrofitClient.schedulersTransformer)
                    .subscribe(new Observer<BillUploadImageBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {


                        }

                        @Override
                        public void onNext(BillUploadImageBean billUploadImageBean) {
                            // The response maps keys to URLs; all values are collected but only
                            // the first one the key iteration yields becomes journeyUrl, which
                            // covers the add-image button because it opens the picker with a
                            // maximum of one.
                            if (billUploadImageBean.getStatus_code() == 200) {
                                List<String> img_url = new ArrayList<>();
                                //把返回回来的每一个图片都保存到一个list中，有可能有多张图片要上传
                                Map data = billUploadImageBean.getData();
                                Set<String> strings = data.keySet();
                                for (String key : strings) {
                                    LogUtil.e("img_url-----", (String) data.get(key));
                                    img_url.add((String) data.get(key));

                                }
                                rlConIMG.setVisibility(View.VISIBLE);
                                // Storing the URL here is what lets fliterData send it as
                                // travel_content_image, since it now starts with "http".
                                journeyUrl = img_url.get(0);
                                ImageUtil.showImgCenterCrop(ivIMGJourney, journeyUrl);
                                ToastUtils.showMessageShort("上传成功！");
                                LoadingDialog.cancelDialogForLoading();
                            } else {
                                LoadingDialog.cancelDialogForLoading();
                                ToastUtils.showMessageShort("图片上传失败");
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The toast falls back to a fixed text when the error carries no
                            // message.
                            ToastUtils.showMessageLong(e.getMessage() != null ? e.getMessage() : "图片上传失败");
                            LoadingDialog.cancelDialogForLoading();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }
}
