/*
 * Shows a list of strings as a scrolling wheel that is exactly offset * 2 + 1 rows of 40dp tall.
 * setItems pads the list with offset empty strings at each end and builds one TextView per entry
 * inside a vertical LinearLayout; every scroll recolours the row nearest the middle. When a touch
 * ends, scrollerTask polls scrollY every 50 ms until it stops changing, then snaps to a row
 * boundary, sets selectedIndex and tells the listener. selectedIndex counts padded rows, so the
 * getters subtract offset. setOffset must come before setItems, because the padding and the
 * measured height both read it.
 */
package cn.pelveno.baocar.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. offset blank rows above and below let the first and last item
 * reach the middle row; the item in the middle row is the selected one. After a fling the wheel
 * snaps to the nearest item and reports it.
 */
public class WheelView extends ScrollView {

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    /**
     * Index into the padded items list, not the caller's list; setItems resets it to offset, which
     * is the first real item.
     */
    private int selectedIndex = 1;
    /**
     * Fixed pixel height of every row: 40dp times the screen density, for example 120 px at
     * density 3.
     */
    private final int itemHeight;
    /**
     * scrollY seen at the last check; scrollerTask compares the current value against it to tell
     * whether a fling is still moving.
     */
    private int initialY;
    private OnWheelViewListener onWheelViewListener;

    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int newY = getScrollY();
            // Still moving: remember this position and check again in 50 ms. Snapping only happens
            // once two checks in a row agree.
            if (initialY != newY) {
                initialY = newY;
                postDelayed(this, 50);
                return;
            }
            // Example with itemHeight 120 and offset 1: scrollY 300 gives divided 2 and remainder
            // 60, which is not above 60, so it scrolls back to 240 and selects padded row 3. At
            // 301 the remainder is 61, so it scrolls on to 360 and selects row 4.
            int remainder = initialY % itemHeight;
            int divided = initialY / itemHeight;
            if (remainder == 0) {
                selectedIndex = divided + offset;
            } else if (remainder > itemHeight / 2) {
                smoothScrollTo(0, initialY - remainder + itemHeight);
                selectedIndex = divided + offset + 1;
            } else {
                smoothScrollTo(0, initialY - remainder);
                selectedIndex = divided + offset;
            }
            // The size check keeps getSeletedItem within the list, for example before setItems has
            // filled it.
            if (onWheelViewListener != null && selectedIndex < items.size()) {
                onWheelViewListener.onSelected(getSeletedIndex(), getSeletedItem());
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    /** Blank rows above and below the items: the wheel shows offset * 2 + 1 rows. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Each pass adds one blank at the front and one at the end, so offset 2 turns [a, b] into
        // ["", "", a, b, "", ""].
        for (int i = 0; i < offset; i++) {
            items.add(0, "");
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setGravity(Gravity.CENTER);
            tv.setText(item);
            views.addView(tv);
        }
        // Selection starts at the first real item, but the scroll position is not reset, so the
        // colours are recomputed from the current scrollY.
        selectedIndex = offset;
        refreshItemView(getScrollY());
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to the visible row count whatever the parent asks; offset 1 gives 3
        // rows, and the middle one is the selected row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    /** The middle row is dark, the others grey. */
    private void refreshItemView(int y) {
        // At scrollY 0 the child at index offset sits in the middle row. Between two rows,
        // rounding picks the nearer one.
        int position = Math.round(y / (float) itemHeight) + offset;
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == position ? Color.parseColor("#0288ce") : Color.parseColor("#bbbbbb"));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            initialY = getScrollY();
            // Starts the settle check. The fling keeps going after the finger lifts, and
            // scrollerTask waits until it stops.
            postDelayed(scrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    /** Selects the item at position (0 is the first real item) and scrolls it to the middle. */
    public void setSeletion(int position) {
        final int p = position;
        selectedIndex = p + offset;
        refreshItemView(p * itemHeight);
        // The scroll is posted to the view's message queue, so it runs after work already queued
        // there, such as the layout requested by setItems. The colour is set straight away from
        // the target scrollY.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, p * itemHeight);
            }
        });
    }

    public String getSeletedItem() {
        return items.get(selectedIndex);
    }

    public int getSeletedIndex() {
        // Converts back to the caller's index: offset 1 and selectedIndex 3 give 2.
        return selectedIndex - offset;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
