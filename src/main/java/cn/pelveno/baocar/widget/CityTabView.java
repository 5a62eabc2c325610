/*
 * Wraps a tab label: each constructor inflates view_tab into this frame and binds its TextView,
 * and setData replaces the text shown.
 */
package cn.pelveno.baocar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.miritor.cheduidingding.R;

//城市的TabView的封装
public class CityTabView extends FrameLayout {

    @BindView(R.id.tab_laber_tv)
    TextView mLaberTV;

    public CityTabView(Context context) {
        super(context);
        init(context);
    }

    public CityTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this view as root attaches the layout as its child, so the bind that
        // follows can find tab_laber_tv inside it.
        View.inflate(context, R.layout.view_tab, this);
        ButterKnife.bind(this, this);
    }

    public void setData(String s) {
        mLaberTV.setText(s);
    }
}
