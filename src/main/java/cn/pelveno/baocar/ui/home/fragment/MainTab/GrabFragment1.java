/*
 * Shows a paged list of pooled orders that loads without login, and lets the user narrow it with
 * three drop-down filters: order type, seat count and start date. Every list request goes through
 * GrabPresenterImpl.loadGrabOrderListRequestNotLogin with one shared parameter map, hashMap.
 * initView seeds the map with the city, area, action and display keys, and the filter pop-ups,
 * refresh and load-more then edit it in place. The presenter answers through the GrabView
 * callbacks, mainly returnGrabOrderList, which builds the adapter from the first non-empty result
 * and afterwards replaces or appends rows depending on mStartPage. City and area ids come from
 * SPUtil preferences, preferring the hot_ keys and falling back to the personal ones, and are read
 * again on resume, on tab visibility changes and in notifyDataChanged.
 */
package cn.pelveno.baocar.ui.home.fragment.MainTab;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.adapter.OrderListAdapter;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.TabBaseFragment;
import cn.pelveno.baocar.bean.OrderBean;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;
import cn.pelveno.baocar.common.Constants;
import cn.pelveno.baocar.eventbus.eventbean.RefreshBean;
import cn.pelveno.baocar.grab.presenter.impl.GrabPresenterImpl;
import cn.pelveno.baocar.grab.view.GrabView;
import cn.pelveno.baocar.ui.home.fragment.MainFragment;
import cn.pelveno.baocar.utils.FileUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.LoginManager;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.pelveno.baocar.widget.CustomPopWindow;
import cn.pelveno.baocar.widget.LoadMoreFooterView;
import cn.miritor.cheduidingding.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own refresh, load-more, click and calendar listener, and as the presenter's view.
 * The presenter is created and attached in initView, so the callbacks that call grabPresenterImpl
 * without a null check depend on initView having run first.
 */
public class GrabFragment1 extends TabBaseFragment implements OnRefreshListener, OnLoadMoreListener, GrabView, View.OnClickListener, OnDateSelectedListener {
    private static final String TAG = "GrabFragment1";

