/*
 * Shows a paged list of profit records under two header rows: a keyword search box with a
 * year-month filter, and a row of totals. The list adapter is nested inside three wrappers (empty
 * view, headers, load more), and each wrapper is built once and kept in a field. Every query goes
 * through mPresenter.getProfit with the current keywords, searchDate and page. Refresh, search,
 * date changes and resume all reset the page to 1, while load-more increments it. Results return
 * in returnProfit, which replaces or appends rows, fills the totals and the host activity's title,
 * and updates the load-more state.
 */
package cn.miritor.cheduidingding.profit.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.utils.CommonUtils;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.StateButton;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.wrapper.EmptyWrapper;
import cn.pelveno.baocar.widget.recyclerview.wrapper.HeaderAndFooterWrapper;
import cn.pelveno.baocar.widget.recyclerview.wrapper.LoadMoreWrapper;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.ui.AccountActivity;
import cn.miritor.cheduidingding.bills.ui.ProfitActivity;
import cn.miritor.cheduidingding.common.base.BaseFragment;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.profit.adapter.ProfitAdapter;
import cn.miritor.cheduidingding.profit.bean.ProfitBean;
import cn.miritor.cheduidingding.profit.di.component.DaggerProfitComponent;
import cn.miritor.cheduidingding.profit.di.module.ProfitModule;
import cn.miritor.cheduidingding.profit.mvp.ProfitConstract;
import cn.miritor.cheduidingding.profit.presenter.ProfitPresenter;
import cn.miritor.cheduidingding.utils.AppKeyBoardMgr;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the view side of the profit contract, as the click listener for the header controls, and
 * as the clear callback of the search box.
 */
