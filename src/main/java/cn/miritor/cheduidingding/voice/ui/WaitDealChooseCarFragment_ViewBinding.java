/*
 * ButterKnife view binding for WaitDealChooseCarFragment. The constructor looks up three views in
 * the inflated layout by id and assigns them to the fragment's fields, and unbind clears them
 * again.
 */
package cn.miritor.cheduidingding.voice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class WaitDealChooseCarFragment_ViewBinding implements Unbinder {
    private WaitDealChooseCarFragment target;

    @UiThread
    public WaitDealChooseCarFragment_ViewBinding(WaitDealChooseCarFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another class, and
        // names the field in the message.
        target.rvWaitdeal = Utils.findRequiredViewAsType(source, R.id.rv_waitdeal, "field 'rvWaitdeal'", RecyclerView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.ll_con = Utils.findRequiredViewAsType(source, R.id.ll_con, "field 'll_con'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaitDealChooseCarFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvWaitdeal = null;
        target.srlRefresh = null;
        target.ll_con=null;
    }
}
