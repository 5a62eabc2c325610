/*
 * Shows a bottom sheet dialog with three kinds of new task: car, pickup/drop-off and regular bus.
 * Each choice starts the matching activity and closes the dialog. The car option depends on the
 * "tasktype" argument read in onCreate. With no type it opens a blank AddTaskActivity. With the
 * half-busy or idle schedule type it forwards car_info, date, car_id and car_num so the new task
 * starts prefilled. The other two options start their activities without extras.
 */
package cn.miritor.cheduidingding.dispatch.ui.fragment;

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
import android.view.Window;
import android.view.WindowManager;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.bean.HomeSchedualBean;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddReceiveSendTaskActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddRegualrBusTaskActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddTaskActivity;
import cn.miritor.cheduidingding.dispatch.ui.constant.ConstantTask;

public class SendTaskDialogFragment extends DialogFragment implements View.OnClickListener {

    private Dialog dialog;
    /**
     * This default holds only when the fragment has no arguments bundle.
     */
    private int mType = ConstantTask.TYPE_NO_TYPE;
    private View ivClose;
    private View llConBaoCar;
    private View llConReceiveSend;
    private View llConBan;
    private Bundle arguments;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bundle is kept so onClick can copy its car and date values into the launch intent.
        arguments = getArguments();
        if (arguments != null) {

            // Bundle.getInt returns 0 when "tasktype" is absent, and that 0 replaces the default
            // above.
            mType = arguments.getInt("tasktype");
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A custom-styled, untitled Dialog is used, and the back key dismisses it.
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 返回键关闭弹窗
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getDialog().dismiss();
                }
                return false;
            }
        });

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sendtask, null);
        //修改弹窗
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Bottom gravity, full width and wrap-content height pin the dialog to the screen bottom
        // as a full-width sheet.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        initView(view);

        return dialog;
    }

    private void initView(View view) {

        llConBaoCar = view.findViewById(R.id.ll_con_baocar);
        llConReceiveSend = view.findViewById(R.id.ll_con_recesend);
        llConBan = view.findViewById(R.id.ll_con_ban);
        ivClose = view.findViewById(R.id.iv_close);

        // The close icon and the three option rows all go to onClick, which tells them apart by
        // view id.
        ivClose.setOnClickListener(this);
        llConBaoCar.setOnClickListener(this);
        llConReceiveSend.setOnClickListener(this);
        llConBan.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                getDialog().dismiss();
                break;

            case R.id.ll_con_baocar:
                // 按任务类型决定是否携带车辆信息
                if (mType == ConstantTask.TYPE_NO_TYPE) {
                    startActivity(new Intent(getContext(), AddTaskActivity.class));
                } else if (mType == ConstantTask.TYPE_SCHEDUAL_BUSY_HALF) {

                    // In the half-busy case, extras are copied only when an arguments bundle
                    // exists; otherwise AddTaskActivity starts empty.
                    Intent intent = new Intent(getContext(), AddTaskActivity.class);
                    if (arguments != null) {
                        HomeSchedualBean.DataBean.ListBean.CarInfoBean carInfoBean = (HomeSchedualBean.DataBean.ListBean.CarInfoBean) arguments.getSerializable("car_info");
                        // car_info is added only when present, so the receiving activity can tell
                        // that no car data was passed.
                        if (carInfoBean != null) {
                            intent.putExtra("car_info", carInfoBean);

                        }
                        intent.putExtra("date", arguments.getString("date"));
                        intent.putExtra("car_id", arguments.getString("car_id"));
                        intent.putExtra("car_num", arguments.getString("car_num"));

                    }

                    //发送车辆信息来填充车辆信息
                    startActivity(intent);
                } else if(mType == ConstantTask.TYPE_SCHEDUAL_IEDL){
                    // The idle case forwards the same four values as the half-busy case, reading
                    // them straight from the arguments.
                    Intent intent = new Intent(getActivity(), AddTaskActivity.class);
                    intent.putExtra("car_id", arguments.getString("car_id"));
                    intent.putExtra("car_num", arguments.getString("car_num"));
                    HomeSchedualBean.DataBean.ListBean.CarInfoBean carInfoBean = (HomeSchedualBean.DataBean.ListBean.CarInfoBean) arguments.getSerializable("car_info");
                    if (carInfoBean != null) {
                        intent.putExtra("car_info", carInfoBean);

                    }
                    intent.putExtra("date", arguments.getString("date"));
                    startActivity(intent);
                }
                // The dialog closes for every task type, including a type that matches none of the
                // branches above and starts no activity.
                getDialog().dismiss();
                break;
            case R.id.ll_con_recesend:
                // The pickup/drop-off and regular bus options start their activities with no
                // extras, whatever the task type.
                startActivity(new Intent(getContext(), AddReceiveSendTaskActivity.class));
                getDialog().dismiss();
                break;
            case R.id.ll_con_ban:
                startActivity(new Intent(getActivity(),AddRegualrBusTaskActivity.class));
                getDialog().dismiss();

                break;
        }
    }
}
