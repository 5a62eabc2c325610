/*
 * Binds the activity's annotated view fields to views found by id, and clears them again. Each id
 * is looked up in the given root view and assigned to its field; with only the activity passed,
 * the root is the window's decor view. unbind then nulls every field this set, and the stored
 * target guards against a second unbind.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.view.CustomCheckView;
import cn.miritor.cheduidingding.widget.CustomSearchView;

public class ForeignDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null after that marks the bindings as cleared.
   */
  private ForeignDetailActivity target;

  @UiThread
  public ForeignDetailActivity_ViewBinding(ForeignDetailActivity target) {
    // Searches the whole window so any id in the activity layout resolves. The content view must
    // already be set, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForeignDetailActivity_ViewBinding(ForeignDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an exception naming the field, rather
    // than leaving the field null.
    target.ivTitleClose = Utils.findRequiredViewAsType(source, R.id.iv_title_close, "field 'ivTitleClose'", ImageView.class);
    target.tvTitleDes = Utils.findRequiredViewAsType(source, R.id.tv_title_des, "field 'tvTitleDes'", TextView.class);
    target.llConTitle = Utils.findRequiredViewAsType(source, R.id.ll_con_title, "field 'llConTitle'", LinearLayout.class);
    target.textRightDes = Utils.findRequiredViewAsType(source, R.id.text_right_des, "field 'textRightDes'", TextView.class);
    // This field is a plain View, so the lookup checks only that the id exists, not the type.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.rlConTitle = Utils.findRequiredViewAsType(source, R.id.rl_con_title, "field 'rlConTitle'", RelativeLayout.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    target.llTimeFliter = Utils.findRequiredViewAsType(source, R.id.ll_time_fliter, "field 'llTimeFliter'", LinearLayout.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.iv_time_clear = Utils.findRequiredViewAsType(source, R.id.iv_time_clear, "field 'iv_time_clear'", ImageView.class);
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    target.tvSureSearch = Utils.findRequiredViewAsType(source, R.id.tv_sure_search, "field 'tvSureSearch'", TextView.class);
    target.checkview1 = Utils.findRequiredViewAsType(source, R.id.checkview_1, "field 'checkview1'", CustomCheckView.class);
    target.checkview2 = Utils.findRequiredViewAsType(source, R.id.checkview_2, "field 'checkview2'", CustomCheckView.class);
    target.checkview3 = Utils.findRequiredViewAsType(source, R.id.checkview_3, "field 'checkview3'", CustomCheckView.class);
    target.checkview4 = Utils.findRequiredViewAsType(source, R.id.checkview_4, "field 'checkview4'", CustomCheckView.class);
    target.checkview5 = Utils.findRequiredViewAsType(source, R.id.checkview_5, "field 'checkview5'", CustomCheckView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", CustomSearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForeignDetailActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. Code using them after this
    // gets a NullPointerException.
    target.ivTitleClose = null;
    target.tvTitleDes = null;
    target.llConTitle = null;
    target.textRightDes = null;
    target.view = null;
    target.rlConTitle = null;
    target.fl_container = null;
    target.llTimeFliter = null;
    target.tv_add = null;
    target.iv_time_clear = null;
    target.etSearchKey = null;
    target.tvSureSearch = null;
    target.checkview1 = null;
    target.checkview2 = null;
    target.checkview3 = null;
    target.checkview4 = null;
    target.checkview5 = null;
    target.searchView = null;
  }
}
