/*
 * Shows a paged, searchable list of the fleet's own cars (car_source "1"), filtered by seat-range
 * tabs, and lets a tap either open a car's details or hand the chosen car back to the caller.
 * Every load goes through CarCDMSPresenterImpl.loadCarCDMSList with the shared map built by
 * getParams from mKeywords, seat_num and page, and the answer arrives in returnCarListCDMSBean
 * tagged with the request type. Refresh, search, tab change, clearing the box, retry and a
 * CarAddMotifyEvent of type 1 all set page back to 1 before loading. Results land in mdatas, shown
 * through a CommonAdapter wrapped by EmptyWrapper and then LoadMoreWrapper. Scrolling to the end
 * raises page until it equals maxPages.
 */
package cn.miritor.cheduidingding.car.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.miritor.cheduidingding.bills.bean.UploadChooseCarBean;
import cn.miritor.cheduidingding.car.bean.CarListCDMSBean;
import cn.miritor.cheduidingding.car.presenter.CarCDMSPresenterImpl;
import cn.miritor.cheduidingding.car.ui.activity.AddCarCDMSActivity;
import cn.miritor.cheduidingding.car.ui.activity.CarDetailCDMSActivity;
import cn.miritor.cheduidingding.car.view.ICarCDMSManagerView;
import cn.miritor.cheduidingding.dispatch.bean.CarAddMotifyEvent;
import cn.miritor.cheduidingding.dispatch.bean.EventChooseCarBean;
import cn.miritor.cheduidingding.dispatch.wrapper.EditTextTextWatcherWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自有车辆列表
 */

