/*
 * Binds ImagesDetailActivity's SmoothImageView field to the view with id
 * images_detail_smooth_image and nulls it on unbind. The one-argument constructor searches the
 * window's decor view, and a missing or wrongly typed view makes binding throw.
 */
package cn.miritor.cheduidingding.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.widget.SmoothImageView;

public class ImagesDetailActivity_ViewBinding implements Unbinder {
  private ImagesDetailActivity target;

  @UiThread
  public ImagesDetailActivity_ViewBinding(ImagesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagesDetailActivity_ViewBinding(ImagesDetailActivity target, View source) {
    this.target = target;

    target.mSmoothImageView = Utils.findRequiredViewAsType(source, R.id.images_detail_smooth_image, "field 'mSmoothImageView'", SmoothImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesDetailActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmoothImageView = null;
  }
}
