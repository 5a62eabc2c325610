/*
 * Builds a MultiItemTypeAdapter with a single delegate that accepts every item, so every row
 * inflates layoutId and is filled by the subclass's convert. The delegate only forwards convert to
 * the outer adapter.
 */
package cn.pelveno.baocar.widget.recyclerview;

import android.content.Context;

import java.util.List;

import cn.pelveno.baocar.widget.recyclerview.base.ItemViewDelegate;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;

/**
 * Adapter whose rows all use one layout; subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Because this delegate accepts everything, it takes view type 0 at each position,
                // and any delegate added later is never chosen.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
