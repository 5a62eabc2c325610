/*
 * Binds fourteen views of AddBankCardActivity to its @BindView fields and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the lookup root. Each
 * lookup checks that the id exists and has the expected type. unbind may run only once and only
 * after binding.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null marks the bindings as already cleared.
   */
  private AddBankCardActivity target;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // The decor view spans the whole window, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target, View source) {
    this.target = target;

    // Each call finds the id under source and casts it to the given class. The quoted field name
    // goes into the error raised if the view is missing or of another type.
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvMycar = Utils.findRequiredViewAsType(source, R.id.tv_mycar, "field 'tvMycar'", TextView.class);
    target.bankcardnum = Utils.findRequiredViewAsType(source, R.id.bankcardnum, "field 'bankcardnum'", ClearEditText.class);
    target.tvMycar1 = Utils.findRequiredViewAsType(source, R.id.tv_mycar1, "field 'tvMycar1'", TextView.class);
    target.confirmBankcard = Utils.findRequiredViewAsType(source, R.id.confirm_bankcard, "field 'confirmBankcard'", ClearEditText.class);
    target.tvCardname = Utils.findRequiredViewAsType(source, R.id.tv_cardname, "field 'tvCardname'", TextView.class);
    target.bankCardHolder = Utils.findRequiredViewAsType(source, R.id.bank_card_holder, "field 'bankCardHolder'", ClearEditText.class);
    target.tvBankcarname = Utils.findRequiredViewAsType(source, R.id.tv_bankcarname, "field 'tvBankcarname'", TextView.class);
    target.idCardNum = Utils.findRequiredViewAsType(source, R.id.id_card_num, "field 'idCardNum'", ClearEditText.class);
    target.tvRecode = Utils.findRequiredViewAsType(source, R.id.tv_recode, "field 'tvRecode'", TextView.class);
    target.btnWithdrawal = Utils.findRequiredViewAsType(source, R.id.btn_withdrawal, "field 'btnWithdrawal'", StateButton.class);
    target.rlSelectBank = Utils.findRequiredViewAsType(source, R.id.rl_select_bank, "field 'rlSelectBank'", RelativeLayout.class);
    target.ll_con_addcard = Utils.findRequiredViewAsType(source, R.id.ll_con_addcard, "field 'll_con_addcard'", LinearLayout.class);
    target.tvChoosedBank = Utils.findRequiredViewAsType(source, R.id.tv_choosed_bank, "field 'tvChoosedBank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once the bindings are
    // released.
    target.tvCarType = null;
    target.tvMycar = null;
    target.bankcardnum = null;
    target.tvMycar1 = null;
    target.confirmBankcard = null;
    target.tvCardname = null;
    target.bankCardHolder = null;
    target.tvBankcarname = null;
    target.idCardNum = null;
    target.tvRecode = null;
    target.btnWithdrawal = null;
    target.rlSelectBank = null;
    target.ll_con_addcard = null;
    target.tvChoosedBank = null;
  }
}
