/*
 * Lists one customer's bills in a pull-to-refresh, paged RecyclerView and keeps the host
 * activity's paid and unpaid totals current. Every load goes through the injected presenter with
 * the same fixed first arguments, the customer id, the filters and the current page. Its reply
 * arrives in returnBillDetailList, which replaces the list on page 1 and appends on later pages.
 * Refresh, resume, retry, search and the two money results all start requests, and they share
 * currentPage, maxPages, keywords and searchDate. The host must be a BillDetailActivity, because
 * onAttach casts to it and each successful reply writes the totals into its tabs.
 */
package cn.miritor.cheduidingding.bills.ui.detail;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.StateButton;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.wrapper.EmptyWrapper;
import cn.pelveno.baocar.widget.recyclerview.wrapper.LoadMoreWrapper;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.adapter.BillDetailListAdapter;
import cn.miritor.cheduidingding.bills.adapter.CallPhoneListener;
import cn.miritor.cheduidingding.bills.bean.BillDetailListBean;
import cn.miritor.cheduidingding.bills.di.component.DaggerBillsDetailListComponent;
import cn.miritor.cheduidingding.bills.di.module.BillsDetailListModule;
import cn.miritor.cheduidingding.bills.mvp.BillDetailListConstract;
import cn.miritor.cheduidingding.bills.presenter.BillDetailListPresenter;
import cn.miritor.cheduidingding.bills.ui.BillDetailActivity;
import cn.miritor.cheduidingding.common.base.BaseFragment;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.utils.AppKeyBoardMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the presenter's view and receives the bill list, modify-money and confirm-money replies
 * through the contract callbacks.
 */
