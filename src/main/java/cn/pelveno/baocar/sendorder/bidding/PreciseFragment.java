/*
 * Builds and submits a bidding car-hire order: a multi-day itinerary with optional stops, plus
 * seat count, car count, car age, invoice, passenger contact, payment and publish-scope choices.
 * Each day in travlesList is shown by an outer adapter that nests one stop adapter per day.
 * Address picks open SearchCityActivity_Update with day and stop indexes, and onMessageEvent
 * writes the picked place back by those indexes. When arguments carry an order number, the
 * presenter loads that order and initOrderInfo fills the form and fixes the scope so onResume
 * stops resetting it. On submit, sendData validates and builds a SendOrderBean, showNoteOrderInfo
 * asks for confirmation, and startSendOrder posts it.
 */
package cn.pelveno.baocar.sendorder.bidding;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseFragment;
import cn.pelveno.baocar.bean.OnePriceSendOrderBean;
import cn.pelveno.baocar.bean.OrderHistoryInfoBean;
import cn.pelveno.baocar.bean.SendOrderBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.database.greendao.ConnectPeople;
import cn.pelveno.baocar.eventbus.eventbean.AddressEvent_Update;
import cn.pelveno.baocar.ui.SearchCityActivity_Update;
import cn.pelveno.baocar.utils.CommonUtils;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.pelveno.baocar.wallet.presenter.impl.OnePriceSendPresenterImpl;
import cn.pelveno.baocar.wallet.view.IOneSimpleSendOrder;
import cn.pelveno.baocar.widget.AnimShopButton.AnimShopButton;
import cn.pelveno.baocar.widget.CustomDatePicker;
import cn.pelveno.baocar.widget.CustomDialog;
import cn.pelveno.baocar.widget.CustomPopWindow;
import cn.pelveno.baocar.widget.WheelView;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing IOneSimpleSendOrder lets OnePriceSendPresenterImpl hand the loaded order back
 * through retrunOrderHistoryInfo. As a View.OnClickListener it serves the clicks registered in
 * initView, which onClick routes by view id.
 */