public class ProfitFragment extends BaseFragment<ProfitPresenter> implements ProfitConstract.View,
                                   View.OnClickListener, ClearEditText.ClearCallBack {
    private static final String TAG = "ProfitFragment";
    /**
     * onAttach sets at most one of these two, depending on which host activity the fragment is
     * attached to.
     */
    private AccountActivity accountActivity;
    private ProfitActivity profitActivity;

    /**
     * These views live in the first header and are looked up once, in getHeaderAndFooterWrapper.
     */
    private ClearEditText et_order;
    private TextView tv_confirm;
    private LinearLayout ll_time_filter;
    private TextView tv_text;
    /**
     * While a date filter is active, its tag holds R.drawable.ic_close, and onClick clears the
     * filter only when that tag is present.
     */
    private ImageView iv_time_clear;

    //头布局二
    private View headerView;
    //头布局一
    private View headerView1;

    /**
     * These totals sit in the second header and are filled from each successful response in
     * returnProfit.
     */
    private TextView tv_getMoney; //已收款
    private TextView tv_order_pay;
    private TextView tv_normal_pay;

    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.ry_profit)
    RecyclerView ry_profit;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * Pages count from 1, and maxPages is taken from the latest response; load-more stops once
     * currentPage equals it.
     */
    private int currentPage = 1;
    private int maxPages = 1;
    private String keywords; //搜索关键词
    /**
     * An empty value means no date filter. It may be preset from the "time" argument, which the
     * header parses as either yyyy-MM or yyyy-MM-dd.
     */
    private String searchDate = "";  //搜索时间：yyyy-MM

    /**
     * Nesting goes from inside to outside: the adapter sits in mEmptyWrapper, which sits in
     * mHeaderAndFooterWrapper, which sits in mLoadMoreWrapper.
     */
    private LoadMoreWrapper mLoadMoreWrapper; //加载
    private EmptyWrapper mEmptyWrapper; //为空
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper; //头部干些复杂的

    private View emptyView;
    private LinearLayout ll_empty;
    private ImageView empty_ivEmpty;
    private TextView empty_tvEmpty;
    private StateButton empty_btnEmpty;

    private ProfitAdapter profitAdapter;
    /**
     * The adapter shares this list, so returnProfit changes it in place and then notifies the
     * outermost wrapper.
     */
    private List<ProfitBean.DataBean.ListBean> profitBeans = new ArrayList<>();

    /**
     * These formatters turn the argument's server forms into the Chinese label forms shown in the
     * date filter.
     */
    private SimpleDateFormat sdf_YMD = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdf_YMD_China = new SimpleDateFormat("yyyy年MM月dd日");
    private SimpleDateFormat sdf_YM = new SimpleDateFormat("yyyy-MM");
    private SimpleDateFormat sdf_YM_China = new SimpleDateFormat("yyyy年MM月");

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component around a module holding this view and injects the fragment's
        // members, which the query calls below depend on.
        DaggerProfitComponent.builder()
                .appComponent(appComponent)
                .profitModule(new ProfitModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // AccountActivity is checked first; a host that is neither type leaves both fields null.
        if (context instanceof AccountActivity){
            accountActivity = (AccountActivity) context;
        } else if (context instanceof ProfitActivity){
            profitActivity = (ProfitActivity)context;
        }
    }

    @Override
    protected void initView(View view) {

        // The optional "time" argument is read here, before the wrapper chain is built, so
        // searchDate is already set before any query runs.
        linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,
                false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);

        setSwipeRefreshLayout(swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theme_cdzs));

        //接收传递过来的时间
        Bundle bundle = getArguments();
        if (bundle != null){
            String time = bundle.getString("time");
            // An empty or missing "time" keeps searchDate as "", which means no date filter.
            if (!TextUtils.isEmpty(time)){
                searchDate = time;
            }
        }

        // Pull-to-refresh reloads page 1 with the keywords last stored in the field, not the ones
        // re-read from the box.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showLoading();
                currentPage = 1;
                mPresenter.getProfit("index",
                        keywords,
                        searchDate,
                        currentPage);
            }
        });

        // The chain is built only while mLoadMoreWrapper is null, and each getter also checks its
        // own field, so the wrappers and headers are created once.
        if (mLoadMoreWrapper == null){
            profitAdapter = new ProfitAdapter(getActivity(), R.layout.item_profit, profitBeans);
            ry_profit.setNestedScrollingEnabled(false);
            ry_profit.setAdapter(profitAdapter);
            mEmptyWrapper = getEmptyAdapter(profitAdapter);
            mHeaderAndFooterWrapper = getHeaderAndFooterWrapper(mEmptyWrapper);
            // This order makes load-more the outermost layer, so the adapter set on the next lines
            // replaces the bare one set above.
            mLoadMoreWrapper = getLoadMoreWrapper(mHeaderAndFooterWrapper);
            ry_profit.setLayoutManager(linearLayoutManager);
            ry_profit.setAdapter(mLoadMoreWrapper);

        }

        // ACTION_DIAL opens the dialer with the number filled in from a "tel:" URI; it does not
        // place the call itself.
        profitAdapter.setCallPhoneListener(new ProfitAdapter.CallPhoneListener() {
            @Override
            public void callPhone(String phone) {
                //跳转到拨号页面
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
    }

    /**
     * Adds the two headers in order, search row first and totals second, so the search controls
     * appear above the totals.
     */
    public HeaderAndFooterWrapper getHeaderAndFooterWrapper(EmptyWrapper emptyWrapper){
        if (mHeaderAndFooterWrapper==null){
            mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(emptyWrapper);
            //设置第一个头部
            headerView1 = LayoutInflater.from(getContext()).inflate(R.layout.profit_header1, null, false);
            headerView1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT));

            mHeaderAndFooterWrapper.addHeaderView(headerView1);

            et_order = headerView1.findViewById(R.id.et_order);
            // Clearing the search box calls clearCallBack, which runs a fresh page-1 query.
            et_order.setClearCallBack(this);
            tv_confirm = headerView1.findViewById(R.id.tv_confirm);
            tv_confirm.setOnClickListener(this);
            ll_time_filter = headerView1.findViewById(R.id.ll_time_filter);
            ll_time_filter.setOnClickListener(this);
            tv_text = headerView1.findViewById(R.id.tv_text);
            iv_time_clear = headerView1.findViewById(R.id.iv_time_clear);
            iv_time_clear.setOnClickListener(this);

            //设置header2
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.profit_header, null, false);
            headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT));

            mHeaderAndFooterWrapper.addHeaderView(headerView);

            //已收款
            tv_getMoney = headerView.findViewById(R.id.tv_getMoney);

            tv_order_pay = headerView.findViewById(R.id.tv_order_pay);

            tv_normal_pay = headerView.findViewById(R.id.tv_normal_pay);

            //显示传递过来的时间
            Bundle bundle = getArguments();
            // Shows the preset date in the filter label. A 7-character value (yyyy-MM) is parsed
            // with sdf_YM and shown as yyyy年MM月; a longer one (yyyy-MM-dd) is parsed with sdf_YMD
            // and shown as yyyy年MM月dd日.
            if (bundle != null){
                String time = bundle.getString("time");
                if (!TextUtils.isEmpty(time)){
                    if (!TextUtils.isEmpty(time)){
                        try {
                            if (time.length() <= 7){
                                Date dateFromServer = sdf_YM.parse(time);
                                tv_text.setText(sdf_YM_China.format(dateFromServer));
                            } else {
                                Date dateFromServer = sdf_YMD.parse(time);
                                tv_text.setText(sdf_YMD_China.format(dateFromServer));
                            }

                            tv_text.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
                            // Setting the ic_close tag marks the filter as active so the clear
                            // button works. If parsing throws, none of the label, color or tag
                            // changes.
                            iv_time_clear.setImageResource(R.drawable.ic_close);
                            iv_time_clear.setTag(R.drawable.ic_close);
                        } catch (ParseException e) {

                        }
                    }
                }
            }
        }
        return mHeaderAndFooterWrapper;
    }

    /**
     * When a load is requested, it either marks loading done or fetches the next page. For
     * example, with maxPages 3 it requests pages 2 and 3, and the third request finds currentPage
     * equal to maxPages and stops.
     */
    public LoadMoreWrapper getLoadMoreWrapper(HeaderAndFooterWrapper headerAndFooterWrapper){
        if (mLoadMoreWrapper==null){
            mLoadMoreWrapper = new LoadMoreWrapper<>(headerAndFooterWrapper);
            mLoadMoreWrapper.setLoadMoreView(getContext(),null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {

                    // The test is for equality, so this relies on currentPage never passing
                    // maxPages.
                    if (currentPage == maxPages) {
                        //说明到底了
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else {
                        currentPage++;
                        mPresenter.getProfit("index",
                                keywords,
                                searchDate,
                                currentPage);
                    }
                }
            });
        }
        return mLoadMoreWrapper;
    }

    /**
     * Builds the empty view with its content and button hidden. Nothing shows there until
     * returnProfit finds no rows, reveals ll_empty and sets the server's message.
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter adapter){
        if(mEmptyWrapper==null){
            mEmptyWrapper = new EmptyWrapper<>(adapter);
            //初始化emptyView
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    , LinearLayout.LayoutParams.MATCH_PARENT));

            ll_empty = emptyView.findViewById(R.id.ll_empty);
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);

            empty_btnEmpty.setVisibility(View.GONE);
            ll_empty.setVisibility(View.GONE);
            empty_ivEmpty.setImageResource(R.mipmap.empty_car);

            mEmptyWrapper.setEmptyView(emptyView);
        }

        return mEmptyWrapper;
    }

    @Override
    public void onFragmentResume() {
        // Each resume reloads page 1 and re-reads keywords from et_order, so et_order must already
        // exist from the header setup in initView.
        super.onResume();
        showPageLoading();
        currentPage=1;
        keywords = et_order.getText().toString().trim();
        mPresenter.getProfit("index",
                keywords,
                searchDate,
                currentPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * ll_root is handed to the base class as the target of the page-state layer that useLoadSir
     * turns on.
     */
    @Override
    protected Object registerTarget() {
        return ll_root;
    }

    @Override
    protected void onPageRetry(View v) {
        // A retry repeats the last request with the same page, keywords and date; unlike the other
        // query paths, it does not reset the page to 1.
        mPresenter.getProfit("index",
                keywords,
                searchDate,
                currentPage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_confirm:
                //搜索
                AppKeyBoardMgr.hideKeybord(et_order);
                keywords = et_order.getText().toString().trim();
                searchData();
                break;
            case R.id.ll_time_filter:
                selectedDate();
                break;
            case R.id.iv_time_clear:
                Integer image = (Integer) iv_time_clear.getTag();
                // A tap is ignored unless a date filter was set, either from the argument or from
                // the picker, which leaves the ic_close tag.
                if (image == null || image != R.drawable.ic_close) return;
                searchDate = "";
                tv_text.setText("时间筛选");
                iv_time_clear.setImageResource(R.drawable.ic_schdual);
                searchData();
                break;
        }
    }

    @Override
    public void returnProfit(ProfitBean bean) {
        // maxPages is read before the status check, so it comes from every response, successful or
        // not.
        maxPages = bean.getData().getPages();
        showPageContent();
        if (bean.getStatus_code() == 200){

            // Page 1 replaces the list and later pages append to it: a 10-row page 1 followed by a
            // 10-row page 2 gives 20 rows.
            if (currentPage == 1) {
                profitBeans.clear();
            }
            profitBeans.addAll(bean.getData().getList());

            // The size is checked on the whole accumulated list, so the empty view appears only
            // when nothing has been collected at all.
            if (profitBeans.size() == 0){
                //为空
                ll_empty.setVisibility(View.VISIBLE);
                empty_tvEmpty.setText(bean.getData().getEmpty_list_message());
                empty_tvEmpty.setVisibility(View.VISIBLE);
                empty_ivEmpty.setVisibility(View.VISIBLE);
                empty_btnEmpty.setVisibility(View.GONE);
                mLoadMoreWrapper.setLoadMoreDone(true, false);
            } else {
                mLoadMoreWrapper.setLoadMoreDone(false, false);
            }

            // The total profit becomes the title of whichever host activity was recorded in
            // onAttach.
            if (accountActivity != null){
                accountActivity.setTitle(bean.getData().getProfit());
            } else {
                profitActivity.setTitle(bean.getData().getProfit());
            }

            tv_getMoney.setText(bean.getData().getGet());
            tv_normal_pay.setText(bean.getData().getDay_pay());
            tv_order_pay.setText(bean.getData().getPay());

            // The outermost wrapper is the RecyclerView's adapter, so it is the one that gets
            // notified.
            mLoadMoreWrapper.notifyDataSetChanged();
        } else {
            ToastUtils.showMessageLong("请求数据失败");
        }
    }

    /**
     * Starts a new search from page 1, using the trimmed text of the box and the stored
     * searchDate.
     */
    public void searchData(){
        currentPage = 1;
        keywords = et_order.getText().toString().trim();
        mPresenter.getProfit("index",
                keywords,
                searchDate,
                currentPage);
    }

    /**
     * Works like searchData() but also replaces the stored date first; the parameter shadows the
     * field, which is why the field is written as this.searchDate.
     */
    public void searchData(String searchDate){
        currentPage = 1;
        this.searchDate = searchDate;
        keywords = et_order.getText().toString().trim();
        mPresenter.getProfit("index",
                keywords,
                this.searchDate,
                currentPage);
    }

    //选择时间，选到年月
    private void selectedDate(){
        // Opens a year-month picker that starts at today and runs from the fixed start date to one
        // year after today.
        AppKeyBoardMgr.hideKeybord(et_order);

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        format.format(new Date());
        int currentYear = startDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0), and it is passed straight back into
        // Calendar.set, so no adjustment is needed.
        int currentMonth = startDate.get(Calendar.MONTH);
        int currentDay = startDate.get(Calendar.DAY_OF_MONTH);

        LogUtil.e(TAG,"year:" + currentYear + "|month:" + currentMonth);
        //开始时间定义为2017年1月1日
        startDate.set(2017, 0, 1);
        //当前时间定义为系统当前时间
        selectedDate.set(currentYear, currentMonth, currentDay);
        //结束时间定义为一年以后
        endDate.set(currentYear + 1, currentMonth, currentDay);

        LogUtil.e(TAG,"selectedDate:" + format.format(selectedDate.getTime()));
        LogUtil.e(TAG,"startDate:" + format.format(startDate.getTime()));
        LogUtil.e(TAG,"endDate:" + format.format(endDate.getTime()));

        //时间选择器
        new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // The chosen date is shown as yyyy年MM月 on the label, converted by
                // CommonUtils.changeDate into the value sent as searchDate, and marked active with
                // the ic_close tag before a page-1 query runs.
                SimpleDateFormat sdf_YM = new SimpleDateFormat("yyyy年MM月");
                String time_filter = sdf_YM.format(date);
                searchDate = CommonUtils.changeDate(time_filter);
                tv_text.setText(time_filter);
                tv_text.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
                iv_time_clear.setVisibility(View.VISIBLE);
                iv_time_clear.setImageResource(R.drawable.ic_close);
                iv_time_clear.setTag(R.drawable.ic_close);

                searchData();
            }
        })
                .setType(new boolean[]{true, true, false, false,false, false})// 只显示年月
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setCancelColor(0xff999999)
                .setSubmitColor(0xff0DB592)
                .setSubCalSize(16)//确定和取消文字大小
                .setOutSideCancelable(true)
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xff333333)//标题文字颜色
                .setTitleBgColor(0xfff5f5f5)//标题背景颜色
                .setDividerColor(0xffcccccc)//设置分割线的颜色
                .setTextColorCenter(0xff555555)//设置选中项的颜色
                .setLineSpacingMultiplier(2.2f)//设置两横线之间的间隔倍数
                .setTextColorOut(0xff888888)//设置没有被选中项的颜色
                .setBgColor(0xffffffff)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setLabel("年","月","日","时","分","秒")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build()
                .show();
    }

    @Override
    public void clearCallBack() {
        // searchData reads keywords from et_order again, so this empty string is overwritten by
        // whatever the box then contains.
        keywords = "";
        searchData();
    }

    @Override
    protected int getLayoutRes() {
        // The base class inflates this layout, which provides the views bound to ry_profit,
        // swipeRefreshLayout and ll_root.
        return R.layout.activity_profit;
    }

    @Override
    protected boolean useLoadSir() {
        return true;
    }
}
