/*
 * ButterKnife view binding for WaitDealFragment. It fills the fragment's RecyclerView, container,
 * refresh layout and text view fields from the given layout by id, and unbind sets all four back
 * to null so the fragment holds no views after its own view is gone.
 */
package cn.miritor.cheduidingding.voice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class WaitDealFragment_ViewBinding implements Unbinder {
    private WaitDealFragment target;

    @UiThread
    public WaitDealFragment_ViewBinding(WaitDealFragment target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view is not of the expected class.
        target.rvWaitdeal = Utils.findRequiredViewAsType(source, R.id.rv_waitdeal, "field 'rvWaitdeal'", RecyclerView.class);
        target.llCon = Utils.findRequiredViewAsType(source, R.id.ll_con, "field 'llCon'", LinearLayout.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.tvWaitDeal = Utils.findRequiredViewAsType(source, R.id.tv_wait_deal, "field 'tvWaitDeal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaitDealFragment target = this.target;
        // Guards against unbinding twice; the target reference is dropped before its fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvWaitdeal = null;
        target.llCon = null;
        target.srlRefresh = null;
        target.tvWaitDeal = null;
    }
}
