/*
 * Binds SendOfferActivity's ten view fields to the views with matching ids inside a source view,
 * and nulls them again on unbind. The one-argument constructor searches the whole window.
 * Utils.findRequiredViewAsType throws, using the given field description in its message, when an
 * id is missing or has the wrong view type.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class SendOfferActivity_ViewBinding implements Unbinder {
  private SendOfferActivity target;

  @UiThread
  public SendOfferActivity_ViewBinding(SendOfferActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendOfferActivity_ViewBinding(SendOfferActivity target, View source) {
    this.target = target;

    // The quoted description appears in the exception raised when this view is missing or not a
    // Button.
    target.btn_offer = Utils.findRequiredViewAsType(source, R.id.btn_offer, "field 'btn_offer'", Button.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", Button.class);
    target.ll_sendorder = Utils.findRequiredViewAsType(source, R.id.ll_sendorder, "field 'll_sendorder'", LinearLayout.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.et_price_km = Utils.findRequiredViewAsType(source, R.id.et_price_km, "field 'et_price_km'", EditText.class);
    target.et_meals = Utils.findRequiredViewAsType(source, R.id.et_meals, "field 'et_meals'", EditText.class);
    target.et_hotel = Utils.findRequiredViewAsType(source, R.id.et_hotel, "field 'et_hotel'", EditText.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
    target.et_over_hour = Utils.findRequiredViewAsType(source, R.id.et_over_hour, "field 'et_over_hour'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendOfferActivity target = this.target;
    // A second call to unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are nulled, which is how a repeated unbind
    // call is detected.
    this.target = null;

    target.btn_offer = null;
    target.btn_left = null;
    target.ll_sendorder = null;
    target.tv_area = null;
    target.et_money = null;
    target.et_price_km = null;
    target.et_meals = null;
    target.et_hotel = null;
    target.comment = null;
    target.et_over_hour = null;
  }
}
