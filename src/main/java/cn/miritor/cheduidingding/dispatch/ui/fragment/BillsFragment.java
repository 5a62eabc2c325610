/*
 * Hosts two bill screens as child fragments in one container and switches between them with two
 * radio buttons. init fills the fragments list with the customer bill fragment at index 0 and the
 * time bill fragment at index 1. After recreation it reuses any instance the child manager
 * restored under its class-name tag, and it adds the customer fragment first. onClick maps btn_1
 * to index 0 and btn_2 to index 1. showIndex then shows the chosen index and hides the other, so
 * the list order and this mapping must stay in step.
 */
package cn.miritor.cheduidingding.dispatch.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.BindView;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.ui.CustomerBillFragment;
import cn.miritor.cheduidingding.bills.ui.TimeBillFragment;
import cn.miritor.cheduidingding.common.base.SimpleFragment;

import java.util.ArrayList;
import java.util.List;

public class BillsFragment extends SimpleFragment implements View.OnClickListener {
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.btn_1)
    RadioButton btn_1;
    @BindView(R.id.btn_2)
    RadioButton btn_2;

    private List<Fragment> fragments;

    private CustomerBillFragment customerBillFragment;
    private TimeBillFragment timeBillFragment;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        fragments = new ArrayList<>();

        // After recreation the child manager has already restored these fragments under their
        // class-name tags, so look them up rather than create second copies.
        if (savedInstanceState != null) {
            customerBillFragment = (CustomerBillFragment) fragmentManager.findFragmentByTag(CustomerBillFragment.class.getSimpleName());
            timeBillFragment = (TimeBillFragment) fragmentManager.findFragmentByTag(TimeBillFragment.class.getSimpleName());
        }

        if (customerBillFragment == null) {
            customerBillFragment = new CustomerBillFragment();
        }
        if (timeBillFragment == null) {
            timeBillFragment = new TimeBillFragment();
        }

        fragments.add(customerBillFragment);
        fragments.add(timeBillFragment);

        // Adds the customer fragment only when it is neither added nor known by its tag. Otherwise
        // it is shown again only if the time fragment is absent or hidden, so a restored state
        // with the time tab visible keeps that tab.
        if (!customerBillFragment.isAdded() && getChildFragmentManager().findFragmentByTag(customerBillFragment.getClass().getSimpleName()) == null) {
            transaction.add(R.id.container, customerBillFragment, CustomerBillFragment.class.getSimpleName()).show(customerBillFragment);
        } else if (!timeBillFragment.isAdded() || timeBillFragment.isHidden()) {
            transaction.show(customerBillFragment);
        }

        transaction.commit();
    }

    @Override
    protected void initView(View view) {
        btn_1.setOnClickListener(this);
        btn_2.setOnClickListener(this);
    }

    private void showIndex(int index) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Example, first tap on btn_2: index 1 is not added and has no tag yet, so it is added
        // under its class name and shown, and index 0 is hidden, all in one commit.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                // The tag check keeps a fragment that the manager already holds from being added a
                // second time.
                if (!fragments.get(i).isAdded() && getChildFragmentManager().findFragmentByTag(fragments.get(i).getClass().getSimpleName()) == null) {
                    transaction.add(R.id.container, fragments.get(i), fragments.get(i).getClass().getSimpleName());
                }
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_bills;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_1:
                showIndex(0);
                break;
            case R.id.btn_2:
                showIndex(1);
                break;
        }
    }
}
