/*
 * Shows a paged, searchable list of outside-company vehicle groups in a RecyclerView, filled
 * through CarGroupPresenterImpl. Each load path sets page and mKeywords first and then calls
 * loadCarGroupList1 with a request type and the shared map from getParams: first display, pull to
 * refresh, search, clearing the search box, the close icon, an AddCarGroupEvent and the error
 * retry. The presenter answers in returnCarGroupList, which replaces or appends to mdatas by
 * request type and builds the adapter chain on first use. The chain nests CommonAdapter inside
 * EmptyWrapper inside LoadMoreWrapper, and the load-more listener advances page until it equals
 * maxPages.
 */
package cn.miritor.cheduidingding.dispatch.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import cn.miritor.cheduidingding.car.bean.CarOtherGroupBean;
import cn.miritor.cheduidingding.car.presenter.CarGroupPresenterImpl;
import cn.miritor.cheduidingding.car.ui.activity.AddCarCDMSActivity;
import cn.miritor.cheduidingding.car.ui.activity.CarOtherActivity;
import cn.miritor.cheduidingding.car.view.ICarGroupView;
import cn.miritor.cheduidingding.customer.ui.CustomerAddActivity;
import cn.miritor.cheduidingding.dispatch.bean.AddCarGroupEvent;
import cn.miritor.cheduidingding.dispatch.wrapper.EditTextTextWatcherWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 派车调度外协车辆
 */
public class ForeignAidFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ICarGroupView, View.OnClickListener {

