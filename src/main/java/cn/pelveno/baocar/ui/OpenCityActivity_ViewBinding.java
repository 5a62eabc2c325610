/*
 * Links OpenCityActivity's thirteen annotated view fields to the views in its layout and releases
 * them again. The one-argument constructor uses the activity's window decor view as the search
 * root. Each field is looked up with ButterKnife's required-view helper, which throws when an id
 * is missing or its view is not the declared type. unbind() nulls every field and drops target, so
 * calling it twice throws IllegalStateException.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

public class OpenCityActivity_ViewBinding implements Unbinder {
  private OpenCityActivity target;

  /**
   * Searches the decor view, so the activity's content view must already be set when this runs.
   */
  @UiThread
  public OpenCityActivity_ViewBinding(OpenCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenCityActivity_ViewBinding(OpenCityActivity target, View source) {
    this.target = target;

    target.ivInto = Utils.findRequiredViewAsType(source, R.id.iv_into, "field 'ivInto'", ImageView.class);
    target.tvOpenCity = Utils.findRequiredViewAsType(source, R.id.tv_open_city, "field 'tvOpenCity'", TextView.class);
    target.rlOpenCity = Utils.findRequiredViewAsType(source, R.id.rl_open_city, "field 'rlOpenCity'", RelativeLayout.class);
    target.ivInto1 = Utils.findRequiredViewAsType(source, R.id.iv_into1, "field 'ivInto1'", ImageView.class);
    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", TextView.class);
    target.rlRealname = Utils.findRequiredViewAsType(source, R.id.rl_realname, "field 'rlRealname'", RelativeLayout.class);
    target.ivInto2 = Utils.findRequiredViewAsType(source, R.id.iv_into2, "field 'ivInto2'", ImageView.class);
    // etBelongTrade and etConnectWay are bound as plain TextView, so the layout views only need to
    // be TextView or a subclass.
    target.etBelongTrade = Utils.findRequiredViewAsType(source, R.id.et_belong_trade, "field 'etBelongTrade'", TextView.class);
    target.rlBelongTrade = Utils.findRequiredViewAsType(source, R.id.rl_belong_trade, "field 'rlBelongTrade'", RelativeLayout.class);
    target.ivInto3 = Utils.findRequiredViewAsType(source, R.id.iv_into3, "field 'ivInto3'", ImageView.class);
    target.etConnectWay = Utils.findRequiredViewAsType(source, R.id.et_connect_way, "field 'etConnectWay'", TextView.class);
    target.rlConnect = Utils.findRequiredViewAsType(source, R.id.rl_connect, "field 'rlConnect'", RelativeLayout.class);
    // btn_offer must be a StateButton in the layout, or the lookup throws.
    target.btnOffer = Utils.findRequiredViewAsType(source, R.id.btn_offer, "field 'btnOffer'", StateButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the view fields can still be nulled
    // after the binding has dropped the activity.
    OpenCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInto = null;
    target.tvOpenCity = null;
    target.rlOpenCity = null;
    target.ivInto1 = null;
    target.tvRealname = null;
    target.rlRealname = null;
    target.ivInto2 = null;
    target.etBelongTrade = null;
    target.rlBelongTrade = null;
    target.ivInto3 = null;
    target.etConnectWay = null;
    target.rlConnect = null;
    target.btnOffer = null;
  }
}
