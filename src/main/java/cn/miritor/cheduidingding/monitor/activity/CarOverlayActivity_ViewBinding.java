/*
 * Binds CarOverlayActivity's annotated view fields to the views with the matching ids and later
 * releases them. The constructor looks up each field's view under a root view, by default the
 * activity's decor view, and assigns it. unbind nulls the same fields and the kept activity
 * reference, so it can run only once.
 */
package cn.miritor.cheduidingding.monitor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class CarOverlayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  private CarOverlayActivity target;

  @UiThread
  public CarOverlayActivity_ViewBinding(CarOverlayActivity target) {
    // The decor view is the activity window's root, so every id in the content view set by
    // setContentView can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarOverlayActivity_ViewBinding(CarOverlayActivity target, View source) {
    this.target = target;

    target.leftImg = Utils.findRequiredViewAsType(source, R.id.leftImg, "field 'leftImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.tvMsgCount1 = Utils.findRequiredViewAsType(source, R.id.tv_msg_count1, "field 'tvMsgCount1'", TextView.class);
    target.msgNote = Utils.findRequiredViewAsType(source, R.id.msg_note, "field 'msgNote'", RelativeLayout.class);
    // view and viewArrow are declared as plain View, so no type cast or type check is applied to
    // them.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.viewArrow = Utils.findRequiredView(source, R.id.view_arrow, "field 'viewArrow'");
    target.tvStartLocation = Utils.findRequiredViewAsType(source, R.id.tv_start_location, "field 'tvStartLocation'", TextView.class);
    target.tvEndLocation = Utils.findRequiredViewAsType(source, R.id.tv_end_location, "field 'tvEndLocation'", TextView.class);
    target.tvRealLength = Utils.findRequiredViewAsType(source, R.id.tv_real_length, "field 'tvRealLength'", TextView.class);
    target.tvRealTime = Utils.findRequiredViewAsType(source, R.id.tv_real_time, "field 'tvRealTime'", TextView.class);
    target.tvLengthKey = Utils.findRequiredViewAsType(source, R.id.tv_length_key, "field 'tvLengthKey'", TextView.class);
    target.tvTimeKey = Utils.findRequiredViewAsType(source, R.id.tv_time_key, "field 'tvTimeKey'", TextView.class);
    target.llConBootom = Utils.findRequiredViewAsType(source, R.id.ll_con_bootom, "field 'llConBootom'", CardView.class);
    target.llConStart = Utils.findRequiredViewAsType(source, R.id.ll_con_start, "field 'llConStart'", LinearLayout.class);
    target.llConEnd = Utils.findRequiredViewAsType(source, R.id.ll_con_end, "field 'llConEnd'", LinearLayout.class);
    target.llConLength = Utils.findRequiredViewAsType(source, R.id.ll_con_length, "field 'llConLength'", LinearLayout.class);
    target.llConTime = Utils.findRequiredViewAsType(source, R.id.ll_con_time, "field 'llConTime'", LinearLayout.class);
    target.ll_con_speed = Utils.findRequiredViewAsType(source, R.id.ll_con_speed, "field 'll_con_speed'", LinearLayout.class);
    target.tv_now_speed = Utils.findRequiredViewAsType(source, R.id.tv_now_speed, "field 'tv_now_speed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarOverlayActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to its views after the binding is
    // released.
    target.leftImg = null;
    target.tvTitle = null;
    target.textRight = null;
    target.tvMsgCount1 = null;
    target.msgNote = null;
    target.view = null;
    target.root = null;
    target.viewArrow = null;
    target.tvStartLocation = null;
    target.tvEndLocation = null;
    target.tvRealLength = null;
    target.tvRealTime = null;
    target.tvLengthKey = null;
    target.tvTimeKey = null;
    target.llConBootom = null;
    target.llConStart = null;
    target.llConEnd = null;
    target.llConLength = null;
    target.llConTime = null;
    target.ll_con_speed = null;
    target.tv_now_speed = null;
  }
}
