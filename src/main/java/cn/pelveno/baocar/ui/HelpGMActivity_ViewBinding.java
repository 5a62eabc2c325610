/*
 * Links the six view fields of HelpGMActivity to views found under its decor view, and throws at
 * once if any id is missing or has another view type. unbind sets each field back to null and
 * clears target, so a second call throws instead of running twice.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

public class HelpGMActivity_ViewBinding implements Unbinder {
  private HelpGMActivity target;

  @UiThread
  public HelpGMActivity_ViewBinding(HelpGMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpGMActivity_ViewBinding(HelpGMActivity target, View source) {
    this.target = target;

    // Fields are assigned directly, so they must stay non-private in HelpGMActivity.
    target.tvServerNum = Utils.findRequiredViewAsType(source, R.id.tv_server_num, "field 'tvServerNum'", TextView.class);
    target.btnCallphone = Utils.findRequiredViewAsType(source, R.id.btn_callphone, "field 'btnCallphone'", StateButton.class);
    target.tvWechatNum = Utils.findRequiredViewAsType(source, R.id.tv_wechat_num, "field 'tvWechatNum'", TextView.class);
    target.llLinkCon = Utils.findRequiredViewAsType(source, R.id.ll_link_con, "field 'llLinkCon'", LinearLayout.class);
    target.iv_two_code = Utils.findRequiredViewAsType(source, R.id.iv_two_code, "field 'iv_two_code'", ImageView.class);
    target.tv_text_bleow = Utils.findRequiredViewAsType(source, R.id.tv_text_bleow, "field 'tv_text_bleow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpGMActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvServerNum = null;
    target.btnCallphone = null;
    target.tvWechatNum = null;
    target.llLinkCon = null;
    target.iv_two_code = null;
    target.tv_text_bleow = null;
  }
}
