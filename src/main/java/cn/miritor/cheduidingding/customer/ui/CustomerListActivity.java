/*
 * Hosts two customer-list tabs, TravelCustomerFragment at index 0 and CustomerFragment at index 1,
 * switched by a pair of radio buttons. initData reuses fragments found by tag after re-creation
 * and creates any that are missing. It then shows the first tab, or only the second when started
 * with type 10. showIndex adds the chosen fragment on demand, shows it and hides the other, and
 * setChecked lets a fragment switch tabs by checking a button and firing its click.
 */
package cn.miritor.cheduidingding.customer.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.common.base.BaseActivity;
import cn.miritor.cheduidingding.customer.presenter.CustomerPresenter;
import cn.miritor.cheduidingding.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class CustomerListActivity extends BaseActivity<CustomerPresenter>
        implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.rg_top_selected)
    RadioGroup rgTopSelected;
    @BindView(R.id.btn_1)
    RadioButton btn_1;
    @BindView(R.id.btn_2)
    RadioButton btn_2;
    @BindView(R.id.container)
    FrameLayout container;

    /**
     * A fragment's position in this list is the tab index used by showIndex and onClick: 0 is
     * travelCustomerFragment, 1 is customerFragment1.
     */
    private List<Fragment> fragments;
    private TravelCustomerFragment travelCustomerFragment;
    private CustomerFragment customerFragment1;


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customerlist;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolBar(toolbar);
        toolbar_title.setText("客户列表");
        btn_1.setOnClickListener(this);
        btn_2.setOnClickListener(this);
        // Type 10 hides the tab bar, so only the customer tab is reachable.
        int type = getIntent().getIntExtra("type", -1);
        if(type == 10){
            rgTopSelected.setVisibility(View.GONE);
        }
        FragmentManager fm = getSupportFragmentManager();
        // After re-creation, the fragment manager already holds the fragments under their
        // class-name tags. Reusing them avoids adding a second copy to the container.
        if (savedInstanceState != null) {
            travelCustomerFragment = (TravelCustomerFragment) fm
                    .findFragmentByTag(TravelCustomerFragment.class.getSimpleName());
            customerFragment1 = (CustomerFragment) fm
                    .findFragmentByTag(CustomerFragment.class.getSimpleName());
        }

        // 开启一个Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();
        fragments = new ArrayList<>();
        if (travelCustomerFragment == null) {
            travelCustomerFragment = TravelCustomerFragment.newInstance(1);
        }
        if (customerFragment1 == null) {
            if(type == 10){
                customerFragment1 = CustomerFragment.newInstance(2,10);
            }else {
                customerFragment1 = CustomerFragment.newInstance(2);
            }
        }
        fragments.add(travelCustomerFragment);
        fragments.add(customerFragment1);
        if(type == 10){
            showIndex(1);
        }else {
            // Adds the first tab only if it is neither added nor found by tag; otherwise it is
            // shown when the customer tab is not added or is hidden. customerFragment1 is not
            // added on this path; showIndex(1) adds it on first use.
            if (!travelCustomerFragment.isAdded() && getSupportFragmentManager().findFragmentByTag(travelCustomerFragment.getClass().getSimpleName()) == null) {
                transaction.add(R.id.container, travelCustomerFragment, travelCustomerFragment.getClass().getSimpleName()).show(travelCustomerFragment);
            } else if (!customerFragment1.isAdded() || customerFragment1.isHidden()) {
                transaction.show(travelCustomerFragment);
            }
            transaction.commit();
        }

    }

    private void showIndex(int index) {
        FragmentTransaction beginTransaction = getSupportFragmentManager()
                .beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                // Same double check as in initData: a fragment is added with its class-name tag
                // only once, and later calls just show it.
                if (!fragments.get(i).isAdded() && getSupportFragmentManager().findFragmentByTag(fragments.get(i).getClass().getSimpleName()) == null) {
                    beginTransaction.add(R.id.container, fragments.get(i),fragments.get(i).getClass().getSimpleName());
                }
                beginTransaction.show(fragments.get(i));
            } else {
                beginTransaction.hide(fragments.get(i));
            }
        }
        // commitAllowingStateLoss lets the switch run even after the activity state has been
        // saved, for example from a result callback. The change may then be lost if the activity
        // is restored.
        beginTransaction.commitAllowingStateLoss();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_1:
                showIndex(0);
                break;
            case R.id.btn_2:
                showIndex(1);
                break;
        }
    }

    /**
     * performClick runs onClick, which calls showIndex; setChecked alone would only change the
     * radio state. Values other than 1 or 2 do nothing.
     */
    public void setChecked(int i) {
        if(i==1){
            btn_1.setChecked(true);
            btn_1.performClick();
        }else if(i==2){
            btn_2.setChecked(true);
            btn_2.performClick();
        }
    }
}
