/*
 * Row delegate for image-type fields in the read-only field list. It splits the stored
 * comma-separated value into URLs and shows them as a nested four-column thumbnail grid, and each
 * thumbnail opens a full view when tapped. TextItemDelagate matches exactly the other types, so
 * each field gets one delegate.
 */
package cn.miritor.cheduidingding.customfeild.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ItemViewDelegate;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.customfeild.bean.CustomFeildListBean;
import cn.miritor.cheduidingding.customfeild.view.CustomFieldView;
import cn.miritor.cheduidingding.utils.ImageUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 自定义字段详情：图片字段（名称 + 图片网格，点图看大图）
 */
public class ImageItemDelagate implements ItemViewDelegate<CustomFeildListBean.DataBean.ListBean> {

    private final Context mContext;

    public ImageItemDelagate(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_feild_image;
    }

    @Override
    public boolean isForViewType(CustomFeildListBean.DataBean.ListBean item, int position) {
        return item.getType() == CustomFieldView.type_img;
    }

    @Override
    public void convert(ViewHolder holder, CustomFeildListBean.DataBean.ListBean bean, int position) {
        holder.setText(R.id.tv_key, bean.getName());
        // A null or empty value gives an empty list instead of split's single empty string. For
        // example, "a,b" gives two URLs and "" gives none.
        List<String> imgs = TextUtils.isEmpty(bean.getValue())
                ? new ArrayList<String>() : Arrays.asList(bean.getValue().split(","));
        // With no images the value slot shows 无. Otherwise it is blanked because the grid carries
        // the content.
        holder.setText(R.id.tv_value, imgs.isEmpty() ? "无" : "");
        RecyclerView rv = holder.getView(R.id.rv_imgs);
        // A new layout manager and adapter are set on every bind, because the holder may be
        // recycled from another image field.
        rv.setLayoutManager(new GridLayoutManager(mContext, 4));
        rv.setAdapter(new CommonAdapter<String>(mContext, R.layout.item_feild_img, imgs) {
            @Override
            protected void convert(ViewHolder holder, final String url, int position) {
                ImageView img = holder.getView(R.id.img_item);
                Glide.with(mContext).load(url).centerCrop().into(img);
                holder.setOnClickListener(R.id.img_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mContext is cast to Activity, so this delegate must be built with an
                        // Activity context.
                        ImageUtil.showIMAGE((Activity) mContext, url);
                    }
                });
            }
        });
    }
}
