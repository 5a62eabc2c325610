/*
 * Feeds a list of fragments to a ViewPager and takes each page title from the fragment's "title"
 * argument. getTabItemView builds a custom tab view with a badge attached. removeTabPage drops a
 * fragment from the list. getItemPosition reports NewBillFragment pages as POSITION_NONE so a
 * data-set change recreates them, and destroyItem detaches only pages that left the list or are
 * being recreated.
 */
package cn.miritor.cheduidingding.dispatch.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.car.ui.fragment.NewBillFragment;
import cn.miritor.cheduidingding.dispatch.view.badge.QBadgeView;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Every fragment needs arguments; if getArguments returns null, this throws.
        return fragments.get(position).getArguments().getString("title");
    }

    public void setUnReadMsg(int position, int num) {
    }

    public View getTabItemView(int position) {


        // Inflated with the application context and no parent, so the root layout params from the
        // XML are not applied.
        View view = LayoutInflater.from(CDXMAPPApplication.getContext()).inflate(R.layout.tab_item_custom, null);
        TextView textView = view.findViewById(R.id.tv_text);
        textView.setText(fragments.get(position).getArguments().getString("title"));

        // The badge is bound to the tab's text view, but no reference to it is kept here.
        new QBadgeView(CDXMAPPApplication.getContext()).bindTarget(textView);

        return view;
    }

    public void removeTabPage(int index) {
        // Indexes at or past the end are ignored. A negative index is not checked and makes remove
        // throw.
        if (!fragments.isEmpty() && index < fragments.size()) {
            fragments.remove(index);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        if (object instanceof NewBillFragment) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    /**
     * The base implementation is only called for pages that were removed or are re-created, so
     * pages that scroll out of range stay attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A fragment taken out by removeTabPage fails contains, so it is destroyed. A
        // NewBillFragment is always destroyed because it reports POSITION_NONE.
        if (!fragments.contains(object) || getItemPosition(object) == POSITION_NONE) {
            super.destroyItem(container, position, object);
        }
    }
}
