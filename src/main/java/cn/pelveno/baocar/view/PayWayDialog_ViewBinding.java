/*
 * Connects PayWayDialog's annotated fields and its click handler to the views in its layout, and
 * undoes that on unbind. The constructor looks up each required view in source and assigns the
 * typed fields on the target. It wraps each clickable view in a DebouncingOnClickListener that
 * forwards to target.onClick. Clickable views are also kept in private fields so unbind can clear
 * their listeners, and unbind nulls every binding and may run only once.
 */
package cn.pelveno.baocar.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class PayWayDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private PayWayDialog target;

  /**
   * Kept only so that unbind can detach the click listener from each of these views.
   */
  private View view2131296601;
  private View view2131296600;
  private View view2131297503;
  private View view2131296604;
  private View view2131296602;

  @UiThread
  public PayWayDialog_ViewBinding(PayWayDialog target) {
    // The dialog form searches the window's decor view, which holds the content set by
    // setContentView, so binding has to come after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayWayDialog_ViewBinding(final PayWayDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description names the
    // field and method for the error message.
    view = Utils.findRequiredView(source, R.id.dialog_my_wallet, "field 'dialogMyWallet' and method 'onClick'");
    target.dialogMyWallet = Utils.castView(view, R.id.dialog_my_wallet, "field 'dialogMyWallet'", RelativeLayout.class);
    view2131296601 = view;
    // Debouncing suppresses repeat clicks that arrive before the previous click's reset, then
    // calls the dialog's shared onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rechargeNum = Utils.findRequiredViewAsType(source, R.id.recharge_num, "field 'rechargeNum'", TextView.class);
    target.pay_wallet_money = Utils.findRequiredViewAsType(source, R.id.pay_wallet_money, "field 'pay_wallet_money'", TextView.class);
    target.tv_pay_style = Utils.findRequiredViewAsType(source, R.id.tv_pay_style, "field 'tv_pay_style'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_confirm_pay, "field 'dialog_confirm_pay' and method 'onClick'");
    target.dialog_confirm_pay = Utils.castView(view, R.id.dialog_confirm_pay, "field 'dialog_confirm_pay'", Button.class);
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close, zhifubao and wechat rows have no field on the target, only this click binding.
    view = Utils.findRequiredView(source, R.id.recharge_dialog_close, "method 'onClick'");
    view2131297503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_zhifubao, "method 'onClick'");
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_wechat, "method 'onClick'");
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list order sets the indices PayWayDialog uses: wallet 0, zhifubao 1, wechat 2.
    target.checks = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.recharge_wallet_cb, "field 'checks'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.recharge_zhifubao_cb, "field 'checks'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.recharge_wechat_cb, "field 'checks'", CheckBox.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWayDialog target = this.target;
    // Prevents a second unbind from running on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogMyWallet = null;
    target.rechargeNum = null;
    target.pay_wallet_money = null;
    target.tv_pay_style = null;
    target.dialog_confirm_pay = null;
    target.checks = null;

    // Removing the listeners drops the anonymous classes' references to the target dialog.
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131297503.setOnClickListener(null);
    view2131297503 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
  }
}
