/*
 * Shows a paged, pull-to-refresh list of driver orders requested with status 1. GrabPresenterImpl
 * fetches each page and returns it through returnGrabOrderList. Visibility changes, resume,
 * OrderObserver notifications and RefreshBean events with statusPlace 3 each reload page 1, while
 * load-more asks for the next page. The adapter is built on the first non-empty result and then
 * kept: an empty page 1 later empties it rather than showing the empty view. A 401 reply clears
 * login data and preferences, keeping two stored values, then deletes a cache directory on
 * external storage.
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

public class GettingOrderFragment extends BaseFragment implements Observer,OnRefreshListener,OnLoadMoreListener,GrabView,View.OnClickListener{
    private static final String TAG = "GettingOrderFragment";
    @BindView(R.id.recyclerView)
    IRecyclerView mRecyclerView;
    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }
    /**
     * Page number sent with every request. It is reset to 1 for reloads and advanced by
     * onLoadMore. When a later page is empty it is stepped back by one, so the next load-more
     * repeats that page.
     */
    private int mStartPage = 1;
    /**
     * Request parameters built once in initView and reused by every request; the token is read
     * only there.
     */
    private HashMap hashMap;

    private Context mContext;
    private OrderListAdapter orderListAdapter;
    private GrabPresenterImpl grabPresenterImpl;
    private LinearLayoutManager linearLayoutManager;
    private LoadMoreFooterView mFooterView;

    /**
     * True once orderListAdapter exists. Unlike CompleteOrderFragment, nothing here clears it, so
     * the adapter built first serves every later result.
     */
    private boolean isFirst;
    private boolean isFirstShowLoading;
    /**
     * This registers in the constructor, before initView runs, so update() sends no request
     * until initView has set grabPresenterImpl and hashMap.
     */
    public GettingOrderFragment() {
        OrderObserver.getObserver().addObserver(this);
    }

    /**
     * Runs when OrderObserver notifies; any loaded later pages are dropped by reloading page 1.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (grabPresenterImpl == null) {
            return;
        }
        mStartPage = 1;
        grabPresenterImpl.loadGrabOrderListRequest("list",mStartPage,hashMap);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        mContext = getActivity();
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        linearLayoutManager.setItemPrefetchEnabled(false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        mFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
        hashMap = new HashMap();
        hashMap.put("action", "driver");
        hashMap.put("token", LoginManager.getInstance().getToken(AppApplication.getAppContext()));
        // Status 1 selects this list; the other parameters match CompleteOrderFragment's.
        hashMap.put("status", 1);
        grabPresenterImpl = new GrabPresenterImpl();
        grabPresenterImpl.attachView(this);
        grabPresenterImpl.loadGrabOrderListRequest("list",mStartPage,hashMap);
    }
    @Override
    protected int getLayoutResource() {
        return cn.miritor.cheduidingding.R.layout.fragment_getorder;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {//页面显示
            CommonUtils.isLogin(getActivity());
            if(grabPresenterImpl!=null){
                // The loading overlay appears only before the adapter exists, so a filled list
                // reloads without being covered.
                if (!isFirst){
                    toggleShowLoading(true, null);
                }
                mStartPage = 1;
                grabPresenterImpl.loadGrabOrderListRequest("list",mStartPage,hashMap);
            }

        } else {//页面切出 
            // When hidden, this fragment re-requests the list from page 1, resetting mStartPage
            // as CompleteOrderFragment does.
            if(grabPresenterImpl!=null) {
                mStartPage = 1;
                grabPresenterImpl.loadGrabOrderListRequest("list", mStartPage,hashMap);
            }
        }
    }

    @Override
    public void showLoading(String msg) {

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
                // Retry uses the current mStartPage, so a failed load-more retries that page.
                grabPresenterImpl.loadGrabOrderListRequest("list",mStartPage,hashMap);
            }
        });
    }

    @Override
    public void showException(String errorMsg) {
        toggleShowError(true, errorMsg, null);
    }

    @Override
    public void showNetError() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grabPresenterImpl.loadGrabOrderListRequest("list",mStartPage,hashMap);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request; an empty result steps it back in
        // returnGrabOrderList.
        mStartPage += 1;
        grabPresenterImpl.loadGrabOrderListRequest("list",mStartPage,hashMap);
        mFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
    }

    @Override
    public void onRefresh() {
        mRecyclerView.setRefreshing(true);
        mStartPage = 1;
        grabPresenterImpl.loadGrabOrderListRequest("list",mStartPage,hashMap);
        // Hides the footer so an earlier THE_END or LOADING state does not linger after page 1
        // reloads.
        mFooterView.setStatus(LoadMoreFooterView.Status.GONE);
    }

    @Override
    public void returnGrabOrderList(OrderBean orderBean) {
        try{
            // Overlay and spinner are cleared whatever the status code; codes other than 200 and
            // 401 do nothing further.
            toggleShowLoading(false, null);
            mRecyclerView.setRefreshing(false);
            if(orderBean.getStatus_code()==200){
                if (isFirst){
                    if (orderBean.getData() != null && orderBean.getData().getList() != null && orderBean.getData().getList().size()!=0) {
                        // Page 1 replaces the adapter's data and later pages are appended. For
                        // example, a refresh calls setData for page 1, then load-more adds page 2
                        // after it.
                        if (mStartPage == 1) {
                            orderListAdapter.setData(orderBean.getData().getList());
                        } else {
                            orderListAdapter.addData(orderBean.getData().getList());
                        }
                    } else {
                        if (mStartPage == 1) {
                            // An empty but non-null page 1 list is passed to setData to empty the
                            // shown orders; a null list leaves them as they are. The footer then
                            // shows THE_END.
                            if (orderBean.getData() != null && orderBean.getData().getList() != null) {
                                orderListAdapter.setData(orderBean.getData().getList());
                            }
                        } else {
                            // An empty later page moves back to the last page with data; for
                            // example, an empty page 4 leaves mStartPage at 3.
                            mStartPage=mStartPage-1;
                        }
                        mFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                    }
                }else {
                    if (orderBean.getData() != null && orderBean.getData().getList() != null && orderBean.getData().getList().size()>0) {
                        // Constants.gettingOrderFragment is passed as the adapter's last argument,
                        // where CompleteOrderFragment passes its own constant.
                        orderListAdapter = new OrderListAdapter(mContext,orderBean,LinearLayoutManager.VERTICAL, Constants.gettingOrderFragment);
                        mRecyclerView.setIAdapter(orderListAdapter);
                        isFirst=true;
                    } else {
                        // The empty view appears only while no adapter has been built yet.
                        toggleShowEmpty(true, "没有数据,点击重新请求", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                grabPresenterImpl.loadGrabOrderListRequest("list",mStartPage,hashMap);
                            }
                        });
                    }
                }
            }else if(orderBean.getStatus_code()==401){
                ToastUtils.showMessageLong("请重新登陆");
                LoginManager.getInstance().clearUserTable();
                MobclickAgent.onProfileSignOff();
                // 清空前保留引导标记和城市列表
                boolean is_guide = (boolean) SPUtil.get(getActivity(),"is_guide",true);
                String driver_citys = (String) SPUtil.get(getActivity(), "driver_citys", "");
                // Both values are read before this clear and written back after it; reading them
                // any later would lose them.
                SPUtil.clear(getActivity());
                SPUtil.put(getActivity(), "is_guide",is_guide);
                SPUtil.put(getActivity(), "driver_citys",driver_citys);
                FileUtil.deleteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath()+"/baochequan/cache",false);
            }
        }catch (Exception e){
            // Exceptions, for example from a null orderBean, are shown through showException with
            // no retry action.
            showException(e.getMessage());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshBean refreshBean) {
        if(refreshBean!=null){
            // Only statusPlace 3 reloads this list; CompleteOrderFragment reacts to 2.
            if (refreshBean.getStatusPlace() == 3) {//刷新列表
                  mStartPage = 1;
                  grabPresenterImpl.loadGrabOrderListRequest("list",mStartPage,hashMap);
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Null before initView; from then on, every resume reloads page 1.
        if(grabPresenterImpl!=null){
            mStartPage = 1;
            grabPresenterImpl.loadGrabOrderListRequest("list",mStartPage,hashMap);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initView, so events stop reaching this fragment once its
        // view is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Removes the constructor's registration, which covers the fragment's whole lifetime
        // rather than only its view's.
        OrderObserver.getObserver().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void returnRongIMToken(RongIMTokenBean rongIMTokenBean) {

    }

}
