/*
 * A fragment whose BaseFragment hooks all do nothing. It supplies no layout and no loading target
 * view, and it ignores visibility changes as well as loading, error and network-error notices.
 */
package cn.miritor.cheduidingding.operator;

import android.os.Bundle;
import android.view.View;

import cn.pelveno.baocar.base.BaseFragment;

public class OperatorActivity extends BaseFragment {
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected int getLayoutResource() {
        // Zero is returned, a value Android never assigns as a resource id.
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }
}
