/*
 * Binds the tabLayout field of a WaitDealActivity to the TabLayout with id tablayout, searching
 * the window's decor view when no source view is given, and clears the field again in unbind.
 */
package cn.miritor.cheduidingding.voice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class WaitDealActivity_ViewBinding implements Unbinder {
    private WaitDealActivity target;

    @UiThread
    public WaitDealActivity_ViewBinding(WaitDealActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WaitDealActivity_ViewBinding(WaitDealActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaitDealActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
    }
}
