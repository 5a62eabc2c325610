/*
 * Shows OnePriceFragment_Update inside fl_container. It first looks the fragment up by its tag, so
 * a copy the fragment manager already holds is reused instead of being added twice.
 */
package cn.pelveno.baocar.ui;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.sendorder.price.OnePriceFragment_Update;
import cn.miritor.cheduidingding.R;

public class SendOrderActivity extends BaseActivity {

    private FrameLayout fl_contain;

    @Override
    protected void leftImgClick() {
        SendOrderActivity.this.finish();
    }

    @Override
    public void initView() {
        fl_contain = findViewById(R.id.fl_container);
        // A fragment restored by the fragment manager, for example after the activity is
        // recreated, is found here under the same tag.
        OnePriceFragment_Update onePriceFragment = (OnePriceFragment_Update) getSupportFragmentManager().findFragmentByTag("onePriceFragment_update");
        if (onePriceFragment == null) {
            onePriceFragment = new OnePriceFragment_Update();
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!onePriceFragment.isAdded()) {
            // The fragment is added under the tag that the lookup above searches for, which is
            // what lets a later call find it.
            fragmentTransaction.add(R.id.fl_container, onePriceFragment, "onePriceFragment_update").show(onePriceFragment).commit();
        } else {
            fragmentTransaction.show(onePriceFragment);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // fl_container is assigned in initView, so it is non-null here only once initView has run.
        return fl_contain;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sendorder_jingque;
    }

    @Override
    public void initPresenter() {

    }

}
