/*
 * Shows the driver's trips as four order-list pages in a swipeable pager with a tab strip above
 * it. initView first calls initFragment, which restores or creates the four child fragments and
 * fills mFragmentList in tab order. It then builds the adapter from that list and from the titles
 * in journey_driver_types. Choosing a tab reassigns the matching field from the adapter.
 * onSaveInstanceState writes each child that is still attached into the bundle under its own field
 * name, so initFragment can read it back later. All four fields must have been set by initView
 * before any save.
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
import cn.pelveno.baocar.ui.journey.getOrder.CompleteOrderFragment;
import cn.pelveno.baocar.ui.journey.getOrder.GettingOrderFragment;
import cn.pelveno.baocar.ui.journey.getOrder.HasGrabOrdersFragment;
import cn.pelveno.baocar.ui.journey.getOrder.NotEvaluatedOrderFragment;
import cn.pelveno.baocar.widget.XViewPager;
import cn.miritor.cheduidingding.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 司机行程界面
 */
public class JourneyDriverFragment extends BaseFragment {

    /**
     * Set by JourneyDriverFragment_ViewBinding from R.id.fragment_images_pager and reset to null
     * by its unbind.
     */
    @BindView(R.id.fragment_images_pager)
    XViewPager mViewPager;
    @BindView(R.id.fragment_images_tab_smart)
    SmartTabLayout mSmartTabLayout;
    /**
     * Each child field holds the instance currently known for its tab; onPageSelected may replace
     * it and onSaveInstanceState reads it.
     */
    private GettingOrderFragment gettingOrderFragment;
    private CompleteOrderFragment completeOrderFragment;
    private NotEvaluatedOrderFragment notEvaluatedOrderFragment;
    private HasGrabOrdersFragment grobOrdersFragement;
    /**
     * Pager pages in tab order: 0 grabbed, 1 in progress, 2 not evaluated, 3 completed;
     * initFragment fills it once.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentManager fragmentManager = getChildFragmentManager();
        // putFragment rejects a fragment that is not in this manager, so only attached children
        // are written. Skipping a child leaves its key absent, which initFragment treats as a
        // reason to create a new one.
        if (grobOrdersFragement.isAdded()) {
            fragmentManager.putFragment(outState, "grobOrdersFragement", grobOrdersFragement);
        }
        if (gettingOrderFragment.isAdded()) {
            fragmentManager.putFragment(outState, "gettingOrderFragment", gettingOrderFragment);
        }
        if (notEvaluatedOrderFragment.isAdded()) {
            fragmentManager.putFragment(outState, "notEvaluatedOrderFragment", notEvaluatedOrderFragment);
        }
        if (completeOrderFragment.isAdded()) {
            fragmentManager.putFragment(outState, "completeOrderFragment", completeOrderFragment);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_journeydriver;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before the adapter is built, because the list it fills is what the adapter
        // pages through.
        initFragment(savedInstanceState);
        final String[] joureny = getResources().getStringArray(R.array.journey_driver_types);
        // A limit equal to the page count (4) keeps every other page alive from any position, so
        // switching tabs does not tear down child views.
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
                // instantiateItem returns the adapter's fragment for that position, so the field
                // follows the instance actually shown. The casts assume the list order set in
                // initFragment, and any position outside 0 to 3 is ignored.
                switch (position) {
                    case 0:
                        grobOrdersFragement = (HasGrabOrdersFragment)
                                mViewPager.getAdapter().instantiateItem(mViewPager, position);
                        break;
                    case 1:
                        gettingOrderFragment = (GettingOrderFragment)
                                mViewPager.getAdapter().instantiateItem(mViewPager, position);
                        break;
                    case 2:
                        notEvaluatedOrderFragment = (NotEvaluatedOrderFragment)
                                mViewPager.getAdapter().instantiateItem(mViewPager, position);
                        break;
                    case 3:
                        completeOrderFragment = (CompleteOrderFragment)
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
     * With saved state, each field gets what was stored under its key, or a new instance if that
     * child was not attached at save time. Without saved state, four new children are created.
     */
    private void initFragment(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            // getFragment returns null when the key was never written, which is the case for a
            // child that was not attached at save time.
            grobOrdersFragement = (HasGrabOrdersFragment) fragmentManager.getFragment(savedInstanceState, "grobOrdersFragement");
            gettingOrderFragment = (GettingOrderFragment) fragmentManager.getFragment(savedInstanceState, "gettingOrderFragment");
            completeOrderFragment = (CompleteOrderFragment) fragmentManager.getFragment(savedInstanceState, "completeOrderFragment");
            notEvaluatedOrderFragment = (NotEvaluatedOrderFragment) fragmentManager.getFragment(savedInstanceState, "notEvaluatedOrderFragment");
            if (grobOrdersFragement == null) {
                grobOrdersFragement = new HasGrabOrdersFragment();
            }
            if (gettingOrderFragment == null) {
                gettingOrderFragment = new GettingOrderFragment();
            }
            if (notEvaluatedOrderFragment == null) {
                notEvaluatedOrderFragment = new NotEvaluatedOrderFragment();
            }
            if (completeOrderFragment == null) {
                completeOrderFragment = new CompleteOrderFragment();
            }
        } else {
            grobOrdersFragement = new HasGrabOrdersFragment();
            gettingOrderFragment = new GettingOrderFragment();
            notEvaluatedOrderFragment = new NotEvaluatedOrderFragment();
            completeOrderFragment = new CompleteOrderFragment();
        }
        // The list is filled only while it is empty, so a repeated call on the same instance keeps
        // the earlier four entries even though the fields above were just reassigned.
        if (mFragmentList.size() == 0) {
            mFragmentList.add(grobOrdersFragement);
            mFragmentList.add(gettingOrderFragment);
            mFragmentList.add(notEvaluatedOrderFragment);
            mFragmentList.add(completeOrderFragment);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return mViewPager;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (!isVisible) {
            // When the page is hidden, whatever RxDisposeManager holds under the "newsDetail" tag
            // is cancelled; becoming visible triggers nothing.
            RxDisposeManager.get().cancel("newsDetail");
        }
    }


    /**
     * These view-state callbacks are empty, so this container shows nothing of its own for
     * loading, network or error events.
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
