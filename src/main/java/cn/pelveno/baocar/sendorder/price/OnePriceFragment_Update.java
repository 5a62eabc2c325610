/*
 * Edits an existing fixed-price charter order. initView wires the form and, when given an
 * order_num argument, asks the presenter for that order's details, which come back through
 * retrunOrderHistoryInfo and initOrderInfo to fill the widgets. The multi-day itinerary lives in
 * travlesList and is shown by a RecyclerView; its rows open SearchCityActivity_Update for places
 * and a date picker for times. Chosen places arrive as AddressEvent_Update on the EventBus and are
 * written back into that same list. Form state is split between widgets and fields such as
 * home_type, order_display, pay_type and car_old, which checkbox listeners, dialogs and the loaded
 * order all update. The issue button runs sendData, which validates the form and builds a
 * SendOrderBean, shows a confirmation dialog, and posts the bean through startSendOrder only when
 * the user confirms.
 */
package cn.pelveno.baocar.sendorder.price;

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

import cn.pelveno.baocar.adapter.ConnectPeopleAdapter;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseFragment;
import cn.pelveno.baocar.bean.OnePriceSendOrderBean;
import cn.pelveno.baocar.bean.OrderHistoryInfoBean;
import cn.pelveno.baocar.bean.SendOrderBean;
import cn.pelveno.baocar.bean.SendOrderBean.Travles;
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
import cn.pelveno.baocar.widget.SmoothScrollLayoutManager;
import cn.pelveno.baocar.widget.WheelView;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;

import io.reactivex.Observable;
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

public class OnePriceFragment_Update extends BaseFragment implements IOneSimpleSendOrder, View.OnClickListener {
    private static final String TAG = OnePriceFragment_Update.class.getSimpleName();
    private CommonAdapter commonAdapter;
    public CustomPopWindow mCustomPopWindow;
    private OnePriceSendPresenterImpl onePriceSendPresenter;
    private SmoothScrollLayoutManager linearLayoutManager;
    @BindView(R.id.et_orderprice)
    EditText et_orderprice;
    @BindView(R.id.ll_contact2)
    LinearLayout ll_contact2;
    @BindView(R.id.cb_need_invoice)
    CheckBox cb_need_invoice;
    @BindView(R.id.tv_invoice_header)
    TextView tv_invoice_header;
    @BindView(R.id.tv_change_contact2)
    TextView tv_change_contact2;
    @BindView(R.id.tv_passenger_contace2)
    TextView tv_passenger_contace2;
    @BindView(R.id.tv_selectseat)
    TextView tv_selectseat;
    /**
     * Counter widget holding the number of cars: initOrderInfo restores it with setCount and
     * sendData reads it with getCount.
     */
    @BindView(R.id.btnEleList)
    AnimShopButton btnEleList;
    /**
     * Shows the chosen car age; tapping it opens showYearPopWindow, which also sets car_old.
     */
    @BindView(R.id.tv_selectcarage)
    TextView nice_spinner;
    @BindView(R.id.cd_cartype)
    EditText cd_cartype;
    @BindView(R.id.cd_remarks)
    EditText cd_remarks;
    @BindView(R.id.cb_pessenger_show)
    CheckBox cb_pessenger_show;
    @BindView(R.id.btn_issue)
    Button btn_issue;
    @BindView(R.id.cb_pay_later)
    CheckBox cb_pay_later;
    @BindView(R.id.cb_pay_online)
    CheckBox cb_pay_online;
    @BindView(R.id.cb_one_city)
    CheckBox cb_one_city;
    @BindView(R.id.tv_vinheader_change)
    TextView tv_vinheader_change;
    @BindView(R.id.cb_is_tailwind)
    CheckBox cb_is_tailwind;
    @BindView(R.id.cb_is_tailwind2)
    CheckBox cb_is_tailwind2;
    @BindView(R.id.ll_contact1)
    LinearLayout ll_contact1;
    @BindView(R.id.rv_journey)
    RecyclerView rv_journey;
    @BindView(R.id.ll_cont_home_type)
    LinearLayout ll_cont_home_type;
    @BindView(R.id.cb_all_city)
    CheckBox cb_all_city;
    @BindView(R.id.ll_contact3)
    LinearLayout ll_contact3;
    @BindView(R.id.ll_payway)
    LinearLayout ll_payway;
    @BindView(R.id.cb_is_nickname)
    CheckBox cb_is_nickname;
    @BindView(R.id.ll_con_iswind)
    LinearLayout ll_con_iswind;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    private String biz_contact_name;
    private String biz_contact_mobile;
    /**
     * Car age in years, sent as car_age; 0 means no limit, matching index 0 of the year wheel and
     * the zero case in initOrderInfo.
     */
    private int car_old = 0;
    /**
     * One entry per itinerary day, seeded with a single day in initView. The row adapter, the date
     * picker, address events and sendData all read and write this same list, so its indexes are
     * the parent_position values passed around.
     */
    private List<SendOrderBean.Travles> travlesList = new ArrayList<>();
    private List<SendOrderBean.Travle_pathway> travle_pathways = new ArrayList<>();
    private List<ConnectPeople> connectPeopleList;
    private ConnectPeopleAdapter connectPeopleAdapter;
    private String current_place;
    /**
     * A value of 1 selects the same-city-circle layout and rules; any other value takes the
     * whole-network path in sendData. It is read from SPUtil in onResume or set from a loaded
     * order.
     */
    private int home_type = 0;
    /**
     * 1 means online payment and 2 means on account, per the comment in sendData; the payment
     * checkbox listeners set it.
     */
    private int pay_type = 1;
    /**
     * The payment checkbox checked last, used to make the two payment boxes behave like radio
     * buttons.
     */
    private CheckBox currentCheckbox;
    /**
     * Visibility code: 1 whole network, 2 whole city, 3 same-city circle, as noted in sendData,
     * which recomputes it before sending.
     */
    private int order_display = 0;
    private String mInvoiceTitle;
    private int biz_contact;
    /**
     * 1 means anonymous and 2 means not; it starts at 2 and only the anonymity checkbox listener
     * changes it before sendData.
     */
    private int isNeed_anonymous = 2;
    private String mOrderNum;
    private SendOrderBean sendOrderBean;
    private String mPassengerName;
    private String mPassengerMobile;
    /**
     * Set once initOrderInfo runs, so that onResume stops resetting the layout from preferences.
     */
    private boolean mOrderLoaded;
    /**
     * Subscription of the pending save request, kept so onDestroy can dispose it.
     */
    private Disposable mSaveDisposable;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Lays out the form for the home type stored in preferences. For example, a stored home_type
     * of 1 shows the contact, home-type and payment sections, hides the tailwind section and sets
     * order_display to 3; any other value shows the tailwind section and uses 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Without this guard, returning to the fragment would overwrite the layout and
        // order_display that initOrderInfo set from the server with the preference-based defaults.
        if (mOrderLoaded) {
            return;
        }
        home_type = (int) SPUtil.get(AppApplication.getContext(), "home_type", 0);
        // Labels the same-city option with the city name stored in preferences.
        cb_one_city.setText("同城发单[" + (String) SPUtil.get(AppApplication.getAppContext(), "city", "") + "]");
        LogUtil.e(TAG, "首页类型" + home_type + (home_type == 1 ? "同城圈" : "全网"));
        if (home_type == 1) {
            ll_contact3.setVisibility(View.VISIBLE);
            ll_cont_home_type.setVisibility(View.VISIBLE);
            ll_payway.setVisibility(View.VISIBLE);
            order_display = 3;
            ll_con_iswind.setVisibility(View.GONE);

        } else {
            ll_cont_home_type.setVisibility(View.GONE);
            ll_contact3.setVisibility(View.GONE);
            ll_payway.setVisibility(View.GONE);
            ll_con_iswind.setVisibility(View.VISIBLE);
            order_display = 1;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_preciseissue_update;
    }

