/*
 * A BaseFragment that supplies only its layout, fragment_baochequan. Every loading, error,
 * exception and visibility callback is empty, initView does nothing, and getLoadingTargetView
 * returns null, so the screen shows only what the layout itself declares.
 */
package cn.miritor.cheduidingding.dispatch.ui.fragment;

import android.os.Bundle;
import android.view.View;

import cn.pelveno.baocar.base.BaseFragment;
import cn.miritor.cheduidingding.R;

public class BaochequanFragment extends BaseFragment {
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_baochequan;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }
}
