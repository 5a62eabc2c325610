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

/**
 * Lists the passenger's orders requested with status 2, paged by pull-to-refresh and load-more. It
 * reloads from page 1 on an OrderObserver notification, a RefreshBean with statusPlace 9, onResume
 * and becoming visible.
 */
public class SNotEvaluatedOrderFragment extends BaseFragment implements Observer, OnRefreshListener, OnLoadMoreListener, GrabView, View.OnClickListener {

    private static final String TAG = SNotEvaluatedOrderFragment.class.getSimpleName();
    private Context mContext;

    @BindView(R.id.recyclerView)
    IRecyclerView mRecyclerView;

    private LinearLayoutManager linearLayoutManager;
    private OrderListAdapter orderListAdapter;
    //当前加载的页数
    private int mStartPage = 1;
    //是否是第一次刷新界面
    private boolean isFirst;
    private LoadMoreFooterView mFooterView;

    private GrabPresenterImpl grabPresenterImpl;
    private HashMap hashMap;

    public SNotEvaluatedOrderFragment() {
        // Registered at construction, so any order change reported through OrderObserver calls
        // update() on this instance.
        OrderObserver.getObserver().addObserver(this);
    }

    @Override
    protected int getLayoutResource() {
        return cn.miritor.cheduidingding.R.layout.fragment_sendorder;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // 注册EventBus以接收事件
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

        // The same map goes with every page request. The token is read only here, so all later
        // requests reuse it.
        hashMap = new HashMap();
        hashMap.put("action", "passenger");
        hashMap.put("status", 2);
        hashMap.put("token", LoginManager.getInstance().getToken(AppApplication.getAppContext()));

        grabPresenterImpl = new GrabPresenterImpl();
        grabPresenterImpl.attachView(this);
        // First request for page 1; the answer arrives in returnGrabOrderList.
        grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
    }

    /**
     * 订单观察者，订单发生变化，刷新数据
     */
    @Override
    public void update(Observable o, Object arg) {
        if (grabPresenterImpl == null) {
            return;
        }
        mStartPage = 1;
        grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
    }


    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }

    /**
     * 重新加载
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            // grabPresenterImpl is null until initView has run, so a visibility change before that
            // requests nothing.
            if (grabPresenterImpl != null) {
                // The loading overlay is shown only until a first non-empty list is on screen;
                // later reloads keep the current rows visible.
                if (!isFirst) {
                    toggleShowLoading(true, null);
                }
                mStartPage = 1;
                grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
            }

            CommonUtils.isLogin(getActivity());

        } else {
            if (grabPresenterImpl != null) {
                mStartPage = 1;
                grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
            }


        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showLoading(String loadTip) {

    }

    @Override
    public void hideLoading() {
        toggleShowLoading(false, "");
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String msg) {

    }


    @Override
    public void showError(String errorMsg) {
        toggleShowError(true, errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current mStartPage, which is the page whose request failed.
                grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
            }
        });
    }

    @Override
    public void returnRongIMToken(RongIMTokenBean rongIMTokenBean) {

    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so it asks for the next page; returnGrabOrderList steps
        // it back if that page is empty.
        mStartPage = mStartPage + 1;
        grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
        mFooterView.setStatus(LoadMoreFooterView.Status.LOADING);

    }

    @Override
    public void onRefresh() {
        mRecyclerView.setRefreshing(true);
        mStartPage = 1;
        grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
        // A refresh restarts paging from page 1, so an earlier THE_END footer no longer applies.
        mFooterView.setStatus(LoadMoreFooterView.Status.GONE);

    }

    @Override
    public void returnGrabOrderList(OrderBean orderBean) {

        try {
            toggleShowLoading(false, null);
            mRecyclerView.setRefreshing(false);

            // While isFirst is false, an empty answer shows the empty view with a retry, and a
            // non-empty one creates the adapter and sets isFirst. After that the adapter is only
            // updated and never replaced.
            if (orderBean.getStatus_code() == 200) {
                if (!isFirst) {
                    if (orderBean.getData() == null
                            || orderBean.getData().getList() == null
                            || orderBean.getData().getList().size() <= 0) {
                        toggleShowEmpty(true, "没有数据,点击重新请求", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
                            }
                        });

                    } else {
                        orderListAdapter = new OrderListAdapter(mContext, orderBean, 1, Constants.sNotEvaluatedOrderFragment);
                        mRecyclerView.setIAdapter(orderListAdapter);
                        isFirst = true;
                    }
                } else {
                    if (orderBean.getData() == null
                            || orderBean.getData().getList() == null
                            || orderBean.getData().getList().size() == 0) {
                        if (mStartPage == 1) {
                            isFirst = false;
                            returnGrabOrderList(orderBean);
                            return;
                        }
                        // Steps back so the next load-more asks for the same page again. For
                        // example, if page 3 is empty, mStartPage returns to 2 and the next
                        // onLoadMore requests 3 again.
                        mStartPage = mStartPage - 1;
                        mFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                    } else {
                        // Page 1 (refresh, resume, observer, event) replaces the rows; any later
                        // page is appended.
                        if (mStartPage == 1) {
                            orderListAdapter.setData(orderBean.getData().getList());
                        } else {
                            orderListAdapter.addData(orderBean.getData().getList());
                        }

                    }
                }
//                如果登陆授权过期，提示登陆授权过期
            } else if (orderBean.getStatus_code() == 401) {
                ToastUtils.showMessageLong("请重新登陆");
                LoginManager.getInstance().clearUserTable();
                //友盟登出
                MobclickAgent.onProfileSignOff();
                //清除缓存信息
                boolean isGuide = (boolean) SPUtil.get(getActivity(), "is_guide", true);
                String driverCitys = (String) SPUtil.get(getActivity(), "driver_citys", "");
                SPUtil.clear(getActivity());
                SPUtil.put(getActivity(), "is_guide", isGuide);
                SPUtil.put(getActivity(), "driver_citys", driverCitys);
                //删除缓存目录
                FileUtil.deleteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath() + "/baochequan/cache", false);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "returnGrabOrderList: " + e.getMessage());
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销EventBus
        EventBus.getDefault().unregister(this);
        OrderObserver.getObserver().deleteObserver(this);
    }

    // 在主线程中处理事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshBean event) {
        if (event != null) {
            // Only statusPlace 9 reloads this tab; SendingOrderFragment reacts to 8.
            if (event.getStatusPlace() == 9) {
                mStartPage = 1;
                grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until initView has created the presenter; every later resume reloads from page
        // 1.
        if (grabPresenterImpl != null) {
            mStartPage = 1;
            grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage, hashMap);
        }

    }
}
