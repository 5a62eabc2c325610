// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which no registry here serves: called
// when the user pulls to refresh and when more rows are wanted.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
