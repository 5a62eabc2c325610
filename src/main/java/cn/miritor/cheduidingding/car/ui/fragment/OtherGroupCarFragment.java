/*
 * Shows a paged, searchable list of outside-group cars for one customer, filtered by seat-count
 * tabs, and turns a tap on a row into a detail screen, a posted selection event or an activity
 * result. The reload paths (pull-to-refresh, keyword search, tab change, cleared search box,
 * add/modify event, retry) set page back to 1, and the first load relies on its starting value of
 * 1. Each of them calls the presenter with the shared map built by getParams, and
 * returnOtherGroupCarBean then replaces or appends rows in mdatas. getParams reads paging,
 * keyword, seat filter and customer id from fields at call time, so each field must be set before
 * the call. The adapter chain is built once, on the first successful response that carries data,
 * and scrolling to the end asks for page + 1 until maxPages is reached.
 */
package cn.miritor.cheduidingding.car.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseFragment;
import cn.pelveno.baocar.utils.CommonUtils;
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
import cn.miritor.cheduidingding.car.bean.CarListCDMSBean;
import cn.miritor.cheduidingding.car.presenter.OtherGroupCarPresenterImpl;
import cn.miritor.cheduidingding.car.ui.activity.AddCarCDMSActivity;
import cn.miritor.cheduidingding.car.ui.activity.CarDetailCDMSActivity;
import cn.miritor.cheduidingding.car.view.IOtherGroupCarView;
import cn.miritor.cheduidingding.dispatch.bean.CarAddMotifyEvent;
import cn.miritor.cheduidingding.dispatch.bean.EventChooseCarBean;
import cn.miritor.cheduidingding.dispatch.bean.HomeSchedualBean;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddTaskActivity;
import cn.miritor.cheduidingding.dispatch.wrapper.EditTextTextWatcherWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 外援车辆列表界面
 */
public class OtherGroupCarFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IOtherGroupCarView, View.OnClickListener {


    @BindView(R.id.rv_carmanager)
    RecyclerView rvCarmanager;

    @BindView(R.id.et_search_key)
    EditText etSearchKey;

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout swf_refresh;

