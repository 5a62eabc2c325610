/*
 * Shows a paged, searchable list of car groups from other fleets, loaded through
 * CarGroupPresenterImpl, which calls back into returnCarGroupList with a request type that decides
 * whether the rows are replaced (refresh, search) or appended (load more). Every trigger writes
 * the shared fields page, maxPages and mKeywords: swipe, search button or keyboard action,
 * emptying or closing the search box, an AddCarGroupEvent, and an error retry. getParams then
 * reads them to build the request. The adapter chain CommonAdapter, EmptyWrapper, LoadMoreWrapper
 * is built lazily on the first successful response, so callers must null-check mLoadMoreWrapper
 * before then. initView registers with EventBus and onDestroy unregisters.
 */
package cn.miritor.cheduidingding.car.ui.fragment;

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

public class CarOtherGroupFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ICarGroupView, View.OnClickListener {
    private static final String TAG = "CarOtherGroupFragment";
    /**
     * Taken from the "position" argument, or -1 when the argument is absent.
     */
    private int mPosition;
    /**
     * Sent as "keywords". Every reset path sets it to "" and only searchKey sets it to typed text,
     * so a swipe refresh keeps reusing the last submitted search term.
     */
    private String mKeywords = "";
    /**
     * 1-based page sent as "page". It is reset to 1 before each replacing request and incremented
     * only by the load-more listener.
     */
    private int page = 1;
    /**
     * Copied from data.getPages() on each successful response. The load-more listener stops once
     * page equals this value.
     */
    private int maxPages = 1;

    /**
     * The request type travels to the presenter and back into returnCarGroupList, where it selects
     * the replace or append branch.
     */
    private static final int REQUEST_TYPE_REFRESH = 1;
    private static final int REQUEST_TYPE_LOADMORE = 2;
    private static final int REQUEST_TYPE_SEARCH = 3;


    @Override
    protected View getLoadingTargetView() {
        return ll_car_container;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_othergroup;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible && carGroupPresenter != null) {
                isFirstVisible = false;
                onFragmentFirstVisible();
            }
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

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

    /**
     * Swaps the content for the loading overlay when the helper exists, then requests with no
     * keyword. page is not reset here, so it sends whatever page currently holds (1 on a fresh
     * fragment).
     */
    private void onFragmentFirstVisible() {
        LogUtil.e(TAG, "onFragmentFirstVisible");
        varyViewHelperController = getmVaryViewHelperController();
        if (varyViewHelperController != null) {
            //用VaryViewHelper 里的控件替换当前的显示控件
            LogUtil.e(TAG, "varyViewHelperController:null");
            varyViewHelperController.restore();
            varyViewHelperController.showLoading("加载中...");
        } else {
            LogUtil.e(TAG, "varyViewHelperController:!null");

        }

        mKeywords = "";
        carGroupPresenter.loadCarGroupList(REQUEST_TYPE_REFRESH, getParams());
    }

    private HashMap<String, String> mParams;