public class CarSelfFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ICarCDMSManagerView
        , View.OnClickListener {
    private static final String TAG = CarSelfFragment.class.getSimpleName();
    @BindView(R.id.rv_carmanager)
    RecyclerView rvCarmanager;
    @BindView(R.id.ll_car_container)
    LinearLayout ll_car_container;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout swf_refresh;
    @BindView(R.id.et_search_key)
    EditText etSearchKey;
    @BindView(R.id.tv_sure_search)
    TextView tvSureSearch;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_search_header)
    LinearLayout llSearchHeader;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tl_selected_tab)
    TabLayout tlSelectedTab;

    /**
     * Keyword sent as "keywords". Only searchKey sets it from the box; refresh, clear, retry and
     * the add/modify event reset it to "".
     */
    private String mKeywords = "";
    /**
     * 当前页数
     */
    private int page = 1;
    /**
     * 最大页数
     */
    private int maxPages = 1;
    /**
     * Rows shown by the adapter, which receives this list when it is built. Later code only
     * clears, refills or appends to it in place, then notifies mLoadMoreWrapper.
     */
    private List<CarListCDMSBean.DataBean.ListBean> mdatas = new ArrayList<>();
    /**
     * Lets setUserVisibleHint trigger the first load once only. initView also clears it through
     * onFragmentFirstVisible, so the hint path does not load a second time.
     */
    private boolean isFirstVisible = true;
    private CarCDMSPresenterImpl carCDMSPresenter;
    private CommonAdapter mCommonAdapter;
    private EmptyWrapper mEmptyWrapper;
    private LoadMoreWrapper mLoadMoreWrapper;
    private VaryViewHelperController varyViewHelperController;
    //请求类型
    private static final int REQUEST_TYPE_REFRESH = 1;
    /**
     * These request types go to the presenter and come back in returnCarListCDMSBean. There they
     * choose whether the result replaces the list and honours the refresh spinner (1), is appended
     * (2), or replaces the list and stops the spinner (3).
     */
    private static final int REQUEST_TYPE_LOADMORE = 2;
    private static final int REQUEST_TYPE_SEARCH = 3;
    /**
     * A single map reused for every request; getParams rewrites all four keys on each call.
     */
    private HashMap<String, String> mParams;
    private View emptyView;
    private ImageView empty_ivEmpty;
    private TextView empty_tvEmpty;
    private StateButton empty_btnEmpty;
    /**
     * Read from the "position" argument (default -1). It is used only when type is 1, where it is
     * copied into EventChooseCarBean.
     */
    private int mPosition;
    //列表的打开方式，-1 为默认（点击进入车辆详情）
    private int type = -1;


    /**
     * The presenter is null until initView runs, so a visibility hint that arrives before the view
     * exists does not load anything.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible && carCDMSPresenter != null) {
                isFirstVisible = false;
                onFragmentFirstVisible();
            }
        }
    }

    /**
     * Shows the base class's loading overlay over ll_car_container and asks for a REFRESH. The
     * spinner is not running at this point, so returnCarListCDMSBean takes its non-spinner REFRESH
     * branch.
     */
    private void onFragmentFirstVisible() {
        LogUtil.e(TAG, "onFragmentFirstVisible");
        isFirstVisible = false;

        varyViewHelperController = getmVaryViewHelperController();
        if (varyViewHelperController != null) {
            LogUtil.e(TAG, "varyViewHelperController:null");
            varyViewHelperController.restore();
            varyViewHelperController.showLoading("加载中...");
        } else {
            LogUtil.e(TAG, "varyViewHelperController:!null");
        }
        mKeywords="";
        carCDMSPresenter.loadCarCDMSList(REQUEST_TYPE_REFRESH, getParams());
    }

    /**
     * Overwrites every key on each call, so no stale value survives from an earlier request.
     * Example: third tab selected while asking for page 3 gives keywords "", car_source "1",
     * seat_num "11,25", page "3".
     */
    private HashMap<String, String> getParams() {
        if (mParams == null) {
            mParams = new HashMap<>();
        }
        mParams.put("keywords", mKeywords);
        mParams.put("car_source", "1");
        mParams.put("seat_num", seat_num);
        mParams.put("page", String.valueOf(page));
        for (String key : mParams.keySet()) {
            LogUtil.e(TAG, "key:" + key + "|value:" + mParams.get(key));
        }
        return mParams;
    }

    /**
     * The retry in this error overlay resets page and keyword but keeps the current seat_num.
     */
    public void showErrorView(String msg) {
        varyViewHelperController = getmVaryViewHelperController();
        //如果有异常
        if (varyViewHelperController != null) {
            LogUtil.e(TAG, "varyViewHelperController:null");
            varyViewHelperController.restore();
            varyViewHelperController.showError(msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //点击后 重新加载网络请求
                    page = 1;
                    mKeywords = "";
                    carCDMSPresenter.loadCarCDMSList(REQUEST_TYPE_REFRESH, getParams());
                }
            });
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_carmanager;
    }

    /**
     * The presenter must be created and attached before onFragmentFirstVisible, which dereferences
     * it. type and mPosition are read after the first load because only row clicks use them.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Checked first because EventBus throws if the same subscriber registers twice, for
        // example when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        swf_refresh.setOnRefreshListener(this);
        swf_refresh.setColorSchemeResources(R.color.color_theme_cdzs);

        tvSureSearch.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // When the box becomes empty (typed away, closeSearch, or the add/modify event), this
        // reloads the unfiltered list from page 1. Otherwise it only shows the clear icon.
        etSearchKey.addTextChangedListener(new EditTextTextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.e(TAG, "etsearch:" + etSearchKey.getText().toString().trim());
                LogUtil.e(TAG, "onTextChanged:" + s.toString());
                if (TextUtils.isEmpty(s.toString())) {
                    ivClose.setVisibility(View.GONE);
                    page = 1;
                    mKeywords = "";
                    swf_refresh.setRefreshing(true);
                    if (mLoadMoreWrapper != null) {
                        mLoadMoreWrapper.setLoadMoreDone(false, true);
                    }
                    // If another tab was active, selecting tab 0 runs onTabSelected, which sets
                    // seat_num to "" before getParams reads it below.
                    tlSelectedTab.getTabAt(0).select();
                    carCDMSPresenter.loadCarCDMSList(REQUEST_TYPE_REFRESH, getParams());
                } else {
                    ivClose.setVisibility(View.VISIBLE);
                }
            }
        });
        // The keyboard's search action does the same as the search button; other actions are left
        // to the default handling.
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey();
                    return true;
                }
                return false;
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCarmanager.setLayoutManager(manager);
        carCDMSPresenter = new CarCDMSPresenterImpl(this);
        carCDMSPresenter.attachView(this);
        onFragmentFirstVisible();

        Bundle arguments = getArguments();
        if (arguments != null) {
            mPosition = arguments.getInt("position", -1);
            type = arguments.getInt("type", -1);
        }
        initTab();
    }

    /**
     * Tab labels. The entry at the same index in arr_seat_map gives that tab's seat_num.
     */
    private String[] arr_seat = new String[]{"全　部", "5-10座", "11-25座", "26-40座", "41-70座"};
    /**
     * Seat ranges sent as "min,max"; for example, tab 3 sends "26,40". The first tab sends "" for
     * all seat counts.
     */
    private String[] arr_seat_map = new String[]{"", "5,10", "11,25", "26,40", "41,70"};
    private String seat_num = "";

    /**
     * Tabs are added before the listener is attached, so the automatic selection of the first
     * added tab does not start an extra load.
     */
    private void initTab() {
        for (String temp : arr_seat) {
            tlSelectedTab.addTab(tlSelectedTab.newTab().setText(temp));
        }
        tlSelectedTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Starting the spinner makes the REFRESH result go through the branch that stops
                // it again.
                swf_refresh.setRefreshing(true);
                if (mLoadMoreWrapper != null) {
                    // Each reset path makes this same call before page returns to 1.
                    mLoadMoreWrapper.setLoadMoreDone(false, true);
                }
                // 改变查询方式
                seat_num = arr_seat_map[position];
                // The filter is switched from the first page; the keyword stays as it was.
                page = 1;
                carCDMSPresenter.loadCarCDMSList(REQUEST_TYPE_REFRESH, getParams());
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
     * Pairs with the registration in initView so the destroyed fragment gets no more events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only type 1 reloads. Clearing the box also fires the text watcher, and then the list is
     * fetched again from page 1 with no keyword.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CarAddMotifyEvent event) {
        LogUtil.e(TAG, "onMessageEvent:" + GsonUtil.GsonString(event));
        if (event != null) {
            if (event.getType() == 1) {
                page = 1;
                mKeywords = "";
                swf_refresh.setRefreshing(true);
                etSearchKey.setText("");
                if (mLoadMoreWrapper != null) {
                    mLoadMoreWrapper.setLoadMoreDone(false, true);
                }
                carCDMSPresenter.loadCarCDMSList(REQUEST_TYPE_REFRESH, getParams());
            }
        }
    }


    /**
     * These presenter callbacks do nothing here; failures are shown through the status-code branch
     * of returnCarListCDMSBean or through showErrorView.
     */
    @Override
    public void showLoading(String msg) {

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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                startActivity(new Intent(getContext(), AddCarCDMSActivity.class));
                break;
            case R.id.iv_close:
                closeSearch();
                break;
            case R.id.tv_sure_search:
                searchKey();
                break;
        }
    }

    /**
     * Clearing the text also fires the text watcher, which resets to tab 0 and requests a reload
     * of its own.
     */
    private void closeSearch() {
        etSearchKey.getText().clear();
        page = 1;
        mKeywords = "";
        swf_refresh.setRefreshing(true);
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.setLoadMoreDone(false, true);
        }
        carCDMSPresenter.loadCarCDMSList(REQUEST_TYPE_REFRESH, getParams());
    }

    /**
     * A blank or whitespace-only entry only shows a toast and sends no request. Otherwise the
     * search is run over all seat ranges from page 1.
     */
    private void searchKey() {
        String s = etSearchKey.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showMessageShort("请输入搜索内容");
            return;
        } else {
            mKeywords = s;
            page = 1;
            if (mLoadMoreWrapper != null) {
                mLoadMoreWrapper.setLoadMoreDone(false, true);
            }
            swf_refresh.setRefreshing(true);
            tlSelectedTab.getTabAt(0).select();
            seat_num = "";
            carCDMSPresenter.loadCarCDMSList(REQUEST_TYPE_SEARCH, getParams());
        }
    }

    /**
     * SwipeRefreshLayout has already started its spinner. If the box has text, this reuses
     * mKeywords, the last submitted keyword, rather than re-reading the box.
     */
    @Override
    public void onRefresh() {
        page = 1;
        if (!TextUtils.isEmpty(etSearchKey.getText().toString().trim())) {
            if (mLoadMoreWrapper != null) {
                mLoadMoreWrapper.setLoadMoreDone(false, true);
            }
            carCDMSPresenter.loadCarCDMSList(REQUEST_TYPE_SEARCH, getParams());
        } else {
            if (mLoadMoreWrapper != null) {
                mLoadMoreWrapper.setLoadMoreDone(false, true);
            }
            mKeywords = "";
            carCDMSPresenter.loadCarCDMSList(REQUEST_TYPE_REFRESH, getParams());
        }
    }

    /**
     * Builds the adapter chain on the first result only. CommonAdapter goes inside EmptyWrapper,
     * which goes inside LoadMoreWrapper, and the outermost one is set on the RecyclerView, so
     * notifications go to mLoadMoreWrapper.
     */
    private void initAdapter(List<CarListCDMSBean.DataBean.ListBean> list) {
        if (mLoadMoreWrapper == null) {
            mCommonAdapter = getCommonAdapter();
            mEmptyWrapper = getEmptyAdapter(mCommonAdapter);
            mLoadMoreWrapper = getLoadMoreWrapper(mEmptyWrapper);
            rvCarmanager.setAdapter(mLoadMoreWrapper);
        }
    }

    /**
     * The base class draws its loading and error overlays inside this container.
     */
    @Override
    protected View getLoadingTargetView() {
        return ll_car_container;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    /**
     * A status_code of 200 counts as success, and a null list is treated as empty. If data is
     * null, only the overlay is cleared and the header shown; the list is left as it was.
     */
    @Override
    public void returnCarListCDMSBean(int requestType, CarListCDMSBean carListCDMSBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(carListCDMSBean));
        // Removes the loading overlay from the first load before anything is shown.
        getmVaryViewHelperController().restore();
        if (carListCDMSBean.getStatus_code() == 200) {
            llSearchHeader.setVisibility(View.VISIBLE);
            CarListCDMSBean.DataBean data = carListCDMSBean.getData();
            if (data != null) {
                // The server's page count; the load-more listener compares page with it.
                maxPages = data.getPages();
                final List<CarListCDMSBean.DataBean.ListBean> list = data.getList() == null
                        ? new ArrayList<CarListCDMSBean.DataBean.ListBean>() : data.getList();
                if (requestType == REQUEST_TYPE_REFRESH) {
                    //如果是下拉刷新
                    if (swf_refresh.isRefreshing()) {
                        mdatas.clear();
                        mdatas.addAll(list);
                        initAdapter(list);
                        swf_refresh.setRefreshing(false);
                        mLoadMoreWrapper.notifyDataSetChanged();
                        if (list == null || (list != null && list.size() == 0)) {
                            String empty_list_message = data.getEmpty_list_message();
                            String empty_message = TextUtils.isEmpty(empty_list_message) ? "没有相关的车辆" : empty_list_message;
                            empty_tvEmpty.setText(empty_message);
                            mLoadMoreWrapper.setLoadMoreDone(true, false);
                        }
                        LogUtil.e(TAG, "*_*" + GsonUtil.GsonString(mdatas));
                        return;
                    }
                    mdatas.clear();
                    mdatas.addAll(list);
                    initAdapter(list);
                    mLoadMoreWrapper.notifyDataSetChanged();
                    if (list == null || (list != null && list.size() == 0)) {
                        String empty_list_message = data.getEmpty_list_message();
                        String empty_message = TextUtils.isEmpty(empty_list_message) ? "没有相关的车辆" : empty_list_message;
                        empty_tvEmpty.setText(empty_message);
                        mLoadMoreWrapper.setLoadMoreDone(true, false);
                    }
                } else if (requestType == REQUEST_TYPE_LOADMORE) {
                    // Appends the next page after the existing rows; the empty state and maxPages
                    // checks are left alone.
                    mdatas.addAll(mdatas.size(), list);
                    mLoadMoreWrapper.notifyDataSetChanged();

                } else if (requestType == REQUEST_TYPE_SEARCH) {
                    // The search replaces the list. initAdapter runs before the empty check
                    // because that check uses mLoadMoreWrapper and empty_tvEmpty, which are
                    // created while the adapters are built.
                    swf_refresh.setRefreshing(false);
                    mdatas.clear();
                    mdatas.addAll(list);
                    initAdapter(list);
                    if (list == null || list.size() == 0) {
                        mLoadMoreWrapper.setLoadMoreDone(true, false);
                        String empty_list_message = data.getEmpty_list_message();
                        String empty_message = TextUtils.isEmpty(empty_list_message) ? "没有相关的车辆" : empty_list_message;
                        empty_tvEmpty.setText(empty_message);
                    }
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
            }
        } else {
            // On a non-200 status the server's message is shown in the error overlay. Its retry
            // clears the keyword and reloads page 1.
            getmVaryViewHelperController().restore();
            getmVaryViewHelperController().showError(carListCDMSBean.getMessage(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showMessageShort("重新加载吧！");
                    page = 1;
                    mKeywords = "";
                    carCDMSPresenter.loadCarCDMSList(REQUEST_TYPE_REFRESH, getParams());
                }
            });
        }
    }

    /**
     * Built once over mdatas. A row tap depends on type: -1 opens the details screen with car_id
     * as a string; 1 posts EventChooseCarBean with mPosition and finishes; 2 returns car_id and
     * car_number with result code 2333 and finishes; 3 posts UploadChooseCarBean and finishes. Any
     * other type does nothing.
     */
    public CommonAdapter getCommonAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<CarListCDMSBean.DataBean.ListBean>(getContext(), R.layout.item_car_manager, mdatas) {
                @Override
                protected void convert(ViewHolder holder, final CarListCDMSBean.DataBean.ListBean listBean, int position) {
                    holder.setOnClickListener(R.id.item_con, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (type == -1) {
                                //默认打开方式：进入车辆详情
                                Intent intent = new Intent(getContext(), CarDetailCDMSActivity.class);
                                intent.putExtra("car_id", String.valueOf(listBean.getCar_id()));
                                startActivity(intent);
                            } else if (type == 1) {
                                //选择车辆后通知调度页面
                                EventChooseCarBean eventChooseCarBean = new EventChooseCarBean();
                                eventChooseCarBean.setType(type);
                                eventChooseCarBean.setPosition(mPosition);
                                eventChooseCarBean.setCar_id(listBean.getCar_id());
                                eventChooseCarBean.setDriver_id(String.valueOf(listBean.getDriver_id()));
                                eventChooseCarBean.setCar_number(listBean.getCar_number());
                                eventChooseCarBean.setDriver_name(listBean.getDriver_name());
                                eventChooseCarBean.setCar_type(listBean.getCar_type());
                                eventChooseCarBean.setDriver_mobile(listBean.getDriver_mobile());
                                EventBus.getDefault().post(eventChooseCarBean);
                                getActivity().finish();

                            } else if (type == 2) {
                                Intent data = new Intent();
                                data.putExtra("car_id", listBean.getCar_id());
                                data.putExtra("car_number", listBean.getCar_number());
                                getActivity().setResult(2333, data);
                                getActivity().finish();
                            } else if (type == 3) {
                                UploadChooseCarBean uploadChooseCarBean = new UploadChooseCarBean();
                                uploadChooseCarBean.setCar_id(listBean.getCar_id());
                                uploadChooseCarBean.setCar_number(listBean.getCar_number());
                                EventBus.getDefault().post(uploadChooseCarBean);
                                getActivity().finish();
                            }
                        }
                    });
                    // 判断车辆是否超时
                    boolean isOverDue = listBean.getTime_out() != 0;
                    holder.setVisible(R.id.view_timeout, isOverDue);

                    holder.setText(R.id.tv_driver_name, listBean.getDriver_name());
                    holder.setText(R.id.tv_carnum, listBean.getCar_number());
                    // The seat count is shown with the 座 suffix, for example 45 becomes "45座".
                    holder.setText(R.id.tv_carnick, listBean.getSeat_num() + "座");
                    holder.setText(R.id.tv_car_annual_day, listBean.getNext_annual_audit_at());
                    holder.setText(R.id.tv_takegood_day, listBean.getNext_maintain_at());
                    holder.setText(R.id.tv_safe_day, listBean.getNext_insurance_at());
                }
            };
        }
        return mCommonAdapter;
    }

    /**
     * The empty view is inflated once. Its text view is kept in empty_tvEmpty so that
     * returnCarListCDMSBean can swap this default text for the server's empty-list message, and
     * its button opens the add-car screen.
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter commonAdapter) {
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper<>(commonAdapter);
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
            empty_ivEmpty.setImageResource(R.drawable.empty_car);
            empty_tvEmpty.setText("您还没有添加自有车辆哦");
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

    /**
     * Each time the end is reached, page goes up by one until it equals maxPages, and then
     * load-more is marked done. For example, with maxPages 3 the requests go to pages 2 and 3, and
     * the next trigger stops.
     */
    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper emptyWrapper) {
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper<>(emptyWrapper);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (page == maxPages) {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else {
                        page += 1;
                        carCDMSPresenter.loadCarCDMSList(REQUEST_TYPE_LOADMORE, getParams());
                    }
                }
            });
        }
        return mLoadMoreWrapper;
    }
}
