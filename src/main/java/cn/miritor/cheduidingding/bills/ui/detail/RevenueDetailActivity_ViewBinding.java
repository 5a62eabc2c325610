/*
 * Copies the views of RevenueDetailActivity's layout into the activity's fields through
 * Butterknife, and empties those fields again on unbind. The one-argument constructor searches the
 * window's decor view. The two-argument constructor resolves every id under the given root and
 * casts the view to its field's type. Butterknife throws if a required id is not found or has the
 * wrong type, so the layout must already be set before binding. unbind() may run once per binding:
 * it detaches the activity and nulls every field it set.
 */
package cn.miritor.cheduidingding.bills.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.view.CustomRevenueItemView;

public class RevenueDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. Null means unbind() has already run, and later calls use
   * this to detect it.
   */
  private RevenueDetailActivity target;

  @UiThread
  public RevenueDetailActivity_ViewBinding(RevenueDetailActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content view are
    // found as long as setContentView ran first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevenueDetailActivity_ViewBinding(RevenueDetailActivity target, View source) {
    // Stored before the lookups so that unbind() can later reach the same activity.
    this.target = target;

    // Each lookup is required. If the id is missing, Butterknife throws an exception whose message
    // names the quoted field. If the view has another class, the cast fails with a similar error,
    // so the layout and these types must change together.
    target.tvTaskStatus = Utils.findRequiredViewAsType(source, R.id.tv_task_status, "field 'tvTaskStatus'", TextView.class);
    target.tvFailDetail = Utils.findRequiredViewAsType(source, R.id.tv_fail_detail, "field 'tvFailDetail'", TextView.class);
    target.tvDrivertip = Utils.findRequiredViewAsType(source, R.id.tv_drivertip, "field 'tvDrivertip'", TextView.class);
    // The CustomRevenueItemView rows set here hide themselves when given a right-hand value that
    // starts with "0", so the activity may see some of them GONE after filling them.
    target.cpoTotalMoney = Utils.findRequiredViewAsType(source, R.id.cpo_total_money, "field 'cpoTotalMoney'", CustomRevenueItemView.class);
    target.rvUploadImg = Utils.findRequiredViewAsType(source, R.id.rv_upload_img, "field 'rvUploadImg'", RecyclerView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    target.llCon = Utils.findRequiredViewAsType(source, R.id.ll_con, "field 'llCon'", LinearLayout.class);
    target.llScrollview = Utils.findRequiredViewAsType(source, R.id.ll_scrollview, "field 'llScrollview'", NestedScrollView.class);
    // Bound as a plain View with no cast, so any view class at this id is accepted.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.rlFailCon = Utils.findRequiredViewAsType(source, R.id.rl_fail_con, "field 'rlFailCon'", RelativeLayout.class);
    target.cpoOrderConnect = Utils.findRequiredViewAsType(source, R.id.cpo_order_connect, "field 'cpoOrderConnect'", CustomRevenueItemView.class);
    target.llConControl = Utils.findRequiredViewAsType(source, R.id.ll_con_control, "field 'llConControl'", LinearLayout.class);
    target.cpoCarNum = Utils.findRequiredViewAsType(source, R.id.cpo_car_num, "field 'cpoCarNum'", CustomRevenueItemView.class);
    target.cpoUseTime = Utils.findRequiredViewAsType(source, R.id.cpo_use_time, "field 'cpoUseTime'", CustomRevenueItemView.class);
    target.cpoStopMoney = Utils.findRequiredViewAsType(source, R.id.cpo_stop_money, "field 'cpoStopMoney'", CustomRevenueItemView.class);
    target.cpoRoadMoney = Utils.findRequiredViewAsType(source, R.id.cpo_road_money, "field 'cpoRoadMoney'", CustomRevenueItemView.class);
    target.cpoYouMoney = Utils.findRequiredViewAsType(source, R.id.cpo_you_money, "field 'cpoYouMoney'", CustomRevenueItemView.class);
    target.cpoFoodMoney = Utils.findRequiredViewAsType(source, R.id.cpo_food_money, "field 'cpoFoodMoney'", CustomRevenueItemView.class);
    target.cpoHotelMoney = Utils.findRequiredViewAsType(source, R.id.cpo_hotel_money, "field 'cpoHotelMoney'", CustomRevenueItemView.class);
    target.cpoWaterMoney = Utils.findRequiredViewAsType(source, R.id.cpo_water_money, "field 'cpoWaterMoney'", CustomRevenueItemView.class);
    target.cpoBaoyangMoney = Utils.findRequiredViewAsType(source, R.id.cpo_baoyang_money, "field 'cpoBaoyangMoney'", CustomRevenueItemView.class);
    target.cpoWeixiuMoney = Utils.findRequiredViewAsType(source, R.id.cpo_weixiu_money, "field 'cpoWeixiuMoney'", CustomRevenueItemView.class);
    target.cpoRakeBack = Utils.findRequiredViewAsType(source, R.id.cpoRakeBack, "field 'cpoRakeBack'", CustomRevenueItemView.class);
    target.cpoOtherMoney = Utils.findRequiredViewAsType(source, R.id.cpo_other_money, "field 'cpoOtherMoney'", CustomRevenueItemView.class);
    target.llConImg = Utils.findRequiredViewAsType(source, R.id.ll_con_img, "field 'llConImg'", LinearLayout.class);
    target.cpoConApprove = Utils.findRequiredViewAsType(source, R.id.cpo_con_approve, "field 'cpoConApprove'", CustomRevenueItemView.class);
    target.cpoConReport = Utils.findRequiredViewAsType(source, R.id.cpo_con_report, "field 'cpoConReport'", CustomRevenueItemView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.cpoWashing = Utils.findRequiredViewAsType(source, R.id.cpo_washing, "field 'cpoWashing'", CustomRevenueItemView.class);
    target.cpoSalary = Utils.findRequiredViewAsType(source, R.id.cpo_salary, "field 'cpoSalary'", CustomRevenueItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevenueDetailActivity target = this.target;
    // A second unbind() fails here rather than silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above holds even if a later step throws.
    this.target = null;

    // Nulling drops the activity's references to the view tree. Any activity code touching these
    // fields after unbind() gets a NullPointerException.
    target.tvTaskStatus = null;
    target.tvFailDetail = null;
    target.tvDrivertip = null;
    target.cpoTotalMoney = null;
    target.rvUploadImg = null;
    target.btnDelete = null;
    target.btnCommit = null;
    target.llCon = null;
    target.llScrollview = null;
    target.viewLine1 = null;
    target.rlFailCon = null;
    target.cpoOrderConnect = null;
    target.llConControl = null;
    target.cpoCarNum = null;
    target.cpoUseTime = null;
    target.cpoStopMoney = null;
    target.cpoRoadMoney = null;
    target.cpoYouMoney = null;
    target.cpoFoodMoney = null;
    target.cpoHotelMoney = null;
    target.cpoWaterMoney = null;
    target.cpoBaoyangMoney = null;
    target.cpoWeixiuMoney = null;
    target.cpoRakeBack = null;
    target.cpoOtherMoney = null;
    target.llConImg = null;
    target.cpoConApprove = null;
    target.cpoConReport = null;
    target.rvList = null;
    target.cpoWashing = null;
    target.cpoSalary = null;
  }
}
