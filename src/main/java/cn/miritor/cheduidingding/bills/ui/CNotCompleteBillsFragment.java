/*
 * Shows the unfinished bills (type 1) as a paged, searchable list with pull-to-refresh, load-more
 * and an empty view. Requests go through mPresenter.getCustomerBillList using the shared keywords,
 * type and currentPage fields. The replies come back to returnCustomerBillList, which merges rows
 * into listBeans, records maxPages and sends the paid and unpaid totals to the parent
 * CustomerBillFragment. initView creates the adapter chain (row adapter, empty wrapper, load-more
 * wrapper) that the reply handler relies on, and setupFragmentComponent injects the presenter
 * through Dagger.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.StateButton;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.wrapper.EmptyWrapper;
import cn.pelveno.baocar.widget.recyclerview.wrapper.LoadMoreWrapper;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.adapter.CustomerBillAdapter;
import cn.miritor.cheduidingding.bills.bean.CustomerBillListBean;
import cn.miritor.cheduidingding.bills.di.component.DaggerCustomerBillComponent;
import cn.miritor.cheduidingding.bills.di.module.CustomerBillModule;
import cn.miritor.cheduidingding.bills.mvp.CustomerBillConstract;
import cn.miritor.cheduidingding.bills.presenter.CustomerBillsPresenter;
import cn.miritor.cheduidingding.common.base.BaseFragment;
import cn.miritor.cheduidingding.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the search box's clear callback and the row adapter's phone listener.
 */
