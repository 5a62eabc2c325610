/*
 * ItemTouchHelper asks getMovementFlags which drags are allowed, then calls onMove each time a
 * dragged row passes another. onMove forwards both adapter positions to the listener and returns
 * true, which tells ItemTouchHelper the move was applied. Swipe flags are 0, so swiping is off.
 */
package cn.pelveno.baocar.widget;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * ItemTouchHelper callback that lets the rows be dragged into a new order (long press); the
 * listener (the adapter) moves its item and tells the RecyclerView.
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    public interface OnItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);
    }

    private final OnItemMoveListener mOnItemMoveListener;

    public ItemDragHelperCallback(OnItemMoveListener listener) {
        mOnItemMoveListener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Grid cells may also be dragged left and right; other layout managers allow vertical
        // drags only.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Rows of different view types never swap, so a dragged item stops at a row of another
        // type.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        mOnItemMoveListener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
