/*
 * Builds and submits a fixed-price vehicle order: the user sets car age, seat count, car count,
 * price, invoice title, passenger contact, payment way and a list of daily journeys with start,
 * waypoints, end and an optional return time. Journeys live in travlesList and are shown by an
 * outer CommonAdapter with one inner adapter per day for waypoints. Address picks go to
 * SearchCityActivity_Update and come back as AddressEvent_Update over EventBus, which
 * onMessageEvent writes into the list by day and waypoint index. When the arguments carry an order
 * number, the presenter loads the old order into retrunOrderHistoryInfo and initOrderInfo fills
 * the form from it. Publishing runs sendData for validation, then showNoteOrderInfo for
 * confirmation, then startSendOrder for the Retrofit/RxJava request.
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
 * Serves as the presenter's view through IOneSimpleSendOrder and as the shared click listener for
 * the issue, invoice, contact and seat controls, which onClick tells apart by view id.
 */
public class OnePriceFragment extends BaseFragment implements IOneSimpleSendOrder, View.OnClickListener {
    private static final String TAG = "OnePriceFragment";
    public CustomPopWindow mCustomPopWindow;
    /**
     * A TextView that shows the chosen car age label; tapping it opens showYearPopWindow, and the
     * number actually sent is kept in car_old.
     */
    @BindView(R.id.tv_selectcarage)
    TextView nice_spinner;
    @BindView(R.id.ll_contact1)
    LinearLayout ll_contact1;
    @BindView(R.id.ll_contact2)
    LinearLayout ll_contact2;
    @BindView(R.id.ll_contact3)
    LinearLayout ll_contact3;
    @BindView(R.id.rv_journey)
    RecyclerView rv_journey;
    @BindView(R.id.btn_issue)
    Button btn_issue;
    @BindView(R.id.cb_need_invoice)
    CheckBox cb_need_invoice;
    @BindView(R.id.tv_invoice_header)
    TextView tv_invoice_header;
    @BindView(R.id.tv_vinheader_change)
    TextView tv_vinheader_change;
    @BindView(R.id.cb_pessenger_show)
    CheckBox cb_pessenger_show;
    @BindView(R.id.tv_passenger_contace2)
    TextView tv_passenger_contace2;
    @BindView(R.id.tv_change_contact2)
    TextView tv_change_contact2;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.et_orderprice)
    EditText et_orderprice;
    @BindView(R.id.cd_remarks)
    EditText cd_remarks;
    @BindView(R.id.tv_selectseat)
    TextView tv_selectseat;
    /**
     * Counter widget whose count is sent as car_num by sendData and set from the old order by
     * initOrderInfo.
     */
    @BindView(R.id.btnEleList)
    AnimShopButton btnEleList;
    @BindView(R.id.cd_cartype)
    EditText cd_cartype;
    @BindView(R.id.ll_payway)
    LinearLayout ll_payway;
    @BindView(R.id.cb_pay_later)
    CheckBox cb_pay_later;
    @BindView(R.id.cb_pay_online)
    CheckBox cb_pay_online;
    @BindView(R.id.ll_cont_home_type)
    LinearLayout ll_cont_home_type;
    @BindView(R.id.ll_con_iswind)
    LinearLayout ll_con_iswind;
    /**
     * Nationwide-publish switch in city-circle mode; its listener maps it to order_display 2 or 3
     * and refuses to check while pay-later or anonymous is checked.
     */
    @BindView(R.id.cb_all_city)
    CheckBox cb_all_city;
    @BindView(R.id.cb_is_nickname)
    CheckBox cb_is_nickname;
    /**
     * Tailwind box read by sendData in city-circle mode (home_type 1); checked sends 2, unchecked
     * sends 1.
     */
    @BindView(R.id.cb_is_tailwind)
    CheckBox cb_is_tailwind;
    /**
     * Tailwind box read by sendData in one-to-one mode (home_type not 1); checked sends 2,
     * unchecked sends 1.
     */
    @BindView(R.id.cb_is_tailwind2)
    CheckBox cb_is_tailwind2;
    /**
     * Label is rebuilt on every onResume from the stored city preference; initOrderInfo checks it
     * for a city-circle tailwind order.
     */
    @BindView(R.id.cb_one_city)
    CheckBox cb_one_city;
    private SmoothScrollLayoutManager linearLayoutManager;
    private OnePriceSendPresenterImpl onePriceSendPresenter;
    /**
     * Last payment box the user checked, so that checking one of the two payment boxes unchecks
     * the other and they behave like a radio pair.
     */
    private CheckBox currentCheckbox;
    private List<ConnectPeople> connectPeopleList;
    private ConnectPeopleAdapter connectPeopleAdapter;
    private SendOrderBean sendOrderBean;
    /**
     * One entry per day, in order; an entry's index is the parent_position carried in address
     * intents and events. The outer adapter binds this same list, so changing it and calling
     * notifyDataSetChanged is enough to redraw. initView seeds it with a single day.
     */
    private List<SendOrderBean.Travles> travlesList = new ArrayList<>();
    private List<SendOrderBean.Travle_pathway> travle_pathways = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * Set only when the arguments hold a non-empty order number; sendData sends it as order_num,
     * and it stays null for a new order.
     */
    private String mOrderNum;
    /**
     * Once initOrderInfo has run this is true, and onResume then keeps the home_type taken from
     * the old order instead of reading it from preferences again.
     */
    private boolean mOrderInfoLoaded = false;
    private String current_place;
    /**
     * Read from SPUtil on every onResume until initOrderInfo sets it from the old order. sendData
     * treats only 1 as the city circle; every other value takes the one-to-one path.
     */
    private int home_type = 0;//2:1对1找车|1同城圈

    /**
     * Written by the payment checkbox listeners and by initOrderInfo through them; sendData forces
     * it to 1 in one-to-one mode.
     */
    private int pay_type = 1;// 1:线上支付 | 2:挂账
    private int order_display = 0;//1->1对1找车|2->全国发布|3->同城圈
    /**
     * Derived in sendData from cb_pessenger_show just before sending, so its value between sends
     * has no effect.
     */
    private int biz_contact = 0;//0 联系人不显示, 1: 联系人显示
    /**
     * Written by the anonymous checkbox listener; sendData forces it to 2 in one-to-one mode.
     */
    private int isNeed_anonymous = 2; //1: 需要匿名|2:不匿名

    /**
     * Last text entered in the invoice dialog, also filled from an old order; it prefills the
     * dialog and is sent as invoice_title while cb_need_invoice is checked.
     */
    private String mInvoiceTitle;

    public OnePriceFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected int getLayoutResource() {
        // Layout that every @BindView id in this class resolves against.
        return R.layout.fragment_preciseissue_update;
    }

    /**
     * 获取LoadingView显示目标，不需要则返回null
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * This runs again after every return from SearchCityActivity_Update, so the layout and
     * order_display are reset each time, from stored preferences or, once an old order is loaded,
     * from the home_type it set. sendData recomputes order_display
     * from cb_all_city before sending.
     */
    @Override
    public void onResume() {
        super.onResume();
        //动态更改界面
        if (!mOrderInfoLoaded) {
            // Default 0 falls into the same one-to-one branch below as 2, because only 1 selects
            // the city circle.
            home_type = (Integer) SPUtil.get(AppApplication.getContext(), "home_type", 0);
        }
        // The stored city name is read with an empty default, so with no stored city the label
        // shows empty brackets.
        cb_one_city.setText("同城发单[" + (String) SPUtil.get(AppApplication.getAppContext(), "city", "") + "]");
        LogUtil.e(TAG, "首页类型" + home_type + (home_type == 1 ? "同城圈" : "全网"));
        // City-circle mode shows payment, extra contact and publish-mode rows and hides the
        // tailwind row used by one-to-one mode; the else branch is the exact reverse.
        if (home_type == 1) {
            ll_contact3.setVisibility(View.VISIBLE);
            ll_cont_home_type.setVisibility(View.VISIBLE);
            ll_payway.setVisibility(View.VISIBLE);
            order_display = 3; //同城圈默认
            ll_con_iswind.setVisibility(View.GONE);
        } else {
            ll_cont_home_type.setVisibility(View.GONE);
            ll_contact3.setVisibility(View.GONE);
            ll_payway.setVisibility(View.GONE);
            ll_con_iswind.setVisibility(View.VISIBLE);
            order_display = 1;
        }
    }

    /**
     * 初始化界面控件的方法
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        //注册eventBus事件
        EventBus.getDefault().register(this);

        //设置车龄
        nice_spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showYearPopWindow();
            }
        });

        // These controls all route through onClick, which dispatches on the view id.
        btn_issue.setOnClickListener(this);
        tv_vinheader_change.setOnClickListener(this);
        cb_pessenger_show.setOnClickListener(this);
        tv_change_contact2.setOnClickListener(this);
        cb_need_invoice.setOnClickListener(this);
        tv_selectseat.setOnClickListener(this);

        // A local manager shadows the field of the same name, so the SmoothScrollLayoutManager
        // field is not assigned here.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //禁用RecycleView的延伸到底部自动上拉滑动效果
        rv_journey.setNestedScrollingEnabled(false);
        // Keeps the journey list from taking focus, so the page does not jump to it when it is
        // laid out.
        rv_journey.setFocusableInTouchMode(false);
        rv_journey.setLayoutManager(linearLayoutManager);

        //加载行程RecycleView
        SendOrderBean.Travles travles = new SendOrderBean.Travles();
        // Seeds day one so the form always opens with a row; initOrderInfo later fills this same
        // entry at index 0 instead of adding another.
        travles.setDayNumber(1);
        travlesList.add(travles);
        // Must run after the seed so the adapter is built over a non-empty list.
        initJourneyCon();

        //初始化底部支付方式
        cb_pay_later.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the checked transition does anything; unchecking by tap leaves pay_type at
                // its last value, and sendData only checks that at least one box is checked.
                if (b) {
                    // Pay-later and nationwide publishing exclude each other; the box is unchecked
                    // again, and the resulting false callback does nothing.
                    if (cb_all_city.isChecked()) {
                        ToastUtils.showMessageLong("全网发布不能挂账");
                        cb_pay_later.setChecked(false);
                    } else {
                        // Unchecking the previous box fires its own listener with false, which is
                        // ignored, so this swap does not recurse.
                        if (currentCheckbox != null) {
                            currentCheckbox.setChecked(false);
                        }
                        //记录当前被选项
                        currentCheckbox = cb_pay_later;
                        // The box is already checked, so this call changes no state and
                        // CompoundButton fires no second callback.
                        currentCheckbox.setChecked(true);
                        pay_type = 2;
                    }
                }
            }
        });

        //支付方式监听
        cb_pay_online.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (currentCheckbox != null) {
                        currentCheckbox.setChecked(false);
                    }
                    //记录当前被选项
                    currentCheckbox = cb_pay_online;
                    currentCheckbox.setChecked(true);
                    // 1 is online payment, per the field comment; the previous selection was
                    // cleared above.
                    pay_type = 1;
                }
            }
        });

        //全网发布监听
        cb_all_city.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking is refused while pay-later or anonymous is on, mirroring the checks in
                // those listeners; otherwise 2 means nationwide and unchecking returns to 3 for
                // the city circle.
                if (isChecked) {
                    if (cb_pay_later.isChecked()) {
                        ToastUtils.showMessageLong("已经挂账不能全网发布");
                        cb_all_city.setChecked(false);
                        return;
                    }
                    if (cb_is_nickname.isChecked()) {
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

        //是否匿名监听
        cb_is_nickname.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Anonymous is refused while nationwide publishing is on; otherwise 1 means
                // anonymous and unchecking sets 2.
                if (isChecked) {
                    if (cb_all_city.isChecked()) {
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

        //初始化订单详情
        onePriceSendPresenter = new OnePriceSendPresenterImpl(this);
        //加载数据,获取bundle
        Bundle bundle = getArguments();
        // With no arguments the fragment is a blank new order; only a non-empty order_num triggers
        // loading the old one.
        if (bundle != null) {
            String order_num = bundle.getString("order_num");
            // An empty order number only shows a toast, and the form stays blank as for a new
            // order.
            if (TextUtils.isEmpty(order_num)) {
                ToastUtils.showMessageShort("订单编号是空!");
            } else {
                mOrderNum = order_num;
                //请求历史数据
                HashMap<String, String> map = new HashMap<>();
                map.put("order_num", order_num);
                // The result comes back through retrunOrderHistoryInfo, which fills the form.
                onePriceSendPresenter.loadOnePriceHistoryInfo("detail", map);
            }
        }

    }

    /**
     * Builds the outer adapter over travlesList; convert rebinds every view of a day row from its
     * Travles entry, because rows are recycled and any state not restored here would carry over
     * from another day.
     */
    private void initJourneyCon() {
        commonAdapter = new CommonAdapter<SendOrderBean.Travles>(getContext(), R.layout.item_preciseissue_update, travlesList) {

            @Override
            protected void convert(ViewHolder holder, final SendOrderBean.Travles travles, final int position) {
                //设置时间
                holder.setText(R.id.tv_cartime1, travles.getTravle_at());
                //点击时间
                holder.setOnClickListener(R.id.tv_cartime1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mode 1 makes selectorDate write the picked time into travle_at of this
                        // day.
                        selectorDate(position, v, 1);
                    }
                });
                //设置天数
                holder.setText(R.id.tv_departday, "第" + (position + 1) + "天 \u3000");
                //设置出发地
                holder.setText(R.id.tv_inputcity, travles.getTravle_from_place());
                //设置目的地
                holder.setText(R.id.tv_destination, travles.getTravle_to_place());
                //出发地地址选择
                holder.setOnClickListener(R.id.tv_inputcity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type codes 1 start, 2 waypoint and 3 destination are what
                        // onMessageEvent switches on; position 0 is only used by waypoints and is
                        // ignored for start and end.
                        Intent intent = new Intent(getContext(), SearchCityActivity_Update.class);
                        intent.putExtra("title", "请选择出发地");
                        intent.putExtra("parent_position", position);
                        intent.putExtra("position", 0);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                });
                //目的地地址选择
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
                //设置添加删除途经点布局的显示隐藏
                if (travlesList.size() == 1) {
                    holder.setVisible(R.id.ll_add_sub, true);
                    holder.setVisible(R.id.btn_removeday, false);
                    holder.setVisible(R.id.btn_addday, true);
                } else if ((travlesList.size() - 1) == position) {
                    holder.setVisible(R.id.ll_add_sub, true);
                    holder.setVisible(R.id.btn_removeday, true);
                    holder.setVisible(R.id.btn_addday, true);
                } else {
                    holder.setVisible(R.id.ll_add_sub, false);
                    holder.setVisible(R.id.btn_removeday, false);
                    holder.setVisible(R.id.btn_addday, false);
                }
                //点击添加按钮动作
                holder.setOnClickListener(R.id.btn_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The waypoint list is created lazily on the first add; a blank waypoint
                        // is appended and the whole outer adapter is notified so this row rebuilds
                        // its inner RecyclerView.
                        List<SendOrderBean.Travle_pathway> travle_pathway = travles.getTravle_pathway();
                        if (travle_pathway == null) {
                            travle_pathway = new ArrayList<>();
                            travles.setTravle_pathway(travle_pathway);
                        }
                        travle_pathway.add(new SendOrderBean.Travle_pathway());
                        notifyDataSetChanged();
                    }
                });
                //加载RecycleView
                if (travles.getTravle_pathway() != null) {
                    RecyclerView recyclerView = holder.getView(R.id.item_recycleView);
                    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
                    linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager1);
                    //设置adapter
                    recyclerView.setAdapter(getTrableAdapter(travles.getTravle_pathway(), position));
                } else {
                    RecyclerView recyclerView = holder.getView(R.id.item_recycleView);
                    recyclerView.setAdapter(null);
                }
                //添加天数
                holder.setOnClickListener(R.id.btn_addday, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new day is numbered one past the current size, for example a third
                        // day when two exist.
                        SendOrderBean.Travles travles = new SendOrderBean.Travles();
                        travles.setDayNumber(travlesList.size() + 1);
                        travlesList.add(travles);
                        commonAdapter.notifyDataSetChanged();
                    }
                });

                holder.setOnClickListener(R.id.btn_removeday, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the day at this row's bound position, which is only shown on the
                        // last row.
                        travlesList.remove(position);
                        notifyDataSetChanged();
                    }
                });


                //返程选择
                final CheckBox cb_back = holder.getView(R.id.cb_back);
                final TextView tv_backtitme = holder.getView(R.id.tv_backtitme);
                // A click listener is used rather than a checked-change listener, so the
                // setChecked calls during rebinding below do not clear return data. Both toggles
                // reset return_at, so re-checking needs a new pick, and sendData rejects
                // need_return 1 with an empty return time.
                holder.setOnClickListener(R.id.cb_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
                //回显数据
                if (travles.getNeed_return() == 1) {
                    cb_back.setChecked(true);
                    tv_backtitme.setText(travles.getReturn_at());
                    tv_backtitme.setVisibility(View.VISIBLE);
                } else {
                    cb_back.setChecked(false);
                    tv_backtitme.setVisibility(View.INVISIBLE);
                }
                //返程时间选择
                holder.setOnClickListener(R.id.tv_backtitme, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mode 2 makes selectorDate write the picked time into return_at of this
                        // day.
                        selectorDate(position, v, 2);
                    }
                });
            }
        };

        // Attaches the adapter that onMessageEvent, initOrderInfo and the row buttons later
        // refresh.
        rv_journey.setAdapter(commonAdapter);
    }

    /**
     * Inner adapter for one day's waypoints; parent_position is the day index and position the
     * waypoint index, both sent with type 2 so that the event is written to
     * travlesList[parent].getTravle_pathway()[child].
     */
    private CommonAdapter getTrableAdapter(final List<SendOrderBean.Travle_pathway> travle_pathways, final int parent_position) {
        return new CommonAdapter<SendOrderBean.Travle_pathway>(getContext(), R.layout.item_path_update, travle_pathways) {
            @Override
            protected void convert(ViewHolder holder, SendOrderBean.Travle_pathway travle_pathway, final int position) {
                String travle_from_place = travle_pathway.getTravle_from_place();
                //设置路线地址
                TextView tv_inputpathaddress = holder.getView(R.id.tv_inputpathaddress);
                // Text is cleared explicitly so a recycled view cannot keep another waypoint's
                // place, and the hint shows instead.
                if (TextUtils.isEmpty(travle_from_place)) {
                    tv_inputpathaddress.setText("");
                    tv_inputpathaddress.setHint("请输入途径地点城市和详细地址");
                } else {
                    tv_inputpathaddress.setText(travle_from_place);
                }
                tv_inputpathaddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), SearchCityActivity_Update.class);
                        intent.putExtra("title", "请选择途经点");
                        intent.putExtra("parent_position", parent_position);
                        intent.putExtra("position", position);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                });
                //删除路线
                holder.setOnClickListener(R.id.iv_del_pathway, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes from the list object owned by that day's Travles entry, so the
                        // model changes directly; only this inner adapter is notified.
                        travle_pathways.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        };
    }

    /***
     * @param startORreturn:1-表示启程时间，2-返程时间
     */
    private void selectorDate(final int position, final View view, final int startORreturn) {
        // The handler writes the picked string both to the tapped TextView and to the day at
        // position: mode 1 sets travle_at and mode 2 sets return_at. The picker range runs from
        // CommonUtils.getDateByFormat() to a fixed end string, and it opens at
        // CommonUtils.getCurrentTime().
        CustomDatePicker customDatePicker = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                ((TextView) view).setText(time);
                if (startORreturn == 1) {
                    travlesList.get(position).setTravle_at(time);
                } else if (startORreturn == 2) {
                    travlesList.get(position).setReturn_at(time);
                }
            }
        }, CommonUtils.getDateByFormat(), "2110-01-01 00:00");
        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动
        customDatePicker.show(CommonUtils.getCurrentTime());
    }


    /**
     * Left empty; the submit response is handled inside startSendOrder.
     */
    @Override
    public void retrunSendOrderBean(OnePriceSendOrderBean bean) {

    }


    @Override
    public void retrunOrderHistoryInfo(OrderHistoryInfoBean bean) {
        LogUtil.e(TAG, GsonUtil.GsonString(bean));
        // A 200 with data fills the form, a 200 without data only shows the message, and any other
        // code shows the message and finishes the host activity.
        if (bean.getStatus_code() == 200) {
            OrderHistoryInfoBean.DataBean data = bean.getData();
            if (data != null) {
                //初始化旧订单信息
                initOrderInfo(data);
            } else {
                ToastUtils.showMessageShort(bean.getMessage());
            }
        } else {
            ToastUtils.showMessageShort(bean.getMessage());
            //返回
            getActivity().finish();
        }
    }

    /**
     * Copies an old order into the controls, the cached fields and travlesList. It is meant to run
     * once over the single seeded day, since the journey loop reuses index 0 and inserts the other
     * days after it.
     */
    private void initOrderInfo(OrderHistoryInfoBean.DataBean data) {
        //处理显示方式
        mOrderInfoLoaded = true;
        // This local shadows the field, which is written through this.order_display. Code 1
        // selects one-to-one mode (home_type 2), while codes 2 and 3 select the city circle
        // (home_type 1) with nationwide on or off; any other code leaves layout and mode
        // unchanged.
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
            // This fires the nationwide listener, and it passes because pay-later and anonymous
            // are only restored further down; their listeners then refuse those options while this
            // box is checked.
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
        //初始化价格
        int order_type = data.getOrder_type();
        // Order type 1 shows the price with any decimal part cut off, so "120.00" becomes "120"
        // and stays parseable by Integer.parseInt in sendData; type 2 hides the price row.
        if (order_type == 1) {
            ll_price.setVisibility(View.VISIBLE);
            String money = data.getMoney();
            if (!TextUtils.isEmpty(money) && money.contains(".")) {
                et_orderprice.setText(money.substring(0, money.indexOf(".")));
            } else {
                et_orderprice.setText(money);
            }
        } else if (order_type == 2) {
            ll_price.setVisibility(View.GONE);
        }
        //初始化车辆数量
        int car_num = data.getCar_num();
        LogUtil.e(TAG, "车辆数量是：" + car_num);
        // Sets the count, then invalidate forces the widget to redraw with the new value.
        btnEleList.setCount(car_num);
        btnEleList.invalidate();

        cd_remarks.setText(data.getComment());
        String car_seats = data.getCar_seats();
        // The seat count is rebuilt as the number followed by 座, the form sendData parses back by
        // cutting before that character, so 7 gives "7座" and back to 7.
        tv_selectseat.setText(car_seats + "座");

        int car_age = data.getCar_age();
        // car_old is what gets sent; 0 shows the no-limit label and any other value shows as
        // years.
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
        //设置支付方式
        int pay_type = data.getPay_type();
        // setChecked fires the payment listeners, which update currentCheckbox and pay_type just
        // as a tap would.
        if (pay_type == 1) {
            cb_pay_later.setChecked(false);
            cb_pay_online.setChecked(true);
        } else if (pay_type == 2) {
            cb_pay_later.setChecked(true);
            cb_pay_online.setChecked(false);
        }
        int need_invoice = data.getNeed_invoice();
        // The title is cached in mInvoiceTitle so that reopening the dialog is prefilled and
        // sendData can send it.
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
        //联系人回显
        String biz_contact_name = data.getBiz_contact_name();
        String biz_contact_mobile = data.getBiz_contact_mobile();
        // An empty name turns the contact off; otherwise name and mobile are cached for the dialog
        // and for sendData.
        if (TextUtils.isEmpty(biz_contact_name)) {
            cb_pessenger_show.setChecked(false);
            ll_contact2.setVisibility(View.GONE);
        } else {
            cb_pessenger_show.setChecked(true);
            ll_contact2.setVisibility(View.VISIBLE);
            mPassengerName = biz_contact_name;
            mPassengerMobile = biz_contact_mobile;
            String contact_infomation = "姓名:" + biz_contact_name + " 手机号:" + biz_contact_mobile;
            tv_passenger_contace2.setText(contact_infomation);
        }
        //是否匿名
        int is_anonymous = data.getIs_anonymous();
        // Checking fires the anonymous listener, which sets isNeed_anonymous or refuses if
        // nationwide publishing is on.
        if (is_anonymous == 1) {
            cb_is_nickname.setChecked(true);
        } else {
            cb_is_nickname.setChecked(false);
        }
        //是否顺风车
        int is_tailwind = data.getIs_tailwind();
        // Tailwind 2 is restored onto the box that the old order's mode uses: cb_is_tailwind2 for
        // one-to-one, cb_is_tailwind for the city circle, and for code 3 cb_one_city as well.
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
        //初始化行程数据
        List<OrderHistoryInfoBean.DataBean.TravlesBean> travles = data.getTravles();
        // Day 0 reuses the seeded entry and each later day is inserted at its own index, so three
        // old days fill index 0, then insert at 1 and 2.
        for (int i = 0; i < travles.size(); i++) {
            OrderHistoryInfoBean.DataBean.TravlesBean travlesBean = travles.get(i);
            if (i != 0) {
                travlesList.add(i, new SendOrderBean.Travles());
            }
            SendOrderBean.Travles travle = travlesList.get(i);
            if (travle != null) {
                //添加天数
                travle.setDayNumber(i + 1);
                //处理返程
                travle.setNeed_return(travlesBean.getNeed_return());
                travle.setReturn_at(travlesBean.getReturn_at());
                //处理启程时间
                travle.setTravle_at(travlesBean.getTravle_at());
                //处理起点
                travle.setTravle_from_area(travlesBean.getTravle_from_area());
                travle.setTravle_from_place(travlesBean.getTravle_from_place());
                travle.setTravle_from_lnglat(travlesBean.getTravle_from_lnglat());

                // Waypoints are copied into new SendOrderBean.Travle_pathway objects carrying only
                // area, lnglat and place.
                List<OrderHistoryInfoBean.DataBean.TravlesBean.TravlePathwayBean> travle_pathway = travlesBean.getTravle_pathway();
                if (travle_pathway != null && travle_pathway.size() > 0) {
                    //初始化数据
                    List<SendOrderBean.Travle_pathway> travle_pathways = new ArrayList<>();
                    for (int j = 0; j < travle_pathway.size(); j++) {
                        SendOrderBean.Travle_pathway travle_pathwayBean = new SendOrderBean.Travle_pathway();
                        OrderHistoryInfoBean.DataBean.TravlesBean.TravlePathwayBean pathwayBean = travle_pathway.get(j);
                        travle_pathwayBean.setTravle_from_area(pathwayBean.getTravle_from_area());
                        travle_pathwayBean.setTravle_from_lnglat(pathwayBean.getTravle_from_lnglat());
                        travle_pathwayBean.setTravle_from_place(pathwayBean.getTravle_from_place());
                        travle_pathways.add(travle_pathwayBean);
                    }
                    travle.setTravle_pathway(travle_pathways);
                }
                //处理终点
                travle.setTravle_to_area(travlesBean.getTravle_to_area());
                travle.setTravle_to_place(travlesBean.getTravle_to_place());
                travle.setTravle_to_lnglat(travlesBean.getTravle_to_lnglat());
            }
        }
        // A single refresh after all days are copied redraws every row and rebuilds the inner
        // waypoint lists.
        commonAdapter.notifyDataSetChanged();
    }

    //车龄
    private int car_old = 0;

    /**
     * Shows the custom_years items in a WheelView inside an AlertDialog; only the positive button
     * applies the choice, and the empty onSelected means scrolling alone changes nothing.
     */
    private void showYearPopWindow() {
        //  设置要显示的数据
        String[] age = getResources().getStringArray(R.array.custom_years);
        // Copied into a LinkedList so the confirm handler can look up the selected index in the
        // same data the wheel shows.
        final List<String> dataset = new LinkedList<>(Arrays.asList(age));

        // 加载自定义布局
        View outerView = LayoutInflater.from(getContext()).inflate(R.layout.wheel_view, null);
        final WheelView wv = outerView.findViewById(R.id.wheel_view_wv);
        wv.setOffset(2);
        wv.setItems(dataset);
        wv.setSeletion(0);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
            }
        });
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(outerView);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 always maps to 0 whatever its text; any other item has the number before
                // 年 parsed, so an item such as "5年" gives 5.
                nice_spinner.setText(wv.getSeletedItem());
                int seletedIndex = wv.getSeletedIndex();
                LogUtil.e(TAG, "选择的index是：" + seletedIndex);
                if (seletedIndex == 0) {
                    car_old = 0;
                } else {
                    car_old = Integer.parseInt(String.valueOf(dataset.get(seletedIndex)).substring(0, String.valueOf(dataset.get(seletedIndex)).indexOf("年")));
                }
                LogUtil.e(TAG, "选择的index对应的车龄是：" + car_old);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }


    @Override
    public void onClick(View v) {
        // The invoice checkbox and its change link share one handler, as do the contact checkbox
        // and its change link; both handlers read the checkbox state after the click has toggled
        // it.
        switch (v.getId()) {
            case R.id.btn_issue://发布订单的方法
                sendData();
                break;
            case R.id.cb_need_invoice:
                isNeedInvoice();
                break;
            case R.id.tv_vinheader_change:
                isNeedInvoice();
                break;
            case R.id.cb_pessenger_show:
                isPessengerContact();
                break;
            case R.id.tv_change_contact2:
                isPessengerContact();
                break;
            case R.id.tv_selectseat:
                showSeatPopWindow();
                break;
            default:
                break;
        }
    }

    /**
     * A checked box opens a non-cancelable dialog that can only close through cancel, which
     * unchecks the box and hides the row, or through a confirm that passes the checks. An
     * unchecked box hides the invoice row, and tapping the change link while unchecked also lands
     * in that branch.
     */
    private void isNeedInvoice() {
        LogUtil.e(TAG, "isNeedInvoice:" + cb_need_invoice.isChecked());
        //判断是否需要发票
        if (cb_need_invoice.isChecked()) {
            View view = View.inflate(getContext(), R.layout.popview_addinvoice, null);
            //创建对话框
            final CustomDialog customDialog = new CustomDialog(getContext(), view, Gravity.CENTER);
            customDialog.getBottomDialog().setCancelable(false);
            final EditText et_invoice = view.findViewById(R.id.et_invoice);
            TextView tv_sure = view.findViewById(R.id.tv_sure);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            if (!TextUtils.isEmpty(mInvoiceTitle)) {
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
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String invoicetitle = et_invoice.getText().toString().trim();
                    // Cached before validation, so text that fails the checks is still kept and
                    // prefilled next time.
                    mInvoiceTitle = invoicetitle;
                    if (TextUtils.isEmpty(invoicetitle)) {
                        ToastUtils.showMessageShort("请输入发票抬头");
                        return;
                    }
                    // After trimming, the title must hold between 1 and 31 characters.
                    if (invoicetitle.length() > 31) {
                        ToastUtils.showMessageShort("发票抬头过长！");
                        return;
                    }
                    ll_contact1.setVisibility(View.VISIBLE);
                    // The prefixed text is shown only in the row; mInvoiceTitle keeps the bare
                    // title that is sent.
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

    //乘客姓名
    private String mPassengerName;
    //乘客电话
    private String mPassengerMobile;

    //判断是否需要联系人
    private void isPessengerContact() {
        // Same dialog pattern as isNeedInvoice: cancel unchecks and hides the row, confirm
        // requires a name of 1 to 31 characters and an 11-character mobile that begins with 1, and
        // an unchecked box just hides the row.
        if (cb_pessenger_show.isChecked()) {
            View view = View.inflate(getContext(), R.layout.popview_addpeople, null);
            //创建对话框
            final CustomDialog customDialog = new CustomDialog(getContext(), view, Gravity.CENTER);
            customDialog.getBottomDialog().setCancelable(false);
            final EditText et_lianxiren = view.findViewById(R.id.et_lianxiren);
            final EditText et_mobile = view.findViewById(R.id.et_mobile);
            TextView tv_sure = view.findViewById(R.id.tv_select);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            if (!TextUtils.isEmpty(mPassengerName)) {
                et_lianxiren.setText(mPassengerName);
            }
            if (!TextUtils.isEmpty(mPassengerMobile)) {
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
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String lianxiren = et_lianxiren.getText().toString().trim();
                    // Name and mobile are cached before validation, so values that fail are still
                    // kept and prefilled next time.
                    mPassengerName = lianxiren;
                    String mobile = et_mobile.getText().toString().trim();
                    mPassengerMobile = mobile;

                    if (TextUtils.isEmpty(lianxiren)) {
                        ToastUtils.showMessageShort("请输入联系人姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtils.showMessageShort("请输入联系人号码");
                        return;
                    }
                    if (lianxiren.length() > 31) {
                        ToastUtils.showMessageShort("姓名过长！");
                        return;
                    }
                    // Only the length and the leading 1 are checked, not that every character is a
                    // digit.
                    if (mobile.length() == 11 && mobile.startsWith("1")) {
                        String contact_infomation = "姓名:" + lianxiren + " 手机号:" + mobile;
                        ll_contact2.setVisibility(View.VISIBLE);
                        tv_passenger_contace2.setText(contact_infomation);
                        customDialog.dismissDialog();
                    } else {
                        ToastUtils.showMessageShort("联系方式不正确");
                    }
                }
            });
            customDialog.show();
        } else {
            ll_contact2.setVisibility(View.GONE);
            cb_pessenger_show.setChecked(false);
        }
    }

    //点击发布的方法
    private void sendData() {

        // Nothing is sent here: each check that fails shows a toast and returns, and only the
        // confirm button in showNoteOrderInfo calls startSendOrder. The order of checks is mode
        // and payment first, then price, then seats, then each day in turn.
        final SendOrderBean sendOrderBean = new SendOrderBean();
        // One-to-one mode ignores the city-circle controls and forces one-to-one display, no
        // anonymity and online payment.
        if (home_type != 1) {
            //1对1默认找车单
            order_display = 1;
            isNeed_anonymous = 2;
            pay_type = 1;
        } else {
            // order_display is recomputed from cb_all_city here, because onResume may have reset
            // it since the listener last ran.
            if (cb_all_city.isChecked()) {
                order_display = 2;
            } else {
                order_display = 3;
            }
            // Checked boxes are tested rather than pay_type, which keeps its last value after a
            // box is unchecked.
            if (!cb_pay_later.isChecked() && !cb_pay_online.isChecked()) {
                ToastUtils.showMessageShort("请选择支付方式!");
                return;
            }
        }

        sendOrderBean.setPay_type(pay_type);
        // Null for a new order and the loaded number when editing, so the same request serves both
        // cases.
        sendOrderBean.setOrder_num(mOrderNum);//设置订单编号
        sendOrderBean.setOrder_display(order_display);//1->1对1找车|2->全国发布|3->同城圈
        // Always sent as 1, the fixed-price type this form builds.
        sendOrderBean.setOrder_type(1);//设置订单类型  1一口价 2竞价
        sendOrderBean.setCar_age(car_old);//设置车龄
        // The price is checked for text only and then parsed with Integer.parseInt, so it must be
        // a whole number.
        if (!TextUtils.isEmpty(et_orderprice.getText().toString().trim())) {
            sendOrderBean.setMoney(Integer.parseInt(et_orderprice.getText().toString().trim()));//设置价格
            if (cb_need_invoice.isChecked()) {
                sendOrderBean.setNeed_invoice(1);
                sendOrderBean.setInvoice_title(mInvoiceTitle);
            } else {
                sendOrderBean.setNeed_invoice(0);
            }

            sendOrderBean.setOrder_method(2);//设置订单方式
            // The placeholder text means no seat was chosen; otherwise the number before 座 is
            // parsed, so "7座" sends 7.
            if (!tv_selectseat.getText().toString().trim().equals("请选择座位数")) {
                sendOrderBean.setCar_seats(Integer.parseInt(tv_selectseat.getText().toString().trim().substring(0, tv_selectseat.getText().toString().trim().indexOf("座"))));//设置座位数
                sendOrderBean.setCar_num(btnEleList.getCount());//添加车辆数量
                if (!TextUtils.isEmpty(cd_cartype.getText().toString().trim())) {
                    sendOrderBean.setCar_type(cd_cartype.getText().toString());
                }
                if (!TextUtils.isEmpty(cd_remarks.getText().toString().trim())) {
                    sendOrderBean.setComment(cd_remarks.getText().toString());//添加备注
                }
                //联系人联系方式
                if (cb_pessenger_show.isChecked()) {
                    biz_contact = 1;
                    sendOrderBean.setBiz_contact_name(mPassengerName);
                    sendOrderBean.setBiz_contact_mobile(mPassengerMobile);
                } else {
                    biz_contact = 0;
                }
                //处理联系人问题
                sendOrderBean.setBiz_contact(biz_contact);

                //设置是否顺风车
                if (home_type != 1) {
                    sendOrderBean.setIs_tailwind(cb_is_tailwind2.isChecked() ? 2 : 1);
                } else {
                    sendOrderBean.setIs_tailwind(cb_is_tailwind.isChecked() ? 2 : 1);
                }
                sendOrderBean.setIs_anonymous(isNeed_anonymous);
                // Stops at the first incomplete day and names it one-based. Start and end are
                // tested by lnglat being null, so a place name alone does not count.
                for (int i = 0; i < travlesList.size(); i++) {
                    if (TextUtils.isEmpty(travlesList.get(i).getTravle_at())) {
                        ToastUtils.showMessageLong("第" + (i + 1) + "天" + "用车时间不能为空");
                        return;
                    } else if (travlesList.get(i).getTravle_from_lnglat() == null) {
                        ToastUtils.showMessageLong("第" + (i + 1) + "天" + "行程起点不能为空");
                        return;
                    } else if (travlesList.get(i).getTravle_to_lnglat() == null) {
                        ToastUtils.showMessageLong("第" + (i + 1) + "天" + "行程终点不能为空");
                        return;
                    } else if (travlesList.get(i).getNeed_return() == 1 && TextUtils.isEmpty(travlesList.get(i).getReturn_at())) {
                        ToastUtils.showMessageLong("第" + (i + 1) + "天" + "返程时间不能为空");
                        return;
                    }
                }
                // Passes the live travlesList itself, not a copy.
                sendOrderBean.setTravles(travlesList);//设置是行程数据
                LogUtil.e(TAG, GsonUtil.GsonString(sendOrderBean));
                // The confirmation summary shows only the first day's start time, with price,
                // seats and invoice choice.
                showNoteOrderInfo(sendOrderBean, "一口价", sendOrderBean.getMoney() + "元", sendOrderBean.getTravles().get(0).getTravle_at(), sendOrderBean.getCar_seats() + "座", sendOrderBean.getNeed_invoice() == 1 ? "需要发票" : "不需要发票");
            } else {
                ToastUtils.showMessageLong("座位数不能为空");
            }
        } else {
            ToastUtils.showMessageLong("订单价格不能为空");
        }
    }

    private void startSendOrder(SendOrderBean sendOrderBean) {
        // Posts the bean through the base API's save call; the map returns its input unchanged,
        // and the result is delivered through RetrofitClient.schedulersTransformer.
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleetorders.example/")
                .createBaseApi()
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

                    }

                    @Override
                    public void onNext(OnePriceSendOrderBean onePriceSendOrderBean) {
                        // On 200 the toast depends on whether data came back, and then the
                        // fragment leaves for the main activity with 3 and finishes its host.
                        if (onePriceSendOrderBean.getStatus_code() == 200) {
                            if (onePriceSendOrderBean.getData() != null) {
                                ToastUtils.showMessageShort("订单发布成功!");
                            } else {
                                ToastUtils.showMessageShort("订单修改成功");
                            }
                            //返回
                            if (getActivity() != null) {
                                // Runs only while the fragment is still attached when the response
                                // arrives, since getActivity returns null after detach.
                                UIHelperIntent.gotoMainActivity(getActivity(), 3);
                                getActivity().finish();
                            }
                        } else {
                            LogUtil.e("asaaa", onePriceSendOrderBean.getMessage());
                            // Any non-200 code shows the server message and keeps the form open
                            // for another attempt.
                            ToastUtils.showMessageLong(onePriceSendOrderBean.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf keeps a null exception message from throwing inside the
                        // error handler.
                        Log.i("asaaa", String.valueOf(e.getMessage()));
                        ToastUtils.showMessageLong("订单发布失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The dialog can be dismissed by touch; cancel only closes it and leaves the form intact,
     * while confirm closes it and then submits the prepared bean.
     */
    private void showNoteOrderInfo(final SendOrderBean sendOrderBean, String type, String price, String time, String seat, String invoice) {
        View view = View.inflate(getContext(), R.layout.popview_orderinfo, null);
        //创建对话框
        final CustomDialog customDialog = new CustomDialog(getContext(), view, Gravity.CENTER);
        customDialog.getBottomDialog().setCancelable(true);
        LinearLayout ll_con_price = view.findViewById(R.id.ll_con_price);
        // The price row is forced visible because this form always carries a fixed price.
        ll_con_price.setVisibility(View.VISIBLE);

        TextView tv_info_type = view.findViewById(R.id.tv_info_type);
        TextView tv_info_price = view.findViewById(R.id.tv_info_price);
        TextView tv_info_time = view.findViewById(R.id.tv_info_time);
        TextView tv_info_seat = view.findViewById(R.id.tv_info_seat);
        TextView tv_info_invoice = view.findViewById(R.id.tv_info_invoice);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_select = view.findViewById(R.id.tv_select);

        tv_info_type.setText(type);
        tv_info_price.setText(price);
        tv_info_time.setText(time);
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
                //发送请求
                startSendOrder(sendOrderBean);
            }
        });
        customDialog.show();
    }

    //显示座位数
    private void showSeatPopWindow() {
        // Shows the custom_seats items in a WheelView inside an AlertDialog and copies the
        // confirmed item text into tv_selectseat. sendData parses that text by cutting before 座,
        // so every item must contain it.
        final List<String> seats = Arrays.asList(getResources().getStringArray(R.array.custom_seats));
        // 加载自定义布局
        View outerView = LayoutInflater.from(getContext()).inflate(R.layout.wheel_view, null);
        final WheelView wv = outerView.findViewById(R.id.wheel_view_wv);
        wv.setOffset(2);
        wv.setItems(seats);
        wv.setSeletion(0);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
            }
        });
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(outerView);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_selectseat.setText(wv.getSeletedItem());
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Left empty; these view callbacks do nothing in this fragment.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    /***
     * EventBus处理事件
     * 1：启程，2：途经，3：终点
     *
     * @param addressEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddressEvent_Update addressEvent) {
        //解析选择的地点
        int type = addressEvent.getType();
        // Delivered on the main thread; the positions are those the row or waypoint click put into
        // the SearchCityActivity_Update intent, and the list is then redrawn.
        int parent_position = addressEvent.getParent_position();
        int child_position = addressEvent.getChild_position();
        if (type == 1) {
            SendOrderBean.Travles travles = travlesList.get(parent_position);
            travles.setTravle_from_area(addressEvent.getTravle_from_area());
            travles.setTravle_from_place(addressEvent.getTravle_from_place());
            travles.setTravle_from_lnglat(addressEvent.getTravle_from_lnglat());
        } else if (type == 2) {
            // The waypoint list at parent_position already exists, because a waypoint row is only
            // shown after the add button has created it.
            SendOrderBean.Travle_pathway travle_pathway = travlesList.get(parent_position).getTravle_pathway().get(child_position);
            travle_pathway.setTravle_from_area(addressEvent.getTravle_from_area());
            travle_pathway.setTravle_from_place(addressEvent.getTravle_from_place());
            travle_pathway.setTravle_from_lnglat(addressEvent.getTravle_from_lnglat());
        } else if (type == 3) {
            SendOrderBean.Travles travles = travlesList.get(parent_position);
            // The event only carries from_* values, so for type 3 they are stored as the day's
            // destination.
            travles.setTravle_to_area(addressEvent.getTravle_from_area());
            travles.setTravle_to_place(addressEvent.getTravle_from_place());
            travles.setTravle_to_lnglat(addressEvent.getTravle_from_lnglat());
        }
        LogUtil.e(TAG, "travlesList:" + GsonUtil.GsonString(travlesList));
        // A full refresh rebinds every day, which also rebuilds each inner waypoint adapter.
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Balances the register call in initView so this fragment receives no events after it is
        // destroyed.
        super.onDestroy();
        //取消注册eventBus事件
        EventBus.getDefault().unregister(this);
    }
}
