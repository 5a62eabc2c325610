// Stand-in for IRecyclerView (com.aspsine.irecyclerview), which no registry here serves: called
// when the user scrolls to the end of the list.
package com.aspsine.irecyclerview;

public interface OnLoadMoreListener {
    void onLoadMore();
}
