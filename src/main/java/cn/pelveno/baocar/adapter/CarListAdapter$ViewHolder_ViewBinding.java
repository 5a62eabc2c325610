/*
 * Connects six views of a CarListAdapter.ViewHolder by id from source, including a rounded QMUI
 * image view and the corner label image, and nulls them in unbind. unbind clears target first, so
 * a second call throws instead of nulling the fields twice.
 */
package cn.pelveno.baocar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CarListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarListAdapter.ViewHolder target;

  @UiThread
  public CarListAdapter$ViewHolder_ViewBinding(CarListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is of a different type than the class
    // passed.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", QMUIRadiusImageView.class);
    target.tvSeat = Utils.findRequiredViewAsType(source, R.id.tv_seat, "field 'tvSeat'", TextView.class);
    target.tvCartype = Utils.findRequiredViewAsType(source, R.id.tv_cartype, "field 'tvCartype'", TextView.class);
    target.tvCarnumber = Utils.findRequiredViewAsType(source, R.id.tv_carnumber, "field 'tvCarnumber'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    // The field cornerLabelView is filled from the view with id cv_main.
    target.cornerLabelView = Utils.findRequiredViewAsType(source, R.id.cv_main, "field 'cornerLabelView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvSeat = null;
    target.tvCartype = null;
    target.tvCarnumber = null;
    target.tvNext = null;
    target.cornerLabelView = null;
  }
}
