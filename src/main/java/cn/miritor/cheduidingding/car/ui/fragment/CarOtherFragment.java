/*
 * Shows a paged, searchable list of cars loaded through CarCDMSPresenterImpl with car_source fixed
 * to "2", filtered by a seat-range tab and a keyword box. Each reload path (first load,
 * pull-to-refresh, tab change, search, clearing the search, add-car event, error retry) sets page,
 * mKeywords or seat_num and then calls loadOtherCarCDMSList with a request type and the shared map
 * from getParams(). The presenter answers in returnCarListCDMSBean, which replaces or appends to
 * mdatas depending on that request type. The adapter chain CommonAdapter, EmptyWrapper,
 * LoadMoreWrapper is built on the first successful refresh or search, so code that runs earlier
 * checks mLoadMoreWrapper for null. Tapping a row opens the car detail screen, posts the chosen
 * car over EventBus, or returns it as an activity result, depending on the "type" argument.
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
import cn.miritor.cheduidingding.car.ui.activity.AddCarCDMSActivity;
import cn.miritor.cheduidingding.car.ui.activity.CarDetailCDMSActivity;
import cn.miritor.cheduidingding.car.view.ICarCDMSManagerView;
import cn.miritor.cheduidingding.dispatch.bean.CarAddMotifyEvent;
import cn.miritor.cheduidingding.dispatch.bean.EventChooseCarBean;
import cn.miritor.cheduidingding.dispatch.wrapper.EditTextTextWatcherWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarOtherFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ICarCDMSManagerView, View.OnClickListener {

    private static final String TAG = CarOtherFragment.class.getSimpleName();

    /**
     * Request type sent to the presenter and passed back to returnCarListCDMSBean, where refresh
     * replaces the list, load-more appends to it, and search replaces it and always stops the
     * refresh spinner.
     */
    private static final int REQUEST_TYPE_REFRESH=1;
    private static final int REQUEST_TYPE_LOADMORE=2;
    private static final int REQUEST_TYPE_SEARCH=3;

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
    View tvAdd;
    @BindView(R.id.ll_search_header)
    LinearLayout llSearchHeader;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tl_selected_tab)
    TabLayout tlSelectedTab;

    /**
     * Sent as the "keywords" parameter; reloads other than searches and tab changes reset it to an
     * empty string.
     */
    private String mKeywords = "";
    /**
     * 1-based page sent as "page"; maxPages comes from the last response's getPages() and is
     * compared with page in the load-more listener.
     */
    private int page = 1;
    private int maxPages = 1;


    private CarCDMSPresenterImpl carCDMSPresenter;
    /**
     * Backing list that CommonAdapter shares by reference; it is changed in place and then redrawn
     * through mLoadMoreWrapper.notifyDataSetChanged().
     */
    private List<CarListCDMSBean.DataBean.ListBean> mdatas = new ArrayList<>();

    private CommonAdapter mCommonAdapter;
    private EmptyWrapper mEmptyWrapper;
    private LoadMoreWrapper mLoadMoreWrapper;

    private View emptyView;
    private ImageView empty_ivEmpty;
    private TextView empty_tvEmpty;
    private StateButton empty_btnEmpty;
    private VaryViewHelperController varyViewHelperController;
    /**
     * A single map reused for every request; getParams() overwrites all four keys on each call, so
     * no stale values remain.
     */
    private HashMap<String, String> mParams;

    /**
     * mPosition and type come from the fragment arguments; type -1 (also the default) makes a row
     * tap open the detail screen, 1 posts an EventChooseCarBean, and 2 returns the car as a
     * result.
     */
    private int mPosition;
    private int type=-1;
    private boolean isFirstVisible = true;
    /**
     * Starts the first load at most once, and only after initView has created the presenter,
     * because onFragmentFirstVisible calls it directly.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible && carCDMSPresenter != null) {
                isFirstVisible = false;
                onFragmentFirstVisible();
                return;
            }
        }
    }

    /**
     * Puts the base fragment's loading overlay up, if it has one, and requests page 1 as a refresh
     * with no keyword.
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
        mKeywords = "";
        carCDMSPresenter.loadOtherCarCDMSList(REQUEST_TYPE_REFRESH, getParams());
    }

    /**
     * Copies the current filter fields into the shared map and logs each pair; for example, tab
     * "11-25座" plus a search for "abc" followed by one load-more gives keywords=abc, car_source=2,
     * seat_num=11,25, page=2.
     */
    private HashMap<String, String> getParams() {
        if (mParams == null) {
            mParams = new HashMap<>();
        }
        mParams.put("keywords", mKeywords);
        mParams.put("car_source", "2");
        mParams.put("seat_num", seat_num);
        mParams.put("page", String.valueOf(page));

        // 打印请求参数
        Iterator<String> iterator = mParams.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            LogUtil.e(TAG, "key:" + key + "|value:" + mParams.get(key));
        }
        return mParams;
    }

    /**
     * Shows an error overlay whose retry button reloads page 1 with no keyword, but keeps the
     * current seat_num.
     */
    public void showErrorView(String errorMessage) {

        varyViewHelperController = getmVaryViewHelperController();
        if (varyViewHelperController != null) {
            LogUtil.e(TAG, "varyViewHelperController:null");
            varyViewHelperController.restore();
            varyViewHelperController.showError(errorMessage, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 请求网络
                    page = 1;
                    mKeywords = "";
                    carCDMSPresenter.loadOtherCarCDMSList(REQUEST_TYPE_REFRESH, getParams());

                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded here
        // and undone in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        swf_refresh.setOnRefreshListener(this);
        swf_refresh.setColorSchemeResources(R.color.color_theme_cdzs);
        tvSureSearch.setOnClickListener(this);

        tvAdd.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // Whenever the box becomes empty, whether the user deleted the text or closeSearch or
        // onMessageEvent cleared it, the keyword is dropped and page 1 is reloaded as a refresh.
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
                    // If another tab was selected, this selection fires onTabSelected, which
                    // clears seat_num and issues its own refresh as well.
                    tlSelectedTab.getTabAt(0).select();
                    carCDMSPresenter.loadOtherCarCDMSList(REQUEST_TYPE_REFRESH, getParams());
                } else {
                    ivClose.setVisibility(View.VISIBLE);
                }
            }
        });
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key runs the same path as the search button and consumes
                // the event; other actions return false so the default handling still happens.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索操作
                    searchKey();
                    return true;
                }

                return false;
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCarmanager.setLayoutManager(linearLayoutManager);

        carCDMSPresenter = new CarCDMSPresenterImpl(this);
        carCDMSPresenter.attachView(this);
        // Cleared because the first load happens on the next line, so setUserVisibleHint will not
        // start a second one.
        isFirstVisible = false;
        onFragmentFirstVisible();

        Bundle arguments = getArguments();
        // Read after the first load because these values are only used when a row is tapped.
        if(arguments!=null){
            mPosition = arguments.getInt("position",-1);
            type = arguments.getInt("type",-1);
            //传递过来的类型
        }
        initTab();
    }

    /**
     * 人数tab
     */
    private String[] arr_seat = {"全　部", "5-10座", "11-25座", "26-40座", "41-70座"};
    /**
     * Seat ranges sent as seat_num, matched to arr_seat by index; for example, tab 2 ("11-25座")
     * sends "11,25" and tab 0 sends an empty string.
     */
    private String[] arr_seat_map = {"", "5,10", "11,25", "26,40", "41,70"};
    private String seat_num = "";
    private void initTab() {
        for (int j = 0; j < arr_seat.length; j++) {
            tlSelectedTab.addTab(tlSelectedTab.newTab().setText(arr_seat[j]));
        }

        // The listener is attached only after all tabs are added, so TabLayout's automatic
        // selection of the first added tab does not trigger an extra request.
        tlSelectedTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                swf_refresh.setRefreshing(true);
                if (mLoadMoreWrapper != null) {
                    mLoadMoreWrapper.setLoadMoreDone(false, true);
                }
                // Keeps mKeywords, so a keyword that was already searched stays applied while the
                // seat filter changes, even though the request is sent as a refresh.
                seat_num = arr_seat_map[position];
                page=1;
                carCDMSPresenter.loadOtherCarCDMSList(REQUEST_TYPE_REFRESH, getParams());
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
        // Pairs with the guarded register in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CarAddMotifyEvent event) {

        LogUtil.e(TAG, "onMessageEvent:" + GsonUtil.GsonString(event));
        if (event == null) {
            return;
        }
        // Only type 1 is handled: the filters are reset and page 1 is reloaded, and setText("")
        // also runs the empty-text branch of the watcher.
        if (event.getType() == 1) {
            // 发生了车辆的添加事件，刷新列表
            page = 1;
            mKeywords = "";
            etSearchKey.setText("");
            swf_refresh.setRefreshing(true);
            if (mLoadMoreWrapper != null) {
                mLoadMoreWrapper.setLoadMoreDone(false, true);
            }
            carCDMSPresenter.loadOtherCarCDMSList(REQUEST_TYPE_REFRESH, getParams());
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                closeSearch();
                break;
            case R.id.tv_sure_search:
                searchKey();
                break;

            case R.id.tv_add:
                Intent intent = new Intent(getContext(), AddCarCDMSActivity.class);
                // Same "which" value of 2 that the empty view's add button sends.
                intent.putExtra("which", 2);
                startActivity(intent);
                break;


        }
    }

    /**
     * Clearing the text also runs the watcher's empty-text reload before the reload here.
     */
    private void closeSearch() {
        etSearchKey.getText().clear();
        page = 1;
        mKeywords = "";
        swf_refresh.setRefreshing(true);
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.setLoadMoreDone(false, true);
        }

        carCDMSPresenter.loadOtherCarCDMSList(REQUEST_TYPE_REFRESH, getParams());
    }

    private void searchKey() {
        String s = etSearchKey.getText().toString().trim();
        // Text that is blank after trimming shows a toast and sends no request.
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showMessageShort("请输入搜索内容");
            return;
        }
        // The keyword is stored before tab 0 is selected, so if the tab changes, the refresh that
        // onTabSelected fires also carries the keyword.
        mKeywords = s;
        page = 1;
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.setLoadMoreDone(false, true);
        }
        swf_refresh.setRefreshing(true);
        // 搜索接口
        tlSelectedTab.getTabAt(0).select();
        carCDMSPresenter.loadOtherCarCDMSList(REQUEST_TYPE_SEARCH, getParams());
    }


    @Override
    public void onRefresh() {
        // 根据输入框的内容判断进行刷新
        page=1;
        //1代表下拉刷新
        if (!TextUtils.isEmpty(etSearchKey.getText().toString().trim())) {
            if (mLoadMoreWrapper != null) {
                mLoadMoreWrapper.setLoadMoreDone(false, true);
            }
            carCDMSPresenter.loadOtherCarCDMSList(REQUEST_TYPE_SEARCH, getParams());
        }else{
            if (mLoadMoreWrapper != null) {
                mLoadMoreWrapper.setLoadMoreDone(false, true);
            }
            mKeywords = "";
            carCDMSPresenter.loadOtherCarCDMSList(REQUEST_TYPE_REFRESH, getParams());
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_carmanager;
    }

    /**
     * Builds the adapter chain only once; later calls change nothing, because each getter returns
     * its cached instance and the list is shared through mdatas.
     */
    private void initAdapter(List<CarListCDMSBean.DataBean.ListBean> data) {
        if (mLoadMoreWrapper == null) {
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
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }


    /**
     * On status_code 200, llSearchHeader is shown and the list is updated according to
     * requestType. Any other status shows carListCDMSBean.getMessage() in the error view, and its
     * retry button reloads page 1 with no keyword.
     */
    @Override
    public void returnCarListCDMSBean(int requestType, CarListCDMSBean carListCDMSBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(carListCDMSBean));

        // Takes down the loading or error overlay before the result is shown.
        getmVaryViewHelperController().restore();

        if (carListCDMSBean.getStatus_code() == 200) {
            llSearchHeader.setVisibility(View.VISIBLE);
            CarListCDMSBean.DataBean data = carListCDMSBean.getData();
            if (data != null) {
                // Updated on every successful response, so the load-more limit follows the current
                // filters.
                maxPages = data.getPages();
                List<CarListCDMSBean.DataBean.ListBean> datas = data.getList();
                // A missing list is treated as empty, so the empty-list handling below runs.
                if (datas == null) {
                    datas = new ArrayList<>();
                }
                if(requestType==REQUEST_TYPE_REFRESH){
                    // Both branches replace the list; the only difference is that a
                    // pull-to-refresh spinner is stopped.
                    if (swf_refresh.isRefreshing()) {
                        mdatas.clear();
                        mdatas.addAll(datas);
                        // Must run before empty_tvEmpty is used, because that field is only
                        // assigned when getEmptyAdapter builds the empty view.
                        initAdapter(datas);
                        swf_refresh.setRefreshing(false);
                        mLoadMoreWrapper.notifyDataSetChanged();

                        // 当refresh的数据为0，loadmore状态为end
                        if ((datas == null) || (datas != null && datas.size() == 0)) {
                            // The server's empty-list message wins; a blank one falls back to the
                            // default text, and load-more is marked as finished.
                            String empty_list_message = data.getEmpty_list_message();
                            if (TextUtils.isEmpty(empty_list_message)) {
                                empty_list_message = "没有相关的车辆";
                            }
                            empty_tvEmpty.setText(empty_list_message);
                            mLoadMoreWrapper.setLoadMoreDone(true, false);
                        }
                        LogUtil.e(TAG, "*_*" + GsonUtil.GsonString(mdatas));
                    } else {
                        mdatas.clear();
                        mdatas.addAll(datas);
                        initAdapter(datas);
                        mLoadMoreWrapper.notifyDataSetChanged();
                        // 当refresh的数据为0，loadmore状态为end
                        if ((datas == null) || (datas != null && datas.size() == 0)) {
                            String empty_list_message = data.getEmpty_list_message();
                            if (TextUtils.isEmpty(empty_list_message)) {
                                empty_list_message = "没有相关的车辆";
                            }
                            empty_tvEmpty.setText(empty_list_message);
                            mLoadMoreWrapper.setLoadMoreDone(true, false);
                        }
                    }
                }else if(requestType==REQUEST_TYPE_LOADMORE){
                    // Load-more appends the new page at the end and keeps the earlier pages.
                    mdatas.addAll(mdatas.size(), datas);
                    mLoadMoreWrapper.notifyDataSetChanged();
                }else if(requestType==REQUEST_TYPE_SEARCH){
                    // The spinner is stopped regardless of how the search was started.
                    swf_refresh.setRefreshing(false);
                    mdatas.clear();
                    mdatas.addAll(datas);
                    initAdapter(datas);
                    // 当搜索的数据为0，loadmore状态为end
                    if ((datas == null) || (datas != null && datas.size() == 0)) {
                        mLoadMoreWrapper.setLoadMoreDone(true, false);

                        String empty_list_message = data.getEmpty_list_message();
                        if (TextUtils.isEmpty(empty_list_message)) {
                            empty_list_message = "没有相关的车辆";
                        }
                        empty_tvEmpty.setText(empty_list_message);
                    }
                    mLoadMoreWrapper.notifyDataSetChanged();
                }

            }
        } else {
            // The retry button reloads page 1 with no keyword, matching showErrorView.
            getmVaryViewHelperController().restore();
            getmVaryViewHelperController().showError(carListCDMSBean.getMessage(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showMessageShort("重新加载吧！");
                    page = 1;
                    mKeywords = "";
                    carCDMSPresenter.loadOtherCarCDMSList(REQUEST_TYPE_REFRESH, getParams());
                }
            });
        }

    }


    /**
     * Created lazily and bound to mdatas, so later changes to mdatas show up after a notify.
     */
    public CommonAdapter getCommonAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<CarListCDMSBean.DataBean.ListBean>(getContext(),R.layout.item_car_other_manager,mdatas) {
                @Override
                protected void convert(ViewHolder holder, CarListCDMSBean.DataBean.ListBean listBean, int position) {

                    holder.setOnClickListener(R.id.item_con, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(type==-1){
                                Intent intent = new Intent(getContext(), CarDetailCDMSActivity.class);
                                // The detail screen receives car_id as a String, while the type-2
                                // result puts the value from getCar_id() directly.
                                intent.putExtra("car_id", String.valueOf(listBean.getCar_id()));
                                startActivity(intent);
                            }else if(type==1){
                                EventChooseCarBean eventChooseCarBean = new EventChooseCarBean();
                                eventChooseCarBean.setType(type);
                                eventChooseCarBean.setPosition(mPosition);
                                eventChooseCarBean.setCar_id(listBean.getCar_id());
                                eventChooseCarBean.setDriver_id(String.valueOf(listBean.getDriver_id()));
                                eventChooseCarBean.setCar_number(listBean.getCar_number());
                                eventChooseCarBean.setDriver_name(listBean.getDriver_name());
                                eventChooseCarBean.setCar_type(listBean.getCar_type());
                                eventChooseCarBean.setDriver_mobile(listBean.getDriver_mobile());
                                // The event is posted before the host activity finishes, so a
                                // subscriber must already be registered to get the chosen car.
                                EventBus.getDefault().post(eventChooseCarBean);
                                getActivity().finish();
                            }else if(type==2){
                                // 选中的车辆作为结果返回
                                Intent result = new Intent();
                                result.putExtra("car_id", listBean.getCar_id());
                                result.putExtra("car_number", listBean.getCar_number());
                                // Result code 2333 is what the calling screen receives in
                                // onActivityResult together with car_id and car_number.
                                getActivity().setResult(2333, result);
                                getActivity().finish();
                            }


                        }
                    });
                    holder.setText(R.id.tv_driver_name, listBean.getDriver_name());
                    holder.setText(R.id.tv_carnum, listBean.getCar_number());
                    holder.setText(R.id.tv_carnick, listBean.getSeat_num() + "座");

                    holder.setOnClickListener(R.id.view_callcustomer, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL only opens the dialer with the driver's number filled
                            // in, so no call permission is needed.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                                    + listBean.getDriver_mobile()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                }

            };
        }
        return mCommonAdapter;
    }

    /**
     * Inflates the empty-state view once and keeps references to its image, text and button; the
     * text is later replaced with the server's empty-list message.
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter commonAdapter) {
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper(commonAdapter);
            // Inflated without a parent, so full-size layout params are set explicitly.
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null,false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
            empty_ivEmpty.setImageResource(R.drawable.empty_car);
            empty_tvEmpty.setText("您还没有添加外援车辆哦");
            empty_btnEmpty.setText("添加车辆");
            empty_btnEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 打开添加车辆的页面
                    Intent intent = new Intent(getContext(), AddCarCDMSActivity.class);
                    intent.putExtra("which",2);
                    startActivity(intent);
                }
            });
            mEmptyWrapper.setEmptyView(emptyView);
        }
        return mEmptyWrapper;
    }


    /**
     * Wraps the empty wrapper, so the load-more footer sits under the car list or the empty view.
     */
    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper emptyWrapper) {
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper(emptyWrapper);
            mLoadMoreWrapper.setLoadMoreView(getContext(),null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // 判断上拉的页码是否等于了最大页码
                    if (page == maxPages) {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else {
                        page++;
                        carCDMSPresenter.loadOtherCarCDMSList(REQUEST_TYPE_LOADMORE, getParams());
                    }

                }
            });
        }
        return mLoadMoreWrapper;
    }

}
