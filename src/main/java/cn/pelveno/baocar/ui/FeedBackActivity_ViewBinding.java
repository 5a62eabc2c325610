/*
 * Binds FeedBackActivity's annotated view fields to views in its layout and clears them again in
 * unbind. Each lookup uses Utils.findRequiredViewAsType, which fails with the quoted field
 * description if the id is missing or the view has the wrong type. unbind may run only once,
 * because it nulls target before clearing the fields.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Searches the window's decor view, so every id in the activity's content layout resolves once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    // Keeps the activity so unbind can null the same fields later.
    this.target = target;

    target.ivInto = Utils.findRequiredViewAsType(source, R.id.iv_into, "field 'ivInto'", ImageView.class);
    target.tvSubmitTips = Utils.findRequiredViewAsType(source, R.id.tv_submit_tips, "field 'tvSubmitTips'", TextView.class);
    target.rlFeedbackType = Utils.findRequiredViewAsType(source, R.id.rl_feedback_type, "field 'rlFeedbackType'", RelativeLayout.class);
    target.etSubmitTips = Utils.findRequiredViewAsType(source, R.id.et_submit_tips, "field 'etSubmitTips'", EditText.class);
    target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    target.ivUpload1 = Utils.findRequiredViewAsType(source, R.id.iv_upload1, "field 'ivUpload1'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rlCon = Utils.findRequiredViewAsType(source, R.id.rl_con, "field 'rlCon'", RelativeLayout.class);
    target.rlOpenCity = Utils.findRequiredViewAsType(source, R.id.rl_open_city, "field 'rlOpenCity'", RelativeLayout.class);
    target.btnOffer = Utils.findRequiredViewAsType(source, R.id.btn_offer, "field 'btnOffer'", StateButton.class);
    target.rvFeedback = Utils.findRequiredViewAsType(source, R.id.rv_feedback, "field 'rvFeedback'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInto = null;
    target.tvSubmitTips = null;
    target.rlFeedbackType = null;
    target.etSubmitTips = null;
    target.ivUpload = null;
    target.ivUpload1 = null;
    target.ivClose = null;
    target.rlCon = null;
    target.rlOpenCity = null;
    target.btnOffer = null;
    target.rvFeedback = null;
  }
}
