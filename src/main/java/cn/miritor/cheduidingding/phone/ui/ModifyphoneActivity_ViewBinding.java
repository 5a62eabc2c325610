/*
 * Connects the @BindView fields of ModifyphoneActivity to their views by id, and nulls them again
 * on unbind. Each lookup casts the view to the field's type and throws, naming the field, when the
 * id is absent or the type does not match. The one-argument constructor looks under the window's
 * decor view, so the layout must be in place first.
 */
package cn.miritor.cheduidingding.phone.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

public class ModifyphoneActivity_ViewBinding implements Unbinder {
  private ModifyphoneActivity target;

  @UiThread
  public ModifyphoneActivity_ViewBinding(ModifyphoneActivity target) {
    // Searching from the decor view covers the whole window, including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyphoneActivity_ViewBinding(ModifyphoneActivity target, View source) {
    this.target = target;

    // Unlike the old-number screen, loginPhone is looked up as an EditText here.
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.loginPhone, "field 'loginPhone'", EditText.class);
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.loginCode, "field 'loginCode'", EditText.class);
    target.loginGetCode = Utils.findRequiredViewAsType(source, R.id.loginGetCode, "field 'loginGetCode'", Button.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", StateButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // tv_title exists only on this screen and holds the prompt text that initData sets.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyphoneActivity target = this.target;
    // A repeated unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhone = null;
    target.loginCode = null;
    target.loginGetCode = null;
    target.btn_next = null;
    target.toolbar = null;
    target.toolbar_title = null;
    // After this, the activity holds no view references from this binder.
    target.tv_title = null;
  }
}
