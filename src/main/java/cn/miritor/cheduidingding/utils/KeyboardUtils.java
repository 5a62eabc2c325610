package cn.miritor.cheduidingding.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class KeyboardUtils {

    public static void hideIme(Activity activity) {
        AppKeyBoardMgr.hideInputMethod(activity);
    }

    /** The keyboard counts as shown when it covers more than a third of the window. */
    public static boolean isSysKeyboardVisiable(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        decorView.getWindowVisibleDisplayFrame(frame);
        int rootHeight = decorView.getRootView().getHeight();
        return rootHeight - frame.bottom > rootHeight / 3;
    }
}
