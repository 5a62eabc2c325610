/*
 * Shows the order pool as a paged, pull-to-refresh list and lets the user narrow it with three
 * popup filters: order type, start date and seat count. Every filter writes into one shared query
 * map, hashMap, which carries action=pool from initView on, and each reload passes that map with
 * the current page number to GrabPresenterImpl. Results arrive in returnGrabOrderList, which
 * builds the adapter on the first non-empty result and afterwards replaces the rows for page 1 or
 * appends them for later pages. Reloads from page 1 follow visibility changes, onResume,
 * pull-to-refresh, filter confirms and a RefreshBean event, while load-more moves to the next
 * page. initView must run first, since it creates the map and the presenter and registers with
 * EventBus, which onDestroy undoes.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.adapter.OrderListAdapter;
import cn.pelveno.baocar.base.TabBaseFragment;
import cn.pelveno.baocar.bean.OrderBean;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;
import cn.pelveno.baocar.common.Constants;
import cn.pelveno.baocar.eventbus.eventbean.RefreshBean;
import cn.pelveno.baocar.grab.presenter.impl.GrabPresenterImpl;
import cn.pelveno.baocar.grab.view.GrabView;
import cn.pelveno.baocar.utils.FileUtil;
import cn.pelveno.baocar.utils.LoginManager;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.CustomPopWindow;
import cn.pelveno.baocar.widget.LoadMoreFooterView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.luck.picture.lib.R;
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
 * 包车圈
 */

