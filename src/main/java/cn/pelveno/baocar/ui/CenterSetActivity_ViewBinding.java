/*
 * Connects each view of a CenterSetActivity's form to the activity field of the same name by id
 * and class, and releases them through ButterKnife's Unbinder. The constructor must run after the
 * layout is set, because every lookup is required and throws when its id is absent. unbind may run
 * once; after that target is null and a second call throws.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class CenterSetActivity_ViewBinding implements Unbinder {
  private CenterSetActivity target;

  @UiThread
  public CenterSetActivity_ViewBinding(CenterSetActivity target) {
    // Defaults the search root to the window's decor view, which contains the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CenterSetActivity_ViewBinding(CenterSetActivity target, View source) {
    this.target = target;

    // Each required lookup both finds the view and checks it against the given class, and it names
    // the field in the error if either step fails.
    target.container_selfcenter = Utils.findRequiredViewAsType(source, R.id.container_selfcenter, "field 'container_selfcenter'", NestedScrollView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
    target.ckd_man = Utils.findRequiredViewAsType(source, R.id.ckd_man, "field 'ckd_man'", AppCompatCheckBox.class);
    target.ckd_woman = Utils.findRequiredViewAsType(source, R.id.ckd_woman, "field 'ckd_woman'", AppCompatCheckBox.class);
    target.ic_icon = Utils.findRequiredViewAsType(source, R.id.ic_icon, "field 'ic_icon'", ImageView.class);
    target.rl_area = Utils.findRequiredViewAsType(source, R.id.rl_area, "field 'rl_area'", LinearLayout.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_setphone = Utils.findRequiredViewAsType(source, R.id.tv_setphone, "field 'tv_setphone'", TextView.class);
    target.cd_name = Utils.findRequiredViewAsType(source, R.id.cd_name, "field 'cd_name'", EditText.class);
    target.cd_company = Utils.findRequiredViewAsType(source, R.id.cd_company, "field 'cd_company'", EditText.class);
    target.cd_inputtext = Utils.findRequiredViewAsType(source, R.id.cd_inputtext, "field 'cd_inputtext'", EditText.class);
    target.et_lianxiren = Utils.findRequiredViewAsType(source, R.id.et_lianxiren, "field 'et_lianxiren'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterSetActivity target = this.target;
    // A null target means unbind already ran, and failing here stops a cleared binding from being
    // used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any later use of these fields in the activity sees null rather than
    // a view.
    target.container_selfcenter = null;
    target.save = null;
    target.ckd_man = null;
    target.ckd_woman = null;
    target.ic_icon = null;
    target.rl_area = null;
    target.tv_area = null;
    target.tv_setphone = null;
    target.cd_name = null;
    target.cd_company = null;
    target.cd_inputtext = null;
    target.et_lianxiren = null;
    target.et_mobile = null;
  }
}
