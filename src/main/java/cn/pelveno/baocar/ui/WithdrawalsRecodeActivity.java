/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more.
 * status_page holds the page last requested: initPresenter fetches page 1, onRefresh resets to 1,
 * and onLoadMore moves to the next page. returnWithdrawRecode replaces the list for page 1 and
 * appends for later pages, and showError steps the page back after a failed load-more. initView
 * calls the presenter, so initPresenter must run first.
 */
package cn.pelveno.baocar.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import cn.pelveno.baocar.adapter.WithdrawalsRecodeAdapter;
import cn.pelveno.baocar.app.AppManager;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.WithdrawalsRecodeBean;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.wallet.presenter.impl.WithdrawRecodePresenterImpl;
import cn.pelveno.baocar.wallet.view.WithdrawRecodeView;
import cn.pelveno.baocar.widget.LoadMoreFooterView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.luck.picture.lib.R;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalsRecodeActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, WithdrawRecodeView, View.OnClickListener {
    private LinearLayoutManager linearLayoutManager;
    WithdrawalsRecodeAdapter withdrawalsRecodeAdapter;
    @BindView(R.id.recyclerView)
    IRecyclerView iRecyclerView;
    private LoadMoreFooterView loadMoreFooterView;
    private WithdrawalsRecodeBean withdrawalsRecodeBean;
    /**
     * Backing list handed to the adapter once; it is cleared and refilled in place, so the adapter
     * keeps seeing the same list.
     */
    private List<WithdrawalsRecodeBean.DataBean.ListBean> withdrawalsRecodeBeanList = new ArrayList<>();
    private WithdrawRecodePresenterImpl mRecodePresenter;
    /**
     * Page number, starting at 1, sent to the presenter as a string.
     */
    private int status_page = 1;

    @Override
    public int getLayoutId() {
        return cn.miritor.cheduidingding.R.layout.activity_withdrawalsorder;
    }

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initPresenter() {
        mRecodePresenter = new WithdrawRecodePresenterImpl(this);

        mRecodePresenter.getWithdrawRecode("list", String.valueOf(status_page));
    }

    @Override
    protected View getLoadingTargetView() {
        return iRecyclerView;
    }

    @Override
    public void initView() {
        mRecodePresenter.attachView(this);
        getTv_title().setText("提现记录");

        getLeftImg().setOnClickListener(this);

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setItemPrefetchEnabled(false);

        iRecyclerView.setLayoutManager(linearLayoutManager);
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);

        // The paging callbacks use this footer to show or hide the loading state.
        loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
    }

    @Override
    public void onClick(View v) {
        // Tapping the back image closes the screen through AppManager.
        if (v.getId() == cn.miritor.cheduidingding.R.id.leftImg) {
            AppManager.getAppManager().finishActivity(this);
        }
    }

    @Override
    public void returnWithdrawRecode(WithdrawalsRecodeBean withdrawalsRecodeBean) {
        if (withdrawalsRecodeBean != null && withdrawalsRecodeBean.getData() != null && withdrawalsRecodeBean.getData().getList() != null && withdrawalsRecodeBean.getData().getList().size() > 0) {
            // Page 1 replaces the contents, so a refresh shows only fresh records. Later pages are
            // appended; for example, two pages of 10 give 20 rows.
            if (status_page == 1) {
                // 关闭刷新
                iRecyclerView.setRefreshing(false);
                withdrawalsRecodeBeanList.clear();

                withdrawalsRecodeBeanList.addAll(withdrawalsRecodeBean.getData().getList());
            } else {

                withdrawalsRecodeBeanList.addAll(withdrawalsRecodeBean.getData().getList());

                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            // The adapter is created with the first non-empty page and reused afterwards, so later
            // pages only need notifyDataSetChanged.
            if (withdrawalsRecodeAdapter == null) {
                withdrawalsRecodeAdapter = new WithdrawalsRecodeAdapter(this, withdrawalsRecodeBeanList);
                iRecyclerView.setIAdapter(withdrawalsRecodeAdapter);
            }

            withdrawalsRecodeAdapter.notifyDataSetChanged();

        } else {
            // An empty result on page 1 stops the refresh and clears the list. On later pages the
            // footer hides and a toast reports that there is no more data.
            if (status_page == 1) {
                iRecyclerView.setRefreshing(false);
                withdrawalsRecodeBeanList.clear();
                if (withdrawalsRecodeAdapter != null) {
                    withdrawalsRecodeAdapter.notifyDataSetChanged();
                }
                LogUtil.e("fdfdfjdkfjdk", "erfef");
            } else {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                ToastUtils.showMessageShort("没有更多数据!");
            }
        }
    }

    @Override
    public void onLoadMore() {
        // The page moves forward before the request; if the request fails, showError moves it
        // back.
        status_page++;
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);

        mRecodePresenter.getWithdrawRecode("list", String.valueOf(status_page));

    }

    @Override
    public void onRefresh() {
        status_page = 1;
        iRecyclerView.setRefreshing(true);
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        mRecodePresenter.getWithdrawRecode("list", String.valueOf(status_page));
    }

    @Override
    public void showError(String message) {
        super.showError(message);

        // Undoes the step made by onLoadMore. A failure while loading page 3 leaves status_page at
        // 2, so the next load-more asks for page 3 again; a failed page 1 stays at 1.
        if (status_page > 1) {
            status_page--;
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        }

        ToastUtils.showMessageShort(message);
    }

}
