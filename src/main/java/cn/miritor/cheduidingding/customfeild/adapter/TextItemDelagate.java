/*
 * Row delegate for every non-image field in the read-only list, showing the field name and its
 * value, or 无 when the value is null or empty. Multi-select values appear as the raw
 * comma-separated string.
 */
package cn.miritor.cheduidingding.customfeild.adapter;

import android.text.TextUtils;

import cn.pelveno.baocar.widget.recyclerview.base.ItemViewDelegate;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.customfeild.bean.CustomFeildListBean;
import cn.miritor.cheduidingding.customfeild.view.CustomFieldView;

/**
 * 自定义字段详情：文字类字段（名称：值）
 */
public class TextItemDelagate implements ItemViewDelegate<CustomFeildListBean.DataBean.ListBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_feild_text;
    }

    @Override
    public boolean isForViewType(CustomFeildListBean.DataBean.ListBean item, int position) {
        // This is the exact negation of ImageItemDelagate's test, so unknown type numbers also
        // land here.
        return item.getType() != CustomFieldView.type_img;
    }

    @Override
    public void convert(ViewHolder holder, CustomFeildListBean.DataBean.ListBean bean, int position) {
        holder.setText(R.id.tv_key, bean.getName());
        holder.setText(R.id.tv_value, TextUtils.isEmpty(bean.getValue()) ? "无" : bean.getValue());
    }
}
