/*
 * Shows a paged list of cars, each with a grid of days, filtered by a seat-range tab, a date range
 * and keywords, and lets the user dispatch a car or inspect its busy day. Filter state lives in
 * start_time, end_time, keywords, seat_num and page. getParams copies these into one shared map
 * for each request. Tab selection, pull-to-refresh, a type-1 FliterBean event, becoming visible
 * and error retries all reset page to 1 and call loadHomeSchedualList with a request type. The
 * presenter answers through returnDispatch, which appends or replaces mdatas according to that
 * type and builds the CommonAdapter → EmptyWrapper → LoadMoreWrapper chain once, on the first
 * successful reply. Day-cell taps go to onClick, whose busy case replies through
 * returnCarDaySchedualBean; initView's EventBus registration is paired with the unregister in
 * onDestroy.
 */
package cn.miritor.cheduidingding.dispatch.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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
import cn.miritor.cheduidingding.car.ui.activity.AddCarCDMSActivity;
import cn.miritor.cheduidingding.dispatch.adapter.GirdViewAdapter;
import cn.miritor.cheduidingding.dispatch.bean.CarDaySchedualBean;
import cn.miritor.cheduidingding.dispatch.bean.FliterBean;
import cn.miritor.cheduidingding.dispatch.bean.HomeSchedualBean;
import cn.miritor.cheduidingding.dispatch.presenter.SchedualPresenterImpl;
import cn.miritor.cheduidingding.dispatch.ui.NoScrollGridView;
import cn.miritor.cheduidingding.dispatch.ui.activity.CarSchedualListActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.FliterActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.SchedualDetailActivity;
import cn.miritor.cheduidingding.dispatch.ui.constant.ConstantTask;
import cn.miritor.cheduidingding.dispatch.view.IDispatchView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 车调页面
 * </p>
 */
