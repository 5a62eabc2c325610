/*
 * Wraps a page's layout in a FrameLayout that also holds a mic button near the bottom-right
 * corner. One touch listener tells the gestures apart. Holding still past the long-press timeout
 * starts recording. Moving past the touch slop first cancels that pending start and drags the
 * button instead. Lifting stops any recording and hides its views two seconds later. A dragged
 * position is clamped inside the root and saved to preferences, and updatePosition reads it back.
 */
package cn.miritor.cheduidingding.voice.floatbtnvoice;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.miritor.cheduidingding.R;

/**
 * 悬浮语音按钮：把页面布局包在一个 FrameLayout 里，上面放一个可拖动的话筒。
 * 按住话筒开始语音识别（VoiceRecedorHelper），松开结束；拖动后的位置保存下来，各页面共用。
 */
public class FloatingDragger {

    private static final String SP_NAME = "floating_dragger";
    private static final String KEY_X = "x";
    private static final String KEY_Y = "y";

    private final Activity activity;
    private final FrameLayout root;
    private final View floatView;
    private final SDKAnimationView sdkAnimationView;
    private final TextView tvVoiceResult;
    /**
     * Main-looper handler, so the delayed start and hide runnables run on the UI thread in step
     * with touch events. Each can be removed by reference, so a later gesture can cancel one
     * posted by an earlier one.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;

    /**
     * Finger position in raw screen coordinates and the button's x/y at touch down. Screen
     * coordinates are used because the button moves under the finger during a drag, so a drag
     * places the button at its start point plus the finger's offset.
     */
    private float downRawX, downRawY, startX, startY;
    private boolean dragging;
    /**
     * Set only from the moment startRecord runs until the finger lifts. While it is set, moves are
     * ignored, so the button stays still during a recording.
     */
    private boolean recording;

    private final Runnable startRecord = new Runnable() {
        @Override
        public void run() {
            recording = true;
            tvVoiceResult.setText("");
            tvVoiceResult.setVisibility(View.VISIBLE);
            sdkAnimationView.setVisibility(View.VISIBLE);
            // Hands the pulse view and the result text to the helper as each hold begins.
            VoiceRecedorHelper.instance().init(activity, sdkAnimationView, tvVoiceResult);
        }
    };

    private final Runnable hideRecord = new Runnable() {
        @Override
        public void run() {
            tvVoiceResult.setVisibility(View.GONE);
            sdkAnimationView.setVisibility(View.GONE);
        }
    };

    public FloatingDragger(Activity activity, int layoutId) {
        this.activity = activity;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        root = new FrameLayout(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        inflater.inflate(layoutId, root, true);

        floatView = inflater.inflate(R.layout.layout_floating_voice, root, false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        int margin = (int) (activity.getResources().getDisplayMetrics().density * 16);
        // 16 dp margins with 80 dp at the bottom; at density 3 that is 48 px at the sides and 240
        // px at the bottom.
        lp.setMargins(margin, margin, margin, margin * 5);
        root.addView(floatView, lp);
        sdkAnimationView = floatView.findViewById(R.id.sdk_animation_view);
        tvVoiceResult = floatView.findViewById(R.id.tv_voice_result);

        floatView.findViewById(R.id.tv_float_voice).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        startX = floatView.getX();
                        startY = floatView.getY();
                        dragging = false;
                        recording = false;
                        // A new press cancels a pending hide left by the previous recording, so
                        // the views don't vanish during the new one.
                        handler.removeCallbacks(hideRecord);
                        // Recording begins only if no move or lift removes this callback before
                        // the long-press timeout.
                        handler.postDelayed(startRecord, ViewConfiguration.getLongPressTimeout());
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downRawX;
                        float dy = event.getRawY() - downRawY;
                        // Once dragging has begun, the slop test is skipped so every later move
                        // follows the finger. With a 24 px slop, a 10 px move does nothing, but
                        // after a 30 px move each further move applies.
                        if (!recording && (dragging || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                            dragging = true;
                            handler.removeCallbacks(startRecord);
                            moveTo(startX + dx, startY + dy);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A tap shorter than the timeout removes the pending start, so nothing is
                        // recorded.
                        handler.removeCallbacks(startRecord);
                        if (recording) {
                            recording = false;
                            VoiceRecedorHelper.instance().stop();
                            // The result stays visible for two seconds so it can be read.
                            handler.postDelayed(hideRecord, 2000);
                        }
                        if (dragging) {
                            // Saved only after a drag, so taps and holds never overwrite the
                            // stored spot.
                            savePosition();
                        }
                        return true;
                }
                return false;
            }
        });
    }

    public View getView() {
        return root;
    }

    /**
     * 按保存的位置摆放按钮（别的页面拖动过时跟着变）
     */
    public void updatePosition() {
        SharedPreferences sp = activity.getSharedPreferences(SP_NAME, Activity.MODE_PRIVATE);
        if (sp.contains(KEY_X) && sp.contains(KEY_Y)) {
            final float x = sp.getFloat(KEY_X, 0);
            final float y = sp.getFloat(KEY_Y, 0);
            // Posted so it runs after layout, once the root and button sizes are known. moveTo
            // clamps against those sizes, and before layout it would clamp to 0.
            floatView.post(new Runnable() {
                @Override
                public void run() {
                    moveTo(x, y);
                }
            });
        }
    }

    private void moveTo(float x, float y) {
        // Keeps the whole button inside the root. Math.max(0, …) gives 0 when the root is smaller
        // than the button.
        float maxX = Math.max(0, root.getWidth() - floatView.getWidth());
        float maxY = Math.max(0, root.getHeight() - floatView.getHeight());
        floatView.setX(Math.min(Math.max(0, x), maxX));
        floatView.setY(Math.min(Math.max(0, y), maxY));
    }

    private void savePosition() {
        activity.getSharedPreferences(SP_NAME, Activity.MODE_PRIVATE).edit()
                .putFloat(KEY_X, floatView.getX())
                .putFloat(KEY_Y, floatView.getY())
                .apply();
    }
}
