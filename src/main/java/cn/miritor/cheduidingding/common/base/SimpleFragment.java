/*
 * Base fragment that inflates the subclass layout, binds ButterKnife views and can wrap a region
 * in a LoadSir service, so callers switch page states through the IView methods. onCreateView does
 * binding, LoadSir registration, init and initView in that order. onStart, setUserVisibleHint and
 * onHiddenChanged all lead to onFragmentResume. Loading state goes to an optional
 * SwipeRefreshLayout and messages go to toasts. Every page-state method does nothing when LoadSir
 * is off.
 */
package cn.miritor.cheduidingding.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.miritor.cheduidingding.common.loadsir.ErrorCallback;
import cn.miritor.cheduidingding.common.loadsir.LoadingCallback;
import cn.miritor.cheduidingding.widget.loadsir.EmptyCallback;
import cn.pelveno.baocar.utils.ToastUtils;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

/**
 * 类描述：Fragment 基类（不需要 Presenter）。ButterKnife 绑定视图；useLoadSir 为 true 时
 * registerTarget 的区域可切换为加载中/空/错误页面；设置了 SwipeRefreshLayout 时
 * showLoading/hideLoading 控制它的刷新圈。页面回到前台且可见时调用 onFragmentResume。
 */
public abstract class SimpleFragment extends Fragment implements IView {

    /**
     * This is the inflated layout. It stays the unwrapped root even when LoadSir wraps it.
     */
    protected View mRootView;

    /**
     * Null unless useLoadSir returned true, which is why every page-state method checks it first.
     */
    protected LoadService mLoadService;

    private Unbinder mUnbinder;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        mRootView = inflater.inflate(getLayoutRes(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        // This is the view handed back to the fragment manager. It stays the root unless LoadSir
        // wrapped the root below.
        View view = mRootView;
        if (useLoadSir()) {
            Object target = registerTarget();
            // Registering wraps the target in a LoadSir layout, and reload taps on its state pages
            // come back through onPageRetry.
            mLoadService = LoadSir.getDefault().register(target, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    onPageRetry(v);
                }
            });
            // 覆盖整个根布局时，由 LoadSir 的布局替代根布局
            if (target == mRootView) {
                view = mLoadService.getLoadLayout();
            }
        }
        // init and initView run after binding and registration, so both can already use bound
        // views and mLoadService.
        init(savedInstanceState);
        // initView gets the plain root rather than the LoadSir wrapper, so view lookups inside it
        // behave the same either way.
        initView(mRootView);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Covers returning to an already visible page, for example from another activity. The hint
        // and hidden checks skip pages that are off-screen in a pager or hidden with hide().
        if (getUserVisibleHint() && !isHidden()) {
            onFragmentResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pager case: the page becomes the current one after it is already resumed. Before it
        // resumes, onStart makes the call instead.
        if (isVisibleToUser && isResumed()) {
            onFragmentResume();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hide()/show() case. isResumed keeps this from firing for a fragment shown before it has
        // started; onStart covers that.
        if (!hidden && isResumed()) {
            onFragmentResume();
        }
    }

    protected abstract int getLayoutRes();

    protected abstract void initView(View view);

    /** 视图绑定后、initView 之前的初始化 */
    protected void init(Bundle savedInstanceState) {
    }

    /** 页面回到前台且对用户可见时调用 */
    public void onFragmentResume() {
    }

    /** 是否使用 LoadSir 的页面状态 */
    protected boolean useLoadSir() {
        return false;
    }

    /** LoadSir 覆盖的区域，默认整个根布局 */
    protected Object registerTarget() {
        return mRootView;
    }

    /** 在加载失败/空页面上点击时调用 */
    protected void onPageRetry(View v) {
    }

    /**
     * Optional. Without it, showLoading and hideLoading do nothing.
     */
    protected void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.mSwipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void showLoading() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showMessageShort(msg);
    }

    @Override
    public void showMsg(int stringId) {
        showMsg(getString(stringId));
    }

    /**
     * The type argument is ignored, so every error type shows the same LoadSir error page.
     */
    @Override
    public void showError(int type) {
        showPageError();
    }

    @Override
    public void showError(String msg) {
        // String errors are only toasted and leave the page state as it was.
        showMsg(msg);
    }

    @Override
    public void showPageContent() {
        // With no LoadSir service this is a no-op, so presenters can call page-state methods on
        // any page.
        if (mLoadService != null) {
            mLoadService.showSuccess();
        }
    }

    @Override
    public void showPageError() {
        if (mLoadService != null) {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void showPageEmpty() {
        if (mLoadService != null) {
            mLoadService.showCallback(EmptyCallback.class);
        }
    }

    @Override
    public void showPageLoading() {
        if (mLoadService != null) {
            mLoadService.showCallback(LoadingCallback.class);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the ButterKnife view fields so they stop referring to the destroyed
        // view hierarchy.
        mUnbinder.unbind();
    }
}
