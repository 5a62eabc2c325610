// Stand-in for QMUI (com.qmuiteam.qmui), which no registry here serves: an ImageView with rounded
// corners (or a circle) and an optional border. XML attributes (declare-styleable
// QMUIRadiusImageView in res-libs): app:qmui_corner_radius, app:qmui_is_circle,
// app:qmui_border_width, app:qmui_border_color.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import cn.miritor.cheduidingding.R;

public class QMUIRadiusImageView extends AppCompatImageView {
    /**
     * Radius, circle and border are read once from XML and cannot change afterwards; QMUI's view
     * also changes them at run time through setters such as setCornerRadius, setCircle and
     * setBorderWidth.
     */
    private final int cornerRadius;
    private final boolean circle;
    private final int borderWidth;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF rect = new RectF();

    public QMUIRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QMUIRadiusImageView, 0, 0);
        cornerRadius = a.getDimensionPixelSize(R.styleable.QMUIRadiusImageView_qmui_corner_radius, 0);
        circle = a.getBoolean(R.styleable.QMUIRadiusImageView_qmui_is_circle, false);
        borderWidth = a.getDimensionPixelSize(R.styleable.QMUIRadiusImageView_qmui_border_width, 0);
        borderPaint.setColor(a.getColor(R.styleable.QMUIRadiusImageView_qmui_border_color, Color.GRAY));
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(borderWidth / 2f, borderWidth / 2f, getWidth() - borderWidth / 2f, getHeight() - borderWidth / 2f);
        float radius = circle ? Math.min(rect.width(), rect.height()) / 2f : cornerRadius;
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
        }
    }
}
