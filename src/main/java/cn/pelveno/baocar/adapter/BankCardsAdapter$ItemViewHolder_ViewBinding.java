/*
 * Connects the six views of one bank-card row to the fields of a BankCardsAdapter.ItemViewHolder,
 * and later disconnects them. The constructor looks up each view by its id inside source and
 * stores it in the matching holder field. unbind drops the holder reference and sets those six
 * fields back to null, and it can succeed just once per binding.
 */
package cn.pelveno.baocar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class BankCardsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private BankCardsAdapter.ItemViewHolder target;

  @UiThread
  public BankCardsAdapter$ItemViewHolder_ViewBinding(BankCardsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the exception Utils throws when the id is absent from
    // source or the view has another type.
    target.iv_banklogo = Utils.findRequiredViewAsType(source, R.id.iv_banklogo, "field 'iv_banklogo'", ImageView.class);
    target.tv_bankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tv_bankname'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, com.example.photo.R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tv_banknumber = Utils.findRequiredViewAsType(source, R.id.tv_banknumber, "field 'tv_banknumber'", TextView.class);
    target.rl_item_con = Utils.findRequiredViewAsType(source, R.id.rl_item_con, "field 'rl_item_con'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.iv_banklogo = null;
    target.tv_bankname = null;
    target.tv_name = null;
    target.checkbox = null;
    target.tv_banknumber = null;
    target.rl_item_con = null;
  }
}
