/*
 * Looks up each view of a driver-list row by id in the given source view and stores it in the
 * matching field of a DriverListAdapter.ViewHolder, then sets those fields back to null on unbind.
 * The constructor does every lookup at once, before the holder is used. Each instance can be
 * unbound only once: the target reference is cleared first, so a second unbind call finds it null
 * and throws.
 */
package cn.pelveno.baocar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.RatingBar;
import cn.miritor.cheduidingding.R;

public class DriverListAdapter$ViewHolder_ViewBinding implements Unbinder {
	private DriverListAdapter.ViewHolder target;
	
	/**
	 * Each lookup uses ButterKnife's required-view helper, which fails if the id is missing from
	 * the row layout or the view has another type; the quoted field name is used only in that
	 * error message.
	 */
	@UiThread
	public DriverListAdapter$ViewHolder_ViewBinding(DriverListAdapter.ViewHolder target, View source) {
		this.target = target;
		
		target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
		target.tv_offer_price = Utils.findRequiredViewAsType(source, R.id.tv_offer_price, "field 'tv_offer_price'", TextView.class);
		target.tv_driver_name = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tv_driver_name'", TextView.class);
		target.tv_service_times = Utils.findRequiredViewAsType(source, R.id.tv_service_times, "field 'tv_service_times'", TextView.class);
		target.btn_choose = Utils.findRequiredViewAsType(source, R.id.btn_choose, "field 'btn_choose'", Button.class);
		target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
		target.ll_con_driverinfo = Utils.findRequiredViewAsType(source, R.id.ll_con_driverinfo, "field 'll_con_driverinfo'", LinearLayout.class);
		target.comment_star = Utils.findRequiredViewAsType(source, R.id.comment_star, "field 'comment_star'", RatingBar.class);
		target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
		target.iv_call = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'iv_call'", ImageView.class);
		target.iv_chat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'iv_chat'", ImageView.class);
	}
	
	/**
	 * Releases the row's views by nulling every field the constructor filled, so the holder no
	 * longer keeps them alive.
	 */
	@Override
	@CallSuper
	public void unbind() {
		DriverListAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the fields makes a repeated unbind hit the null check above
		// instead of silently running twice.
		this.target = null;
		
		target.iv_icon = null;
		target.tv_offer_price = null;
		target.tv_driver_name = null;
		target.tv_service_times = null;
		target.btn_choose = null;
		target.tv_number = null;
		target.ll_con_driverinfo = null;
		target.comment_star = null;
		target.tv_grade = null;
		target.iv_call = null;
		target.iv_chat = null;
	}
}
