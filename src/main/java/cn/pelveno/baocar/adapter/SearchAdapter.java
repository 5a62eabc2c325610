/*
 * Fills a ListView with address search results, where each map gives one row's name and address.
 * Row 0 is drawn with a search icon and no address line. Later rows get a different icon and show
 * the address. Row views are reused through a holder stored as each view's tag.
 */
package cn.pelveno.baocar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.miritor.cheduidingding.R;

import java.util.HashMap;
import java.util.List;

public class SearchAdapter extends BaseAdapter{

	private LayoutInflater layoutInflater;

	private List<HashMap<String, String>> addressData;

	/**
	 * 构造函数
	 *
	 * @param context
	 *            上下文对象
	 * @param address
	 *            地址数据是一个List列表，里面包含的是每个地址的Map数据
	 */
	public SearchAdapter(Context context,
			List<HashMap<String, String>> address) {

		// 获取一个动态解析XML的布局填充器LayoutInflater
		layoutInflater = LayoutInflater.from(context);
		this.addressData = address;
	}

	@Override
	public int getCount() {
		// The address list must be non-null. It is read live, so changes appear after
		// notifyDataSetChanged.
		return addressData.size();
	}

	@Override
	public Object getItem(int position) {
		return addressData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the row position.
		return position;
	}

	/**
	 * 利用ViewHolder中的tag可以快速加载视图,避免数据卡顿现象
	 */
	public static class ViewHolder {
		/**
		 * 简介
		 */
		public TextView title;

		/**
		 * 地址
		 */
		public TextView text;

		/**
		 * 加载的类型图片
		 */
		public ImageView iv_type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 创建一个ViewHolder对象
		ViewHolder holder = null;

		// 使用ViewHolder加速布局
		if (convertView == null) {
			holder = new ViewHolder();
			// 使用动态解析XML的布局填充方法得到列表项视图
			convertView = layoutInflater.inflate(R.layout.item_city1,
					null);

			// 连接ViewHolder中的图像视图和convertView的图像视图额文本视图
			holder.title = convertView.findViewById(R.id.tvCity);

			holder.text = convertView.findViewById(R.id.tvCity1);
			holder.iv_type = convertView.findViewById(R.id.iv_type);
			// Storing the holder as the tag lets a reused row skip the findViewById lookups in the
			// else branch.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both branches set the icon and the address visibility because a reused view may come
		// from the other kind of row. For example, row 0's hidden address view could be reused at
		// row 3.
		if(position==0){
			holder. iv_type.setImageResource(R.drawable.ic_search);
			holder. text.setVisibility(View.GONE);
		}else{
			holder. iv_type.setImageResource(R.drawable.ic_care_city);
			holder. text.setVisibility(View.VISIBLE);
		}
		// A map without a "name" or "address" key yields null for that text.
		holder.title.setText(addressData.get(position).get("name"));
		holder.text.setText(addressData.get(position).get("address"));
		return convertView;
	}
}
