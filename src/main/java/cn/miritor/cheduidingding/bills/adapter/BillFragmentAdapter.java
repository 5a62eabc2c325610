/*
 * Pager adapter over a fixed list of fragments, with helpers that build BillTabView tab headers.
 * getTabView creates a new view on each call and, only when the fragment is a BaseFragment, labels
 * positions 0, 1 and 2 as all, settled and unsettled, the last two with "(0)元" subtitles.
 * setPageTitle builds a header the same way and then overwrites its labels, so callers must put
 * the returned view into the tab themselves.
 */
package cn.miritor.cheduidingding.bills.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import cn.miritor.cheduidingding.common.base.BaseFragment;
import cn.miritor.cheduidingding.widget.BillTabView;

import java.util.List;

public class BillFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private Context mContext;
    private List<String> mTitles = null;
    private FragmentManager fragmentManager;


    public BillFragmentAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mContext = context;
        this.mFragments = fragments;
        fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives a pager with no pages instead of failing.
        return mFragments != null ? mFragments.size() : 0;
    }

    /**
     * 获取自定义View
     *
     * @param position Fragment在适配器中的位置
     * @return View view
     */
    public View getTabView(int position) {
        BillTabView billTabView = new BillTabView(mContext);
        Fragment fragment = getItem(position);
        // A fragment that is not a BaseFragment, or a position above 2, gets an unlabeled
        // BillTabView.
        if (fragment instanceof BaseFragment) {
            if (position == 0) {
                billTabView.setLayoutParams(0);
                billTabView.setData("全部", "");
            } else if (position == 1) {
                billTabView.setLayoutParams(1);
                billTabView.setData("已结", "(0)元");
            } else if (position == 2) {
                billTabView.setLayoutParams(2);
                billTabView.setData("未结", "(0)元");
            }
        }
        return billTabView;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The base PagerAdapter returns null here, so page titles come only from the custom tab
        // views.
        return super.getPageTitle(position);
    }

    /**
     * 设置viewpager的每个fragment对应的标题
     *
     * @param position 位置
     * @param title    头部
     * @param msg      副标题
     * @return 标题View
     */
    public View setPageTitle(int position, String title, String msg) {
        // getItem uses List.get, so a position outside the fragment list throws
        // IndexOutOfBoundsException before any label is set.
        BillTabView billTabView = (BillTabView) getTabView(position);

        Fragment fragment = getItem(position);
        if (fragment instanceof BaseFragment) {
            billTabView.setData(title, msg);
        }
        return billTabView;
    }
}
