/*
 * Shows the confirmation dialog after a tip is paid. Its button or the back key closes the current
 * screens and starts the class of AppManager's previous activity, with extras "order_type" 111 and
 * "order_number". The order number comes from AppApplication.getOrder_num(), not from the
 * arguments bundle that the caller sets.
 */
package cn.pelveno.baocar.ui;

import android.app.Activity;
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
import android.view.ViewGroup;
import android.widget.Button;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.app.AppManager;
import cn.pelveno.baocar.utils.LogUtil;
import cn.miritor.cheduidingding.R;

public class RewardSuccessDialogFragment extends DialogFragment {


    private static final String TAG = "RewardSuccessDialogFragment";
    private Dialog dialog;

    private String order_num;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        // The value is taken from AppApplication, so the back-key path sends the application-wide
        // order number.
        order_num = AppApplication.getOrder_num();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses the dialog, finishes AppManager's current activity, then starts a
                // new instance of the class AppManager reports as previous. Returning false leaves
                // the event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {   //单击手机返回键取消对话框
                    dialog.dismiss();

                    LogUtil.e(TAG, " mClose.setOnClickListener" + order_num);
                    AppManager.getAppManager().currentActivity().finish();
                    Activity activity = AppManager.getAppManager().preActivity();
                    LogUtil.e(TAG, " mClose.setOnClickListener" + activity.getClass().getSimpleName());
                    Intent intent = new Intent(getActivity(), activity.getClass());
                    intent.putExtra("order_type", 111);
                    intent.putExtra("order_number", order_num);
                    getActivity().startActivity(intent);
                }
                return false;
            }
        });
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_reward_success,null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        // Same sizing as the tip dialog: the screen width minus 100 px, centred.
        layoutParams.width = width - 100;
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        initView(view);
        return dialog;
    }

    private void initView(View view) {

        Button button = view.findViewById(R.id.btn_reward);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismisses the dialog, finishes the host activity and AppManager's current
                // activity, then relaunches the previous activity's class. The order number is
                // read fresh from AppApplication rather than from the order_num field.
                getDialog().dismiss();

                getActivity().finish();
                AppManager.getAppManager().currentActivity().finish();
                Activity activity = AppManager.getAppManager().preActivity();
                Intent intent = new Intent(getActivity(), activity.getClass());
                intent.putExtra("order_type", 111);
                intent.putExtra("order_number", AppApplication.getOrder_num());
                getActivity().startActivity(intent);

            }
        });


    }

}
