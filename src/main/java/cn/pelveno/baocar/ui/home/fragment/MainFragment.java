/*
 * Builds the order-pool tab: a ViewPager with four pages (two order pools and two empty-car lists)
 * tied to a TabLayout with custom tab views. A page change writes home_type and shows tv_city only
 * on page 1. updateView fills tv_city from the stored city preferences, and onResume refreshes it
 * while page 1 is showing, for example after returning from the city chooser that tv_city opens.
 */
package cn.pelveno.baocar.ui.home.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.pelveno.baocar.adapter.MainFragmentAdapter;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.ui.home.fragment.MainTab.GrabFragment;
import cn.pelveno.baocar.ui.home.fragment.MainTab.GrabFragment1;
import cn.pelveno.baocar.ui.home.fragment.MainTab.RideTab.FreeRideDriverFragment;
import cn.pelveno.baocar.ui.home.fragment.MainTab.RideTab.FreeRidePassengerFragement;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.pelveno.baocar.widget.CityTabView;
import cn.miritor.cheduidingding.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢单: the order pools 包车圈 (nationwide) and 同城圈 (the chosen city), and the empty-car offers
 * (空车 to browse, 我的空车 for a driver's own). The page shown decides "home_type", which the
 * posting forms read (1 = 同城圈, 2 = nationwide).
 */
public class MainFragment extends HomeTabFragment {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView tv_city;
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hub_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTabLayout = rootView.findViewById(R.id.main_tablayout);
        mViewPager = rootView.findViewById(R.id.main_viewpager);
        tv_city = rootView.findViewById(R.id.tv_main_city);
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelperIntent.gotoChooseCityActivity(getActivity());
            }
        });
        // The list lives in the fragment object, so when initView runs again on the same instance
        // the existing pages are reused instead of being added twice.
        if (mFragments.size() == 0) {
            mFragments.add(new GrabFragment());
            mFragments.add(new GrabFragment1());
            mFragments.add(new FreeRidePassengerFragement());
            mFragments.add(new FreeRideDriverFragment());
        }
        MainFragmentAdapter adapter = new MainFragmentAdapter(getActivity(), getChildFragmentManager(), mFragments);
        // This keeps every page alive, so swiping away never destroys a list.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        String[] rideLabels = {"空车", "我的空车"};
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View tabView = adapter.getTabView(i);
            // Pages 2 and 3 get their labels here: i = 2 gives "空车" and i = 3 gives "我的空车". The
            // first two pages keep whatever getTabView set.
            if (i >= 2) {
                ((CityTabView) tabView).setData(rideLabels[i - 2]);
            }
            mTabLayout.getTabAt(i).setCustomView(tabView);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 1 stores home_type 1 and every other page stores 2; for example, swiping to
                // page 3 stores 2.
                SPUtil.put(AppApplication.getAppContext(), "home_type", position == 1 ? 1 : 2);
                tv_city.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }
        });
        // onPageSelected does not fire for the page shown first, so the starting state for page 0
        // is set by hand.
        SPUtil.put(AppApplication.getAppContext(), "home_type", 2);
        tv_city.setVisibility(View.GONE);
    }

    /**
     * Shows the city the 同城圈 pool is filtered by: the chosen one, else the user's own.
     */
    public void updateView() {
        // If called before initView, the view does not exist yet and nothing happens.
        if (tv_city == null) {
            return;
        }
        String city = (String) SPUtil.get(AppApplication.getAppContext(), "hot_city", "");
        String district = (String) SPUtil.get(AppApplication.getAppContext(), "hot_district", "");
        // With no chosen city, the label falls back to the user's own city and district; if both
        // are empty it asks the user to choose a city.
        if (TextUtils.isEmpty(city)) {
            city = (String) SPUtil.get(AppApplication.getAppContext(), "city", "");
            district = (String) SPUtil.get(AppApplication.getAppContext(), "children_city", "");
        }
        // Example: city "A" and district " B " give "A B", and an empty district gives just "A".
        tv_city.setText(TextUtils.isEmpty(city) ? "选择城市" : city + (TextUtils.isEmpty(district) ? "" : " " + district.trim()));
        tv_city.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The label is refreshed only on page 1, the one page where it is visible.
        if (mViewPager != null && mViewPager.getCurrentItem() == 1) {
            updateView();
        }
    }
}
