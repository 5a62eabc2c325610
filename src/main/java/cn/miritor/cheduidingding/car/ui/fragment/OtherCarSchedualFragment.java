/*
 * Shows a paged list of a customer's cars, each with a grid of per-day busy states, filtered by
 * seat-range tabs, a keyword search and date ranges that arrive as FliterBean events. Every reload
 * path sets page and the filter fields, then calls the presenter's loadHomeSchedualList with the
 * one shared map built by getParams. returnDispatch takes each list response with its request
 * type, refills the shared mdatas list and, on the first response, builds the adapter chain
 * CommonAdapter → EmptyWrapper → LoadMoreWrapper. Tapping a day cell routes through onClick by its
 * busy state. For state 2 the presenter is asked for details, and returnCarDaySchedualBean opens a
 * dialog with the answer.
 */
package cn.miritor.cheduidingding.car.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseFragment;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.StateButton;
import cn.pelveno.baocar.widget.loading.VaryViewHelperController;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.pelveno.baocar.widget.recyclerview.wrapper.EmptyWrapper;
import cn.pelveno.baocar.widget.recyclerview.wrapper.LoadMoreWrapper;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.car.presenter.OtherCarSchedualPresenterImpl;
import cn.miritor.cheduidingding.car.ui.activity.AddCarCDMSActivity;
import cn.miritor.cheduidingding.car.ui.activity.CarDetailCDMSActivity;
import cn.miritor.cheduidingding.dispatch.adapter.GirdViewAdapter;
import cn.miritor.cheduidingding.dispatch.bean.CarAddMotifyEvent;
import cn.miritor.cheduidingding.dispatch.bean.CarDaySchedualBean;
import cn.miritor.cheduidingding.dispatch.bean.FliterBean;
import cn.miritor.cheduidingding.dispatch.bean.HomeSchedualBean;
import cn.miritor.cheduidingding.dispatch.ui.NoScrollGridView;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddTaskActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.FliterActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.SchedualDetailActivity;
import cn.miritor.cheduidingding.dispatch.ui.fragment.BusyTimeDialogFragment;
import cn.miritor.cheduidingding.dispatch.view.IDispatchView;
import cn.miritor.cheduidingding.widget.CustomSearchView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, as the pull-to-refresh listener and as the click listener for
 * every day grid built in getChildAdapter.
 */
public class OtherCarSchedualFragment extends BaseFragment implements IDispatchView, SwipeRefreshLayout.OnRefreshListener, GirdViewAdapter.OnItemClickListener {
    private static final String TAG = "OtherCarSchedualFragment";
    /**
     * Request codes that returnDispatch branches on: REFRESH and SEARCH replace mdatas, LOADMORE
     * appends to it, and only SEARCH always stops the refresh spinner.
     */
    private static final int REQUEST_TYPE_REFRESH = 1;
    private static final int REQUEST_TYPE_LOADMORE = 2;
    private static final int REQUEST_TYPE_SEARCH = 3;

    @BindView(R.id.rv_scheldual)
    RecyclerView rvScheldual;
    @BindView(R.id.swf_schedual)
    SwipeRefreshLayout swfSchedual;
    @BindView(R.id.tl_selected_tab)
    TabLayout tlSelectedTab;
    @BindView(R.id.search_view)
    CustomSearchView searchView;
    private CommonAdapter mCommonAdapter;
    private OtherCarSchedualPresenterImpl schedualPresenter;
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    private TextView empty_tvEmpty;
    private StateButton empty_btnEmpty;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * The filter fields start as empty strings, so getParams sends "" for any filter that is not
     * set.
     */
    private String start_time = "";
    private String end_time = "";
    private String keywords = "";
    private String seat_num = "";
    /**
     * Current page, 1-based; every fresh load resets it to 1 and only the load-more listener
     * raises it.
     */
    private int page = 1;
    private HashMap<String, String> mParams;
    private VaryViewHelperController varyViewHelperController;
    private List<HomeSchedualBean.DataBean.ListBean> mdatas = new ArrayList<>();
    /**
     * Taken from data.getPages() on every successful response; load-more stops asking once page
     * reaches this value.
     */
    private int maxPages = 1;
    /**
     * The tab labels and arr_seat_map are parallel arrays indexed by tab position, e.g. tab 2
     * sends seat_num "11,25" and tab 0 sends an empty seat_num.
     */
    private String[] arr_seat = {"全　部", "5-10座", "11-25座", "26-40座", "41-70座"};
    private String[] arr_seat_map = {"", "5,10", "11,25", "26,40", "41,70"};