public class GrabFragment extends TabBaseFragment implements OnRefreshListener,
        OnLoadMoreListener, GrabView, View.OnClickListener ,OnDateSelectedListener{
    @BindView(R.id.recyclerView)
    IRecyclerView mRecyclerView;
    /**
     * Footer of the list. Load-more sets it to LOADING, refresh and a filled page 1 set it to
     * GONE, and an empty later page or a response without data sets it to THE_END.
     */
    private LoadMoreFooterView mFooterView;
    /**
     * The 1-based page sent with each request. Full reloads reset it to 1 and onLoadMore
     * increments it. An empty page 1 or a response without data decrements it, so after an empty
     * page 1 it holds 0 and the next load-more asks for page 1 again.
     */
    private int mStartPage = 1;
    private int size = 20;
    //选中后的状态
    private CheckBox currentSeatCheckBox;
    /**
     * Together with the seat, charter and biz fields, these hold the checked box of each filter
     * group. They outlive the popup views and are matched to the freshly inflated boxes by label
     * text on the next open.
     */
    private CheckBox currentPriceTypeCheckBox;
    private CheckBox currentCharterTypeCheckBox;
    private CheckBox currentBizTypeCheckBox;
    /**
     * False until a response with at least one order arrives. Only then is orderListAdapter
     * created, so the branches that call setData or addData rely on it being true.
     */
    private boolean isFirst;
    /**
     * Raw query map sent with every list request. Its values mix strings and integers: initView
     * seeds action and order_display, and the popups add or remove type, is_tailwind, biz_type_id,
     * car_seats and start_time.
     */
    private HashMap hashMap;
    private OrderListAdapter orderListAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Holds whichever of the three popups was opened last. Each confirm handler dismisses the
     * popup through this field.
     */
    public CustomPopWindow mCustomPopWindow;
   @BindView(cn.miritor.cheduidingding.R.id.tv_ordertype)
    TextView tv_ordertype;
    @BindView(cn.miritor.cheduidingding.R.id.tv_cartime)
    TextView tv_cartime;
    @BindView(cn.miritor.cheduidingding.R.id.tv_carseat)
    TextView tv_carseat;
    //按提交价格
    private String priceTypeContent="";
    //按包车类型
    private String charterTypeContent="";
    //按单类型
    private String bizTypeContent="";
    /**
     * Label text of the confirmed seat box. It is null before any selection and empty after a
     * reset or an uncheck. The parsers below require it to contain 座: the part before that
     * character, with - turned into a comma, is sent, so a label like 5-7座 becomes 5,7.
     */
    private String car_seats;
    private Context mContext;
    /**
     * Start date picked in the calendar, formatted by onDateSelected with the pattern yyyy-MM-dd
     * HH:mm:ss. Null means no date filter.
     */
    private String currentDate=null;
    private GrabPresenterImpl grabPresenterImpl;
    /**
     * Last selected calendar day. It is restored as the selection when the date popup is reopened,
     * and reset sets it back to null.
     */
    private CalendarDay calendarDay=null;
    /**
     * Sets up the fragment: registers for EventBus events, builds the list with item prefetch off,
     * seeds the query map, attaches this view to a new presenter, asks for the chat token and
     * wires the three filter headers to onClick. No list request is made here. It comes from
     * onFragmentVisibleChange or onResume, and both skip the request while the presenter is still
     * null.
     */
    @Override
    protected void initView(Bundle saveInstanceState) {
        EventBus.getDefault().register(this);
        mContext=getActivity();
        linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setItemPrefetchEnabled(false);
        //Layout manager
        mRecyclerView.setLayoutManager(linearLayoutManager);


        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        mFooterView = (LoadMoreFooterView) mRecyclerView
                .getLoadMoreFooterView();

        hashMap=new HashMap();
        // The same pool value is also passed as the first argument of every list request.
        hashMap.put("action","pool");
        hashMap.put("order_display",1);
        grabPresenterImpl = new GrabPresenterImpl();
        grabPresenterImpl.attachView(this);
        // The token reply is handled in returnRongIMToken.
        grabPresenterImpl.loadRongIMToken("token");
        tv_ordertype.setOnClickListener(this);
        tv_cartime.setOnClickListener(this);
        tv_carseat.setOnClickListener(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }

    @Override
    protected int getLayoutResource() {
        return cn.miritor.cheduidingding.R.layout.fragment_home;
    }

    @Override
    public String getLaber() {
        return "包车圈";
    }

    /**
     * 监听某一个Fragment是否显示
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // The full-screen loading state is shown only before the first non-empty list has arrived.
        // Later reloads run without it.
        if (isVisible) { // 进入页面，刷新
            Log.i("aaaaaaaaaaaaa", "刷新了");
            if (grabPresenterImpl != null) {
                if (!isFirst) {
                    toggleShowLoading(true, null);
                }
                // The request restarts paging and keeps whatever filters are currently in hashMap.
                mStartPage = 1;
                grabPresenterImpl.loadGrabOrderListRequestNotLogin("pool", mStartPage, hashMap);
            }
        }else{
            Log.i("aaaaaaaaaaaaa", "没有刷新了");
            if (grabPresenterImpl != null) {
                // Going out of view still reloads, restarting from page 1.
                mStartPage = 1;
                grabPresenterImpl.loadGrabOrderListRequestNotLogin("pool", mStartPage, hashMap);
            }
        }

    }

    /**
     * Left empty. The loading state is driven directly through toggleShowLoading instead.
     */
    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {
        toggleShowLoading(false, "");
    }

    /**
     * Stops the refresh spinner and shows an error state. Its retry button reloads the current
     * page with the current filters and requests the chat token again.
     */
    @Override
    public void showError(String message) {
        mRecyclerView.setRefreshing(false);
        toggleShowError(true, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grabPresenterImpl.loadGrabOrderListRequestNotLogin("pool", mStartPage, hashMap);
                grabPresenterImpl.loadRongIMToken("token");
            }
        });
    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Reapplies the confirmed filter texts to hashMap with the same mapping as getData, then asks
     * for the next page. It only adds keys. Cleared filters are removed from the map by the reset
     * buttons and by getData, getTimeData and getCar_SeatsData, so an empty text here leaves the
     * map unchanged.
     */
    @Override
    public void onLoadMore() {
        // 一口价 maps to type 1 and 竞价单 to type 2. Any other text leaves type as it was.
        if(!TextUtils.isEmpty(priceTypeContent)){
            if(priceTypeContent.equals("一口价")){
                hashMap.put("type",1);
            }else if(priceTypeContent.equals("竞价单")){
                hashMap.put("type",2);
            }

        }
        // 顺风套单 maps to is_tailwind 2 and 常规包车 to 1.
        if(!TextUtils.isEmpty(charterTypeContent)){
            if(charterTypeContent.equals("顺风套单")){
                hashMap.put("is_tailwind",2);
            }else if(charterTypeContent.equals("常规包车")){
                hashMap.put("is_tailwind",1);
            }

        }
        if(!TextUtils.isEmpty(bizTypeContent)){
            if(bizTypeContent.equals("旅行社订单")){
                hashMap.put("biz_type_id",1);
            }
        }
        if (!TextUtils.isEmpty(car_seats)) {
            // The label must contain 座. Otherwise indexOf returns -1 and substring throws.
            hashMap.put("car_seats", car_seats.substring(0, car_seats.toString().trim().indexOf("座")).replace("-", ","));
        }
        if(currentDate!=null){
            hashMap.put("start_time",currentDate);
        }
        // The page is incremented before the request, so the response takes the append branch.
        // returnGrabOrderList steps it back only when data or list is missing.
        mStartPage++;
        grabPresenterImpl.loadGrabOrderListRequestNotLogin("pool", mStartPage, hashMap);
        mFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
    }

    /**
     * Pull-to-refresh applies the same filter mapping as onLoadMore. It then reloads page 1 and
     * hides the footer, which clears a previous THE_END state.
     */
    @Override
    public void onRefresh() {
        if(!TextUtils.isEmpty(priceTypeContent)){
            if(priceTypeContent.equals("一口价")){
                hashMap.put("type",1);
            }else if(priceTypeContent.equals("竞价单")){
                hashMap.put("type",2);
            }

        }
        if(!TextUtils.isEmpty(charterTypeContent)){
            if(charterTypeContent.equals("顺风套单")){
                hashMap.put("is_tailwind",2);
            }else if(charterTypeContent.equals("常规包车")){
                hashMap.put("is_tailwind",1);
            }

        }
        if(!TextUtils.isEmpty(bizTypeContent)){
            if(bizTypeContent.equals("旅行社订单")){
                hashMap.put("biz_type_id",1);
            }
        }
        if (!TextUtils.isEmpty(car_seats)) {
            hashMap.put("car_seats", car_seats.substring(0, car_seats.toString().trim().indexOf("座")).replace("-", ","));
        }
        if(currentDate!=null){
            hashMap.put("start_time",currentDate);
        }

        mRecyclerView.setRefreshing(true);
        mStartPage = 1;
        grabPresenterImpl.loadGrabOrderListRequestNotLogin("pool", mStartPage, hashMap);
        mFooterView.setStatus(LoadMoreFooterView.Status.GONE);
    }

    /**
     * Handles every list response. It first ends the loading state and the spinner. On status 200
     * it builds the adapter from the first non-empty response, or once isFirst is true it replaces
     * rows for page 1 and appends them for later pages. Status 401 logs the user out locally, and
     * any other status only ends the loading state.
     */
    @Override
    public void returnGrabOrderList(OrderBean bean) {

        toggleShowLoading(false, null);
        if (mRecyclerView != null) {
            mRecyclerView.setRefreshing(false);
        }
        if (bean.getStatus_code() == 200) {

            // If the first response is empty, a retry view is shown instead of creating an
            // adapter. isFirst stays false, so the next response is handled by this branch again.
            if (!isFirst) {//首次加载数据
                if (bean.getData() != null
                        && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                    // The adapter takes the whole bean here. Later pages reach it only through
                    // setData and addData with the list.
                    orderListAdapter = new OrderListAdapter(mContext, bean, Constants.grabFragment);
                    mRecyclerView.setIAdapter(orderListAdapter);
                    isFirst = true;
                } else {
                    toggleShowEmpty(true, "没有数据,点击重新请求", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            grabPresenterImpl.loadGrabOrderListRequestNotLogin("pool", mStartPage, hashMap);
                        }
                    });
                }
            } else {
                if (bean.getData() != null && bean.getData().getList() != null) {
                    if (mStartPage == 1) {
                        if (bean.getData().getList().size() == 0) {
                            // An empty page 1 clears the rows and shows an empty view whose click
                            // does nothing. It also drops mStartPage to 0, so the next load-more
                            // increments it back to 1.
                            mStartPage--;
                            orderListAdapter.setData(bean.getData().getList());
                            toggleShowEmpty(true, "订单已被抢完", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        } else {
                            orderListAdapter.setData(bean.getData().getList());
                            mFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                        }
                    } else {
                        if (bean.getData().getList().size() == 0) {
                            // An empty later page marks the end of the list. addData still runs,
                            // with the empty list.
                            mFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                        }
                        orderListAdapter.addData(bean.getData().getList());
                    }
                } else {
                    // With data or list missing, the page counter is stepped back so the next
                    // load-more asks for the same page again, and the footer shows the end.
                    mStartPage--;
                    mFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        } else if (bean.getStatus_code() == 401) {
            // Tells the user to log in again and clears the stored user. is_guide and driver_citys
            // are read before SPUtil.clear and written back afterwards, so they survive the
            // logout. The cache folder on external storage is emptied as well.
            ToastUtils.showMessageLong("请重新登陆");
            LoginManager.getInstance().clearUserTable();
            MobclickAgent.onProfileSignOff();
            boolean is_guide = (boolean) SPUtil.get(getContext(), "is_guide", true);
            String driver_citys= (String) SPUtil.get(getContext(),"driver_citys","");
            SPUtil.clear(getActivity());
            SPUtil.put(getContext(),"is_guide",is_guide);
            SPUtil.put(getContext(),"driver_citys",driver_citys);
            FileUtil.deleteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath()+"/baochequan/cache",false);

        }
    }

    /**
     * Saves the chat token under rong_token, but only when the reply has status 200 and a user is
     * logged in. In every other case the token is dropped.
     */
    @Override
    public void returnRongIMToken(RongIMTokenBean tokenBean) {
        if (tokenBean != null && tokenBean.getStatus_code() == 200) {
            String token = tokenBean.getData().getToken();
            if (LoginManager.getInstance().isLogin(getContext())) {
                int userid = LoginManager.getInstance().getUserId(getContext());
                String userNickName = LoginManager.getInstance().getUserNickName(getContext());
                String userAvator = LoginManager.getInstance().getUserAvatar(getContext());
                String userId = String.valueOf(userid);
                SPUtil.put(getContext(), "rong_token", token);
            }
        }
    }

    /**
     * Routes taps on the three filter headers to their popups. Each popup method inflates a new
     * view and replaces mCustomPopWindow.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case cn.miritor.cheduidingding.R.id.tv_ordertype:
                showOrderTypePopTopWithDarkBg();
                break;
            case cn.miritor.cheduidingding.R.id.tv_cartime:
                showCarttime();
                break;
            case cn.miritor.cheduidingding.R.id.tv_carseat:
                showCarSeatPopTopWithDarkBg();
                break;
        }
    }

    /**
     * 选择日期
     */
    private void showCarttime() {
        // Builds the date filter popup: a calendar that reports picks to onDateSelected, blocks
        // days before today and has reset and confirm buttons.
        View contentVie = LayoutInflater.from(getContext()).inflate(cn.miritor.cheduidingding.R.layout.dialog_basic, null);
        final MaterialCalendarView materialCalendarView= contentVie.findViewById(cn.miritor.cheduidingding.R.id.calendarView);
        materialCalendarView.setOnDateChangedListener(this);
        materialCalendarView.setTileWidthDp(44);
        materialCalendarView.setTileHeightDp(40);
        Calendar instance = Calendar.getInstance();
        // Setting year, month and day to their current values leaves the time of day unchanged, so
        // the minimum date is the current moment.
        instance.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH));
        materialCalendarView.state().edit().setMinimumDate(instance.getTime()).commit();
        final TextView  tv_confirm= contentVie.findViewById(cn.miritor.cheduidingding.R.id.tv_confirm);
        TextView  tv_reset= contentVie.findViewById(cn.miritor.cheduidingding.R.id.tv_reset);
        if(calendarDay!=null){
            materialCalendarView.setSelectedDate(calendarDay);
        }
        // Reset clears the selection, both date fields and the start_time key. It makes no request
        // and keeps the popup open, so the list changes only after confirm or another reload.
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialCalendarView.clearSelection();
                calendarDay=null;
                currentDate=null;
               hashMap.remove("start_time");
            }
        });
        // Confirm applies currentDate, which is null after a reset, and reloads page 1 before
        // dismissing the popup.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTimeData(currentDate);
                mCustomPopWindow.dissmiss();
            }
        });
        // This is the only popup of the three that spans the full width. It drops down below the
        // date header with a vertical offset of 20.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentVie)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .setOutsideTouchable(false)// 是否PopupWindow 以外触摸dissmiss
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create()
                .showAsDropDown(tv_cartime, 0, 20);
    }
    /**
     * Writes start_time, or removes it when the date is null. It then sets action=pool again and
     * reloads page 1. The parameter shadows the field of the same name, and the caller passes that
     * field.
     */
    private void getTimeData(String currentDate) {
        if(currentDate!=null){
            hashMap.put("start_time",currentDate);
        }else{
            hashMap.remove("start_time");
        }
        hashMap.put("action","pool");

        mStartPage = 1;
        grabPresenterImpl.loadGrabOrderListRequestNotLogin("pool", mStartPage, hashMap);
    }

    /**
     * 选择座位
     */
    private void showCarSeatPopTopWithDarkBg() {
        // Builds the seat filter popup, in which six boxes act as one single-choice group through
        // currentSeatCheckBox. The earlier choice is restored before any listener is attached, so
        // those setChecked calls trigger nothing and the pointer change is kept.
        View contentVie = LayoutInflater.from(getContext()).inflate(cn.miritor.cheduidingding.R.layout.popview_item1, null);
        final CheckBox cb1 = contentVie.findViewById(cn.miritor.cheduidingding.R.id.cb_1);
        final CheckBox cb2 = contentVie.findViewById(cn.miritor.cheduidingding.R.id.cb_2);
        final CheckBox cb3 = contentVie.findViewById(cn.miritor.cheduidingding.R.id.cb_3);
        final CheckBox cb4 = contentVie.findViewById(cn.miritor.cheduidingding.R.id.cb_4);
        final CheckBox cb5 = contentVie.findViewById(cn.miritor.cheduidingding.R.id.cb_5);
        final CheckBox cb6= contentVie.findViewById(cn.miritor.cheduidingding.R.id.cb_6);
        // The popup is inflated fresh on each open, so the old selection is found again by
        // matching label text. currentSeatCheckBox is then moved onto the new box.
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
            }else if (cb5.getText().toString().equals(currentSeatCheckBox.getText().toString())) {
                cb5.setChecked(true);
                currentSeatCheckBox = cb5;
            }else if (cb6.getText().toString().equals(currentSeatCheckBox.getText().toString())) {
                cb6.setChecked(true);
                currentSeatCheckBox = cb6;
            }
        }

        TextView tv_reset = contentVie.findViewById(cn.miritor.cheduidingding.R.id.tv_reset);
        TextView tv_confirm = contentVie.findViewById(cn.miritor.cheduidingding.R.id.tv_confirm);
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch ( v.getId()) {
                    case cn.miritor.cheduidingding.R.id.tv_confirm:
                        // With nothing checked, car_seats keeps its value: null before any
                        // selection, or empty after an uncheck. In both cases getCar_SeatsData
                        // removes the filter.
                        if(currentSeatCheckBox!=null) {
                            car_seats=currentSeatCheckBox.getText().toString();
                        }
                        if(mCustomPopWindow!=null) {
                            mCustomPopWindow.dissmiss();
                        }
                        getCar_SeatsData(car_seats);
                        break;
                    case cn.miritor.cheduidingding.R.id.tv_reset:
                        // At most one seat box is checked at a time, so unchecking the first
                        // checked one is enough. Its listener also clears currentSeatCheckBox and
                        // car_seats.
                        if (cb1.isChecked()) {
                            cb1.setChecked(false);
                        }else if (cb2.isChecked()) {
                            cb2.setChecked(false);
                        }else if (cb3.isChecked()) {
                            cb3.setChecked(false);
                        }else if (cb4.isChecked()) {
                            cb4.setChecked(false);
                        }else if (cb5.isChecked()) {
                            cb5.setChecked(false);
                        }else if (cb6.isChecked()) {
                            cb6.setChecked(false);
                        }
                        // Like the date reset, this removes the seat filter from the map without a
                        // request and leaves the popup open.
                        currentSeatCheckBox=null;
                        car_seats="";
                        hashMap.remove("car_seats");
                        break;
                }
            }
        };
        tv_reset.setOnClickListener(onClickListener);
        tv_confirm.setOnClickListener(onClickListener);
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecking the previous box fires its own listener, which sets
                // currentSeatCheckBox to null. The isChecked branch below then points it back at
                // cb1, so these two steps must stay in this order.
                if (currentSeatCheckBox != null && currentSeatCheckBox != cb1) {
                    currentSeatCheckBox.setChecked(false);
                }
                if (cb1.isChecked()) {
                    currentSeatCheckBox = cb1;
                    currentSeatCheckBox.setChecked(true);
                } else {
                    currentSeatCheckBox = null;
                    car_seats="";
                }
            }
        });
        // cb2 to cb6 repeat the cb1 rule: uncheck the previous box first, then take over the
        // pointer or clear it together with car_seats.
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (currentSeatCheckBox != null && currentSeatCheckBox != cb2) {
                    currentSeatCheckBox.setChecked(false);
                }
                if (cb2.isChecked()) {
                    currentSeatCheckBox = cb2;
                    currentSeatCheckBox.setChecked(true);
                } else {
                    currentSeatCheckBox = null;
                    car_seats="";
                }
            }
        });
        cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (currentSeatCheckBox != null && currentSeatCheckBox != cb3) {
                    currentSeatCheckBox.setChecked(false);
                }
                if (cb3.isChecked()) {
                    currentSeatCheckBox = cb3;
                    currentSeatCheckBox.setChecked(true);
                } else {
                    currentSeatCheckBox = null;
                    car_seats="";
                }
            }
        });
        cb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (currentSeatCheckBox != null && currentSeatCheckBox != cb4) {
                    currentSeatCheckBox.setChecked(false);
                }
                if (cb4.isChecked()) {
                    currentSeatCheckBox = cb4;
                    currentSeatCheckBox.setChecked(true);
                } else {
                    currentSeatCheckBox = null;
                    car_seats="";
                }
            }
        });
        cb5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (currentSeatCheckBox != null && currentSeatCheckBox != cb5) {
                    currentSeatCheckBox.setChecked(false);
                }
                if (cb5.isChecked()) {
                    currentSeatCheckBox = cb5;
                    currentSeatCheckBox.setChecked(true);
                } else {
                    car_seats="";
                    currentSeatCheckBox = null;
                }
            }
        });
        cb6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (currentSeatCheckBox != null && currentSeatCheckBox != cb6) {
                    currentSeatCheckBox.setChecked(false);
                }
                if (cb6.isChecked()) {
                    currentSeatCheckBox = cb6;
                    currentSeatCheckBox.setChecked(true);
                } else {
                    car_seats="";
                    currentSeatCheckBox = null;
                }
            }
        });
        // The popup cannot be dismissed by touching outside it. It is closed by confirm, or
        // replaced on the next open.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentVie)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .setOutsideTouchable(false)// 是否PopupWindow 以外触摸dissmiss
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
     * Turns the seat label into the car_seats query value, or removes the key when the label is
     * empty, then reloads page 1. For a label like 7座 the text before 座 is 7, and that is the
     * value sent.
     */
    private void getCar_SeatsData(String car_seats) {
        if (!TextUtils.isEmpty(car_seats)) {
            hashMap.put("car_seats", car_seats.substring(0, car_seats.toString().trim().indexOf("座")).replace("-", ","));
        }else{
            hashMap.remove("car_seats");
        }
        hashMap.put("action","pool");
        mStartPage = 1;
        grabPresenterImpl.loadGrabOrderListRequestNotLogin("pool", mStartPage, hashMap);

    }

    /**
     * 选择包车类型
     */
    private void showOrderTypePopTopWithDarkBg() {
        // Builds the order-type popup with three independent groups: price type (cb_1, cb_2),
        // charter type (cb_3, cb_4) and a single biz-type box (cb_5). While the popup is open,
        // choices live only in the three current*CheckBox fields. They become filter text on
        // confirm.
        View contentVie = LayoutInflater.from(getContext()).inflate(cn.miritor.cheduidingding.R.layout.popview_item, null);
        final CheckBox cb_1 = contentVie.findViewById(cn.miritor.cheduidingding.R.id.radio_fixedprice);
        final CheckBox cb_2 = contentVie.findViewById(cn.miritor.cheduidingding.R.id.radio_bidding);
        final CheckBox cb_3 = contentVie.findViewById(cn.miritor.cheduidingding.R.id.radio_shunfeng);
        final CheckBox cb_4 = contentVie.findViewById(cn.miritor.cheduidingding.R.id.radio_changui);
        final CheckBox cb_5 = contentVie.findViewById(cn.miritor.cheduidingding.R.id.radio_order);
        TextView tv_reset = contentVie.findViewById(cn.miritor.cheduidingding.R.id.tv_reset);
        TextView tv_confirm = contentVie.findViewById(cn.miritor.cheduidingding.R.id.tv_confirm);

        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch ( v.getId()) {
                    case cn.miritor.cheduidingding.R.id.tv_confirm:
                        //显示的内容
                        if (currentPriceTypeCheckBox != null) {
                            if (cb_1 == currentPriceTypeCheckBox) {
                                cb_1.setChecked(true);
                            } else if (cb_2 == currentPriceTypeCheckBox) {
                                cb_2.setChecked(true);
                            }
                            priceTypeContent = currentPriceTypeCheckBox.getText().toString();
                        }
                        if (currentCharterTypeCheckBox != null) {
                            if (cb_3 == currentCharterTypeCheckBox) {
                                cb_3.setChecked(true);
                            } else if (cb_4 == currentCharterTypeCheckBox) {
                                cb_4.setChecked(true);
                            }
                            charterTypeContent = currentCharterTypeCheckBox.getText().toString();
                        }
                        if (currentBizTypeCheckBox != null) {
                            if (cb_5 == currentBizTypeCheckBox) {
                                cb_5.setChecked(true);
                            }
                            bizTypeContent = currentBizTypeCheckBox.getText().toString();
                        }
                        getData(priceTypeContent,charterTypeContent,bizTypeContent);
                        mCustomPopWindow.dissmiss();
                        break;
                    case cn.miritor.cheduidingding.R.id.tv_reset:
                        // Only the first checked box in this chain is unchecked. The pointer
                        // checks that follow uncheck whatever is still selected in the other
                        // groups.
                        if (cb_1.isChecked()) {
                            cb_1.setChecked(false);
                        }else if (cb_2.isChecked()) {
                            cb_2.setChecked(false);
                        }else if (cb_3.isChecked()) {
                            cb_3.setChecked(false);
                        }else if (cb_4.isChecked()) {
                            cb_4.setChecked(false);
                        }else if (cb_5.isChecked()) {
                            cb_5.setChecked(false);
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
                        //显示的内容
                        priceTypeContent = "";
                        charterTypeContent = "";
                        bizTypeContent = "";
                        // The filter keys are removed, but no request is made until confirm or
                        // another reload.
                        hashMap.remove("type");
                        hashMap.remove("is_tailwind");
                        hashMap.remove("biz_type_id");
                        break;
                }
            }
        };
        tv_reset.setOnClickListener(onClickListener);
        tv_confirm.setOnClickListener(onClickListener);
            //选择提交单
            if (currentPriceTypeCheckBox != null) {
                // This restoring step runs before the listeners below are attached, so these
                // setChecked calls only set the boxes.
                if (cb_1.getText().toString().equals(currentPriceTypeCheckBox.getText().toString())) {
                    cb_1.setChecked(true);
                    currentPriceTypeCheckBox = cb_1;
                } else if (cb_2.getText().toString().equals(currentPriceTypeCheckBox.getText().toString())) {
                    cb_2.setChecked(true);
                    currentPriceTypeCheckBox = cb_2;
                }
            }
            //选择包车类型
            if (currentCharterTypeCheckBox != null) {
                if (cb_3.getText().toString().equals(currentCharterTypeCheckBox.getText().toString())) {
                    cb_3.setChecked(true);
                    currentCharterTypeCheckBox = cb_3;
                } else if (cb_4.getText().toString().equals(currentCharterTypeCheckBox.getText().toString())) {
                    cb_4.setChecked(true);
                    currentCharterTypeCheckBox = cb_4;
                }
            }
            //旅行社
            if (currentBizTypeCheckBox != null) {
                if (cb_5.getText().toString().equals(currentBizTypeCheckBox.getText().toString())) {
                    cb_5.setChecked(true);
                }
                // cb_5 is the only box in its group, so the pointer moves to it whenever a biz
                // type was selected, even if the label check above fails.
                currentBizTypeCheckBox = cb_5;
            }

        // cb_1 and cb_2 form one single-choice group through currentPriceTypeCheckBox. Unchecking
        // the old box re-enters that box's listener and clears the pointer before it is set again
        // below.
        cb_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (currentPriceTypeCheckBox != null && currentPriceTypeCheckBox != cb_1) {
                    currentPriceTypeCheckBox.setChecked(false);
                }
                if (cb_1.isChecked()) {
                    currentPriceTypeCheckBox = cb_1;
                    currentPriceTypeCheckBox.setChecked(true);
                } else {
                    currentPriceTypeCheckBox = null;
                    priceTypeContent="";
                }
            }
        });
        cb_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (currentPriceTypeCheckBox != null && currentPriceTypeCheckBox != cb_2) {
                    currentPriceTypeCheckBox.setChecked(false);
                }
                if (cb_2.isChecked()) {
                    currentPriceTypeCheckBox = cb_2;
                    currentPriceTypeCheckBox.setChecked(true);
                } else {
                    currentPriceTypeCheckBox = null;
                    priceTypeContent="";
                }
            }
        });
        // cb_3 and cb_4 share currentCharterTypeCheckBox the same way, and unchecking either clears
        // charterTypeContent.
        cb_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (currentCharterTypeCheckBox != null && currentCharterTypeCheckBox != cb_3) {
                    currentCharterTypeCheckBox.setChecked(false);
                }
                if (cb_3.isChecked()) {
                    currentCharterTypeCheckBox = cb_3;
                    currentCharterTypeCheckBox.setChecked(true);
                } else {
                    currentCharterTypeCheckBox = null;
                    charterTypeContent="";
                }
            }
        });
        cb_4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (currentCharterTypeCheckBox != null && currentCharterTypeCheckBox != cb_4) {
                    currentCharterTypeCheckBox.setChecked(false);
                }
                if (cb_4.isChecked()) {
                    currentCharterTypeCheckBox = cb_4;
                    currentCharterTypeCheckBox.setChecked(true);
                } else {
                    currentCharterTypeCheckBox = null;
                    charterTypeContent="";
                }
            }
        });
        // cb_5 is alone in its group, so unchecking it only clears currentBizTypeCheckBox and
        // bizTypeContent.
        cb_5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (currentBizTypeCheckBox != null && currentBizTypeCheckBox != cb_5) {
                    currentBizTypeCheckBox.setChecked(false);
                }
                if (cb_5.isChecked()) {
                    currentBizTypeCheckBox = cb_5;
                    currentBizTypeCheckBox.setChecked(true);
                } else {
                    currentBizTypeCheckBox = null;
                    bizTypeContent="";
                }
            }
        });
        // The popup opens below the order-type header and is closed by confirm.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentVie)
               .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
               .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .setOutsideTouchable(false)// 是否PopupWindow 以外触摸dissmiss
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.e("TAG", "onDismiss");
                    }
                })
                .create()
                .showAsDropDown(tv_ordertype, 0, 20);
    }

    /**
     * Maps the confirmed texts onto query keys: 一口价 gives type 1, 竞价单 type 2, 顺风套单 is_tailwind 2,
     * 常规包车 is_tailwind 1 and 旅行社订单 biz_type_id 1. Empty text removes the key, unknown text leaves
     * it as it was, and the list then reloads from page 1.
     */
    private void getData(String priceType, String charterType, String bizType) {
        if(!TextUtils.isEmpty(priceType)){
            if(priceType.equals("一口价")){
                hashMap.put("type",1);
            }else if(priceType.equals("竞价单")){
                hashMap.put("type",2);
            }
        }else{
            hashMap.remove("type");
        }
        if(!TextUtils.isEmpty(charterType)){
            if(charterType.equals("顺风套单")){
                hashMap.put("is_tailwind",2);
            }else if(charterType.equals("常规包车")){
                hashMap.put("is_tailwind",1);
            }

        }else{
            hashMap.remove("is_tailwind");
        }
        if(!TextUtils.isEmpty(bizType)){
            if(bizType.equals("旅行社订单")){
                hashMap.put("biz_type_id",1);
            }
        }else{
            hashMap.remove("biz_type_id");
        }
        hashMap.put("action","pool");
        mStartPage = 1;
        grabPresenterImpl.loadGrabOrderListRequestNotLogin("pool", mStartPage, hashMap);
    }
    /**
     * Unregisters the EventBus subscription made in initView, so events stop reaching this
     * fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Only events with statusPlace 0 trigger a reload of page 1 with the
     * current filters, and all other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshBean refreshBean) {
        if(refreshBean!=null ) {//刷新数据
            if(refreshBean.getStatusPlace()==0){
                mStartPage = 1;

                grabPresenterImpl.loadGrabOrderListRequestNotLogin("pool", mStartPage, hashMap);
            }
        }
    }

    /**
     * 当日历项目被选中时进行回调。
     * @param widget
     * @param date 所选日期的日历日。不会是空的。
     * @param selected 如果视图被选中，则为'true`,视图被取消选择时为'false`。
     */
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Only a selection updates currentDate and calendarDay. Deselecting a day leaves both
        // unchanged, so the value clears only through the reset button.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if(selected){
            currentDate =sdf.format( date.getDate());
            calendarDay=date;
        }
    }

    /**
     * Reloads page 1 with the current filters every time the fragment resumes, provided the
     * presenter has been created.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (grabPresenterImpl != null) {//进来之后加载数据
            mStartPage = 1;
            grabPresenterImpl.loadGrabOrderListRequestNotLogin("pool", mStartPage, hashMap);
        }
    }
}
