/*
 * Shows a searchable, paged list of cars and drivers, and hands the tapped row back to whoever
 * opened the screen. initPresenter sends the first page request through CarCDMSPresenterImpl.
 * Every response arrives in returnCarListCDMSBean, which merges it into the shared mdatas list
 * according to its request type: refresh, load more or search. The adapter chain is a row adapter
 * inside an empty-view wrapper inside a load-more wrapper. It is built on the first successful
 * response, so earlier calls on mLoadMoreWrapper are null-guarded. page, mKeywords and maxPages
 * hold the paging state, and getParams_2 reads the first two into each request.
 */
package cn.miritor.cheduidingding.car.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelveno.baocar.base.BaseActivity;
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
import cn.miritor.cheduidingding.car.presenter.CarCDMSPresenterImpl;
import cn.miritor.cheduidingding.car.view.ICarCDMSManagerView;
import cn.miritor.cheduidingding.dispatch.bean.EventChooseCarBean;
import cn.miritor.cheduidingding.dispatch.wrapper.EditTextTextWatcherWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择司机的 activity
 */

public class ChooseCarCDMSActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ICarCDMSManagerView {
    private static final String TAG = ChooseCarCDMSActivity.class.getSimpleName();

    /**
     * Page number sent with the next request. Refresh, search, clearing the search box and the
     * error retry set it to 1, and each load-more request raises it by one.
     */
    private int page = 1;
    /**
     * Read from the 'position' extra, with -1 when the extra is absent, and echoed back unchanged
     * in the posted EventChooseCarBean.
     */
    private int mPosition;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_search_key)
    EditText etSearchKey;
    @BindView(R.id.tv_sure_search)
    TextView tvSureSearch;
    @BindView(R.id.ll_search_header)
    LinearLayout llSearchHeader;
    @BindView(R.id.rv_carmanager)
    RecyclerView rvCarmanager;
    @BindView(R.id.swf_refresh)
    SwipeRefreshLayout swfRefresh;
    private CommonAdapter mCommonAdapter;
    /**
     * Rows shown by the adapter. Refresh and search replace its contents; load-more appends to it.
     */
    private List<CarListCDMSBean.DataBean.ListBean> mdatas = new ArrayList<CarListCDMSBean.DataBean.ListBean>();

    private EmptyWrapper mEmptyWrapper;
    private ImageView empty_ivEmpty;
    private TextView empty_tvEmpty;
    private StateButton empty_btnEmpty;
    private LoadMoreWrapper mLoadMoreWrapper;

    private View emptyView;
    /**
     * Request kinds handed to the presenter with each request; returnCarListCDMSBean branches on
     * the value it receives.
     */
    private static final int REQUEST_TYPE_REFRESH = 1;
    private static final int REQUEST_TYPE_LOADMORE = 2;
    private static final int REQUEST_TYPE_SEARCH = 3;
    /**
     * One map reused for every request; getParams_2 overwrites its two entries each time instead
     * of building a new map.
     */
    private HashMap<String, String> mParams;
    /**
     * Search keyword sent as 'keywords'; an empty string requests the unfiltered list.
     */
    private String mKeywords = "";
    private CarCDMSPresenterImpl carCDMSPresenter;
    /**
     * Page count from the last successful response; the load-more listener stops requesting once
     * page equals it.
     */
    private int maxPages = 1;
    /**
     * Read from the 'type' extra. 1 posts the tapped row over EventBus, 2 returns it as an
     * activity result, and any other value, including the -1 default, makes a tap do nothing.
     */
    private int type;
    private VaryViewHelperController varyViewHelperController;
    private boolean isFirstVisible = true;

    @Override
    protected View getLoadingTargetView() {
        // Hands the base activity the car list container as the view its loading and error states
        // work on.
        return llCarContainer;
    }

    @Override
    public void showNetError() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's layout, so the views are usable once
        // this returns.
        ButterKnife.bind(this);
    }

    @BindView(R.id.tv_add)
    View tvAdd;
    @BindView(R.id.ll_car_container)
    LinearLayout llCarContainer;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.rb_self)
    RadioButton rbSelf;
    @BindView(R.id.rb_other)
    RadioButton rbOther;

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initPresenter() {
        // Sets the title, creates the presenter and requests page 1 with an empty keyword. The
        // 'position' and 'type' extras read below are only used later, when a row is tapped.
        getTv_title().setText("选择司机");
        carCDMSPresenter = new CarCDMSPresenterImpl(this);
        mKeywords = "";
        carCDMSPresenter.loadChooseCarCDMSList(REQUEST_TYPE_REFRESH, getParams_2());

        Intent intent = getIntent();
        mPosition = intent.getIntExtra("position", -1);
        type = intent.getIntExtra("type", -1);

    }

    /**
     * Writes the current mKeywords and page into the shared map and logs every entry, so callers
     * must update both fields before calling. For example, after searchKey stores the keyword
     * "abc" and sets page to 1, the map holds keywords=abc and page=1.
     */
    private HashMap<String, String> getParams_2() {
        //搜索的text
        if (mParams == null) {
            mParams = new HashMap<>();
        }
        //关键字搜索
        mParams.put("keywords", mKeywords);
        mParams.put("page", String.valueOf(page));
        //轮询key
        for (String key : mParams.keySet()) {
            LogUtil.e(TAG, "key:" + key + "|value:" + mParams.get(key));
        }
        return mParams;
    }

    @Override
    public void initView() {
        // The add button stays hidden on this screen.
        tvAdd.setVisibility(View.GONE);
        isShowMSGCount(false);
        swfRefresh.setOnRefreshListener(this);
        tvSureSearch.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // Emptying the search box, whether by deleting the text or through closeSearch, hides the
        // clear icon, drops the keyword, turns pull-to-refresh back on and requests page 1 of the
        // full list. Non-empty text only shows the clear icon; searching waits for the search
        // button.
        etSearchKey.addTextChangedListener(new EditTextTextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.e(TAG, "etsearch:" + etSearchKey.getText().toString().trim());
                LogUtil.e(TAG, "onTextChanged:" + s.toString());
                if (TextUtils.isEmpty(s.toString())) {
                    //当输入框没有值时
                    ivClose.setVisibility(View.GONE);
                    page = 1;
                    mKeywords = "";
                    swfRefresh.setEnabled(true);
                    //刷新调用请求
                    swfRefresh.setRefreshing(true);
                    if (mLoadMoreWrapper != null) {
                        mLoadMoreWrapper.setLoadMoreDone(false, true);
                    }
                    carCDMSPresenter.loadChooseCarCDMSList(REQUEST_TYPE_REFRESH, getParams_2());

                } else {
                    //当输入框有值时
                    ivClose.setVisibility(View.VISIBLE);
                }
            }
        });
        // Vertical list; the adapter is attached later, in initAdapter.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvCarmanager.setLayoutManager(llm);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes back to page 1 with an empty keyword. Any search text stays in the
        // box but is no longer sent.
        page = 1;
        // The wrapper is null until the first successful response builds the adapter chain.
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.setLoadMoreDone(false, true);
        }
        mKeywords = "";
        //刷新调用请求
        carCDMSPresenter.loadChooseCarCDMSList(REQUEST_TYPE_REFRESH, getParams_2());

    }

    @Override
    public void onClick(View v) {
        // Only the clear icon and the search button are handled here; any other view falls through
        // to default.
        switch (v.getId()) {
            case R.id.iv_close:
                closeSearch();
                break;
            case R.id.tv_sure_search:
                searchKey();
                break;
            default:
                break;
        }
    }

    private void searchKey() {
        //获取输入框中的内容
        String key = etSearchKey.getText().toString().trim();
        // Blank or whitespace-only input shows a toast and sends no request; otherwise the trimmed
        // text becomes the keyword for page 1.
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showMessageShort("请输入搜索内容");
            return;
        }
        mKeywords = key;
        page = 1;
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.setLoadMoreDone(false, true);
        }
        //刷新调用请求
        swfRefresh.setRefreshing(true);
        // Sent as a search, so its response turns off pull-to-refresh until the search is closed
        // or the box is emptied.
        carCDMSPresenter.loadChooseCarCDMSList(REQUEST_TYPE_SEARCH, getParams_2());
    }

    /**
     * 关闭搜索
     */
    private void closeSearch() {
        // Clearing the text also fires the text watcher's empty-text branch.
        etSearchKey.getText().clear();
        page = 1;
        mKeywords = "";
        swfRefresh.setEnabled(true);
        //刷新调用请求
        swfRefresh.setRefreshing(true);
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.setLoadMoreDone(false, true);
        }
        carCDMSPresenter.loadChooseCarCDMSList(REQUEST_TYPE_REFRESH, getParams_2());
    }

    /**
     * Receives every list response. Status 200 shows the search header and merges data.getList()
     * by request type. Any other status shows the base error view, whose retry reloads page 1
     * unfiltered. Any exception thrown while handling the response is logged, stops the refresh
     * spinner and shows a 'load failed' toast.
     */
    @Override
    public void returnCarListCDMSBean(int requestType, CarListCDMSBean data) {
        LogUtil.e(TAG, GsonUtil.GsonString(data));
        try {
            if (data.getStatus_code() == 200) {
                llSearchHeader.setVisibility(View.VISIBLE);
                CarListCDMSBean.DataBean dataData = data.getData();
                if (dataData != null) {
                    // Stored for the load-more listener, which compares it with page.
                    maxPages = dataData.getPages();
                    List<CarListCDMSBean.DataBean.ListBean> datas_cars = dataData.getList();
                    // Refresh replaces the whole list. The two branches differ only in stopping a
                    // running pull-to-refresh spinner. The first load from initPresenter takes the
                    // second branch, since no spinner was started for it.
                    if (requestType == REQUEST_TYPE_REFRESH) {
                        if (swfRefresh.isRefreshing()) {
                            mdatas.clear();
                            mdatas.addAll(datas_cars);
                            // Builds the adapter chain on first use, so mLoadMoreWrapper is
                            // non-null for the lines that follow.
                            initAdapter(datas_cars);
                            //刷新完成
                            swfRefresh.setRefreshing(false);
                            mLoadMoreWrapper.notifyDataSetChanged();

                            // An empty page puts the 'no cars added' text in the empty view, shows
                            // its add button and marks loading finished.
                            if (datas_cars == null || (datas_cars != null && datas_cars.size() == 0)) {
                                empty_tvEmpty.setText("您还没有添加车辆");
                                empty_btnEmpty.setVisibility(View.VISIBLE);
                                mLoadMoreWrapper.setLoadMoreDone(true, false);
                            }
                            LogUtil.e(TAG, "*_*" + GsonUtil.GsonString(mdatas));
                        } else {
                            mdatas.clear();
                            mdatas.addAll(datas_cars);
                            initAdapter(datas_cars);
                            mLoadMoreWrapper.notifyDataSetChanged();

                            if (datas_cars == null || (datas_cars != null && datas_cars.size() == 0)) {
                                empty_tvEmpty.setText("您还没有添加车辆");
                                empty_btnEmpty.setVisibility(View.VISIBLE);
                                mLoadMoreWrapper.setLoadMoreDone(true, false);
                            }
                        }
                    } else if (requestType == REQUEST_TYPE_LOADMORE) {
                        // Load-more only appends at the end and never clears, so pages accumulate
                        // in request order.
                        mdatas.addAll(mdatas.size(), datas_cars);
                        mLoadMoreWrapper.notifyDataSetChanged();
                    } else if (requestType == REQUEST_TYPE_SEARCH) {
                        //刷新完成
                        swfRefresh.setRefreshing(false);
                        // Pull-to-refresh is turned off while a search result is shown, so a swipe
                        // can't swap the filtered list for the full one.
                        swfRefresh.setEnabled(false);

                        mdatas.clear();
                        mdatas.addAll(datas_cars);

                        initAdapter(datas_cars);

                        // Empty search result: the empty view says nothing was found, and the add
                        // button is made INVISIBLE, which hides it but keeps its space.
                        if (datas_cars == null || datas_cars.size() == 0) {
                            mLoadMoreWrapper.setLoadMoreDone(true, false);
                            empty_tvEmpty.setText("没有搜索到");
                            empty_btnEmpty.setVisibility(View.INVISIBLE);
                        }
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }
                }
            } else {
                // Retry resets page and keyword and asks for the first unfiltered page again.
                toggleShowError(true, data.getMessage(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showMessageShort("重新加载吧！");
                        toggleShowLoading(false, "");
                        page = 1;
                        mKeywords = "";
                        carCDMSPresenter.loadChooseCarCDMSList(REQUEST_TYPE_REFRESH, getParams_2());
                    }
                });
            }
        } catch (Exception ex) {
            LogUtil.e(TAG, "returnCarListCDMSBean:" + ex);
            swfRefresh.setRefreshing(false);
            ToastUtils.showMessageShort("加载失败");
        }
    }

    /**
     * Builds the three adapters only while mLoadMoreWrapper is null, so later responses keep the
     * same adapters and refresh them through notifyDataSetChanged. The rows come from mdatas,
     * which is handed to the row adapter when it is created.
     */
    private void initAdapter(final List<CarListCDMSBean.DataBean.ListBean> data) {
        if (null == mLoadMoreWrapper) {
            //1.初始化
            mCommonAdapter = getCommonAdapter();
            mEmptyWrapper = getEmptyAdapter(mCommonAdapter);
            mLoadMoreWrapper = getLoadMoreWrapper(mEmptyWrapper);
            //5.设置adapter
            rvCarmanager.setAdapter(mLoadMoreWrapper);
        }
    }

    /**
     * Lazily creates the row adapter over mdatas. Each row fills six text views from the bean's
     * driver, car and next-due date fields, and a tap on item_con hands the row back according to
     * type.
     */
    public CommonAdapter getCommonAdapter() {
        if (null == mCommonAdapter) {
            mCommonAdapter = new CommonAdapter<CarListCDMSBean.DataBean.ListBean>(this, R.layout.item_car_manager, mdatas) {
                @Override
                protected void convert(ViewHolder holder, final CarListCDMSBean.DataBean.ListBean carBean, final int position) {
                    holder.setOnClickListener(R.id.item_con, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (type != -1) {
                                if (type == 1) {
                                    // Type 1: posts the row's car and driver fields, together with
                                    // type and mPosition, to the default EventBus, then closes.
                                    EventChooseCarBean bean = new EventChooseCarBean();
                                    bean.setType(type);
                                    bean.setPosition(mPosition);
                                    bean.setCar_id(carBean.getCar_id());
                                    bean.setDriver_id(String.valueOf(carBean.getDriver_id()));
                                    bean.setCar_number(carBean.getCar_number());
                                    bean.setDriver_name(carBean.getDriver_name());
                                    bean.setCar_type(carBean.getCar_type());
                                    bean.setDriver_mobile(carBean.getDriver_mobile());
                                    EventBus.getDefault().post(bean);
                                    finish();
                                } else if (type == 2) {

                                    // Type 2: returns car_id and car_number as extras with result
                                    // code 2333 to the activity that started this one, then
                                    // closes.
                                    Intent intent = new Intent();
                                    intent.putExtra("car_id", carBean.getCar_id());
                                    intent.putExtra("car_number", carBean.getCar_number());
                                    setResult(2333, intent);
                                    finish();
                                }
                            }
                        }
                    });
                    holder.setText(R.id.tv_driver_name, carBean.getDriver_name());
                    holder.setText(R.id.tv_carnum, carBean.getCar_number());
                    holder.setText(R.id.tv_carnick, carBean.getCar_type());
                    holder.setText(R.id.tv_car_annual_day, carBean.getNext_annual_audit_at());
                    holder.setText(R.id.tv_takegood_day, carBean.getNext_maintain_at());
                    holder.setText(R.id.tv_safe_day, carBean.getNext_insurance_at());
                }

            };
        }

        return mCommonAdapter;
    }

    /**
     * Wraps the row adapter with an empty view inflated once. Its image, text and button are kept
     * in fields so returnCarListCDMSBean can change the text and button visibility for each case.
     * The button opens AddCarCDMSActivity.
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter mAdapter) {
        if (null == mEmptyWrapper) {
            //3.设置空布局。
            mEmptyWrapper = new EmptyWrapper<CarListCDMSBean.DataBean.ListBean>(mAdapter);
            //设置空布局
            emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
            empty_ivEmpty.setImageResource(R.mipmap.empty_car);
            empty_tvEmpty.setText("您还没有添加车辆哦");
            empty_btnEmpty.setText("添加车辆");
            empty_btnEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //去添加新的车辆
                    Intent intent = new Intent(ChooseCarCDMSActivity.this, AddCarCDMSActivity.class);
                    startActivity(intent);
                }
            });
            mEmptyWrapper.setEmptyView(emptyView);
        }
        return mEmptyWrapper;
    }

    /**
     * Outermost adapter. When the list asks for more rows, it requests the next page unless page
     * already equals maxPages, in which case it only marks loading done. For example, with
     * maxPages 3, requests go out for pages 2 and 3, and the next call marks done without a
     * request.
     */
    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper mEmptyWrapper) {
        if (null == mLoadMoreWrapper) {
            //4.添加加载更多
            mLoadMoreWrapper = new LoadMoreWrapper<CarListCDMSBean.DataBean.ListBean>(mEmptyWrapper);
            mLoadMoreWrapper.setLoadMoreView(this, null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    //加载更多      1.如果到头则为最多显示的

                    if (page == maxPages) {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else {
                        page = page + 1;
                        //如果不是最大则需要加载
                        carCDMSPresenter.loadChooseCarCDMSList(REQUEST_TYPE_LOADMORE, getParams_2());
                    }
                }
            });
        }
        return mLoadMoreWrapper;
    }

    @Override
    public int getLayoutId() {
        // Same layout as ChooseCarCDMSActivity2, which is why both bind rb_self, rb_other and
        // radiogroup.
        return R.layout.activity_cdzs_choosecar;
    }
}
