/*
 * Shows the passenger's trips as four order-list pages in a swipeable pager with a tab strip.
 * initView calls initFragment to restore or create the four children and put them in
 * mFragmentList. It then pairs that list with the titles from journey__passenger_types1 in the
 * adapter. Selecting a tab refreshes the matching field from the adapter. onSaveInstanceState
 * stores each attached child under its field name for the next initFragment. Because the save step
 * dereferences all four fields, initView has to run first.
 */
package cn.pelveno.baocar.ui.journey.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cn.pelveno.baocar.adapter.MyFragmentPagerAdapter;
import cn.pelveno.baocar.base.BaseFragment;
import cn.pelveno.baocar.client.RxDisposeManager;
import cn.pelveno.baocar.ui.journey.sendOrder.HasSendOrdersFragment;
import cn.pelveno.baocar.ui.journey.sendOrder.SCompleteOrderFragment;
import cn.pelveno.baocar.ui.journey.sendOrder.SNotEvaluatedOrderFragment;
import cn.pelveno.baocar.ui.journey.sendOrder.SendingOrderFragment;
import cn.pelveno.baocar.widget.XViewPager;
import cn.miritor.cheduidingding.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class JourneyPassengerFragment extends BaseFragment {

    /**
     * Filled by JourneyPassengerFragment_ViewBinding from R.id.fragment_images_pager and reset to
     * null on unbind.
     */
    @BindView(R.id.fragment_images_pager)
    XViewPager mViewPager;
    @BindView(R.id.fragment_images_tab_smart)
    SmartTabLayout mSmartTabLayout;
    /**
     * Child fields are read by onSaveInstanceState and may be overwritten by onPageSelected with
     * the adapter's instance.
     */
    private SCompleteOrderFragment sCompleteOrderFragment;
    private SendingOrderFragment sendingOrderFragment;
    private SNotEvaluatedOrderFragment snotEvaluatedOrderFragment;
    private HasSendOrdersFragment hasSendOrdersFragment;
    /**
     * Pages in tab order: 0 sent, 1 in progress, 2 not evaluated, 3 completed.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentManager fragmentManager = getChildFragmentManager();
        // Only children currently added to the child manager are stored, since putFragment fails
        // for any other. A missing key later yields null from getFragment and leads to a new
        // instance.
        if (hasSendOrdersFragment.isAdded()) {
            fragmentManager.putFragment(outState, "hasSendOrdersFragment", hasSendOrdersFragment);
        }
        if (sCompleteOrderFragment.isAdded()) {
            fragmentManager.putFragment(outState, "sCompleteOrderFragment", sCompleteOrderFragment);
        }
        if (sendingOrderFragment.isAdded()) {
            fragmentManager.putFragment(outState, "sendingOrderFragment", sendingOrderFragment);
        }
        if (snotEvaluatedOrderFragment.isAdded()) {
            fragmentManager.putFragment(outState, "snotEvaluatedOrderFragment", snotEvaluatedOrderFragment);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_journeypassenger;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Has to come first, because the adapter below is built from the list it fills.
        initFragment(savedInstanceState);
        final String[] joureny = getResources().getStringArray(R.array.journey__passenger_types1);
        // With 4 pages, a limit of 4 keeps every other page resident wherever the user is.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), Arrays.asList(joureny), mFragmentList);
        mViewPager.setAdapter(pagerAdapter);
        mSmartTabLayout.setViewPager(mViewPager);
        mSmartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                
            }

            @Override
            public void onPageSelected(int position) {
                // The casts rely on the list order from initFragment. For example, position 2 must
                // be the SNotEvaluatedOrderFragment added third. Positions outside 0 to 3 change
                // nothing.
                switch (position) {
                    case 0:
                         hasSendOrdersFragment = (HasSendOrdersFragment)
                                mViewPager.getAdapter().instantiateItem(mViewPager, position);
                        break;
                    case 1:
                         sendingOrderFragment = (SendingOrderFragment)
                                 mViewPager.getAdapter().instantiateItem(mViewPager, position);
                        break;
                    case 2:
                         snotEvaluatedOrderFragment = (SNotEvaluatedOrderFragment)
                                 mViewPager.getAdapter().instantiateItem(mViewPager, position);
                        break;
                    case 3:
                        sCompleteOrderFragment = (SCompleteOrderFragment)
                                mViewPager.getAdapter().instantiateItem(mViewPager, position);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * When restoring, a child that was not attached when the state was saved is created anew. On a
     * fresh start all four children are new.
     */
    private void initFragment(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            hasSendOrdersFragment = (HasSendOrdersFragment) fragmentManager.getFragment(savedInstanceState, "hasSendOrdersFragment");
            sCompleteOrderFragment = (SCompleteOrderFragment) fragmentManager.getFragment(savedInstanceState, "sCompleteOrderFragment");
            sendingOrderFragment = (SendingOrderFragment) fragmentManager.getFragment(savedInstanceState, "sendingOrderFragment");
            snotEvaluatedOrderFragment = (SNotEvaluatedOrderFragment) fragmentManager.getFragment(savedInstanceState, "snotEvaluatedOrderFragment");
        }
        // These null checks run with or without saved state. On a repeat call with no bundle,
        // fields that are already set are kept rather than replaced.
        if (hasSendOrdersFragment == null) {
            hasSendOrdersFragment = new HasSendOrdersFragment();
        }
        if (sCompleteOrderFragment == null) {
            sCompleteOrderFragment = new SCompleteOrderFragment();
        }
        if (sendingOrderFragment == null) {
            sendingOrderFragment = new SendingOrderFragment();
        }
        if (snotEvaluatedOrderFragment == null) {
            snotEvaluatedOrderFragment = new SNotEvaluatedOrderFragment();
        }
        // Only an empty list is filled, so a second call keeps the first four entries.
        if (mFragmentList.size() == 0) {
            mFragmentList.add(hasSendOrdersFragment);
            mFragmentList.add(sendingOrderFragment);
            mFragmentList.add(snotEvaluatedOrderFragment);
            mFragmentList.add(sCompleteOrderFragment);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return mViewPager;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (!isVisible) {
            // Hiding the page cancels the work RxDisposeManager tracks under "newsDetail"; showing
            // it does nothing.
            RxDisposeManager.get().cancel("newsDetail");
        }
    }


    /**
     * The view-state callbacks are left empty, so loading, network and error events show nothing
     * at this level.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showException(String message) {

    }
}
