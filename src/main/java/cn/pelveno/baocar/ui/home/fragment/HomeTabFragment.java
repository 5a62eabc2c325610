package cn.pelveno.baocar.ui.home.fragment;

import android.view.View;

import cn.pelveno.baocar.base.BaseFragment;

/**
 * A tab of the hub's main screen: no loading target and no reaction to visibility, loading or
 * errors unless the tab overrides them.
 */
abstract class HomeTabFragment extends BaseFragment {

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showNetError() {
    }
}
