/*
 * Shows a bottom-anchored, full-width payment picker with three check boxes (wallet, zhifubao,
 * wechat, in that list order) and reports the chosen one through OnPayClick. onCreate binds the
 * views, registers the check listeners and lays out the window. Row clicks go through checkChanges
 * and direct box toggles go through onCheckedChanged, and both keep currentCheckBox as the
 * selected box. Confirm maps currentCheckBox to its list index, calls payforWay with it and
 * dismisses, or shows a toast and stays open when nothing is selected.
 */
package cn.pelveno.baocar.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pelveno.baocar.utils.ToastUtils;
import cn.miritor.cheduidingding.R;

import java.util.List;

public class PayWayDialog extends Dialog implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

  @BindView(R.id.dialog_my_wallet) RelativeLayout dialogMyWallet;
  //支付方式
  public static int payWay;
  @BindView(R.id.recharge_num) TextView rechargeNum;
  @BindView(R.id.pay_wallet_money) TextView pay_wallet_money;
  @BindView(R.id.tv_pay_style) TextView tv_pay_style;
  @BindView(R.id.dialog_confirm_pay) Button dialog_confirm_pay;

  private Context context;
  private boolean isRecharge;

  //绑定checkbox
  @BindViews({ R.id.recharge_wallet_cb, R.id.recharge_zhifubao_cb, R.id.recharge_wechat_cb })
  List<CheckBox> checks;
  /**
   * The box treated as the selection, or null when none is selected; confirm reads it to choose
   * the payforWay index.
   */
  private CheckBox currentCheckBox;

  /**
   * isRecharge decides in onCreate whether the wallet row stays visible; onPayClick receives the
   * result and must be non-null by the time confirm is pressed.
   */
  public PayWayDialog(Context context, int themeResId, boolean isRecharge,OnPayClick onPayClick) {
    super(context, themeResId);
    this.context = context;
    this.isRecharge = isRecharge;
    this.onPayClick=onPayClick;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_pay);
    ButterKnife.bind(this);

    //默认当前选中项为第一个(钱包)
    currentCheckBox=checks.get(0);
    // Every box gets the listener, so ticking a box directly, not only through its row, also
    // updates currentCheckBox.
    for (int i = 0; i < checks.size(); i++) {
      checks.get(i).setOnCheckedChangeListener(this);
    }
    //isRecharge==false时隐藏钱包(余额)支付
    if (!isRecharge) {
      // Without recharge the wallet row is hidden, so no method is preselected.
      dialogMyWallet.setVisibility(View.GONE);
      currentCheckBox = null;
      // Forces the zhifubao box at index 1 to be visible when the wallet row is hidden.
      checks.get(1).setVisibility(View.VISIBLE);
      // payWay is static and so is shared by every dialog instance; this class only writes it,
      // resetting it to 0 here.
      payWay = 0;
    }
    //设置dialog的位置
    Window window = getWindow();
    window.setGravity(Gravity.BOTTOM);
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width=WindowManager.LayoutParams.MATCH_PARENT;
    // With bottom gravity, y is the offset from the bottom edge, so 0 keeps the dialog flush
    // against it.
    lp.y=0;
    window.setAttributes(lp);

    // This replaces the debouncing listener that ButterKnife.bind installed on the confirm button,
    // so confirm clicks reach onClick directly.
    dialog_confirm_pay.setOnClickListener(this);
  }

  /**
   * Prefixes the amount with a yuan sign and a space, so "50" shows as "￥ 50"; the view is null
   * until onCreate has run.
   */
  public void setRechargeNum(String rechargeNum) {
    this.rechargeNum.setText("￥ " + rechargeNum);
  }

  public void setPay_wallet_money(String pay_wallet_money) {
    this.pay_wallet_money.setText("￥ " + pay_wallet_money);
  }

  @OnClick({ R.id.recharge_dialog_close, R.id.dialog_my_wallet, R.id.dialog_zhifubao, R.id.dialog_wechat,
      R.id.dialog_confirm_pay }) @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.recharge_dialog_close:
        dismiss();
        break;
      case R.id.dialog_confirm_pay:
        // Reached when the wallet row was hidden and nothing has been picked yet, or when the user
        // unticked the selection.
        if (currentCheckBox == null) {
          ToastUtils.showMessageShort("请选择支付方式");
          return;
        }

          // The index passed matches the box's position in checks: 0 wallet, 1 zhifubao, 2 wechat.
          if (currentCheckBox == checks.get(0)) {
            currentCheckBox=checks.get(0);
            onPayClick.payforWay(0);
          } else if (currentCheckBox == checks.get(1)) {
            currentCheckBox=checks.get(1);
            onPayClick.payforWay(1);
          } else if (currentCheckBox == checks.get(2)) {
            currentCheckBox=checks.get(2);
            onPayClick.payforWay(2);
          }
        dismiss();
        break;
      case R.id.dialog_my_wallet:
        checkChanges(0);
        break;
      case R.id.dialog_zhifubao:
        checkChanges(1);
        break;
      case R.id.dialog_wechat:
        checkChanges(2);
        break;
    }
  }

  public void setTextPayStyle(String text) {
    tv_pay_style.setVisibility(View.VISIBLE);
    tv_pay_style.setText(text);
  }

  public void hidePayStyle() {
    tv_pay_style.setVisibility(View.GONE);
  }

  /**
   * 改变checkbox状态
   *
   * @param i 当前checkBox的下标
   */
  private void checkChanges(int i) {
    //如果未被选中则选中
    if (!checks.get(i).isChecked()) {
      // The old box is unchecked first so only the new one stays selected; the resulting
      // onCheckedChanged call with false does nothing.
      if (currentCheckBox != null) {
        currentCheckBox.setChecked(false);
      }
      currentCheckBox = checks.get(i);
      currentCheckBox.setChecked(true);
      //否则取消选中
    } else {
      // Tapping the row of the selected box deselects it and leaves currentCheckBox null, so
      // confirm will then ask for a method.
      checks.get(i).setChecked(false);
      if (currentCheckBox == checks.get(i)) {
        currentCheckBox = null;
      }
    }
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    //如果被选中
    if (isChecked) {
      if (currentCheckBox != null) {
        currentCheckBox.setChecked(false);
      }
      // buttonView is one of the checks boxes, because only those boxes are given this listener.
      currentCheckBox = (CheckBox) buttonView;
      currentCheckBox.setChecked(true);

    }
  }
  public interface OnPayClick{
    void payforWay(int way);
  }

  /**
   * Public and settable, so the callback passed to the constructor can be replaced before confirm
   * is pressed.
   */
  public OnPayClick onPayClick;

  public OnPayClick getOnPayClick() {
    return onPayClick;
  }

  public void setOnPayClick(OnPayClick onPayClick) {
    this.onPayClick = onPayClick;
  }
}