    /**
     * Registers for EventBus, wires the clicks, seeds the itinerary with day 1 and sets up the
     * rules between the checkboxes. If an order_num argument is present, it then requests that
     * order's details. An empty order_num only shows a toast and leaves the blank form in place.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy and lets onMessageEvent receive
        // AddressEvent_Update posts.
        EventBus.getDefault().register(this);
        nice_spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearPopWindow();
            }
        });
        btn_issue.setOnClickListener(this);
        tv_vinheader_change.setOnClickListener(this);
        cb_pessenger_show.setOnClickListener(this);
        tv_change_contact2.setOnClickListener(this);
        cb_need_invoice.setOnClickListener(this);
        tv_selectseat.setOnClickListener(this);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_journey.setNestedScrollingEnabled(false);
        rv_journey.setLayoutManager(manager);
        // Starts the itinerary with day 1 so there is a row to fill; the add and remove buttons in
        // the row adapter grow or shrink the list from there.
        Travles travles = new Travles();
        travles.setDayNumber(1);
        travlesList.add(travles);
        initJourneyCon();
        // Pay-later is refused while whole-city publishing is checked; otherwise it takes over
        // from the previous payment box and records pay_type 2. An uncheck arrives with isChecked
        // false and is ignored, so pay_type keeps its last value.
        cb_pay_later.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    boolean checked = cb_all_city.isChecked();
                    if (checked) {
                        ToastUtils.showMessageLong("全网发布不能挂账");
                        cb_pay_later.setChecked(false);
                        return;
                    }
                    // Unchecking the previous box re-enters that box's listener with isChecked
                    // false, which does nothing, so the swap cannot loop.
                    if (currentCheckbox != null)
                        currentCheckbox.setChecked(false);
                    currentCheckbox = cb_pay_later;
                    // The box is already checked at this point, so this call does not fire the
                    // listener again.
                    currentCheckbox.setChecked(true);
                    pay_type = 2;
                }
            }
        });
        cb_pay_online.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (currentCheckbox != null)
                        currentCheckbox.setChecked(false);
                    currentCheckbox = cb_pay_online;
                    currentCheckbox.setChecked(true);
                    pay_type = 1;
                }
            }
        });
        // Whole-city publishing conflicts with pay-later and with anonymity: if either is checked,
        // this box is unchecked again with a toast. Otherwise the box switches order_display
        // between 2 (checked) and 3 (unchecked).
        cb_all_city.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    boolean checked = cb_pay_later.isChecked();
                    if (checked) {
                        ToastUtils.showMessageLong("已经挂账不能全网发布");
                        cb_all_city.setChecked(false);
                        return;
                    }
                    boolean checked1 = cb_is_nickname.isChecked();
                    if (checked1) {
                        ToastUtils.showMessageLong("已经匿名不能全网发布");
                        cb_all_city.setChecked(false);
                        return;
                    }
                    order_display = 2;
                } else {
                    order_display = 3;
                }
            }
        });
        // Anonymity is refused while whole-city publishing is checked; otherwise the box sets
        // isNeed_anonymous to 1, or back to 2 when unchecked.
        cb_is_nickname.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    boolean checked = cb_all_city.isChecked();
                    if (checked) {
                        ToastUtils.showMessageLong("全网发布不能匿名");
                        cb_is_nickname.setChecked(false);
                        return;
                    }
                    isNeed_anonymous = 1;
                } else {
                    isNeed_anonymous = 2;
                }
            }
        });

        // Created before the argument check because the detail request below goes through it.
        onePriceSendPresenter = new OnePriceSendPresenterImpl(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String order_num = arguments.getString("order_num");
            if (TextUtils.isEmpty(order_num)) {
                ToastUtils.showMessageShort("订单编号是空!");
            } else {
                mOrderNum = order_num;
                HashMap<String, String> map = new HashMap<>();
                map.put("order_num", order_num);
                // The reply is handled by retrunOrderHistoryInfo, which fills the form through
                // initOrderInfo.
                onePriceSendPresenter.loadOnePriceUpdateHistoryInfo("detail", map);
            }
        }


    }

    /**
     * Builds the adapter for the day rows, binding each Travles to its time, from and to fields,
     * return toggle, optional pathway list and add/remove controls. Every click handler captures
     * the row position, which is how the picker and address results find the right day in
     * travlesList.
     */
    private void initJourneyCon() {
        commonAdapter = new CommonAdapter<Travles>(getContext(), R.layout.item_preciseissue_update, travlesList) {
            @Override
            protected void convert(ViewHolder holder, final Travles travles, final int position) {
                holder.setText(R.id.tv_cartime1, travles.getTravle_at());
                holder.setOnClickListener(R.id.tv_cartime1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectorDate(position, v, 1);
                    }
                });
                // Row labels count from 1, so position 0 is shown as day 1.
                holder.setText(R.id.tv_departday, "第" + (position + 1) + "天" + " " + "　");
                holder.setText(R.id.tv_inputcity, travles.getTravle_from_place());
                holder.setText(R.id.tv_destination, travles.getTravle_to_place());
                // The type extra tells the city search which field the result is for: 1 is the
                // start, 2 a pathway stop and 3 the destination, matching the branches in
                // onMessageEvent. Position 0 is passed here because only pathway stops use a child
                // position.
                holder.setOnClickListener(R.id.tv_inputcity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(getContext(), SearchCityActivity_Update.class);
                        mIntent.putExtra("parent_position", position);
                        mIntent.putExtra("position", 0);
                        mIntent.putExtra("type", 1);
                        startActivity(mIntent);
                    }
                });
                holder.setOnClickListener(R.id.tv_destination, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(getContext(), SearchCityActivity_Update.class);
                        mIntent.putExtra("parent_position", position);
                        mIntent.putExtra("position", 0);
                        mIntent.putExtra("type", 3);
                        startActivity(mIntent);
                    }
                });
                // Only the last row shows the add/remove-day group, and remove is hidden while a
                // single day remains, so the buttons cannot empty the list. For example, with
                // three days rows 0 and 1 hide the group and row 2 shows both buttons.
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
                // Adds an empty pathway stop to this day, creating the list on first use, then
                // rebinds all rows so the nested list appears.
                holder.setOnClickListener(R.id.btn_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<SendOrderBean.Travle_pathway> travle_pathway = travles.getTravle_pathway();
                        if (travle_pathway == null) {
                            travle_pathway = new ArrayList<>();
                            travles.setTravle_pathway(travle_pathway);
                        }
                        travle_pathway.add(new SendOrderBean.Travle_pathway());
                        notifyDataSetChanged();
                    }
                });
                // A new nested adapter is built on every bind. It works on the day's own pathway
                // list, so adding or deleting stops changes the Travles directly.
                if (travles.getTravle_pathway() != null) {
                    RecyclerView view = holder.getView(R.id.item_recycleView);
                    LinearLayoutManager manager = new LinearLayoutManager(getContext());
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    view.setLayoutManager(manager);
                    view.setAdapter(getTrableAdapter(travles.getTravle_pathway(), position));
                }
                // A new day gets a dayNumber equal to the new list size; for example, adding to
                // two days gives dayNumber 3.
                holder.setOnClickListener(R.id.btn_addday, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Travles travles = new Travles();
                        travles.setDayNumber(travlesList.size() + 1);
                        travlesList.add(travles);
                        commonAdapter.notifyDataSetChanged();
                    }
                });
                // This button is visible only on the last row, so it removes the final day.
                holder.setOnClickListener(R.id.btn_removeday, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        travlesList.remove(position);
                        notifyDataSetChanged();
                    }
                });
                final CheckBox cb_back = holder.getView(R.id.cb_back);
                final TextView tv_backtitme = holder.getView(R.id.tv_backtitme);
                // The checkbox state drives need_return. return_at is cleared on every toggle, so
                // a return time picked earlier must be chosen again before sendData accepts the
                // day.
                holder.setOnClickListener(R.id.cb_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean flag_back = cb_back.isChecked();
                        if (flag_back) {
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
                // Uses selector mode 2, so the picked time is stored as return_at.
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
     * Adapter for one day's pathway stops. parent_position identifies the day and each row's
     * position identifies the stop; both are passed to the city search so onMessageEvent (type 2)
     * can find the stop.
     */
    private CommonAdapter getTrableAdapter(final List<SendOrderBean.Travle_pathway> travle_pathways, final int parent_position) {
        return new CommonAdapter<SendOrderBean.Travle_pathway>(getContext(), R.layout.item_path_update, travle_pathways) {
            @Override
            protected void convert(ViewHolder holder, SendOrderBean.Travle_pathway path, final int position) {
                String travle_from_place = path.getTravle_from_place();
                TextView tv_inputpathaddress = holder.getView(R.id.tv_inputpathaddress);
                // Stops without a place yet show a hint instead of text.
                if (TextUtils.isEmpty(travle_from_place)) {
                    tv_inputpathaddress.setHint("请输入途径地点城市和详细地址");
                } else {
                    tv_inputpathaddress.setText(travle_from_place);
                }
                tv_inputpathaddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(getContext(), SearchCityActivity_Update.class);
                        mIntent.putExtra("parent_position", parent_position);
                        mIntent.putExtra("position", position);
                        mIntent.putExtra("type", 2);
                        startActivity(mIntent);
                    }
                });
                // Removes the stop from the day's own list and refreshes only this nested adapter.
                holder.setOnClickListener(R.id.iv_del_pathway, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        travle_pathways.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        };
    }

    /**
     * Opens a date-time picker that starts at the current time. The picked string is shown on the
     * tapped view and stored on day position, as the start time in mode 1 or the return time in
     * mode 2; any other mode only updates the view.
     */
    private void selectorDate(final int position, final View v, final int startORreturn) {
        CustomDatePicker mDatePicker = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                ((TextView) v).setText(time);
                if (startORreturn == 1)
                    travlesList.get(position).setTravle_at(time);
                else if (startORreturn == 2)
                    travlesList.get(position).setReturn_at(time);
            }
        }, CommonUtils.getDateByFormat(), "2110-01-01 00:00"); // 日期范围
        mDatePicker.showSpecificTime(true); // 显示时和分
        mDatePicker.setIsLoop(true); // 允许循环滚动
        mDatePicker.show(CommonUtils.getCurrentTime());
    }


    /**
     * 获取订单详情返回的数据
     * @param orderHistoryInfoBean
     */
    @Override
    public void retrunOrderHistoryInfo(OrderHistoryInfoBean orderHistoryInfoBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(orderHistoryInfoBean));
        // Status 200 with data fills the form. Status 200 without data only shows the message. Any
        // other status shows the message and closes the hosting activity, leaving no form to edit.
        int status_code = orderHistoryInfoBean.getStatus_code();
        if (status_code == 200) {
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
     * 初始化订单详情
     * @param data
     */
    private void initOrderInfo(OrderHistoryInfoBean.DataBean data) {
        // Set first so that a later onResume leaves the layout chosen here alone.
        mOrderLoaded = true;
        // This local variable shadows the field. The server's display code chooses the layout, the
        // field value and home_type. For example, display 1 maps to home_type 2, so sendData takes
        // the whole-network path; 2 and 3 map to home_type 1, and only 2 checks cb_all_city.
        int order_display = data.getOrder_display();
        if (order_display == 1) {
            ll_cont_home_type.setVisibility(View.GONE);
            ll_contact3.setVisibility(View.GONE);
            ll_payway.setVisibility(View.GONE);
            ll_con_iswind.setVisibility(View.VISIBLE);
            this.order_display = 1;
            home_type = 2;
        } else if (order_display == 2) {
            home_type = 1;
            ll_contact3.setVisibility(View.VISIBLE);
            ll_cont_home_type.setVisibility(View.VISIBLE);
            ll_payway.setVisibility(View.VISIBLE);
            this.order_display = 2;
            ll_con_iswind.setVisibility(View.GONE);
            // setChecked runs the listener registered in initView, so the whole-city conflict
            // rules also apply to loaded values; pay-later and anonymity are restored only later
            // in this method.
            cb_all_city.setChecked(true);
        } else if (order_display == 3) {
            home_type = 1;
            ll_contact3.setVisibility(View.VISIBLE);
            ll_cont_home_type.setVisibility(View.VISIBLE);
            ll_payway.setVisibility(View.VISIBLE);
            this.order_display = 3;
            ll_con_iswind.setVisibility(View.GONE);
            cb_all_city.setChecked(false);
        }
        //订单的价格类型   类型1: 一口价  类型2: 竞价
        int order_type = data.getOrder_type();
        // Only fixed-price orders show the price field with the stored amount; bidding orders hide
        // it.
        if (order_type == 1) {
            ll_price.setVisibility(View.VISIBLE);
            et_orderprice.setText(data.getMoney());
        } else if (order_type == 2) {
            ll_price.setVisibility(View.GONE);
        }


        int car_num = data.getCar_num();//车辆数量
        btnEleList.setCount(car_num);
        cd_remarks.setText(data.getComment());
        String car_seats = data.getCar_seats();
        // Adds the seat suffix so sendData can parse the number back out from the text before it.
        tv_selectseat.setText(car_seats + "座");
        int car_age = data.getCar_age();
        car_old = car_age;
        // An age of 0 means no limit, matching index 0 in showYearPopWindow.
        if (car_age == 0) {
            nice_spinner.setText("不限年限");
        } else {
            nice_spinner.setText(car_age + "年");
        }
        String car_type = data.getCar_type();
        if (!TextUtils.isEmpty(car_type)) {
            cd_cartype.setText(car_type);
        }
        int pay_type = data.getPay_type();
        // Checking a payment box runs the listeners from initView, which also set pay_type and
        // currentCheckbox; the pay-later listener refuses the check if whole-city was checked
        // above.
        if (pay_type == 1) {
            cb_pay_later.setChecked(false);
            cb_pay_online.setChecked(true);
        } else if (pay_type == 2) {
            cb_pay_later.setChecked(true);
            cb_pay_online.setChecked(false);
        }

        int need_invoice = data.getNeed_invoice();
        // need_invoice 1 shows the invoice row and keeps the title in mInvoiceTitle to prefill the
        // invoice dialog.
        if (need_invoice == 1) {
            cb_need_invoice.setChecked(true);
            String invoice_title = data.getInvoice_title();
            tv_invoice_header.setText(invoice_title);
            ll_contact1.setVisibility(View.VISIBLE);
            mInvoiceTitle = invoice_title;
        } else {
            cb_need_invoice.setChecked(false);
            ll_contact1.setVisibility(View.GONE);
        }
        //乘客联系人
        String biz_contact_name = data.getBiz_contact_name();
        String biz_contact_mobile = data.getBiz_contact_mobile();
        // An empty contact name means there is no passenger contact; otherwise the name and mobile
        // are kept for the dialog prefill and for sendData.
        if (TextUtils.isEmpty(biz_contact_name)) {
            cb_pessenger_show.setChecked(false);
            ll_contact2.setVisibility(View.GONE);
        } else {
            cb_pessenger_show.setChecked(true);
            ll_contact2.setVisibility(View.VISIBLE);
            mPassengerName = biz_contact_name;
            mPassengerMobile = biz_contact_mobile;
            String s = "姓名:" + biz_contact_name + " 手机号:" + biz_contact_mobile;
            tv_passenger_contace2.setText(s);
        }
        int is_anonymous = data.getIs_anonymous();
        // Goes through the anonymity listener, which refuses the check if whole-city was checked
        // above.
        if (is_anonymous == 1) {
            cb_is_nickname.setChecked(true);
        } else {
            cb_is_nickname.setChecked(false);
        }
        int is_tailwind = data.getIs_tailwind();
        // is_tailwind 2 means tailwind orders are accepted. Which box holds it depends on the
        // display code, because sendData reads cb_is_tailwind2 on the whole-network path and
        // cb_is_tailwind otherwise.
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

    }
    /**
     * 车龄年份弹窗
     */
    private void showYearPopWindow() {

        // Offers the custom_years list on a wheel. On confirm, index 0 sets car_old to 0, and any
        // other item is parsed from the digits before its year character; for example, an item
        // "3年" gives 3.
        String[] custom_years = getResources().getStringArray(R.array.custom_years);
        // Copied into a list so the confirm handler can look up items by the wheel's index.
        final List<String> dataset1 = new LinkedList<>(Arrays.asList(custom_years));
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.wheel_view, null, false);
        final WheelView wv = view.findViewById(R.id.wheel_view_wv);
        wv.setOffset(2);
        wv.setItems(dataset1);
        wv.setSeletion(0);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
            }
        });
        new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        nice_spinner.setText(wv.getSeletedItem());
                        int seletedIndex = wv.getSeletedIndex();
                        LogUtil.e(TAG, "选择的index是：" + seletedIndex);
                        if (seletedIndex == 0) {
                            car_old = 0;
                        } else {
                            String substring_old = String.valueOf(dataset1.get(seletedIndex)).substring(0, String.valueOf(dataset1.get(seletedIndex)).indexOf("年"));
                            car_old = Integer.parseInt(substring_old);
                        }
                        LogUtil.e(TAG, "选择的index对应的车龄是：" + car_old);

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }


    @Override
    public void onClick(View v) {
        // Each section's checkbox and its change link share one handler, which reads the checkbox
        // state to decide between opening the dialog and clearing the section.
        switch (v.getId()) {
            case R.id.cb_pessenger_show:
            case R.id.tv_change_contact2:
                isPessengerContact();
                break;
            case R.id.btn_issue:
                sendData();
                break;
            case R.id.tv_selectseat:
                showSeatPopWindow();
                break;
            case R.id.cb_need_invoice:
            case R.id.tv_vinheader_change:
                isNeedInvoice();
                break;
            default:
                break;
        }
    }

    /**
     * 设置发票抬头
     */
    private void isNeedInvoice() {
        // Runs after a click on the checkbox, which has already toggled, or on the change link. If
        // the box is checked, a title dialog opens prefilled from mInvoiceTitle; if it is
        // unchecked, the invoice row is hidden.
        LogUtil.e(TAG, "isNeedInvoice:" + cb_need_invoice.isChecked());
        boolean needInvoice = cb_need_invoice.isChecked();
        if (needInvoice) {
            View inflate = View.inflate(getContext(), R.layout.popview_addinvoice, null);
            final CustomDialog customDialog = new CustomDialog(getContext(), inflate, Gravity.CENTER);
            // The dialog is not cancelable, so it closes only through cancel, which unchecks the
            // box, or through a confirm with a valid title.
            customDialog.getBottomDialog().setCancelable(false);
            final EditText et_invoice = inflate.findViewById(R.id.et_invoice);
            TextView tv_select = inflate.findViewById(R.id.tv_sure);
            TextView tv_cancel= inflate.findViewById(R.id.tv_cancel);
            if (!TextUtils.isEmpty(mInvoiceTitle)){
                et_invoice.setText(mInvoiceTitle);
            }
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismissDialog();
                    ll_contact1.setVisibility(View.GONE);
                    cb_need_invoice.setChecked(false);
                }
            });
            tv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String invoicetitle = et_invoice.getText().toString().trim();
                    // Stored before validation, so even rejected text prefills the next dialog.
                    mInvoiceTitle = invoicetitle;
                    if (TextUtils.isEmpty(invoicetitle)) {
                        ToastUtils.showMessageShort("请输入发票抬头");
                        return;
                    } else if (invoicetitle.length() > 31) {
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

    /**
     * 设置乘客联系人
     */
    private void isPessengerContact() {
        // Works like isNeedInvoice for the passenger contact: checked opens a non-cancelable
        // dialog prefilled from mPassengerName and mPassengerMobile; cancel or unchecked hides the
        // contact row and unchecks the box.
        boolean flag_show = cb_pessenger_show.isChecked();
        if (flag_show) {
            View inflate = View.inflate(getContext(), R.layout.popview_addpeople, null);
            final CustomDialog customDialog = new CustomDialog(getContext(), inflate, Gravity.CENTER);
            customDialog.getBottomDialog().setCancelable(false);
            final EditText et_name = inflate.findViewById(R.id.et_lianxiren);
            final EditText et_mobile = inflate.findViewById(R.id.et_mobile);

            TextView tv_select = inflate.findViewById(R.id.tv_select);
            TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
            if (!TextUtils.isEmpty(mPassengerName)){
                et_name.setText(mPassengerName);
            }
            if (!TextUtils.isEmpty(mPassengerMobile)){
                et_mobile.setText(mPassengerMobile);
            }
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismissDialog();
                    ll_contact2.setVisibility(View.GONE);
                    cb_pessenger_show.setChecked(false);
                }
            });
            tv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name = et_name.getText().toString().trim();
                    // Both values are stored before validation, so rejected input prefills the
                    // next dialog and would also be what sendData sends if the box stays checked.
                    mPassengerName = name;
                    String mobile = et_mobile.getText().toString().trim();
                    mPassengerMobile = mobile;
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showMessageShort("请输入联系人姓名");
                        return;
                    } else if (TextUtils.isEmpty(mobile)) {
                        ToastUtils.showMessageShort("请输入联系人号码");
                        return;
                    } else if (name.length() > 31) {
                        ToastUtils.showMessageShort("姓名过长！");
                        return;
                    } else if ((mobile.length() != 11) || (!mobile.startsWith("1"))) {
                        ToastUtils.showMessageShort("联系方式不正确");
                        return;
                    }
                    String s = "姓名:" + name + " 手机号:" + mobile;
                    ll_contact2.setVisibility(View.VISIBLE);
                    tv_passenger_contace2.setText(s);
                    customDialog.dismissDialog();
                }
            });
            customDialog.show();
        } else {
            ll_contact2.setVisibility(View.GONE);
            cb_pessenger_show.setChecked(false);
        }
    }

    /**
     * Collects the form into a new SendOrderBean, checking in this order: payment choice
     * (same-city only), price, seat count, then each day's time, start, end and return time. The
     * first failure shows a toast and stops. Nothing is sent here; the bean goes to
     * showNoteOrderInfo for confirmation.
     */
    private void sendData() {
        SendOrderBean sendOrderBean = new SendOrderBean();
        // Whole-network mode forces visibility 1, no anonymity and online payment, whatever the
        // hidden checkboxes hold.
        if (home_type != 1) {//全网
            order_display = 1;
            isNeed_anonymous = 2; //默认不匿名
            pay_type = 1;
        } else {
            boolean checked1 = cb_all_city.isChecked();
            if (checked1) {
                order_display = 2;
            } else {
                order_display = 3;
            }

            // Both payment boxes can end up unchecked if the user unticks the current one, so a
            // choice is required here.
            boolean chose_pay = cb_pay_later.isChecked() || cb_pay_online.isChecked();
            if (!chose_pay) {
                ToastUtils.showMessageShort("请选择支付方式!");
                return;
            }
        }
        //支付方式 1：在线支付， 2，挂账
        sendOrderBean.setPay_type(pay_type);
        //信息可见度 1：全网 ， 2：全市， 3：同城圈
        sendOrderBean.setOrder_display(order_display);
        //订单的价格类型   类型1: 一口价  类型2: 竞价
        sendOrderBean.setOrder_type(1);
        sendOrderBean.setCar_age(car_old);

        // The price is required and read with Integer.parseInt, so it has to be a whole number;
        // all later checks happen inside this branch.
        if (!TextUtils.isEmpty(et_orderprice.getText().toString().trim())) {
            sendOrderBean.setMoney(Integer.parseInt(et_orderprice.getText().toString().trim()));
            //发票
            if (cb_need_invoice.isChecked()) {
                sendOrderBean.setNeed_invoice(1);
                sendOrderBean.setInvoice_title(mInvoiceTitle);
            } else {
                sendOrderBean.setNeed_invoice(0);
            }

            sendOrderBean.setOrder_method(2);
            // The seat text is either the placeholder prompt or a value such as "7座"; the digits
            // before the seat character are sent, for example 7.
            if (!tv_selectseat.getText().toString().trim().equals("请选择座位数")) {
                sendOrderBean.setCar_seats(Integer.parseInt(tv_selectseat.getText().toString().trim().substring(0, tv_selectseat.getText().toString().trim().indexOf("座"))));
                sendOrderBean.setCar_num(btnEleList.getCount());
                if (!TextUtils.isEmpty(cd_cartype.getText().toString().trim()))
                    sendOrderBean.setCar_type(cd_cartype.getText().toString());
                if (!TextUtils.isEmpty(cd_remarks.getText().toString().trim()))
                    sendOrderBean.setComment(cd_remarks.getText().toString());
                //乘客联系方式
                if (cb_pessenger_show.isChecked()) {
                    biz_contact = 1;
                    sendOrderBean.setBiz_contact_name(mPassengerName);
                    sendOrderBean.setBiz_contact_mobile(mPassengerMobile);
                } else {
                    biz_contact = 0;
                }
                sendOrderBean.setBiz_contact(biz_contact);//是否支持业务联系人 0：否 1：是

                //是否接受顺风单 1：否 2：是
                if (home_type != 1) {
                    // Reads a different tailwind box for each mode, because each mode shows its
                    // own tailwind section.
                    sendOrderBean.setIs_tailwind(cb_is_tailwind2.isChecked() ? 2 : 1);
                } else {
                    sendOrderBean.setIs_tailwind(cb_is_tailwind.isChecked() ? 2 : 1);
                }
                sendOrderBean.setIs_anonymous(isNeed_anonymous);//是否匿名 2：否 1：是
                // Checks every day in order. For example, if day 2 lacks a start location, the
                // toast names day 2 and no dialog appears. Start and end are checked by lnglat,
                // which only onMessageEvent sets, not by the displayed place text.
                for (int i = 0; i < travlesList.size(); i++) {
                    if (TextUtils.isEmpty(travlesList.get(i).getTravle_at())) {
                        ToastUtils.showMessageLong("第" + (i + 1) + "天用车时间不能为空");
                        return;
                    } else if (travlesList.get(i).getTravle_from_lnglat() == null) {
                        ToastUtils.showMessageLong("第" + (i + 1) + "天行程起点不能为空");
                        return;
                    } else if (travlesList.get(i).getTravle_to_lnglat() == null) {
                        ToastUtils.showMessageLong("第" + (i + 1) + "天行程终点不能为空");
                        return;
                    } else if ((travlesList.get(i).getNeed_return() == 1) && TextUtils.isEmpty(travlesList.get(i).getReturn_at())) {
                        ToastUtils.showMessageLong("第" + (i + 1) + "天返程时间不能为空");
                        return;
                    }
                }
                //获取当前行程情况
                sendOrderBean.setTravles(travlesList);
                LogUtil.e(TAG, GsonUtil.GsonString(sendOrderBean));
                // The summary shows day 1's time. Index 0 exists here because the list always
                // holds at least the day seeded in initView.
                showNoteOrderInfo(sendOrderBean, "一口价", sendOrderBean.getMoney() + "元", sendOrderBean.getTravles().get(0).getTravle_at(), sendOrderBean.getCar_seats() + "座", sendOrderBean.getNeed_invoice() == 1 ? "需要发票" : "不需要发票");

            } else {
                ToastUtils.showMessageLong("座位数不能为空");
            }

        } else {
            ToastUtils.showMessageLong("订单价格不能为空");
        }
    }

    private void startSendOrder(SendOrderBean sendOrderBean) {
        // Posts the bean with the save action. The map step returns each response unchanged, and
        // the shared transformer is applied before subscribing.
        Observable<OnePriceSendOrderBean> observable = RetrofitClient
                .getInstance(AppApplication.getAppContext(), "http://api.fleet-dispatch.example/").createBaseApi()
                .saveOnPriceComplex1("save", sendOrderBean)
                .map(new Function<OnePriceSendOrderBean, OnePriceSendOrderBean>() {
                    @Override
                    public OnePriceSendOrderBean apply(OnePriceSendOrderBean responseBody) {
                        return responseBody;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);

        Observer<OnePriceSendOrderBean> observer = new Observer<OnePriceSendOrderBean>() {

            // Status 200 counts as success. A non-null data payload gets the "published" message
            // and a null one the "modified" message; in both cases the user returns to the main
            // screen with argument 2 and this activity closes. Other statuses show the server's
            // message.
            @Override
            public void onNext(OnePriceSendOrderBean orderBean) {
                // 网络请求成功
                int status_code = orderBean.getStatus_code();
                if (status_code == 200) {
                    if (orderBean.getData() != null) {
                        ToastUtils.showMessageShort("订单发布成功!");
                    } else {
                        ToastUtils.showMessageShort("订单修改成功");
                    }
                    UIHelperIntent.gotoMainActivity(getActivity(), 2);
                    getActivity().finish();

                } else {
                    ToastUtils.showMessageLong(orderBean.getMessage().toString());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any transport or parsing error ends here with a generic failure toast; the form
                // stays filled so the user can retry.
                Log.i("asaaa", String.valueOf(e.getMessage()));
                ToastUtils.showMessageLong("订单发布失败");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can dispose the request and stop these callbacks once the
                // fragment is destroyed.
                mSaveDisposable = d;

            }
        };
        observable.subscribe(observer);
    }

    /**
     * 竞价信息弹窗
     */
    private void showNoteOrderInfo(SendOrderBean sendOrderBean, String orderType, String price, String day, String seat, String invoice) {
        // Shows a cancelable summary of the order. Only the confirm button calls startSendOrder,
        // so dismissing or cancelling sends nothing.
        View inflate = View.inflate(getContext(), R.layout.popview_orderinfo, null);
        final CustomDialog customDialog = new CustomDialog(getContext(), inflate, Gravity.CENTER);
        customDialog.getBottomDialog().setCancelable(true);
        LinearLayout ll_con_price = inflate.findViewById(R.id.ll_con_price);
        ll_con_price.setVisibility(View.VISIBLE);
        TextView tv_info_type = inflate.findViewById(R.id.tv_info_type);
        TextView tv_info_price = inflate.findViewById(R.id.tv_info_price);
        TextView tv_info_time = inflate.findViewById(R.id.tv_info_time);
        TextView tv_info_seat = inflate.findViewById(R.id.tv_info_seat);
        TextView tv_info_invoice = inflate.findViewById(R.id.tv_info_invoice);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_select = inflate.findViewById(R.id.tv_select);
        tv_info_type.setText(orderType);
        tv_info_price.setText(price);
        tv_info_time.setText(day);
        tv_info_seat.setText(seat);
        tv_info_invoice.setText(invoice);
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

    /**
     * 选择座位
     */
    private void showSeatPopWindow() {
        // Confirming copies the wheel item unchanged into tv_selectseat, which sendData later
        // parses up to its seat character.
        String[] items_seat = getResources().getStringArray(R.array.custom_seats);
        List<String> dataset1 = Arrays.asList(items_seat);
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.wheel_view, null, false);
        final WheelView wv = view.findViewById(R.id.wheel_view_wv);
        wv.setOffset(2);
        wv.setItems(dataset1);
        wv.setSeletion(0);

        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
            }
        });
        new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_selectseat.setText(wv.getSeletedItem());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddressEvent_Update messageEvent) {
        // Writes a place chosen in the city search into the day or stop named by parent_position
        // and child_position. The event carries the place in its from-fields for every type; type
        // 3 copies them into the day's to-fields. The positions index straight into travlesList,
        // so they must still be valid when the event arrives.
        int type = messageEvent.getType();
        int parent_position = messageEvent.getParent_position();
        int child_position = messageEvent.getChild_position();
        //  行程起点
        if (type == 1) {
            SendOrderBean.Travles travles = travlesList.get(parent_position);
            travles.setTravle_from_area(messageEvent.getTravle_from_area());
            travles.setTravle_from_place(messageEvent.getTravle_from_place());
            travles.setTravle_from_lnglat(messageEvent.getTravle_from_lnglat());
        } else if (type == 2) {//途径地
            SendOrderBean.Travle_pathway travle_pathway = travlesList.get(parent_position).getTravle_pathway().get(child_position);
            travle_pathway.setTravle_from_area(messageEvent.getTravle_from_area());
            travle_pathway.setTravle_from_place(messageEvent.getTravle_from_place());
            travle_pathway.setTravle_from_lnglat(messageEvent.getTravle_from_lnglat());
        } else if (type == 3) {//行程终点
            SendOrderBean.Travles travles = travlesList.get(parent_position);
            travles.setTravle_to_area(messageEvent.getTravle_from_area());
            travles.setTravle_to_place(messageEvent.getTravle_from_place());
            travles.setTravle_to_lnglat(messageEvent.getTravle_from_lnglat());
        }
        LogUtil.e(TAG, "travlesList:" + "" + GsonUtil.GsonString(travlesList));
        // Rebinds all day rows, which also rebuilds the nested pathway adapters so a new stop's
        // text appears.
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * Left empty: the save result is handled by the observer in startSendOrder.
     */
    @Override
    public void retrunSendOrderBean(OnePriceSendOrderBean onePriceSendOrderBean) {

    }


    @Override
    public void showLoading(String content) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onFragmentVisibleChange(boolean b) {

    }

    @Override
    public void onDestroy() {
        // Undoes the EventBus registration made in initView and disposes any save still in flight,
        // so its observer does not run after destruction.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mSaveDisposable != null) {
            mSaveDisposable.dispose();
        }


    }

}
