/*
 * Wraps one Dialog, built in the constructor, around the given content view; show and
 * dismissDialog reuse that same dialog, and getView searches that content view.
 */
package cn.pelveno.baocar.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.miritor.cheduidingding.R;

/**
 * A dialog showing the given view at the given gravity, four fifths of the screen wide.
 */
public class CustomDialog {

    private final Dialog bottomDialog;
    private final View contentView;

    public CustomDialog(Context context, View view, int gravity) {
        contentView = view;
        bottomDialog = new Dialog(context, R.style.CustomDialogStyle);
        bottomDialog.setContentView(view);
        Window window = bottomDialog.getWindow();
        window.setGravity(gravity);
        // A 1080 px wide screen gives 864 px; integer division drops any remainder.
        window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        bottomDialog.show();
    }

    public void dismissDialog() {
        bottomDialog.dismiss();
    }

    public Dialog getBottomDialog() {
        return bottomDialog;
    }

    public View getView(int id) {
        return contentView.findViewById(id);
    }
}
