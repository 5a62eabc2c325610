/*
 * Shows the driver's grabbed orders as a paged list that supports pull-to-refresh and load-more.
 * initView builds a fixed request map and a presenter, and every request's reply arrives in
 * returnGrabOrderList. On the first non-empty page that callback creates the adapter; after that
 * it replaces or appends rows depending on mStartPage. Visibility changes, resume, an observer
 * notification, a matching event-bus refresh and pull-to-refresh all reset mStartPage to 1 and
 * reload, while load-more advances it. The fragment registers with the order observer in its
 * constructor and with the event bus in initView, and onDestroy removes both.
 */
package cn.pelveno.baocar.ui.journey.getOrder;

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

//已抢单
public class HasGrabOrdersFragment extends BaseFragment implements Observer, GrabView, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "HasGrabOrdersFragment";
    @BindView(R.id.recyclerView)
    IRecyclerView mRecyclerView;
    private Context mContext;
    private OrderListAdapter orderListAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Page number sent with every request, starting at 1. Every full reload resets it to 1, so a
     * reply that arrives while it is 1 replaces the adapter's rows instead of appending to them.
     */
    private int mStartPage = 1;
    private int size = 20;
    private GrabPresenterImpl grabPresenterImpl;
    /**
     * Request parameters built once in initView and reused for every request; only the page number
     * changes between calls.
     */
    private HashMap hashMap;
    /**
     * Stays false until a non-empty first reply has created the adapter. While it is false,
     * replies either build a new adapter or show the empty view rather than updating rows.
     */
    private boolean isFirst;
    private LoadMoreFooterView mFooterView;

    public HasGrabOrdersFragment() {
        // Registration happens at construction, before any view exists, which is why update()
        // checks for a null presenter.
        OrderObserver.getObserver().addObserver(this);
    }

    @Override
    protected int getLayoutResource() {
        return cn.miritor.cheduidingding.R.layout.fragment_getorder;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Checked first because EventBus throws when the same subscriber registers twice and
        // initView can run again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mContext = getActivity();
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setItemPrefetchEnabled(false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        mFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
        hashMap = new HashMap();
        hashMap.put("action", "driver");
        hashMap.put("token", LoginManager.getInstance().getToken(AppApplication.getAppContext()));
        hashMap.put("status", 0);
        grabPresenterImpl = new GrabPresenterImpl();
        grabPresenterImpl.attachView(this);
        // Loads page 1; the result comes back through returnGrabOrderList.
        grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
    }

    @Override
    public void update(Observable o, Object arg) {
        // The presenter is null until initView has run, so there is nothing to reload yet.
        if (grabPresenterImpl == null) {
            return;
        }
        mStartPage = 1;
        grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
    }

    @Override
    public void returnRongIMToken(RongIMTokenBean rongIMTokenBean) {

    }

    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Both a show and a hide reload page 1 once the presenter exists; becoming visible also
        // runs the login check first.
        if (isVisible) {
            //当前界面可见
            CommonUtils.isLogin(getActivity());
            if (grabPresenterImpl != null) {
                mStartPage = 1;
                grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
            }
        } else {
            //当前界面隐藏
            if (grabPresenterImpl != null) {
                mStartPage = 1;
                grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Until the first non-empty page has been shown, a loading overlay covers the list during
        // the reload; returnGrabOrderList hides it.
        if (!isFirst) {
            toggleShowLoading(true, null);
        }
        if (grabPresenterImpl != null) {
            mStartPage = 1;
            grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request. If that page comes back empty,
        // returnGrabOrderList steps it back and marks the footer as the end. For example, at page
        // 3 a load-more asks for 4, and an empty reply returns mStartPage to 3.
        mStartPage++;
        grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
        mFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
    }

    @Override
    public void onRefresh() {
        mRecyclerView.setRefreshing(true);
        mStartPage = 1;
        grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
        // The footer is hidden because a refresh restarts paging from page 1.
        mFooterView.setStatus(LoadMoreFooterView.Status.GONE);
    }


    @Override
    public void onClick(View v) {
    }



    @Override
    public void returnGrabOrderList(OrderBean orderBean) {
        try {
            // Every reply clears both the loading overlay and the refresh spinner, including
            // replies with an error status code.
            toggleShowLoading(false,null);
            mRecyclerView.setRefreshing(false);
            LogUtil.e("aaaaaaaaaaaa", "111111");
            if (orderBean.getStatus_code() == 200) {
                if (!isFirst) {
                    LogUtil.e("aaaaaaaaaaaa", "222222");
                    if (orderBean.getData() != null && orderBean.getData().getList() != null && orderBean.getData().getList().size() > 0) {
                        // The adapter is created only from a non-empty first result; later replies
                        // update this instance in place.
                        orderListAdapter = new OrderListAdapter(mContext, orderBean, 1, Constants.hasGrabOrdersFragment);
                        mRecyclerView.setIAdapter(orderListAdapter);
                        isFirst = true;
                    } else {
                        LogUtil.e("aaaaaaaaaaaa", "6666666");
                        // The retry resends the current page. Because isFirst stays false, the
                        // next reply can still create the adapter.
                        toggleShowEmpty(true, "没有数据,点击重新请求", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
                            }
                        });
                    }
                } else {
                    if (orderBean.getData() != null && orderBean.getData().getList() != null && orderBean.getData().getList().size() != 0) {
                        // Page 1 replaces all rows, and any later page is appended to the existing
                        // ones.
                        if (mStartPage == 1) {
                            LogUtil.e("aaaaaaaaaa", "3333333");
                            orderListAdapter.setData(orderBean.getData().getList());
                            orderListAdapter.notifyDataSetChanged();
                        } else {
                            LogUtil.e("aaaaaaaaaa", "4444444");
                            orderListAdapter.addData(orderBean.getData().getList());
                        }
                    } else if (mStartPage == 1) {
                        if (orderBean.getData() != null && orderBean.getData().getList() != null) {
                            orderListAdapter.setData(orderBean.getData().getList());
                            orderListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Rolls back the increment from onLoadMore so the page counter matches the
                        // last page that held data.
                        mStartPage--;
                        mFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                    }
                }
            } else if (orderBean.getStatus_code() == 401) {
                ToastUtils.showMessageLong("请重新登陆");
                LoginManager.getInstance().clearUserTable();
                MobclickAgent.onProfileSignOff();
                boolean isGuide = (boolean) SPUtil.get(getActivity(), "is_guide", true);
                String city = (String) SPUtil.get(getActivity(), "driver_citys", "");
                SPUtil.clear(getActivity());
                SPUtil.put(getActivity(), "is_guide", isGuide);
                SPUtil.put(getActivity(), "driver_citys", city);
                FileUtil.deleteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/baochequan/cache", false);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "returnGrabOrderList: " + e);
        }
    }

    @Override
    public void toggleShowEmpty(boolean show, String tip, View.OnClickListener listener) {
        super.toggleShowEmpty(show, tip, listener);
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {
        toggleShowLoading(false, "");
    }

    @Override
    public void showError(String msg) {
        // Tapping the error view retries with the current page and the same request map.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
            }
        });
    }

    @Override
    public void showException(String msg) {
        // Unlike showError and showNetError, this error view has no retry listener.
        toggleShowError(true, msg, null);
    }

    @Override
    public void showNetError() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves both notification sources joined in initView and the constructor, so neither
        // keeps this fragment after destruction.
        EventBus.getDefault().unregister(this);
        OrderObserver.getObserver().deleteObserver(this);
    }

    //收到本页面的刷新事件时，刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshBean refreshBean) {
        if(refreshBean != null){
            // Only a statusPlace of 4 reloads page 1; other values are ignored.
            if (refreshBean.getStatusPlace() == 4) {
                mStartPage = 1;
                grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
            }
        }
    }
}
