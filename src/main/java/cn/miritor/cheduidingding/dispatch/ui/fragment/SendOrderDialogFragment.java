/*
 * Shows a bottom-anchored dialog where the user picks one of four order notification methods.
 * Confirming maps the checked radio button to a type from 1 to 4. That type is passed to the
 * callback registered through setiClickNotifyCallBack, and then the dialog closes. Tapping the
 * right-hand icon of the first option opens a small popup anchored under it. onCreate reads the
 * car and day details from the arguments before onCreateDialog builds the window.
 */
package cn.miritor.cheduidingding.dispatch.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.pelveno.baocar.utils.ToastUtils;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.bean.CarDaySchedualBean;

//订单通知方式选择
public class SendOrderDialogFragment extends DialogFragment {


    private Dialog dialog;
    private String date;
    private String car_id;
    private String car_num;
    /**
     * Stays -1 until a valid choice is confirmed; after that it holds 1, 2, 3 or 4.
     */
    private int mNotify_type = -1;
    private CarDaySchedualBean.DataBean dataBean;
    /**
     * Stays null until setiClickNotifyCallBack is called; a confirm made while it is null only
     * closes the dialog.
     */
    private IClickNotifyCallBack iClickNotifyCallBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without arguments leaves dataBean, date, car_id and car_num null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            dataBean = (CarDaySchedualBean.DataBean) arguments.getSerializable("serializable");
            date = arguments.getString("date");
            car_id = arguments.getString("car_id");
            car_num = arguments.getString("car_num");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog with the app's custom style is built here instead of the default
        // DialogFragment dialog.
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 返回键关闭弹窗
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getDialog().dismiss();
                }
                // Returning false lets the key event continue to the dialog's default handling.
                return false;
            }
        });


        // The layout is inflated with no parent, so its size and position come from the window
        // attributes set below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sendorder_note, null);
        //修改弹窗
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Bottom gravity, full width and wrap-content height make the dialog a full-width sheet
        // along the screen bottom.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);


        initView(view);

        return dialog;
    }

    private void initView(View view) {

        RadioGroup rg_notify = view.findViewById(R.id.rg_notify);
        RadioButton rb_notify1 = view.findViewById(R.id.rb_notify1);
        TextView btn_add_task = view.findViewById(R.id.btn_add_task);
        ImageView iv_close = view.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(i -> {
            getDialog().dismiss();

        });
        /**
         * 点击右侧图标时弹出提示窗
         */
        rb_notify1.setOnTouchListener((v, event) -> {
            // Index 2 of getCompoundDrawables() is the right-hand drawable; without one, touches
            // pass through untouched.
            Drawable drawable = rb_notify1.getCompoundDrawables()[2];
            if (drawable == null)
                return false;
            // Only the finger-up event can open the popup, so it opens once per tap.
            if (event.getAction() != MotionEvent.ACTION_UP)
                return false;
            // The tap counts as hitting the icon when x lies past the text area, for example width
            // 600, right padding 20 and icon width 48 give x > 532.
            if (event.getX() > rb_notify1.getWidth()
                    - rb_notify1.getPaddingRight()
                    - drawable.getIntrinsicWidth()) {


                showPopWindow(rb_notify1);
            }
            // Always false, so the radio button still handles the touch and becomes checked.
            return false;
        });

        btn_add_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int checkedRadioButtonId = rg_notify.getCheckedRadioButtonId();
                // RadioGroup reports -1 when no button is checked; the toast asks the user to pick
                // one and the dialog stays open.
                if (checkedRadioButtonId == -1) {
                    ToastUtils.showMessageShort("请选择通知方式");

                } else {
                    if (checkedRadioButtonId == R.id.rb_notify1) {
                        mNotify_type = 1;
                    } else if (checkedRadioButtonId == R.id.rb_notify2) {
                        mNotify_type = 2;
                    } else if (checkedRadioButtonId == R.id.rb_notify3) {
                        mNotify_type = 3;
                    } else if (checkedRadioButtonId == R.id.rb_notify4) {
                        mNotify_type = 4;
                    }

                    if (iClickNotifyCallBack != null) {
                        iClickNotifyCallBack.callNotifyback(mNotify_type);
                    }
                    // The dialog closes only after a checked option has been reported.
                    getDialog().dismiss();

                }
            }
        });


    }

    private void showPopWindow(View view) {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_sendordernote, null);
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // measure(0, 0) uses UNSPECIFIED specs so getMeasuredWidth() gives the popup's natural
        // width before it is shown.
        popView.measure(0, 0);

        // A background drawable is set because on older Android versions a PopupWindow without one
        // does not respond to back presses or outside touches.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);

        popView.measure(0, 0);
        // The popup is centred under the anchor and then shifted 50 px right, for example anchor
        // 600 and popup 200 give 300 - 100 + 50 = 250.
        int left = view.getWidth() / 2 - popView.getMeasuredWidth() / 2 + 50;
        popupWindow.showAsDropDown(view, left, 0);

    }


    public void setiClickNotifyCallBack(IClickNotifyCallBack iClickNotifyCallBack) {
        this.iClickNotifyCallBack = iClickNotifyCallBack;
    }

    public interface IClickNotifyCallBack {


        void callNotifyback(int notify_type);
    }
}
