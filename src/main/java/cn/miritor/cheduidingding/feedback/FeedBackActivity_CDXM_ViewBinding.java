/*
 * Binds fourteen view fields of FeedBackActivity_CDXM to views looked up by id, and clears them
 * again. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. findRequiredViewAsType throws if an id is missing or the view has
 * another type. unbind nulls the same fields and can succeed only once per binding.
 */
package cn.miritor.cheduidingding.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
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

public class FeedBackActivity_CDXM_ViewBinding implements Unbinder {
  private FeedBackActivity_CDXM target;

  @UiThread
  public FeedBackActivity_CDXM_ViewBinding(FeedBackActivity_CDXM target) {
    // Searching the decor view only finds these ids after the activity's content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_CDXM_ViewBinding(FeedBackActivity_CDXM target, View source) {
    // Kept so unbind knows which activity to clear; null later marks the binding as already
    // cleared.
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
    // The quoted description is used only in the error message that names the field when the
    // lookup fails.
    target.btnOffer = Utils.findRequiredViewAsType(source, R.id.btn_offer, "field 'btnOffer'", StateButton.class);
    target.rvFeedback = Utils.findRequiredViewAsType(source, R.id.rv_feedback, "field 'rvFeedback'", LinearLayout.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity_CDXM target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer holds the activity even while
    // the remaining lines run.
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
    target.tv_call = null;
    target.toolbar_title = null;
    target.toolbar = null;
  }
}
