/*
 * Binds and unbinds AllOfferActivity's RecyclerView and container layout. The ids come from two
 * different R classes: recyclerView from the picture library and ll_offer_con from the app.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class AllOfferActivity_ViewBinding implements Unbinder {
  private AllOfferActivity target;

  @UiThread
  public AllOfferActivity_ViewBinding(AllOfferActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllOfferActivity_ViewBinding(AllOfferActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_offer_con = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.ll_offer_con, "field 'll_offer_con'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOfferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the IllegalStateException above.
    this.target = null;

    target.recyclerView = null;
    target.ll_offer_con = null;
  }
}
