/*
 * Adapter for a list of picture URLs or paths in which the last list entry is an add-picture slot.
 * A maxShow limit hides that slot once the picture count reaches it. onBindViewHolder either hides
 * the slot's container or shows the add drawable there. Every other position loads its string with
 * Glide and wires its close icon to deleteIMG and its image to previewIMG on the listener given to
 * setClickListener. Callbacks carry the position captured at bind time, so the caller must notify
 * the adapter after changing the list.
 */
package cn.miritor.cheduidingding.login.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.miritor.cheduidingding.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class RecyMoveAdapter extends RecyclerView.Adapter<RecyMoveAdapter.ViewHolder> {


    private Context mContext;//上下文

    private int item_layout;
    private IClickListener iClickListener;
    private List<String> mDataList;

    private boolean isFirstSpecial;
    /**
     * Only the five-argument constructor sets this. With the three-argument constructor it stays
     * 0, so the add slot is hidden only when the list holds nothing but that slot.
     */
    private int maxShow;

    public RecyMoveAdapter(Context context, int itemLayout, List<String> dataList) {
        mContext = context;
        item_layout = itemLayout;
        mDataList = dataList;
    }

    /**
     * Note the argument order: maxShow comes before itemLayout, unlike RecyAdapter's four-argument
     * constructor.
     */
    public RecyMoveAdapter(Context context,int maxShow, int itemLayout, List<String> dataList, boolean isFirstSpecial) {
        this(context, itemLayout, dataList);
        this.maxShow=maxShow;
        this.isFirstSpecial = isFirstSpecial;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(item_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        final String picUrl = mDataList.get(i);
        // 最后一项是添加图片按钮，达到最大数量时隐藏
        if (i == mDataList.size() - 1) {
            // Example: with maxShow 9 and 10 entries there are 10 - 1 = 9 pictures, which equals
            // maxShow, so the slot is hidden. With 9 entries (8 pictures) the slot is shown. The
            // test is exact equality.
            if (maxShow == mDataList.size()-1) {
                // Hiding rl_con instead of removing the entry keeps the slot counted by
                // getItemCount, so positions do not shift.
                viewHolder.rl_con.setVisibility(View.GONE);
            } else {
                viewHolder.rl_con.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.drawable.ic_addpic).asBitmap().into(viewHolder.mImageView);
                // Clearing the listener stops a recycled picture holder's preview action from
                // firing on the add slot.
                viewHolder.mImageView.setOnClickListener(null);
                viewHolder.mIvClose.setVisibility(View.GONE);
            }
        } else {
            // Making rl_con visible again undoes a GONE left on a recycled holder that last showed
            // a hidden add slot.
            viewHolder.rl_con.setVisibility(View.VISIBLE);
            viewHolder.itemView.setBackgroundColor(Color.WHITE);
            viewHolder.mIvClose.setVisibility(View.VISIBLE);
            viewHolder.mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iClickListener != null) {
                        iClickListener.deleteIMG(i);
                    }
                }
            });
            viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iClickListener != null) {
                        // picUrl is captured at bind time and is the same string loaded into the
                        // image below.
                        iClickListener.previewIMG(i, picUrl);
                    }
                }
            });
            // centerCrop fills the image view and crops the picture's edges.
            Glide.with(mContext).load(picUrl).asBitmap().centerCrop().into(viewHolder.mImageView);
        }

    }

    public void setClickListener(IClickListener iClickListener) {
        this.iClickListener = iClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list shows no items instead of throwing.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Returns the adapter's own list, so edits through it show up after a notify call.
     */
    public List<String> getDataList() {
        return mDataList;
    }

    /**
     * The item layout must contain rl_con, iv_close and img_item. rl_con is the container that is
     * toggled to hide the add slot.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        ImageView mIvClose;
        RelativeLayout rl_con;

        ViewHolder(View itemView) {
            super(itemView);
            mIvClose = itemView.findViewById(R.id.iv_close);
            mImageView = itemView.findViewById(R.id.img_item);
            rl_con = itemView.findViewById(R.id.rl_con);
        }
    }

    /**
     * These callbacks are only fired from picture items, never from the add slot.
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
