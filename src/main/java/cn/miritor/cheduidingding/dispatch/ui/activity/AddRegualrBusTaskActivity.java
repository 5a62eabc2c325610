/*
 * Builds and submits a create-or-edit form for a regular shuttle-bus task order. The form holds
 * customer, payment, invoice, salesman and custom-field data, plus a list of bus groups, each with
 * dated travel rows and driver/car rows rendered by BusOrderAdapter. Other screens return their
 * picks as EventBus events, and the handlers here write into mBusOrderCarsBeans at the outer and
 * inner positions the event carries, then refresh the adapter. On commit, fliterData validates
 * everything and builds the request map, which goes to RegularBusSendPresenterImpl either at once
 * or after a notify-type dialog. The presenter answers through the IAddRegularBusView callbacks,
 * which refill the form in edit mode or broadcast refresh events and close the screen after a
 * send.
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

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.ImageBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.FileUtil;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.CustomDialog;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.car.bean.CarIdelTimeListBean;
import cn.miritor.cheduidingding.car.ui.activity.BansSendChooseCarActivity;
import cn.miritor.cheduidingding.customer.bean.CustomerList;
import cn.miritor.cheduidingding.customer.bean.SalesmanBeanEvent;
import cn.miritor.cheduidingding.customer.ui.CustomerListActivity;
import cn.miritor.cheduidingding.customer.ui.SalesmanActivity;
import cn.miritor.cheduidingding.customfeild.bean.CustomFeildListBean;
import cn.miritor.cheduidingding.customfeild.ui.CustomFeildFragment;
import cn.miritor.cheduidingding.dispatch.adapter.BusOrderAdapter;
import cn.miritor.cheduidingding.dispatch.bean.BansCarsBean;
import cn.miritor.cheduidingding.dispatch.bean.BansSelectedDates;
import cn.miritor.cheduidingding.dispatch.bean.BusOrderCarsBean;
import cn.miritor.cheduidingding.dispatch.bean.CityLatlngEvent;
import cn.miritor.cheduidingding.dispatch.bean.CycleDateDateBean;
import cn.miritor.cheduidingding.dispatch.bean.EventChooseCustomerBean;
import cn.miritor.cheduidingding.dispatch.bean.FliterBean;
import cn.miritor.cheduidingding.dispatch.bean.PathPointBean;
import cn.miritor.cheduidingding.dispatch.bean.SchedualDetailEvent;
import cn.miritor.cheduidingding.dispatch.bean.SendOrderResultBean;
import cn.miritor.cheduidingding.dispatch.bean.TaskOrderInfoBean;
import cn.miritor.cheduidingding.dispatch.presenter.RegularBusSendPresenterImpl;
import cn.miritor.cheduidingding.dispatch.ui.fragment.SendOrderDialogFragment;
import cn.miritor.cheduidingding.dispatch.view.IAddRegularBusView;
import cn.miritor.cheduidingding.dispatch.view.customtxtedit.CustomEditText;
import cn.miritor.cheduidingding.dispatch.view.customtxtedit.CustomItemText;
import cn.miritor.cheduidingding.takeorder.bean.TakeOrderRefreshEvent;
import cn.miritor.cheduidingding.voice.bean.WaitDealBean;
import cn.miritor.cheduidingding.voice.bean.WaitDealEvent;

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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the commit and add-group buttons, as the callback target of
 * SendOrderDialogFragment, and as the view the presenter reports load and send results to.
 */
