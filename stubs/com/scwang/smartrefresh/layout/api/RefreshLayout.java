// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which no registry here serves: what
// callers do with a refresh layout.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {
    /** The header view (a MaterialHeader). */
    View getRefreshHeader();

    /** The footer view (a ClassicsFooter). */
    View getRefreshFooter();

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Shows the refreshing header and calls onRefresh. */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /** Ends loading after delayMillis; noMoreData puts the footer into its "no more" state. */
    RefreshLayout finishLoadMore(int delayMillis, boolean success, boolean noMoreData);

    RefreshLayout setEnableHeaderTranslationContent(boolean enabled);

    RefreshLayout setEnableFooterTranslationContent(boolean enabled);

    /** Load more as soon as the list is scrolled to its end. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    /** How far the header may be pulled, as a multiple of its height. */
    RefreshLayout setHeaderMaxDragRate(float rate);

    RefreshLayout setFooterMaxDragRate(float rate);

    RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled);

    /** Background colour of header and footer, then their accent colour (colour resource ids). */
    RefreshLayout setPrimaryColorsId(int... colorIds);
}
