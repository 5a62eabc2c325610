/*
 * Shows the driver's own posted free-ride orders in a pull-to-refresh, load-more list, and lets
 * the driver cancel one or open the publishing screen. One shared parameter map carries is_driver
 * and the current page. onResume and onRefresh reset the page to 1, onLoadMore advances it, and
 * each one calls the presenter with the "tailwind" request. The presenter answers through
 * returnFreeRideList, which replaces the list on page 1 and appends to it otherwise, or through
 * showError; a failed later page is stepped back so the next load asks for it again. Cancelling
 * stores the tapped item so returnResult can remove it after a 200 reply.
 */
package cn.pelveno.baocar.ui.home.fragment.MainTab.RideTab;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.pelveno.baocar.adapter.FreeRideListAdapter;
import cn.pelveno.baocar.base.BaseFragment;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.FreeRideOrderBean;
import cn.pelveno.baocar.freeride.presenter.impl.FreeRidePresenterImpl;
import cn.pelveno.baocar.freeride.view.FreeRideModelView;
import cn.pelveno.baocar.utils.CommonUtils;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.pelveno.baocar.widget.LoadMoreFooterView;
import cn.miritor.cheduidingding.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;

import java.util.HashMap;

public class FreeRideDriverFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, FreeRideModelView, View.OnClickListener, FreeRideListAdapter.OnButtonClickListener {

    @BindView(com.luck.picture.lib.R.id.recyclerView)
    IRecyclerView mRecyclerView;

    @BindView(R.id.btn_publish)
    Button btn_publish;

    private LoadMoreFooterView mFooterView;
    private FreeRideListAdapter freeRideListAdapter;
    private FreeRidePresenterImpl freeRidePresenter;
    /**
     * Starts as an empty bean that the adapter is built on; each page-1 reply replaces it, and
     * returnResult removes cancelled items from its list.
     */
    private FreeRideOrderBean mFreeRideOrderBean = new FreeRideOrderBean();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Page number sent to the server, starting at 1; the "page" entry of hashMap is updated every
     * time this changes.
     */
    private int mStartPage = 1;
    /**
     * True while a load-more request is pending; onLoadMore returns early while it is set, and
     * showError uses it to know a page must be rolled back.
     */
    private boolean mLoadingMore;
    /**
     * Set when a later page comes back empty, which blocks further load-more calls until a
     * successful page-1 reply clears it.
     */
    private boolean mNoMore;
    /**
     * Item whose cancel was last requested, kept so returnResult can remove it from the list.
     */
    private FreeRideOrderBean.List currentRiderOrderBean;
    /**
     * Parameters shared by every list load; the raw type means the values go in as boxed Integers.
     */
    private HashMap hashMap;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_freeride_driver;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setItemPrefetchEnabled(false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        // The refresh indicator shows at once and is cleared when the presenter calls
        // returnFreeRideList or showError.
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        freeRideListAdapter = new FreeRideListAdapter(getActivity(), mFreeRideOrderBean);
        freeRideListAdapter.setClickListener(this);
        mRecyclerView.setIAdapter(freeRideListAdapter);
        mFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
        freeRidePresenter = new FreeRidePresenterImpl();
        // The presenter reports back through this fragment's FreeRideModelView methods.
        freeRidePresenter.attachView(this);
        btn_publish.setOnClickListener(this);
        hashMap = new HashMap(); // is_driver=1, page=mStartPage

        hashMap.put("is_driver", 1);
        hashMap.put("page", mStartPage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list loads only for a logged-in user, and each resume fetches it afresh from page 1.
        if (CommonUtils.isLogin(getActivity())) {
            mStartPage = 1;
            hashMap.put("page", mStartPage);
            freeRidePresenter.loadFreeRideListRequest("tailwind", hashMap);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {
        mRecyclerView.setRefreshing(false);
        // A failed load-more undoes its page increment: if loading page 3 fails, mStartPage goes
        // back to 2, so the next scroll asks for page 3 again.
        if (mLoadingMore) {
            mLoadingMore = false;
            mStartPage -= 1;
            hashMap.put("page", mStartPage);
        }
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_publish) {
            UIHelperIntent.gotoSendFreeRideOrderActivity(getActivity(), "normal", null, null);
        }

    }

    @Override
    public void onLoadMore() {
        // Ignores repeat calls while a page is pending and after the end of the list has been
        // reached.
        if (mLoadingMore || mNoMore) {
            return;
        }
        mLoadingMore = true;
        mStartPage += 1;
        hashMap.put("page", mStartPage);
        freeRidePresenter.loadFreeRideListRequest("tailwind", hashMap);
        // The footer stays in the loading state until a reply arrives; returnFreeRideList switches
        // it to THE_END when a page is empty.
        mFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts over at page 1; mNoMore is cleared only when the page-1 reply
        // succeeds.
        mStartPage = 1;
        hashMap.put("page", mStartPage);
        mRecyclerView.setRefreshing(false);
        freeRidePresenter.loadFreeRideListRequest("tailwind", hashMap);
    }


    @Override
    public void returnFreeRideList(FreeRideOrderBean bean) {
        toggleShowLoading(false, null);
        mRecyclerView.setRefreshing(false);
        mLoadingMore = false;
        // Status 200 means success: page 1 replaces the whole bean, while later pages are appended
        // through the adapter.
        if (bean.getStatus_code() == 200) {
            if (mStartPage == 1) {
                mNoMore = false;
                if (bean.getData().getList().size() == 0) {
                    toggleShowEmpty(true, "您还没有发布空车单", null);
                }
                mFreeRideOrderBean = bean;
                freeRideListAdapter.setData(mFreeRideOrderBean);
                freeRideListAdapter.notifyDataSetChanged();
            } else {


                // An empty later page marks the end of the list.
                if (bean.getData().getList().size() == 0) {

                    mNoMore = true;
                    mFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
                freeRideListAdapter.addData(bean.getData().getList());
            }
        } else {
            // On a non-200 reply a later page is stepped back, for example 4 becomes 3, so it is
            // requested again; page 1 stays at 1.
            if (mStartPage > 1) {
                mStartPage -= 1;
                hashMap.put("page", mStartPage);
            }
            // A 400 reply with no data shows the server's message as a long toast.
            if (bean.getStatus_code() == 400) {
                if (bean.getData() == null) {
                    ToastUtils.showMessageLong(bean.getMessage());
                }
            }
        }
    }

    @Override
    public void returnResult(BaseResult result) {
        if (result.getStatus_code() == 200) {
            // Removes the item saved by OnButtonClick; any status other than 200 leaves the list
            // unchanged.
            mFreeRideOrderBean.getData().getList().remove(currentRiderOrderBean);

            if (mFreeRideOrderBean.getData().getList().size() == 0) {
                toggleShowEmpty(true, "您还没有发布空车单", null);

            } else {
                freeRideListAdapter.setData(mFreeRideOrderBean);
            }
            freeRideListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnButtonClick(View view, int flag, FreeRideOrderBean.List currentRiderOrderBean) {
        this.currentRiderOrderBean = currentRiderOrderBean;
        // A local map, so the cancel request carries only tailwind_num and the shared list
        // parameters stay untouched.
        HashMap hashMap = new HashMap();
        hashMap.put("tailwind_num", currentRiderOrderBean.getOrder_info().getTailwind_num());
        freeRidePresenter.freeRideRequest("cancel", hashMap);
    }
}
