/*
 * Binds seven views of a JiDiaoAddActivity into its fields by resource id, among them the custom
 * switch and the save button, and nulls them on unbind. The single-argument constructor uses the
 * activity window's decor view as the search root, while the two-argument form accepts any root
 * view.
 */
package cn.miritor.cheduidingding.customer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.widget.switchButton.SwitchButton;

public class JiDiaoAddActivity_ViewBinding implements Unbinder {
  private JiDiaoAddActivity target;

  @UiThread
  public JiDiaoAddActivity_ViewBinding(JiDiaoAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiDiaoAddActivity_ViewBinding(JiDiaoAddActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent from the layout or the
    // view there is not of the given class, for example a plain switch where SwitchButton is
    // expected.
    target.sb_custom = Utils.findRequiredViewAsType(source, R.id.sb_custom, "field 'sb_custom'", SwitchButton.class);
    target.et_connect_people = Utils.findRequiredViewAsType(source, R.id.et_connect_people, "field 'et_connect_people'", EditText.class);
    target.et_connect_mobile = Utils.findRequiredViewAsType(source, R.id.et_connect_mobile, "field 'et_connect_mobile'", EditText.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", StateButton.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiDiaoAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw rather than clear the fields twice. After
    // this, the activity's view fields read null.
    this.target = null;

    target.sb_custom = null;
    target.et_connect_people = null;
    target.et_connect_mobile = null;
    target.btn_save = null;
    target.tv_company_name = null;
    target.toolbar = null;
    target.toolbar_title = null;
  }
}