    @BindView(R.id.recyclerView)
    IRecyclerView mRecyclerView;
    @BindView(R.id.tv_ordertype)
    TextView tv_ordertype;
    @BindView(R.id.tv_carseat)
    TextView tv_carseat;
    @BindView(R.id.tv_cartime)
    TextView tv_cartime;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    private Context mContext;
    /**
     * Page number of the latest list request. It is set to 1 for every fresh query and incremented
     * by onLoadMore. returnGrabOrderList steps it back when a page comes back empty or without a
     * list.
     */
    private int mStartPage = 1;
    private OrderListAdapter orderListAdapter;
    /**
     * False until an adapter has been built from a non-empty result. notifyDataChanged sets it
     * back to false, so the next response rebuilds the adapter or shows an empty view.
     */
    private boolean isFirst;
    private int size = 20;
    private GrabPresenterImpl grabPresenterImpl;
    private LoadMoreFooterView mFooterView;
    /**
     * Checked box of each filter group in the order-type pop-up. It may still refer to a box in an
     * earlier, discarded pop-up, which is why it is matched again by label text when the pop-up is
     * inflated anew.
     */
    private CheckBox currentPriceTypeCheckBox;
    private CheckBox currentCharterTypeCheckBox;
    private CheckBox currentBizTypeCheckBox;
    /**
     * Labels committed on confirm. onRefresh, onLoadMore and getData turn them into request keys
     * by exact string comparison, so they must equal the labels in the layout.
     */
    private String priceTypeContent;
    private String charterTypeContent;
    private String bizTypeContent;
    /**
     * Seat label committed from the seat pop-up; empty or null means no seat filter.
     */
    private String car_seats;
    /**
     * Raw map of request parameters shared by every list request. Keys are added and removed in
     * place, so a filter stays in effect for refresh, load-more, event-driven and resume reloads
     * until something removes its key.
     */
    private HashMap hashMap;
    /**
     * Start date in yyyy-MM-dd HH:mm:ss form, written by onDateSelected; null means no date
     * filter.
     */
    private String currentDate = null;
    /**
     * Shared by all three pop-ups. It holds whichever pop-up was built last, and that is the one
     * the confirm handlers dismiss.
     */
    public CustomPopWindow mCustomPopWindow;
    /**
     * Last picked day, used to pre-select it when the calendar pop-up is rebuilt.
     */
    private CalendarDay calendarDay = null;
    private LinearLayoutManager linearLayoutManager;
    private CheckBox currentSeatCheckBox;
    /**
     * Initial ids, kept only until setCityId replaces them from preferences in initView.
     */
    private String order_city_id = "941";
    private String order_area_id = "0";
    /**
     * Records whether onFragmentVisibleChange has already shown the loading view.
     */
    private boolean isFirstLoading;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home1;
    }

    /**
     * The order of steps matters. The recycler view and footer must exist before the first
     * response arrives. The presenter must be attached before it is asked for data, and setCityId
     * must run before its ids are copied into hashMap.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy. onMessageEvent uses the hashMap and
        // presenter created below, so events are expected only after this method finishes.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setItemPrefetchEnabled(false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        // Kept as a field so that onLoadMore, onRefresh and returnGrabOrderList can switch its
        // status.
        mFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
        hashMap = new HashMap();
        grabPresenterImpl = new GrabPresenterImpl();
        grabPresenterImpl.attachView(this);
        setCityId();
        hashMap.put("order_city_id", order_city_id);
        hashMap.put("order_area_id", order_area_id);
        // This action value matches the first argument passed on every list request in this class.
        hashMap.put("action", "pool");
        hashMap.put("order_display", 2);
        //不需要登录
        grabPresenterImpl.loadGrabOrderListRequestNotLogin("pool", mStartPage, hashMap);
        //获取融云的Token
        grabPresenterImpl.loadRongIMToken("token");
        // Each filter label opens its own pop-up through onClick.
        tv_ordertype.setOnClickListener(this);
        tv_cartime.setOnClickListener(this);
        tv_carseat.setOnClickListener(this);


    }

    @Override
    public String getLaber() {
        return "同城圈";
    }

    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

        // Only the first visible change shows the loading view; later ones reload without it. The
        // ids read below are copied into hashMap before the request is sent.
        if (isVisible) {
            // Skipped when the visibility change arrives before initView has created the
            // presenter.
            if (grabPresenterImpl != null) {
                if (!isFirstLoading) {
                    toggleShowLoading(true, null);
                    isFirstLoading = true;
                }
                // Each id falls back on its own. For example, an empty hot_city_id with a set
                // hot_children_city_id takes the city from city_id but keeps the hot area.
                order_city_id = (String) SPUtil.get(AppApplication.getAppContext(), "hot_city_id", "");
                order_area_id = (String) SPUtil.get(AppApplication.getAppContext(), "hot_children_city_id", "");
                if (TextUtils.isEmpty(order_city_id)) {
                    order_city_id = (String) SPUtil.get(AppApplication.getAppContext(), "city_id", "");
                }
                if (TextUtils.isEmpty(order_area_id)) {
                    order_area_id = (String) SPUtil.get(AppApplication.getAppContext(), "children_city_id", "");
                }
                hashMap.put("order_city_id", order_city_id);
                hashMap.put("order_area_id", order_area_id);
                ((MainFragment) getParentFragment()).updateView();
                // A visible tab restarts from page 1, so the response replaces the list instead of
                // appending to it.
                mStartPage = 1;
                grabPresenterImpl.loadGrabOrderListRequestNotLogin("pool", mStartPage, hashMap);
            }
        } else {
            // When the tab is hidden, the list is requested again from page 1 with the current
            // filters.
            if (grabPresenterImpl != null) {
                mStartPage = 1;
                grabPresenterImpl.loadGrabOrderListRequestNotLogin("pool", mStartPage, hashMap);
            }
        }
    }


    @Override
    public void onLoadMore() {

        // Re-applies the committed labels to hashMap before asking for the next page. Keys are
        // only put here and never removed, so an empty label leaves any earlier value in place.
        // Clearing is left to getData, getCar_SeatsData and the reset buttons.
        if (!TextUtils.isEmpty(priceTypeContent)) {
            if (priceTypeContent.equals("一口价")) {
                // The first price label maps to type 1 and the second to type 2. Any other text
                // leaves the existing type key unchanged.
                hashMap.put("type", 1);
            } else if (priceTypeContent.equals("竞价单")) {
                hashMap.put("type", 2);
            }
        }
        if (!TextUtils.isEmpty(charterTypeContent)) {
            if (charterTypeContent.equals("顺风套单")) {
                // The first charter label maps to is_tailwind 2 and the second to 1.
                hashMap.put("is_tailwind", 2);
            } else if (charterTypeContent.equals("常规包车")) {
                hashMap.put("is_tailwind", 1);
            }
        }
        if (!TextUtils.isEmpty(bizTypeContent) && bizTypeContent.equals("旅行社订单")) {
            hashMap.put("biz_type_id", 1);
        }

        if (!TextUtils.isEmpty(car_seats)) {
            // The seat label is cut at its first 座 character and its dash is turned into a comma.
            // For example, a label 5-7座 becomes 5,7, so the label is expected to contain that
            // character.
            int index = car_seats.toString().trim().indexOf("座");
            String substring = car_seats.substring(0, index);
            //车座位   0-4=0,4
            hashMap.put("car_seats", substring.replace("-", ","));
        }
        //出车时间
        if (currentDate != null) {
            hashMap.put("start_time", currentDate);
        }
        // Incremented before the request, so returnGrabOrderList treats the response as a later
        // page and appends it.
        mStartPage++;
        grabPresenterImpl.loadGrabOrderListRequestNotLogin("pool", mStartPage, hashMap);
        // The footer shows loading until returnGrabOrderList marks the end or a refresh hides it.
        mFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
    }

    @Override
    public void onRefresh() {

        // Uses the same label-to-key mapping as onLoadMore, including its put-only behaviour. It
        // then restarts at page 1 so the response replaces the rows.
        if (!TextUtils.isEmpty(priceTypeContent)) {
            if (priceTypeContent.equals("一口价")) {
                hashMap.put("type", 1);
            } else if (priceTypeContent.equals("竞价单")) {
                hashMap.put("type", 2);
            }
        }
        //出车方式
        if (!TextUtils.isEmpty(charterTypeContent)) {
            if (charterTypeContent.equals("顺风套单")) {
                hashMap.put("is_tailwind", 2);
            } else if (charterTypeContent.equals("常规包车")) {
                hashMap.put("is_tailwind", 1);
            }
        }
        //用户类型
        if (!TextUtils.isEmpty(bizTypeContent)) {
            if (bizTypeContent.equals("旅行社订单")) {
                hashMap.put("biz_type_id", 1);
            }
        }
        if (!TextUtils.isEmpty(car_seats)) {
            int index = car_seats.toString().trim().indexOf("座");
            String substring = car_seats.substring(0, index);
            //车座位   0-4=0,4
            hashMap.put("car_seats", substring.replace("-", ","));
        }
        //出车时间
        if (currentDate != null) {
            hashMap.put("start_time", currentDate);
        }
        // The spinner is turned off again in returnGrabOrderList or in showError.
        mRecyclerView.setRefreshing(true);
        mStartPage = 1;
        grabPresenterImpl.loadGrabOrderListRequestNotLogin("pool", mStartPage, hashMap);
        // Hidden because a fresh first page follows and the end state no longer applies.
        mFooterView.setStatus(LoadMoreFooterView.Status.GONE);
    }

    @Override
    public void returnGrabOrderList(OrderBean orderBean) {
        // The loading overlay and the pull-to-refresh spinner are cleared first, whatever the
        // status code turns out to be.
        toggleShowLoading(false, null);
        mRecyclerView.setRefreshing(false);
        // Only 200 and 401 are handled; any other status code leaves the list as it was.
        if (orderBean.getStatus_code() == 200) {
            // Before an adapter exists, a non-empty list creates it. An empty or missing list
            // shows one of two empty views and leaves isFirst false, so a later response can still
            // create the adapter.
            if (!isFirst) {
                if (orderBean.getData() != null && orderBean.getData().getList() != null && orderBean.getData().getList().size() > 0) {
                    orderListAdapter = new OrderListAdapter(mContext, orderBean, Constants.grabFragment);
                    mRecyclerView.setIAdapter(orderListAdapter);
                    isFirst = true;
                } else {
                    // When city_is_open is 0, the empty view's click opens the city screen through
                    // UIHelperIntent; otherwise a plain message is shown with a click that does
                    // nothing.
                    if (orderBean.getData() != null && orderBean.getData().getCity_is_open() == 0) {
                        toggleShowEmpty1(true, "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelperIntent.gotoOpenCityActivity(getActivity());
                            }
                        });
                    } else {
                        toggleShowEmpty(true, "订单已被抢完", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                }
            } else {
                if (orderBean.getData() != null && orderBean.getData().getList() != null) {
                    // Page 1 replaces the adapter's rows, and later pages append to them.
                    if (mStartPage == 1) {
                        if (orderBean.getData().getList().size() == 0) {
                            // An empty first page drops mStartPage to 0, so the next onLoadMore
                            // asks for page 1 again.
                            mStartPage--;
                            orderListAdapter.setData(orderBean.getData().getList());
                            toggleShowEmpty(true, "没有数据", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        } else {
                            orderListAdapter.setData(orderBean.getData().getList());
                            mFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                        }
                    } else {
                        if (orderBean.getData().getList().size() == 0) {
                            // An empty later page marks the footer as the end; the empty list is
                            // still passed to addData.
                            mFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                        }
                        orderListAdapter.addData(orderBean.getData().getList());
                    }
                } else {
                    // A response with no list undoes the page step, so the next load-more asks for
                    // the same page again.
                    mStartPage--;
                    mFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        } else if (orderBean.getStatus_code() == 401) {
            // Logs the user out locally. It clears the user table, signs off the analytics profile
            // and wipes every SPUtil preference except is_guide and driver_citys, which are read
            // first and written back. It then deletes the cache directory under external storage.
            ToastUtils.showMessageLong("请重新登陆");
            LoginManager.getInstance().clearUserTable();
            MobclickAgent.onProfileSignOff();
            // is_guide defaults to true when it was never stored.
            boolean is_guide = (boolean) SPUtil.get(getActivity(), "is_guide", true);
            String driver_citys = (String) SPUtil.get(getActivity(), "driver_citys", "");
            SPUtil.clear(getActivity());
            SPUtil.put(getActivity(), "is_guide", is_guide);
            SPUtil.put(getActivity(), "driver_citys", driver_citys);
            FileUtil.deleteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath() + "/baochequan/cache", false);
        }
    }

    @Override
    public void showLoading(String text) {

    }

    @Override
    public void hideLoading() {
        // Only hiding is wired up; showLoading, showException and showNetError do nothing here.
        toggleShowLoading(false, "");
    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String msg) {
        // The retry click repeats the last list request with the current page and hashMap, then
        // asks for the token again.
        mRecyclerView.setRefreshing(false);
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //不需要登录
                grabPresenterImpl.loadGrabOrderListRequestNotLogin("pool", mStartPage, hashMap);
                //获取融云的Token
                grabPresenterImpl.loadRongIMToken("token");
            }
        });
    }

    /**
     * rongim token
     *
     * @param rongIMTokenBean
     */
    @Override
    public void returnRongIMToken(RongIMTokenBean rongIMTokenBean) {
    }

    @Override
    public void onClick(View v) {

        // Each filter label opens its pop-up; clicks on any other view are ignored.
        switch (v.getId()) {
            case R.id.tv_ordertype:
                showOrderTypePopTopWithDarkBg();
                break;
            case R.id.tv_carseat:
                showCarSeatPopTopWithDarkBg();
                break;

            case R.id.tv_cartime:
                showCarttime();
                break;
        }
    }


    /**
     * Builds a new calendar pop-up on every call. Picking a day only stores it through
     * onDateSelected; the request is sent when confirm is tapped.
     */
    private void showCarttime() {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_basic, null);
        MaterialCalendarView calendarView = itemView.findViewById(R.id.calendarView);
        calendarView.setOnDateChangedListener(this);
        calendarView.setTileWidthDp(44);
        calendarView.setTileHeightDp(40);
        // The minimum date is the current moment, so earlier days cannot be picked. Setting year,
        // month and day back onto the same calendar leaves its value as it was.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        calendar.set(year, month, day);
        calendarView.state().edit().setMinimumDate(calendar.getTime()).commit();
        TextView tv_confirm = itemView.findViewById(R.id.tv_confirm);
        TextView tv_reset = itemView.findViewById(R.id.tv_reset);
        // Restores the day picked last time, if there is one.
        if (calendarDay != null) {
            calendarView.setSelectedDate(calendarDay);
        }

        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the stored day, the formatted date and the start_time key but sends
                // no request; the list only changes after confirm.
                calendarView.clearSelection();
                calendarDay = null;
                currentDate = null;
                hashMap.remove("start_time");
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the field itself, so confirming after a reset sends the query without
                // start_time.
                getTimeData(currentDate);
                mCustomPopWindow.dissmiss();
            }
        });

        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(itemView)//显示的布局，还可以通过设置一个View
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置显示的大小，不设置就默认包裹内容
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)//控制亮度
                .setOutsideTouchable(false)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create()
                .showAsDropDown(tv_cartime, 0, 20);
    }

    /**
     * Puts or removes start_time depending on the given value, then reloads page 1 with every
     * other filter still in hashMap.
     */
    private void getTimeData(String currentDate) {
        if (currentDate != null) {
            hashMap.put("start_time", currentDate);
        } else {
            hashMap.remove("start_time");
        }
        hashMap.put("action", "pool");
        mStartPage = 1;
        grabPresenterImpl.loadGrabOrderListRequestNotLogin("pool", mStartPage, hashMap);
    }

    /**
     * Parses the label the same way as onLoadMore, but an empty or null label removes car_seats
     * instead of leaving it. The method then reloads page 1.
     */
    private void getCar_SeatsData(String car_seats) {
        if (!TextUtils.isEmpty(car_seats)) {
            int index = car_seats.toString().trim().indexOf("座");
            String substring = car_seats.substring(0, index);
            //车座位   0-4=0,4
            hashMap.put("car_seats", substring.replace("-", ","));
        } else {
            hashMap.remove("car_seats");
        }


        hashMap.put("action", "pool");
        mStartPage = 1;
        grabPresenterImpl.loadGrabOrderListRequestNotLogin("pool", mStartPage, hashMap);
    }

    /**
     * Inflates a fresh seat pop-up whose six boxes act as a single choice through their change
     * listeners. Confirm commits the checked label to car_seats and reloads the list; reset clears
     * the choice without reloading.
     */
    private void showCarSeatPopTopWithDarkBg() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popview_item1, null);
        final CheckBox cb1 = contentView.findViewById(R.id.cb_1);
        final CheckBox cb2 = contentView.findViewById(R.id.cb_2);
        final CheckBox cb3 = contentView.findViewById(R.id.cb_3);
        final CheckBox cb4 = contentView.findViewById(R.id.cb_4);
        final CheckBox cb5 = contentView.findViewById(R.id.cb_5);
        final CheckBox cb6 = contentView.findViewById(R.id.cb_6);
        // currentSeatCheckBox still points at a box in the previously inflated popup. It is matched
        // by label text and rebound to the matching box in this new view. No change listener is
        // attached yet, so restoring the check fires none of them.
        if (currentSeatCheckBox != null) {
            if (cb1.getText().toString().equals(currentSeatCheckBox.getText().toString())) {
                cb1.setChecked(true);
                currentSeatCheckBox = cb1;
            } else if (cb2.getText().toString().equals(currentSeatCheckBox.getText().toString())) {
                cb2.setChecked(true);
                currentSeatCheckBox = cb2;
            } else if (cb3.getText().toString().equals(currentSeatCheckBox.getText().toString())) {
                cb3.setChecked(true);
                currentSeatCheckBox = cb3;
            } else if (cb4.getText().toString().equals(currentSeatCheckBox.getText().toString())) {
                cb4.setChecked(true);
                currentSeatCheckBox = cb4;
            } else if (cb5.getText().toString().equals(currentSeatCheckBox.getText().toString())) {
                cb5.setChecked(true);
                currentSeatCheckBox = cb5;
            } else if (cb6.getText().toString().equals(currentSeatCheckBox.getText().toString())) {
                cb6.setChecked(true);
                currentSeatCheckBox = cb6;
            }
        }

        TextView tv_reset = contentView.findViewById(R.id.tv_reset);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        // One listener serves both buttons, which it tells apart by view id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_confirm:
                        //乘坐人数
                        if (currentSeatCheckBox != null) {
                            // With no box checked, car_seats keeps the value the listeners or
                            // reset left, which is empty or null, so getCar_SeatsData removes the
                            // key.
                            car_seats = currentSeatCheckBox.getText().toString();
                        }
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                        getCar_SeatsData(car_seats);

                        break;
                    case R.id.tv_reset:
                        //重置
                        if (cb1.isChecked()) {
                            cb1.setChecked(false);
                        } else if (cb2.isChecked()) {
                            cb2.setChecked(false);
                        } else if (cb3.isChecked()) {
                            cb3.setChecked(false);
                        } else if (cb4.isChecked()) {
                            cb4.setChecked(false);
                        } else if (cb5.isChecked()) {
                            cb5.setChecked(false);
                        } else if (cb6.isChecked()) {
                            cb6.setChecked(false);
                        }

                        currentSeatCheckBox = null;
                        car_seats = "";
                        hashMap.remove("car_seats");
                        break;

                }


            }
        };
        tv_reset.setOnClickListener(onClickListener);
        tv_confirm.setOnClickListener(onClickListener);


        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Runs both when cb1 is checked and when it is unchecked. On an uncheck the
                // current box is cb1 itself, so only the else branch acts.
                if (currentSeatCheckBox != null) {
                    if (currentSeatCheckBox != cb1) {
                        currentSeatCheckBox.setChecked(false);
                    }
                }

                // Unchecking the previous box re-enters that box's own listener, which nulls
                // currentSeatCheckBox and clears car_seats. The new selection is recorded only
                // after that, so these two blocks must stay in this order.
                if (cb1.isChecked()) {
                    currentSeatCheckBox = cb1;
                    // Calling setChecked on a box that is already checked does not change its
                    // state, so it fires no further listener call.
                    currentSeatCheckBox.setChecked(true);
                } else {
                    currentSeatCheckBox = null;
                    car_seats = "";
                }
            }
        });

        // cb2 through cb6 repeat the cb1 logic, each with its own box.
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (currentSeatCheckBox != null) {
                    if (currentSeatCheckBox != cb2) {
                        currentSeatCheckBox.setChecked(false);
                    }
                }
                if (cb2.isChecked()) {
                    currentSeatCheckBox = cb2;
                    currentSeatCheckBox.setChecked(true);
                } else {
                    currentSeatCheckBox = null;
                    car_seats = "";
                }
            }
        });


        cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (currentSeatCheckBox != null) {
                    if (currentSeatCheckBox != cb3) {
                        currentSeatCheckBox.setChecked(false);
                    }
                }
                if (cb3.isChecked()) {
                    currentSeatCheckBox = cb3;
                    currentSeatCheckBox.setChecked(true);
                } else {
                    currentSeatCheckBox = null;
                    car_seats = "";
                }
            }
        });

        cb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (currentSeatCheckBox != null) {
                    if (currentSeatCheckBox != cb4) {
                        currentSeatCheckBox.setChecked(false);
                    }
                }
                if (cb4.isChecked()) {
                    currentSeatCheckBox = cb4;
                    currentSeatCheckBox.setChecked(true);
                } else {
                    currentSeatCheckBox = null;
                    car_seats = "";
                }
            }
        });

        cb5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (currentSeatCheckBox != null) {
                    if (currentSeatCheckBox != cb5) {
                        currentSeatCheckBox.setChecked(false);
                    }
                }
                if (cb5.isChecked()) {
                    currentSeatCheckBox = cb5;
                    currentSeatCheckBox.setChecked(true);
                } else {
                    currentSeatCheckBox = null;
                    car_seats = "";
                }
            }
        });
        cb6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (currentSeatCheckBox != null) {
                    if (currentSeatCheckBox != cb6) {
                        currentSeatCheckBox.setChecked(false);
                    }
                }
                if (cb6.isChecked()) {
                    currentSeatCheckBox = cb6;
                    currentSeatCheckBox.setChecked(true);
                } else {
                    currentSeatCheckBox = null;
                    car_seats = "";
                }
            }
        });

        //创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView)//显示的布局，还可以通过设置一个View
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置显示的大小，不设置就默认包裹内容
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)//控制亮度
                .setOutsideTouchable(false)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.e("TAG", "onDismiss");
                    }
                })
                .create()
                .showAsDropDown(tv_carseat, 0, 20);
    }

    /**
     * Inflates a fresh order-type pop-up with three independent groups: two price boxes, two
     * charter boxes and one biz box. Each group keeps at most one box checked through its change
     * listeners. Confirm copies the checked labels into the content strings and calls getData,
     * while reset clears all three groups without sending a request.
     */
    private void showOrderTypePopTopWithDarkBg() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popview_item, null);
        final CheckBox popradio1 = contentView.findViewById(R.id.radio_fixedprice);
        final CheckBox popradio2 = contentView.findViewById(R.id.radio_bidding);
        final CheckBox popradio3 = contentView.findViewById(R.id.radio_shunfeng);
        final CheckBox popradio4 = contentView.findViewById(R.id.radio_changui);
        final CheckBox popradio5 = contentView.findViewById(R.id.radio_order);

        TextView tv_reset = contentView.findViewById(R.id.tv_reset);

        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_confirm:
                        // A group with no current box keeps its content string as it was; the
                        // listeners set that string to empty when the group was unchecked.
                        if (currentPriceTypeCheckBox != null) {
                            if (popradio1 == currentPriceTypeCheckBox) {
                                popradio1.setChecked(true);
                            } else if (popradio2 == currentPriceTypeCheckBox) {
                                popradio2.setChecked(true);
                            }
                            priceTypeContent = currentPriceTypeCheckBox.getText().toString();
                        }


                        if (currentCharterTypeCheckBox != null) {
                            if (popradio3 == currentCharterTypeCheckBox) {
                                popradio3.setChecked(true);
                            } else if (popradio4 == currentCharterTypeCheckBox) {
                                popradio4.setChecked(true);
                            }
                            charterTypeContent = currentCharterTypeCheckBox.getText().toString();
                        }


                        if (currentBizTypeCheckBox != null) {
                            if (popradio5 == currentBizTypeCheckBox) {
                                popradio5.setChecked(true);
                            }
                            bizTypeContent = currentBizTypeCheckBox.getText().toString();
                        }


                        // getData maps the three labels to request keys and reloads page 1.
                        getData(priceTypeContent, charterTypeContent, bizTypeContent);
                        mCustomPopWindow.dissmiss();

                        break;
                    case R.id.tv_reset:
                        //重置
                        if (popradio1.isChecked()) {
                            popradio1.setChecked(false);
                        } else if (popradio2.isChecked()) {
                            popradio2.setChecked(false);
                        } else if (popradio3.isChecked()) {
                            popradio3.setChecked(false);
                        } else if (popradio4.isChecked()) {
                            popradio4.setChecked(false);
                        } else if (popradio5.isChecked()) {
                            popradio5.setChecked(false);
                        }
                        if (currentPriceTypeCheckBox != null) {
                            currentPriceTypeCheckBox.setChecked(false);
                            currentPriceTypeCheckBox = null;
                        }

                        if (currentCharterTypeCheckBox != null) {
                            currentCharterTypeCheckBox.setChecked(false);
                            currentCharterTypeCheckBox = null;
                        }

                        if (currentBizTypeCheckBox != null) {
                            currentBizTypeCheckBox.setChecked(false);
                            currentBizTypeCheckBox = null;
                        }
                        priceTypeContent = "";
                        charterTypeContent = "";
                        bizTypeContent = "";
                        // The keys are removed at once, but no request is sent until confirm.
                        hashMap.remove("type");
                        hashMap.remove("is_tailwind");
                        hashMap.remove("biz_type_id");
                        break;

                }


            }
        };
        tv_reset.setOnClickListener(onClickListener);
        tv_confirm.setOnClickListener(onClickListener);

        // The current boxes may belong to an earlier pop-up, so they are matched by label text and
        // rebound to this view's boxes. This runs before the change listeners are attached, so
        // restoring the checks fires none of them.
        if (currentPriceTypeCheckBox != null) {
            if (popradio1.getText().toString().equals(currentPriceTypeCheckBox.getText().toString())) {
                popradio1.setChecked(true);
                currentPriceTypeCheckBox = popradio1;
            } else if (popradio2.getText().toString().equals(currentPriceTypeCheckBox.getText().toString())) {
                popradio2.setChecked(true);
                currentPriceTypeCheckBox = popradio2;
            }
        }
        if (currentCharterTypeCheckBox != null) {
            if (popradio3.getText().toString().equals(currentCharterTypeCheckBox.getText().toString())) {
                popradio3.setChecked(true);
                currentCharterTypeCheckBox = popradio3;
            } else if (popradio4.getText().toString().equals(currentCharterTypeCheckBox.getText().toString())) {
                popradio4.setChecked(true);
                currentCharterTypeCheckBox = popradio4;

            }
        }
        if (currentBizTypeCheckBox != null) {
            if (popradio5.getText().toString().equals(currentBizTypeCheckBox.getText().toString())) {
                popradio5.setChecked(true);
            }
            // The biz field is rebound to popradio5 even when the label does not match, since it
            // is the only box in that group.
            currentBizTypeCheckBox = popradio5;
        }

        //处理popWindow 显示内容
        popradio1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Unchecking the other price box first runs that box's listener, which empties
                // priceTypeContent, and only then is the new choice recorded. The label itself is
                // committed only on confirm.
                if (currentPriceTypeCheckBox != null) {
                    if (currentPriceTypeCheckBox != popradio1) {
                        currentPriceTypeCheckBox.setChecked(false);
                    }
                }

                if (popradio1.isChecked()) {
                    currentPriceTypeCheckBox = popradio1;
                    currentPriceTypeCheckBox.setChecked(true);
                } else {
                    currentPriceTypeCheckBox = null;
                    priceTypeContent = "";
                }
            }
        });

        //处理popWindow 显示内容
        popradio2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Applies the same single-choice logic to the second price box.
                if (currentPriceTypeCheckBox != null) {
                    if (currentPriceTypeCheckBox != popradio2) {
                        currentPriceTypeCheckBox.setChecked(false);
                    }
                }
                if (popradio2.isChecked()) {
                    currentPriceTypeCheckBox = popradio2;
                    currentPriceTypeCheckBox.setChecked(true);
                } else {
                    currentPriceTypeCheckBox = null;

                    priceTypeContent = "";
                }
            }
        });


        //处理popWindow 显示内容
        popradio3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The charter group works like the price group but shares no state with it, so a
                // price box and a charter box can both be checked.
                if (currentCharterTypeCheckBox != null) {
                    if (currentCharterTypeCheckBox != popradio3) {
                        currentCharterTypeCheckBox.setChecked(false);
                    }
                }
                if (popradio3.isChecked()) {
                    currentCharterTypeCheckBox = popradio3;
                    currentCharterTypeCheckBox.setChecked(true);
                } else {
                    currentCharterTypeCheckBox = null;


                    charterTypeContent = "";
                }
            }
        });

        //处理popWindow 显示内容
        popradio4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (currentCharterTypeCheckBox != null) {
                    if (currentCharterTypeCheckBox != popradio4) {
                        currentCharterTypeCheckBox.setChecked(false);
                    }
                }
                if (popradio4.isChecked()) {
                    currentCharterTypeCheckBox = popradio4;
                    currentCharterTypeCheckBox.setChecked(true);
                } else {
                    currentCharterTypeCheckBox = null;


                    charterTypeContent = "";
                }
            }
        });
        //处理popWindow 显示内容
        popradio5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The group has only one box, so this listener has no other box to uncheck; on an
                // uncheck it clears the field and bizTypeContent.
                if (currentBizTypeCheckBox != null) {
                    if (currentBizTypeCheckBox != popradio5) {
                        currentBizTypeCheckBox.setChecked(false);
                    }
                }
                if (popradio5.isChecked()) {
                    currentBizTypeCheckBox = popradio5;
                    currentBizTypeCheckBox.setChecked(true);
                } else {
                    currentBizTypeCheckBox = null;


                    bizTypeContent = "";
                }
            }
        });
        //创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView)//显示的布局，还可以通过设置一个View
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置显示的大小，不设置就默认包裹内容
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)//控制亮度
                .setOutsideTouchable(false)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.e("TAG", "onDismiss");
                    }
                })
                .create()
                .showAsDropDown(tv_ordertype, 0, 20);
    }

    //根据筛选条件更新参数并重新请求数据
    private void getData(String priceTypeContent, String charterTypeContent, String bizTypeContent) {


        // Unlike onRefresh and onLoadMore, an empty label here removes its key, so confirming with
        // a group cleared drops that filter. A label that matches none of the known strings leaves
        // its key unchanged.
        if (!TextUtils.isEmpty(priceTypeContent)) {
            if (priceTypeContent.equals("一口价")) {
                hashMap.put("type", 1);
            } else if (priceTypeContent.equals("竞价单")) {
                hashMap.put("type", 2);
            }
        } else {
            hashMap.remove("type");
        }
        //出车方式
        if (!TextUtils.isEmpty(charterTypeContent)) {
            if (charterTypeContent.equals("顺风套单")) {
                hashMap.put("is_tailwind", 2);
            } else if (charterTypeContent.equals("常规包车")) {
                hashMap.put("is_tailwind", 1);
            }

        } else {
            hashMap.remove("is_tailwind");
        }
        //用户类型
        if (!TextUtils.isEmpty(bizTypeContent)) {
            if (bizTypeContent.equals("旅行社订单")) {
                hashMap.put("biz_type_id", 1);
            }

        } else {
            hashMap.remove("biz_type_id");
        }
        // Restarts from page 1 with the seat and date keys still in hashMap.
        hashMap.put("action", "pool");
        mStartPage = 1;
        grabPresenterImpl.loadGrabOrderListRequestNotLogin("pool", mStartPage, hashMap);

    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Only a selection is stored. A deselection leaves currentDate and calendarDay as they
        // were, and only the reset button clears them.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (selected) {
            currentDate = sdf.format(date.getDate());
            calendarDay = date;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so no events are delivered after the fragment
        // is destroyed.
        EventBus.getDefault().unregister(this);

    }

    public void notifyDataChanged() {
        // Unlike setCityId, this reads only the hot_ keys with no fallback, so empty preferences
        // send empty ids.
        order_city_id = (String) SPUtil.get(AppApplication.getAppContext(), "hot_city_id", "");
        order_area_id = (String) SPUtil.get(AppApplication.getAppContext(), "hot_children_city_id", "");

        LogUtil.e("ssssssssssssssssss", order_city_id + "---" + order_area_id);
        // With isFirst cleared, the next response rebuilds the adapter from a non-empty list or
        // shows an empty view.
        isFirst = false;
        // This request writes the city, area, action and display keys into the field hashMap, so
        // the active filters are sent and later pages use the new city and area.
        HashMap hashMap = this.hashMap;
        hashMap.put("order_city_id", order_city_id);
        hashMap.put("order_area_id", order_area_id);
        hashMap.put("action", "pool");
        hashMap.put("order_display", 2);
        mStartPage = 1;
        //不需要登录
        if (grabPresenterImpl != null) {
            grabPresenterImpl.loadGrabOrderListRequestNotLogin("pool", mStartPage, hashMap);
        }
    }


    /**
     * EventBus 接收数据, statusPlace 为 1 时刷新列表
     *
     * @param refreshBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshBean refreshBean) {
        // Delivered on the main thread. Any statusPlace other than 1 is ignored, and the reload
        // keeps every filter in hashMap.
        if (refreshBean != null) {
            if (refreshBean.getStatusPlace() == 1) {
                mStartPage = 1;
                grabPresenterImpl.loadGrabOrderListRequestNotLogin("pool", mStartPage, hashMap);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped before initView. Otherwise it reads the ids again with the same fallbacks as
        // setCityId and reloads page 1, so a resume and a visibility change can each send their
        // own request.
        if (grabPresenterImpl != null) {
            order_city_id = (String) SPUtil.get(AppApplication.getAppContext(), "hot_city_id", "");
            order_area_id = (String) SPUtil.get(AppApplication.getAppContext(), "hot_children_city_id", "");
            if (TextUtils.isEmpty(order_city_id)) {
                order_city_id = (String) SPUtil.get(AppApplication.getAppContext(), "city_id", "");
            }
            if (TextUtils.isEmpty(order_area_id)) {
                order_area_id = (String) SPUtil.get(AppApplication.getAppContext(), "children_city_id", "");
            }
            hashMap.put("order_city_id", order_city_id);
            hashMap.put("order_area_id", order_area_id);
            hashMap.put("action", "pool");
            hashMap.put("order_display", 2);
            mStartPage = 1;
            grabPresenterImpl.loadGrabOrderListRequestNotLogin("pool", mStartPage, hashMap);
        }
    }

    /**
     * Changes only the fields, and callers copy them into hashMap. Each id falls back from its
     * hot_ key to its personal key when the hot value is empty.
     */
    public void setCityId() {
        order_city_id = (String) SPUtil.get(AppApplication.getAppContext(), "hot_city_id", "");
        order_area_id = (String) SPUtil.get(AppApplication.getAppContext(), "hot_children_city_id", "");
        if (TextUtils.isEmpty(order_city_id)) {
            order_city_id = (String) SPUtil.get(AppApplication.getAppContext(), "city_id", "");
        }
        if (TextUtils.isEmpty(order_area_id)) {
            order_area_id = (String) SPUtil.get(AppApplication.getAppContext(), "children_city_id", "");
        }
    }

    /**
     * Reads only the hot_ keys; empty values stay empty.
     */
    public void setHotCityId() {
        order_city_id = (String) SPUtil.get(AppApplication.getAppContext(), "hot_city_id", "");
        order_area_id = (String) SPUtil.get(AppApplication.getAppContext(), "hot_children_city_id", "");

    }

    /**
     * Reads only the personal keys, with no fallback.
     */
    public void setPersonCityId() {
        order_city_id = (String) SPUtil.get(AppApplication.getAppContext(), "city_id", "");
        order_area_id = (String) SPUtil.get(AppApplication.getAppContext(), "children_city_id", "");

    }

    /**
     * Restores the initial field values and leaves hashMap untouched.
     */
    public void setDefaultCityId() {
        order_city_id = "941";
        order_area_id = "0";

    }

    /**
     * Changes only the field; requests pick it up once it is copied into hashMap.
     */
    public void setOrder_city_id(String order_city_id) {
        this.order_city_id = order_city_id;
    }

    public void setOrder_area_id(String order_area_id) {
        this.order_area_id = order_area_id;
    }
}
