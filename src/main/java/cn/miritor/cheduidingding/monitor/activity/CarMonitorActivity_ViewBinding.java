/*
 * Fills the activity's bound view fields by looking up each resource id under a root view, and
 * unbind sets them back to null. The single-argument constructor uses the window's decor view as
 * that root. Lookups fail fast when a view is missing or has the wrong type, and unbind may run
 * only once.
 */
package cn.miritor.cheduidingding.monitor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.ClearEditText;
import cn.miritor.cheduidingding.R;

public class CarMonitorActivity_ViewBinding implements Unbinder {
    private CarMonitorActivity target;

    @UiThread
    public CarMonitorActivity_ViewBinding(CarMonitorActivity target) {
        // The decor view is the root of the whole window, so every id set by setContentView can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarMonitorActivity_ViewBinding(CarMonitorActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // naming the field in its message.
        target.leftImg = Utils.findRequiredViewAsType(source, R.id.leftImg, "field 'leftImg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
        target.tvMsgCount1 = Utils.findRequiredViewAsType(source, R.id.tv_msg_count1, "field 'tvMsgCount1'", TextView.class);
        target.msgNote = Utils.findRequiredViewAsType(source, R.id.msg_note, "field 'msgNote'", RelativeLayout.class);
        // This field is a plain View, so it is looked up without a type check.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.et_search_car = Utils.findRequiredViewAsType(source, R.id.et_search_car, "field 'et_search_car'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarMonitorActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so this binding no longer holds a reference to
        // the activity.
        this.target = null;

        target.leftImg = null;
        target.tvTitle = null;
        target.textRight = null;
        target.tvMsgCount1 = null;
        target.msgNote = null;
        target.view = null;
        target.root = null;
        target.et_search_car = null;
    }
}
