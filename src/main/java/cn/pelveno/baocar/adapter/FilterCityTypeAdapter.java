/*
 * Lists cities for the filter screen, one name per row, and reports a tap on a name through an
 * optional OnDataClickListener with the city's name, id and position. Only the city list decides
 * the row count and content, and onCreateViewHolder builds every row as a DefaultViewHolder. Set
 * the listener before rows are tapped: a tap while it is null does nothing.
 */
package cn.pelveno.baocar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelveno.baocar.bean.OneCityBean;
import cn.miritor.cheduidingding.R;

import java.util.List;

/**
 * 筛选页面城市选择的适配器
 */

public class FilterCityTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
protected List<OneCityBean.City_list> mCityList;
protected List<OneCityBean.Hot_citys> mHotCitys;
protected Context mContext;

// LayoutInflater实例
protected LayoutInflater mInflater;

/**
 * Keeps the caller's lists as given, so changes to them show up once the adapter is notified.
 */
public FilterCityTypeAdapter(Context context, List<OneCityBean.Hot_citys> hotCitys, List<OneCityBean.City_list> cityList) {
	this.mContext = context;
	mHotCitys = hotCitys;
	this.mCityList = cityList;
	mInflater = LayoutInflater.from(context);
}



@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	View view = LayoutInflater.from(mContext).inflate(R.layout.cp_list_item_default_layout1, parent, false);



	return new DefaultViewHolder(view);

}

@Override
public void onBindViewHolder(RecyclerView.ViewHolder viewholder, final int position) {
	if (viewholder == null) {
		return;
	}
	// onCreateViewHolder only builds DefaultViewHolder, so this check passes for every row this
	// adapter creates.
	if (viewholder instanceof DefaultViewHolder) {

		final DefaultViewHolder holder = (DefaultViewHolder) viewholder;
		final OneCityBean.City_list dateBean = mCityList.get(position);
		// Returning on a null entry leaves a recycled row showing the text and listener from its
		// earlier binding.
		if (dateBean == null) {
			return;
		}
		holder.cp_list_item_name.setText(dateBean.getName());
		holder.cp_list_item_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onDataClickListener != null) {
					// Reads the name and id again at tap time using the position captured when the
					// row was bound.
					onDataClickListener.oncityClick(mCityList.get(position).getName(), mCityList.get(position).getId(),position);
				}

			}
		});
	}
}

@Override
public int getItemCount() {
	// A null city list counts as zero rows.
	return mCityList != null ? mCityList.size() : 0;
}


/**
 * 城市选择的接口
 */
private OnDataClickListener onDataClickListener;

public OnDataClickListener getOnDataClickListener() {
	return onDataClickListener;
}

public void setOnDataClickListener(OnDataClickListener onDataClickListener) {
	this.onDataClickListener = onDataClickListener;
}

/**
 * 点击监听接口
 */
public interface OnDataClickListener {

	void oncityClick(String cityname, int cityid, int position);

}

/**
 * 城市页面的item类
 */
public static class DefaultViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.cp_list_item_name)
	TextView cp_list_item_name;

	public DefaultViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);

	}
}

/**
 * 热门城市item类
 */
public static class HotViewHolder extends RecyclerView.ViewHolder {
	/**
	 * Found with findViewById rather than ButterKnife, so this holder needs no binding class.
	 */
	RecyclerView cp_hot_list;


	public HotViewHolder(View itemView) {
		super(itemView);
		cp_hot_list = itemView.findViewById(R.id.cp_hot_list);
	}
}
}
