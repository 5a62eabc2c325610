package cn.pelveno.baocar.widget;

import android.view.View;

/**
 * Holder of a header row of HeaderRecyclerAndFooterWrapperAdapter: the list rows' holder, made from
 * the header's view.
 */
public class ViewHolder extends cn.pelveno.baocar.widget.recyclerview.base.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView.getContext(), itemView);
    }
}
