/*
 * Binds twenty views of AddCarActivity's layout to its fields and releases them again. Binding
 * takes either an explicit source view or, through the shorter constructor, the activity's decor
 * view. Each lookup is required, so a missing id or a wrong type fails at bind time. unbind clears
 * the stored target first, then nulls every field, and refuses to run twice.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.DrawableTextView;
import cn.miritor.cheduidingding.R;

public class AddCarActivity_ViewBinding implements Unbinder {
  private AddCarActivity target;

  @UiThread
  public AddCarActivity_ViewBinding(AddCarActivity target) {
    // Delegates to the two-argument constructor with the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarActivity_ViewBinding(AddCarActivity target, View source) {
    this.target = target;

    // The id and the field's type must match the layout; when they don't, Butter Knife's lookup
    // raises an error that names the field, e.g. 'btn_right'.
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.ll_seats = Utils.findRequiredViewAsType(source, R.id.ll_seats, "field 'll_seats'", LinearLayout.class);
    target.tv_seats = Utils.findRequiredViewAsType(source, R.id.tv_seats, "field 'tv_seats'", TextView.class);
    target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    target.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    target.tv_buytime = Utils.findRequiredViewAsType(source, R.id.tv_buytime, "field 'tv_buytime'", TextView.class);
    target.rl_place = Utils.findRequiredViewAsType(source, R.id.rl_place, "field 'rl_place'", RelativeLayout.class);
    target.car_area = Utils.findRequiredViewAsType(source, R.id.car_area, "field 'car_area'", TextView.class);
    target.iv_xingshizheng1 = Utils.findRequiredViewAsType(source, R.id.iv_xingshizheng1, "field 'iv_xingshizheng1'", ImageView.class);
    target.iv_ceshen1 = Utils.findRequiredViewAsType(source, R.id.iv_ceshen1, "field 'iv_ceshen1'", ImageView.class);
    target.iv_chetou = Utils.findRequiredViewAsType(source, R.id.iv_chetou, "field 'iv_chetou'", ImageView.class);
    target.iv_neishi1 = Utils.findRequiredViewAsType(source, R.id.iv_neishi1, "field 'iv_neishi1'", ImageView.class);
    target.tv_carpicture = Utils.findRequiredViewAsType(source, R.id.tv_carpicture, "field 'tv_carpicture'", DrawableTextView.class);
    target.tv_carpicture1 = Utils.findRequiredViewAsType(source, R.id.tv_carpicture1, "field 'tv_carpicture1'", DrawableTextView.class);
    target.tv_carpicture2 = Utils.findRequiredViewAsType(source, R.id.tv_carpicture2, "field 'tv_carpicture2'", DrawableTextView.class);
    target.tv_carpicture3 = Utils.findRequiredViewAsType(source, R.id.tv_carpicture3, "field 'tv_carpicture3'", DrawableTextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.car_number = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'car_number'", EditText.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    // view_8 uses the untyped lookup, so any View class at that id is accepted without a cast.
    target.view_8 = Utils.findRequiredView(source, R.id.view_8, "field 'view_8'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCarActivity target = this.target;
    // Guards against a double unbind: after the first call target is null and this throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the guard above triggers on any later call.
    this.target = null;

    // Every field bound in the constructor is reset here; a field added there needs a matching
    // line in this list.
    target.btn_right = null;
    target.ll_seats = null;
    target.tv_seats = null;
    target.tv_car_type = null;
    target.rl_time = null;
    target.tv_buytime = null;
    target.rl_place = null;
    target.car_area = null;
    target.iv_xingshizheng1 = null;
    target.iv_ceshen1 = null;
    target.iv_chetou = null;
    target.iv_neishi1 = null;
    target.tv_carpicture = null;
    target.tv_carpicture1 = null;
    target.tv_carpicture2 = null;
    target.tv_carpicture3 = null;
    target.et_name = null;
    target.car_number = null;
    target.ll_name = null;
    target.view_8 = null;
  }
}
