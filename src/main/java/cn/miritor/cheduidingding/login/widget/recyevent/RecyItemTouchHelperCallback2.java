/*
 * ItemTouchHelper callback that reorders the adapter's string list during a drag. getMovementFlags
 * gives pinned end items no flags, grids four directions and other layouts up and down. onMove
 * shifts the dragged entry one step at a time toward the target and notifies the adapter.
 * clearView rebinds all rows when the drag ends. Swiping is off and a long press never starts a
 * drag here, so the caller must call startDrag.
 */
package cn.miritor.cheduidingding.login.widget.recyevent;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import cn.miritor.cheduidingding.login.widget.RecyMoveAdapter;

import java.util.Collections;
import java.util.List;

/**
 * 拖动排序：在 RecyMoveAdapter 的数据里交换位置。
 * isFirstDragUnable / isLastDragUnable 为 true 时第一个 / 最后一个（添加按钮）不参与拖动。
 */
public class RecyItemTouchHelperCallback2 extends ItemTouchHelper.Callback {

    private final RecyMoveAdapter mAdapter;
    private final boolean isFirstDragUnable;
    private final boolean isLastDragUnable;

    public RecyItemTouchHelperCallback2(RecyMoveAdapter adapter, boolean isFirstDragUnable, boolean isLastDragUnable) {
        mAdapter = adapter;
        this.isFirstDragUnable = isFirstDragUnable;
        this.isLastDragUnable = isLastDragUnable;
    }

    /**
     * The last slot is checked against the current item count: with 5 items and isLastDragUnable,
     * position 4 is pinned.
     */
    private boolean fixed(int position) {
        return (isFirstDragUnable && position == 0)
                || (isLastDragUnable && position == mAdapter.getItemCount() - 1);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (fixed(viewHolder.getAdapterPosition())) {
            return 0;
        }
        int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Swipe flags are 0, so onSwiped is never triggered.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Refusing a pinned target keeps the first or last slot, such as the add button, in place;
        // dragging over it does nothing.
        if (fixed(to)) {
            return false;
        }
        List<String> data = mAdapter.getDataList();
        // Adjacent swaps shift the items in between. Moving 1 to 3 in [a,b,c,d] swaps 1-2, then
        // 2-3, which gives [a,c,d,b], the same result as remove-and-insert.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        mAdapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // 拖动由长按监听里 startDrag 开始
        return false;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // 位置变了，删除按钮里记的下标要重新绑定
        mAdapter.notifyDataSetChanged();
    }
}
