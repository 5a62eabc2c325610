/*
 * Grid adapter over a caller-supplied list of image strings. Each image cell shows the picture
 * with a close button, and while fewer than ten images exist an extra add cell is appended at the
 * end. Clicks go to the two listener interfaces. Deleting only reports the position, so changing
 * the list and refreshing are left to the listener. addData appends to the same shared list and
 * redraws every cell.
 */
package cn.miritor.cheduidingding.photo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.miritor.cheduidingding.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 图片网格：已有图片（可删、可看大图），不满 10 张时最后一格为添加按钮
 */
public class GrideViewAdapter extends RecyclerView.Adapter<GrideViewAdapter.ViewHolder> {

    private static final int MAX_COUNT = 10;

    private final Context mContext;
    /**
     * The list object the caller passed, not a copy; outside changes show after a notify call.
     */
    private final List<String> mDatas;
    private OnImageClickListener onImageClickListener;
    private OnDeleteClickListener onDeleteClickListener;

    public GrideViewAdapter(Context context, List<String> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        onImageClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        onDeleteClickListener = listener;
    }

    /**
     * 还能添加几张
     */
    public int getRestCount() {
        // With 7 images this returns 3. addData does not cap the list, so 12 images give -2.
        return MAX_COUNT - mDatas.size();
    }

    public void addData(List<String> images) {
        mDatas.addAll(images);
        notifyDataSetChanged();
    }

    private boolean isAddItem(int position) {
        // The add cell sits at index size, so it exists only when getItemCount added one; with ten
        // images, position 10 is never bound.
        return position == mDatas.size();
    }

    @Override
    public int getItemCount() {
        // For example, 4 images give 5 cells with the add cell last, and 10 images give exactly 10
        // cells.
        return mDatas.size() < MAX_COUNT ? mDatas.size() + 1 : mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_gridview, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (isAddItem(position)) {
            // Hidden because a recycled holder may have shown the close button for an image.
            holder.ivClose.setVisibility(View.GONE);
            Glide.with(mContext).load(R.drawable.ic_addpic).into(holder.imgItem);
            // Click listeners are reset on every bind, since the same holder can serve image cells
            // and the add cell in turn.
            holder.imgItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageClickListener != null) {
                        onImageClickListener.onAddPhoto();
                    }
                }
            });
        } else {
            final String url = mDatas.get(position);
            // Captured at bind time; it stays correct only until the list changes and the cells
            // rebind.
            final int index = position;
            holder.ivClose.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(url).centerCrop().into(holder.imgItem);
            holder.imgItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageClickListener != null) {
                        onImageClickListener.onShowDetail(url);
                    }
                }
            });
            holder.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteClickListener != null) {
                        onDeleteClickListener.onDelete(index);
                    }
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgItem;
        final ImageView ivClose;

        ViewHolder(View itemView) {
            super(itemView);
            imgItem = itemView.findViewById(R.id.img_item);
            ivClose = itemView.findViewById(R.id.iv_close);
        }
    }

    public interface OnImageClickListener {
        void onAddPhoto();

        void onShowDetail(String url);
    }

    public interface OnDeleteClickListener {
        void onDelete(int position);
    }
}
