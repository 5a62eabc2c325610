/*
 * Hosts two child fragments in one container and switches between them from two radio buttons.
 * initView wires the buttons' click listeners and then calls initFragment, which obtains both
 * children, restored by tag or newly created, and adds only the self fragment. onClick maps the
 * clicked id to 1 or 2. changeFragment then builds a transaction on the child fragment manager
 * that shows the matching child, or adds it on first use. The loading and error callbacks are left
 * empty, so this screen does nothing for them.
 */
package cn.miritor.cheduidingding.car.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseFragment;
import cn.miritor.cheduidingding.R;

public class CarManagerFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.rb_self)
    RadioButton rbSelf;
    @BindView(R.id.rb_other)
    RadioButton rbOther;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.fl_contain_car)
    FrameLayout flContainCar;

    /**
     * Both children are kept in fields so changeFragment works on the same instances that
     * initFragment found or created.
     */
    private CarSelfFragment carSelfFragment;
    private CarOtherGroupFragment carOtherGroupFragment;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_cdzs_carmanager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // These are click listeners, not a checked-change listener, so clicking an already
        // selected button still runs changeFragment.
        rbSelf.setOnClickListener(this);
        rbOther.setOnClickListener(this);
        initFragment();
    }

    /**
     * Only the self fragment is added at start. The other-group fragment is added on its first
     * selection. Children already held by the child fragment manager are reused.
     */
    private void initFragment() {
        // A lookup by tag finds children that the child fragment manager restored after
        // recreation, so they are not added a second time. These tags must match the ones passed
        // to add.
        carSelfFragment = (CarSelfFragment) getChildFragmentManager().findFragmentByTag("carSelfFragment");
        if (carSelfFragment == null) {
            carSelfFragment = new CarSelfFragment();
        }
        carOtherGroupFragment = (CarOtherGroupFragment) getChildFragmentManager().findFragmentByTag("carOtherGroupFragment");
        if (carOtherGroupFragment == null) {
            carOtherGroupFragment = new CarOtherGroupFragment();
        }

        fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (!carSelfFragment.isAdded()) {
            fragmentTransaction
                    .add(R.id.fl_contain_car, carSelfFragment, "carSelfFragment")
                    .commit();
        }

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_self:
                changeFragment(1);
                break;
            case R.id.rb_other:
                changeFragment(2);
                break;
        }
    }

    private void changeFragment(int which) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (which == 1) {
            ft.show(carSelfFragment).commitAllowingStateLoss();
            ft.hide(carOtherGroupFragment);
        } else if (which == 2) {
            // isAdded separates the first selection, which adds the fragment under its tag, from
            // later selections, which only show it.
            if (!carOtherGroupFragment.isAdded()) {
                ft.add(R.id.fl_contain_car, carOtherGroupFragment, "carOtherGroupFragment")
                        .commitAllowingStateLoss();
                ft.hide(carSelfFragment);
            } else {
                ft.show(carOtherGroupFragment).commitAllowingStateLoss();
                ft.hide(carSelfFragment);
            }
        }
    }
}
