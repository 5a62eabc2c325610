/*
 * Looks up the search list and keyword EditText in an InputTipCityActivity's view tree and stores
 * them in its fields, then clears both on unbind. The one-argument constructor searches the
 * window's decor view, so the content view must already be set.
 */
package cn.miritor.cheduidingding.dispatch.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class InputTipCityActivity_ViewBinding implements Unbinder {
  private InputTipCityActivity target;

  @UiThread
  public InputTipCityActivity_ViewBinding(InputTipCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputTipCityActivity_ViewBinding(InputTipCityActivity target, View source) {
    this.target = target;

    target.search_list = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'search_list'", ListView.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.keyWord, "field 'searchText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputTipCityActivity target = this.target;
    // A second unbind call fails here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_list = null;
    target.searchText = null;
  }
}