public class CNotCompleteBillsFragment extends BaseFragment<CustomerBillsPresenter> implements CustomerBillConstract.View, View.OnClickListener, ClearEditText.ClearCallBack, CustomerBillAdapter.OnCallPhoneListener {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    private LinearLayoutManager linearLayoutManager;
    private CustomerBillAdapter customerBillAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private EmptyWrapper mEmptyWrapper;
    private int currentPage = 1;//当前显示第几页
    private int maxPages = 1;//当前最大页
    /**
     * Rows behind the adapter; only returnCustomerBillList clears or appends to it, so it holds
     * every page loaded since the last page-1 reply.
     */
    private List<CustomerBillListBean.DataBean.ListBean> listBeans = new ArrayList<>();
    private View emptyView;
    private ImageView empty_ivEmpty;
    private TextView empty_tvEmpty;
    private StateButton empty_btnEmpty;
    private int type = 1;//0 全部 1 未完成 2 完成
    private String keywords = "";//关键字
    /**
     * Holds the last number passed to onClickPhone.
     */
    private String mobie_phone;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_allbills;
    }

    @Override
    protected boolean useLoadSir() {
        return true;
    }

    /**
     * Creates the empty-state wrapper on the first call and caches it; later calls ignore the
     * argument. The image, note and button stay hidden until returnCustomerBillList finds the
     * merged list empty and shows the image and the server's message.
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter customerBillAdapter) {
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper(customerBillAdapter);
            //空界面
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
            empty_btnEmpty.setVisibility(View.GONE);
            empty_ivEmpty.setImageResource(R.mipmap.bill_empty);
            empty_ivEmpty.setVisibility(View.GONE);
            empty_tvEmpty.setText("您还没有账单记录哦~~~");
            empty_tvEmpty.setVisibility(View.GONE);
            mEmptyWrapper.setEmptyView(emptyView);
        }
        return this.mEmptyWrapper;
    }


    /**
     * Every resume shows the loading state and reloads page 1 with the stored keywords, so the
     * reply replaces the rows loaded so far.
     */
    @Override
    public void onFragmentResume() {
        super.onResume();
        currentPage = 1;
        showLoading();
        mPresenter.getCustomerBillList("list", keywords, type, currentPage);
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerCustomerBillComponent.builder()
                .appComponent(appComponent)
                .customerBillModule(new CustomerBillModule(this))
                .build()
                .inject(this);
    }

    /**
     * 上拉加载更多
     */
    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper emptyWrapper) {
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper(emptyWrapper);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Loading stops once the last known page is reached. With maxPages 2, a
                    // trigger on page 1 moves to page 2 and requests it; the next trigger finds 2
                    // == 2 and marks loading done.
                    if ((currentPage == maxPages) || (currentPage > maxPages)) {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else {
                        // Raised before the request so that the reply is appended as a later page.
                        currentPage++;
                        mPresenter.getCustomerBillList("list", keywords, type, currentPage);
                    }
                }
            });
        }
        return this.mLoadMoreWrapper;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showPageLoading() {
        super.showPageLoading();
    }

    @Override
    public void clearCallBack() {
        if (mPresenter != null) {
            // Sends an empty keyword with the current page number.
            mPresenter.getCustomerBillList("list", "", type, currentPage);
        }
    }

    /**
     * 刷新界面
     */
    public void requestData(String keywords) {
        // The keywords are kept for later refreshes and page loads; a new search starts at page 1.
        this.keywords = keywords;
        currentPage = 1;
        if (mPresenter != null) {
            mPresenter.getCustomerBillList("list", this.keywords, type, currentPage);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected Object registerTarget() {
        return ll_root;
    }

    @Override
    public void onClickPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        mobie_phone = phone;
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + mobie_phone));
        startActivity(intent);
    }

    @Override
    public void returnCustomerBillList(CustomerBillListBean customerBillListBean) {
        showPageContent();
        if (customerBillListBean.getStatus_code() == 200) {
            ((CustomerBillFragment) getParentFragment()).setTabLayout(customerBillListBean.getData().getInfo().getHas_pay_money(), customerBillListBean.getData().getInfo().getNot_pay_money());
            // A keyword search replaces the list on page 1 and appends later pages.
            if (currentPage == 1 && !TextUtils.isEmpty(keywords)) {
                listBeans.clear();
            }
            // Page 1 resets the load-more state and drops old rows; later pages skip this and
            // append.
            if (currentPage == 1) {
                mLoadMoreWrapper.setLoadMoreDone(false, true);
                listBeans.clear();
            }
            listBeans.addAll(customerBillListBean.getData().getList());
            //判断是否为空
            if (listBeans.size() == 0) {
                empty_tvEmpty.setText(customerBillListBean.getData().getEmpty_list_message());
                empty_tvEmpty.setVisibility(View.VISIBLE);
                empty_ivEmpty.setVisibility(View.VISIBLE);
                empty_btnEmpty.setVisibility(View.GONE);
                // An empty list with no keywords marks loading done with (true, false); during a
                // search it gets (false, true), as on page 1.
                if (TextUtils.isEmpty(keywords)) {
                    mLoadMoreWrapper.setLoadMoreDone(true, false);
                } else {
                    mLoadMoreWrapper.setLoadMoreDone(false, true);
                }
            }
            // Read by the next load-more trigger to decide whether another page exists.
            maxPages = customerBillListBean.getData().getPages();
            customerBillAdapter.notifyDataSetChanged();
            // The load-more wrapper is the adapter set on the RecyclerView, so its notify is what
            // redraws the list.
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView(View view) {
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        setSwipeRefreshLayout(swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theme_cdzs));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down restarts at page 1 with the current keywords, so the reply replaces
                // the list.
                currentPage = 1;
                mPresenter.getCustomerBillList("list", keywords, type, currentPage);
            }
        });
        //获取列表数据
        if (mPresenter != null) {
            // The reply handler uses mLoadMoreWrapper and the empty-view widgets, which are built
            // just below.
            mPresenter.getCustomerBillList("list", keywords, type, currentPage);
        }
        //判断是否为空
        if (mLoadMoreWrapper == null) {
            customerBillAdapter = new CustomerBillAdapter(getActivity(), R.layout.item_bills_all_1, listBeans, 1);
            mRecycleView.setAdapter(customerBillAdapter);
            mEmptyWrapper = getEmptyAdapter(customerBillAdapter);
            // The load-more wrapper wraps the empty wrapper around the row adapter, and the
            // RecyclerView gets the outermost one.
            mLoadMoreWrapper = getLoadMoreWrapper(mEmptyWrapper);
            mRecycleView.setLayoutManager(linearLayoutManager);
            mRecycleView.setAdapter(mLoadMoreWrapper);
            customerBillAdapter.setOnCallPhoneListener(this);
        }
    }
}
