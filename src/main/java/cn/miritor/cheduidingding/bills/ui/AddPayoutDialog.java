/*
 * Shows a full-width sheet at the bottom of the screen that offers two kinds of payout, then opens
 * BillUploadActivity for the one chosen. onCreateDialog builds a titleless Dialog with a custom
 * style and inflates dialog_addpayout_type into it. It then sizes the window and hands the
 * inflated view to initView, which wires the close button and the two option rows. Each row sends
 * the boolean extra isCarPayout: true for the car row and false for the other row.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.bean.CarDaySchedualBean;

/**
 * description: 添加支出
 */
public class AddPayoutDialog extends DialogFragment{

    private static final String TAG = "AddPayoutDialog";
    private Dialog dialog;
    private CarDaySchedualBean.DataBean dataBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Back dismisses the dialog directly, and returning false leaves the key event
                // unconsumed, so the dialog's own back handling also runs.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getDialog().dismiss();
                }
                return false;
            }
        });

        // The view is inflated with a null parent, so the root's own layout params are not
        // applied; the window size set below decides width and height instead.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_addpayout_type, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true); //外部点击取消

        // 设置宽度为屏宽、靠近屏幕底部。
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Writing lp back with setAttributes is what makes the gravity and size changes take
        // effect.
        window.setAttributes(lp);

        // initView runs after the content is set and searches the inflated view itself, not the
        // dialog.
        initView(inflate);
        return dialog;
    }

    private void initView(View view){
        ImageView iv_close  = view.findViewById(R.id.iv_close);
        LinearLayout ll_con_car        = view.findViewById(R.id.ll_con_car);
        LinearLayout ll_con_other      = view.findViewById(R.id.ll_con_other);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        ll_con_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),BillUploadActivity.class);
                intent.putExtra("isCarPayout",true);
                // This row starts the upload screen but leaves the dialog showing, while the
                // other-payout row also dismisses it after starting.
                startActivity(intent);
            }
        });

        ll_con_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),BillUploadActivity.class);
                intent.putExtra("isCarPayout",false);
                startActivity(intent);
                getDialog().dismiss();
            }
        });
    }


}
