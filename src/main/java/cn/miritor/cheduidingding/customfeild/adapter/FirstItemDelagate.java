/*
 * The grid cell at position 0 of an image field's picture grid, drawn as an add button with its
 * delete icon hidden. Tapping it calls the owning fragment's selectImgs with the field index and
 * the number of images already in the list, excluding this cell. OtherItemDelagate handles every
 * later position.
 */
package cn.miritor.cheduidingding.customfeild.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.pelveno.baocar.widget.recyclerview.base.ItemViewDelegate;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.customfeild.ui.CustomFeildFragment;

import java.util.ArrayList;

/**
 * 图片字段的第一格：添加图片
 */
public class FirstItemDelagate implements ItemViewDelegate<String> {

    private final CustomFeildFragment mFragment;
    private final int mDelegateFlag;
    private final ArrayList<String> mImgs;

    /**
     * @param delegateFlag 字段在自定义字段里的位置
     * @param imgs         该字段的图片列表（第一项是本格）
     */
    public FirstItemDelagate(CustomFeildFragment fragment, int delegateFlag, ArrayList<String> imgs) {
        mFragment = fragment;
        mDelegateFlag = delegateFlag;
        mImgs = imgs;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_gridview;
    }

    @Override
    public boolean isForViewType(String item, int position) {
        // Position alone picks this delegate, so the list given to the adapter must reserve index
        // 0 for this cell.
        return position == 0;
    }

    @Override
    public void convert(ViewHolder holder, String s, int position) {
        // The layout is shared with OtherItemDelagate, which shows iv_close, so a recycled holder
        // must have it hidden again here.
        holder.getView(R.id.iv_close).setVisibility(View.GONE);
        ((ImageView) holder.getView(R.id.img_item)).setImageResource(R.drawable.ic_addpic);
        holder.setOnClickListener(R.id.img_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFragment != null) {
                    // mImgs is the list the grid shows, so its size is read when the cell is
                    // tapped. For example, this cell plus 3 photos gives 3.
                    mFragment.selectImgs(mDelegateFlag, mImgs.size() - 1);
                }
            }
        });
    }
}
