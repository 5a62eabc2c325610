/*
 * Shows one row per driver quote in a RecyclerView: avatar, name, service count, quoted price,
 * one-based rank, star rating and score, with controls to choose the driver, open details, dial or
 * chat. onBindViewHolder reads every row value from the list passed to the constructor and
 * attaches fresh click handlers each time a row is bound. Choose and detail taps go to the two
 * optional callbacks set through the setters, while dial and chat are handled here with the
 * adapter's context. The list field holds the caller's list itself, so later changes to it show up
 * once the adapter is notified.
 */
package cn.pelveno.baocar.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelveno.baocar.bean.DriverListBean;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.widget.GlideCircleTransform;
import cn.pelveno.baocar.widget.RatingBar;
import cn.miritor.cheduidingding.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class DriverListAdapter extends RecyclerView.Adapter<DriverListAdapter.ViewHolder> {
private static final String TAG = DriverListAdapter.class.getSimpleName();
private Context mContext;
private List<DriverListBean.Data> datas;
public DriverListAdapter(Context mContext, List<DriverListBean.Data> datas) {
	this.mContext = mContext;
	this.datas = datas;
	// Logs the whole driver list as JSON at error level each time an adapter is built.
	LogUtil.e(TAG, GsonUtil.GsonString(datas));
}

@Override
public DriverListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	// Inflates with the parent for layout params but without attaching, since RecyclerView
	// attaches the row itself.
	View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_driver_list, parent, false);
	return new ViewHolder(inflate);
}

/**
 * Row data is read by the bound position, while the choose and detail handlers look up the
 * holder's position again when tapped.
 */
@Override
public void onBindViewHolder(final ViewHolder holder, final int position) {
	// Loads the avatar with a circle transform into a ViewTarget bound to iv_icon that sets the
	// drawable itself, so rebinding the row replaces the earlier load. def_header shows until
	// the image is ready.
	Glide.with(mContext).load(datas.get(position).getDriver_info().getAvatar()).centerCrop().
			transform(new GlideCircleTransform(mContext))
			.placeholder(R.drawable.def_header).into(new ViewTarget<ImageView, GlideDrawable>(holder.iv_icon) {
		@Override
		public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
			holder.iv_icon.setImageDrawable(resource);
		}
	});
	// Wraps the driver's service count in fixed text, for example 12 gives "服务12次".
	holder.tv_service_times.setText("服务"+datas.get(position).getDriver_info().getBiz_times()+"次");
	holder.tv_driver_name.setText(datas.get(position).getDriver_info().getName());
	holder.tv_offer_price.setText(datas.get(position).getQuote_info().getMoney()+"元");
	// The rank is one-based: position 0 shows "1".
	holder.tv_number.setText("" + (position + 1));//序号
	//评分
	holder.comment_star.setClickable(false);
	// Only the first character of the score becomes the star count: "4.5" gives substring "4" and
	// four stars, while tv_grade shows the full "4.5分". An empty score throws
	// StringIndexOutOfBoundsException and a non-digit first character throws
	// NumberFormatException.
	String score = datas.get(position).getDriver_info().getDriver_score_avg();
	String substring = score.substring(0, 1);
	int score_number = Integer.parseInt(substring);
	holder.comment_star.setStar(score_number,false);
	holder.tv_grade.setText(score+"分");
	//点击选择该司机
	holder.btn_choose.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(onSelectClick != null) {
				// Taken at tap time so the callback gets the row's current place even if items
				// moved after this row was bound.
				int layoutPosition = holder.getLayoutPosition();
				onSelectClick.onSelectDriverClick(v, layoutPosition);
			}
		}
	});
	//点击查看司机详情
	holder.ll_con_driverinfo.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(onSelectDriverDetail != null) {
				int layoutPosition = holder.getLayoutPosition();
				onSelectDriverDetail.onSelectDriverDetail(v, layoutPosition);
			}
		}
	});
	//打电话给司机
	final String finalMobile = datas.get(position).getDriver_info().getMobile();
	// The number is captured at bind time, so a recycled row dials the number of the driver it was
	// last bound to.
	holder.iv_call.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// ACTION_DIAL only opens the dialer with the number filled in; the user still places
			// the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + finalMobile));
			// The new-task flag lets startActivity work when mContext is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		}
	});
	//跟司机聊天
	final int user_id = datas.get(position).getDriver_info().getUser_id();
	final String name = datas.get(position).getDriver_info().getName();
	holder.iv_chat.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens a private chat keyed by the driver's user id as a string, with the driver's
			// name as the title.
			RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.PRIVATE, String.valueOf(user_id), name);
		}
	});
}

@Override
public int getItemCount() {
	// A null list counts as zero rows, so no binding is attempted.
	return datas != null ? datas.size() : 0;
}

/**
 * The fields are filled from the row view by ButterKnife.bind in the constructor and stay set for
 * the holder's life.
 */
static class ViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.iv_icon)
	ImageView iv_icon;
	@BindView(R.id.tv_offer_price)
	TextView tv_offer_price;
	@BindView(R.id.tv_driver_name)
	TextView tv_driver_name;
	@BindView(R.id.tv_service_times)
	TextView tv_service_times;
	@BindView(R.id.btn_choose)
	Button btn_choose;
	@BindView(R.id.tv_number)
	TextView tv_number;
	@BindView(R.id.ll_con_driverinfo)
	LinearLayout ll_con_driverinfo;
	@BindView(R.id.comment_star)
	RatingBar comment_star;
	@BindView(R.id.tv_grade)
	TextView tv_grade;
	@BindView(R.id.iv_call)
	ImageView iv_call;
	@BindView(R.id.iv_chat)
	ImageView iv_chat;
	
	ViewHolder(View view) {
		super(view);
		ButterKnife.bind(this, view);
	}
}

/**
 * 点击选择司机的接口
 */
public onSelectClick onSelectClick;

public cn.pelveno.baocar.adapter.DriverListAdapter.onSelectClick getOnSelectClick() {
	return onSelectClick;
}

public void setOnSelectClick(cn.pelveno.baocar.adapter.DriverListAdapter.onSelectClick onSelectClick) {
	this.onSelectClick = onSelectClick;
}

/**
 * pos is the holder's layout position when the choose button was tapped.
 */
public interface onSelectClick {
	void onSelectDriverClick(View view, int pos);
}

/**
 * 查看司机详情的接口
 */
public DriverListAdapter.onSelectDriverDetail onSelectDriverDetail;

public cn.pelveno.baocar.adapter.DriverListAdapter.onSelectDriverDetail getOnSelectDriverDetail() {
	return onSelectDriverDetail;
}

public void setOnSelectDriverDetail(cn.pelveno.baocar.adapter.DriverListAdapter.onSelectDriverDetail onSelectDriverDetail) {
	this.onSelectDriverDetail = onSelectDriverDetail;
}

/**
 * pos is the holder's layout position when the driver info area was tapped.
 */
public interface onSelectDriverDetail {
	void onSelectDriverDetail(View view, int pos);
}
}