public class SchedualFragment extends BaseFragment implements IDispatchView, SwipeRefreshLayout.OnRefreshListener, GirdViewAdapter.OnItemClickListener {
    private static final String TAG = SchedualFragment.class.getSimpleName();
    @BindView(R.id.rv_scheldual)
    RecyclerView rvScheldual;
    @BindView(R.id.swf_schedual)
    SwipeRefreshLayout swfSchedual;
    @BindView(R.id.rl_daynote)
    RelativeLayout rlDaynote;
    @BindView(R.id.tv_daynote)
    TextView tvDaynote;
    @BindView(R.id.shcedual_root)
    LinearLayout shcedual_root;
    @BindView(R.id.tl_selected_tab)
    TabLayout tlSelectedTab;
    private SchedualPresenterImpl schedualPresenter;
    /**
     * Request types passed to the presenter and handed back to returnDispatch, which replaces the
     * list for REFRESH and SEARCH and appends to it for LOADMORE.
     */
    private static final int REQUEST_TYPE_REFRESH = 1;
    private static final int REQUEST_TYPE_LOADMORE = 2;
    private static final int REQUEST_TYPE_SEARCH = 3;
    private CommonAdapter childAdapter;
    private EmptyWrapper mAdapter;
    private CommonAdapter mCommonAdapter;
    private EmptyWrapper mEmptyWrapper;
    private LoadMoreWrapper mLoadMoreWrapper;
    private View emptyView;
    private TextView empty_tvEmpty;
    private StateButton empty_btnEmpty;
    /**
     * Holds the last filter event whose type was 1; showDayNote only logs it.
     */
    private FliterBean mFliterBean;
    /**
     * The date and keyword filters are empty strings when unset; onRefresh and onMessageEvent send
     * SEARCH only when at least one of start_time, end_time or keywords is non-empty.
     */
    private String start_time = "";
    private String end_time = "";
    private String keywords = "";
    /**
     * Seat range sent as "min,max", taken from arr_seat_map by tab position; an empty string is
     * the "all seats" tab.
     */
    private String seat_num = "";
    /**
     * One-based page number; getParams sends it, and the load-more listener compares it with
     * maxPages before incrementing.
     */
    private int page = 1;
    /**
     * A single map reused for every request: getParams overwrites all five keys and returns this
     * same instance each time.
     */
    private HashMap<String, String> mParams;
    /**
     * Backing list handed to CommonAdapter in getCommonAdapter; returnDispatch only clears and
     * refills it and never reassigns it.
     */
    private List<HomeSchedualBean.DataBean.ListBean> mdatas = new ArrayList<>();
    private VaryViewHelperController varyViewHelperController;
    /**
     * Page count from the latest successful reply. With pages = 3, load-more moves page from 1 to
     * 2, then to 3, and the next request marks loading done.
     */
    private int maxPages = 1;
    /**
     * Tab labels and seat ranges are parallel arrays indexed by tab position, so they must keep
     * the same length and order; for example, tab 2 "11-25座" sends "11,25".
     */
    private String[] arr_seat = {"全\u3000部", "5-10座", "11-25座", "26-40座", "41-70座"};
    private String[] arr_seat_map = {"", "5,10", "11,25", "26,40", "41,70"};

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_cdms_schedual;
    }

    /**
     * sdf1 parses the filter dates as yyyy-MM-dd, and sdf2 re-formats them with 年/月/日 so
     * showDayNote can cut out the month and day.
     */
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers for the FliterBean events handled in onMessageEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        swfSchedual.setOnRefreshListener(this);
        swfSchedual.setColorSchemeResources(R.color.color_theme_cdzs);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvScheldual.setLayoutManager(linearLayoutManager);
        // The presenter is built before initTab because the tab listener calls it on every
        // selection.
        schedualPresenter = new SchedualPresenterImpl(this);
        initTab();
        schedualPresenter.attachView(this);
    }


    private void initTab() {
        //添加默认的tab
        for (String item : arr_seat) {
            tlSelectedTab.addTab(tlSelectedTab.newTab().setText(item));
        }
//      设置tab监听
        tlSelectedTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                String s_seat_num = arr_seat_map[position];
                // Shows the spinner first; the REFRESH branch of returnDispatch checks
                // isRefreshing to know it must stop it.
                swfSchedual.setRefreshing(true);
                if (mLoadMoreWrapper != null) {
                    // Resets the load-more footer with the same call every path makes before
                    // reloading page 1.
                    mLoadMoreWrapper.setLoadMoreDone(false,true);
                }
                seat_num = s_seat_num;
                page = 1;
                // A tab change keeps the current dates and keywords but always sends REFRESH, even
                // when those filters are set.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Creates the map lazily, then writes the current filter fields and page as strings into it,
     * so each request reflects the fields at call time.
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
        return mParams;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the loading state over the root before the first request; returnDispatch calls
        // restore on this controller to remove it.
        varyViewHelperController = getmVaryViewHelperController();
        if (varyViewHelperController != null) {
            LogUtil.e(TAG, "varyViewHelperController:null");
            varyViewHelperController.showLoading("加载中...");
        } else {
            LogUtil.e(TAG, "varyViewHelperController:!null");
        }

        // Only values of existing keys are replaced by getParams inside this loop, so the map's
        // structure does not change while keySet is iterated.
        for (String key : getParams().keySet()) {
            LogUtil.e(TAG, "key:" + key + "|value:" + getParams().get(key));
        }
        schedualPresenter.loadHomeSchedualList(REQUEST_TYPE_REFRESH, getParams());
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Retry here reloads page 1 with the current filters kept, unlike the error retry in
     * returnDispatch, which clears seat and date filters.
     */
    public void showErrorView(String msg) {
        varyViewHelperController = getmVaryViewHelperController();
        if (varyViewHelperController != null) {
            LogUtil.e(TAG, "varyViewHelperController:null");
            varyViewHelperController.restore();
            varyViewHelperController.showError(msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    schedualPresenter.loadHomeSchedualList(REQUEST_TYPE_REFRESH, getParams());
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Only acts once mLoadMoreWrapper exists, that is, after a first successful list reply. It
        // then picks REFRESH when no date or keyword is set and SEARCH otherwise; a seat filter
        // alone still counts as REFRESH.
        page = 1;
        if (mLoadMoreWrapper != null) {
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
     * Delivered on the main thread, so views can be touched directly; only events with fliterType
     * 1 change the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FliterBean message) {
        LogUtil.e(TAG, "onMessageEvent:" + GsonUtil.GsonString(message));
        if (message == null) {
            return;
        }
        if (message.getFliterType() == 1) {
            mFliterBean = message;
            page = 1;
            if (mLoadMoreWrapper != null)
                mLoadMoreWrapper.setLoadMoreDone(false, true);
            // Dates and keywords are stored before the tab is reset, so a request started by
            // onTabSelected already carries the new values.
            start_time = message.getStartTime();
            end_time = message.getEndTime();
            keywords = message.getFliterContent();
            swfSchedual.setRefreshing(true);
            //默认选中全部座位
            tlSelectedTab.getTabAt(0).select();
            // With no date and no keyword, all filters are cleared and REFRESH is sent; otherwise
            // the seat filter is cleared and SEARCH is sent. Both paths then refresh the day note.
            if (TextUtils.isEmpty(start_time) && TextUtils.isEmpty(end_time) && TextUtils.isEmpty(keywords)) {
                start_time = "";
                end_time = "";
                keywords = "";
                seat_num = "";
                page = 1;
                schedualPresenter.loadHomeSchedualList(REQUEST_TYPE_REFRESH, getParams());
                showDayNote();
            } else {
//                获取筛选后的数据
                seat_num = "";
                page = 1;
                schedualPresenter.loadHomeSchedualList(REQUEST_TYPE_SEARCH, getParams());
                showDayNote();
            }
        }
    }

    /**
     * Builds the banner "以下为<days>含有空闲时间的车辆" from the date filters, or hides it when both dates
     * are empty. Any parse failure also hides it; for example, a set end_time with an empty
     * start_time makes sdf1.parse("") throw.
     */
    private void showDayNote() {
        LogUtil.e(TAG, "onMessageEvent:" + GsonUtil.GsonString(mFliterBean));
        try {
            if (TextUtils.isEmpty(start_time) && TextUtils.isEmpty(end_time)) {
                rlDaynote.setVisibility(View.GONE);
                start_time = "";
                end_time = "";
            } else {
                String startDay = "";

                Date startDate = sdf1.parse(start_time);
                String start_format = sdf2.format(startDate);
                // Keeps the text after 年, so a formatted date reduces to its "MM月dd日" part.
                startDay = start_format.substring(start_format.indexOf("年") + 1, start_format.length());
                // Only one leading zero is removed, the month's: "03月05日" becomes "3月05日", and the
                // day keeps its zero.
                if (startDay.startsWith("0"))
                    startDay = startDay.substring(1);

                if (!TextUtils.isEmpty(end_time)) {
                    Date endDate = sdf1.parse(end_time);
                    String end_format = sdf2.format(endDate);
                    String endDay = end_format.substring(end_format.indexOf("年") + 1, end_format.length());
                    if (endDay.startsWith("0"))
                        endDay = endDay.substring(1);
                    // A range is shown only when the two days differ, so equal start and end dates
                    // show a single day.
                    if (!startDay.equals(endDay)) {
                        startDay = startDay + "-" + endDay;
                    }
                }

                SpannableString spannableString = new SpannableString("以下为" + startDay + "含有空闲时间的车辆");
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
                // "以下为" is three characters, so the red span covers indexes 3 to 3 + days length,
                // and the grey span covers the rest of the sentence.
                spannableString.setSpan(redSpan, 3, startDay.length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.parseColor("#333333"));
                spannableString.setSpan(greySpan, startDay.length() + 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                tvDaynote.setText(spannableString);
                rlDaynote.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            rlDaynote.setVisibility(View.GONE);
        }
    }

    /**
     * Opens FliterActivity with the current keyword and dates and a which flag of 1.
     */
    public void schedualToFliterActivity() {
        Intent intent = new Intent(getActivity(), FliterActivity.class);
        intent.putExtra("keywords", keywords);
        intent.putExtra("start_time", start_time);
        intent.putExtra("end_time", end_time);
        intent.putExtra("which", 1);
        startActivity(intent);
    }

    @Override
    public void returnDispatch(int type, HomeSchedualBean cars) {
        LogUtil.e(TAG, GsonUtil.GsonString(cars));
        // Removes the loading or error overlay before either outcome is drawn.
        getmVaryViewHelperController().restore();
        if (cars.getStatus_code() == 200) {
            HomeSchedualBean.DataBean data = cars.getData();
            if (data != null) {
                // maxPages is refreshed from every successful reply, including load-more replies;
                // a null list is treated as empty.
                maxPages = data.getPages();
                List<HomeSchedualBean.DataBean.ListBean> datas = data.getList();
                if (datas == null) {
                    datas = new ArrayList<>();
                }
                switch (type) {
                    case REQUEST_TYPE_LOADMORE:
                        // LOADMORE appends the new page after the existing rows and redraws
                        // through the outermost wrapper.
                        mdatas.addAll(mdatas.size(), datas);
                        mLoadMoreWrapper.notifyDataSetChanged();
                        break;
                    case REQUEST_TYPE_REFRESH:
                        // Both REFRESH branches replace the list the same way; the first one also
                        // stops the pull-to-refresh spinner it found running.
                        if (swfSchedual.isRefreshing()) {
                            mdatas.clear();
                            mdatas.addAll(datas);
                            // initAdapter builds the adapter chain only on the first reply; after
                            // that it does nothing, and new rows reach the screen through
                            // notifyDataSetChanged on the shared mdatas.
                            initAdapter(datas);
                            swfSchedual.setRefreshing(false);
                            mLoadMoreWrapper.notifyDataSetChanged();
                            if (datas == null || (datas != null && datas.size() == 0)) {
                                String empty_list_message = data.getEmpty_list_message();
                                String tempStr = "";
                                tempStr = TextUtils.isEmpty(empty_list_message) ? "没有查询到相关的车辆" : empty_list_message;
                                // empty_tvEmpty exists here because initAdapter has just built the
                                // EmptyWrapper. The server's empty_list_message is used when
                                // present, otherwise a fixed fallback.
                                empty_tvEmpty.setText(tempStr);
                                if (mLoadMoreWrapper != null) {
                                    // On an empty first page, load-more is marked done so the
                                    // footer stops requesting further pages.
                                    mLoadMoreWrapper.setLoadMoreDone(true, false);
                                }
                            }
                            LogUtil.e(TAG, "*_*" + GsonUtil.GsonString(mdatas));
                        } else {
                            mdatas.clear();
                            mdatas.addAll(datas);
                            initAdapter(datas);
                            mLoadMoreWrapper.notifyDataSetChanged();
                            if (datas == null || (datas != null && datas.size() == 0)) {
                                String empty_list_message = data.getEmpty_list_message();
                                String tempStr = "";
                                tempStr = TextUtils.isEmpty(empty_list_message) ? "没有查询到相关的车辆" : empty_list_message;
                                empty_tvEmpty.setText(tempStr);
                                if (mLoadMoreWrapper != null) {
                                    mLoadMoreWrapper.setLoadMoreDone(true, false);
                                }
                            }
                        }
                        break;
                    case REQUEST_TYPE_SEARCH:
                        // SEARCH always stops the spinner, because every path that sends it has
                        // set refreshing or come from a pull.
                        swfSchedual.setRefreshing(false);
                        mdatas.clear();
                        mdatas.addAll(datas);
                        initAdapter(datas);
                        if (datas == null || datas.size() == 0) {
                            if (mLoadMoreWrapper != null) {
                                mLoadMoreWrapper.setLoadMoreDone(true, false);
                            }
                            String empty_list_message = data.getEmpty_list_message();
                            String tempStr = "";
                            tempStr = TextUtils.isEmpty(empty_list_message) ? "没有查询到相关的车辆" : empty_list_message;
                            empty_tvEmpty.setText(tempStr);
                        }
                        mLoadMoreWrapper.notifyDataSetChanged();
                        break;

                }
            }
        } else {
            // Non-200 status shows the server message with a retry. The retry clears seat and date
            // filters but leaves keywords, reselects tab 0 (which can itself start a REFRESH
            // through onTabSelected) and reloads page 1.
            getmVaryViewHelperController().restore();
            getmVaryViewHelperController().showError(cars.getMessage(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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

    /**
     * Wraps CommonAdapter in an EmptyWrapper and that in a LoadMoreWrapper, once, and installs the
     * outer wrapper on the RecyclerView.
     */
    private void initAdapter(List<HomeSchedualBean.DataBean.ListBean> datas) {
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = getLoadMoreWrapper(getEmptyWrapper(getCommonAdapter()));
            rvScheldual.setAdapter(mLoadMoreWrapper);
        }
    }


    private LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper mAdapter) {
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper<>(mAdapter);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View LoadMoreView = inflater.inflate(R.layout.footer_view, null, false);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            // Load-more stops when page equals maxPages: with a single page, the first request
            // only marks loading done. Otherwise page is advanced before getParams so the next
            // page is sent.
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (page == maxPages) {
                        if (mLoadMoreWrapper != null) {
                            mLoadMoreWrapper.setLoadMoreDone(true, true);
                        }
                        return;
                    }
                    page++;
                    schedualPresenter.loadHomeSchedualList(REQUEST_TYPE_LOADMORE, getParams());
                }
            });
        }

        return mLoadMoreWrapper;
    }

    @NonNull
    private EmptyWrapper getEmptyWrapper(CommonAdapter mAdapter) {
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper(mAdapter);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            emptyView = inflater.inflate(R.layout.empty_view, null, false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            ));
            ImageView tv_empty_img = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
            tv_empty_img.setImageResource(R.drawable.empty_car);
            empty_tvEmpty.setText("您还没有添加车辆哦");
            empty_btnEmpty.setText("添加车辆");
            empty_btnEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), AddCarCDMSActivity.class);
                    startActivity(intent);
                }
            });
            mEmptyWrapper.setEmptyView(emptyView);
        }
        return mEmptyWrapper;
    }

    @Override
    protected View getLoadingTargetView() {
        return shcedual_root;
    }

    @Override
    protected void onFragmentVisibleChange(boolean visible) {
        LogUtil.e(TAG, "onFragmentVisibleChange:" + visible);
        for (String key : getParams().keySet()) {
            LogUtil.e(TAG, "key:" + key + "|value:" + mParams.get(key));
        }
        // Each time the fragment becomes visible the list is reloaded with the current filters,
        // starting again from the first page.
        if (visible) {
            // Skipped while schedualPresenter is still null, that is, before initView has run.
            if (schedualPresenter != null) {
                page = 1;
                schedualPresenter.loadHomeSchedualList(REQUEST_TYPE_REFRESH, getParams());
            }
        } else {
            LogUtil.e(TAG, "不是第一次可见了偶");
        }
    }

    /**
     * Built once over mdatas. Each bind fills the car number, type and seat count, wires the plate
     * area to the car's schedule list and the "look more" area to the detail screen with an empty
     * date, and gives the day grid a fresh child adapter.
     */
    private CommonAdapter getCommonAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<HomeSchedualBean.DataBean.ListBean>(getContext(), R.layout.item_schedual_home, mdatas) {
                @Override
                protected void convert(ViewHolder holder, final HomeSchedualBean.DataBean.ListBean data, int position) {
                    holder.setText(R.id.tv_carnum, data.getCar_info().getCar_number());
                    holder.setText(R.id.tv_car_type, data.getCar_info().getCar_type());
                    //点击车牌进入车辆排版排期（本周）
                    holder.setOnClickListener(R.id.ll_carnum_con, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), CarSchedualListActivity.class);
                            intent.putExtra("car_id", String.valueOf(data.getCar_info().getCar_id()));
                            intent.putExtra("car_num", data.getCar_info().getCar_number());
                            startActivity(intent);
                        }
                    });
                    //跳转到车辆详情
                    holder.setOnClickListener(R.id.ll_lookmore_con, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), SchedualDetailActivity.class);
                            intent.putExtra("car_id", String.valueOf(data.getCar_info().getCar_id()));
                            intent.putExtra("car_num", data.getCar_info().getCar_number());
                            intent.putExtra("date", "");
                            intent.putExtra("car_info", data.getCar_info());
                            startActivity(intent);
                        }
                    });
                    holder.setText(R.id.tv_carseat, data.getCar_info().getSeat_num() + "座");
                    // The view with id rv_scheldual inside the item layout is a NoScrollGridView
                    // holding one cell per day.
                    NoScrollGridView childRecyclerView = holder.getView(R.id.rv_scheldual);
                    childRecyclerView.setFocusableInTouchMode(false);
                    childRecyclerView.setAdapter(getChildAdapter(data.getDays(), data.getCar_info()));
                }
            };
        }
        return mCommonAdapter;
    }

    /**
     * A new GirdViewAdapter is made for every row bind, with this fragment as its listener, so
     * day-cell taps reach onClick with the row's car info.
     */
    private GirdViewAdapter getChildAdapter(List<HomeSchedualBean.DataBean.ListBean.DaysBean> daysBeans, HomeSchedualBean.DataBean.ListBean.CarInfoBean carInfo) {
        GirdViewAdapter childAdapter = new GirdViewAdapter(getContext(), daysBeans, carInfo);
        childAdapter.setOnItemClickListener(this);
        return childAdapter;
    }

    @Override
    public void onClick(int position, HomeSchedualBean.DataBean.ListBean.DaysBean daysBean, HomeSchedualBean.DataBean.ListBean.CarInfoBean carInfo) {
        int isBusy = daysBean.getIs_busy();
        // 派单或者查看车辆详情
        if (isBusy == 0) {
            SendTaskDialogFragment dialogFragment = new SendTaskDialogFragment();
            Bundle args = new Bundle();
            args.putInt("tasktype", ConstantTask.TYPE_SCHEDUAL_IEDL);
            args.putString("car_id", String.valueOf(carInfo.getCar_id()));
            args.putString("car_num", carInfo.getCar_number());
            args.putSerializable("car_info", carInfo);
            args.putSerializable("date", daysBean.getDate());
            dialogFragment.setArguments(args);
            dialogFragment.show(getChildFragmentManager(), "DispathFragment");
        } else if (1 == isBusy) {
            Intent intentToCarDaySchedual = new Intent(getContext(), SchedualDetailActivity.class);
            intentToCarDaySchedual.putExtra("car_id", String.valueOf(carInfo.getCar_id()));
            intentToCarDaySchedual.putExtra("car_num", carInfo.getCar_number());
            intentToCarDaySchedual.putExtra("car_info", carInfo);
            intentToCarDaySchedual.putExtra("date", daysBean.getDate());
            startActivity(intentToCarDaySchedual);
        } else if (2 == isBusy) {
            int car_id = carInfo.getCar_id();
            String date = daysBean.getDate();
            String car_number = carInfo.getCar_number();
            // Request parameters for the day detail, with type fixed at "0"; the date and car
            // identity are also passed separately so the presenter can return them to
            // returnCarDaySchedualBean.
            HashMap<String, String> map = new HashMap<>();
            map.put("car_id", String.valueOf(car_id));
            map.put("date", date);
            map.put("type", "0");
            schedualPresenter.loadCarSchedualDetail(date, String.valueOf(car_id), car_number, carInfo, map);
        }
    }

    @Override
    public void returnCarDaySchedualBean(String date, String carId, String car_number, HomeSchedualBean.DataBean.ListBean.CarInfoBean carInfo, CarDaySchedualBean carDaySchedualBean) {
        LogUtil.e(TAG, "carDaySchedualBean" + GsonUtil.GsonString(carDaySchedualBean));
        if (carDaySchedualBean.getStatus_code() == 200) {
            BusyTimeDialogFragment dialogFragment = new BusyTimeDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("serializable", carDaySchedualBean.getData());
            arguments.putSerializable("car_info", carInfo);
            arguments.putString("date", date);
            arguments.putString("car_id", carId);
            arguments.putString("car_num", car_number);
            dialogFragment.setArguments(arguments);
            dialogFragment.show(getFragmentManager(), "jafjsdf");
        } else {
            ToastUtils.showMessageShort(carDaySchedualBean.getMessage());
        }
    }
}
