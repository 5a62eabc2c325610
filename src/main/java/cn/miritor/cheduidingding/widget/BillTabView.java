/*
 * Compound tab view that inflates a label-and-amount layout into itself, binds its child views by
 * id, and lets callers fill both texts through setData.
 */
package cn.miritor.cheduidingding.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.miritor.cheduidingding.R;

public class BillTabView extends FrameLayout {
	/**
	 * Set by the ButterKnife bind in init. This field and the other three stay null until init has
	 * run.
	 */
	@BindView(R.id.tab_laber_tv)
	TextView mLaberTV;
	@BindView(R.id.tab_laber_money)
	TextView mTabMoney;
	@BindView(R.id.tab_item_indicator)
	View tab_item_indicator;
	@BindView(R.id.ll_root)
	LinearLayout ll_root;
	public BillTabView(Context context) {
		super(context);
		init(context);
	}
	
	public BillTabView(Context context,AttributeSet attrs) {
		super(context,attrs);
		init(context);
	}
	
	public void setLayoutParams(int value){
	}

	private void init(Context context) {
		// Inflating with this as the root attaches the layout as children, so the bind on the next
		// line can find the ids. Binding before inflating would fail the required lookups.
		View.inflate(context, R.layout.cdxmview_tab, this);
		ButterKnife.bind(this, this);	
	}
	

	/**
	 * Usable only once construction has finished, since the text views are assigned by the bind in
	 * init.
	 */
	public void setData(String tabLaber,String tabMoney){
		
		mLaberTV.setText(tabLaber);
		mTabMoney.setText(tabMoney);
	}	
}
