/*
 * Serves a fixed list of fragments and their tab titles to a ViewPager, one fragment per page in
 * list order. The page count follows the fragment list, and titles are optional.
 */
package cn.pelveno.baocar.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.pelveno.baocar.utils.CollectionUtils;

import java.util.List;

/**
 * desc : fragmentpagerAdapter.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<String> mTitles = null;
    private List<Fragment> mFragments = null;
    private FragmentManager fragmentManager;

    public MyFragmentPagerAdapter(FragmentManager fm, List<String> mTitles, List<Fragment> mFragments) {
        super(fm);
        this.mTitles = mTitles;
        this.mFragments = mFragments;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }


    @Override
    public int getCount() {
        return mFragments != null ? mFragments.size() : 0;
    }

    /**
     * 此方法用来显示tab上的名字
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Every page gets an empty title when the titles list is null or empty. Otherwise the list
        // needs an entry at each page index, so it must be at least as long as the fragment list.
        return !CollectionUtils.isNullOrEmpty(mTitles) ? mTitles.get(position) : "";
    }

    /**
     * The body is empty, so saved pager state handed back by the system is not applied here.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