    /**
     * Reuses one map and overwrites both keys on each call, so each request reflects the current
     * fields. For example, after searching "abc" the map is {keywords=abc, page=1}, and after one
     * load-more it is {keywords=abc, page=2}.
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
     * Replaces the content with an error overlay whose retry reloads page 1 without a keyword.
     */
    public void showErrorView(String msg) {
        varyViewHelperController = getmVaryViewHelperController();
        if (varyViewHelperController != null) {
            //用VaryViewHelper 里的控件替换当前的显示控件
            LogUtil.e(TAG, "varyViewHelperController:null");
            varyViewHelperController.restore();
            varyViewHelperController.showError(msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    mKeywords = "";
                    carGroupPresenter.loadCarGroupList(REQUEST_TYPE_REFRESH, getParams());


                }
            });
        }
    }

    @BindView(R.id.rv_carmanager)
    RecyclerView rvCarmanager;


    @BindView(R.id.ll_car_container)
    LinearLayout ll_car_container;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout swf_refresh;

    @BindView(R.id.tv_add)
    View tvAdd;


    @Override
    protected void initView(Bundle savedInstanceState) {

        // EventBus throws if the same subscriber registers twice, so the guard keeps a re-run of
        // initView for a recreated view from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        swf_refresh.setOnRefreshListener(this);
        swf_refresh.setColorSchemeResources(R.color.color_theme_cdzs);

        tvSureSearch.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // Typing text only reveals the close icon and does not search. Deleting all text reloads
        // the full list from page 1, as if the search were cancelled.
        etSearchKey.addTextChangedListener(new EditTextTextWatcherWrapper() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.e(TAG,"etsearch:"+etSearchKey.getText().toString().trim());

                LogUtil.e(TAG,"onTextChanged:"+s.toString());
                if (TextUtils.isEmpty(s.toString())) {
                    ivClose.setVisibility(View.GONE);
                    page = 1;
                    mKeywords = "";
                    // The spinner is turned on before the request because the REFRESH branch of
                    // returnCarGroupList checks isRefreshing to decide whether to turn it off
                    // again.
                    swf_refresh.setRefreshing(true);
                    // The wrapper exists only after the first successful response, hence the null
                    // check. The same (false, true) call comes before every new first-page
                    // request.
                    if (mLoadMoreWrapper != null) mLoadMoreWrapper.setLoadMoreDone(false, true);
                    carGroupPresenter.loadCarGroupList(REQUEST_TYPE_REFRESH, getParams());

                } else {
                    ivClose.setVisibility(View.VISIBLE);

                }
            }
        });
        // The keyboard's search key runs the same search as the button and consumes the event. Any
        // other action returns false so the default handling still happens.
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey();
                    return true;
                }

                return false;
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCarmanager.setLayoutManager(linearLayoutManager);
        // The presenter must be created and attached before onFragmentFirstVisible, which calls it
        // straight away.
        carGroupPresenter = new CarGroupPresenterImpl(this);
        carGroupPresenter.attachView(CarOtherGroupFragment.this);
        // Clearing the flag here stops setUserVisibleHint from issuing a second first load.
        isFirstVisible = false;
        onFragmentFirstVisible();


        // The arguments are read after the first request is sent, so mPosition and type have no
        // effect on that request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPosition = bundle.getInt("position", -1);
            type = bundle.getInt("type", -1);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so views can be touched directly. It clears the search box and
     * reloads page 1 with no keyword, which brings a newly added group into view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddCarGroupEvent event) {
        LogUtil.e(TAG, "onMessageEvent:" + GsonUtil.GsonString(event));
        page = 1;
        mKeywords = "";
        etSearchKey.setText("");
        swf_refresh.setRefreshing(true);
        if (mLoadMoreWrapper != null) mLoadMoreWrapper.setLoadMoreDone(false, true);
        carGroupPresenter.loadCarGroupList(REQUEST_TYPE_REFRESH, getParams());
    }

    private int type = -1;

    private View emptyView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure_search:
                searchKey();
                break;
            case R.id.tv_add:
                // Opens the add screen with extras which=2 and position=1.
                Intent intent = new Intent(getContext(), CustomerAddActivity.class);
                intent.putExtra("which", 2);
                intent.putExtra("position", 1);
                startActivity(intent);
                break;
            case R.id.iv_close:
                closeSearch();
                break;
        }
    }

    /**
     * Empties the box, hides nothing explicitly, and reloads page 1 without a keyword, showing the
     * spinner.
     */
    private void closeSearch() {

        etSearchKey.getText().clear();
        page = 1;
        mKeywords = "";
        swf_refresh.setRefreshing(true);
        if (mLoadMoreWrapper != null) mLoadMoreWrapper.setLoadMoreDone(false, true);
        carGroupPresenter.loadCarGroupList(REQUEST_TYPE_REFRESH, getParams());

    }


    /**
     * Blank or whitespace-only input shows a toast and sends nothing. Otherwise the trimmed text
     * becomes mKeywords and page 1 is requested as a SEARCH.
     */
    private void searchKey() {
        String searchKey = etSearchKey.getText().toString().trim();
        if (TextUtils.isEmpty(searchKey)) {
            ToastUtils.showMessageShort("请输入搜索内容");
            return;
        } else {
            mKeywords = searchKey;
            page = 1;
            if (mLoadMoreWrapper != null) mLoadMoreWrapper.setLoadMoreDone(false, true);
            swf_refresh.setRefreshing(true);
            carGroupPresenter.loadCarGroupList(REQUEST_TYPE_SEARCH, getParams());
        }
    }

    /**
     * The swipe gesture has already turned the spinner on. A non-empty box repeats a SEARCH with
     * the stored mKeywords, which is not re-read from the box. An empty box clears the keyword and
     * sends a REFRESH.
     */
    @Override
    public void onRefresh() {
        page = 1;
        String searchKey = etSearchKey.getText().toString().trim();
        if (!TextUtils.isEmpty(searchKey)) {
            if (mLoadMoreWrapper != null) mLoadMoreWrapper.setLoadMoreDone(false, true);
            carGroupPresenter.loadCarGroupList(REQUEST_TYPE_SEARCH, getParams());

        } else {
            if (mLoadMoreWrapper != null) mLoadMoreWrapper.setLoadMoreDone(false, true);
            mKeywords = "";
            carGroupPresenter.loadCarGroupList(REQUEST_TYPE_REFRESH, getParams());
        }


    }


    private void initAdapter() {

        // mLoadMoreWrapper doubles as the "chain built" marker, so the adapter is attached to the
        // RecyclerView once and later calls only notify it.
        if (mLoadMoreWrapper == null) {
            mCommonAdapter = getCommonAdapter();
            mEmptyWrapper = getEmptyAdapter(mCommonAdapter);
            mLoadMoreWrapper = getLoadMoreWrapper(mEmptyWrapper);
            rvCarmanager.setAdapter(mLoadMoreWrapper);

        }

    }

    private CarGroupPresenterImpl carGroupPresenter;

    @Override
    public void returnCarGroupList(int requestType, CarOtherGroupBean carOtherGroupBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(carOtherGroupBean));
        getmVaryViewHelperController().restore();
        if (carOtherGroupBean.getStatus_code() == 200) {
            llSearchHeader.setVisibility(View.VISIBLE);
            CarOtherGroupBean.DataBean data = carOtherGroupBean.getData();
            if (data != null) {
                maxPages = data.getPages();
                List<CarOtherGroupBean.DataBean.ListBean> list = data.getList();
                switch (requestType) {
                    case REQUEST_TYPE_REFRESH:
                        // Both branches replace the rows in place; the only difference is whether
                        // a spinner has to be stopped. The first load from onFragmentFirstVisible
                        // never sets refreshing, so it takes the else branch.
                        if (swf_refresh.isRefreshing()) {
                            mdatas.clear();
                            if (list != null) mdatas.addAll(list);
                            initAdapter();
                            swf_refresh.setRefreshing(false);
                            mLoadMoreWrapper.notifyDataSetChanged();
                            // For an empty page, the empty view shows the server's
                            // empty_list_message or a fallback, and load-more is marked done with
                            // (true, false). empty_tvEmpty is non-null here because initAdapter
                            // has just run getEmptyAdapter.
                            if (list == null || (list != null && list.size() == 0)) {
                                String empty_list_message = data.getEmpty_list_message();
                                empty_list_message = TextUtils.isEmpty(empty_list_message) ? "没有相关的车辆" : empty_list_message;
                                empty_tvEmpty.setText(empty_list_message);
                                mLoadMoreWrapper.setLoadMoreDone(true, false);

                            }

                            LogUtil.e(TAG, "*_*" + GsonUtil.GsonString(mdatas));

                        } else {
                            mdatas.clear();
                            if (list != null) mdatas.addAll(list);
                            initAdapter();
                            mLoadMoreWrapper.notifyDataSetChanged();
                            if (list == null || (list != null && list.size() == 0)) {
                                String empty_list_message = data.getEmpty_list_message();
                                empty_list_message = TextUtils.isEmpty(empty_list_message) ? "没有相关的车辆" : empty_list_message;
                                empty_tvEmpty.setText(empty_list_message);
                                mLoadMoreWrapper.setLoadMoreDone(true, false);

                            }
                        }
                        break;
                    case REQUEST_TYPE_LOADMORE:

                        // Appends after the existing rows without calling initAdapter. Load-more
                        // can only fire once the wrapper exists, so the chain is already built.
                        if (list != null) mdatas.addAll(mdatas.size(), list);
                        mLoadMoreWrapper.notifyDataSetChanged();
                        break;
                    case REQUEST_TYPE_SEARCH:
                        // A search always stops the spinner, whatever started the request.
                        swf_refresh.setRefreshing(false);
                        mdatas.clear();
                        if (list != null) mdatas.addAll(list);
                        initAdapter();
                        if (list == null || list.size() == 0) {
                            mLoadMoreWrapper.setLoadMoreDone(true, false);
                            String empty_list_message = data.getEmpty_list_message();
                            empty_list_message = TextUtils.isEmpty(empty_list_message) ? "没有相关的车辆" : empty_list_message;
                            empty_tvEmpty.setText(empty_list_message);
                        }

                        mLoadMoreWrapper.notifyDataSetChanged();


                        break;

                }
            }

        } else {
            // On any status other than 200 the error view is shown, and its click handler shows a
            // toast and reloads page 1 with no keyword.
            getmVaryViewHelperController().restore();
            getmVaryViewHelperController().showError(carOtherGroupBean.getMessage(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showMessageShort("重新加载吧！");
                    page = 1;
                    mKeywords = "";
                    carGroupPresenter.loadCarGroupList(REQUEST_TYPE_REFRESH, getParams());
                }
            });
        }

    }


    // 数据源、布局、item的监听事件
    private CommonAdapter mCommonAdapter;
    // 添加空视图
    private EmptyWrapper mEmptyWrapper;
    // 添加加载更多
    private LoadMoreWrapper mLoadMoreWrapper;
    private ImageView empty_ivEmpty;
    private StateButton empty_btnEmpty;
    private TextView empty_tvEmpty;

    // 数据源
    private List<CarOtherGroupBean.DataBean.ListBean> mdatas = new ArrayList<>();

    @Override
    public void showError(String error) {

    }

    @Override
    public void showException(String errorMsg) {

    }


    /**
     * Each row shows the company and contact name. The phone control opens the dialer, and tapping
     * the row opens CarOtherActivity with the customer id (as a string) and the group name.
     */
    public CommonAdapter getCommonAdapter() {
        // 实例化mCommonAdapter
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<CarOtherGroupBean.DataBean.ListBean>(getContext(), R.layout.item_car_other_group, mdatas) {

                @Override
                protected void convert(ViewHolder holder, CarOtherGroupBean.DataBean.ListBean listBean,
                                       int position) {
                    holder.setText(R.id.tv_cargroup_name, listBean.getOut_company());
                    holder.setText(R.id.tv_connect_name, String.format("联系人 %s", listBean.getName()));
                    holder.setOnClickListener(R.id.view_callcustomer, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL only pre-fills the number in the dialer and places no
                            // call, so it needs no call permission.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + listBean.getMobile()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                    holder.setOnClickListener(R.id.item_con, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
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
     * 在CommonAdapter的基础上添加空布局
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter adapter) {
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper(adapter);
            // 设置空布局
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
            empty_ivEmpty.setImageResource(R.drawable.empty_car);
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
     * 在EmptyWrapper基础上设置上拉加载更多
     */
    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper mWrapper) {
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper(mWrapper);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {

                @Override
                public void onLoadMoreRequested() {
                    if (page == maxPages) {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else {
                        page++;
                        carGroupPresenter.loadCarGroupList(REQUEST_TYPE_LOADMORE, getParams());
                    }

                }
            });
        }
        return mLoadMoreWrapper;
    }

    /**
     * Starts true and is cleared by initView before its first load, so it guards against loading
     * twice.
     */
    private boolean isFirstVisible = true;
    private VaryViewHelperController varyViewHelperController;

    @BindView(R.id.et_search_key)
    EditText etSearchKey;


    @BindView(R.id.tv_sure_search)
    TextView tvSureSearch;

    @BindView(R.id.ll_search_header)
    LinearLayout llSearchHeader;

    @BindView(R.id.iv_close)
    ImageView ivClose;

}