public class HasBillDetailFragment extends BaseFragment<BillDetailListPresenter> implements BillDetailListConstract.View, View.OnClickListener, ClearEditText.ClearCallBack {


    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ry_bill)
    RecyclerView ry_bill;

    /**
     * Read from the "customer_id" argument in initView, and 0 when that argument is missing.
     */
    private int customer_id;
    private BillDetailListAdapter billDetailListAdapter;
    private BillDetailActivity billDetailActivity;
    /**
     * When true, the next successful reply only refreshes the tab totals, leaves the list as it is
     * and clears the flag.
     */
    private boolean changeState;
    private LinearLayoutManager linearLayoutManager;

    //上拉下拉
    private int currentPage = 1;
    /**
     * Total page count from the last successful reply; load-more stops asking once currentPage
     * equals it.
     */
    private int maxPages = 1;
    private int type = 2;
    /**
     * Backing list handed to the adapter, so it is cleared and refilled in place and never
     * replaced with a new object.
     */
    private List<BillDetailListBean.DataBean.ListBean> billdetailLists = new ArrayList<>();
    private String keywords = "";
    private String searchDate = "";

    private LoadMoreWrapper mLoadMoreWrapper;
    private EmptyWrapper mEmptyWrapper;
    private TextView empty_tvEmpty;
    private View emptyView;
    private ImageView empty_ivEmpty;
    private StateButton empty_btnEmpty;
    /**
     * Index of the row that UpdateView and UpdateModifiedMoney change before the reload.
     */
    private int listbean_position;
    private String modify_money;


    /**
     * Keeps the customer id in the fragment arguments, so it is still there when the fragment is
     * re-created.
     */
    public static HasBillDetailFragment newInstance(int customer_id) {
        HasBillDetailFragment fragment = new HasBillDetailFragment();
        Bundle args = new Bundle();
        args.putInt("customer_id", customer_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.bill_detaillist;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component with this fragment as the view and injects it, which fills
        // mPresenter before any request is made.
        DaggerBillsDetailListComponent
                .builder()
                .appComponent(appComponent)
                .billsDetailListModule(new BillsDetailListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected boolean useLoadSir() {
        return true;
    }

    /**
     * 加载分页请求到的更多数据
     */
    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper emptyWrapper) {
        // The wrapper is created only once, so later calls return the same wrapper even when a
        // different empty wrapper is passed.
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper(emptyWrapper);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Example: with maxPages 3 and currentPage 3, the wrapper is marked done and
                    // no request is sent. With currentPage 2, the page becomes 3 and page 3 is
                    // requested with the current filters.
                    if (currentPage == maxPages) {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else {
                        currentPage++;
                        mPresenter.getBillDetailList("customer", customer_id, type, searchDate, currentPage, keywords);

                    }
                }
            });
        }
        return mLoadMoreWrapper;
    }

    /**
     * 设置无内容
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter adapter) {
        // Created only once, and inflates the empty view whose image, text and button fields
        // returnBillDetailList later sets. The button starts hidden.
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper(adapter);
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
            empty_btnEmpty.setVisibility(View.GONE);
            empty_ivEmpty.setImageResource(R.mipmap.empty_car);
            mEmptyWrapper.setEmptyView(emptyView);
        }
        return mEmptyWrapper;
    }


    @Override
    protected void initView(View view) {
        customer_id = getArguments().getInt("customer_id", 0);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        setSwipeRefreshLayout(swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theme_cdzs));
        // Pull to refresh restarts from page 1, so the reply clears the list before adding rows.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showLoading();
                currentPage = 1;
                mPresenter.getBillDetailList("customer", customer_id, type, searchDate, currentPage, keywords);
            }
        });
        // Builds the adapter chain once, from the inside out: the list adapter, then the empty
        // wrapper, then the load-more wrapper that the RecyclerView shows. The load-more wrapper
        // has to wrap the empty wrapper for both to take effect.
        if (mLoadMoreWrapper == null) {
            billDetailListAdapter = new BillDetailListAdapter(getActivity(), R.layout.item_billdetaillist, billdetailLists);
            mEmptyWrapper = getEmptyAdapter(billDetailListAdapter);
            mLoadMoreWrapper = getLoadMoreWrapper(mEmptyWrapper);
            ry_bill.setLayoutManager(linearLayoutManager);
            ry_bill.setAdapter(mLoadMoreWrapper);
        }

        billDetailListAdapter.setCallPhoneListener(new CallPhoneListener() {
            @Override
            public void CallPhone(String phoneNumber) {
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        currentPage = 1;
        showLoading();
        mPresenter.getBillDetailList("customer", customer_id, type, searchDate, currentPage, keywords);
    }


    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected Object registerTarget() {
        return swipeRefreshLayout;
    }


    @Override
    public void showPageLoading() {
        super.showPageLoading();

    }

    @Override
    protected void onPageRetry(View target) {
        mPresenter.getBillDetailList("customer", customer_id, type, searchDate, currentPage, keywords);
    }

    @Override
    public void returnBillDetailList(BillDetailListBean bean) {
        // Page content is shown first, even when the reply carries an error status.
        showPageContent();
        if (bean.getStatus_code() == 200) {
            // The totals go to the host's tabs on every successful reply, before the changeState
            // check, so they update even when the list does not.
            billDetailActivity.setTabLayout(bean.getData().getInfo().getHas_pay_money(),bean.getData().getInfo().getNot_pay_money());
            if (changeState) {
                changeState = false;
                return;
            }
            // When a keyword or a date filter is set, the first page replaces the list and later
            // pages append.
            if ((!TextUtils.isEmpty(keywords)||!TextUtils.isEmpty(searchDate)) && currentPage == 1) {
                billdetailLists.clear();
            }
            // Page 1 resets the load-more state and empties the list. Later pages skip this step
            // and append.
            if (currentPage == 1) {
                mLoadMoreWrapper.setLoadMoreDone(false, true);
                billdetailLists.clear();
            }
            if (bean.getData().getList() != null)
                billdetailLists.addAll(bean.getData().getList());
            // When nothing is left to show, the empty view shows the server's message, and the
            // load-more state then depends on whether a keyword or a date filter is set.
            if(billdetailLists.size()==0){
                empty_tvEmpty.setText(bean.getData().getEmpty_list_message());
                empty_tvEmpty.setVisibility(View.VISIBLE);
                empty_ivEmpty.setVisibility(View.VISIBLE);
                empty_btnEmpty.setVisibility(View.GONE);
                if (TextUtils.isEmpty(keywords) && TextUtils.isEmpty(searchDate)) {
                    mLoadMoreWrapper.setLoadMoreDone(false, true);
                }else{
                    mLoadMoreWrapper.setLoadMoreDone(true, false);
                }
            }
            // Taken from every successful reply and used by the next load-more check.
            maxPages = bean.getData().getPages();
            mLoadMoreWrapper.notifyDataSetChanged();
        } else {
            // A non-200 reply leaves the list as it is and only shows the server message, if there
            // is one.
            if (bean.getMessage() != null) {
                ToastUtils.showMessageLong(bean.getMessage());
            }

        }
    }

    @Override
    public void returnPayment(BaseResult baseresult) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting activity is any other type.
        billDetailActivity = (BillDetailActivity) context;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void clearCallBack() {

    }

    @Override
    public void returnModifyMoneyResult(BaseResult baseResult) {
        // On success, the row is changed locally first and then the current page is requested
        // again.
        if (baseResult.getStatus_code() == 200) {
            ToastUtils.showMessageLong(baseResult.getMessage());
            UpdateModifiedMoney();
            mPresenter.getBillDetailList("customer", customer_id, type, searchDate, currentPage, keywords);
        }else{
            ToastUtils.showMessageLong(baseResult.getMessage());
        }
    }

    @Override
    public void returnConfirmMoneyResult(BaseResult baseResult) {
        // On success, the row at listbean_position gets bill status 2 locally, and then the
        // current page is fetched again.
        if (baseResult.getStatus_code() == 200) {
            ToastUtils.showMessageLong(baseResult.getMessage());
            UpdateView();
            mPresenter.getBillDetailList("customer", customer_id, type, searchDate, currentPage, keywords);
        }else{
            ToastUtils.showMessageLong(baseResult.getMessage());
        }
    }

    private void UpdateView() {
        // listbean_position must be a valid index into billdetailLists, or get throws
        // IndexOutOfBoundsException. Both the inner adapter and the outer wrapper are notified.
        billdetailLists.get(listbean_position).setBill_status(2);
        billDetailListAdapter.notifyDataSetChanged();
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    private void UpdateModifiedMoney() {
        // Writes modify_money into the row at listbean_position, under the same index precondition
        // as UpdateView.
        billdetailLists.get(listbean_position).setMoney(modify_money);
        billDetailListAdapter.notifyDataSetChanged();
        mLoadMoreWrapper.notifyDataSetChanged();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Called from outside with new filters. Before injection the values are only stored, and the
     * next resume uses them.
     */
    public void requestData(String keywords, String searchDate) {
        this.keywords = keywords;
        this.searchDate = searchDate;
        // Every new search starts again from page 1.
        this.currentPage = 1;
        if (mPresenter != null) {
            mPresenter.getBillDetailList("customer", customer_id, type, this.searchDate, currentPage, this.keywords);
        }
    }

    /**
     * Makes the field focusable and focuses it, then opens the keyboard after 300 ms from a Timer
     * thread.
     */
    private void showSoftInput(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                AppKeyBoardMgr.openKeybord(et, getActivity());
            }
        }, 300);
    }


}
