/*
 * Binder for the comment row holder of JudgeDetailAdapter. The constructor resolves ten views from
 * item_judge_detail by id: the avatar, the text fields, three comment images, their container and
 * the star bar. unbind() reverses this by nulling each field. The holder's constructor triggers it
 * through ButterKnife.bind, so every field is non-null by the time onBindViewHolder runs.
 */
package cn.pelveno.baocar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.RatingBar;
import cn.miritor.cheduidingding.R;

public class JudgeDetailAdapter$ItemViewHolder2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); null afterwards.
   */
  private JudgeDetailAdapter.ItemViewHolder2 target;

  @UiThread
  public JudgeDetailAdapter$ItemViewHolder2_ViewBinding(JudgeDetailAdapter.ItemViewHolder2 target, View source) {
    this.target = target;

    // Each lookup passes the field name as its description, which is the text reported if the view
    // is absent or of the wrong class.
    target.iv_judge_icon = Utils.findRequiredViewAsType(source, R.id.iv_judge_icon, "field 'iv_judge_icon'", ImageView.class);
    target.tv_judge_who = Utils.findRequiredViewAsType(source, R.id.tv_judge_who, "field 'tv_judge_who'", TextView.class);
    target.tv_judge_from = Utils.findRequiredViewAsType(source, R.id.tv_judge_from, "field 'tv_judge_from'", TextView.class);
    target.tv_judge_time = Utils.findRequiredViewAsType(source, R.id.tv_judge_time, "field 'tv_judge_time'", TextView.class);
    target.tv_judge_content = Utils.findRequiredViewAsType(source, R.id.tv_judge_content, "field 'tv_judge_content'", TextView.class);
    target.iv_comment1 = Utils.findRequiredViewAsType(source, R.id.iv_comment1, "field 'iv_comment1'", ImageView.class);
    target.iv_comment2 = Utils.findRequiredViewAsType(source, R.id.iv_comment2, "field 'iv_comment2'", ImageView.class);
    target.iv_comment3 = Utils.findRequiredViewAsType(source, R.id.iv_comment3, "field 'iv_comment3'", ImageView.class);
    // container_img is the LinearLayout that wraps the three comment images; the adapter hides it
    // as a whole when there is no first image.
    target.container_img = Utils.findRequiredViewAsType(source, R.id.container_img, "field 'container_img'", LinearLayout.class);
    // The type check means comment_star must be cn.pelveno.baocar.widget.RatingBar, not the
    // platform RatingBar.
    target.comment_star = Utils.findRequiredViewAsType(source, R.id.comment_star, "field 'comment_star'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JudgeDetailAdapter.ItemViewHolder2 target = this.target;
    // Guards against double unbinding. The local copy is used to clear the fields after
    // this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_judge_icon = null;
    target.tv_judge_who = null;
    target.tv_judge_from = null;
    target.tv_judge_time = null;
    target.tv_judge_content = null;
    target.iv_comment1 = null;
    target.iv_comment2 = null;
    target.iv_comment3 = null;
    target.container_img = null;
    target.comment_star = null;
  }
}
