/*
 * Screen titled for choosing an order that hosts a TaskFragment in fl_container with its "type"
 * argument set to 1. The back image finishes the activity, and it uses neither a presenter nor a
 * loading target view.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.os.Bundle;
import android.view.View;

import cn.pelveno.baocar.base.BaseActivity;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.ui.fragment.TaskFragment;

public class ConnectedOrderActivity extends BaseActivity {
    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_connected;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 获取当前页面使用LoadingView的View，用于从外部直接插入布局
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void initView() {
        getTv_title().setText("选择订单");
        isShowMSGCount(false);
        // After a restore the fragment manager has already put the earlier TaskFragment back.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) != null) {
            return;
        }
        TaskFragment taskFragment = new TaskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        taskFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost of it not being restored.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, taskFragment).show(taskFragment).commitAllowingStateLoss();
    }
}
