/*
 * Calls come in order: withSelectListener, then startDragSelection for each drag. While active is
 * set, onInterceptTouchEvent claims every event, so moves reach onTouchEvent instead of scrolling
 * the list; lifting the finger or a cancel clears active and ends the drag. start stays fixed as
 * the anchor, while lastStart and lastEnd remember the span last reported.
 */
package cn.miritor.cheduidingding.dispatch.ui.calendar;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drag to select a run of cells: after startDragSelection (called from a long press) the finger's
 * moves over the list are turned into ranges that were added to or taken out of the dragged span,
 * and reported to the listener until the finger is lifted.
 */
public class DragSelectTouchListener implements RecyclerView.OnItemTouchListener {

    private OnDragSelectListener selectListener;
    private boolean active;
    private int start;
    private int lastStart;
    private int lastEnd;

    public DragSelectTouchListener withSelectListener(OnDragSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public void startDragSelection(int position) {
        active = true;
        start = position;
        lastStart = position;
        lastEnd = position;
        if (selectListener != null) {
            selectListener.onSelectionStarted(position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return active;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!active) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    int position = rv.getChildAdapterPosition(child);
                    // NO_POSITION comes back for a child whose adapter position is not known, for
                    // example during layout, so such a move is skipped.
                    if (position != RecyclerView.NO_POSITION) {
                        // The span always runs from the lower to the higher of anchor and finger,
                        // so dragging upward works the same as dragging down.
                        updateRange(Math.min(start, position), Math.max(start, position));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                active = false;
                if (selectListener != null) {
                    // Reports lastEnd, the high end of the span, which is the anchor itself after
                    // an upward drag.
                    selectListener.onSelectionFinished(lastEnd);
                }
                break;
        }
    }

    private void updateRange(int newStart, int newEnd) {
        // With no listener the method returns before updating lastStart and lastEnd; an unchanged
        // span reports nothing.
        if (selectListener == null || (newStart == lastStart && newEnd == lastEnd)) {
            return;
        }
        // Start and end are compared separately. Example: anchor 5, span 5..8, finger moves to 3;
        // the new span is 3..5, so 3..4 is reported as added and 6..8 as removed.
        if (newStart < lastStart) {
            selectListener.onSelectChange(newStart, lastStart - 1, true);
        } else if (newStart > lastStart) {
            selectListener.onSelectChange(lastStart, newStart - 1, false);
        }
        if (newEnd > lastEnd) {
            selectListener.onSelectChange(lastEnd + 1, newEnd, true);
        } else if (newEnd < lastEnd) {
            selectListener.onSelectChange(newEnd + 1, lastEnd, false);
        }
        lastStart = newStart;
        lastEnd = newEnd;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface OnDragSelectListener {
        void onSelectionStarted(int start);

        /**
         * Cells start..end (positions, both included) entered (isSelected) or left the dragged span.
         */
        void onSelectChange(int start, int end, boolean isSelected);

        void onSelectionFinished(int end);
    }
}
