/*
 * Adapter for a list of picked pictures in which the last list entry is shown as an add-picture
 * button instead of an image. onBindViewHolder loads every other entry's local path with Glide. It
 * wires that item's close icon to deleteIMG and its image to previewIMG on the listener given to
 * setClickListener. The last position shows a fixed drawable and is made unclickable. The caller
 * owns the list and must keep the placeholder entry at its end. Callbacks carry the position
 * captured at bind time, so list changes need a notify call to keep positions in step.
 */
package cn.miritor.cheduidingding.login.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.login.bean.PicListBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class RecyAdapter extends RecyclerView.Adapter<RecyAdapter.ViewHolder> {


    private Context mContext;//上下文

    /**
     * This layout is inflated for every item and must contain the iv_close and img_item ids.
     */
    private int item_layout;
    private IClickListener iClickListener;
    private List<PicListBean> mDataList;

    private boolean isFirstSpecial;

    public RecyAdapter(Context context, int itemLayout, List<PicListBean> dataList) {
        mContext = context;
        item_layout = itemLayout;
        mDataList = dataList;
    }

    public RecyAdapter(Context context, int itemLayout, List<PicListBean> dataList, boolean isFirstSpecial) {
        this(context, itemLayout, dataList);
        this.isFirstSpecial = isFirstSpecial;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but without attaching gives the item layout params from the
        // parent, and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(item_layout,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        final PicListBean picListBean = mDataList.get(i);
        // 最后一项是添加图片按钮
        if (i == mDataList.size() - 1) {
            Glide.with(mContext).load(R.drawable.ic_addpic).asBitmap().into(viewHolder.mImageView);
            viewHolder.mIvClose.setVisibility(View.GONE);
            // Holders are recycled, so a holder that once showed a picture would otherwise keep
            // its preview listener. setOnClickListener marks the view clickable even when given
            // null, so setClickable(false) must come after it.
            viewHolder.mImageView.setOnClickListener(null);
            viewHolder.mImageView.setClickable(false);
        } else {
            viewHolder.itemView.setBackgroundColor(Color.WHITE);
            viewHolder.mIvClose.setVisibility(View.VISIBLE);
            viewHolder.mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iClickListener != null) {
                        // This passes the bind-time position, and the listener decides what to
                        // remove.
                        iClickListener.deleteIMG(i);
                    }
                }
            });
            viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iClickListener != null) {
                        // The same local path that is loaded into the image below is handed to the
                        // preview callback.
                        iClickListener.previewIMG(i, picListBean.getLocalMediaList().getPath());
                    }
                }
            });
            // centerCrop fills the image view and crops the picture's edges instead of leaving
            // empty bands.
            Glide.with(mContext).load(picListBean.getLocalMediaList().getPath()).asBitmap().centerCrop().into(viewHolder.mImageView);
        }

    }

    /**
     * The click handlers read this field at tap time, so setting it after binding still takes
     * effect. While it is null, taps do nothing.
     */
    public void setClickListener(IClickListener iClickListener) {
        this.iClickListener = iClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list shows no items instead of throwing.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Returns the adapter's own list, so changes made through it show up after a notify call.
     */
    public List<PicListBean> getDataList() {
        return mDataList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        ImageView mIvClose;

        ViewHolder(View itemView) {
            super(itemView);
            mIvClose = itemView.findViewById(R.id.iv_close);
            mImageView = itemView.findViewById(R.id.img_item);
        }
    }

    /**
     * These callbacks are only fired from picture items, never from the add button.
     */
    public interface IClickListener {

        /**
         * 删除照片
         *
         * @param position
         */
        void deleteIMG(int position);

        /**
         * 预览照片
         *
         * @param position
         * @param url
         */
        void previewIMG(int position, String url);
    }
}
