/*
 * Binds TakeOrderFragment's list, swipe-refresh container and layout fields by id from its view,
 * and nulls them on unbind.
 */
package cn.miritor.cheduidingding.takeorder.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class TakeOrderFragment_ViewBinding implements Unbinder {

    private TakeOrderFragment target;

    @UiThread
    public TakeOrderFragment_ViewBinding(TakeOrderFragment target, View source) {
        this.target = target;
        target.rvRevenue = Utils.findRequiredViewAsType(source, R.id.rv_revenue, "field 'rvRevenue'", RecyclerView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.llConRevenue = Utils.findRequiredViewAsType(source, R.id.ll_con_revenue, "field 'llConRevenue'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TakeOrderFragment target = this.target;
        // As in the other binding, calling unbind twice throws, because target is cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRevenue = null;
        target.srlRefresh = null;
        target.llConRevenue = null;
    }
}
