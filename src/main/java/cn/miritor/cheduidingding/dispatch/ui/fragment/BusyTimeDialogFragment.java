/*
 * Shows one car's time slots for a single day in a bottom-anchored dialog, colouring each slot by
 * its busy flag, and lets the user start adding a task. onCreate reads the day bean, date, car id
 * and car number from the arguments. onCreateDialog builds the window and calls initView, which
 * wires the close and add-task buttons and fills an eight-column grid from the bean's times list.
 * The add-task button opens SendTaskDialogFragment with those values and any car_info argument,
 * then dismisses this dialog.
 */
package cn.miritor.cheduidingding.dispatch.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.bean.CarDaySchedualBean;
import cn.miritor.cheduidingding.dispatch.bean.HomeSchedualBean;
import cn.miritor.cheduidingding.dispatch.ui.constant.ConstantTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//用于显示忙的时间 是否可调度
public class BusyTimeDialogFragment extends DialogFragment {

    /**
     * Day data from the "serializable" argument. It stays null when there are no arguments, and
     * initView then reports a data error with a toast.
     */
    private CarDaySchedualBean.DataBean dataBean;
    private Dialog dialog;
    private String date;
    private String car_num;
    private String car_id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            dataBean = (CarDaySchedualBean.DataBean) bundle.getSerializable("serializable");
            date = bundle.getString("date");
            car_id = bundle.getString("car_id");
            car_num = bundle.getString("car_num");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key dismisses through getDialog(). Returning false leaves the key event to the
        // dialog's default handling as well.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getDialog().dismiss();
                }
                return false;
            }
        });
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_busytime, null);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        // Pins the window to the bottom of the screen at full width, with its height fitting the
        // content.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        initView(rootView);
        return dialog;
    }

    private void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_busy_time);
        TextView btn_add_task = view.findViewById(R.id.btn_add_task);
        TextView tv_lookday = view.findViewById(R.id.tv_lookday);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        tv_lookday.setText(date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        btn_add_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the arguments only to forward the optional car_info bean. The other
                // values come from the fields set in onCreate.
                Bundle bundle = getArguments();
                SendTaskDialogFragment sendTaskDialogFragment = new SendTaskDialogFragment();
                Bundle reBundle = new Bundle();
                reBundle.putInt("tasktype", ConstantTask.TYPE_SCHEDUAL_BUSY_HALF);
                // When car_id is null, String.valueOf stores the text "null" rather than a null
                // value.
                reBundle.putString("car_id", String.valueOf(car_id));
                reBundle.putString("car_num", car_num);
                if (bundle != null) {
                    HomeSchedualBean.DataBean.ListBean.CarInfoBean bean = (HomeSchedualBean.DataBean.ListBean.CarInfoBean) bundle.getSerializable("car_info");
                    if (bean != null) {
                        reBundle.putSerializable("car_info", bean);
                    }
                }

                reBundle.putSerializable("date", date);
                sendTaskDialogFragment.setArguments(reBundle);
                // The new dialog is shown on the same fragment manager under the "BusyTime" tag,
                // and only then is this one dismissed.
                sendTaskDialogFragment.show(getFragmentManager(), "BusyTime");
                getDialog().dismiss();
            }
        });
        // Eight cells per row, so for example 24 slots lay out as three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 8);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        List<String> times = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            times.add(String.valueOf(i));
        }
        // These checks come after the listeners are set, so with missing data the close and
        // add-task buttons still work while the grid stays empty.
        if (dataBean == null) {
            ToastUtils.showMessageShort("数据错误");
            return;
        }
        List<CarDaySchedualBean.DataBean.TimesBean> times1 = dataBean.getTimes();
        if (times1 == null || times1.size() == 0) {
            ToastUtils.showMessageShort("未查询到时间段");
            return;
        }
        CommonAdapter adapter = new CommonAdapter<CarDaySchedualBean.DataBean.TimesBean>(getContext(), R.layout.item_task_time, times1) {
            @Override
            protected void convert(ViewHolder holder, CarDaySchedualBean.DataBean.TimesBean timesBean, int position) {
                // is_busy 1 and 2 each get their own filled background with white text. Any other
                // value, 0 included, gets a white background with grey text.
                int busy = timesBean.getIs_busy();
                String text = timesBean.getText();
                if (busy == 1) {
                    holder.setBackgroundColor(R.id.tv_time_task, Color.parseColor("#FF5A60"));
                    holder.setTextColor(R.id.tv_time_task, Color.parseColor("#FFFFFF"));
                } else if (busy == 2) {
                    holder.setBackgroundColor(R.id.tv_time_task, Color.parseColor("#FFBE1A"));
                    holder.setTextColor(R.id.tv_time_task, Color.parseColor("#FFFFFF"));
                } else {
                    holder.setTextColor(R.id.tv_time_task, Color.parseColor("#777777"));
                    holder.setBackgroundColor(R.id.tv_time_task, Color.parseColor("#FFFFFF"));
                }
                // String.valueOf turns a null text into the string "null" instead of passing null
                // to setText.
                holder.setText(R.id.tv_time_task, String.valueOf(text));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private int compareDate(Date date1, Date date2) {
        long time1 = date1.getTime();
        long time2 = date2.getTime();
        if (time1 < time2) {//this_time <next_time
            return 1;
        }
        if (time1 > time2) {//this_time >next_time
            return 2;
        }
        return -1;
    }
}
