/*
 * Shows a paged, searchable list of salesmen loaded from the server, with pull-to-refresh and
 * load-more. Every reload path (search, clearing, date pick, refresh, an external refresh event,
 * load-more) first sets currentPage and then calls loadNetData with the map from getParams_2, so
 * the page, time and keyword fields decide what each request asks for. Responses go to
 * showContent, showEmptyPage or showErrorPage, which replace or append mDataList and switch the
 * wrapper's loading, empty or error view. Tapping a row either posts the chosen salesman over
 * EventBus and closes, when opened with is_choose, or opens its detail screen.
 */
package cn.miritor.cheduidingding.customer.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.StateButton;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.pelveno.baocar.widget.recyclerview.wrapper.EmptyWrapper;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.customer.bean.RefreshSalesmanListEvent;
import cn.miritor.cheduidingding.customer.bean.SalesmanBeanEvent;
import cn.miritor.cheduidingding.customer.bean.SalesmanListBean;
import cn.miritor.cheduidingding.widget.CustomSearchView;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @类描述: 客户 - 业务员
 */
public class SalesmanActivity extends BaseActivity {

    private MaterialHeader mMaterialHeader;
    private ClassicsFooter mFooterView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private HashMap<String, String> mParams;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Upper page bound checked by loadMore; it starts at 3 and is overwritten with the server's
     * page count after each successful response.
     */
    private int maxPages=3;
    /* ============================ 网络数据加载,处理相关 =========================*/
    private List<SalesmanListBean.DataBean.ListBean> mDataList = new ArrayList<>();
    /**
     * Page sent with the next request; 1 means a fresh load that replaces mDataList, while higher
     * values append to it.
     */
    int currentPage=1;
    /**
     * Keyword filter sent with every request; an empty string is sent when no keyword is set.
     */
    private String keywords="";
    /**
     * Month or day filter in dash form built by searchTime; an empty string is sent when no date
     * is set.
     */
    private String time="";
     /**
      * Both adapters are created once, lazily, by getWrapperAdapter and reused for every later
      * page.
      */
     CommonAdapter commonAdapter;
     EmptyWrapper emptyWrapper;
     /**
      * Views of the placeholder layout, assigned only in getWrapperAdapter, so showLoading_ and
      * showEmptyOrError depend on it having run first.
      */
     private View llConLoading,llConEmptyError;
     private ImageView ivEmptyError;
     private TextView tvEmptyNote;
     private StateButton btnEmpty;
     private static boolean isFirstEnter=false;
    /**
     * Filled by SalesmanActivity_ViewBinding before initView uses it.
     */
    @BindView(R.id.search_view)
    CustomSearchView searchView;

