package cn.miritor.cheduidingding.dispatch.ui.calendar;

import java.util.HashSet;

/**
 * Turns a drag over the day cells into selection changes. In ToggleAndUndo mode every cell the
 * drag covers flips against the state it had when the drag began, and a cell the drag leaves
 * again gets that state back. The selection holds whole dates, so cells are compared by the
 * handler's getFullDate.
 */
public class DragSelectionProcessor implements DragSelectTouchListener.OnDragSelectListener {

    public enum Mode {
        ToggleAndUndo
    }

    private final ISelectionHandler selectionHandler;
    private Mode mode = Mode.ToggleAndUndo;
    private HashSet<Integer> originalSelection = new HashSet<>();

    public DragSelectionProcessor(ISelectionHandler selectionHandler) {
        this.selectionHandler = selectionHandler;
    }

    public DragSelectionProcessor withMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    private boolean wasSelected(int position) {
        return originalSelection.contains(selectionHandler.getFullDate(position));
    }

    @Override
    public void onSelectionStarted(int start) {
        originalSelection = new HashSet<>(selectionHandler.getSelection());
        selectionHandler.updateSelection(start, start, !wasSelected(start), true);
    }

    @Override
    public void onSelectChange(int start, int end, boolean isSelected) {
        for (int i = start; i <= end; i++) {
            selectionHandler.updateSelection(i, i, isSelected != wasSelected(i), false);
        }
    }

    @Override
    public void onSelectionFinished(int end) {
        originalSelection = new HashSet<>();
    }

    public interface ISelectionHandler {
        /**
         * The date (yyyyMMdd) of the cell at position.
         */
        int getFullDate(int position);

        HashSet<Integer> getSelection();

        boolean isSelected(int index);

        void updateSelection(int start, int end, boolean isSelected, boolean calledFromOnStart);
    }
}
