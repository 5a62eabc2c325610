/*
 * Binds and releases CityTabView's label field: the constructor looks up tab_laber_tv in the
 * source view and stores it in the target's mLaberTV, and unbind clears it.
 */
package cn.pelveno.baocar.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class CityTabView_ViewBinding implements Unbinder {
    private CityTabView target;

    @UiThread
    public CityTabView_ViewBinding(CityTabView target) {
        // Searches the target itself, matching CityTabView binding to itself.
        this(target, target);
    }

    @UiThread
    public CityTabView_ViewBinding(CityTabView target, View source) {
        this.target = target;

        target.mLaberTV = Utils.findRequiredViewAsType(source, R.id.tab_laber_tv, "field 'mLaberTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityTabView target = this.target;
        // A second unbind throws, because the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLaberTV = null;
    }
}
