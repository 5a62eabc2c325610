/*
 * Connects thirteen view fields of FreeRidePassengerFragement to views found under a layout root,
 * and clears them on unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails
 * when no view with that id exists or the view has another type, and it names the field in the
 * message. The recycler view id comes from the com.luck.picture.lib R class, and every other id
 * comes from the app's own R.
 */
package cn.pelveno.baocar.ui.home.fragment.MainTab.RideTab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.luck.picture.lib.R;

public class FreeRidePassengerFragement_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are bound; it is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private FreeRidePassengerFragement target;

  @UiThread
  public FreeRidePassengerFragement_ViewBinding(FreeRidePassengerFragement target, View source) {
    this.target = target;

    // The quoted field descriptions are used only in the error message when a lookup fails.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", IRecyclerView.class);
    target.ll_start_city = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.ll_start_city, "field 'll_start_city'", LinearLayout.class);
    target.ll_type = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.ll_end_city = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.ll_end_city, "field 'll_end_city'", LinearLayout.class);
    target.ll_cartime = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.ll_cartime, "field 'll_cartime'", LinearLayout.class);
    target.ll_carseat = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.ll_carseat, "field 'll_carseat'", LinearLayout.class);
    target.iv_xia_arrow = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.iv_xia_arrow, "field 'iv_xia_arrow'", ImageView.class);
    target.iv_xia_arrow1 = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.iv_xia_arrow1, "field 'iv_xia_arrow1'", ImageView.class);
    target.iv_xia_arrow2 = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.iv_xia_arrow2, "field 'iv_xia_arrow2'", ImageView.class);
    target.iv_xia_arrow3 = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.iv_xia_arrow3, "field 'iv_xia_arrow3'", ImageView.class);
    target.iv_xia_arrow4 = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.iv_xia_arrow4, "field 'iv_xia_arrow4'", ImageView.class);
    target.tv_start_city = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.tv_start_city, "field 'tv_start_city'", TextView.class);
    target.tv_end_city = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.tv_end_city, "field 'tv_end_city'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeRidePassengerFragement target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the fragment's references to the views once they are
    // unbound.
    target.mRecyclerView = null;
    target.ll_start_city = null;
    target.ll_type = null;
    target.ll_end_city = null;
    target.ll_cartime = null;
    target.ll_carseat = null;
    target.iv_xia_arrow = null;
    target.iv_xia_arrow1 = null;
    target.iv_xia_arrow2 = null;
    target.iv_xia_arrow3 = null;
    target.iv_xia_arrow4 = null;
    target.tv_start_city = null;
    target.tv_end_city = null;
  }
}