    @BindView(R.id.shcedual_root)
    LinearLayout shcedual_root;
    private EmptyWrapper mAdapter;
    @BindView(R.id.rl_daynote)
    RelativeLayout rlDaynote;
    @BindView(R.id.tv_daynote)
    TextView tvDaynote;
    /**
     * Read from the fragment arguments, then sent with every list request and passed to the
     * add-car screen.
     */
    private String customer_id = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again without failing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        swfSchedual.setOnRefreshListener(this);
        swfSchedual.setColorSchemeResources(R.color.color_theme_cdzs);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvScheldual.setLayoutManager(manager);
        // A missing arguments bundle leaves customer_id as "".
        Bundle arguments = getArguments();
        if (arguments != null) {
            customer_id = arguments.getString("customer_id");
        }
        // The search view's time slot is reused as an "add car" label in the theme colour, and
        // timeclick below opens the add-car screen instead of picking a time.
        searchView.setIsClearTime(true);
        searchView.setTime("添加车辆");
        searchView.setTimeSize(14.0f);
        searchView.setRightIconIsVisiable(View.INVISIBLE);
        searchView.setTimeColor(getResources().getColor(R.color.color_theme_cdzs));
        searchView.setClickListener(new CustomSearchView.IClickListener() {
            @Override
            public void clearSearch() {
                // Clearing the search drops only the keyword; seat and date filters stay in place
                // for the reload from page 1.
                keywords = "";
                page = 1;
                schedualPresenter.loadHomeSchedualList(REQUEST_TYPE_REFRESH, getParams());
            }

            @Override
            public void searchTime(String time) {


            }

            @Override
            public void searchKeyWords(String keyWords) {
                // A new keyword restarts at page 1 and uses REFRESH even though a keyword is set,
                // unlike onRefresh, which would pick SEARCH.
                keywords = keyWords;
                page = 1;
                schedualPresenter.loadHomeSchedualList(REQUEST_TYPE_REFRESH, getParams());
            }

            @Override
            public void timeclick() {
                // Opens the same add-car screen as the empty view's button, passing the customer
                // id, which=2 and the group_name argument when arguments exist.
                Intent intent = new Intent(getContext(), AddCarCDMSActivity.class);
                intent.putExtra("customer_id", customer_id);
                intent.putExtra("which", 2);
                Bundle arguments1 = getArguments();
                if (arguments1 != null) {
                    intent.putExtra("group_name", arguments1.getString("group_name"));
                }
                startActivity(intent);
            }

            @Override
            public void clearTime() {

            }
        });
        // The presenter has to exist before any search, tab or refresh callback fires, because
        // they all call it without a null check.
        schedualPresenter = new OtherCarSchedualPresenterImpl(this);
        initTab();
        schedualPresenter.attachView(this);

    }

    private void initTab() {

        // Tabs are added before the listener is attached, so the automatic selection of the first
        // added tab sends no request.
        for (String s : arr_seat) {
            tlSelectedTab.addTab(tlSelectedTab.newTab().setText(s));
        }
        tlSelectedTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Turning the spinner on first makes returnDispatch take its isRefreshing branch,
                // which clears the spinner once data arrives.
                swfSchedual.setRefreshing(true);
                if (mLoadMoreWrapper != null) {
                    mLoadMoreWrapper.setLoadMoreDone(false, true);
                }
                // Maps the tab position to its seat range before page 1 is requested, so getParams
                // carries the new range.
                seat_num = arr_seat_map[position];
                page = 1;
                schedualPresenter.loadHomeSchedualList(REQUEST_TYPE_REFRESH, getParams());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        });
    }

    /**
     * EventBus主线程执行
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    //在ui线程执行
    public void onMessageEvent(CarAddMotifyEvent event) {
        // Logs the event as JSON before acting on it.
        LogUtil.e(TAG, "onMessageEvent:" + GsonUtil.GsonString(event));
        if (event != null) {
            // Only type 1 events cause a reload; any other type is ignored.
            if (event.getType() == 1) {
                // Restarts from page 1 with the spinner showing and the load-more footer reset,
                // keeping every current filter.
                page = 1;
                swfSchedual.setRefreshing(true);
                if (mLoadMoreWrapper != null) {
                    mLoadMoreWrapper.setLoadMoreDone(false, true);
                }
                schedualPresenter.loadHomeSchedualList(REQUEST_TYPE_REFRESH, getParams());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reuses one map and overwrites all six keys on each call, so every caller gets the same
     * instance holding the latest values; page 3, for example, is sent as "3".
     */
    private HashMap<String, String> getParams() {
        if (mParams == null) {
            mParams = new HashMap<>();
        }
        mParams.put("start_time", start_time);
        mParams.put("end_time", end_time);
        mParams.put("keywords", keywords);
        mParams.put("seat_num", seat_num);
        mParams.put("page", String.valueOf(page));
        mParams.put("customer_id", customer_id);
        return mParams;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Shows the loading state over shcedual_root until returnDispatch calls restore.
        varyViewHelperController = getmVaryViewHelperController();
        if (varyViewHelperController != null) {
            LogUtil.e(TAG, "varyViewHelperController:null");
            varyViewHelperController.showLoading("加载中...");
        } else {
            LogUtil.e(TAG, "varyViewHelperController:!null");
        }
        // Logs each request parameter before the first load.
        for (String str : getParams().keySet()) {
            LogUtil.e(TAG, "key:" + str + "|value:" + getParams().get(str));
        }
        // First list request; the spinner is not running, so returnDispatch fills the list through
        // its non-spinner REFRESH branch.
        schedualPresenter.loadHomeSchedualList(REQUEST_TYPE_REFRESH, getParams());
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 显示错误页面
     *
     * @param msg
     */
    public void showErrorView(String msg) {

        // Clears any loading view and then shows msg with a retry that reloads page 1 using the
        // current filters.
        varyViewHelperController = getmVaryViewHelperController();
        if (varyViewHelperController != null) {
            LogUtil.e(TAG, "varyViewHelperController:null");
            varyViewHelperController.restore();
            varyViewHelperController.showError(msg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    page = 1;
                    schedualPresenter.loadHomeSchedualList(REQUEST_TYPE_REFRESH, getParams());
                }
            });
        }
    }

    @Override
    public void showError(String errorMsg) {


    }

    @Override
    public void showException(String errorMsg) {

    }

    @Override
    public void showNetError() {

    }


    @Override
    public void onRefresh() {
        // Page is reset even when the wrapper is still null and no request is sent.
        page = 1;

        // The wrapper exists only after the first successful response has built the adapter chain,
        // so a pull before that sends no request.
        if (mLoadMoreWrapper != null) {
            // SEARCH is chosen when a date or keyword is set; the seat range alone still counts as
            // a plain REFRESH.
            if (TextUtils.isEmpty(start_time) && TextUtils.isEmpty(end_time) && TextUtils.isEmpty(keywords)) {
                mLoadMoreWrapper.setLoadMoreDone(false, true);
                schedualPresenter.loadHomeSchedualList(REQUEST_TYPE_REFRESH, getParams());
            } else {
                mLoadMoreWrapper.setLoadMoreDone(false, true);
                schedualPresenter.loadHomeSchedualList(REQUEST_TYPE_SEARCH, getParams());
            }
        }
    }


    /**
     * EventBus主线程执行
     *
     * @param mFliterBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    //在ui线程执行
    public void onMessageEvent(FliterBean mFliterBean) {
        // Logs the filter bean as JSON before acting on it.
        LogUtil.e(TAG, "onMessageEvent:" + GsonUtil.GsonString(mFliterBean));
        if (mFliterBean != null) {
            // Only filter type 1 is handled; the bean is kept so showDayNote can log it.
            if (mFliterBean.getFliterType() == 1) {
                this.mFliterBean = mFliterBean;
                page = 1;
                if (mLoadMoreWrapper != null) {
                    mLoadMoreWrapper.setLoadMoreDone(false, true);
                }
                // The getters may return null, which TextUtils.isEmpty treats as empty; the
                // all-empty branch below resets them to "".
                start_time = mFliterBean.getStartTime();
                end_time = mFliterBean.getEndTime();
                keywords = mFliterBean.getFliterContent();
                swfSchedual.setRefreshing(true);
                // Selecting tab 0 runs onTabSelected when another tab was active, and that
                // callback sends its own REFRESH request with the values set above.
                tlSelectedTab.getTabAt(0).select();
                // With no date and no keyword everything resets to defaults and REFRESH is used;
                // otherwise SEARCH, with the seat range cleared in both cases.
                if (TextUtils.isEmpty(start_time) && TextUtils.isEmpty(end_time) && TextUtils.isEmpty(keywords)) {
                    start_time = "";
                    end_time = "";
                    keywords = "";
                    seat_num = "";
                    page = 1;
                    schedualPresenter.loadHomeSchedualList(REQUEST_TYPE_REFRESH, getParams());
                    showDayNote();
                } else {

                    // The date or keyword filter replaces any seat range, matching the first tab
                    // selected above.
                    seat_num = "";
                    page = 1;
                    schedualPresenter.loadHomeSchedualList(REQUEST_TYPE_SEARCH, getParams());
                    //显示筛选日期note
                    showDayNote();
                }

            }
        }
    }

    /**
     * Set by the filter event and only read by showDayNote's log line.
     */
    private FliterBean mFliterBean;
    /**
     * sdf1 parses the incoming yyyy-MM-dd filter dates, and sdf2 re-formats them so the text after
     * "年" can be cut out as month and day.
     */
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");


    /**
     * Builds the note above the list from start_time and end_time, hiding it when no dates are set
     * or parsing fails.
     */
    private void showDayNote() {
        // Logs the stored filter bean.
        LogUtil.e(TAG, "onMessageEvent:" + GsonUtil.GsonString(mFliterBean));

        try {
            // Both empty hides the note and turns a possible null into "", so getParams sends
            // empty strings.
            if (TextUtils.isEmpty(start_time) && TextUtils.isEmpty(end_time)) {
                rlDaynote.setVisibility(View.GONE);
                start_time = "";
                end_time = "";
            } else {
                // An empty start with a set end makes parse throw, which the catch turns into a
                // hidden note.
                Date startDate = sdf1.parse(start_time);
                String format2 = sdf2.format(startDate);
                // Keeps the text after "年": month 03, day 05 gives "03月05日", and the next step
                // drops only the month's leading zero to give "3月05日"; the day keeps its zero.
                String substring2 = format2.substring(format2.indexOf("年") + 1, format2.length());
                if (substring2.startsWith("0")) {
                    substring2 = substring2.substring(1);
                }

                if (!TextUtils.isEmpty(end_time)) {
                    Date endDate = sdf1.parse(end_time);
                    String format3 = sdf2.format(endDate);
                    String substring3 = format3.substring(format3.indexOf("年") + 1, format3.length());
                    if (substring3.startsWith("0")) {
                        substring3 = substring3.substring(1);
                    }
                    // A different end day makes a range such as "3月05日-3月07日"; the same day on
                    // both ends shows one date.
                    if (!substring2.equals(substring3)) {
                        substring2 = substring2 + "-" + substring3;
                    }

                }
                SpannableString spanNoke = new SpannableString("以下为" + substring2 + "含有空闲时间的车辆");
                // Offset 3 is the length of the "以下为" prefix, so red covers exactly the date text
                // and grey covers the rest of the sentence.
                spanNoke.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 3, substring2.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);  //设置颜色
                spanNoke.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), substring2.length() + 3, spanNoke.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvDaynote.setText(spanNoke);
                rlDaynote.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any parse or formatting failure hides the note instead of showing part of it.
            rlDaynote.setVisibility(View.GONE);
        }


}


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_othercar_schedual;
    }

    /**
     * 条件筛选
     */
    public void schedualToFliterActivity() {
        // Opens the filter screen with the current keyword and date range and which=1.
        Intent intent = new Intent(getActivity(), FliterActivity.class);
        intent.putExtra("keywords", keywords);
        intent.putExtra("start_time", start_time);
        intent.putExtra("end_time", end_time);
        intent.putExtra("which", 1);
        startActivity(intent);
    }


    private void initAdapter(List<HomeSchedualBean.DataBean.ListBean> list) {


        // The chain is built once, on the first response; later calls do nothing, because the rows
        // read the shared mdatas list and callers only need notifyDataSetChanged.
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = getLoadMoreWrapper(getEmptyWrapper(getCommonAdapter()));
            rvScheldual.setAdapter(mLoadMoreWrapper);
        }


    }

    /**
     * 加载更多
     *
     * @param emptyWrapper
     * @return
     */
    private LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper emptyWrapper) {
        // Built once and cached; the listener below drives paging for the whole lifetime of the
        // fragment.
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper<HomeSchedualBean.DataBean.ListBean>(emptyWrapper);
            LayoutInflater.from(getContext()).inflate(R.layout.footer_view, null, false);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // With maxPages 3, pages 2 and 3 are requested in turn, and the next request
                    // marks loading done instead of asking for page 4.
                    if (page == maxPages) {
                        if (mLoadMoreWrapper != null) {
                            mLoadMoreWrapper.setLoadMoreDone(true, true);
                        }
                    } else {
                        // Raises page before getParams runs, so the request carries the next page
                        // number.
                        page++;
                        schedualPresenter.loadHomeSchedualList(REQUEST_TYPE_LOADMORE, getParams());
                    }
                }
            });
        }
        return mLoadMoreWrapper;
    }


    @NonNull
    private EmptyWrapper getEmptyWrapper(CommonAdapter tempadapter) {
        // Built once; empty_tvEmpty is set here and returnDispatch overwrites its text, which is
        // why returnDispatch calls initAdapter before touching it.
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper<HomeSchedualBean.DataBean.ListBean>(tempadapter);
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
            // Fills the RecyclerView so the empty message and button take the whole list area.
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            ImageView ivEmptyView = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
            ivEmptyView.setImageResource(R.drawable.empty_car);
            empty_tvEmpty.setText("您还没有添加车辆哦");
            empty_btnEmpty.setText("添加车辆");
            // Same add-car launch as the search view's time click, carrying customer id, which=2
            // and group_name.
            empty_btnEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), AddCarCDMSActivity.class);
                    intent.putExtra("customer_id", customer_id);
                    intent.putExtra("which", 2);
                    Bundle arguments1 = getArguments();
                    if (arguments1 != null) {
                        intent.putExtra("group_name", arguments1.getString("group_name"));
                    }
                    startActivity(intent);
                }
            });

            // The wrapper shows this view whenever the wrapped adapter has no items.
            mEmptyWrapper.setEmptyView(emptyView);
        }

        return mEmptyWrapper;
    }

    /**
     * 返回第一个adpater
     *
     * @return
     */
    private CommonAdapter getCommonAdapter() {
        // Bound to the mdatas instance itself, so returnDispatch changes that list in place and
        // never reassigns it; each bind fills car number, type and seat count and sets two click
        // targets.
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<HomeSchedualBean.DataBean.ListBean>(getContext(), R.layout.item_schedual_home,
                    mdatas) {
                @Override
                protected void convert(ViewHolder holder, final HomeSchedualBean.DataBean.ListBean data, int position) {
                    holder.setText(R.id.tv_carnum, data.getCar_info().getCar_number());
                    holder.setText(R.id.tv_car_type, data.getCar_info().getCar_type());
                    holder.setOnClickListener(R.id.ll_carnum_con, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the car number opens the car detail screen with the id as a
                            // string and which=2.
                            Intent intent = new Intent(getContext(), CarDetailCDMSActivity.class);
                            intent.putExtra("car_id", String.valueOf(data.getCar_info().getCar_id()));
                            intent.putExtra("which", 2);
                            startActivity(intent);
                        }
                    });
                    holder.setOnClickListener(R.id.ll_lookmore_con, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // "Look more" opens the schedule detail with an empty date, unlike
                            // day-cell taps, which pass that day's date.
                            Intent intent = new Intent(getContext(), SchedualDetailActivity.class);
                            intent.putExtra("car_id", String.valueOf(data.getCar_info().getCar_id()));
                            intent.putExtra("car_num", data.getCar_info().getCar_number());
                            intent.putExtra("date", "");
                            intent.putExtra("car_info", data.getCar_info());
                            startActivity(intent);
                        }
                    });
                    // Seat count gets the "座" suffix.
                    holder.setText(R.id.tv_carseat, data.getCar_info().getSeat_num() + "座");
                    NoScrollGridView daysGridView = holder.getView(R.id.rv_scheldual);
                    daysGridView.setFocusableInTouchMode(false);
                    // A new grid adapter is built on every bind, so recycled rows always show the
                    // days of the car they now hold.
                    daysGridView.setAdapter(getChildAdapter(data.getDays(), data.getCar_info()));
                }
            };
        }

        return mCommonAdapter;
    }

    private CommonAdapter childAdapter;

    private GirdViewAdapter getChildAdapter(List<HomeSchedualBean.DataBean.ListBean.DaysBean> days, HomeSchedualBean.DataBean.ListBean.CarInfoBean car_info) {
        // Registers this fragment as the listener, so every day-cell tap lands in onClick with its
        // position, day and car.
        GirdViewAdapter girdViewAdapter = new GirdViewAdapter(getContext(), days, car_info);
        girdViewAdapter.setOnItemClickListener(this);
        return girdViewAdapter;
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading and error views cover this root layout.
        return shcedual_root;
    }

    /**
     * fragment可见性变化
     *
     * @param isVisibleToUser
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        // Each time the fragment becomes visible, the list is requested again with the current
        // filters from page 1.
        LogUtil.e(TAG, "onFragmentVisibleChange:" + String.valueOf(isVisibleToUser));
        // Logs each parameter; getParams has just filled mParams, so the map is not null here.
        for (String str : getParams().keySet()) {
            LogUtil.e(TAG, "key:" + str + "|value:" + mParams.get(str));
        }
        if (isVisibleToUser) {
            // Skips the reload when the callback comes before initView has created the presenter.
            if (schedualPresenter != null) {
                // No spinner is set here, so returnDispatch fills the list through its non-spinner
                // REFRESH branch.
                page = 1;
                if (mLoadMoreWrapper != null) {
                    mLoadMoreWrapper.setLoadMoreDone(false, true);
                }
                schedualPresenter.loadHomeSchedualList(REQUEST_TYPE_REFRESH, getParams());
            }
        } else {
            // Hiding the fragment only logs; no request is sent.
            LogUtil.e(TAG, "不是第一次可见了偶");
        }
    }

    @Override
    public void onClick(int postions, HomeSchedualBean.DataBean.ListBean.DaysBean daysBean, HomeSchedualBean.DataBean.ListBean.CarInfoBean carInfoBean) {
        // Busy states 0, 1 and 2 each get a branch below; any other value does nothing.
        int is_busy = daysBean.getIs_busy();
        if (0 == is_busy) {     //忙闲状态 0=>空闲,1=>已安排,2=>不完整
            //去添加安排
            Intent intent = new Intent(getActivity(), AddTaskActivity.class);
            // A free day opens the add-task screen preset to this car and this day's date.
            intent.putExtra("car_id", String.valueOf(carInfoBean.getCar_id()));
            intent.putExtra("car_num", carInfoBean.getCar_number());
            intent.putExtra("car_info", carInfoBean);
            intent.putExtra("date", daysBean.getDate());
            startActivity(intent);
        } else if (1 == is_busy) {
            // An arranged day opens the schedule detail for that car and date.
            Intent intent = new Intent(getContext(), SchedualDetailActivity.class);
            intent.putExtra("car_id", String.valueOf(carInfoBean.getCar_id()));
            intent.putExtra("car_num", carInfoBean.getCar_number());
            intent.putExtra("car_info", carInfoBean);
            intent.putExtra("date", daysBean.getDate());
            startActivity(intent);
        } else if (2 == is_busy) {
            // 2=>不完整,去查询是否有安排数据
            int car_id = carInfoBean.getCar_id();
            String date = daysBean.getDate();
            String car_number = carInfoBean.getCar_number();
            HashMap<String, String> mparams = new HashMap<>();
            mparams.put("car_id", String.valueOf(car_id));
            mparams.put("date", date);
            mparams.put("type", "0");
            schedualPresenter.loadCarSchedualDetail(date, String.valueOf(car_id), car_number, carInfoBean, mparams);

        }
    }

    @Override
    public void returnCarDaySchedualBean(String date, String car_id, String car_num, HomeSchedualBean.DataBean.ListBean.CarInfoBean car_info, CarDaySchedualBean carDaySchedualBean) {
        // Logs the detail response as JSON.
        LogUtil.e(TAG, "carDaySchedualBean" + GsonUtil.GsonString(carDaySchedualBean));
        // Status 200 shows the day's details in a dialog; any other status only shows the server's
        // message as a toast.
        if (carDaySchedualBean.getStatus_code() == 200) {
            BusyTimeDialogFragment busyTimeDialogFragment = new BusyTimeDialogFragment();
            Bundle bundle = new Bundle();
            // The dialog reads everything from its arguments bundle: the response data, car info,
            // date, car id and number.
            bundle.putSerializable("serializable", carDaySchedualBean.getData());
            bundle.putSerializable("car_info", car_info);
            bundle.putString("date", date);
            bundle.putString("car_id", car_id);
            bundle.putString("car_num", car_num);
            busyTimeDialogFragment.setArguments(bundle);
            busyTimeDialogFragment.show(getFragmentManager(), "jafjsdf");
        } else {

            ToastUtils.showMessageShort(carDaySchedualBean.getMessage());
        }
    }

    @Override
    public void returnDispatch(int requestType, HomeSchedualBean bean) {
        // Logs the whole response as JSON.
        LogUtil.e(TAG, GsonUtil.GsonString(bean));
        // Removes the loading or error view before the new results are shown.
        getmVaryViewHelperController().restore();
        if (bean.getStatus_code() == 200) {
            HomeSchedualBean.DataBean data = bean.getData();
            if (data != null) {
                // Updated on every successful response, load-more included, so the paging limit
                // follows the latest answer.
                this.maxPages = data.getPages();
                List<HomeSchedualBean.DataBean.ListBean> list = data.getList();
                // Both REFRESH branches replace mdatas the same way; the first also stops the
                // spinner that the tab, event and pull paths started.
                if (requestType == REQUEST_TYPE_REFRESH) {
                    if (swfSchedual.isRefreshing()) {
                        // Cleared in place, because the adapter holds this list instance.
                        mdatas.clear();
                        if (list != null) {
                            mdatas.addAll(list);
                        }
                        // Must run before notifyDataSetChanged, because the first response is
                        // where mLoadMoreWrapper is created.
                        initAdapter(list);
                        swfSchedual.setRefreshing(false);
                        mLoadMoreWrapper.notifyDataSetChanged();
                        // An empty or missing list shows the server's empty message, falls back to
                        // a default text when that is blank, and marks loading done.
                        if (list == null || (list != null && list.size() == 0)) {
                            String empty_list_message = data.getEmpty_list_message();
                            if (TextUtils.isEmpty(empty_list_message)) {
                                empty_list_message = "没有查询到相关的车辆";
                            }
                            empty_tvEmpty.setText(empty_list_message);
                            if (mLoadMoreWrapper != null) {
                                mLoadMoreWrapper.setLoadMoreDone(true, false);
                            }

                        }
                        LogUtil.e(TAG, "*_*" + GsonUtil.GsonString(mdatas));
                    } else {
                        mdatas.clear();
                        if (list != null) {
                            mdatas.addAll(list);
                        }
                        initAdapter(list);
                        mLoadMoreWrapper.notifyDataSetChanged();
                        if (list == null || (list != null && list.size() == 0)) {
                            String empty_list_message = data.getEmpty_list_message();
                            if (TextUtils.isEmpty(empty_list_message)) {
                                empty_list_message = "没有查询到相关的车辆";
                            }
                            empty_tvEmpty.setText(empty_list_message);

                            if (mLoadMoreWrapper != null) {
                                mLoadMoreWrapper.setLoadMoreDone(true, false);
                            }

                        }
                    }

                } else if (requestType == REQUEST_TYPE_LOADMORE) {
                    // New rows go after the existing ones; a null list adds nothing, but the
                    // adapter is still notified.
                    if (list != null) {
                        mdatas.addAll(mdatas.size(), list);
                    }
                    mLoadMoreWrapper.notifyDataSetChanged();
                } else if (requestType == REQUEST_TYPE_SEARCH) {
                    // Unlike REFRESH, the spinner is stopped without checking whether it was
                    // running.
                    swfSchedual.setRefreshing(false);
                    mdatas.clear();
                    if (list != null) {
                        mdatas.addAll(list);
                    }
                    initAdapter(list);
                    // Same empty handling as REFRESH, except loading is marked done before the
                    // message is set.
                    if (list == null || (list.size() == 0)) {

                        if (mLoadMoreWrapper != null) {
                            mLoadMoreWrapper.setLoadMoreDone(true, false);
                        }
                        String empty_list_message = data.getEmpty_list_message();
                        if (TextUtils.isEmpty(empty_list_message)) {
                            empty_list_message = "没有查询到相关的车辆";
                        }
                        empty_tvEmpty.setText(empty_list_message);

                    }
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
            }

        } else {
            // A status other than 200 shows the server message with a retry.
            getmVaryViewHelperController().restore();
            getmVaryViewHelperController().showError(bean.getMessage(), new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The retry clears the seat range and dates, selects tab 0 and reloads page 1;
                    // the keyword is kept.
                    page = 1;
                    if (mLoadMoreWrapper != null) {
                        mLoadMoreWrapper.setLoadMoreDone(false, true);
                    }
                    seat_num = "";
                    start_time = "";
                    end_time = "";
                    page = 1;
                    seat_num = "";
                    tlSelectedTab.getTabAt(0).select();
                    schedualPresenter.loadHomeSchedualList(REQUEST_TYPE_REFRESH, getParams());
                }
            });
        }


    }
}
