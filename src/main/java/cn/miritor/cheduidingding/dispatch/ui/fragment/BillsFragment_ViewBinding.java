/*
 * Binds three views of the fragment's layout into its fields when constructed and clears them
 * again in unbind, which may run only once.
 */
package cn.miritor.cheduidingding.dispatch.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class BillsFragment_ViewBinding implements Unbinder {
    private BillsFragment target;

    @UiThread
    public BillsFragment_ViewBinding(BillsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.btn_1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn_1'", RadioButton.class);
        target.btn_2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'btn_2'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind fails at the check above.
        this.target = null;

        target.container = null;
        target.btn_1 = null;
        target.btn_2 = null;
    }
}
