/*
 * Serves a fixed list of ImageViews as ViewPager pages, one page per list entry. instantiateItem
 * adds the view at that position to the container and returns the view itself as the page key, so
 * isViewFromObject can match by identity. destroyItem removes that same view, and each view must
 * have no other parent when added.
 */
package cn.pelveno.baocar.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class GuideAdapter extends PagerAdapter {

    private Context context;
    private List<ImageView> views;

    public GuideAdapter(Context context, List<ImageView> views) {
        this.context = context;
        this.views = views;
    }


    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return (views.get(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }
}
