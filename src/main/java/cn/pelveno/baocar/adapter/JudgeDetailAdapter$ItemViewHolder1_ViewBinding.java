/*
 * ButterKnife-style binder for the header row holder of JudgeDetailAdapter. The constructor looks
 * up six views in the inflated header layout by id and assigns them to the holder's fields.
 * unbind() clears those fields again and may run only once per binder.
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

public class JudgeDetailAdapter$ItemViewHolder1_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; it is set to null by unbind(), which marks the binder as
   * spent.
   */
  private JudgeDetailAdapter.ItemViewHolder1 target;

  @UiThread
  public JudgeDetailAdapter$ItemViewHolder1_ViewBinding(JudgeDetailAdapter.ItemViewHolder1 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
    // is not of the requested class, so a layout/field mismatch shows up as soon as the holder is
    // created.
    target.iv_judgeme_icon = Utils.findRequiredViewAsType(source, R.id.iv_judgeme_icon, "field 'iv_judgeme_icon'", ImageView.class);
    target.tv_judgeme_name = Utils.findRequiredViewAsType(source, R.id.tv_judgeme_name, "field 'tv_judgeme_name'", TextView.class);
    target.tv_judgeme_count = Utils.findRequiredViewAsType(source, R.id.tv_judgeme_count, "field 'tv_judgeme_count'", TextView.class);
    target.tv_judgeme_score = Utils.findRequiredViewAsType(source, R.id.tv_judgeme_score, "field 'tv_judgeme_score'", TextView.class);
    target.tv_judgeme_grade = Utils.findRequiredViewAsType(source, R.id.tv_judgeme_grade, "field 'tv_judgeme_grade'", TextView.class);
    target.tv_judgeme_cancle = Utils.findRequiredViewAsType(source, R.id.tv_judgeme_cancle, "field 'tv_judgeme_cancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JudgeDetailAdapter.ItemViewHolder1 target = this.target;
    // A second unbind() call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binder no longer holds the
    // holder.
    this.target = null;

    target.iv_judgeme_icon = null;
    target.tv_judgeme_name = null;
    target.tv_judgeme_count = null;
    target.tv_judgeme_score = null;
    target.tv_judgeme_grade = null;
    target.tv_judgeme_cancle = null;
  }
}