public class AddRegualrBusTaskActivity extends BaseActivity implements View.OnClickListener, SendOrderDialogFragment.IClickNotifyCallBack, IAddRegularBusView {
    @BindView(R.id.btn_add_tangs)
    Button btnAddTangs;
    @BindView(R.id.cet_customer_company)
    CustomItemText cetCustomerCompany;
    @BindView(R.id.cet_customer_name)
    CustomItemText cetCustomerName;
    @BindView(R.id.cet_customer_mobile)
    CustomItemText cetCustomerMobile;
    @BindView(R.id.ckb_custom_isvisialbe)
    AppCompatCheckBox ckbCustomIsvisialbe;
    @BindView(R.id.cet_tour_guide_name)
    CustomEditText cetTourGuideName;
    @BindView(R.id.cet_tour_guide_mobile)
    CustomEditText cetTourGuideMobile;
    @BindView(R.id.ckb_passenger_isvisiable)
    AppCompatCheckBox ckbPassengerIsvisiable;
    @BindView(R.id.cet_team_num)
    CustomEditText cetTeamNum;
    @BindView(R.id.cet_money)
    CustomEditText cetMoney;
    @BindView(R.id.rb_payline)
    RadioButton rbPayline;
    @BindView(R.id.rb_paylater)
    RadioButton rbPaylater;
    @BindView(R.id.rb_invoice_need)
    RadioButton rbInvoiceNeed;
    @BindView(R.id.rb_invoice_no_need)
    RadioButton rbInvoiceNoNeed;
    @BindView(R.id.rg_invoice)
    RadioGroup rgInvoice;
    @BindView(R.id.cet_invoice_money)
    CustomEditText cetInvoiceMoney;
    @BindView(R.id.cet_deposit)
    CustomEditText cetDeposit;
    @BindView(R.id.cet_imprest)
    CustomEditText cetImprest;
    @BindView(R.id.cit_salesman)
    CustomItemText citSalesman;
    @BindView(R.id.cet_rebate)
    CustomEditText cetRebate;
    @BindView(R.id.cet_salesman_rebate)
    CustomEditText cetSalesmanRebate;
    @BindView(R.id.cet_remark)
    CustomEditText cetRemark;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.rv_travels)
    RecyclerView rvTravels;
    @BindView(R.id.ll_con_invoice)
    LinearLayout llConInvoice;
    @BindView(R.id.ckbNoticeDriver)
    AppCompatCheckBox ckbNoticeDriver;
    @BindView(R.id.ckbNoticeType)
    AppCompatCheckBox ckbNoticeType;
    /**
     * Backing list shared by reference with BusOrderAdapter, so in-place edits show after a notify
     * call. Events address it as get(positionOut).getDate_travels().get(positionInner) or
     * .getDriver_cars().get(positionInner), so those inner lists must exist at the indexes the
     * events carry.
     */
    private List<BusOrderCarsBean> mBusOrderCarsBeans;
    private BusOrderAdapter mBusOrderAdapter;
    /**
     * Created in initPresenter with this activity as its view, and used both to load an existing
     * order and to send the form.
     */
    private RegularBusSendPresenterImpl regularBusSendPresenter;
    /**
     * Only formats the picker's calendars for log output in selectorDateHM.
     */
    private SimpleDateFormat sdfYMDHm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private String mDate;
    private String mCar_num;
    private String mCar_id;
    /**
     * Custom-field fragment taken from the layout. In create mode it loads its own definitions; in
     * edit mode updateView fills it from the loaded order, and fliterData reads its list when
     * sending.
     */
    private CustomFeildFragment feildFragment;

    /**
     * A non-empty value switches the screen to edit mode and is sent back as order_id. It may
     * become null after getStringExtra, which TextUtils.isEmpty treats as empty.
     */
    private String order_id = "";
    /**
     * Filled by the customer-pick event or by updateView. It is sent as customer_id only when
     * non-empty, so a customer typed without picking goes out without an id.
     */
    private String mCustomerid = "";
    private String salesman_id = ""; // 业务员id
    /**
     * Built fresh by each fliterData run and kept here so callNotifyback can add notify_type after
     * the dialog closes. It stays null until the first commit reaches the map-building step.
     */
    private HashMap<String, Object> params; // 发单参数

    /**
     * True when the launching intent carried a waitDealBean extra. It then adds backlog_id to the
     * request and posts WaitDealEvent after a successful send.
     */
    private boolean isWaitDealIn;
    /**
     * Inner index of the travel row a picture is being picked for. It is stored here because
     * onActivityResult only receives the picker's result.
     */
    private int position;
    /**
     * Outer group index that goes with position for the pending picture upload.
     */
    private int positionOut;
    /**
     * Reused as the picker's preselection list (cleared first) and then replaced by the picker's
     * result before the upload.
     */
    private List<LocalMedia> mMediaList = new ArrayList<>();
    /**
     * Passed to the picture picker's forResult and compared in onActivityResult to recognise its
     * result.
     */
    private static final int REQUESTCODE = 167;

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regularbus;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Reads the launch extras and creates the presenter. It then picks edit or create mode from
     * order_id, which changes the title, the commit button label and what data is loaded first.
     */
    @Override
    public void initPresenter() {
        Intent intent = getIntent();
        order_id = intent.getStringExtra("order_id");
        mCar_num = intent.getStringExtra("car_num");
        mCar_id = intent.getStringExtra("car_id");
        mDate = intent.getStringExtra("date");
        // Only the extra's presence is recorded here; fliterData reads and casts the bean again
        // when it needs backlog_id.
        isWaitDealIn = intent.getSerializableExtra("waitDealBean") != null;
        regularBusSendPresenter = new RegularBusSendPresenterImpl(this);
        feildFragment = (CustomFeildFragment) getSupportFragmentManager().findFragmentById(R.id.feild_fragment);
        if (!TextUtils.isEmpty(order_id)) {
            getTv_title().setText("修改班车任务");
            btnCommit.setText("修　改");
            HashMap<String, String> reqParam = new HashMap<>();
            reqParam.put("order_id", order_id);
            // The loaded order comes back through returnOrderInfoBean, which calls updateView to
            // refill the form and the bus list.
            regularBusSendPresenter.loadOrderInfo(reqParam);
        } else {
            getTv_title().setText("新增班车任务");
            btnCommit.setText("发　布");
            // In create mode the fragment fetches field definitions itself with the argument "2".
            // In edit mode this call is skipped and the fields come only from the loaded order.
            feildFragment.requestNet("2");
        }
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        getTv_title().setText("班车");
        isShowMSGCount(false);
        btnCommit.setOnClickListener(this);
        btnAddTangs.setOnClickListener(this);
        // The icon and the right-hand text of all three customer rows open the same customer list
        // with type 1. The pick returns as a CustomerList ListChar event, handled by the first
        // onMessageEvent.
        cetCustomerCompany.getIvSelected().setOnClickListener(view -> {
            Intent intent1 = new Intent(AddRegualrBusTaskActivity.this, CustomerListActivity.class);
            intent1.putExtra("type", 1);
            startActivity(intent1);
        });
        cetCustomerCompany.setRightTextClickListener(view -> {
            Intent intent1 = new Intent(AddRegualrBusTaskActivity.this, CustomerListActivity.class);
            intent1.putExtra("type", 1);
            startActivity(intent1);
        });
        cetCustomerName.setRightTextClickListener(view -> {
            Intent intent1 = new Intent(AddRegualrBusTaskActivity.this, CustomerListActivity.class);
            intent1.putExtra("type", 1);
            startActivity(intent1);
        });
        cetCustomerMobile.setRightTextClickListener(view -> {
            Intent intent1 = new Intent(AddRegualrBusTaskActivity.this, CustomerListActivity.class);
            intent1.putExtra("type", 1);
            startActivity(intent1);
        });
        // Keeps the invoice amount visible only while the "need" button is checked. fliterData
        // likewise requires and sends invoice_money only in that case.
        rgInvoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int invoiceID) {
                if (invoiceID == R.id.rb_invoice_need) {
                    cetInvoiceMoney.setVisibility(View.VISIBLE);
                } else {
                    cetInvoiceMoney.setVisibility(View.GONE);
                }
            }
        });
        // Opens the salesman list in choose mode. The pick comes back as SalesmanBeanEvent, which
        // also shows the delete icon used below.
        citSalesman.setRightTextClickListener(new CustomItemText.IRightTextClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_choose", true);
                startActivity(SalesmanActivity.class, bundle);
            }
        });
        // Clearing the text matters as well as the id, because fliterData decides whether to send
        // salesman_id by checking whether this row's text is empty.
        citSalesman.getIvResource().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                citSalesman.setIvResourceIcon(null);
                salesman_id = "";
                citSalesman.setTextRight("");
            }
        });
        // The seeded group holds one travel with an empty TravelsBean and one empty driver/car
        // row. The adapter therefore has rows to bind, and validation will later insist each is
        // filled.
        mBusOrderCarsBeans = new ArrayList<>();
        BusOrderCarsBean busOrderCarsBean = new BusOrderCarsBean();
        List<BusOrderCarsBean.DateTravelBean> innerTravels = new ArrayList<>();
        // 初始化时先放入一个带空行程的对象，避免为空
        BusOrderCarsBean.DateTravelBean dateTravelBean = new BusOrderCarsBean.DateTravelBean();
        BusOrderCarsBean.TravelsBean travelsBean = new BusOrderCarsBean.TravelsBean();
        dateTravelBean.setTravels(travelsBean);
        innerTravels.add(dateTravelBean);
        busOrderCarsBean.setDate_travels(innerTravels);
        // A single blank DriverCarsBean gives the car-choice row something to show. fliterData
        // rejects it until a car number, driver name and driver mobile are set.
        ArrayList<BusOrderCarsBean.DriverCarsBean> driverCarsBeans = new ArrayList<>();
        driverCarsBeans.add(new BusOrderCarsBean.DriverCarsBean());
        busOrderCarsBean.setDriver_cars(driverCarsBeans);
        mBusOrderCarsBeans.add(busOrderCarsBean);
        // The adapter receives the same list instance, so every later add, clear or set on
        // mBusOrderCarsBeans is what it displays.
        mBusOrderAdapter = new BusOrderAdapter(this, R.layout.item_regularbus_travel, mBusOrderCarsBeans);
        rvTravels.setLayoutManager(new LinearLayoutManager(this));
        rvTravels.setAdapter(mBusOrderAdapter);
    }

    /**
     * Receives the customer picked in CustomerListActivity and copies company, contact name and
     * mobile into the three rows. The int customer_id is stored as text for the request; a null
     * inner object only shows a failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CustomerList.DataBean.ListChar listChar) {
        LogUtil.e(TAG, "onMessageEvent:" + GsonUtil.GsonString(listChar));
        if (listChar != null) {
            CustomerList.DataBean.ListChar.ObjBean objBean = listChar.getObjBean();
            if (objBean != null) {
                String company = objBean.getCompany();
                int customer_id = objBean.getCustomer_id();
                String customer_mobile = objBean.getCustomer_mobile();
                String customer_name = objBean.getCustomer_name();
                cetCustomerCompany.setTextRight(company);
                cetCustomerName.setTextRight(customer_name);
                cetCustomerMobile.setTextRight(customer_mobile);
                mCustomerid = String.valueOf(customer_id);
            } else {
                ToastUtils.showMessageShort("选择失败");
            }
        }
    }

    /**
     * Receives a place picked via toSelectPath. The type selects start (1), waypoint (2) or end
     * (3), and position/positionInner select the group and travel row. In all three branches the
     * TravelsBean is created when missing, the stored text is place plus place name concatenated,
     * and a comma-separated coordinate string is split into its first and second parts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CityLatlngEvent cityLatlngEvent) {
        LogUtil.e(TAG, "cityLatlngEvent:" + GsonUtil.GsonString(cityLatlngEvent));
        if (1 == cityLatlngEvent.getType()) { // 起点
            BusOrderCarsBean.DateTravelBean dateTravelBean = mBusOrderCarsBeans.get(cityLatlngEvent.getPosition()).getDate_travels().get(cityLatlngEvent.getPositionInner());
            BusOrderCarsBean.TravelsBean travels = dateTravelBean.getTravels();
            if (travels == null) {
                travels = new BusOrderCarsBean.TravelsBean();
                dateTravelBean.setTravels(travels);
            }
            String travel_from_place = cityLatlngEvent.getTravel_from_place();
            String travel_from_place_name = cityLatlngEvent.getTravel_from_place_name();
            // The start's display text is the event's place and name joined with nothing between
            // them.
            travels.setTravel_from_place(travel_from_place + travel_from_place_name);
            String travel_from_lnglat = cityLatlngEvent.getTravel_from_lnglat();
            // For "a,b" the first part goes to the lat setter and the second to the lng setter.
            // Without a comma both are set to "", and fliterData then refuses to send because it
            // checks that the start lat is non-empty.
            if (!TextUtils.isEmpty(travel_from_lnglat) && travel_from_lnglat.contains(",")) {
                String[] split = travel_from_lnglat.split(",");
                travels.setTravel_from_lat(split[0]);
                travels.setTravel_from_lng(split[1]);
            } else {
                travels.setTravel_from_lat("");
                travels.setTravel_from_lng("");
            }
            mBusOrderAdapter.notifyDataSetChanged();
        } else if (2 == cityLatlngEvent.getType()) { //途经点
            BusOrderCarsBean.DateTravelBean dateTravelBean = mBusOrderCarsBeans.get(cityLatlngEvent.getPosition()).getDate_travels().get(cityLatlngEvent.getPositionInner());
            BusOrderCarsBean.TravelsBean travels = dateTravelBean.getTravels();
            if (travels == null) {
                travels = new BusOrderCarsBean.TravelsBean();
                dateTravelBean.setTravels(travels);
            }
            List<PathPointBean> travel_pathway = travels.getTravel_pathway();
            if (travel_pathway == null) {
                // The pathway list is created lazily because travels built by the add-group button
                // or loaded from the server may have none.
                travel_pathway = new ArrayList<PathPointBean>();
                travels.setTravel_pathway(travel_pathway);
            }
            PathPointBean pathPointBean = new PathPointBean();
            String travel_from_place = cityLatlngEvent.getTravel_from_place();
            String travel_from_place_name = cityLatlngEvent.getTravel_from_place_name();
            pathPointBean.setTravel_from_place(travel_from_place + travel_from_place_name);
            String travel_from_lnglat = cityLatlngEvent.getTravel_from_lnglat();
            if (!TextUtils.isEmpty(travel_from_lnglat) && travel_from_lnglat.contains(",")) {
                String[] split = travel_from_lnglat.split(",");
                pathPointBean.setTravel_from_lat(split[0]);
                pathPointBean.setTravel_from_lng(split[1]);
            } else {
                pathPointBean.setTravel_from_lat("");
                pathPointBean.setTravel_from_lng("");
            }
            travel_pathway.add(pathPointBean);
            mBusOrderAdapter.notifyDataSetChanged();
        } else if (3 == cityLatlngEvent.getType()) { //终点
            BusOrderCarsBean.DateTravelBean dateTravelBean = mBusOrderCarsBeans.get(cityLatlngEvent.getPosition()).getDate_travels().get(cityLatlngEvent.getPositionInner());
            BusOrderCarsBean.TravelsBean travels = dateTravelBean.getTravels();
            if (travels == null) {
                travels = new BusOrderCarsBean.TravelsBean();
                dateTravelBean.setTravels(travels);
            }
            String travel_from_place = cityLatlngEvent.getTravel_from_place();
            String travel_from_place_name = cityLatlngEvent.getTravel_from_place_name();
            travels.setTravel_to_place(travel_from_place + travel_from_place_name);
            String travel_from_lnglat = cityLatlngEvent.getTravel_from_lnglat();
            if (!TextUtils.isEmpty(travel_from_lnglat) && travel_from_lnglat.contains(",")) {
                String[] split = travel_from_lnglat.split(",");
                travels.setTravel_to_lat(split[0]);
                travels.setTravel_to_lng(split[1]);
            } else {
                travels.setTravel_to_lat("");
                travels.setTravel_to_lng("");
            }
            mBusOrderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives the cars chosen in BansSendChooseCarActivity for group positionOut and rebuilds
     * that group's driver_cars, one row per car_info entry. Rows are new objects, so values set on
     * the old rows, such as vice drivers or remarks, are not carried over.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BansCarsBean bansCarsBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(bansCarsBean));
        if (bansCarsBean != null && bansCarsBean.getCar_info() != null && bansCarsBean.getCar_info().size() > 0) {
            List<BusOrderCarsBean.DriverCarsBean> alerday_slected = mBusOrderCarsBeans.get(bansCarsBean.getPositionOut()).getDriver_cars();
            // The rebuild happens only when the group already has driver rows, which the add-group
            // button and the initial seed always give it.
            if (alerday_slected != null && alerday_slected.size() > 0) {
                alerday_slected.clear();
                for (int i = 0; i < bansCarsBean.getCar_info().size(); i++) {
                    BusOrderCarsBean.DriverCarsBean driverCarsBean = new BusOrderCarsBean.DriverCarsBean();
                    driverCarsBean.setUser_car_id(bansCarsBean.getCar_info().get(i).getUser_car_id());
                    driverCarsBean.setCar_num(bansCarsBean.getCar_info().get(i).getCar_number());
                    driverCarsBean.setCar_source(bansCarsBean.getCar_info().get(i).getCar_source());
                    // The event's driver id is numeric, while the bean stores it as text, hence
                    // String.valueOf.
                    driverCarsBean.setDriver_id(String.valueOf(bansCarsBean.getCar_info().get(i).getDriver_id()));
                    driverCarsBean.setDriver_mobile(bansCarsBean.getCar_info().get(i).getDriver_mobile());
                    driverCarsBean.setDriver_name(bansCarsBean.getCar_info().get(i).getDriver_name());
                    alerday_slected.add(driverCarsBean);
                }
                mBusOrderAdapter.notifyDataSetChanged();
            } else {
                alerday_slected.add(new BusOrderCarsBean.DriverCarsBean());
            }
        }
    }

    /**
     * Stores the cycle dates picked for one travel row. A position pair of -1/-1 marks a failed
     * pick and changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CycleDateDateBean cycleDateDateBean) {
        LogUtil.e(TAG, "carIdelTimeListBean:" + GsonUtil.GsonString(cycleDateDateBean));
        if (cycleDateDateBean.getPositionOut() == -1 && cycleDateDateBean.getPositionInner() == -1) {
            ToastUtils.showMessageShort("选择出错");
        } else {
            BusOrderCarsBean busOrderCarsBean = mBusOrderCarsBeans.get(cycleDateDateBean.getPositionOut());
            List<BusOrderCarsBean.DateTravelBean> date_travels = busOrderCarsBean.getDate_travels();
            // If the group has no travel list yet, a new list with a single travel holding the
            // dates is made, and positionInner is not used in that case.
            if (date_travels == null) {
                List<BusOrderCarsBean.DateTravelBean> innerTravels = new ArrayList<>();
                BusOrderCarsBean.DateTravelBean dateTravelBean = new BusOrderCarsBean.DateTravelBean();
                dateTravelBean.setCycle_date(cycleDateDateBean.getCycle_date());
                innerTravels.add(dateTravelBean);
                busOrderCarsBean.setDate_travels(innerTravels);
            } else {
                date_travels.get(cycleDateDateBean.getPositionInner()).setCycle_date(cycleDateDateBean.getCycle_date());
            }
            // Only the affected group's row is rebound, with 0 passed as the change payload.
            mBusOrderAdapter.notifyItemChanged(cycleDateDateBean.getPositionOut(), 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CarIdelTimeListBean carIdelTimeListBean) {
        LogUtil.e(TAG, "carIdelTimeListBean:" + GsonUtil.GsonString(carIdelTimeListBean));
        carIdelTimeListBean.getType();
    }

    /**
     * Shows the picked salesman's name and keeps the id for the request. The delete icon is also
     * set so that a tap on it can clear the pick.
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
     * Receives a driver pick for row positionInner of group position; a position of -1 marks a
     * failed pick. A main-driver pick overwrites that row's driver id, name and mobile, while any
     * other pick is appended to the row's vice_drivers, so the same vice driver picked twice is
     * listed twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventChooseCustomerBean eventChooseCustomerBean) {
        LogUtil.e(TAG, "eventListCharBean:" + GsonUtil.GsonString(eventChooseCustomerBean));
        if (eventChooseCustomerBean != null) {
            String driver_id = eventChooseCustomerBean.getDriver_id();
            String driver_name = eventChooseCustomerBean.getDriver_name();
            String driver_mobile = eventChooseCustomerBean.getDriver_mobile();
            int position = eventChooseCustomerBean.getPosition();
            if (-1 == position) {
                ToastUtils.showMessageShort("选择失败");
            } else {
                if (eventChooseCustomerBean.isMainDriver()) {
                    BusOrderCarsBean.DriverCarsBean driverCarsBean = mBusOrderCarsBeans.get(position).getDriver_cars().get(eventChooseCustomerBean.getPositionInner());
                    driverCarsBean.setDriver_id(driver_id);
                    driverCarsBean.setDriver_name(driver_name);
                    driverCarsBean.setDriver_mobile(driver_mobile);
                } else {
                    BusOrderCarsBean.Drivers drivers = new BusOrderCarsBean.Drivers();
                    drivers.setDriver_id(driver_id);
                    drivers.setDriver_name(driver_name);
                    drivers.setDriver_mobile(driver_mobile);
                    List<BusOrderCarsBean.Drivers> vice_drivers = mBusOrderCarsBeans.get(position).getDriver_cars().get(eventChooseCustomerBean.getPositionInner()).getVice_drivers();
                    // The vice-driver list is created lazily and stored back on the row before the
                    // first add.
                    if (vice_drivers == null) {
                        vice_drivers = new ArrayList<>();
                        mBusOrderCarsBeans.get(position).getDriver_cars().get(eventChooseCustomerBean.getPositionInner()).setVice_drivers(vice_drivers);
                    }
                    vice_drivers.add(drivers);
                }
                LogUtil.e(TAG, GsonUtil.GsonString(mBusOrderCarsBeans));
                mBusOrderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Unregisters from EventBus so no handler runs against this activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Commit runs the validation and send chain. Add-group appends a new group with one travel row
     * and one empty driver row. Unlike the initial seed, that travel has no TravelsBean until a
     * place or picture handler creates one.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                fliterData();
                break;
            case R.id.btn_add_tangs:
                BusOrderCarsBean busOrderCarsBean = new BusOrderCarsBean();
                List<BusOrderCarsBean.DateTravelBean> innerTravels = new ArrayList<>();
                // 新增一个空的行程对象
                BusOrderCarsBean.DateTravelBean dateTravelBean = new BusOrderCarsBean.DateTravelBean();
                innerTravels.add(dateTravelBean);
                busOrderCarsBean.setDate_travels(innerTravels);
                ArrayList<BusOrderCarsBean.DriverCarsBean> driverCarsBeans = new ArrayList<>();
                driverCarsBeans.add(new BusOrderCarsBean.DriverCarsBean());
                busOrderCarsBean.setDriver_cars(driverCarsBeans);
                mBusOrderCarsBeans.add(busOrderCarsBean);
                mBusOrderAdapter.notifyDataSetChanged();
                break;
        }
    }

    // 弹窗选择通知方式后的回调
    @Override
    public void callNotifyback(int notify_type) {
        // Runs after the notify-type dialog, and relies on fliterData having already built params
        // before it showed the dialog.
        params.put("notify_type", notify_type);
        sendOrder();
    }

    /**
     * Logs and hands the finished map to the presenter; the outcome arrives in
     * returnSendOrMotifyBean.
     */
    private void sendOrder() {
        LogUtil.e(TAG, GsonUtil.GsonString(params));
        regularBusSendPresenter.sendRegularBusRequest(params);
    }

    /**
     * Validates the form in screen order, stopping at the first problem with a toast. It checks
     * every group's travel rows (cycle dates, begin and end times, start coordinates, end place),
     * then its driver rows, then customer, payment and invoice fields. It then builds params,
     * checks required custom fields, and either sends with notify_type 4 or asks for a notify type
     * through a dialog.
     */
    private void fliterData() {
        for (int i = 0; i < mBusOrderCarsBeans.size(); i++) {
            List<BusOrderCarsBean.DateTravelBean> date_travels = mBusOrderCarsBeans.get(i).getDate_travels();
            // A group whose date_travels is null is not guarded here. Every path that makes groups
            // in the shown code sets a list.
            for (int j = 0; j < date_travels.size(); j++) {
                if (date_travels.get(j).getCycle_date() == null || date_travels.get(j).getCycle_date().size() <= 0) {
                    ToastUtils.showMessageShort("请选择出行周期");
                    return;
                }
                String begin_at_time = date_travels.get(j).getBegin_at_time();
                if (TextUtils.isEmpty(begin_at_time)) {
                    ToastUtils.showMessageShort("请选择开始时间");
                    return;
                }
                String end_at_time = date_travels.get(j).getEnd_at_time();
                if (TextUtils.isEmpty(end_at_time)) {
                    ToastUtils.showMessageShort("请选择结束时间");
                    return;
                }
                BusOrderCarsBean.TravelsBean travels = mBusOrderCarsBeans.get(i).getDate_travels().get(j).getTravels();
                // A travel row from the add-group button has null travels until a place is picked,
                // so this reports a missing start.
                if (travels == null) {
                    ToastUtils.showMessageShort("请选择起点");
                    return;
                }
                if (TextUtils.isEmpty(travels.getTravel_from_lat())) {
                    ToastUtils.showMessageShort("请选择起点");
                    return;
                }
                if (TextUtils.isEmpty(travels.getTravel_to_place())) {
                    ToastUtils.showMessageShort("请选择终点");
                    return;
                }
            }
            ArrayList<BusOrderCarsBean.DriverCarsBean> driver_cars = mBusOrderCarsBeans.get(i).getDriver_cars();
            // Each driver row needs a car number, then a driver name, then a driver mobile. The
            // last two messages embed the car number through String.format.
            for (int k = 0; k < driver_cars.size(); k++) {
                if (TextUtils.isEmpty(driver_cars.get(k).getCar_num())) {
                    ToastUtils.showMessageShort("请选择车辆");
                    return;
                } else if (TextUtils.isEmpty(driver_cars.get(k).getDriver_name())) {
                    ToastUtils.showMessageShort(String.format("请选择车辆%s的驾驶司机", driver_cars.get(k).getCar_num()));
                    return;
                } else if (TextUtils.isEmpty(driver_cars.get(k).getDriver_mobile())) {
                    ToastUtils.showMessageShort(String.format("请填写车辆%s司机联系方式", driver_cars.get(k).getCar_num()));
                    return;
                }
            }
        }
        String customerid = mCustomerid;
        String customer_company = cetCustomerCompany.getTextRight();
        String customer_name = cetCustomerName.getTextRight();
        String customer_mobile = cetCustomerMobile.getTextRight();
        if (TextUtils.isEmpty(customer_company)) {
            ToastUtils.showMessageShort("单位名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(customer_name)) {
            ToastUtils.showMessageShort("客户信息-联系人姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(customer_mobile)) {
            ToastUtils.showMessageShort("客户信息-联系方式不能为空");
            return;
        }
        String team_num = cetTeamNum.getEditText();
        String tour_guide_name = cetTourGuideName.getEditText();
        String tour_guide_mobile = cetTourGuideMobile.getEditText();
        String money = cetMoney.getEditText();
        boolean paylater = rbPaylater.isChecked();
        boolean payline = rbPayline.isChecked();
        // One of the two payment buttons must be checked. pay_type is then 2 when "later" is
        // checked and 1 otherwise, as the comment on the pay_type entry describes.
        if (!payline && !paylater) {
            ToastUtils.showMessageShort("请选择支付方式");
            return;
        }
        int pay_type = paylater ? 2 : 1;
        boolean needInvoice = rbInvoiceNeed.isChecked();
        String invoice_money = cetInvoiceMoney.getEditText();
        // The invoice amount is required only when an invoice is wanted, and the field's own hint
        // text is used as the error message.
        if (needInvoice) {
            if (TextUtils.isEmpty(invoice_money)) {
                ToastUtils.showMessageShort(cetInvoiceMoney.getHint());
                return;
            }
        }
        String deposit = cetDeposit.getEditText();
        String imprest = cetImprest.getEditText();
        String rebate = cetRebate.getEditText();
        String salesman_rebate = cetSalesmanRebate.getEditText();
        String remark = cetRemark.getEditText();
        String orderId = order_id;

        // A new map on each commit means keys such as notify_type or backlog_id from an earlier
        // attempt never remain.
        params = new HashMap<>();
        params.put("order_type", 3); // 订单类型
        params.put("money", money); // 核收
        params.put("deposit", deposit); // 订金
        params.put("rebate", rebate);
        params.put("salesman_rebate", salesman_rebate);
        params.put("pay_type", pay_type); // 支付方式(1:线下支付。2:月底回扣)
        if (!TextUtils.isEmpty(customerid)) {
            params.put("customer_id", customerid);
        }
        params.put("customer_company", customer_company);
        params.put("customer_name", customer_name);
        params.put("customer_mobile", customer_mobile);
        params.put("customer_driver_see", ckbCustomIsvisialbe.isChecked() ? "1" : "0"); // 是否给客户司机看见
        params.put("team_num", team_num);
        params.put("tour_guide_name", tour_guide_name);
        params.put("tour_guide_mobile", tour_guide_mobile);
        params.put("tour_guide_mobile", tour_guide_mobile);
        params.put("tour_driver_see", ckbPassengerIsvisiable.isChecked() ? "1" : "0");
        params.put("remark", remark); // 备注
        // The live list object is put into the map, so the request carries the groups exactly as
        // the adapter currently holds them.
        params.put("bus_order_cars", mBusOrderCarsBeans); // 班车实体

        // 自定义字段
        if (null != feildFragment && feildFragment.getCustomDefinedList() != null && feildFragment.getCustomDefinedList().size() > 0) {
            List<CustomFeildListBean.DataBean.ListBean> customDefinedList = feildFragment.getCustomDefinedList();
            for (int i = 0; i < customDefinedList.size(); i++) {
                if (customDefinedList.get(i).getIs_required() == 1 && TextUtils.isEmpty(customDefinedList.get(i).getValue())) {
                    ToastUtils.showMessageShort("请填写自定义字段:" + customDefinedList.get(i).getName());
                    return;
                }
            }
            params.put("definable_fields", customDefinedList);
        }
        if (!TextUtils.isEmpty(orderId)) {
            params.put("order_id", orderId);
        }
        if (isWaitDealIn) {
            // Cast back to the wait-deal list item type to read backlog_id; isWaitDealIn
            // guarantees the extra was present at launch.
            WaitDealBean.DataBean.ListBean mListBean = (WaitDealBean.DataBean.ListBean) getIntent().getSerializableExtra("waitDealBean");
            params.put("backlog_id", mListBean.getBacklog_id());
        }
        // salesman_id goes out only while the salesman row shows a name, which both the pick
        // handler and updateView set together with the id.
        if (!TextUtils.isEmpty(citSalesman.getTextRight())) {
            params.put("salesman_id", salesman_id);
        }
        // need_invoice is sent as the string "1" or "0", and invoice_money only with "1".
        if (!needInvoice) {
            params.put("need_invoice", "0");
        } else {
            params.put("need_invoice", "1");
            params.put("invoice_money", invoice_money);
        }
        if (!TextUtils.isEmpty(imprest)) {
            params.put("imprest", imprest);
        }

        Set<String> keys = params.keySet();

        for (Iterator iterator = keys.iterator(); iterator.hasNext(); ) {
            String key = (String) iterator.next();
            LogUtil.e(TAG, "key:" + key + "|value:" + params.get(key));
        }
        LogUtil.e(TAG, "mBusOrderCarsBeans:" + GsonUtil.GsonString(mBusOrderCarsBeans));

        // The IVR flag is added after the logging loop, so it does not appear in those log lines.
        params.put("notify_driver_ivr", ckbNoticeDriver.isChecked() ? 1 : 0);
        // When the notice checkbox is checked, notify_type is fixed at 4 and the order is sent at
        // once. Otherwise the dialog lets the user pick one, and its callback finishes the send.
        boolean checked = ckbNoticeType.isChecked();
        if (checked) {
            params.put("notify_type", 4);
            sendOrder();
        } else { // 弹窗选择通知方式
            SendOrderDialogFragment dialogFragment = new SendOrderDialogFragment();
            dialogFragment.setiClickNotifyCallBack(this);
            dialogFragment.show(getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Opens the car chooser for one group after checking that every travel row in it has cycle
     * dates; any row without dates stops with a toast. All dates are merged into a sorted TreeSet,
     * so the first and last entries become start_time and end_time. The per-row date lists are
     * passed as they are, and the picked cars return as BansCarsBean.
     */
    public void gotoChooseCar(int positionOut) {
        List<BusOrderCarsBean.DateTravelBean> date_travels = mBusOrderCarsBeans.get(positionOut).getDate_travels();
        if (date_travels != null && date_travels.size() > 0) {
            // The TreeSet removes duplicates and orders by string comparison. Rows with three and
            // two dates that share one date give two lists in datesList and four entries in the
            // set.
            TreeSet<String> set = new TreeSet<>();
            ArrayList<ArrayList<String>> datesList = new ArrayList<>();
            BansSelectedDates bansSelectedDates1 = new BansSelectedDates();
            for (int i = 0; i < date_travels.size(); i++) {
                // Null travel entries are skipped rather than treated as missing dates.
                if (date_travels.get(i) != null) {
                    BusOrderCarsBean.DateTravelBean dateTravelBean = date_travels.get(i);
                    if (dateTravelBean.getCycle_date() != null && dateTravelBean.getCycle_date().size() > 0) {
                        datesList.add(dateTravelBean.getCycle_date());
                        set.addAll(dateTravelBean.getCycle_date());
                    } else {
                        ToastUtils.showMessageShort("请先选择运行周期");
                        return;
                    }
                }
            }
            if (!datesList.isEmpty()) {
                ArrayList<String> strings = new ArrayList<>(set);
                String start_time = strings.get(0);
                String end_time = strings.get(strings.size() - 1);
                bansSelectedDates1.setDates(datesList);
                Intent intent = new Intent(this, BansSendChooseCarActivity.class);
                intent.putExtra("start_time", start_time);
                intent.putExtra("end_time", end_time);
                intent.putExtra("selected_bangs", bansSelectedDates1);
                intent.putExtra("positionOut", positionOut);
                LogUtil.e(TAG, GsonUtil.GsonString(strings));
                intent.putExtra("order_id", order_id);
                ArrayList<BusOrderCarsBean.DriverCarsBean> alerday_slected = mBusOrderCarsBeans.get(positionOut).getDriver_cars();
                // The group's current driver rows are passed only when there are some, so the
                // chooser can see what is already selected.
                if (alerday_slected != null && alerday_slected.size() > 0) {
                    intent.putExtra("alerday_slected", alerday_slected);
                }
                startActivity(intent);
                LogUtil.e(TAG, "选择的周期是：" + GsonUtil.GsonString(set));
            } else {
                ToastUtils.showMessageShort("请先选择运行周期");
            }
        } else {
            ToastUtils.showMessageShort("请先填写运行周期");
        }
    }

    /**
     * Opens the place search. The type value is echoed back in the CityLatlngEvent, where 1 fills
     * the start, 2 adds a waypoint and 3 fills the end of the travel at position/positionInner.
     */
    public void toSelectPath(String title, int type, int position, int positionInner) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("type", type);
        bundle.putInt("position", position);
        bundle.putInt("positionInner", positionInner);
        startActivity(InputTipCityActivity.class, bundle);
    }

    /**
     * Public so code holding this activity, such as the upload callback below, can redraw the
     * whole list after changing a bean.
     */
    public void notifyRV() {
        mBusOrderAdapter.notifyDataSetChanged();
    }

    /**
     * 选择开始或结束时间，starttime 为空时选择开始时间，否则选择结束时间
     */
    public void selectorDateHM(final int positionOut, final int positionInner, String starttime) {
        // Shows an hour/minute picker for one travel row. The preset is set three years after
        // today at either the existing start time or the current time. The selectable range runs
        // from the start of 2017 to sixty years from now. Both times are compared as minutes since
        // midnight, so "08:30" is 510 and "07:45" is 465.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int year1 = startDate.get(Calendar.YEAR);
        int month1 = startDate.get(Calendar.MONTH);
        int day1 = startDate.get(Calendar.DAY_OF_MONTH);
        int hour = startDate.get(Calendar.HOUR_OF_DAY);
        int minute = startDate.get(Calendar.MINUTE);
        LogUtil.e(TAG, "year:" + year1 + "|month:" + month1 + "|day:" + day1);
        // Calendar months are zero-based, so 1 - 1 selects January.
        startDate.set(2017, 1 - 1, 1, 00, 00);
        // A non-empty starttime means the end time is being picked, and the wheel opens at the
        // start time so the user begins from it. It must be in "HH:mm" form or parseInt fails
        // here.
        if (!TextUtils.isEmpty(starttime)) {
            String[] split = starttime.split(":");
            int startHour = Integer.parseInt(split[0]);
            int startMinute = Integer.parseInt(split[1]);
            selectedDate.set(year1 + 3, month1, day1, startHour, startMinute);
        } else {
            selectedDate.set(year1 + 3, month1, day1, hour, minute);
        }
        endDate.add(Calendar.YEAR, 60);
        LogUtil.e(TAG, "selectedDate:" + sdfYMDHm.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:" + sdfYMDHm.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:" + sdfYMDHm.format(endDate.getTime()));
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(AddRegualrBusTaskActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");//设置日期格式
                String format = sdf.format(date);
                try {
                    if (TextUtils.isEmpty(starttime)) { // 选择开始时间，晚于已选结束时间时清空结束时间
                        mBusOrderCarsBeans.get(positionOut).getDate_travels().get(positionInner).setBegin_at_time(format);
                        // Picking a start of "08:30" (510) while the end is "07:45" (465) clears
                        // the end; equal times are kept.
                        if (!TextUtils.isEmpty(mBusOrderCarsBeans.get(positionOut).getDate_travels().get(positionInner).getEnd_at_time())) {
                            String[] split = format.split(":");
                            int mstartTime = Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]);
                                String[] split2 = mBusOrderCarsBeans.get(positionOut).getDate_travels().get(positionInner).getEnd_at_time().split(":");
                                int mendTime = Integer.parseInt(split2[0]) * 60 + Integer.parseInt(split2[1]);
                                if (mstartTime > mendTime) {
                                    mBusOrderCarsBeans.get(positionOut).getDate_travels().get(positionInner).setEnd_at_time("");
                                }
                        }
                        mBusOrderAdapter.notifyDataSetChanged();
                    } else { // 是结束时间
                        String[] split1 = starttime.split(":");
                        String[] split2 = format.split(":");
                        int mstartTime = Integer.parseInt(split1[0]) * 60 + Integer.parseInt(split1[1]);
                        int mendTime = Integer.parseInt(split2[0]) * 60 + Integer.parseInt(split2[1]);
                        // An end equal to the start is accepted. An earlier end is stored as "",
                        // which fliterData then reports as missing, and the toast repeats the
                        // start time.
                        if (mstartTime <= mendTime) {
                            mBusOrderCarsBeans.get(positionOut).getDate_travels().get(positionInner).setEnd_at_time(format);
                        } else {
                            mBusOrderCarsBeans.get(positionOut).getDate_travels().get(positionInner).setEnd_at_time("");
                            ToastUtils.showMessageShort("结束时间需晚于开始时间" + starttime);
                        }
                        mBusOrderAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The six flags map to year, month, day, hour, minute and second, so only the hour and
        // minute wheels are shown.
        timePickerBuilder.setType(new boolean[]{false, false, false, true, true, false}).setMinuteSpacing(1).setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(17)//标题文字大小
                .setCancelColor(0xff999999)
                .setSubmitColor(0xff0db592)//确定按钮文字颜色
                .setSubCalSize(16)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xff333333)//标题文字颜色
                .setTitleBgColor(0xfff5f5f5)//标题背景颜色
                .setDividerColor(0xffcccccc)//设置分割线的颜色
                .setTextColorCenter(0xff555555)//设置选中项的颜色
                .setLineSpacingMultiplier(2.2f)//设置条目加间距倍数
                .setTextColorOut(0xff888888)//设置没有被选中条目的颜色
                .setBgColor(0xffffffff)//设置背景颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                //是否只显示中间的label
                .isCenterLabel(false).
                isDialog(false)//是否显示为对话框样式
                .build().show();
    }

    /**
     * Status 200 shows the server message, posts refresh events for the task lists, the take-order
     * screen, the dispatch detail and, when opened from a wait-deal item, the wait-deal list, then
     * closes the screen. An error_type of "busy_time" shows the message in a dialog; any other
     * failure shows a long toast.
     */
    @Override
    public void returnSendOrMotifyBean(SendOrderResultBean rsltBean) {
        LogUtil.e(TAG, "发单返回的结果：" + GsonUtil.GsonString(rsltBean));
        if (rsltBean.getStatus_code() == 200) {
            ToastUtils.showMessageShort(rsltBean.getMessage());
            // One FliterBean is posted with type 1 and then reused with type 2, each time with
            // empty content and time bounds.
            FliterBean fliterBean = new FliterBean();
            fliterBean.setFliterType(1);
            fliterBean.setFliterContent("");
            fliterBean.setStartTime("");
            fliterBean.setEndTime("");
            fliterBean.setEndTime("");
            EventBus.getDefault().post(fliterBean);
            fliterBean.setFliterType(2);
            EventBus.getDefault().post(fliterBean);
            TakeOrderRefreshEvent takeOrderRefreshEvent = new TakeOrderRefreshEvent(); // 给单刷新界面
            // The take-order screen is refreshed with type 11.
            takeOrderRefreshEvent.setType(11);
            EventBus.getDefault().post(takeOrderRefreshEvent);
            EventBus.getDefault().post(new SchedualDetailEvent()); // 调度详情界面刷新
            if (isWaitDealIn) {
                EventBus.getDefault().post(new WaitDealEvent());
            }
            finish();
        } else if ("busy_time".equals(rsltBean.getError_type())) {
            showSendResultNote(rsltBean.getMessage());
        } else {
            ToastUtils.showMessageLong(rsltBean.getMessage());
        }
    }

    // 发单忙碌时间提醒
    private void showSendResultNote(String message) {
        // Shows the server's busy-time message in a centred dialog whose single button only
        // dismisses it; the form stays open for correction.
        View inflate = View.inflate(this, R.layout.popview_sendtasknote, null);
        CustomDialog sendTaskNoteDialog = new CustomDialog(this, inflate, Gravity.CENTER);
        TextView tv_error_msg = inflate.findViewById(R.id.tv_error_msg);
        tv_error_msg.setText(message);
        inflate.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendTaskNoteDialog.dismissDialog();
            }
        });
        sendTaskNoteDialog.show();
    }

    /**
     * Refills the form only for status 200 with a data object; every other case just shows the
     * server message.
     */
    @Override
    public void returnOrderInfoBean(TaskOrderInfoBean taskOrderInfoBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(taskOrderInfoBean));
        if (taskOrderInfoBean.getStatus_code() == 200) {
            TaskOrderInfoBean.DataBean data = taskOrderInfoBean.getData();
            if (data != null) {
                updateView(data);
            } else {
                ToastUtils.showMessageShort(taskOrderInfoBean.getMessage());
            }
        } else {
            ToastUtils.showMessageShort(taskOrderInfoBean.getMessage());
        }
    }

    /**
     * Copies a loaded order into the form. The bus list is replaced only when the response has at
     * least one group; otherwise the seeded empty group stays. Each group's travels and driver
     * rows are copied field by field into the local bean types the adapter and request use. The
     * remaining customer, payment, invoice, salesman and remark fields are then set on their
     * views.
     */
    private void updateView(TaskOrderInfoBean.DataBean dataBean) {
        LogUtil.e(TAG, "修改填充的内容：" + GsonUtil.GsonString(dataBean));
        List<TaskOrderInfoBean.DataBean.BusOrderCarsBean> bus_order_cars = dataBean.getBus_order_cars();
        if (bus_order_cars != null && bus_order_cars.size() > 0) { // 班车车辆
            mBusOrderCarsBeans.clear();
            for (int i = 0; i < bus_order_cars.size(); i++) {
                TaskOrderInfoBean.DataBean.BusOrderCarsBean busOrderCarsBean = bus_order_cars.get(i);
                BusOrderCarsBean busOrderCars = new BusOrderCarsBean();
                List<BusOrderCarsBean.DateTravelBean> date_travels = new ArrayList<>();
                busOrderCars.setDate_travels(date_travels);
                ArrayList<BusOrderCarsBean.DriverCarsBean> driver_cars = new ArrayList<>();
                busOrderCars.setDriver_cars(driver_cars);
                // Each loaded travel is expected to have a non-null travels object, since its
                // fields are read without a check.
                for (int j = 0; j < bus_order_cars.get(i).getDate_travels().size(); j++) { // 车辆运行周期
                    BusOrderCarsBean.DateTravelBean dateTravelBean = new BusOrderCarsBean.DateTravelBean();
                    dateTravelBean.setBegin_at_time(busOrderCarsBean.getDate_travels().get(j).getBegin_at_time());
                    dateTravelBean.setEnd_at_time(busOrderCarsBean.getDate_travels().get(j).getEnd_at_time());
                    dateTravelBean.setCycle_date(busOrderCarsBean.getDate_travels().get(j).getCycle_date());

                    BusOrderCarsBean.TravelsBean travels1 = new BusOrderCarsBean.TravelsBean();
                    travels1.setTravel_from_lat(busOrderCarsBean.getDate_travels().get(j).getTravels().getTravel_from_lat());
                    travels1.setTravel_from_lng(busOrderCarsBean.getDate_travels().get(j).getTravels().getTravel_from_lng());
                    travels1.setTravel_from_place(busOrderCarsBean.getDate_travels().get(j).getTravels().getTravel_from_place());
                    travels1.setTravel_to_lat(busOrderCarsBean.getDate_travels().get(j).getTravels().getTravel_to_lat());
                    travels1.setTravel_to_lng(busOrderCarsBean.getDate_travels().get(j).getTravels().getTravel_to_lng());
                    travels1.setTravel_to_place(busOrderCarsBean.getDate_travels().get(j).getTravels().getTravel_to_place());
                    // The pathway and vice-driver lists are assigned by reference, so later
                    // waypoint or vice-driver adds change the loaded lists themselves.
                    travels1.setTravel_pathway(busOrderCarsBean.getDate_travels().get(j).getTravels().getTravel_pathway());
                    travels1.setTravel_content(busOrderCarsBean.getDate_travels().get(j).getTravels().getTravel_content());
                    travels1.setTravel_content_image(busOrderCarsBean.getDate_travels().get(j).getTravels().getTravel_content_image());
                    dateTravelBean.setTravels(travels1);
                    date_travels.add(dateTravelBean);
                }

                for (int k = 0; k < bus_order_cars.get(i).getDriver_cars().size(); k++) { // 司机
                    BusOrderCarsBean.DriverCarsBean driverCarsBean = new BusOrderCarsBean.DriverCarsBean();
                    driverCarsBean.setUser_car_id(busOrderCarsBean.getDriver_cars().get(k).getUser_car_id());
                    driverCarsBean.setDriver_name(busOrderCarsBean.getDriver_cars().get(k).getDriver_name());
                    driverCarsBean.setDriver_mobile(busOrderCarsBean.getDriver_cars().get(k).getDriver_mobile());
                    driverCarsBean.setDriver_id(busOrderCarsBean.getDriver_cars().get(k).getDriver_id());
                    driverCarsBean.setRemark_to_driver(busOrderCarsBean.getDriver_cars().get(k).getRemark_to_driver());
                    driverCarsBean.setMy_collection_money(busOrderCarsBean.getDriver_cars().get(k).getMy_collection_money());
                    driverCarsBean.setCollection_money(busOrderCarsBean.getDriver_cars().get(k).getCollection_money());
                    driverCarsBean.setForeign_money(busOrderCarsBean.getDriver_cars().get(k).getForeign_money());
                    // The response names the field car_number and the local bean car_num;
                    // fliterData validates the latter.
                    driverCarsBean.setCar_num(busOrderCarsBean.getDriver_cars().get(k).getCar_number());
                    driverCarsBean.setCar_source(busOrderCarsBean.getDriver_cars().get(k).getCar_source());
                    driverCarsBean.setVice_drivers(busOrderCarsBean.getDriver_cars().get(k).getVice_drivers()); // 副司机
                    driver_cars.add(driverCarsBean);
                }
                mBusOrderCarsBeans.add(busOrderCars); // 添加班车车辆实体
            }
        }
        mBusOrderAdapter.notifyDataSetChanged();
        // Storing the customer id makes edit-mode sends include customer_id even if no new
        // customer is picked.
        mCustomerid = String.valueOf(dataBean.getCustomer_id());
        String customer_company = dataBean.getCustomer_company();
        String customer_name = dataBean.getCustomer_name();
        String customer_mobile = dataBean.getCustomer_mobile();
        String tour_guide_name = dataBean.getTour_guide_name();
        String tour_guide_mobile = dataBean.getTour_guide_mobile();
        String team_num = dataBean.getTeam_num();
        dataBean.getCompany_id();
        cetCustomerCompany.setTextRight(customer_company);
        cetCustomerName.setTextRight(customer_name);
        cetCustomerMobile.setTextRight(customer_mobile);
        ckbCustomIsvisialbe.setChecked("1".equals(dataBean.getCustomer_driver_see())); // 客户信息是否给司机看见
        ckbPassengerIsvisiable.setChecked("1".equals(dataBean.getTour_driver_see()));
        cetTourGuideName.setEditText(tour_guide_name);
        cetTourGuideMobile.setEditText(tour_guide_mobile);
        cetTeamNum.setEditText(team_num);

        String money = dataBean.getMoney();
        cetMoney.setEditText(money);
        // Only 1 and 2 select a payment button. Any other value leaves both unchecked, so
        // fliterData demands a choice before sending.
        int pay_type = dataBean.getPay_type(); // 支付方式
        if (pay_type == 1) {
            rbPayline.setChecked(true);
        } else if (pay_type == 2) {
            rbPaylater.setChecked(true);
        }
        String deposit = dataBean.getDeposit();
        if (!TextUtils.isEmpty(deposit)) {
            cetDeposit.setEditText(deposit);
        }
        String imprest = dataBean.getImprest();
        if (!TextUtils.isEmpty(imprest)) {
            cetImprest.setEditText(imprest);
        }
        String salesman_id = dataBean.getSalesman_id();
        // An empty id or "0" means no salesman. Otherwise the name, delete icon and id are set
        // together, matching what the salesman pick handler does.
        if (!TextUtils.isEmpty(salesman_id) && !"0".equals(salesman_id)) {
            citSalesman.setIvResourceIcon(getResources().getDrawable(R.mipmap.ic_delete));
            citSalesman.setTextRight(dataBean.getSalesman_name());
            this.salesman_id = salesman_id;
        }
        String rebate = dataBean.getRebate();
        if (!TextUtils.isEmpty(rebate)) {
            cetRebate.setEditText(rebate);
        }
        String salseman_rebate = dataBean.getSalseman_rebate();
        if (!TextUtils.isEmpty(salseman_rebate)) {
            cetSalesmanRebate.setEditText(salseman_rebate);
        }
        // Sets the invoice radio and the amount field's visibility directly, keeping them
        // consistent even if the radio listener does not fire.
        if ("1".equals(dataBean.getNeed_invoice())) {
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
        // Custom fields reach the fragment only here in edit mode, and only when the loaded list
        // is non-empty; the true flag is passed through to the fragment.
        List<CustomFeildListBean.DataBean.ListBean> definable_fields = dataBean.getDefinable_fields();
        if (definable_fields != null && definable_fields.size() > 0) {
            if (feildFragment != null) {
                feildFragment.init(definable_fields, true);
            }
        }
    }

    /**
     * Records which travel row the picture belongs to, then opens the gallery for exactly one
     * compressed image with a camera option. The result returns to onActivityResult under
     * REQUESTCODE.
     */
    public void selectPic(int positionOut, int position) {
        this.positionOut = positionOut;
        this.position = position;
        mMediaList.clear();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_white_style)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// true or false
                .compressSavePath(FileUtil.getRootPath())//压缩图片保存地址
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(mMediaList)// 是否传入已选图片 List<LocalMedia> list
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .forResult(REQUESTCODE);//结果回调onActivityResult code
    }

    /**
     * Any result for REQUESTCODE, whatever resultCode is, is read from the picker and handed to
     * uploadPics, which does nothing when the list is empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE) {
            mMediaList = PictureSelector.obtainMultipleResult(data);
            uploadPics();
        }
    }

    /**
     * Uploads the compressed copy of the first picked image as the multipart field "imgfile". On
     * status 200 it stores the returned file name on the travel row saved by selectPic, creating
     * its TravelsBean if missing, and redraws the list. The loading dialog opened before the
     * request is closed on success, on a non-200 status and on error.
     */
    private void uploadPics() {
        if (mMediaList.size() > 0) {
            LocalMedia localMedia = mMediaList.get(0);
            // Uses the compressed path, which relies on selectPic turning compression on.
            String path = localMedia.getCompressPath();
            File file = new File(path);
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("imgfile", file.getName(), body);
            LoadingDialog.showDialogForLoading(this);
            RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carteam.example/").createBaseApi()
                    .uploadImage("image", part)
                    .map(new Function<ImageBean, ImageBean>() {
                        @Override
                        public ImageBean apply(ImageBean imageBean) throws Exception {
                            return imageBean;
                        }
                    })
                    .compose(RetrofitClient.schedulersTransformer)
                    .subscribe(new Observer<ImageBean>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onNext(ImageBean imageBean) {
                            if (imageBean.getStatus_code() == 200) {
                                // Uses the positionOut/position fields saved in selectPic, so
                                // another selectPic call before this response arrives would
                                // redirect the image.
                                BusOrderCarsBean.DateTravelBean dateTravelBean = mBusOrderCarsBeans.get(positionOut).getDate_travels().get(position);
                                if (dateTravelBean.getTravels() == null) {
                                    dateTravelBean.setTravels(new BusOrderCarsBean.TravelsBean());
                                }
                                dateTravelBean.getTravels().setTravel_content_image(imageBean.getData().getImgfile());
                                notifyRV();
                                ToastUtils.showMessageShort("上传成功！");
                                LoadingDialog.cancelDialogForLoading();
                            } else {
                                LoadingDialog.cancelDialogForLoading();
                                ToastUtils.showMessageShort("图片上传失败");
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Shows the throwable's message when there is one, otherwise a generic
                            // upload-failed text.
                            ToastUtils.showMessageLong(throwable.getMessage() != null ? throwable.getMessage() : "图片上传失败");
                            LoadingDialog.cancelDialogForLoading();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
