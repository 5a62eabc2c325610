/*
 * Shows two car lists, CarSelfFragment and CarOtherFragment, in one container and switches between
 * them with two radio buttons. Both fragments get the launch intent's 'type' extra, default -1, as
 * their 'type' argument. initView adds only the self fragment. The other fragment is added the
 * first time its tab is picked, and after that the tabs switch by showing fragments. Fragments the
 * FragmentManager already holds under their tags are reused instead of the newly made ones.
 */
package cn.miritor.cheduidingding.car.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseActivity;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.car.ui.fragment.CarOtherFragment;
import cn.miritor.cheduidingding.car.ui.fragment.CarSelfFragment;

/**
 * 车辆选择
 */
public class ChooseCarCDMSActivity2 extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ChooseCarCDMSActivity2.class.getSimpleName();
    @BindView(R.id.rb_self)
    RadioButton rbSelf;
    @BindView(R.id.rb_other)
    RadioButton rbOther;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.ll_car_container)
    LinearLayout llCarContainer;

    @Override
    protected View getLoadingTargetView() {
        // Returns null, so this activity gives the base class no loading target view.
        return null;
    }

    private CarSelfFragment carSelfFragment;
    private CarOtherFragment carOtherFragment;

    @Override
    protected void leftImgClick() {
        ChooseCarCDMSActivity2.this.finish();
    }

    @Override
    public void initView() {
        getTv_title().setText("选择车辆");
        isShowMSGCount(false);

        rbSelf.setOnClickListener(this);
        rbOther.setOnClickListener(this);
        initFragment();
    }

    private void initFragment() {
        //1.我的车辆
        carSelfFragment = new CarSelfFragment();
        // Both new fragments receive this one Bundle carrying 'type'.
        int type = getIntent().getIntExtra("type", -1);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        carSelfFragment.setArguments(bundle);
        //2.其他车辆
        carOtherFragment = new CarOtherFragment();
        carOtherFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the FragmentManager may still hold fragments under
        // these tags. Reusing them keeps a second copy from being added to fl_container.
        CarSelfFragment restoredSelf = (CarSelfFragment) fragmentManager.findFragmentByTag("carSelfFragment");
        if (restoredSelf != null) {
            carSelfFragment = restoredSelf;
        }
        CarOtherFragment restoredOther = (CarOtherFragment) fragmentManager.findFragmentByTag("carOtherFragment");
        if (restoredOther != null) {
            carOtherFragment = restoredOther;
        }
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        //检查当前的碎片是否被添加过
        if (!carSelfFragment.isAdded()) {
            //如果没有添加，则添加当前fragment
            beginTransaction.add(R.id.fl_container, carSelfFragment, "carSelfFragment").commit();
        }
    }

    /**
     * 切换Fragment
     *
     * @param which 1 我的车辆，2 其他车辆
     */
    private void changeFragment(int which) {
        // If either field is null, that fragment is rebuilt with the 'type' argument before use.
        // Values of which other than 1 and 2 commit no transaction.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        if (carSelfFragment == null) {
            carSelfFragment = new CarSelfFragment();
            int type = getIntent().getIntExtra("type", -1);
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            carSelfFragment.setArguments(bundle);
        }
        if (carOtherFragment == null) {
            carOtherFragment = new CarOtherFragment();
            int type = getIntent().getIntExtra("type", -1);
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            carOtherFragment.setArguments(bundle);
        }
        if (which == 1) {
            // 显示我的车辆，隐藏其他车辆
            beginTransaction.show(carSelfFragment).commitAllowingStateLoss();
            beginTransaction.hide(carOtherFragment);
        } else if (which == 2) {
            // 显示其他车辆，隐藏我的车辆
            if (!carOtherFragment.isAdded()) {
                // 隐藏当前的fragment，add下一个到Activity中
                beginTransaction.add(R.id.fl_container, carOtherFragment, "carOtherFragment").commitAllowingStateLoss();
                beginTransaction.hide(carSelfFragment);
            } else {
                // 隐藏当前的fragment，显示下一个
                beginTransaction.show(carOtherFragment).commitAllowingStateLoss();
                beginTransaction.hide(carSelfFragment);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // rb_self maps to changeFragment(1) and rb_other to changeFragment(2).
        switch (v.getId()) {
            case R.id.rb_self:
                //我的车辆
                changeFragment(1);
                break;
            case R.id.rb_other:
                //其他车辆
                changeFragment(2);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cdzs_choosecar;
    }

    @Override
    public void initPresenter() {

    }
}
