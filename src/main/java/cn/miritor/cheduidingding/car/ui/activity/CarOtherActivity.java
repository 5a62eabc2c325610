/*
 * Hosts an OtherCarSchedualFragment for one customer group inside fl_container. initPresenter
 * reads customer_id and group_name from the intent extras, shows the group name as the title and
 * adds the fragment with both values as arguments, unless the fragment is already attached.
 * Without extras the screen stays empty.
 */
package cn.miritor.cheduidingding.car.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseActivity;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.car.ui.fragment.OtherCarSchedualFragment;

//外协车调度
public class CarOtherActivity extends BaseActivity {

    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    private OtherCarSchedualFragment carOtherFragment;

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initPresenter() {
        initFragment();
    }

    @Override
    public void initView() {
        isShowMSGCount(false);
    }

    private void initFragment() {
        Bundle bundle = getIntent().getExtras();
        // Without extras neither the title nor the fragment is set up.
        if (bundle != null) {
            String customer_id = bundle.getString("customer_id");
            String group_name = bundle.getString("group_name");
            getTv_title().setText(group_name);

            Bundle bundle_frag = new Bundle();
            bundle_frag.putString("customer_id", customer_id);
            bundle_frag.putString("group_name", group_name);
            // After re-creation the fragment manager may already hold the fragment, so it is
            // reused and only a newly made one receives the arguments.
            carOtherFragment = (OtherCarSchedualFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
            if (carOtherFragment == null) {
                carOtherFragment = new OtherCarSchedualFragment();
                carOtherFragment.setArguments(bundle_frag);
            }
            FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
            // Adding is skipped when the fragment is already attached, so it is never placed twice
            // in fl_container.
            if (!carOtherFragment.isAdded()) {
                mTransaction.add(R.id.fl_container, carOtherFragment).show(carOtherFragment).commit();
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cdzs_carother;
    }

    /**
     * Returns null, so this screen supplies no loading target.
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
