/*
 * FragmentPagerAdapter over a caller-supplied list of fragments, one page per list entry.
 * getTabView builds a CityTabView for a tab strip and labels it from the page's fragment when that
 * fragment is a TabBaseFragment.
 */
package cn.pelveno.baocar.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import cn.pelveno.baocar.base.TabBaseFragment;
import cn.pelveno.baocar.widget.CityTabView;

import java.util.List;

public class MainFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private Context mContext;
    private List<String> mTitles = null;
    private FragmentManager fragmentManager;

    public MainFragmentAdapter(Context context, FragmentManager fm,
                               List<Fragment> mFragments) {
        super(fm);
        this.mContext = context;
        this.mFragments = mFragments;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's fragment instance; the pager, not this adapter, decides when it is
        // attached.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list is treated as zero pages rather than throwing.
        return mFragments != null ? mFragments.size() : 0;
    }

    /**
     * 返回自定义的TabView
     */
    public View getTabView(int position) {

        // A fresh CityTabView is built on each call. A fragment that is not a TabBaseFragment gets
        // a tab with no label data set.
        CityTabView cityTabView = new CityTabView(mContext);
        Fragment item = getItem(position);
        if (item instanceof TabBaseFragment) {
            cityTabView.setData(((TabBaseFragment) item).getLaber());
        }
        return cityTabView;
    }
 }
