/*
 * Grid cell for every position after 0 in an image field's picture grid. It loads the URL with
 * Glide, shows the delete icon and reports taps to the owning fragment. A tap on the picture calls
 * showImg. A tap on the close icon calls deleteImg with the field index and the URL, which
 * identifies the image by its URL rather than by its position.
 */
package cn.miritor.cheduidingding.customfeild.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.pelveno.baocar.widget.recyclerview.base.ItemViewDelegate;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.customfeild.ui.CustomFeildFragment;

import com.bumptech.glide.Glide;

/**
 * 图片字段里已上传的图片：点看大图，右上角删除
 */
public class OtherItemDelagate implements ItemViewDelegate<String> {

    private final CustomFeildFragment mFragment;
    private final int mDelegateFlag;

    public OtherItemDelagate(CustomFeildFragment fragment, int delegateFlag) {
        mFragment = fragment;
        mDelegateFlag = delegateFlag;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_gridview;
    }

    @Override
    public boolean isForViewType(String item, int position) {
        // Complements FirstItemDelagate's position == 0 test, so each grid position matches
        // exactly one delegate.
        return position != 0;
    }

    @Override
    public void convert(ViewHolder holder, final String url, int position) {
        ImageView img = holder.getView(R.id.img_item);
        Glide.with(img.getContext()).load(url).centerCrop().into(img);
        // Set explicitly because FirstItemDelagate hides this same view in the shared layout, and
        // holders are recycled between the two.
        holder.getView(R.id.iv_close).setVisibility(View.VISIBLE);
        holder.setOnClickListener(R.id.img_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFragment != null) {
                    mFragment.showImg(url);
                }
            }
        });
        holder.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFragment != null) {
                    // url is captured fresh on each bind, so every close button deletes its own
                    // image even after recycling.
                    mFragment.deleteImg(mDelegateFlag, url);
                }
            }
        });
    }
}
