/*
 * Binds thirty-seven views of a BillUploadActivity to its fields and clears them again. They are a
 * scroll container with a RecyclerView, a run of EditTexts for mileage and individual expense
 * amounts, order-linking and date controls, a car-number field and a StateButton for saving. The
 * constructor assigns each view into the target as it is found. unbind reverses exactly that list
 * before dropping the target, so one binding object supports a single unbind.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

public class BillUploadActivity_ViewBinding implements Unbinder {
  private BillUploadActivity target;

  @UiThread
  public BillUploadActivity_ViewBinding(BillUploadActivity target) {
    // Without an explicit root the decor view is searched, which requires the activity's layout to
    // be in place already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillUploadActivity_ViewBinding(BillUploadActivity target, View source) {
    // target is stored first so that unbind can reach the same activity later.
    this.target = target;

    // Lookups run in order, and the first missing id or mismatched type throws, leaving the fields
    // assigned before it set and the rest untouched.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    // et_mileage through et_other_expense are all EditText, so the layout must use EditText or a
    // subclass for each, or the cast check fails.
    target.et_mileage = Utils.findRequiredViewAsType(source, R.id.et_mileage, "field 'et_mileage'", EditText.class);
    target.et_parking_price = Utils.findRequiredViewAsType(source, R.id.et_parking_price, "field 'et_parking_price'", EditText.class);
    target.et_totalpass_money = Utils.findRequiredViewAsType(source, R.id.et_totalpass_money, "field 'et_totalpass_money'", EditText.class);
    target.et_fuel_bills = Utils.findRequiredViewAsType(source, R.id.et_fuel_bills, "field 'et_fuel_bills'", EditText.class);
    target.et_meals = Utils.findRequiredViewAsType(source, R.id.et_meals, "field 'et_meals'", EditText.class);
    target.et_hotel_expense = Utils.findRequiredViewAsType(source, R.id.et_hotel_expense, "field 'et_hotel_expense'", EditText.class);
    target.et_water_expense = Utils.findRequiredViewAsType(source, R.id.et_water_expense, "field 'et_water_expense'", EditText.class);
    target.et_maintenance_expense = Utils.findRequiredViewAsType(source, R.id.et_maintenance_expense, "field 'et_maintenance_expense'", EditText.class);
    target.et_fix_expense = Utils.findRequiredViewAsType(source, R.id.et_fix_expense, "field 'et_fix_expense'", EditText.class);
    target.et_other_expense = Utils.findRequiredViewAsType(source, R.id.et_other_expense, "field 'et_other_expense'", EditText.class);
    target.et_beizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'et_beizhu'", EditText.class);
    // btn_save is cast to the project's StateButton widget, so the layout element with this id
    // must be that class or a subclass.
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", StateButton.class);
    // sc_root must be the support library's NestedScrollView, not the framework ScrollView.
    target.sc_root = Utils.findRequiredViewAsType(source, R.id.sc_root, "field 'sc_root'", NestedScrollView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.ll_new_add = Utils.findRequiredViewAsType(source, R.id.ll_new_add, "field 'll_new_add'", LinearLayout.class);
    target.ll_related_order = Utils.findRequiredViewAsType(source, R.id.ll_related_order, "field 'll_related_order'", LinearLayout.class);
    // tvChooseOrder, ivConnectOrder and tvSelectDate use camel-case names, unlike the neighbouring
    // fields; the quoted names in the error messages follow the field names, not the ids.
    target.tvChooseOrder = Utils.findRequiredViewAsType(source, R.id.tv_choose_order, "field 'tvChooseOrder'", TextView.class);
    target.ivConnectOrder = Utils.findRequiredViewAsType(source, R.id.iv_connect_order, "field 'ivConnectOrder'", ImageView.class);
    target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    target.etPayoutContent = Utils.findRequiredViewAsType(source, R.id.et_payout_content, "field 'etPayoutContent'", EditText.class);
    target.etPayoutMoney = Utils.findRequiredViewAsType(source, R.id.et_payout_money, "field 'etPayoutMoney'", EditText.class);
    // llOtherpayout, llConMore and llConPark are bound as plain LinearLayouts, and no click
    // handling is attached here.
    target.llOtherpayout = Utils.findRequiredViewAsType(source, R.id.ll_otherpayout, "field 'llOtherpayout'", LinearLayout.class);
    target.llConMore = Utils.findRequiredViewAsType(source, R.id.ll_con_more, "field 'llConMore'", LinearLayout.class);
    target.llConPark = Utils.findRequiredViewAsType(source, R.id.ll_con_park, "field 'llConPark'", LinearLayout.class);
    target.tv_driver_car = Utils.findRequiredViewAsType(source, R.id.tv_driver_car, "field 'tv_driver_car'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_use_date = Utils.findRequiredViewAsType(source, R.id.tv_use_date, "field 'tv_use_date'", TextView.class);
    target.et_carNumber = Utils.findRequiredViewAsType(source, R.id.et_carNumber, "field 'et_carNumber'", EditText.class);
    // car_not_active is the one ImageView in this later group; like every other lookup here it is
    // required, so its absence from the layout throws.
    target.car_not_active = Utils.findRequiredViewAsType(source, R.id.car_not_active, "field 'car_not_active'", ImageView.class);
    target.ll_right_order = Utils.findRequiredViewAsType(source, R.id.ll_right_order, "field 'll_right_order'", LinearLayout.class);
    target.ll_con_link = Utils.findRequiredViewAsType(source, R.id.ll_con_link, "field 'll_con_link'", LinearLayout.class);
    target.ll_customer = Utils.findRequiredViewAsType(source, R.id.ll_customer, "field 'll_customer'", LinearLayout.class);
    target.et_washing_money = Utils.findRequiredViewAsType(source, R.id.et_washing_money, "field 'et_washing_money'", EditText.class);
    // et_washing_money and et_driver_salary come last, after the order and customer rows, but are
    // EditTexts like the other amount fields.
    target.et_driver_salary = Utils.findRequiredViewAsType(source, R.id.et_driver_salary, "field 'et_driver_salary'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillUploadActivity target = this.target;
    // Calling unbind again throws IllegalStateException instead of doing nothing, which flags a
    // double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to one list must be added
    // to the other, or the activity keeps that view after unbinding.
    target.recycleView = null;
    target.tv_total_money = null;
    target.et_mileage = null;
    target.et_parking_price = null;
    target.et_totalpass_money = null;
    target.et_fuel_bills = null;
    target.et_meals = null;
    target.et_hotel_expense = null;
    target.et_water_expense = null;
    target.et_maintenance_expense = null;
    target.et_fix_expense = null;
    target.et_other_expense = null;
    target.et_beizhu = null;
    target.btn_save = null;
    target.sc_root = null;
    target.ll_title = null;
    target.ll_new_add = null;
    target.ll_related_order = null;
    target.tvChooseOrder = null;
    target.ivConnectOrder = null;
    target.tvSelectDate = null;
    target.etPayoutContent = null;
    target.etPayoutMoney = null;
    target.llOtherpayout = null;
    target.llConMore = null;
    target.llConPark = null;
    target.tv_driver_car = null;
    target.tv_order = null;
    target.tv_date = null;
    target.tv_use_date = null;
    target.et_carNumber = null;
    target.car_not_active = null;
    target.ll_right_order = null;
    target.ll_con_link = null;
    target.ll_customer = null;
    target.et_washing_money = null;
    target.et_driver_salary = null;
  }
}
