/*
 * Focusable popup that shows a view made by the caller. Before dropping down under an anchor view,
 * it hides the soft keyboard if the keyboard is open.
 */
package cn.miritor.cheduidingding.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.utils.KeyboardUtils;

public class CustomPopWindow extends PopupWindow {
    private Context mContext;
    private View mView;

    /**
     * @param context 上下文环境
     * @param view    PopWidnow的显示界面
     * @param width   宽
     * @param height  高
     */
    public CustomPopWindow(Context context, View view, int width, int height) {
        super(view, width, height);
        mView = view;
        mContext = context;
        setContentView(view);
        setAnimationStyle(R.style.popwindow_top);
        // Measures the content with no constraints, so its natural size is known before the window
        // is shown.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);
        setFocusable(true);

    }

    public void showAsViewDown(View view) {
        // The cast requires the context given to the constructor to be an Activity. Any other
        // Context throws ClassCastException here.
        if (KeyboardUtils.isSysKeyboardVisiable((Activity) mContext)) {
            KeyboardUtils.hideIme((Activity) mContext);
        }
        // Zero offsets place the popup flush with the anchor's bottom-left corner.
        showAsDropDown(view, 0, 0);

    }

}
