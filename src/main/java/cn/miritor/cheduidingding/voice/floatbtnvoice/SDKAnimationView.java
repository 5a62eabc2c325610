/*
 * Draws a filled circle that grows from half to the full size of the view while fading out, once a
 * second, until it is reset. The animator's update callback stores the progress and invalidates
 * the view. onDraw reads that progress, and a null animator tells it to draw nothing.
 */
package cn.miritor.cheduidingding.voice.floatbtnvoice;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The recording indicator on the floating mic: a ring that keeps pulsing out while speech is
 * being recorded, and nothing once it is reset.
 */
public class SDKAnimationView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public SDKAnimationView(Context context) {
        super(context);
        paint.setColor(Color.parseColor("#0DB592"));
    }

    public SDKAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#0DB592"));
    }

    public void startRecordingAnimation() {
        // A start while one is running is ignored, so repeated calls don't stack animators.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void resetAnimation() {
        if (animator != null) {
            animator.cancel();
            // Clearing the field is what makes onDraw stop drawing the ring.
            animator = null;
        }
        fraction = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        // The radius is based on the shorter side, so the circle fits inside the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // Alpha falls from 160 to 0 as fraction goes from 0 to 1. At 0.5, alpha is 80 and the
        // radius is 75% of the half-size.
        paint.setAlpha((int) (160 * (1 - fraction)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * (0.5f + 0.5f * fraction), paint);
    }
}
