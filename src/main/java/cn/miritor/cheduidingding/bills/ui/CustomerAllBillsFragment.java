/*
 * Shows the customer's full bill list as a paged, pull-to-refresh RecyclerView whose rows come
 * from the presenter through returnCustomerBillList. The bill adapter, an EmptyWrapper and a
 * LoadMoreWrapper are nested, and the RecyclerView shows the outermost one; all three read the
 * shared listBeans list. Every fetch passes keywords, type and currentPage; refresh, resume and
 * requestData reset to page 1, while load-more raises the page up to maxPages from the last
 * response. Each successful response also sends the paid and unpaid totals to the parent
 * CustomerBillFragment, so this fragment must be hosted as its child.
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
 * 客户端的全部账单
 */
public class CustomerAllBillsFragment extends BaseFragment<CustomerBillsPresenter> implements
        CustomerBillConstract.View, View.OnClickListener, ClearEditText.ClearCallBack, CustomerBillAdapter.OnCallPhoneListener {


    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Built once by getEmptyAdapter and getLoadMoreWrapper; the load-more wrapper wraps the empty
     * wrapper, which wraps customerBillAdapter.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    private EmptyWrapper mEmptyWrapper;
    /**
     * 1-based page sent with each request; maxPages starts at 1, so a load-more before the first
     * response sends nothing.
     */
    private int currentPage = 1;
    private int maxPages = 1;
    /**
     * Shared by reference with customerBillAdapter; returnCustomerBillList clears or appends to it
     * and then notifies the adapters.
     */
    private List<CustomerBillListBean.DataBean.ListBean> listBeans = new ArrayList<>();
    private CustomerBillAdapter customerBillAdapter;
    /**
     * Passed unchanged as the type argument of every request in this class.
     */
    private int type = 0;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Search term sent with every request; requestData replaces it and it starts as an empty
     * string.
     */
    private String keywords = "";

    private View emptyView;
    private ImageView empty_ivEmpty;
    private TextView empty_tvEmpty;
    private StateButton empty_btnEmpty;

    @Override
    protected void initView(View view) {
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // 下拉刷新器
        setSwipeRefreshLayout(swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theme_cdzs));
        // Pull-down restarts at page 1 with the stored keywords; unlike the first load, this does
        // not check mPresenter for null.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                mPresenter.getCustomerBillList("list", keywords, type, currentPage);
            }
        });

        if (mPresenter != null) {
            mPresenter.getCustomerBillList("list", keywords, type, currentPage);
        }

        // The null check keeps the wrapper chain and adapter from being rebuilt, and the scroll
        // position from being lost, if initView runs again on this instance.
        if (mLoadMoreWrapper == null) {
            customerBillAdapter = new CustomerBillAdapter(getActivity(), R.layout.item_bills_all_1, listBeans, 0);
            mEmptyWrapper = getEmptyAdapter(customerBillAdapter);
            mLoadMoreWrapper = getLoadMoreWrapper(mEmptyWrapper);
            mRecycleView.setLayoutManager(linearLayoutManager);
            mRecycleView.setAdapter(mLoadMoreWrapper);
            // 拨打电话
            customerBillAdapter.setOnCallPhoneListener(this);
        }
    }

    /**
     * 到空界面
     *
     * @param customerBillAdapter
     * @return
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter customerBillAdapter) {
        // Lazy: later calls return the first wrapper and ignore the argument. The image, note and
        // button start hidden, so the empty view shows nothing until a response with no rows makes
        // them visible.
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper(customerBillAdapter);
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
        return mEmptyWrapper;
    }

    @Override
    public void onFragmentResume() {
        super.onResume();
        // Shows loading, then reloads page 1 with the current keywords, so a resumed page never
        // keeps later appended pages.
        showLoading();
        currentPage = 1;
        mPresenter.getCustomerBillList("list", keywords, type, currentPage);
    }
    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and a module that holds this view;
        // inject then sets mPresenter through CustomerAllBillsFragment_MembersInjector.
        DaggerCustomerBillComponent
                .builder()
                .appComponent(appComponent)
                .customerBillModule(new CustomerBillModule(this))
                .build()
                .inject(this);
    }

    /**
     * 获取分页器 以及数据的刷新
     *
     * @param mEmptyWrapper
     * @return
     */
    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper mEmptyWrapper) {
        // Lazy like getEmptyAdapter: the listener is attached only to the first wrapper created.
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper<>(mEmptyWrapper);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            // 加载更多
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // With maxPages 3: at page 2 the next scroll fetches page 3, at page 3 no
                    // request is sent, and a page above maxPages also sends none.
                    if (currentPage == maxPages) { // 没有更多
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else if (currentPage <= maxPages) { // 有更多
                        currentPage++;
                        mPresenter.getCustomerBillList("list", keywords, type, currentPage);
                    } else {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    }
                }
            });
        }
        return mLoadMoreWrapper;
    }

    @Override
    protected boolean useLoadSir() {
        return true;
    }


    @Override
    public void onClick(View v) {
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
        // Reloads the current page with an empty term; the stored keywords field is left
        // unchanged.
        if (mPresenter != null)
            mPresenter.getCustomerBillList("list", "", type, currentPage);
    }

    /**
     * Called by CustomerBillFragment on search, clear and page change. It stores the term for
     * later refreshes and load-more, and restarts at page 1.
     */
    public void requestData(String searchContent) {
        this.keywords = searchContent;
        currentPage = 1;
        if (mPresenter != null)
            mPresenter.getCustomerBillList("list", keywords, type, currentPage);
    }

    @Override
    protected Object registerTarget() {
        // Root layout handed to the base class as the target view; useLoadSir returns true for
        // this fragment.
        return ll_root;
    }

    private String mobie_phone;

    @Override
    public void onClickPhone(String mobie_phone) {
        this.mobie_phone = mobie_phone;
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + mobie_phone));
        startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_allbills;
    }

    /**
     * 回调显示账单列表
     *
     * @param customerBillListBean
     */
    @Override
    public void returnCustomerBillList(CustomerBillListBean customerBillListBean) {
        showPageContent();
        // Responses with any other status_code are ignored, so the list, paging state and tab
        // totals stay as they were. On success the parent's tab titles get the paid and unpaid
        // amounts first.
        if ((customerBillListBean).getStatus_code() == 200) {
            ((CustomerBillFragment) getParentFragment()).setTabLayout(customerBillListBean.getData().getInfo().getHas_pay_money(), customerBillListBean.getData().getInfo().getNot_pay_money());
            // With or without a search term, only page 1 replaces the rows; later pages append.
            // Example: page 2 with 10 rows after a 20-row page 1
            // gives 30.
            if (!TextUtils.isEmpty(keywords) && currentPage == 1)
                listBeans.clear();
            if (currentPage == 1) {
                mLoadMoreWrapper.setLoadMoreDone(false, true);
                listBeans.clear();
            }
            listBeans.addAll(customerBillListBean.getData().getList());
            // Runs only when no rows exist after appending, so a later page with zero rows keeps
            // the existing rows and leaves the empty view hidden.
            if (listBeans.size() == 0) {
                // The empty note text comes from the server response rather than the default text
                // set in getEmptyAdapter.
                empty_tvEmpty.setText(customerBillListBean.getData().getEmpty_list_message());
                empty_tvEmpty.setVisibility(View.VISIBLE);
                empty_ivEmpty.setVisibility(View.VISIBLE);
                empty_btnEmpty.setVisibility(View.GONE);
                if (TextUtils.isEmpty(keywords)) {
                    mLoadMoreWrapper.setLoadMoreDone(true, false);
                } else {
                    mLoadMoreWrapper.setLoadMoreDone(false, true);
                }
            }
            // Read after the rows are added; the next load-more compares currentPage against this
            // value.
            maxPages = customerBillListBean.getData().getPages();
            // Both the inner adapter and the outer wrapper are notified, because the wrappers add
            // rows around the bill rows.
            customerBillAdapter.notifyDataSetChanged();
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }
}
