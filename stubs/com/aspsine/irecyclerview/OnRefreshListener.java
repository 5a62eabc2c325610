// Stand-in for IRecyclerView (com.aspsine.irecyclerview), which no registry here serves: called
// when the user pulls the list down far enough and lets go.
package com.aspsine.irecyclerview;

public interface OnRefreshListener {
    void onRefresh();
}
