// Stand-in for SuspensionIndexBar (com.mcxtzhang.indexlib), which no registry here serves: the
// side bar of index letters. Touching a letter shows it in the hint view and scrolls the list to
// the first entry with that letter. setmSourceDatas sorts the entries by pinyin (unless they are
// marked already sorted) and, with setNeedRealIndex(true), shows only the letters present.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexBar extends View {
    private static final String[] DEFAULT_INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final IndexBarDataHelper dataHelper = new IndexBarDataHelper();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mIndexDatas = new ArrayList<>(Arrays.asList(DEFAULT_INDEX));
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private boolean needRealIndex;
    private boolean sourceDatasAlreadySorted;
    private boolean center;
    private int headerViewCount;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public IndexBarDataHelper getDataHelper() {
        return dataHelper;
    }

    /** The letters shown; callers may add to it (then invalidate()). */
    public List<String> getmIndexDatas() {
        return mIndexDatas;
    }

    /** The view that shows the touched letter while the bar is pressed. */
    public IndexBar setmPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    /** true: show only the letters the entries have; false: A-Z and #. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /** Rows the list shows before the entries (not counted in the entries). */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    /** true: the entries are in their final order; only missing pinyin and letters are filled in. */
    public IndexBar setSourceDatasAlreadySorted(boolean alreadySorted) {
        sourceDatasAlreadySorted = alreadySorted;
        return this;
    }

    /** true: the letters sit together in the middle of the bar instead of spreading over it. */
    public IndexBar setCenter(boolean center) {
        this.center = center;
        return this;
    }

    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        if (sourceDatasAlreadySorted) {
            dataHelper.convert(sourceDatas, true);
        } else {
            dataHelper.sortSourceDatas(sourceDatas);
        }
        mIndexDatas = needRealIndex ? dataHelper.getIndexTags(sourceDatas) : new ArrayList<>(Arrays.asList(DEFAULT_INDEX));
        requestLayout();
        invalidate();
        return this;
    }

    private float rowHeight() {
        int rows = Math.max(1, mIndexDatas.size());
        float full = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) rows;
        return center ? Math.min(full, paint.getTextSize() * 1.6f) : full;
    }

    private float top() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - rowHeight() * mIndexDatas.size()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float y = top();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (String index : mIndexDatas) {
            float baseline = y + row / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(index, getWidth() / 2f, baseline, paint);
            y += row;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(Color.parseColor("#39000000"));
                int i = (int) ((event.getY() - top()) / rowHeight());
                if (i >= 0 && i < mIndexDatas.size()) {
                    pressed(mIndexDatas.get(i));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                setBackgroundColor(Color.TRANSPARENT);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                return true;
        }
    }

    private void pressed(String index) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(View.VISIBLE);
            mPressedShowTextView.setText(index);
        }
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (index.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                mLayoutManager.scrollToPositionWithOffset(i + headerViewCount, 0);
                return;
            }
        }
    }
}
