/*
 * Connects the six views of a CarTypeChooseAdapter.ViewHolder by looking each up in source: the
 * image, three text fields, the choice checkbox and the row layout. unbind nulls them again. It
 * clears target before the fields, so a second call throws rather than running again.
 */
package cn.pelveno.baocar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class CarTypeChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarTypeChooseAdapter.ViewHolder target;

  @UiThread
  public CarTypeChooseAdapter$ViewHolder_ViewBinding(CarTypeChooseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the found view is not of the given
    // class, so the row layout must contain all six ids.
    target.ivCarImg = Utils.findRequiredViewAsType(source, R.id.iv_car_img, "field 'ivCarImg'", ImageView.class);
    target.tvCarSeat = Utils.findRequiredViewAsType(source, R.id.tv_car_seat, "field 'tvCarSeat'", TextView.class);
    target.tvCarType1 = Utils.findRequiredViewAsType(source, R.id.tv_car_type1, "field 'tvCarType1'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.carChoose = Utils.findRequiredViewAsType(source, R.id.car_choose, "field 'carChoose'", CheckBox.class);
    target.ll_cartype = Utils.findRequiredViewAsType(source, R.id.ll_cartype, "field 'll_cartype'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTypeChooseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCarImg = null;
    target.tvCarSeat = null;
    target.tvCarType1 = null;
    target.tvCarNum = null;
    target.carChoose = null;
    target.ll_cartype = null;
  }
}
