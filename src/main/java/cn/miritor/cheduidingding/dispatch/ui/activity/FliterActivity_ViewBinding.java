/*
 * Fills the filter activity's keyword box, two date labels, clear and commit buttons and two
 * tappable date rows from the given root by id. Each lookup fails if the view is absent or of
 * another type; unbind releases them.
 */
package cn.miritor.cheduidingding.dispatch.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.ClearEditText;
import cn.miritor.cheduidingding.R;

public class FliterActivity_ViewBinding implements Unbinder {
  private FliterActivity target;

  @UiThread
  public FliterActivity_ViewBinding(FliterActivity target) {
    // The decor view covers the whole window, so the layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FliterActivity_ViewBinding(FliterActivity target, View source) {
    this.target = target;

    target.etCompanyname = Utils.findRequiredViewAsType(source, R.id.et_companyname, "field 'etCompanyname'", ClearEditText.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.btn_clear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btn_clear'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    target.llConStart = Utils.findRequiredViewAsType(source, R.id.ll_con_start, "field 'llConStart'", LinearLayout.class);
    target.llConEnd = Utils.findRequiredViewAsType(source, R.id.ll_con_end, "field 'llConEnd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FliterActivity target = this.target;
    // Only the first unbind succeeds; later calls see a null target and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.etCompanyname = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.btn_clear = null;
    target.btnCommit = null;
    target.llConStart = null;
    target.llConEnd = null;
  }
}
