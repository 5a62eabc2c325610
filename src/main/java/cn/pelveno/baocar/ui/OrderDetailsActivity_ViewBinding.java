/*
 * Connects every @BindView field of OrderDetailsActivity to its view and later releases them. The
 * constructors look up each id under a source view, which by default is the activity window's
 * decor view, and write the result straight into the activity's fields; unbind clears the same
 * fields and forgets the activity. Construction must therefore happen after the layout is in the
 * window, and unbind may be called only once per binding. Any field added to the activity needs a
 * matching lookup here and a matching null assignment in unbind.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is non-null from construction until unbind, which uses null as the sign
   * that the bindings are already cleared.
   */
  private OrderDetailsActivity target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Searches the whole window, so every id must be present in the content set on the activity
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is not found under source or
    // when the view is not of the given class; the quoted field name only feeds that error
    // message.
    target.ic_icon = Utils.findRequiredViewAsType(source, R.id.ic_icon, "field 'ic_icon'", QMUIRadiusImageView.class);
    target.tv_journey_name = Utils.findRequiredViewAsType(source, R.id.tv_journey_name, "field 'tv_journey_name'", TextView.class);
    target.tv_passenger = Utils.findRequiredViewAsType(source, R.id.tv_passenger, "field 'tv_passenger'", TextView.class);
    target.tv_titile = Utils.findRequiredViewAsType(source, R.id.tv_titile, "field 'tv_titile'", TextView.class);
    target.tv_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_ordernumber, "field 'tv_ordernumber'", TextView.class);
    target.tv_gathertitime = Utils.findRequiredViewAsType(source, R.id.tv_gathertitime, "field 'tv_gathertitime'", TextView.class);
    target.tv_gathersite = Utils.findRequiredViewAsType(source, R.id.tv_gathersite, "field 'tv_gathersite'", TextView.class);
    // view_1 is a plain View, so findRequiredView is used and only checks that the view is
    // present, not its type.
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.tv_cartype = Utils.findRequiredViewAsType(source, R.id.tv_cartype, "field 'tv_cartype'", TextView.class);
    target.tv_carnumber = Utils.findRequiredViewAsType(source, R.id.tv_carnumber, "field 'tv_carnumber'", TextView.class);
    target.ic_phone_2 = Utils.findRequiredViewAsType(source, R.id.ic_phone_2, "field 'ic_phone_2'", ImageView.class);
    target.ic_information = Utils.findRequiredViewAsType(source, R.id.ic_information, "field 'ic_information'", ImageView.class);
    target.cl_1 = Utils.findRequiredViewAsType(source, R.id.cl_1, "field 'cl_1'", ConstraintLayout.class);
    target.cl_8 = Utils.findRequiredViewAsType(source, R.id.cl_8, "field 'cl_8'", ConstraintLayout.class);
    target.cl_3 = Utils.findRequiredViewAsType(source, R.id.cl_3, "field 'cl_3'", ConstraintLayout.class);
    target.tv_ordermessage = Utils.findRequiredViewAsType(source, R.id.tv_ordermessage, "field 'tv_ordermessage'", TextView.class);
    target.tv_ordernumber_1 = Utils.findRequiredViewAsType(source, R.id.tv_ordernumber_1, "field 'tv_ordernumber_1'", TextView.class);
    target.tv_seat = Utils.findRequiredViewAsType(source, R.id.tv_seat, "field 'tv_seat'", TextView.class);
    target.tv_carnumber_1 = Utils.findRequiredViewAsType(source, R.id.tv_carnumber_1, "field 'tv_carnumber_1'", TextView.class);
    target.tv_carrequire = Utils.findRequiredViewAsType(source, R.id.tv_carrequire, "field 'tv_carrequire'", TextView.class);
    target.tv_orderprice = Utils.findRequiredViewAsType(source, R.id.tv_orderprice, "field 'tv_orderprice'", TextView.class);
    target.tv_orderprice1 = Utils.findRequiredViewAsType(source, R.id.tv_orderprice1, "field 'tv_orderprice1'", TextView.class);
    target.tv_invoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    target.tv_rests = Utils.findRequiredViewAsType(source, R.id.tv_rests, "field 'tv_rests'", TextView.class);
    target.cl_4 = Utils.findRequiredViewAsType(source, R.id.cl_4, "field 'cl_4'", ConstraintLayout.class);
    // Looked up with the picture library's R id, matching the annotation on mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_mileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tv_mileage'", TextView.class);
    target.cl_5 = Utils.findRequiredViewAsType(source, R.id.cl_5, "field 'cl_5'", ConstraintLayout.class);
    target.cl_7 = Utils.findRequiredViewAsType(source, R.id.cl_7, "field 'cl_7'", ConstraintLayout.class);
    target.cl_2 = Utils.findRequiredViewAsType(source, R.id.cl_2, "field 'cl_2'", ConstraintLayout.class);
    target.cl_6 = Utils.findRequiredViewAsType(source, R.id.cl_6, "field 'cl_6'", ConstraintLayout.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", Button.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.cl_0 = Utils.findRequiredViewAsType(source, R.id.cl_0, "field 'cl_0'", ConstraintLayout.class);
    // Lookup order has no effect on the result, since each field is set on its own, but the first
    // missing view aborts the constructor and leaves every field after it unset.
    target.tv_allbidding = Utils.findRequiredViewAsType(source, R.id.tv_allbidding, "field 'tv_allbidding'", TextView.class);
    target.use_car_time = Utils.findRequiredViewAsType(source, R.id.use_car_time, "field 'use_car_time'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null.
    OrderDetailsActivity target = this.target;
    // A second unbind call on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding keeps no reference to the activity.
    this.target = null;

    // Each bound field is reset to null so the activity stops pointing at the old view hierarchy;
    // code that touches these views afterwards gets a NullPointerException.
    target.ic_icon = null;
    target.tv_journey_name = null;
    target.tv_passenger = null;
    target.tv_titile = null;
    target.tv_ordernumber = null;
    target.tv_gathertitime = null;
    target.tv_gathersite = null;
    target.view_1 = null;
    target.tv_cartype = null;
    target.tv_carnumber = null;
    target.ic_phone_2 = null;
    target.ic_information = null;
    target.cl_1 = null;
    target.cl_8 = null;
    target.cl_3 = null;
    target.tv_ordermessage = null;
    target.tv_ordernumber_1 = null;
    target.tv_seat = null;
    target.tv_carnumber_1 = null;
    target.tv_carrequire = null;
    target.tv_orderprice = null;
    target.tv_orderprice1 = null;
    target.tv_invoice = null;
    target.tv_rests = null;
    target.cl_4 = null;
    target.mRecyclerView = null;
    target.tv_mileage = null;
    target.cl_5 = null;
    target.cl_7 = null;
    target.cl_2 = null;
    target.cl_6 = null;
    target.btn_left = null;
    target.btn_right = null;
    target.cl_0 = null;
    target.tv_allbidding = null;
    target.use_car_time = null;
    // nestedScrollView is cleared too, so getLoadingTargetView returns null after unbind.
    target.nestedScrollView = null;
  }
}
