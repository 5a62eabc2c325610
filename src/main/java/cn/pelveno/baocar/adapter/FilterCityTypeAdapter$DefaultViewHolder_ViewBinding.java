/*
 * Finds the single city-name TextView of a FilterCityTypeAdapter row by id and stores it in the
 * holder. On unbind it nulls that field, and a second unbind throws because the target has already
 * been cleared.
 */
package cn.pelveno.baocar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class FilterCityTypeAdapter$DefaultViewHolder_ViewBinding implements Unbinder {
	private FilterCityTypeAdapter.DefaultViewHolder target;
	
	@UiThread
	public FilterCityTypeAdapter$DefaultViewHolder_ViewBinding(FilterCityTypeAdapter.DefaultViewHolder target,
	                                                           View source) {
		this.target = target;
		
		// Fails at once if the layout has no view with this id or the view is not a TextView.
		target.cp_list_item_name = Utils.findRequiredViewAsType(source, R.id.cp_list_item_name, "field 'cp_list_item_name'", TextView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		FilterCityTypeAdapter.DefaultViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.cp_list_item_name = null;
	}
}
