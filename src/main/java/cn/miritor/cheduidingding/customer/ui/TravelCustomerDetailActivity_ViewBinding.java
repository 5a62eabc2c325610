/*
 * Fills each bound view field of TravelCustomerDetailActivity by looking up its id in a root view,
 * and clears all of them again on unbind. The one-argument constructor uses the activity window's
 * decor view as that root. unbind nulls its target reference first, so a second call throws
 * IllegalStateException instead of clearing the fields twice.
 */
package cn.miritor.cheduidingding.customer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

public class TravelCustomerDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, and used to detect a repeated unbind.
     */
    private TravelCustomerDetailActivity target;

    @UiThread
    public TravelCustomerDetailActivity_ViewBinding(TravelCustomerDetailActivity target) {
        // Assumes the activity's content view is already set, because every lookup below searches
        // this decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TravelCustomerDetailActivity_ViewBinding(TravelCustomerDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name identifies which binding failed.
        target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
        target.btn_modify = Utils.findRequiredViewAsType(source, R.id.btn_modify, "field 'btn_modify'", StateButton.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.tv_customer_company = Utils.findRequiredViewAsType(source, R.id.tv_customer_company, "field 'tv_customer_company'", TextView.class);
        target.tv_customer_address = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'tv_customer_address'", TextView.class);
        target.tv_customer_invoice_title = Utils.findRequiredViewAsType(source, R.id.tv_customer_invoice_title, "field 'tv_customer_invoice_title'", TextView.class);
        target.tv_user_identity = Utils.findRequiredViewAsType(source, R.id.tv_user_identity, "field 'tv_user_identity'", TextView.class);
        target.tv_customer_shuihao = Utils.findRequiredViewAsType(source, R.id.tv_customer_shuihao, "field 'tv_customer_shuihao'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.add_jidiao = Utils.findRequiredViewAsType(source, R.id.add_jidiao, "field 'add_jidiao'", TextView.class);
        target.tv_look_overlay = Utils.findRequiredViewAsType(source, R.id.tv_look_overlay, "field 'tv_look_overlay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TravelCustomerDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the view references held by the activity after unbinding.
        target.btn_delete = null;
        target.btn_modify = null;
        target.toolbar = null;
        target.toolbar_title = null;
        target.tv_customer_company = null;
        target.tv_customer_address = null;
        target.tv_customer_invoice_title = null;
        target.tv_user_identity = null;
        target.tv_customer_shuihao = null;
        target.recyclerView = null;
        target.add_jidiao = null;
        target.tv_look_overlay = null;
    }
}
