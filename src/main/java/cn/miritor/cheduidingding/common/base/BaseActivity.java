/*
 * Gives every screen one setup order in onCreate: inject the presenter through the app-wide
 * component, set the layout, bind views, optionally wrap a region with LoadSir, then call
 * initData. The IView methods turn presenter calls into toasts or LoadSir page states, and the
 * page-state calls do nothing when LoadSir is not in use. onDestroy unbinds the views and tells
 * the presenter to clean up.
 */
package cn.miritor.cheduidingding.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.common.loadsir.ErrorCallback;
import cn.miritor.cheduidingding.common.loadsir.LoadingCallback;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.widget.loadsir.EmptyCallback;
import cn.pelveno.baocar.utils.ToastUtils;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import javax.inject.Inject;

/**
 * 类描述：Activity 基类。Dagger 注入 mPresenter，ButterKnife 绑定视图，
 * useLoadSir 为 true 时 registerTarget 的区域可切换为加载中/空/错误页面。
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IView {

    @Inject
    protected P mPresenter;

    /**
     * Null unless useLoadSir returns true; every showPage method checks it, so those calls do
     * nothing otherwise.
     */
    protected LoadService mLoadService;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 先注入，布局和 initData 里才能用 mPresenter
        setupActivityComponent(((CDXMAPPApplication) getApplication()).getAppComponent());
        setContentView(getLayoutId());
        // Bound after setContentView, since the views to bind must already exist.
        mUnbinder = ButterKnife.bind(this);
        if (useLoadSir()) {
            // Registered after binding so that registerTarget may return a bound view; a tap on
            // the error or empty page calls onPageRetry.
            mLoadService = LoadSir.getDefault().register(registerTarget(), new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    onPageRetry(v);
                }
            });
        }
        // Called last, once the presenter, views and mLoadService are all set.
        initData(savedInstanceState);
    }

    /** 用全局组件建立本页面的组件并注入 */
    protected abstract void setupActivityComponent(AppComponent appComponent);

    protected abstract int getLayoutId();

    protected abstract void initData(@Nullable Bundle savedInstanceState);

    /** 是否使用 LoadSir 的页面状态 */
    protected boolean useLoadSir() {
        return false;
    }

    /** LoadSir 覆盖的区域，默认整个页面 */
    protected Object registerTarget() {
        return this;
    }

    /** 在加载失败/空页面上点击时调用 */
    protected void onPageRetry(View v) {
    }

    /** 把布局里的 Toolbar 设为标题栏，返回键关闭页面 */
    protected void setToolBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // setSupportActionBar just ran, so getSupportActionBar is non-null here.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * No-op defaults; subclasses that need them override these.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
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
     * type is ignored; every error type shows the same LoadSir error page.
     */
    @Override
    public void showError(int type) {
        showPageError();
    }

    @Override
    public void showError(String msg) {
        // A text error only shows a toast; the page state is left as it is.
        showMsg(msg);
    }

    @Override
    public void showPageContent() {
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
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields; the presenter is then told to clean up and
        // released so it is not held past this activity.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }
}
