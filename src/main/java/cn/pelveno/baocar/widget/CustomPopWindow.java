/*
 * PopupWindowBuilder writes its settings straight into a private CustomPopWindow, and create()
 * turns them into a PopupWindow; before create() the show methods do nothing. Each show first dims
 * the host Activity's window when dimming is enabled. The PopupWindow's dismiss callback,
 * registered to this object, reports to the caller's listener and undoes the dim. Dim switch, dim
 * level and listener are read at show or dismiss time, while size, view and touch settings are
 * read only by create().
 */
package cn.pelveno.baocar.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow made by PopupWindowBuilder. It can darken the screen behind it while shown, and
 * can stay open on touches outside it (then the back key still closes it).
 */
public class CustomPopWindow implements PopupWindow.OnDismissListener {

    private final Context mContext;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Used only when outside-touch dismissal is enabled; it then decides whether a touch outside
     * closes the popup.
     */
    private boolean mIsOutside = true;
    private boolean mIsBackgroundDark;
    private float mBackgroundDarkValue = 0.7f;
    private boolean mEnableOutsideTouchDismiss = true;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private PopupWindow mPopupWindow;
    /**
     * Set only by darken, so onDismiss restores the window only if it was dimmed at some point.
     */
    private Window mWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (mPopupWindow != null) {
            darken();
            mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        }
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow != null) {
            darken();
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    private void darken() {
        // Needs an Activity to reach its window. With any other Context nothing is dimmed and
        // mWindow stays null.
        if (mIsBackgroundDark && mContext instanceof Activity) {
            mWindow = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha = mBackgroundDarkValue;
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mWindow.setAttributes(params);
        }
    }

    private PopupWindow build() {
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        // Focusable, so the back key reaches the popup (or its content view, which then closes it).
        mPopupWindow.setFocusable(true);
        if (mEnableOutsideTouchDismiss) {
            // A background drawable lets the PopupWindow handle outside touches and the back key
            // itself. It is transparent so the content looks unchanged.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setOutsideTouchable(mIsOutside);
        } else {
            mPopupWindow.setOutsideTouchable(false);
            // With no background, outside touches are ignored, so the content view takes focus and
            // handles BACK on its own.
            mPopupWindow.setBackgroundDrawable(null);
            mContentView.setFocusable(true);
            mContentView.setFocusableInTouchMode(true);
            mContentView.requestFocus();
            mContentView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Consumes BACK so that it closes only the popup and not the Activity behind
                    // it; other keys pass on.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        mPopupWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
        mPopupWindow.setOnDismissListener(this);
        return mPopupWindow;
    }

    /** Called by the PopupWindow however it closed: tells the listener, restores brightness. */
    @Override
    public void onDismiss() {
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
        if (mWindow != null) {
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha = 1.0f;
            mWindow.setAttributes(params);
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void dissmiss() {
        // The check makes a call on a closed or never-created popup do nothing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public static class PopupWindowBuilder {

        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            mCustomPopWindow.mIsOutside = touchable;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDismissListener) {
            mCustomPopWindow.mOnDismissListener = onDismissListener;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.mIsBackgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            mCustomPopWindow.mBackgroundDarkValue = darkValue;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean disMiss) {
            mCustomPopWindow.mEnableOutsideTouchDismiss = disMiss;
            return this;
        }

        public CustomPopWindow create() {
            // Call after setView: the PopupWindow is made from mContentView, and with outside
            // dismissal disabled that view also gets focus and the key listener.
            mCustomPopWindow.build();
            return mCustomPopWindow;
        }
    }
}