    private static final String TAG = "ForeignAidFragment";
    @BindView(R.id.rv_carmanager)
    RecyclerView rvCarmanager;
    private CommonAdapter mCommonAdapter;
    private EmptyWrapper mEmptyWrapper;
    private LoadMoreWrapper mLoadMoreWrapper;
    private CarGroupPresenterImpl carGroupPresenter;
    /**
     * Sent as the "keywords" parameter. Only searchKey stores a non-empty value, and every other
     * path that loads page 1 resets it to an empty string first.
     */
    private String mKeywords = "";
    /**
     * One-based page number sent with each request. It is set to 1 before every first-page request
     * and raised only by the load-more listener.
     */
    private int page = 1;
    /**
     * Total page count taken from the last successful response. The load-more listener stops
     * asking once page equals this value.
     */
    private int maxPages = 1;
    /**
     * These request types are echoed back to returnCarGroupList, which uses them to choose between
     * replacing the list and appending to it.
     */
    private static final int REQUEST_TYPE_REFRESH = 1; //下拉刷新
    private static final int REQUEST_TYPE_LOADMORE = 2; //加载更多
    private static final int REQUEST_TYPE_SEARCH = 3; //搜索
    /**
     * A single map is reused for every request, so getParams overwrites the same two entries each
     * time instead of building a new map.
     */
    private HashMap<String, String> mParams;
    /**
     * This is the list given to CommonAdapter. returnCarGroupList changes it in place and then
     * calls notifyDataSetChanged on mLoadMoreWrapper.
     */
    private List<CarOtherGroupBean.DataBean.ListBean> mdatas = new ArrayList<>();
    @BindView(R.id.ll_car_container)
    LinearLayout ll_car_container;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout swf_refresh;
    private VaryViewHelperController varyViewHelperController;
    /**
     * Before initView runs, carGroupPresenter is null, so setUserVisibleHint does nothing.
     * initView creates the presenter, clears this flag itself and starts the first load.
     */
    private boolean isFirstVisible = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The null check on the presenter stops a visibility callback that arrives before
            // initView from calling into a presenter that does not exist yet.
            if (isFirstVisible && carGroupPresenter != null) {
                isFirstVisible = false;
                onFragmentFirstVisible();
            }
        }
    }

    /**
     * Shows the loading state and requests page 1 with no keyword. carGroupPresenter must already
     * exist; initView creates it before calling this.
     */
    private void onFragmentFirstVisible() {
        LogUtil.e(TAG, "onFragmentFirstVisible");
        varyViewHelperController = getmVaryViewHelperController();
        if (varyViewHelperController != null) {
            LogUtil.e(TAG, "varyViewHelperController:null");
            varyViewHelperController.restore();
            varyViewHelperController.showLoading("加载中...");
        } else {
            LogUtil.e(TAG, "varyViewHelperController:!null");
        }
        // page is not reset here. On the call from initView it is still 1 from its initializer.
        mKeywords = "";
        carGroupPresenter.loadCarGroupList1(REQUEST_TYPE_REFRESH, getParams());
    }

    /**
     * Writes the current mKeywords and page into the shared map and returns it, so callers must
     * set both fields before calling. For example, after searching "abc" the map holds
     * keywords=abc, page=1, and one load-more later it holds keywords=abc, page=2.
     */
    private HashMap<String, String> getParams() {
        if (mParams == null) {
            mParams = new HashMap<>();
        }
        mParams.put("keywords", mKeywords);
        mParams.put("page", String.valueOf(page));

        for (String key : mParams.keySet()) {
            LogUtil.e(TAG, "key:" + key + "|value:" + mParams.get(key));
        }
        return mParams;
    }
    /**
     * Replaces the loading target with an error view. Its retry sets page to 1 and clears the
     * keyword before requesting again. Nothing is shown when the base class returns no controller.
     */
    public void showErrorView(String errorMsg) {
        varyViewHelperController = getmVaryViewHelperController();
        if (varyViewHelperController != null) {
            LogUtil.e(TAG, "varyViewHelperController:null");
            varyViewHelperController.restore();
            varyViewHelperController.showError(errorMsg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page=1;
                    mKeywords="";
                    carGroupPresenter.loadCarGroupList1(REQUEST_TYPE_REFRESH, getParams());
                }
            });
        }
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers for AddCarGroupEvent. The isRegistered check matters because EventBus throws
        // if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        swf_refresh.setOnRefreshListener(this);
        swf_refresh.setColorSchemeResources(R.color.color_theme_cdzs);

        tvSureSearch.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // The watcher also fires when code empties the field, as in closeSearch and
        // onMessageEvent. Empty text reloads page 1 with no keyword. Non-empty text only shows the
        // clear icon, and the search itself waits for the button or the IME search action.
        etSearchKey.addTextChangedListener(new EditTextTextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.e(TAG, "etsearch:" + etSearchKey.getText().toString().trim());
                LogUtil.e(TAG, "onTextChanged:" + s.toString());
                if (TextUtils.isEmpty(s.toString())) {
                    ivClose.setVisibility(View.GONE);
                    page = 1;
                    mKeywords = "";
                    // Turning the spinner on matters: the REFRESH branch of returnCarGroupList
                    // checks isRefreshing to decide whether to switch it off again.
                    swf_refresh.setRefreshing(true);
                    // Every first-page request calls setLoadMoreDone(false, true) first, and calls
                    // with true as the first argument appear only for an empty result or the last
                    // page.
                    if (mLoadMoreWrapper != null) mLoadMoreWrapper.setLoadMoreDone(false, true);
                    carGroupPresenter.loadCarGroupList1(REQUEST_TYPE_REFRESH, getParams());
                } else {
                    ivClose.setVisibility(View.VISIBLE);
                }

            }
        });
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Any other action returns false and is
                // handled normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey();
                    return true;
                } else {
                    return false;
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCarmanager.setLayoutManager(manager);
        //请求网络数据
        carGroupPresenter = new CarGroupPresenterImpl(this);
        carGroupPresenter.attachView(this);

        isFirstVisible = false;
        onFragmentFirstVisible();
        // position and type fall back to -1 when the argument is missing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPosition = bundle.getInt("position", -1);
            type = bundle.getInt("type", -1);
        }
    }

    private int mPosition;
    private int type = -1;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_othergroup;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches views. If the field held text, setText("") also
     * runs the text watcher, which sends its own page-1 REFRESH request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddCarGroupEvent event) {
        LogUtil.e(TAG, "onMessageEvent:" + GsonUtil.GsonString(event));
        page = 1;
        mKeywords = "";
        etSearchKey.setText("");
        swf_refresh.setRefreshing(true);
        if (mLoadMoreWrapper != null) mLoadMoreWrapper.setLoadMoreDone(false, true);
        carGroupPresenter.loadCarGroupList1(REQUEST_TYPE_REFRESH, getParams());
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }
    @BindView(R.id.tv_add)
    View tvAdd;
    @BindView(R.id.et_search_key)
    EditText etSearchKey;
    @BindView(R.id.tv_sure_search)
    TextView tvSureSearch;
    @BindView(R.id.ll_search_header)
    LinearLayout llSearchHeader;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                Intent intent = new Intent(getContext(), CustomerAddActivity.class);
                // Passes the same "which" extra value that the empty view's add button sends to
                // AddCarCDMSActivity.
                intent.putExtra("which", 2);
                startActivity(intent);
                break;
            case R.id.tv_sure_search:
                searchKey();
                break;
            case R.id.iv_close:
                closeSearch();
                break;
            default:
                break;
        }
    }

    /**
     * Clearing a non-empty Editable also triggers the text watcher's own reload.
     */
    private void closeSearch() {
        etSearchKey.getText().clear();
        page = 1;
        mKeywords = "";
        swf_refresh.setRefreshing(true);
        if (mLoadMoreWrapper != null) mLoadMoreWrapper.setLoadMoreDone(false, true);
        carGroupPresenter.loadCarGroupList1(REQUEST_TYPE_REFRESH, getParams());
    }

    /**
     * The trimmed text must be non-empty. Otherwise a toast is shown and no request is sent. The
     * SEARCH type makes the response replace the list and stop the spinner.
     */
    private void searchKey() {
        String keywords = etSearchKey.getText().toString().trim();
        if (TextUtils.isEmpty(keywords)) {
            ToastUtils.showMessageShort("请输入搜索内容");
            return;
        } else {
            mKeywords = keywords;
            page = 1;
            if (mLoadMoreWrapper != null) mLoadMoreWrapper.setLoadMoreDone(false, true);
            swf_refresh.setRefreshing(true);
            carGroupPresenter.loadCarGroupList1(REQUEST_TYPE_SEARCH, getParams());
        }
    }

    /**
     * SwipeRefreshLayout shows its own spinner before calling this. When the box has text, the
     * keyword sent is mKeywords as last stored by searchKey, not the box's current text.
     */
    @Override
    public void onRefresh() {
        page = 1;
        if (!TextUtils.isEmpty(etSearchKey.getText().toString().trim())) {
            if (mLoadMoreWrapper != null) mLoadMoreWrapper.setLoadMoreDone(false, true);

            carGroupPresenter.loadCarGroupList1(REQUEST_TYPE_SEARCH, getParams());

        } else {
            if (mLoadMoreWrapper != null) mLoadMoreWrapper.setLoadMoreDone(false, true);
            mKeywords = "";
            carGroupPresenter.loadCarGroupList1(REQUEST_TYPE_REFRESH, getParams());
        }
    }

    private ImageView empty_ivEmpty;
    private TextView empty_tvEmpty;
    private StateButton empty_btnEmpty;
    private View emptyView;

    /**
     * Builds the wrapper chain once and sets it on the RecyclerView. Later calls change nothing.
     */
    private void initAdapter() {
        if (mLoadMoreWrapper == null) { //解决刷新时adapter重复问题
            mCommonAdapter = getCommonAdapter();
            mEmptyWrapper = getEmptyAdapter(mCommonAdapter);
            mLoadMoreWrapper = getLoadMoreWrapper(mEmptyWrapper);
            rvCarmanager.setAdapter(mLoadMoreWrapper);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return ll_car_container;
    }

    /**
     * The presenter's loading and error callbacks do nothing here. Loading and error states are
     * shown through VaryViewHelperController instead.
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

    /**
     * Handles each presenter response. restore first removes any loading or error overlay. A
     * status other than 200 shows an error view with the server message. A 200 with null data
     * returns with no further changes.
     */
    @Override
    public void returnCarGroupList(int type, CarOtherGroupBean listBeen) {
        LogUtil.e(TAG, GsonUtil.GsonString(listBeen));
        getmVaryViewHelperController().restore();

        if (listBeen.getStatus_code() == 200) {
            llSearchHeader.setVisibility(View.VISIBLE);

            CarOtherGroupBean.DataBean data = listBeen.getData();
            if(data==null){
                return;
            }
            // For example, pages=3 lets load-more request pages 2 and 3. The next trigger then
            // finds page equal to maxPages and marks loading done.
            maxPages = data.getPages();
            List<CarOtherGroupBean.DataBean.ListBean> list = data.getList();
            if (list == null) list = new ArrayList<>();
            // REFRESH and SEARCH replace mdatas. REFRESH stops the spinner only if it was showing.
            // An empty list puts the server's empty message, or a default, into the empty view and
            // marks load-more done.
            if (type == REQUEST_TYPE_REFRESH) {
                if (swf_refresh.isRefreshing()) {
                    mdatas.clear();
                    mdatas.addAll(list);
                    initAdapter();
                    swf_refresh.setRefreshing(false);
                    mLoadMoreWrapper.notifyDataSetChanged();
                    if (list == null || (list != null && list.size() == 0)) {
                        String empty_list_message = data.getEmpty_list_message();
                        empty_list_message = TextUtils.isEmpty(empty_list_message) ? "没有相关的车辆" : empty_list_message;
                        empty_tvEmpty.setText(empty_list_message);
                        mLoadMoreWrapper.setLoadMoreDone(true, false);
                    }
                    LogUtil.e(TAG, "*_*" + GsonUtil.GsonString(mdatas));
                } else {
                    mdatas.clear();
                    mdatas.addAll(list);
                    initAdapter();
                    mLoadMoreWrapper.notifyDataSetChanged();
                    if (list == null || (list != null && list.size() == 0)) {
                        String empty_list_message = data.getEmpty_list_message();
                        empty_list_message = TextUtils.isEmpty(empty_list_message) ? "没有相关的车辆" : empty_list_message;
                        empty_tvEmpty.setText(empty_list_message);
                        mLoadMoreWrapper.setLoadMoreDone(true, false);
                    }
                }

            } else if (type == REQUEST_TYPE_LOADMORE) {
                // Appends after the existing rows. initAdapter is not needed here, because
                // load-more requests come only from the existing wrapper's listener.
                mdatas.addAll(mdatas.size(), list);
                mLoadMoreWrapper.notifyDataSetChanged();
            } else if (type == REQUEST_TYPE_SEARCH) {
                swf_refresh.setRefreshing(false);
                mdatas.clear();
                mdatas.addAll(list);
                initAdapter();
                if (list == null || list.size() == 0) {
                    mLoadMoreWrapper.setLoadMoreDone(true, false);
                    //为空提示
                    String empty_list_message = data.getEmpty_list_message();
                    empty_list_message = TextUtils.isEmpty(empty_list_message) ? "没有相关的车辆" : empty_list_message;
                    empty_tvEmpty.setText(empty_list_message);
                }
                mLoadMoreWrapper.notifyDataSetChanged();
            }
        } else {
            getmVaryViewHelperController().restore();
            getmVaryViewHelperController().showError(listBeen.getMessage(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry always returns to an unfiltered first page, whatever search was
                    // active.
                    page = 1;
                    mKeywords = "";
                    carGroupPresenter.loadCarGroupList1(REQUEST_TYPE_REFRESH, getParams());
                }
            });
        }
    }

    /**
     * Created once. Each row shows the company name and the contact name. The call button opens
     * the dialer, and a row tap opens CarOtherActivity with customer_id and group_name.
     */
    public CommonAdapter getCommonAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<CarOtherGroupBean.DataBean.ListBean>(getContext(), R.layout.item_car_other_group, mdatas) {

                @Override
                protected void convert(ViewHolder holder, final CarOtherGroupBean.DataBean.ListBean listBean, int position) {
                    holder.setText(R.id.tv_cargroup_name, listBean.getOut_company());
                    holder.setText(R.id.tv_connect_name, String.format("联系人 %s", listBean.getName()));
                    holder.setOnClickListener(R.id.view_callcustomer, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL opens the dialer with the number filled in but places no
                            // call, so no call permission is needed.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + listBean.getMobile()));

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                    holder.setOnClickListener(R.id.item_con, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // customer_id is turned into a String with String.valueOf before it
                            // goes into the bundle.
                            bundle.putString("customer_id", String.valueOf(listBean.getCustomer_id()));
                            bundle.putString("group_name", listBean.getOut_company());
                            startActivity(CarOtherActivity.class, bundle);
                        }
                    });
                }
            };
        }
        return mCommonAdapter;
    }

    /**
     * Wraps the row adapter once and inflates the empty view once. References to its image, text
     * and button are kept so that returnCarGroupList can later change the message.
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter commonAdapter) {
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper(commonAdapter);

            // The view is inflated with no parent, so the next line sets full-size layout params
            // explicitly.
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);

            emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);

            empty_ivEmpty.setImageResource(R.drawable.empty_car);
            // This default text stays until a response with an empty list replaces it.
            empty_tvEmpty.setText("您还没有添加外援车辆哦");
            empty_btnEmpty.setText("添加车辆");
            empty_btnEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), AddCarCDMSActivity.class);
                    intent.putExtra("which", 2);
                    startActivity(intent);
                }
            });
            mEmptyWrapper.setEmptyView(emptyView);
        }
        return mEmptyWrapper;
    }
    /**
     * Created once around the empty wrapper. Its listener either marks loading done or fetches the
     * next page with the current keyword.
     */
    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper emptyWrapper) {

        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper(emptyWrapper);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);

            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Exact equality. With page 1 and maxPages 3 it requests page 2, and once page
                    // reaches 3 it marks loading done instead.
                    if (page == maxPages) {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else {
                        page++;
                        carGroupPresenter.loadCarGroupList1(REQUEST_TYPE_LOADMORE, getParams());
                    }
                }
            });
        }

        return mLoadMoreWrapper;
    }




}
