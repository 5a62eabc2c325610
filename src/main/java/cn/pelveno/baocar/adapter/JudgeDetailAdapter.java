/*
 * RecyclerView adapter for a list of judgement entries. Position 0 becomes a header showing the
 * observer of the first entry, and every later position becomes a comment row. getItemViewType
 * picks the row type from the position, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the holder by checking its class. Both row types load the avatar with
 * Glide and turn it into a circular drawable. Comment rows also show up to three comment images,
 * each of which opens ShowIMGActivity with its URL when tapped.
 */
package cn.pelveno.baocar.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelveno.baocar.bean.JudgDetailBean;
import cn.pelveno.baocar.ui.ShowIMGActivity;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.widget.RatingBar;
import cn.miritor.cheduidingding.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.List;

public class JudgeDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = JudgeDetailAdapter.class.getSimpleName();
    /**
     * View type for position 0 (header layout, ItemViewHolder1).
     */
    private static final int TYPE_TITLE = 0;
    /**
     * View type for every position after 0 (comment layout, ItemViewHolder2).
     */
    private static final int TYPE_ITEM = 1;

    /**
     * Backing list. Element 0 feeds only the header, so its comment is never shown. Elements 1 and
     * up each give one comment row. The list is held by reference, not copied.
     */
    private List<JudgDetailBean.DataBean.ListBean> mJudgeBean;

    private Context mContext;

    public JudgeDetailAdapter(Context context, List<JudgDetailBean.DataBean.ListBean> judgeBean) {
        this.mJudgeBean = judgeBean;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns TYPE_TITLE or TYPE_ITEM, so the final null branch is not
        // reached by this adapter's own types.
        if (viewType == TYPE_TITLE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_judge_header, parent, false);
            return new ItemViewHolder1(v);
        } else if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_judge_detail, parent, false);
            return new ItemViewHolder2(v);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row type is chosen by the holder's class rather than by position. It matches
        // getItemViewType because each view type always produces the same holder class.
        if (holder instanceof ItemViewHolder1) {
            final ItemViewHolder1 holder1 = (ItemViewHolder1) holder;
            LogUtil.e(TAG, String.valueOf(position));
            // For the header, position is always 0, so this is the first entry's observer.
            JudgDetailBean.DataBean.ListBean.ObserverBean observer = mJudgeBean.get(position).getObserver();

            // Glide decodes the avatar as a bitmap and hands it to the overridden setResource.
            // That method wraps it in a circular RoundedBitmapDrawable instead of setting the
            // square bitmap directly.
            Glide.with(mContext)
                    .load(observer.getAvatar())
                    .asBitmap()
                    .placeholder(R.mipmap.def_header)
                    .error(R.drawable.def_header)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(holder1.iv_judgeme_icon) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            holder1.iv_judgeme_icon.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            holder1.tv_judgeme_name.setText(observer.getName());
            // The count text wraps getBiz_type_id in "服务…次"; for example, 3 gives "服务3次".
            holder1.tv_judgeme_count.setText("服务" + observer.getBiz_type_id() + "次");
            // The average score string gets "分" appended; for example, "4.5" becomes "4.5分".
            holder1.tv_judgeme_score.setText(observer.getBiz_score_avg() + "分");
        } else if (holder instanceof ItemViewHolder2) {
            final ItemViewHolder2 holder2 = (ItemViewHolder2) holder;
            JudgDetailBean.DataBean.ListBean listBean = mJudgeBean.get(position);
            final JudgDetailBean.DataBean.ListBean.CommentBean comment = listBean.getComment();
            JudgDetailBean.DataBean.ListBean.ObserverBean observer = listBean.getObserver();

            Glide.with(mContext).load(observer.getAvatar()).asBitmap().placeholder(R.drawable.def_header)
                    .error(R.drawable.def_header).centerCrop()
                    .into(new BitmapImageViewTarget(holder2.iv_judge_icon) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            holder2.iv_judge_icon.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            holder2.tv_judge_who.setText(observer.getName());   //谁评价的我
            // Keeps only the part before the first space and swaps dashes for slashes, so
            // "yyyy-MM-dd HH:mm:ss" becomes "yyyy/MM/dd". A value without a space is used whole.
            String[] split = comment.getCreated_at().split(" ");
            holder2.tv_judge_time.setText(split[0].replace("-", "/"));   //评价时间
            if (TextUtils.isEmpty(comment.getComment())) {      //评价内容为空的情况下
                holder2.tv_judge_content.setText("评论内容是空");
            } else {
                holder2.tv_judge_content.setText(comment.getComment()); //评价的内容
            }
            int biz_id = observer.getBiz_type_id();

            // Chooses the tag background by business type: 0 gets one drawable, 1 to 3 share
            // another. Any other value leaves whatever background the recycled view already had.
            if (0 == biz_id) {
                holder2.tv_judge_from.setBackgroundResource(R.drawable.bg_round_ff6dc7ed); //title的背景
            } else if (1 == biz_id) {
                holder2.tv_judge_from.setBackgroundResource(R.drawable.bg_round_ff7f4f);    //title的背景
            } else if (2 == biz_id) {
                holder2.tv_judge_from.setBackgroundResource(R.drawable.bg_round_ff7f4f);    //title的背景
            } else if (3 == biz_id) {
                holder2.tv_judge_from.setBackgroundResource(R.drawable.bg_round_ff7f4f);    //title的背景
            }

            holder2.tv_judge_from.setText(observer.getBiz_name());      //title
            // The star bar is display-only here, so taps must not change it.
            holder2.comment_star.setClickable(false);
            // Only the first character of the score is parsed; for example, "4.5" gives 4 stars.
            // An empty string throws StringIndexOutOfBoundsException, and a non-digit first
            // character throws NumberFormatException.
            holder2.comment_star.setStar(Integer.parseInt(observer.getBiz_score_avg().substring(0, 1)), false);

            // Images cascade: no img1 hides the whole container, no img2 hides images 2 and 3, and
            // img3 is checked only when img2 exists. Visibility is set on every bind because
            // recycled holders keep the previous row's state.
            if (TextUtils.isEmpty(comment.getImg1())) {
                holder2.container_img.setVisibility(View.GONE);
            } else {
                holder2.container_img.setVisibility(View.VISIBLE);
                holder2.iv_comment1.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(comment.getImg1()).asBitmap()
                        .placeholder(R.drawable.def_header).error(R.drawable.def_header).centerCrop().into(holder2.iv_comment1);

                // Tapping opens ShowIMGActivity with the image URL in the "path" extra. The
                // listener is replaced on each bind, so it always refers to the current row's
                // comment.
                holder2.iv_comment1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ShowIMGActivity.class);
                        intent.putExtra("path", comment.getImg1());
                        mContext.startActivity(intent);
                    }
                });

                if (TextUtils.isEmpty(comment.getImg2())) {
                    holder2.iv_comment2.setVisibility(View.GONE);
                    holder2.iv_comment3.setVisibility(View.GONE);
                } else {
                    holder2.iv_comment2.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(comment.getImg2()).asBitmap()
                            .placeholder(R.drawable.def_header).error(R.drawable.def_header).centerCrop().into(holder2.iv_comment2);

                    holder2.iv_comment2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ShowIMGActivity.class);
                            intent.putExtra("path", comment.getImg2());
                            mContext.startActivity(intent);
                        }
                    });

                    if (TextUtils.isEmpty(comment.getImg3())) {
                        holder2.iv_comment3.setVisibility(View.GONE); //评价的图片
                    } else {
                        holder2.iv_comment3.setVisibility(View.VISIBLE); //评价的图片
                        Glide.with(mContext).load(comment.getImg3()).asBitmap()
                                .placeholder(R.drawable.def_header).error(R.drawable.def_header).centerCrop().into(holder2.iv_comment3);

                        holder2.iv_comment3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, ShowIMGActivity.class);
                                intent.putExtra("path", comment.getImg3());
                                mContext.startActivity(intent);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per list element, with the header counted as the first element.
        return mJudgeBean.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header; every other position is a comment row.
        if (position == 0) {
            return TYPE_TITLE;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Holder for the header layout. Its fields are filled by
     * JudgeDetailAdapter$ItemViewHolder1_ViewBinding, which ButterKnife.bind locates from this
     * class.
     */
    static class ItemViewHolder1 extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_judgeme_icon)
        ImageView iv_judgeme_icon;
        @BindView(R.id.tv_judgeme_name)
        TextView tv_judgeme_name;
        @BindView(R.id.tv_judgeme_count)
        TextView tv_judgeme_count;
        @BindView(R.id.tv_judgeme_score)
        TextView tv_judgeme_score;
        @BindView(R.id.tv_judgeme_grade)
        TextView tv_judgeme_grade;
        @BindView(R.id.tv_judgeme_cancle)
        TextView tv_judgeme_cancle;


        public ItemViewHolder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a comment row. ButterKnife.bind fills all ten fields through
     * JudgeDetailAdapter$ItemViewHolder2_ViewBinding.
     */
    static class ItemViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_judge_icon)
        ImageView iv_judge_icon;
        @BindView(R.id.tv_judge_who)
        TextView tv_judge_who;
        @BindView(R.id.tv_judge_from)
        TextView tv_judge_from;
        @BindView(R.id.tv_judge_time)
        TextView tv_judge_time;
        @BindView(R.id.tv_judge_content)
        TextView tv_judge_content;
        @BindView(R.id.iv_comment1)
        ImageView iv_comment1;
        @BindView(R.id.iv_comment2)
        ImageView iv_comment2;
        @BindView(R.id.iv_comment3)
        ImageView iv_comment3;
        @BindView(R.id.container_img)
        LinearLayout container_img;
        @BindView(R.id.comment_star)
        RatingBar comment_star;

        public ItemViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
