/*
 * Connects the annotated view fields of StrokeAdapter1.ItemViewHolder to the views of one inflated
 * row, and disconnects them again. The constructor stores the holder and looks up eight views in
 * source by id, each required and cast to its field's type. unbind nulls those same fields and the
 * stored holder.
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

public class StrokeAdapter1$ItemViewHolder_ViewBinding implements Unbinder {
  private StrokeAdapter1.ItemViewHolder target;

  @UiThread
  public StrokeAdapter1$ItemViewHolder_ViewBinding(StrokeAdapter1.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tv_inputcity = Utils.findRequiredViewAsType(source, R.id.tv_inputcity, "field 'tv_inputcity'", TextView.class);
    // The checkbox id comes from com.example.photo.R rather than the app's own R class, so the row
    // layout must contain a view carrying that library id.
    target.checkbox = Utils.findRequiredViewAsType(source, com.example.photo.R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tv_departday = Utils.findRequiredViewAsType(source, R.id.tv_departday, "field 'tv_departday'", TextView.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
    target.btn_addday = Utils.findRequiredViewAsType(source, R.id.btn_addday, "field 'btn_addday'", Button.class);
    target.btn_remove = Utils.findRequiredViewAsType(source, R.id.btn_remove, "field 'btn_remove'", Button.class);
    target.btn_removeday = Utils.findRequiredViewAsType(source, R.id.btn_removeday, "field 'btn_removeday'", Button.class);
    // Each lookup is required, so a row layout without one of these ids, or with a view of another
    // type, fails here while the holder is being built.
    target.item_recycleView = Utils.findRequiredViewAsType(source, R.id.item_recycleView, "field 'item_recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrokeAdapter1.ItemViewHolder target = this.target;
    // The stored holder is cleared on the next line, so only the first unbind does any work and
    // any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_inputcity = null;
    target.checkbox = null;
    target.tv_departday = null;
    target.btn_add = null;
    target.btn_addday = null;
    target.btn_remove = null;
    target.btn_removeday = null;
    target.item_recycleView = null;
  }
}
