/*
 * Gives SimpleFragment an injected presenter. onAttach has the subclass build its component from
 * the application-wide AppComponent, and onDestroy shuts the presenter down and drops the
 * reference.
 */
package cn.miritor.cheduidingding.common.base;

import android.content.Context;

import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.di.component.AppComponent;

import javax.inject.Inject;

/**
 * 类描述：带 Presenter 的 Fragment 基类。attach 时用全局组件注入 mPresenter，
 * 所以 initView 里已可使用；视图、LoadSir 和加载状态见 SimpleFragment。
 */
public abstract class BaseFragment<P extends BasePresenter> extends SimpleFragment {

    @Inject
    protected P mPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The application context is cast to CDXMAPPApplication, so the app must run with that
        // Application class or this line throws ClassCastException.
        setupFragmentComponent(((CDXMAPPApplication) context.getApplicationContext()).getAppComponent());
    }

    /** 用全局组件建立本页面的组件并注入 */
    protected abstract void setupFragmentComponent(AppComponent appComponent);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a subclass whose component did not inject a presenter. Clearing
        // the field afterwards lets the presenter, and through it the model and view, be
        // collected.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }
}