public class PreciseFragment extends BaseFragment implements IOneSimpleSendOrder, View.OnClickListener {
    @BindView(R.id.rv_journey)
    RecyclerView rv_journey;
    @BindView(R.id.tv_selectcarage)
    TextView nice_spinner;
    @BindView(R.id.cd_cartype)
    EditText cd_cartype;
    @BindView(R.id.cd_remarks)
    EditText cd_remarks;
    @BindView(R.id.cb_one_city)
    CheckBox cb_one_city;
    @BindView(R.id.cb_all_city)
    CheckBox cb_all_city;
    @BindView(R.id.btn_issue)
    Button btn_issue;
    @BindView(R.id.tv_selectseat)
    TextView tv_selectseat;
    @BindView(R.id.btnEleList)
    AnimShopButton btnEleList;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.ll_payway)
    LinearLayout ll_payway;
    @BindView(R.id.cb_need_invoice)
    CheckBox cb_need_invoice;
    @BindView(R.id.tv_invoice_header)
    TextView tv_invoice_header;
    @BindView(R.id.ll_contact1)
    LinearLayout ll_contact1;
    @BindView(R.id.cb_pessenger_show)
    CheckBox cb_pessenger_show;
    @BindView(R.id.ll_contact2)
    LinearLayout ll_contact2;
    @BindView(R.id.tv_passenger_contace2)
    TextView tv_passenger_contace2;
    @BindView(R.id.tv_vinheader_change)
    TextView tv_vinheader_change;
    @BindView(R.id.tv_change_contact2)
    TextView tv_change_contact2;
    @BindView(R.id.cb_is_tailwind)
    CheckBox cb_is_tailwind;
    @BindView(R.id.cb_is_nickname)
    CheckBox cb_is_nickname;
    @BindView(R.id.cb_is_tailwind2)
    CheckBox cb_is_tailwind2;
    @BindView(R.id.ll_cont_home_type)
    LinearLayout ll_cont_home_type;
    @BindView(R.id.ll_contact3)
    LinearLayout ll_contact3;
    @BindView(R.id.ll_con_iswind)
    LinearLayout ll_con_iswind;
    @BindView(R.id.cb_pay_later)
    CheckBox cb_pay_later;
    @BindView(R.id.cb_pay_online)
    CheckBox cb_pay_online;
    private static final String TAG = "PreciseFragment";
    public CustomPopWindow mCustomPopWindow;
    /**
     * Car age in years, sent as car_age. 0 means no limit; the year wheel's first row sets 0 and
     * so does a loaded order with car age 0.
     */
    private int car_old = 0;
    /**
     * One entry per itinerary day, shared by the day adapter, the date picker, the address event
     * handler and sendData. initView seeds day 1, and the remove button only shows on the last row
     * when there are two or more days, so the UI keeps at least one day.
     */
    private List<SendOrderBean.Travles> travlesList = new ArrayList<>();
    private List<SendOrderBean.Travle_pathway> travle_pathways = new ArrayList<>();

    private int currentTimePosition;
    private int currentTimePosition1;
    private String current_place;
    private CommonAdapter commonAdapter;
    private List<ConnectPeople> connectPeopleList;
    private String mInvoiceTitle;
    private int biz_contact;
    private String biz_contact_name;
    private String biz_contact_mobile;
    private String mPassengerName;
    private String mPassengerMobile;
    private SendOrderBean sendOrderBean;
    /**
     * Set only when the arguments carry a non-empty order number; sendData copies it into
     * order_num, so it stays null for a brand-new order.
     */
    private String mOrderNum;
    private OnePriceSendPresenterImpl onePriceSendPresenter;
    /**
     * Becomes true when a loaded order's order_display is 1, 2 or 3. From then on onResume keeps
     * the home_type, order_display and panel visibility that initOrderInfo set, instead of
     * overwriting them from the stored preference.
     */
    private boolean mScopeLoaded;
    /**
     * Taken from onSubscribe so onDestroy can dispose an unfinished save; after disposal onNext
     * can no longer reach a destroyed fragment.
     */
    private Disposable mSaveDisposable;

    private int home_type = 0;//首页发单类型，1：同城圈；2：全网
    private int pay_type = 1;//支付方式 1--在线支付 2--挂账

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Runs on every resume, including when the user comes back from the city search screen, so
     * home_type and order_display are reset from the stored preference each time, unless a loaded
     * order has already set them. Any value other
     * than 1, including the default 0, is handled as whole-network mode.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Done before the mScopeLoaded check, so the same-city label follows the stored city name
        // even when a loaded order has fixed the scope.
        cb_one_city.setText("同城发单[" + (String) SPUtil.get(AppApplication.getAppContext(), "city", "") + "]");
        if (mScopeLoaded) {
            return;
        }
        home_type = (Integer) SPUtil.get(AppApplication.getContext(), "home_type", 0);
        LogUtil.e(TAG, "首页类型" + home_type + (home_type == 1 ? "同城圈" : "全网"));
        if (home_type == 1) {//同城圈
            ll_contact3.setVisibility(View.VISIBLE);
            ll_cont_home_type.setVisibility(View.VISIBLE);
            ll_payway.setVisibility(View.VISIBLE);
            // 3 is same-city without publishing network-wide; the cb_all_city listener later moves
            // it between 2 and 3.
            order_display = 3;
            ll_con_iswind.setVisibility(View.GONE);
        } else {//全网
            ll_cont_home_type.setVisibility(View.GONE);
            ll_contact3.setVisibility(View.GONE);
            ll_payway.setVisibility(View.GONE);
            order_display = 1;
            ll_con_iswind.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_preciseissue_update;
    }

    /**
     * Holds whichever payment checkbox was last turned on, so checking one unchecks the other and
     * the pair acts like radio buttons; it is null until the first check.
     */
    private CheckBox currentCheckbox;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy. Without it, the AddressEvent_Update posts from the
        // city search screen never reach onMessageEvent.
        EventBus.getDefault().register(this);
        // Hidden by default; initOrderInfo shows it only for a loaded order whose order_type is 1.
        ll_price.setVisibility(View.GONE);
        nice_spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showYearPopWindow();
            }
        });
        btn_issue.setOnClickListener(this);
        tv_vinheader_change.setOnClickListener(this);//发票抬头修改
        cb_pessenger_show.setOnClickListener(this);
        tv_change_contact2.setOnClickListener(this);
        cb_need_invoice.setOnClickListener(this);
        tv_selectseat.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_journey.setNestedScrollingEnabled(false);
        rv_journey.setFocusableInTouchMode(false);
        rv_journey.setLayoutManager(manager);
        // Seeds day 1 so the form opens with one itinerary row. initOrderInfo fills this same
        // object as index 0 when loading an existing order.
        SendOrderBean.Travles travles = new SendOrderBean.Travles();
        travles.setDayNumber(1);
        travlesList.add(travles);
        initJourneyCon();

        // Reacts only to checking. If network-wide publish is on, the check is undone at once;
        // that re-enters this listener with false, which is ignored. Otherwise the previous choice
        // is unchecked and pay_type becomes 2. Unchecking this box by hand leaves pay_type
        // unchanged; sendData instead stops when neither payment box is checked.
        cb_pay_later.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (cb_all_city.isChecked()) {
                        ToastUtils.showMessageLong("全网发布不能挂账");
                        cb_pay_later.setChecked(false);
                    } else {
                        if (currentCheckbox != null) {
                            currentCheckbox.setChecked(false);
                        }
                        currentCheckbox = cb_pay_later;
                        currentCheckbox.setChecked(true);
                        pay_type = 2;
                    }
                }
            }
        });

        // Same radio logic for online payment, with no scope restriction. Unchecking the other box
        // fires that box's listener with false, which does nothing.
        cb_pay_online.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (currentCheckbox != null) {
                        currentCheckbox.setChecked(false);
                    }
                    currentCheckbox = cb_pay_online;
                    currentCheckbox.setChecked(true);
                    pay_type = 1;
                }
            }
        });

        //全网发布
        cb_all_city.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Keeps network-wide publish apart from pay-later and anonymous. A rejected check is
            // reverted, which re-enters this listener with false and sets order_display to 3. An
            // accepted check sets 2. For example, pay-later on, then tapping this box shows the
            // toast and leaves order_display at 3.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (cb_pay_later.isChecked()) {
                        ToastUtils.showMessageLong("已经挂账不能全网发布");
                        cb_all_city.setChecked(false);
                    } else if (cb_is_nickname.isChecked()) {
                        ToastUtils.showMessageLong("已经匿名不能全网发布");
                        cb_all_city.setChecked(false);
                    } else {
                        order_display = 2;
                    }
                } else {
                    order_display = 3;
                }
            }
        });
        //匿名订单
        cb_is_nickname.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // The mirror rule: anonymous cannot be combined with network-wide publish.
            // isNeed_anonymous uses 1 for anonymous and 2 for not; a reverted check re-enters with
            // false and sets 2.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (cb_all_city.isChecked()) {
                        ToastUtils.showMessageLong("全网发布不能匿名");
                        cb_is_nickname.setChecked(false);
                    } else {
                        isNeed_anonymous = 1;
                    }
                } else {
                    isNeed_anonymous = 2;
                }
            }
        });
        onePriceSendPresenter = new OnePriceSendPresenterImpl(this);
        // With no arguments the form stays blank for a new order. An empty order number shows a
        // toast and also leaves a blank form. Otherwise the detail request runs, and its result
        // comes back asynchronously through retrunOrderHistoryInfo.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String order_num = arguments.getString("order_num");
            if (TextUtils.isEmpty(order_num)) {
                ToastUtils.showMessageShort("订单编号是空!");
            } else {
                mOrderNum = order_num;
                HashMap<String, String> map = new HashMap<>();
                map.put("order_num", order_num);
                onePriceSendPresenter.loadOnePreciseHistoryInfo("detail", map);
            }
        }
    }

    //行程
    private void initJourneyCon() {
        // The adapter is bound to travlesList, so edits to that list show after
        // notifyDataSetChanged. Each click handler captures the row position from bind time and
        // indexes travlesList with it.
        commonAdapter = new CommonAdapter<SendOrderBean.Travles>(getContext(), R.layout.item_preciseissue_update, travlesList) {
            @Override
            protected void convert(ViewHolder holder, SendOrderBean.Travles travles, int position) {
                holder.setText(R.id.tv_cartime1, travles.getTravle_at());
                holder.setOnClickListener(R.id.tv_cartime1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectorDate(position, v, 1);
                    }
                });
                // The day label is computed from position + 1 rather than the stored day number,
                // so it renumbers itself when rows change.
                holder.setText(R.id.tv_departday, "第" + (position + 1) + "天 " + "　");
                holder.setText(R.id.tv_inputcity, travles.getTravle_from_place());
                holder.setText(R.id.tv_destination, travles.getTravle_to_place());
                holder.setOnClickListener(R.id.tv_inputcity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // type 1 marks a start point, 3 a destination and 2 a stop, matching the
                        // cases in onMessageEvent. parent_position is the day index; position is
                        // the stop index and is passed as 0 for start and destination.
                        Intent intent = new Intent(getContext(), SearchCityActivity_Update.class);
                        intent.putExtra("title", "请选择出发地");
                        intent.putExtra("parent_position", position);
                        intent.putExtra("position", 0);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                });
                holder.setOnClickListener(R.id.tv_destination, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), SearchCityActivity_Update.class);
                        intent.putExtra("title", "请选择目的地");
                        intent.putExtra("parent_position", position);
                        intent.putExtra("position", 0);
                        intent.putExtra("type", 3);
                        startActivity(intent);
                    }
                });

                // Only one day: add is shown, remove is hidden. Several days: the last row shows
                // both, earlier rows show neither. So days are added and removed only at the end,
                // and the last remaining day cannot be removed.
                if (travlesList.size() == 1) {
                    holder.setVisible(R.id.ll_add_sub, true);
                    holder.setVisible(R.id.btn_removeday, false);
                    holder.setVisible(R.id.btn_addday, true);
                } else if (travlesList.size() - 1 == position) {
                    holder.setVisible(R.id.ll_add_sub, true);
                    holder.setVisible(R.id.btn_removeday, true);
                    holder.setVisible(R.id.btn_addday, true);
                } else {
                    holder.setVisible(R.id.ll_add_sub, false);
                    holder.setVisible(R.id.btn_removeday, false);
                    holder.setVisible(R.id.btn_addday, false);
                }
                //addpath
                holder.setOnClickListener(R.id.btn_add, new View.OnClickListener() {//增加途经点
                    @Override
                    public void onClick(View view) {
                        // The stop list is created on first use. The outer notifyDataSetChanged
                        // rebinds the row, which builds a fresh inner adapter over the grown list.
                        List<SendOrderBean.Travle_pathway> travle_pathway = travles.getTravle_pathway();
                        if (travle_pathway == null) {
                            travle_pathway = new ArrayList<>();
                            travles.setTravle_pathway(travle_pathway);
                        }
                        travle_pathway.add(new SendOrderBean.Travle_pathway());
                        notifyDataSetChanged();
                    }
                });
                // A new inner adapter is built on each bind. The else branch clears it so a
                // recycled row does not keep showing another day's stops.
                if (travles.getTravle_pathway() != null) {
                    RecyclerView item_recycleView = holder.getView(R.id.item_recycleView);
                    LinearLayoutManager manager = new LinearLayoutManager(getContext());
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    item_recycleView.setLayoutManager(manager);
                    item_recycleView.setAdapter(getTrableAdapter(travles.getTravle_pathway(), position));
                } else {
                    RecyclerView item_recycleView = holder.getView(R.id.item_recycleView);
                    item_recycleView.setAdapter(null);
                }
                holder.setOnClickListener(R.id.btn_addday, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The new day's number is the current size plus one; with 2 days the added
                        // one gets 3.
                        SendOrderBean.Travles travles = new SendOrderBean.Travles();
                        travles.setDayNumber(travlesList.size() + 1);
                        travlesList.add(travles);
                        commonAdapter.notifyDataSetChanged();
                    }
                });
                holder.setOnClickListener(R.id.btn_removeday, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the bound position; since only the last row shows this
                        // button, the final day is the one dropped.
                        travlesList.remove(position);
                        notifyDataSetChanged();
                    }
                });
                CheckBox cb_back = holder.getView(R.id.cb_back);
                TextView tv_backtitme = holder.getView(R.id.tv_backtitme);
                // Either way of toggling clears return_at, so after checking, a new return time
                // must be picked. sendData refuses a day whose need_return is 1 and whose
                // return_at is empty.
                holder.setOnClickListener(R.id.cb_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cb_back.isChecked()) {
                            tv_backtitme.setVisibility(View.VISIBLE);
                            travles.setNeed_return(1);
                            travles.setReturn_at("");
                            tv_backtitme.setText("返程时间");
                        } else {
                            travles.setNeed_return(0);
                            tv_backtitme.setVisibility(View.GONE);
                            travles.setReturn_at("");
                        }
                    }
                });
                // Restores the return checkbox and time from the model on every bind, because rows
                // are recycled and the view state cannot be trusted.
                if (travles.getNeed_return() == 1) {
                    cb_back.setChecked(true);
                    tv_backtitme.setText(travles.getReturn_at());
                    tv_backtitme.setVisibility(View.VISIBLE);
                } else {
                    cb_back.setChecked(false);
                    tv_backtitme.setVisibility(View.INVISIBLE);
                }
                holder.setOnClickListener(R.id.tv_backtitme, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectorDate(position, v, 2);
                    }
                });
            }
        };
        rv_journey.setAdapter(commonAdapter);
    }

    /**
     * startORreturn 1 stores the picked time as the day's travle_at and 2 as its return_at. The
     * text is also set on the clicked view directly, so it shows without a rebind. The picker's
     * lower bound comes from CommonUtils.getDateByFormat().
     */
    private void selectorDate(int position, View view, int startORreturn) {
        TextView textView = (TextView) view;
        CustomDatePicker mTimerPicker = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                textView.setText(time);
                if (startORreturn == 1) {
                    travlesList.get(position).setTravle_at(time);
                } else if (startORreturn == 2) {
                    travlesList.get(position).setReturn_at(time);
                }
            }
        }, CommonUtils.getDateByFormat(), "2110-01-01 00:00");
        mTimerPicker.showSpecificTime(true);
        mTimerPicker.setIsLoop(true);
        mTimerPicker.show(CommonUtils.getCurrentTime());
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * These presenter contract callbacks are empty, so this fragment adds no loading or error UI
     * of its own while the order detail loads.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public void retrunSendOrderBean(OnePriceSendOrderBean sendOrderBean) {

    }

    /**
     * With status 200 and data, the form is filled. With status 200 and no data, only the server
     * message is shown and the form stays as it is. Any other status shows the message and
     * finishes the host activity.
     */
    @Override
    public void retrunOrderHistoryInfo(OrderHistoryInfoBean orderHistoryInfoBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(orderHistoryInfoBean));
        if (orderHistoryInfoBean.getStatus_code() == 200) {
            OrderHistoryInfoBean.DataBean data = orderHistoryInfoBean.getData();
            if (data != null) {
                initOrderInfo(data);
            } else {
                ToastUtils.showMessageShort(orderHistoryInfoBean.getMessage());
            }
        } else {
            ToastUtils.showMessageShort(orderHistoryInfoBean.getMessage());
            getActivity().finish();
        }
    }

    /**
     * Copies a loaded order into the widgets and into travlesList. The local order_display shadows
     * the field, so the field is written through this. Checkbox setChecked calls fire the
     * listeners from initView. Because scope is set before pay type and anonymity, the pay-later
     * and anonymous listeners run later with cb_all_city already in its loaded state.
     */
    private void initOrderInfo(OrderHistoryInfoBean.DataBean data) {
        int order_display = data.getOrder_display();
        if (order_display == 1) {//全网订单
            ll_cont_home_type.setVisibility(View.GONE);
            ll_contact3.setVisibility(View.GONE);
            ll_payway.setVisibility(View.GONE);
            ll_con_iswind.setVisibility(View.VISIBLE);
            this.order_display = 1;
            home_type = 2;
        } else if (order_display == 2) {//同城圈
            home_type = 1;
            ll_contact3.setVisibility(View.VISIBLE);
            ll_cont_home_type.setVisibility(View.VISIBLE);
            ll_payway.setVisibility(View.VISIBLE);
            this.order_display = 2;
            ll_con_iswind.setVisibility(View.GONE);
            cb_all_city.setChecked(true);
        } else if (order_display == 3) {//同城
            home_type = 1;
            ll_contact3.setVisibility(View.VISIBLE);
            ll_cont_home_type.setVisibility(View.VISIBLE);
            ll_payway.setVisibility(View.VISIBLE);
            this.order_display = 3;
            ll_con_iswind.setVisibility(View.GONE);
            cb_all_city.setChecked(false);
        }
        // Any other scope value leaves mScopeLoaded false, so onResume still takes the scope from
        // the preference.
        mScopeLoaded = order_display >= 1 && order_display <= 3;
        int order_type = data.getOrder_type();
        // Values other than 1 and 2 leave the price row as initView left it, which is hidden.
        if (order_type == 1) {
            ll_price.setVisibility(View.VISIBLE);
        } else if (order_type == 2) {
            ll_price.setVisibility(View.GONE);
        }
        int car_num = data.getCar_num();
        LogUtil.e(TAG, "车辆数量是：" + car_num);
        btnEleList.setCount(car_num);
        btnEleList.invalidate();
        cd_remarks.setText(data.getComment());
        String car_seats = data.getCar_seats();
        // The seat text gets the seat suffix because sendData parses the digits in front of it.
        tv_selectseat.setText(car_seats + "座");
        int car_age = data.getCar_age();
        car_old = car_age;
        if (car_age == 0) {
            nice_spinner.setText("不限年限");
        } else {
            nice_spinner.setText(car_age + "年");
        }
        String car_type = data.getCar_type();
        if (!TextUtils.isEmpty(car_type)) {
            cd_cartype.setText(car_type);
        }
        // The local pay_type shadows the field. The field and currentCheckbox are updated by the
        // checkbox listeners that these setChecked calls trigger. Values other than 1 and 2 leave
        // both boxes untouched.
        int pay_type = data.getPay_type();
        if (pay_type == 1) {
            cb_pay_later.setChecked(false);
            cb_pay_online.setChecked(true);
        } else if (pay_type == 2) {
            cb_pay_later.setChecked(true);
            cb_pay_online.setChecked(false);
        }

        int need_invoice = data.getNeed_invoice();
        if (need_invoice == 1) {
            cb_need_invoice.setChecked(true);
            String invoice_title = data.getInvoice_title();
            // Stored in mInvoiceTitle as well, so the invoice dialog opens prefilled with this
            // title.
            tv_invoice_header.setText(invoice_title);
            ll_contact1.setVisibility(View.VISIBLE);
            mInvoiceTitle = invoice_title;
        } else {
            cb_need_invoice.setChecked(false);
            ll_contact1.setVisibility(View.GONE);
        }

        String biz_contact_name = data.getBiz_contact_name();
        String biz_contact_mobile = data.getBiz_contact_mobile();

        // The contact section is on only when the loaded contact name is non-empty. Name and
        // mobile are also cached so the contact dialog opens prefilled.
        if (TextUtils.isEmpty(biz_contact_name)) {
            cb_pessenger_show.setChecked(false);
            ll_contact2.setVisibility(View.GONE);
        } else {
            cb_pessenger_show.setChecked(true);
            ll_contact2.setVisibility(View.VISIBLE);
            mPassengerName = biz_contact_name;
            mPassengerMobile = biz_contact_mobile;
            String passengerText = "姓名:" + biz_contact_name + " 手机号:" + biz_contact_mobile;
            tv_passenger_contace2.setText(passengerText);
        }

        // Setting the checkbox runs its listener, which sets isNeed_anonymous to 1 or 2.
        int is_anonymous = data.getIs_anonymous();
        if (is_anonymous == 1) {
            cb_is_nickname.setChecked(true);
        } else {
            cb_is_nickname.setChecked(false);
        }

        // is_tailwind 2 means yes. The checkbox depends on scope: network-wide orders use
        // cb_is_tailwind2 in ll_con_iswind, and same-city ones use cb_is_tailwind. This matches
        // the checkbox sendData reads for each home_type. Scope 3 also checks cb_one_city.
        int is_tailwind = data.getIs_tailwind();
        if (is_tailwind == 2) {
            if (order_display == 1) {
                cb_is_tailwind2.setChecked(true);
            } else if (order_display == 2) {
                cb_is_tailwind.setChecked(true);
            } else if (order_display == 3) {
                cb_one_city.setChecked(true);
                cb_is_tailwind.setChecked(true);
            }
        }

        // Index 0 fills the seeded day and later days are inserted at their own index, so
        // travlesList must hold only the seed when this runs. For example, 3 loaded days fill the
        // seed, then insert at 1 and 2.
        List<OrderHistoryInfoBean.DataBean.TravlesBean> travles = data.getTravles();
        for (int i = 0; i < travles.size(); i++) {
            OrderHistoryInfoBean.DataBean.TravlesBean travlesBean = travles.get(i);
            if (i != 0) {
                travlesList.add(i, new SendOrderBean.Travles());
            }
            SendOrderBean.Travles travle = travlesList.get(i);
            if (travle != null) {
                travle.setDayNumber(i + 1);
                travle.setNeed_return(travlesBean.getNeed_return());
                travle.setReturn_at(travlesBean.getReturn_at());
                travle.setTravle_at(travlesBean.getTravle_at());
                travle.setTravle_from_area(travlesBean.getTravle_from_area());
                travle.setTravle_from_place(travlesBean.getTravle_from_place());
                travle.setTravle_from_lnglat(travlesBean.getTravle_from_lnglat());
                List<OrderHistoryInfoBean.DataBean.TravlesBean.TravlePathwayBean> travle_pathway = travlesBean.getTravle_pathway();
                // Stops are copied into new SendOrderBean.Travle_pathway objects. A null or empty
                // list leaves the day's stop list unset, and the row binds no inner adapter.
                if (travle_pathway != null && travle_pathway.size() > 0) {
                    List<SendOrderBean.Travle_pathway> travle_pathwayList = new ArrayList<>();
                    for (int j = 0; j < travle_pathway.size(); j++) {
                        SendOrderBean.Travle_pathway path = new SendOrderBean.Travle_pathway();
                        OrderHistoryInfoBean.DataBean.TravlesBean.TravlePathwayBean travlePathwayBean = travle_pathway.get(j);
                        path.setTravle_from_area(travlePathwayBean.getTravle_from_area());
                        path.setTravle_from_lnglat(travlePathwayBean.getTravle_from_lnglat());
                        path.setTravle_from_place(travlePathwayBean.getTravle_from_place());
                        travle_pathwayList.add(path);
                    }
                    travle.setTravle_pathway(travle_pathwayList);
                }
                travle.setTravle_to_area(travlesBean.getTravle_to_area());
                travle.setTravle_to_place(travlesBean.getTravle_to_place());
                travle.setTravle_to_lnglat(travlesBean.getTravle_to_lnglat());
            }
        }

        commonAdapter.notifyDataSetChanged();//更新行数
    }

    //途经管理
    private CommonAdapter getTrableAdapter(List<SendOrderBean.Travle_pathway> travle_pathways, int parent_position) {
        return new CommonAdapter<SendOrderBean.Travle_pathway>(getContext(), R.layout.item_path_update, travle_pathways) {
            @Override
            protected void convert(ViewHolder holder, SendOrderBean.Travle_pathway travle_pathway, int position) {
                String travle_from_place = travle_pathway.getTravle_from_place();
                TextView tv_inputpathaddress = holder.getView(R.id.tv_inputpathaddress);
                // An empty place clears any text left over from a recycled row before the hint is
                // set.
                if (TextUtils.isEmpty(travle_from_place)) {
                    tv_inputpathaddress.setText("");
                    tv_inputpathaddress.setHint("请输入途径地点城市和详细地址");
                } else {
                    tv_inputpathaddress.setText(travle_from_place);
                }
                tv_inputpathaddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends both the day index and the stop index, so onMessageEvent can
                        // update exactly this stop.
                        Intent intent = new Intent(getContext(), SearchCityActivity_Update.class);
                        intent.putExtra("title", "请选择途经点");
                        intent.putExtra("parent_position", parent_position);
                        intent.putExtra("position", position);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                });
                holder.setOnClickListener(R.id.iv_del_pathway, new View.OnClickListener() {//删除途径点
                    @Override
                    public void onClick(View v) {
                        // Only the inner adapter is refreshed. Its bound positions shift after the
                        // removal, and its notifyDataSetChanged rebinds them.
                        travle_pathways.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        };
    }

    /**
     * Runs when the invoice checkbox is clicked, after it has toggled, and from the change-title
     * link. A checked state opens the title dialog; an unchecked state just hides the invoice row.
     */
    private void isNeedInvoice() {
        LogUtil.e(TAG, "isNeedInvoice:" + cb_need_invoice.isChecked());
        if (cb_need_invoice.isChecked()) {
            View view = View.inflate(getContext(), R.layout.popview_addinvoice, null);
            final CustomDialog customDialog = new CustomDialog(getContext(), view, Gravity.CENTER);
            customDialog.getBottomDialog().setCancelable(false);
            EditText invoice = view.findViewById(R.id.et_invoice);
            TextView tv_sure = view.findViewById(R.id.tv_sure);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);

            if (!TextUtils.isEmpty(mInvoiceTitle)) {
                invoice.setText(mInvoiceTitle);
            }

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling also clears the checkbox, so the invoice flag is never left on
                    // without a confirmed title.
                    customDialog.dismissDialog();
                    ll_contact1.setVisibility(View.GONE);
                    cb_need_invoice.setChecked(false);
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title is cached before validation, so a rejected entry reappears when
                    // the dialog is reopened.
                    String invoicetitle = invoice.getText().toString().trim();
                    mInvoiceTitle = invoicetitle;
                    if (TextUtils.isEmpty(invoicetitle)) {
                        ToastUtils.showMessageShort("请输入发票抬头");
                        return;
                    }
                    // The limit is 31 characters after trimming; a 32-character title is rejected
                    // and the dialog stays open.
                    if (invoicetitle.length() > 31) {
                        ToastUtils.showMessageShort("发票抬头过长！");
                        return;
                    }
                    ll_contact1.setVisibility(View.VISIBLE);
                    tv_invoice_header.setText("发票抬头:" + invoicetitle);
                    customDialog.dismissDialog();
                }
            });
            customDialog.show();
        } else {
            cb_need_invoice.setChecked(false);
            ll_contact1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The passenger checkbox and its change link open the same dialog, and so do the invoice
        // checkbox and its change link. From a link the checkbox is already checked, so the dialog
        // reopens prefilled.
        switch (v.getId()) {
            case R.id.btn_issue://发布订单
                sendData();
                break;
            case R.id.tv_selectseat://选择座位
                showSeatPopWindow();
                break;
            case R.id.cb_pessenger_show://显示所乘坐的人员
                isPessengerContact();
                break;
            case R.id.tv_change_contact2:
                isPessengerContact();
                break;
            case R.id.cb_need_invoice:
                isNeedInvoice();
                break;
            case R.id.tv_vinheader_change:
                isNeedInvoice();//发票抬头修改
                break;
        }
    }

    //车龄
    private void showYearPopWindow() {
        // 数据源
        String[] list = getResources().getStringArray(R.array.custom_years);
        // Wrapped in a LinkedList copy of the resource array; the confirm handler reads items from
        // it by the wheel's index.
        final List<String> dataset1 = new LinkedList<>(Arrays.asList(list));
        // 载入layout布局
        View outerView = LayoutInflater.from(getContext()).inflate(R.layout.wheel_view, null);
        final WheelView wv = outerView.findViewById(R.id.wheel_view_wv);
        wv.setOffset(2);
        wv.setItems(dataset1);
        // The wheel starts at the first entry each time it opens, not at the current car age.
        wv.setSeletion(0);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
            }
        });

        // 对话框
        new AlertDialog.Builder(getActivity()).setView(outerView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        nice_spinner.setText(wv.getSeletedItem());
                        int seletedIndex = wv.getSeletedIndex();
                        LogUtil.e(TAG, "选择的index是：" + seletedIndex);
                        // Index 0 is the no-limit entry and maps to 0. Other entries must start
                        // with digits followed by the year character; for example "5年" gives 5. An
                        // entry without it makes substring throw.
                        if (seletedIndex == 0) {
                            car_old = 0;
                        } else {
                            car_old = Integer.parseInt(String.valueOf(dataset1.get(seletedIndex)).substring(0, String.valueOf(dataset1.get(seletedIndex)).indexOf("年")));
                        }
                        LogUtil.e(TAG, "选择的index对应的车龄是：" + car_old);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        }).show();
    }

    //联系人*****************************************
    private void isPessengerContact() {
        // Same pattern as the invoice dialog. Cancel clears the checkbox and hides the row.
        // Confirm caches both values before validating, then needs a non-empty name of at most 31
        // characters and a mobile of exactly 11 characters starting with 1. A 10-character number
        // is rejected.
        if (cb_pessenger_show.isChecked()) {
            View view = View.inflate(getContext(), R.layout.popview_addpeople, null);
            final CustomDialog customDialog = new CustomDialog(getContext(), view, Gravity.CENTER);
            customDialog.getBottomDialog().setCancelable(false);
            final EditText name = view.findViewById(R.id.et_lianxiren);
            final EditText mobile = view.findViewById(R.id.et_mobile);
            TextView tv_sure = view.findViewById(R.id.tv_select);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            if (!TextUtils.isEmpty(mPassengerName)) {
                name.setText(mPassengerName);
            }
            if (!TextUtils.isEmpty(mPassengerMobile)) {
                mobile.setText(mPassengerMobile);
            }
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismissDialog();
                    ll_contact2.setVisibility(View.GONE);
                    cb_pessenger_show.setChecked(false);
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String names = name.getText().toString().trim();
                    mPassengerName = names;
                    String numbers = mobile.getText().toString().trim();
                    mPassengerMobile = numbers;
                    if (TextUtils.isEmpty(names)) {
                        ToastUtils.showMessageShort("请输入联系人姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(numbers)) {
                        ToastUtils.showMessageShort("请输入联系人号码");
                        return;
                    }
                    if (names.length() > 31) {
                        ToastUtils.showMessageShort("姓名过长！");
                        return;
                    }
                    if (!(numbers.length() == 11 && numbers.startsWith("1"))) {
                        ToastUtils.showMessageShort("联系方式不正确");
                        return;
                    }
                    String passengerText = "姓名:" + names + " 手机号:" + numbers;
                    ll_contact2.setVisibility(View.VISIBLE);
                    tv_passenger_contace2.setText(passengerText);
                    customDialog.dismissDialog();
                }
            });
            customDialog.show();
        } else {
            ll_contact2.setVisibility(View.GONE);
            cb_pessenger_show.setChecked(false);
        }
    }

    //提交用车信息****************************************************************************
    private int order_display = 1;//行业中心显示
    private int isNeed_anonymous = 2; //是否匿名 1--是 2--不是（默认）

    /**
     * Checks are done in form order and stop at the first failure with a toast. Only a fully valid
     * bean reaches the confirmation dialog; nothing is sent from here.
     */
    private void sendData() {
        SendOrderBean sendBean = new SendOrderBean();

        //1) 判断首页是否为全网订单
        if (home_type != 1) {//全网订单
            // Network-wide mode always forces no anonymity and online payment, whatever the
            // checkboxes show, since their panels are hidden in this mode.
            order_display = 1;
            isNeed_anonymous = 2;
            pay_type = 1;
        } else {//同城订单
            //同城圈是否全网发布 2 是 3 否
            if (cb_all_city.isChecked()) {
                order_display = 2;
            } else {
                order_display = 3;
            }
            // Same-city mode needs an explicit payment choice because unchecking a box by hand
            // does not reset pay_type.
            if (!cb_pay_later.isChecked() && !cb_pay_online.isChecked()) {
                ToastUtils.showMessageShort("请选择支付方式!");
                return;
            }
        }
        sendBean.setOrder_display(order_display);
        sendBean.setPay_type(pay_type);
        sendBean.setOrder_num(mOrderNum);
        // This screen always sends order type 2 and order method 2. That is why the price row
        // stays hidden and the confirmation shows a price of 0.
        sendBean.setOrder_type(2);
        sendBean.setCar_age(car_old);
        //是否需要发票，1 需要 0 不需要
        if (cb_need_invoice.isChecked()) {
            sendBean.setNeed_invoice(1);
            sendBean.setInvoice_title(mInvoiceTitle);
        } else {
            sendBean.setNeed_invoice(0);
        }
        sendBean.setOrder_method(2);
        // The placeholder text means no seat was picked. Otherwise the digits before the seat
        // suffix are parsed; for example "7座" gives 7. Text without the suffix makes substring
        // throw.
        if (tv_selectseat.getText().toString().trim().equals("请选择座位数")) {
            ToastUtils.showMessageLong("座位数不能为空");
            return;
        }
        sendBean.setCar_seats(Integer.parseInt(tv_selectseat.getText().toString().trim().substring(0, tv_selectseat.getText().toString().trim().indexOf("座"))));
        sendBean.setCar_num(btnEleList.getCount());
        // The emptiness check trims, but the untrimmed text is what gets sent; remarks are handled
        // the same way.
        if (!TextUtils.isEmpty(cd_cartype.getText().toString().trim())) {
            sendBean.setCar_type(cd_cartype.getText().toString());
        }
        if (!TextUtils.isEmpty(cd_remarks.getText().toString().trim())) {
            sendBean.setComment(cd_remarks.getText().toString());
        }
        // The cached contact is sent only while the checkbox is on; the cache stays untouched when
        // it is off.
        if (cb_pessenger_show.isChecked()) {
            biz_contact = 1;
            sendBean.setBiz_contact_name(mPassengerName);
            sendBean.setBiz_contact_mobile(mPassengerMobile);
        } else {
            biz_contact = 0;
        }
        sendBean.setBiz_contact(biz_contact);
        // 2 means tailwind and 1 means not, read from the checkbox of the panel visible in the
        // current mode.
        if (home_type != 1) {
            sendBean.setIs_tailwind(cb_is_tailwind2.isChecked() ? 2 : 1);
        } else {
            sendBean.setIs_tailwind(cb_is_tailwind.isChecked() ? 2 : 1);
        }
        sendBean.setIs_anonymous(isNeed_anonymous);
        //校验行程
        for (int i = 0; i < travlesList.size(); i++) {
            if (TextUtils.isEmpty(travlesList.get(i).getTravle_at())) {
                ToastUtils.showMessageLong("第" + (i + 1) + "天用车时间不能为空");
                return;
            }
            if (travlesList.get(i).getTravle_from_lnglat() == null) {
                ToastUtils.showMessageLong("第" + (i + 1) + "天行程起点不能为空");
                return;
            }
            if (travlesList.get(i).getTravle_to_lnglat() == null) {
                ToastUtils.showMessageLong("第" + (i + 1) + "天行程终点不能为空");
                return;
            }
            if (travlesList.get(i).getNeed_return() == 1) {
                if (TextUtils.isEmpty(travlesList.get(i).getReturn_at())) {
                    ToastUtils.showMessageLong("第" + (i + 1) + "天返程时间不能为空");
                    return;
                }
            }
        }
        sendBean.setTravles(travlesList);
        LogUtil.e(TAG, GsonUtil.GsonString(sendBean));

        // The summary shows the first day's time; travlesList is non-empty here because the UI
        // never lets it drop below one day.
        showNoteOrderInfo(sendBean, "竞价", "0元", sendBean.getTravles().get(0).getTravle_at(), sendBean.getCar_seats() + "座", sendBean.getNeed_invoice() == 1 ? "需要发票" : "不需要发票");
    }

    /**
     * Posts the bean with action "save". The map step returns its input unchanged. On status 200,
     * a response with data shows the published toast and one without shows the modified toast;
     * both then open the main activity with 3 and finish this one. A non-200 response shows the
     * server message and keeps the form.
     */
    private void startSendOrder(final SendOrderBean sendOrderBean) {
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet-orders.example/").createBaseApi()
                .saveOnPriceComplex1("save", sendOrderBean)
                .map(new Function<OnePriceSendOrderBean, OnePriceSendOrderBean>() {
                    @Override
                    public OnePriceSendOrderBean apply(OnePriceSendOrderBean onePriceSendOrderBean) throws Exception {
                        return onePriceSendOrderBean;
                    }

                }).compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<OnePriceSendOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mSaveDisposable = d;

                    }

                    @Override
                    public void onNext(OnePriceSendOrderBean sendOrderBean) {
                        if (sendOrderBean.getStatus_code() == 200) {
                            if (sendOrderBean.getData() != null) {
                                ToastUtils.showMessageShort("订单发布成功!");
                            } else {
                                ToastUtils.showMessageShort("订单修改成功");
                            }
                            UIHelperIntent.gotoMainActivity(getActivity(), 3);
                            getActivity().finish();
                        } else {
                            ToastUtils.showMessageLong(sendOrderBean.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parsing error ends here with a generic failure toast,
                        // and the form stays as it is.
                        Log.i("asaaa", String.valueOf(e.getMessage()));
                        ToastUtils.showMessageLong("订单发布失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Read-only summary of the built order. setCancelable(false) leaves the two buttons as the way
     * out. Cancel only dismisses, so the form can still be edited. Confirm dismisses first, then
     * sends.
     */
    private void showNoteOrderInfo(final SendOrderBean sendOrderBean, String info_type, String info_price, String info_time, String info_seat, String info_invoice) {
        View view = View.inflate(getContext(), R.layout.popview_orderinfo, null);
        final CustomDialog customDialog = new CustomDialog(getContext(), view, Gravity.CENTER);
        customDialog.getBottomDialog().setCancelable(false);
        LinearLayout ll_con_price = view.findViewById(R.id.ll_con_price);
        // Hidden because bidding orders carry no price.
        ll_con_price.setVisibility(View.GONE);
        TextView tv_info_type = view.findViewById(R.id.tv_info_type);
        TextView tv_info_price = view.findViewById(R.id.tv_info_price);
        TextView tv_info_time = view.findViewById(R.id.tv_info_time);
        TextView tv_info_seat = view.findViewById(R.id.tv_info_seat);
        TextView tv_info_invoice = view.findViewById(R.id.tv_info_invoice);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_select = view.findViewById(R.id.tv_select);
        tv_info_type.setText(info_type);
        tv_info_price.setText(info_price);
        tv_info_time.setText(info_time);
        tv_info_seat.setText(info_seat);
        tv_info_invoice.setText(info_invoice);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismissDialog();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismissDialog();
                startSendOrder(sendOrderBean);
            }
        });
        customDialog.show();
    }

    private void showSeatPopWindow() {
        // 数据源
        String[] list = getResources().getStringArray(R.array.custom_seats);
        // Unlike the year wheel, no index mapping is needed: the chosen item's text goes straight
        // into tv_selectseat, and sendData parses the number from it.
        final List<String> dataset1 = Arrays.asList(list);
        // 载入layout布局
        View outerView = LayoutInflater.from(getContext()).inflate(R.layout.wheel_view, null);
        final WheelView wv = outerView.findViewById(R.id.wheel_view_wv);
        wv.setOffset(2);
        wv.setItems(dataset1);
        wv.setSeletion(0);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
            }
        });

        // 对话框
        new AlertDialog.Builder(getActivity()).setView(outerView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        tv_selectseat.setText(wv.getSeletedItem());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        }).show();

    }

    //地点选择
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddressEvent_Update event) {
        // Runs on the main thread, so adapter updates are allowed. parent_position and
        // child_position index into the current lists, so the day, or the stop for type 2, must
        // still exist when the event arrives.
        int type = event.getType();
        int parent_position = event.getParent_position();
        int child_position = event.getChild_position();
        if (type == 1) {//起点
            SendOrderBean.Travles travle = travlesList.get(parent_position);
            travle.setTravle_from_area(event.getTravle_from_area());
            travle.setTravle_from_place(event.getTravle_from_place());
            travle.setTravle_from_lnglat(event.getTravle_from_lnglat());
        } else if (type == 2) {//途径点
            List<SendOrderBean.Travle_pathway> travle_pathways = travlesList.get(parent_position).getTravle_pathway();
            SendOrderBean.Travle_pathway pathway = travle_pathways.get(child_position);
            pathway.setTravle_from_area(event.getTravle_from_area());
            pathway.setTravle_from_place(event.getTravle_from_place());
            pathway.setTravle_from_lnglat(event.getTravle_from_lnglat());
        } else if (type == 3) {//终点
            SendOrderBean.Travles travle = travlesList.get(parent_position);
            // A destination event carries its place in the from fields, so they are stored as the
            // day's destination.
            travle.setTravle_to_area(event.getTravle_from_area());
            travle.setTravle_to_place(event.getTravle_from_place());
            travle.setTravle_to_lnglat(event.getTravle_from_lnglat());
        }
        LogUtil.e(TAG, "travlesList:" + GsonUtil.GsonString(travlesList));
        // Rebinds every day row, which also rebuilds the inner stop adapters, so a changed stop
        // shows too.
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further address events; disposing stops a pending save from
        // delivering its result to this fragment.
        EventBus.getDefault().unregister(this);
        if (mSaveDisposable != null) {
            mSaveDisposable.dispose();
        }
    }

}
