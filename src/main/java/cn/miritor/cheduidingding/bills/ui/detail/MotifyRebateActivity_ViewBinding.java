/*
 * ButterKnife binding for MotifyRebateActivity. The constructor looks up four required views by id
 * and assigns them to the activity's fields, and it fails if any view is missing or has another
 * type. unbind sets those fields and the stored target to null.
 */
package cn.miritor.cheduidingding.bills.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

public class MotifyRebateActivity_ViewBinding implements Unbinder {
  private MotifyRebateActivity target;

  @UiThread
  public MotifyRebateActivity_ViewBinding(MotifyRebateActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MotifyRebateActivity_ViewBinding(MotifyRebateActivity target, View source) {
    this.target = target;

    target.etUseDate = Utils.findRequiredViewAsType(source, R.id.etUseDate, "field 'etUseDate'", TextView.class);
    target.etOtherExpense = Utils.findRequiredViewAsType(source, R.id.et_other_expense, "field 'etOtherExpense'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", StateButton.class);
    target.scRoot = Utils.findRequiredViewAsType(source, R.id.sc_root, "field 'scRoot'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MotifyRebateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException.
    this.target = null;

    target.etUseDate = null;
    target.etOtherExpense = null;
    target.btnSave = null;
    target.scRoot = null;
  }
}