    /**
     * When true, a row tap returns the salesman to the caller instead of opening its details.
     */
    private boolean is_choose;

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so a RefreshSalesmanListEvent reloads the
        // list while the screen exists.
        EventBus.getDefault().register(this);
        getTv_title().setText("业务员");
        isShowMSGCount(false);
        // With no extras is_choose keeps its default false, giving the browse behaviour.
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            is_choose = extras.getBoolean("is_choose");
        }
        TextView rightTextView = getRightTextView();
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
        rightTextView.setText("新增");
        // Opens the add screen with is_add set to true.
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_add",true);
                startActivity(AddMotifySalesmanActivity.class,bundle);
            }
        });
        // Must be found before initSmartRv, which reads its header and footer.
        mRefreshLayout = findViewById(R.id.refreshLayout);
        searchView.setIsClearTime(true);
        // Each filter callback resets currentPage to 1 so the filtered results replace the list
        // rather than append to it.
        searchView.setClickListener(new CustomSearchView.IClickListener() {
            @Override
            public void clearSearch() {
                keywords = "";
                currentPage = 1;
                loadNetData(getParams_2());
            }

            @Override
            public void searchKeyWords(String keyword) {
                keywords = keyword;
                currentPage = 1;
                loadNetData(getParams_2());
            }
            @Override
            public void clearTime() {
                time ="";
                currentPage = 1;
                loadNetData(getParams_2());
            }
            @Override
            public void timeclick() {
                selectedDate();
            }
            @Override
            public void searchTime(String time1) {
                    // Turns the picker text into dash form: "YYYY年MM月" becomes "YYYY-MM", and a
                    // value with a day, "YYYY年MM月DD日", becomes "YYYY-MM-DD".
                    if(time1.contains("日")){
                        time =time1.replace("年","-").replace("月","-").replace("日","");

                    }else{
                        time =time1.replace("年","-").replace("月","");
                    }
                currentPage = 1;
                loadNetData(getParams_2());
            }
        });
        // The adapter is attached before the first request so the placeholder shows its loading
        // state while it runs.
        initSmartRv();
        currentPage = 1;
        loadNetData(getParams_2());
    }
    @Override
    protected void leftImgClick() {
        finish();
    }
    private void initSmartRv() {
        // The casts require the layout to declare a MaterialHeader and a ClassicsFooter; any other
        // header or footer throws ClassCastException.
        mMaterialHeader = (MaterialHeader) mRefreshLayout.getRefreshHeader();
        mFooterView = (ClassicsFooter) mRefreshLayout.getRefreshFooter();
        mMaterialHeader.setColorSchemeColors(getResources().getColor(R.color.color_theme_cdzs));
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableFooterTranslationContent(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setHeaderMaxDragRate(80);
        mRefreshLayout.setFooterMaxDragRate(100);
        // Load-more is not triggered while the rows do not fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(getWrapperAdapter(mDataList));
        // Both gestures only move currentPage and reload; the results are handled in loadNetData.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }
    /**
     * 时间选择器
     */
    private void selectedDate() {
        // The picker opens on the current time and allows months from January 2017 to twenty years
        // after now.
        Calendar selectedDate = Calendar.getInstance();// 系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        Date nowDate = new Date() ;

        String time = format.format(nowDate);

        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DATE);
        int hour = startDate.get(Calendar.HOUR_OF_DAY);
        int minute = startDate.get(Calendar.MINUTE);
        int second = startDate.get(Calendar.SECOND);
        LogUtil.e(TAG, "year:"+year + "|month:"+month+"|day:"+day );
        // Calendar months are zero-based, so 0 is January.
        startDate.set(2017,0,1,0,0);
        selectedDate.set(year,month,day,hour,minute);
        endDate.set(year+20,month,day,hour,minute);
        /*注意事项：
        * 月份跟jdk中一致，从0开始，所以取出来的月份记得做加一操作
        * */
        //时间选择器
        LogUtil.e(TAG, "selectedDate:"+format.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:"+format.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:"+format.format(endDate.getTime()));
        // The chosen date is formatted as a year-and-month label and handed to searchView.setTime.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
                searchView.setTime(format.format(date));
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setCancelColor(0xFF999999)
                .setSubmitColor(0xFF0DB592)
                .setSubCalSize(16)
                .setOutSideCancelable(true)
                .isCyclic(false)  // 是否循环滚动
                .setTitleColor(0xFF333333)//标题文字颜色
                .setTitleBgColor(0xFFF5F5F5)//标题背景颜色
                .setDividerColor(0xFFCCCCCC)
                .setTextColorCenter(0xFF555555)
                .setLineSpacingMultiplier(2.20f)
                .setTextColorOut(0xFF888888)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)//起始终止年月日设定
                .setLabel("年","月","日","时","分","秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build()
                .show();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh;
    }

    /**
     * Delivered on the main thread; reloads from page 1 so an added or edited salesman appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshSalesmanListEvent event) {
        currentPage = 1;
        loadNetData(getParams_2());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending requests so their callbacks do not touch views of a destroyed
        // activity.
        mDisposables.dispose();
        EventBus.getDefault().unregister(this);
    }

    private void refresh() {
        currentPage = 1;
        loadNetData(getParams_2());
    }

    /**
     * Advances the page before checking the bound: with maxPages 3 and currentPage 3, it becomes
     * 4, exceeds 3, and the footer is marked as having no more data without a request.
     */
    private void loadMore() {
        currentPage++;
        if (currentPage > maxPages) {
            mFooterView.setNoMoreData(true);
            mRefreshLayout.finishLoadMore();
        } else {
            mFooterView.setNoMoreData(false);
            loadNetData(getParams_2());
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /*======================================== 数据请求 ========================================*/
    private void loadNetData(HashMap<String, String> params) {
        // Requests the salesman list with the current parameters; the result reaches the observer
        // below.
        new RetrofitClient(this, "https://api.fleetapp.example/", false)
                .create(Api_XCMS.class)
                .getSalesmanList(params)
                .map(new Function<SalesmanListBean, SalesmanListBean>() {
                    @Override
                    public SalesmanListBean apply(SalesmanListBean salesmanListBean) throws Exception {
                        Log.i("aaaa",salesmanListBean.toString());
                        return salesmanListBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<SalesmanListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so onDestroy can dispose it.
                        mDisposables.add(d);
                    }
                    @Override
                    public void onNext(SalesmanListBean bean) {
                        LogUtil.e(TAG, GsonUtil.GsonString(bean));
                        // Only status 200 counts as success; any other code shows the server's
                        // message through the error path.
                        if (bean.getStatus_code() == 200) {
                            List<SalesmanListBean.DataBean.ListBean> list = bean.getData().getList();
                            // The server's page count replaces maxPages, so loadMore stops at the
                            // real last page.
                            maxPages = bean.getData().getPages();
                            if (list != null && list.size() > 0) {
                                showContent(list);
                            } else {
                                // An empty first page clears old rows so showEmptyPage sees an
                                // empty list and shows the full placeholder.
                                if (currentPage == 1){
                                    mDataList.clear();
                                }
                                showEmptyPage(bean.getData().getEmpty_list_message());
                            }

                        } else {
                            showErrorPage(bean.getMessage());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                        showErrorPage(e.toString());
                        // Undoes loadMore's increment on failure, so the next load-more retries
                        // the same page; page 1 is never lowered.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                    }
                    @Override
                    public void onComplete() {
                    }

                });
    }

    /**
     * 数据加载成功，显示正文
     */
    private void showContent(List<SalesmanListBean.DataBean.ListBean> list) {
        // Page 1 replaces all rows and ends the refresh animation; later pages append and end the
        // load-more animation.
        if (currentPage == 1) {
            mDataList.clear();
            mDataList.addAll(list);
            mRefreshLayout.finishRefresh();
        } else {
            mDataList.addAll(list);
            mRefreshLayout.finishLoadMore();
            emptyWrapper.notifyDataSetChanged();
        }
        // On the first data the adapter is attached; afterwards the existing wrapper is only told
        // to redraw.
        if (emptyWrapper == null) {
            mRecyclerView.setAdapter(getWrapperAdapter(mDataList));
        } else {
            emptyWrapper.notifyDataSetChanged();
        }
    }
    /**
     * 数据为空，显示空页面
     */
    private void showEmptyPage(String message) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // The full placeholder appears only for a first page with no rows; otherwise a toast shows
        // the message and keeps the rows visible.
        if (currentPage==1 && mDataList.size()==0){
            showEmptyOrError(R.mipmap.empty_car,message);
        }else {
            ToastUtils.showMessageShort(message);
        }
        emptyWrapper.notifyDataSetChanged();
    }
    /**
     * 数据加载失败，显示失败页面
     */
    private void showErrorPage(String message) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Same rule as showEmptyPage, but with the error image.
        if (currentPage==1 && mDataList.size()==0){
            showEmptyOrError(R.drawable.load_error,message);
        }else {
            ToastUtils.showMessageShort(message);
        }
        emptyWrapper.notifyDataSetChanged();
    }
    /**
     * One map is reused; every call overwrites all three keys, so it always matches the current
     * page, time and keyword fields.
     */
    private HashMap<String, String> getParams_2() {
      //业务员列表接口  可以传入时间，关键词
        if (mParams == null) {
            mParams = new HashMap<>();
        }
        mParams.put("page", String.valueOf(currentPage));
        mParams.put("time",time);
        mParams.put("keywords",keywords);
        return mParams;
    }
    private EmptyWrapper getWrapperAdapter(List<SalesmanListBean.DataBean.ListBean> list) {
        if (commonAdapter == null){
            // Each row shows the salesman's name and order count, bound from the shared mDataList.
            commonAdapter = new CommonAdapter<SalesmanListBean.DataBean.ListBean>(this,  R.layout.item_saleslist, list) {
                @Override
                protected void convert(ViewHolder holder, final SalesmanListBean.DataBean.ListBean dataBean, int position) {
                    holder.setText(R.id.tv_name, dataBean.getName());
                    holder.setText(R.id.tv_orders,String.format("订单数　%s单",dataBean.getOrder_count()));
                    holder.setOnClickListener(R.id.rv_con, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // In choose mode the salesman id and name are posted as a
                            // SalesmanBeanEvent and this screen closes.
                            if (is_choose){
                                SalesmanBeanEvent salesmanBeanEvent = new SalesmanBeanEvent();
                                salesmanBeanEvent.setSalesman_id(dataBean.getSalesman_id());
                                salesmanBeanEvent.setSalesname(dataBean.getName());
                                EventBus.getDefault().post(salesmanBeanEvent);
                                finish();
                            }else {
                                Bundle bundle = new Bundle();
                                bundle.putString("salesman_id",dataBean.getSalesman_id());
                                startActivity(SalesmanDetailActivity.class,bundle);
                            }
                        }
                    });
                    holder.setOnClickListener(R.id.iv_call, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL opens the dialer with the number filled in rather than
                            // placing the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+dataBean.getMobile()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                }
            };
        }
        // The placeholder is built once, with its button hidden, and starts in the loading state.
        if (emptyWrapper == null){
            emptyWrapper = new EmptyWrapper<>(commonAdapter);
            View loadingView = LayoutInflater.from(SalesmanActivity.this).inflate(R.layout.loading_empty_error_view, null, false);
            loadingView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            llConLoading = loadingView.findViewById(R.id.ll_con_loading);
            llConEmptyError = loadingView.findViewById(R.id.ll_con_empty_error);
            ivEmptyError = loadingView.findViewById(R.id.tv_empty_img);
            tvEmptyNote = loadingView.findViewById(R.id.tv_empty_note);
            btnEmpty  = loadingView.findViewById(R.id.btn_empty);
            emptyWrapper.setEmptyView(loadingView);
            btnEmpty.setVisibility(View.GONE);
            showLoading_();
        }
        return emptyWrapper;
    }
    /*
    * 显示加载中
    * */
    public void showLoading_(){
        // Shows the spinner part of the placeholder and hides the empty/error part.
        llConLoading.setVisibility(View.VISIBLE);
        llConEmptyError.setVisibility(View.GONE);
    }
    /*
    * 显示空/错误页面
    * */
    public void showEmptyOrError(int src,String tvNote){
        // Sets the image and note, then swaps the placeholder from loading to empty/error.
        ivEmptyError.setImageResource(src);
        tvEmptyNote.setText(tvNote);
        llConEmptyError.setVisibility(View.VISIBLE);
        llConLoading.setVisibility(View.GONE);
    }
    /**
     * 设置主题颜色
     */
    private void setThemeColor(int colorPrimaryResId, int colorPrimaryDarkResId) {
        mRefreshLayout.setPrimaryColorsId(colorPrimaryResId, android.R.color.white);
        // Status bar color can only be set from API 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorPrimaryDarkResId));
        }
    }
}