    @BindView(R.id.tv_sure_search)
    TextView tvSureSearch;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.ll_car_container)
    LinearLayout ll_car_container;

    @BindView(R.id.tl_selected_tab)
    TabLayout tlSelectedTab;

    /*添加车辆*/
    @BindView(R.id.tv_add)
    View tvAdd;

    /*搜索头部显示*/
    @BindView(R.id.ll_search_header)
    LinearLayout llSearchHeader;
    /**
     * Three layers of one adapter chain: mCommonAdapter binds rows, mEmptyWrapper wraps it
     * together with emptyView, and mLoadMoreWrapper wraps that and is the adapter set on
     * rvCarmanager. All three stay null until initAdapter runs, which is why the reload paths
     * check mLoadMoreWrapper for null.
     */
    private EmptyWrapper mEmptyWrapper;
    private CommonAdapter mCommonAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private View emptyView;

    /**
     * Views found inside emptyView by getEmptyAdapter; empty_tvEmpty stays null until then, so
     * returnOtherGroupCarBean writes to it only after calling initAdapter.
     */
    private ImageView empty_ivEmpty;
    private TextView empty_tvEmpty;
    private StateButton empty_btnEmpty;
    /**
     * Sent as "keywords"; set only by searchKey and cleared by the reset paths, so it can differ
     * from what is typed in the box until the user searches.
     */
    private String mKeywords = "";

    /*请求类型：刷新、加载更多、搜索*/
    private static final int REQUEST_TYPE_REFRESH = 1;
    /**
     * returnOtherGroupCarBean branches on the request type it receives: refresh (1) and search (3)
     * replace mdatas, load-more (2) appends to it.
     */
    private static final int REQUEST_TYPE_LOADMORE = 2;
    private static final int REQUEST_TYPE_SEARCH = 3;
    private static final String TAG = "OtherGroupCarFragment";
    private OtherGroupCarPresenterImpl otherGroupCarPresenter;
    /**
     * 1-based page sent as "page". maxPages holds data.getPages() from the last successful
     * response; with 3 pages, load-more requests pages 2 and 3, and the next request is refused
     * because page already equals 3.
     */
    private int page = 1;
    private int maxPages = 1;
    /**
     * One map reused for every request: getParams overwrites its four keys in place and returns
     * this same instance each time.
     */
    private HashMap<String, String> mParams;
    private VaryViewHelperController varyViewHelperController;
    /**
     * This exact list object is handed to the CommonAdapter, so responses change rows by clearing
     * and adding in place and then notifying the wrapper; assigning a new list to the field would
     * leave the adapter showing the old one.
     */
    private List<CarListCDMSBean.DataBean.ListBean> mdatas = new ArrayList<>();
    private boolean isFirstVisible = true;
    /**
     * True only while onMessageEvent clears the search box, which makes the text watcher return
     * before it starts a reload.
     */
    private boolean ignoreTextChange;
    /* 点击条目的处理方式 -1-车辆详情 1-发送选车事件 2-返回选车结果*/
    private int type = -1;
    /**
     * Read from the "position" argument (default -1) and copied unchanged into EventChooseCarBean
     * when type is 1.
     */
    private int mPosition;
    /*车座数分类*/
    private String[] arr_seat = new String[]{"全　部", "5-10座", "11-25座", "26-40座", "41-70座"};
    /**
     * Parallel to arr_seat: the tab at position i sends arr_seat_map[i] as "seat_num", so the
     * second tab "5-10座" sends "5,10". Both arrays must keep the same length and order.
     */
    private String[] arr_seat_map = new String[]{"", "5,10", "11,25", "26,40", "41,70"};
    private String seat_num = "";
    /**
     * Filled from the "customer_id" argument; sent with every request and passed on to the add-car
     * screen.
     */
    private String customer_id = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_carmanager;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only on the first time the fragment becomes visible, unless initView has already
        // loaded. Later visibility changes leave the list as it is.
        if (isVisibleToUser) {
            if (isFirstVisible && otherGroupCarPresenter != null) {
                isFirstVisible = false;
                onFragmentFirstVisible();
            }
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return ll_car_container;
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }


    /*Fragment第一次可见时*/
    private void onFragmentFirstVisible() {
        // Shows the loading state, then requests page 1 with an empty keyword. customer_id is read
        // from the arguments here because initView calls this method before it reads the other
        // arguments.
        LogUtil.e(TAG, "onFragmentFirstVisible");
        varyViewHelperController = getmVaryViewHelperController();
        if (varyViewHelperController != null) {
            LogUtil.e(TAG, "varyViewHelperController:null");
            varyViewHelperController.restore();
            varyViewHelperController.showLoading("加载中...");
        } else {
            LogUtil.e(TAG, "varyViewHelperController:!null");
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            customer_id = arguments.getString("customer_id");
        }
        mKeywords = "";
        otherGroupCarPresenter.loadOtherGroupCarList(REQUEST_TYPE_REFRESH, getParams());
    }

    /*加载数据的请求参数*/
    private HashMap<String, String> getParams() {
        // Values come from the fields when this runs, so callers set page, mKeywords and seat_num
        // first. Example: selecting the third tab with no search gives keywords "", seat_num
        // "11,25" and page "1", plus customer_id. The loop only logs each pair.
        if (mParams == null) {
            mParams = new HashMap<>();
        }
        mParams.put("keywords", mKeywords);
        mParams.put("customer_id", customer_id);
        mParams.put("seat_num", seat_num);
        mParams.put("page", String.valueOf(page));
        for (String s : mParams.keySet()) {
            LogUtil.e(TAG, "key:" + s + "|value:" + mParams.get(s));
        }
        return mParams;
    }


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
    public void showError(String message) {

    }

    public void showErrorView(String message) {
        // Replaces the content with an error view whose retry reloads page 1 with no keyword; the
        // seat filter and the text in the search box are left as they are.
        varyViewHelperController = getmVaryViewHelperController();
        if (varyViewHelperController != null) {
            LogUtil.e(TAG, "varyViewHelperController:null");
            varyViewHelperController.restore();
            varyViewHelperController.showError(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    mKeywords = "";
                    otherGroupCarPresenter.loadOtherGroupCarList(REQUEST_TYPE_REFRESH, getParams());
                }
            });
        }

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // initView on this instance from failing; onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        swf_refresh.setOnRefreshListener(OtherGroupCarFragment.this);
        swf_refresh.setColorSchemeResources(R.color.color_theme_cdzs);
        tvSureSearch.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // Clearing the box by hand means "show all": it resets paging and keyword, turns the
        // spinner on so the response takes the refreshing branch, and moves to the first tab.
        // Non-empty text only shows the clear button; a search needs the search key or button.
        etSearchKey.addTextChangedListener(new EditTextTextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.e(TAG, "etsearch:" + etSearchKey.getText().toString().trim());
                LogUtil.e(TAG, "onTextChanged:" + s.toString());
                if (TextUtils.isEmpty(s.toString())) {
                    ivClose.setVisibility(View.GONE);
                    if (ignoreTextChange) {
                        return;
                    }
                    page = 1;
                    mKeywords = "";
                    swf_refresh.setRefreshing(true);
                    if (mLoadMoreWrapper != null) {
                        mLoadMoreWrapper.setLoadMoreDone(false, true);
                    }
                    // When another tab is current, this also fires onTabSelected, which sets
                    // seat_num from arr_seat_map[0] and starts its own load.
                    tlSelectedTab.getTabAt(0).select();
                    otherGroupCarPresenter.loadOtherGroupCarList(REQUEST_TYPE_REFRESH, getParams());
                } else {
                    ivClose.setVisibility(View.VISIBLE);
                }
            }
        });
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed; returning false for the other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索要执行的方法
                    searchKey();
                    return true;
                }
                return false;
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCarmanager.setLayoutManager(manager);
        // The presenter must exist before onFragmentFirstVisible, which calls it at once.
        // isFirstVisible is cleared first, so setUserVisibleHint does not start a second first
        // load.
        otherGroupCarPresenter = new OtherGroupCarPresenterImpl(this);
        otherGroupCarPresenter.attachView(this);
        isFirstVisible = false;
        onFragmentFirstVisible();

        //读取条目点击方式、位置和客户id
        Bundle arguments = getArguments();
        if (arguments != null) {
            mPosition = arguments.getInt("position", -1);
            type = arguments.getInt("type", -1);
            customer_id = arguments.getString("customer_id");
        }
        // Tabs are added before the listener is attached, so adding them, including the automatic
        // selection of the first tab, starts no load.
        initTab();
    }

    //初始化TabLayout
    private void initTab() {
        for (String s : arr_seat) {
            tlSelectedTab.addTab(tlSelectedTab.newTab().setText(s));
        }
        tlSelectedTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps the tab position to a seat range and reloads page 1. mKeywords is kept, so
                // a search already made stays in force under the new seat range.
                int position = tab.getPosition();
                swf_refresh.setRefreshing(true);
                if (mLoadMoreWrapper != null) {
                    mLoadMoreWrapper.setLoadMoreDone(false, true);
                }
                seat_num = arr_seat_map[position];
                page = 1;
                otherGroupCarPresenter.loadOtherGroupCarList(REQUEST_TYPE_REFRESH, getParams());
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
        // Pairs with the registration in initView, so no more events are delivered to this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CarAddMotifyEvent event) {
        // Only a non-null event whose type is 1 causes a reload; the search box is cleared and
        // page 1 is fetched with the current seat filter.
        LogUtil.e(TAG, "onMessageEvent:" + GsonUtil.GsonString(event));
        if (event == null || event.getType() != 1) {
            return;
        }
        page = 1;
        mKeywords = "";
        // The text watcher skips its own reload while the field is cleared here.
        ignoreTextChange = true;
        etSearchKey.setText("");
        ignoreTextChange = false;
        swf_refresh.setRefreshing(true);
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.setLoadMoreDone(false, true);
        }
        otherGroupCarPresenter.loadOtherGroupCarList(REQUEST_TYPE_REFRESH, getParams());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure_search:
                searchKey();
                break;
            case R.id.tv_add:
                // Opens the add-car screen with "which" 2, the customer id and, when arguments
                // exist, the group name; the empty-view button sends the same extras.
                Intent intent = new Intent(getContext(), AddCarCDMSActivity.class);
                intent.putExtra("customer_id", customer_id);
                intent.putExtra("which", 2);
                Bundle arguments = getArguments();
                if (arguments != null) {
                    intent.putExtra("group_name", arguments.getString("group_name"));
                }
                startActivity(intent);
                break;

            case R.id.iv_close:
                closeSearch();
                break;
        }
    }

    private void closeSearch() {
        // Clearing the text runs the text watcher with empty text, which resets paging, selects
        // the first tab and requests a load before the request made below.
        etSearchKey.getText().clear();
        page = 1;
        mKeywords = "";
        swf_refresh.setRefreshing(true);
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.setLoadMoreDone(false, true);
        }
        otherGroupCarPresenter.loadOtherGroupCarList(REQUEST_TYPE_REFRESH, getParams());
    }

    private void searchKey() {
        // Trims the input and refuses an empty search with a toast. Otherwise it stores the text
        // as mKeywords, resets paging and the first tab, and uses the search type so the response
        // replaces the list.
        String key = etSearchKey.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showMessageShort("请输入搜索内容");
            return;
        }
        mKeywords = key;
        page = 1;
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.setLoadMoreDone(false, true);
        }
        swf_refresh.setRefreshing(true);
        tlSelectedTab.getTabAt(0).select();
        otherGroupCarPresenter.loadOtherGroupCarList(REQUEST_TYPE_SEARCH, getParams());
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh keeps the kind of list on screen: with an empty box it reloads
        // everything as a refresh, and otherwise it repeats the search with the stored mKeywords,
        // not the box's current text.
        page = 1;
        if (TextUtils.isEmpty(etSearchKey.getText().toString().trim())) {
            if (mLoadMoreWrapper != null) {
                mLoadMoreWrapper.setLoadMoreDone(false, true);
            }
            mKeywords = "";
            otherGroupCarPresenter.loadOtherGroupCarList(REQUEST_TYPE_REFRESH, getParams());
        } else {
            if (mLoadMoreWrapper != null) {
                mLoadMoreWrapper.setLoadMoreDone(false, true);
            }
            otherGroupCarPresenter.loadOtherGroupCarList(REQUEST_TYPE_SEARCH, getParams());

        }
    }

    private void initAdapter(List<CarListCDMSBean.DataBean.ListBean> list) {
        // Builds the chain once, from inner to outer, because each wrapper takes the previous
        // layer; later calls do nothing, so row changes reach the screen only through
        // notifyDataSetChanged.
        if (mLoadMoreWrapper == null) {
            mCommonAdapter = getCommonAdapter();
            mEmptyWrapper = getEmptyAdapter(mCommonAdapter);
            mLoadMoreWrapper = getLoadMoreWrapper(mEmptyWrapper);
            rvCarmanager.setAdapter(mLoadMoreWrapper);
        }
    }


    @Override
    public void returnOtherGroupCarBean(final int requestType, CarListCDMSBean carBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(carBean));
        // Any response first takes the content area out of the loading or error state.
        getmVaryViewHelperController().restore();
        // Only a body with status 200 counts as success; if its data is null, only the search
        // header is shown and the rows stay as they are.
        if (carBean.getStatus_code() == 200) {
            llSearchHeader.setVisibility(View.VISIBLE);
            final CarListCDMSBean.DataBean data = carBean.getData();
            if (data != null) {
                maxPages = data.getPages();
                List<CarListCDMSBean.DataBean.ListBean> list = data.getList();
                if (requestType == REQUEST_TYPE_REFRESH) {
                    // Both refresh branches replace mdatas and mark loading done on an empty or
                    // null list; only the branch where the spinner is showing turns it off.
                    if (swf_refresh.isRefreshing()) {
                        mdatas.clear();
                        if (list != null) {
                            mdatas.addAll(list);
                        }
                        initAdapter(list);
                        swf_refresh.setRefreshing(false);
                        mLoadMoreWrapper.notifyDataSetChanged();

                        // The empty note uses the server's empty_list_message when it is present,
                        // else the fixed "没有相关的车辆", e.g. a filtered search with no match.
                        if (list == null || (list != null && list.size() == 0)) {
                            String empty_list_message = data.getEmpty_list_message();
                            /*空数据提示*/
                            String s = "没有相关的车辆";
                            if (!TextUtils.isEmpty(empty_list_message)) {
                                s = empty_list_message;
                            }
                            empty_tvEmpty.setText(s);
                            mLoadMoreWrapper.setLoadMoreDone(true, false);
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
                            /*空数据提示*/
                            String s = "没有相关的车辆";
                            if (!TextUtils.isEmpty(empty_list_message)) {
                                s = empty_list_message;
                            }
                            empty_tvEmpty.setText(s);

                            mLoadMoreWrapper.setLoadMoreDone(true, false);
                        }
                    }
                } else if (requestType == REQUEST_TYPE_LOADMORE) {
                    // Load-more appends the new page after the rows already shown; a null list
                    // adds nothing but still notifies.
                    if (list != null) {
                        mdatas.addAll(mdatas.size(), list);
                    }
                    mLoadMoreWrapper.notifyDataSetChanged();
                } else if (requestType == REQUEST_TYPE_SEARCH) {
                    // Search always stops the spinner and replaces the rows, then calls
                    // notifyDataSetChanged whether or not the list is empty.
                    swf_refresh.setRefreshing(false);
                    mdatas.clear();
                    if (list != null) {
                        mdatas.addAll(list);
                    }
                    initAdapter(list);
                    if (list == null || list.size() == 0) {
                        mLoadMoreWrapper.setLoadMoreDone(true, false);
                        String empty_list_message = data.getEmpty_list_message();
                        String empty = "没有相关的车辆";
                        if (!TextUtils.isEmpty(empty_list_message)) {
                            empty = empty_list_message;
                        }
                        empty_tvEmpty.setText(empty);
                    }
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
            }
        } else {
            // On a non-200 status, the retry button reloads page 1 with no keyword.
            getmVaryViewHelperController().restore();
            getmVaryViewHelperController().showError(carBean.getMessage(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showMessageShort("重新加载吧！");
                    page = 1;
                    mKeywords = "";
                    otherGroupCarPresenter.loadOtherGroupCarList(REQUEST_TYPE_REFRESH, getParams());
                }
            });
        }
    }

    /**
     * Adapter
     */
    public CommonAdapter getCommonAdapter() {
        if (mCommonAdapter == null) {
            // Rows bind straight to mdatas. convert runs each time a row is bound and sets every
            // listener again, each capturing that row's listBean.
            mCommonAdapter = new CommonAdapter<CarListCDMSBean.DataBean.ListBean>(getContext(), R.layout.item_car_other_manager, mdatas) {
                @Override
                protected void convert(ViewHolder holder, final CarListCDMSBean.DataBean.ListBean listBean, int pos) {
                    holder.setOnClickListener(R.id.item_con, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // type picks the tap action: -1 opens car detail with the id as a
                            // string, 1 posts an EventChooseCarBean carrying mPosition and the car
                            // and driver fields and finishes the host activity, 2 returns car_id
                            // and car_number with result code 2333 and finishes. Any other value
                            // does nothing.
                            if (type == -1) {
                                Intent intent = new Intent(OtherGroupCarFragment.this.getContext(), CarDetailCDMSActivity.class);
                                intent.putExtra("car_id", String.valueOf(listBean.getCar_id()));
                                intent.putExtra("which", 2);
                                startActivity(intent);
                            } else if (type == 1){
                                EventChooseCarBean bean = new EventChooseCarBean();
                                bean.setType(type);
                                bean.setPosition(mPosition);
                                bean.setCar_id(listBean.getCar_id());
                                bean.setDriver_id(String.valueOf(listBean.getDriver_id()));
                                bean.setCar_number(listBean.getCar_number());
                                bean.setDriver_name(listBean.getDriver_name());
                                bean.setCar_type(listBean.getCar_type());
                                bean.setDriver_mobile(listBean.getDriver_mobile());
                                EventBus.getDefault().post(bean);
                                getActivity().finish();
                            }else if (type == 2){
                                Intent intent = new Intent();
                                intent.putExtra("car_id",listBean.getCar_id());
                                intent.putExtra("car_number",listBean.getCar_number());
                                getActivity().setResult(2333,intent);
                                getActivity().finish();
                            }
                        }
                    });
                    holder.setText(R.id.tv_driver_name, listBean.getDriver_name());
                    holder.setText(R.id.tv_carnum, listBean.getCar_number());
                    // The seat count is shown with the 座 suffix, so 45 seats shows as "45座".
                    holder.setText(R.id.tv_carnick, listBean.getSeat_num() + "座");
                    holder.setOnClickListener(R.id.view_callcustomer, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL opens the dialer with the driver's number filled in and
                            // does not place the call itself.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + listBean.getDriver_mobile()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                    holder.setOnClickListener(R.id.paiban, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts task creation for this car, passing id and number as extras,
                            // a CarInfoBean copied field by field from the row, and the date
                            // string from CommonUtils.
                            Intent intent = new Intent(getActivity(), AddTaskActivity.class);
                            intent.putExtra("car_id", String.valueOf(listBean.getCar_id()));
                            intent.putExtra("car_num", listBean.getCar_number());
                            HomeSchedualBean.DataBean.ListBean.CarInfoBean carInfoBean = new HomeSchedualBean.DataBean.ListBean.CarInfoBean();
                            carInfoBean.setCar_id(listBean.getCar_id());
                            carInfoBean.setCar_number(listBean.getCar_number());
                            carInfoBean.setSeat_num(listBean.getSeat_num());
                            carInfoBean.setCar_source(listBean.getCar_source());
                            carInfoBean.setDriver_id(listBean.getDriver_id());
                            carInfoBean.setDriver_name(listBean.getDriver_name());
                            carInfoBean.setDriver_mobile(listBean.getDriver_mobile());
                            intent.putExtra("car_info", carInfoBean);
                            intent.putExtra("date", CommonUtils.getYearMonthDayByFormat());
                            startActivity(intent);
                        }
                    });
                }

            };
        }
        return mCommonAdapter;
    }

    public EmptyWrapper getEmptyAdapter(CommonAdapter mCommonAdapter) {

        // The empty layout is inflated with no parent, so it gets explicit MATCH_PARENT params to
        // fill the list area. Its default note is overwritten by server or fixed text whenever a
        // response comes back empty.
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper(mCommonAdapter);
            //空数据集合
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
            empty_ivEmpty.setImageResource(R.drawable.empty_car);
            empty_tvEmpty.setText("您还没有添加外援车辆哦");
            empty_btnEmpty.setText("添加车辆");
            // Same target and extras as the add button in onClick, so an empty list still offers a
            // way to add a car.
            empty_btnEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), AddCarCDMSActivity.class);
                    intent.putExtra("which", 2);
                    intent.putExtra("customer_id", customer_id);
                    Bundle arguments = getArguments();
                    if (arguments != null) {
                        intent.putExtra("group_name", arguments.getString("group_name"));
                    }
                    startActivity(intent);
                }
            });
            mEmptyWrapper.setEmptyView(emptyView);
        }
        return mEmptyWrapper;
    }

    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper mEmptyWrapper) {

        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper(mEmptyWrapper);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // With maxPages 1, the first scroll to the end marks loading done without any
                    // request; otherwise the next page is requested and its response is appended.
                    if (page == maxPages) {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else {
                        page++;
                        otherGroupCarPresenter.loadOtherGroupCarList(REQUEST_TYPE_LOADMORE, getParams());
                    }
                }
            });
        }
        return mLoadMoreWrapper;
    }


}
