/*
 * Shows a paged, pull-to-refresh list of orders requested through GrabPresenterImpl with action
 * "passenger", status 3 and the login token, where mStartPage carries the page number. Page 1 is
 * reloaded on setup, observer notifications, visibility changes, resume, refresh and RefreshBean
 * events whose statusPlace is 7, and load more asks for the next page. Every reply lands in
 * returnGrabOrderList, which builds the adapter on the first non-empty page, then replaces or
 * appends rows, and shows the empty state when page 1 comes back empty. A 401 reply clears the
 * local login data and the cache instead.
 */
package cn.pelveno.baocar.ui.journey.sendOrder;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import cn.pelveno.baocar.adapter.OrderListAdapter;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseFragment;
import cn.pelveno.baocar.bean.OrderBean;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;
import cn.pelveno.baocar.common.Constants;
import cn.pelveno.baocar.eventbus.eventbean.RefreshBean;
import cn.pelveno.baocar.grab.presenter.impl.GrabPresenterImpl;
import cn.pelveno.baocar.grab.view.GrabView;
import cn.pelveno.baocar.ui.orderobserver.OrderObserver;
import cn.pelveno.baocar.utils.CommonUtils;
import cn.pelveno.baocar.utils.FileUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.LoginManager;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadMoreFooterView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.luck.picture.lib.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SCompleteOrderFragment extends BaseFragment implements Observer,OnRefreshListener, OnLoadMoreListener,GrabView, View.OnClickListener {
    @BindView(R.id.recyclerView)
    IRecyclerView mRecyclerView;
    private Context mContext;
    private LinearLayoutManager layoutManager;
    private GrabPresenterImpl grabPresenterImpl;
    /**
     * Page to request. onLoadMore raises it before asking, and returnGrabOrderList lowers it again
     * after an empty later page; every other reload sets it back to 1.
     */
    private int mStartPage = 1;
    /**
     * False until a non-empty page arrives and the adapter is created, and again after page 1 comes back empty.
     * returnGrabOrderList branches on it, so orderListAdapter is only used once this is true.
     */
    private boolean isFirst;
    private OrderListAdapter orderListAdapter;
    private LoadMoreFooterView mFooterView;
    /**
     * Request parameters built once in initView; each load sends this same map and only the page
     * changes. It is null before initView.
     */
    private HashMap hashMap;
    private static final String TAG = SCompleteOrderFragment.class.getSimpleName();

    /**
     * The instance joins the shared OrderObserver at construction, before initView, so update must
     * cope with a missing presenter.
     */
    public SCompleteOrderFragment() {
        super();
        (OrderObserver.getObserver()).addObserver(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered once here and unregistered in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mContext = getActivity();
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setItemPrefetchEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        mFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();

        hashMap = new HashMap();
        hashMap.put("action", "passenger");
        hashMap.put("status", 3);
        hashMap.put("token", LoginManager.getInstance().getToken(AppApplication.getAppContext()));
        grabPresenterImpl = new GrabPresenterImpl();
        grabPresenterImpl.attachView(this);
        //请求服务器获取数据
        grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
    }

    @Override
    public void update(Observable o, Object arg) {
        LogUtil.e(TAG,"刷新了");
        if (grabPresenterImpl == null) {
            return;
        }
        mStartPage = 1;
        grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            ToastUtils.showMessageShort(TAG+"hiddenchange");
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            if (grabPresenterImpl != null) {
                if (!isFirst) {
                    toggleShowLoading(true, null);
                }
                mStartPage = 1;
                grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
            }
            CommonUtils.isLogin(getActivity());
        } else {
            // Like the visible branch, this reload starts over from page 1.
            if (grabPresenterImpl != null) {
                mStartPage = 1;
                grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
            }
        }
    }

    @Override
    public void hideLoading() {
        toggleShowLoading(false, "");
    }

    @Override
    public void showError(String errorMsg) {
        toggleShowError(true, errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
            }
        });
    }

    @Override
    public void onLoadMore() {
        mStartPage++;
        grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
        mFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
    }

    @Override
    public void onRefresh() {
        mRecyclerView.setRefreshing(true);
        mStartPage = 1;
        grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
        mFooterView.setStatus(LoadMoreFooterView.Status.GONE);
    }

    @Override
    public void returnGrabOrderList(OrderBean orderBean) {
        try {
            toggleShowLoading(false, null);
            mRecyclerView.setRefreshing(false);
            if (orderBean.getStatus_code() == 200) {
                // isFirst is true only after orderListAdapter has been created, so the branches
                // below may use it.
                if (isFirst) {
                    if ((orderBean.getData() == null) || (orderBean.getData().getList() == null) || (orderBean.getData().getList().size() == 0)) {
                        // An empty page 1 means the list is now empty, so the empty state is shown.
                        // An empty later page means there is nothing further, so
                        // step mStartPage back to undo the increment made by onLoadMore. For
                        // example, page 3 is loaded, load more asks for 4 and gets nothing, the
                        // counter returns to 3, and the next load more asks for 4 again.
                        if (mStartPage == 1) {
                            isFirst = false;
                            toggleShowEmpty(true, "没有数据,点击重新请求", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
                                }
                            });
                        } else {
                            mStartPage--;
                            mFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                        }
                    } else {
                        // Page 1 replaces the adapter's rows, and later pages are appended after
                        // them.
                        if (mStartPage == 1) {
                            orderListAdapter.setData(orderBean.getData().getList());
                        } else {
                            orderListAdapter.addData(orderBean.getData().getList());
                        }
                    }
                } else {
                    // No adapter yet: an empty reply shows the empty state, whose tap repeats the
                    // current page.
                    if ((orderBean.getData() == null) || (orderBean.getData().getList() == null) || (orderBean.getData().getList().size() <= 0)) {
                        toggleShowEmpty(true, "没有数据,点击重新请求", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
                            }
                        });
                    } else {
                        // First non-empty page: the adapter is built from the whole reply and
                        // installed, and isFirst is set afterwards so later replies reuse it.
                        orderListAdapter = new OrderListAdapter(mContext, orderBean, 1, Constants.sCompleteOrderFragment);
                        mRecyclerView.setIAdapter(orderListAdapter);
                        isFirst = true;
                    }
                }
            } else if (orderBean.getStatus_code() == 401) {
                ToastUtils.showMessageLong("请重新登陆");
                LoginManager.getInstance().clearUserTable();
                MobclickAgent.onProfileSignOff();
                // is_guide and driver_citys are read before SPUtil.clear and written back after
                // it, so those two values survive the logout.
                boolean isGuide = (boolean) SPUtil.get(getActivity(), "is_guide", true);
                String driver_citys = (String) SPUtil.get(getActivity(), "driver_citys", "");
                SPUtil.clear(getActivity());
                SPUtil.put(getActivity(), "is_guide", isGuide);
                SPUtil.put(getActivity(), "driver_citys", driver_citys);
                // Removes the app's cache folder on external storage as the last logout step.
                FileUtil.deleteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath() + "/baochequan/cache", false);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "returnGrabOrderList: " + e);
        }
    }

    @Override
    public void returnRongIMToken(RongIMTokenBean rongIMTokenBean) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshBean refreshBean) {
        if (refreshBean != null) {
            if (refreshBean.getStatusPlace() == 7) {
                mStartPage = 1;
                grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (grabPresenterImpl != null) {
            mStartPage = 1;
            grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
        }
    }

    @Override
    public void onDestroy() {
        (OrderObserver.getObserver()).deleteObserver(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResource() {
        return cn.miritor.cheduidingding.R.layout.fragment_sendorder;
    }

    @Override
    public void onClick(View v) {

    }
}
