/*
 * Binds the views of PayoutDetailActivity's title bar, search header and refreshable list into the
 * activity's fields, and clears those fields on unbind. Each field is tied to one layout id; the
 * names of several fields do not match their ids. view and viewArrow are bound as plain View, with
 * no type check. After unbind the activity must not use any of these fields, because they are set
 * to null and a further unbind throws.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class PayoutDetailActivity_ViewBinding implements Unbinder {
  private PayoutDetailActivity target;

  @UiThread
  public PayoutDetailActivity_ViewBinding(PayoutDetailActivity target) {
    // Uses the window's decor view as the lookup root, so this must run after the activity's
    // content view has been set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayoutDetailActivity_ViewBinding(PayoutDetailActivity target, View source) {
    this.target = target;

    // ivLeftClose comes from iv_title_close and ivSearchClose from iv_close, so search the layout
    // for these ids, not for the field names.
    target.ivLeftClose = Utils.findRequiredViewAsType(source, R.id.iv_title_close, "field 'ivLeftClose'", ImageView.class);
    target.ivSearchClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivSearchClose'", ImageView.class);
    target.tvTitleDes = Utils.findRequiredViewAsType(source, R.id.tv_title_des, "field 'tvTitleDes'", TextView.class);
    target.textRightDes = Utils.findRequiredViewAsType(source, R.id.text_right_des, "field 'textRightDes'", TextView.class);
    // findRequiredView skips the type cast and throws only if no view has this id.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.rlConTitle = Utils.findRequiredViewAsType(source, R.id.rl_con_title, "field 'rlConTitle'", RelativeLayout.class);
    target.ll_con_bellow = Utils.findRequiredViewAsType(source, R.id.ll_con_bellow, "field 'll_con_bellow'", LinearLayout.class);
    target.viewArrow = Utils.findRequiredView(source, R.id.view_arrow, "field 'viewArrow'");
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    target.tvSureSearch = Utils.findRequiredViewAsType(source, R.id.tv_sure_search, "field 'tvSureSearch'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.ivTimeClear = Utils.findRequiredViewAsType(source, R.id.iv_time_clear, "field 'ivTimeClear'", ImageView.class);
    target.llSearchHeader = Utils.findRequiredViewAsType(source, R.id.ll_search_header, "field 'llSearchHeader'", LinearLayout.class);
    // The list and its refresh container are bound separately; the list must sit in this layout
    // under rv_payout_detail, because the lookup is required.
    target.rvPayoutDetail = Utils.findRequiredViewAsType(source, R.id.rv_payout_detail, "field 'rvPayoutDetail'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayoutDetailActivity target = this.target;
    // The target reference is dropped before the fields are nulled, so a repeated call fails here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftClose = null;
    target.ivSearchClose = null;
    target.tvTitleDes = null;
    target.textRightDes = null;
    target.view = null;
    target.rlConTitle = null;
    target.ll_con_bellow = null;
    target.viewArrow = null;
    target.etSearchKey = null;
    target.tvSureSearch = null;
    target.tvAdd = null;
    target.ivTimeClear = null;
    target.llSearchHeader = null;
    target.rvPayoutDetail = null;
    target.srlRefresh = null;
  }
}
