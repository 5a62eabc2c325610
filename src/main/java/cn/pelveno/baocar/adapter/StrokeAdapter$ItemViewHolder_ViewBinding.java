/*
 * Connects the views of a StrokeAdapter.ItemViewHolder to its fields and later releases them. The
 * constructor looks up eleven views by id in the inflated row and assigns them to the holder.
 * unbind sets every one of those fields back to null. The constructor must run before unbind, and
 * unbind can succeed only once.
 */
package cn.pelveno.baocar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class StrokeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. A null value marks the bindings as already cleared.
   */
  private StrokeAdapter.ItemViewHolder target;

  /**
   * Each required lookup searches source for the id and casts the view to the given class. It
   * throws when the id is absent or the view has another type, and the quoted field name appears
   * in the message. The annotation requires the UI thread.
   */
  @UiThread
  public StrokeAdapter$ItemViewHolder_ViewBinding(StrokeAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tv_cartime1 = Utils.findRequiredViewAsType(source, R.id.tv_cartime1, "field 'tv_cartime1'", TextView.class);
    target.tv_inputcity = Utils.findRequiredViewAsType(source, R.id.tv_inputcity, "field 'tv_inputcity'", TextView.class);
    target.tv_destination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tv_destination'", TextView.class);
    target.tv_backtitme = Utils.findRequiredViewAsType(source, R.id.tv_backtitme, "field 'tv_backtitme'", TextView.class);
    target.tv_departday = Utils.findRequiredViewAsType(source, R.id.tv_departday, "field 'tv_departday'", TextView.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
    target.btn_addday = Utils.findRequiredViewAsType(source, R.id.btn_addday, "field 'btn_addday'", Button.class);
    target.btn_remove = Utils.findRequiredViewAsType(source, R.id.btn_remove, "field 'btn_remove'", Button.class);
    target.btn_removeday = Utils.findRequiredViewAsType(source, R.id.btn_removeday, "field 'btn_removeday'", Button.class);
    target.item_recycleView = Utils.findRequiredViewAsType(source, R.id.item_recycleView, "field 'item_recycleView'", RecyclerView.class);
    target.cb_back = Utils.findRequiredViewAsType(source, R.id.cb_back, "field 'cb_back'", CheckBox.class);
  }

  /**
   * The target is read and nulled before its fields are cleared, so a second call finds null and
   * throws IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    StrokeAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cartime1 = null;
    target.tv_inputcity = null;
    target.tv_destination = null;
    target.tv_backtitme = null;
    target.tv_departday = null;
    target.btn_add = null;
    target.btn_addday = null;
    target.btn_remove = null;
    target.btn_removeday = null;
    target.item_recycleView = null;
    target.cb_back = null;
  }
}
