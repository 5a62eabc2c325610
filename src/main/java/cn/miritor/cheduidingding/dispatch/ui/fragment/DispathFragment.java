/*
 * Main dispatch screen. Three radio buttons switch one container among the schedule, foreign-aid
 * and task child fragments. A filter link forwards to the schedule or task fragment, and an
 * add-task button first checks for cars with car_source 0. initFragment creates all three children
 * but adds only the schedule one; changeFragment adds the others lazily and tracks the visible
 * child in currentFragment. intentToAddTask asks CarAllListPresenterImpl for the car list, and the
 * answer comes back through returnAllCarListBean. That callback opens SendTaskDialogFragment when
 * cars exist, or otherwise a prompt to add a car.
 */
package cn.miritor.cheduidingding.dispatch.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseFragment;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.CustomDialog;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.car.bean.CarListCDMSBean;
import cn.miritor.cheduidingding.car.presenter.CarAllListPresenterImpl;
import cn.miritor.cheduidingding.car.ui.activity.AddCarCDMSActivity;
import cn.miritor.cheduidingding.car.view.ICarAllListView;
import cn.miritor.cheduidingding.dispatch.tools.ACache;
import cn.miritor.cheduidingding.dispatch.ui.activity.MainActivity_CDXM;
import cn.miritor.cheduidingding.widget.GuideDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class DispathFragment extends BaseFragment implements View.OnClickListener, ICarAllListView {

    private static final String TAG = "DispathFragment";
    /**
     * Used only for the first add in initFragment; changeFragment begins a new local transaction
     * on each call.
     */
    private FragmentTransaction fragmentTransaction;
    private SchedualFragment schedualFragment;
    private ForeignAidFragment forignAidFragment;
    private TaskFragment taskFragment;
    /**
     * The child fragment on screen. changeFragment hides it when another tab is chosen and then
     * points it at the new child.
     */
    private Fragment currentFragment;
    @BindView(R.id.rb_left)
    RadioButton rbLeft;
    @BindView(R.id.rb_middle)
    RadioButton rb_middle;
    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.add_task)
    View add_task;
    @BindView(R.id.fl_contain_home)
    FrameLayout flContainHome;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    private String start_time;
    private String end_time;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dispatch;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rbLeft.setOnClickListener(this);
        rb_middle.setOnClickListener(this);
        rbRight.setOnClickListener(this);
        tv_filter.setOnClickListener(this);
        add_task.setOnClickListener(this);
        initFragment();
    }

    private void initFragment() {
        schedualFragment = new SchedualFragment();
        forignAidFragment = new ForeignAidFragment();
        taskFragment = new TaskFragment();
        fragmentTransaction = getChildFragmentManager().beginTransaction();
        // A freshly created fragment is never added yet, so this add always runs. The
        // "schedualFragment" tag is what registers it with the child manager.
        if (!schedualFragment.isAdded()) {
            fragmentTransaction
                    .add(R.id.fl_contain_home, schedualFragment, "schedualFragment").commit();
        }
        currentFragment = schedualFragment;
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        LogUtil.e(TAG, "onFragmentVisibleChange:" + isVisible);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e(TAG, "onCreate");
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.e(TAG, "onDestroyView");
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_left:
                changeFragment(1);
                break;
            case R.id.rb_middle:
                changeFragment(2);
                break;
            case R.id.rb_right:
                changeFragment(3);
                break;
            case R.id.tv_filter:
                // The filter applies only to the schedule and task tabs. With the foreign-aid tab
                // checked, where changeFragment hides the link, a click does nothing.
                if (radiogroup.getCheckedRadioButtonId() == R.id.rb_left) {
                    if (schedualFragment != null) {
                        schedualFragment.schedualToFliterActivity();
                    }
                } else if (radiogroup.getCheckedRadioButtonId() == R.id.rb_right) {
                    if (taskFragment != null) {
                        taskFragment.taskToFliterActivity();
                    }

                }
                    break;
            case R.id.add_task:
                intentToAddTask();
                break;
            default:
                break;
        }
    }

    private void showGuide(final String showPosition) {
        String value = ACache.get(getContext()).getAsString(showPosition);
        if (!TextUtils.isEmpty(value)) {//非空 已显示
            return;
        }
        ArrayList<Integer> images = new ArrayList<>();
        images.add(R.drawable.task_1);
        images.add(R.drawable.task_2);
        images.add(R.drawable.task_3);
        GuideDialog
                .instanceGuideDialog(images, showPosition).show(getActivity().getSupportFragmentManager(),
                 MainActivity_CDXM.class.getSimpleName());
    }

    private void intentToAddTask() {
        CarAllListPresenterImpl allListPresenterImpl = new CarAllListPresenterImpl(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("car_source", "0");//0自有车
        // This fragment was passed to the presenter as the ICarAllListView, so the list is handled
        // in returnAllCarListBean below.
        allListPresenterImpl.loadCarCDMSList(map);
    }

    // 1: schedule, 2: foreign aid, 3: task
    private void changeFragment(int index) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // The schedule fragment was added in initFragment, so this branch only needs to show it.
        if (index == 1) {
            fragmentTransaction.show(schedualFragment).commitAllowingStateLoss();
            if (currentFragment != schedualFragment) {
                fragmentTransaction.hide(currentFragment);
            }
            // The filter link is visible for the schedule and task tabs and gone for foreign aid,
            // which matches the filter branches in onClick.
            tv_filter.setVisibility(View.VISIBLE);
            currentFragment = schedualFragment;
        } else if (index == 2) {
            if (!forignAidFragment.isAdded()) {
                fragmentTransaction.add(R.id.fl_contain_home, forignAidFragment, "forignAidFragment").commitAllowingStateLoss();
            } else {
                fragmentTransaction.show(forignAidFragment).commitAllowingStateLoss();
            }
            if (currentFragment != forignAidFragment) {
                fragmentTransaction.hide(currentFragment);
            }
            tv_filter.setVisibility(View.GONE);
            currentFragment = forignAidFragment;
        } else if (index == 3) {
            if (!taskFragment.isAdded()) {
                fragmentTransaction.add(R.id.fl_contain_home, taskFragment, "taskFragment").commitAllowingStateLoss();
            } else {
                fragmentTransaction.show(taskFragment).commitAllowingStateLoss();
            }
            if (currentFragment != taskFragment) {
                fragmentTransaction.hide(currentFragment);
            }
            tv_filter.setVisibility(View.VISIBLE);
            currentFragment = taskFragment;
        }

    }

    /**
     * Prompt shown when the car list is empty. The confirm button opens AddCarCDMSActivity, and
     * both buttons close the dialog.
     */
    private void showSendResultNote() {
        View view = View.inflate(getActivity(), R.layout.popview_nocarnote, null);
        CustomDialog customDialog = new CustomDialog(getActivity(), view, Gravity.CENTER);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView sure = view.findViewById(R.id.tv_sure);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismissDialog();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_addcar = new Intent(getContext(), AddCarCDMSActivity.class);
                startActivity(intent_addcar);
                customDialog.dismissDialog();
            }
        });
        customDialog.show();
    }

    @Override
    public void returnAllCarListBean(CarListCDMSBean carListCDMSBean) {
        // Only status 200 with a non-empty list opens the task dialog. Status 200 with null data,
        // a null list or zero cars shows the add-car prompt, and any other status shows the server
        // message as a toast.
        if (carListCDMSBean.getStatus_code() == 200) {//200 成功
            if (carListCDMSBean.getData() != null && carListCDMSBean.getData().getList() != null && carListCDMSBean.getData().getList().size() > 0) {
                SendTaskDialogFragment sendTaskDialogFragment = new SendTaskDialogFragment();
                // Shown with no arguments, unlike the BusyTimeDialogFragment path, which passes
                // the task type, car and date.
                sendTaskDialogFragment.show(getChildFragmentManager(), TAG);
            } else {
                showSendResultNote();
            }
        } else {
            ToastUtils.showMessageShort(carListCDMSBean.getMessage());
        }
    }
}
