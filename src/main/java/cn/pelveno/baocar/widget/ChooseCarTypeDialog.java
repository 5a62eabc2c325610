/*
 * Shows a full-width dialog at the bottom of the screen listing the caller's cars, lets the user
 * pick one, stores that car locally and then opens the next order screen. Arguments read in
 * onCreate supply the car list and the order values passed on. onCreateDialog builds the window
 * and calls initView, which wires the adapter's check and click callbacks to the shared selection
 * fields currentCheckBox and currentPosition. The confirm button reads that selection, replaces
 * the stored car with it, dismisses the dialog and routes by order_type.
 */
package cn.pelveno.baocar.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import cn.pelveno.baocar.adapter.CarTypeChooseAdapter;
import cn.pelveno.baocar.bean.CarBean;
import cn.pelveno.baocar.bean.CarListBean;
import cn.pelveno.baocar.database.greendao.EntityManager;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.miritor.cheduidingding.R;

/**
 * 底部滑出的dialog
 */

public class ChooseCarTypeDialog extends DialogFragment {

    private static final String TAG = "ChooseCarTypeDialog";

    //默认数据
    private CarListBean.Data mDatas;
    /**
     * Built from mDatas only when the list is non-empty; otherwise it stays null.
     */
    private CarTypeChooseAdapter adapter;
    //当前选中的checkbox
    private CheckBox currentCheckBox;
    /**
     * Row index of the selected car, or -1 when nothing is selected; confirm refuses to proceed
     * while it is -1.
     */
    private int currentPosition = -1;
    private StateButton btn_sure_choose;
    /**
     * Kept so the confirm handler can dismiss the same dialog built in onCreateDialog.
     */
    private Dialog dialog;
    private Context mContext;
    /**
     * Chooses the next screen after confirm; the order values are forwarded to the detail and
     * offer screens.
     */
    private int order_type;
    private int order_status;
    private String order_number;
    private String userid;
    private String name;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional: with none, every field keeps its default (null or 0) and
        // initView finds no data.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mDatas = (CarListBean.Data) arguments.getSerializable("data");
            order_number = arguments.getString("order_number");
            order_type = arguments.getInt("order_type");
            order_status = arguments.getInt("order_status");
            userid = arguments.getString("userid");
            name = arguments.getString("name");
        }
    }

    /**
     * Empty public constructor so the framework can recreate the fragment; data must come in
     * through arguments.
     */
    public ChooseCarTypeDialog() {
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // A plain Dialog with a custom style instead of the fragment's default, so its window can
        // be repositioned below.
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//除去默认头部
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cartypepicker, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true); //外部点击取消
        // 设置宽度为屏宽, 靠近屏幕底部。
        final Window window = dialog.getWindow();
        // Bottom gravity with MATCH_PARENT width pins the dialog to the bottom edge across the
        // full screen width; the attributes take effect only once written back with setAttributes.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);

        // Runs after the dialog field is assigned, since the handlers set up in initView use it.
        initView(view);

        return dialog;
    }

    private void initView(View view) {

        //初始化控件
        if (mDatas == null || mDatas.getList() == null || mDatas.getList().size() <= 0) {
            // With no cars only a log line is written; the list, the selection listeners and the
            // confirm button stay unwired.
            LogUtil.e(TAG, "没有设置Adapter");
        } else {

            //拿控件
            RecyclerView rv_carlist = view.findViewById(R.id.rv_carlist);
            //管理器
            LinearLayoutManager ms = new LinearLayoutManager(getContext());
            //设置布局管理器
            rv_carlist.setLayoutManager(ms);

            //设置为垂直布局，这也是默认的
            ms.setOrientation(LinearLayoutManager.VERTICAL);
            //确认按钮
            StateButton btn_sure_choose = view.findViewById(R.id.btn_sure_choose);

            // The adapter gets the whole data object and reports checkbox changes and row clicks
            // back through the two listeners set next.
            adapter = new CarTypeChooseAdapter(getContext(), mDatas);
            rv_carlist.setAdapter(adapter);
            adapter.setOnCheckListener(new CarTypeChooseAdapter.OnCheckListener() {
                @Override
                public void CheckListener(View view, int position, CarTypeChooseAdapter.ViewHolder viewHolder) {

                    // Keeps a single selection: checking a box unchecks the previous one and
                    // records the new row; unchecking clears the selection to -1. Example:
                    // checking row 2 while row 0 is selected unchecks row 0 and sets
                    // currentPosition to 2.
                    if (viewHolder.getCarChoose().isChecked()) {
                        if (currentCheckBox != null) {
                            currentCheckBox.setChecked(false);
                        }
                        currentCheckBox = viewHolder.getCarChoose();
                        currentCheckBox.setChecked(true);
                        currentPosition = position;
                    } else {
                        currentCheckBox.setChecked(false);
                        currentPosition = -1;
                    }
                }
            });
            adapter.setClickListener(new CarTypeChooseAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(View view, int position, CarTypeChooseAdapter.ViewHolder viewHolder) {
                    // A tap on the row selects it the same way but never deselects it, even when
                    // the row is already selected.
                    if (currentCheckBox != null) {
                        currentCheckBox.setChecked(false);
                    }
                    currentCheckBox = viewHolder.getCarChoose();
                    currentCheckBox.setChecked(true);
                    currentPosition = position;
                }
            });
            // Once a list is shown, outside taps no longer close the dialog, overriding the true
            // set in onCreateDialog.
            dialog.setCanceledOnTouchOutside(false);
            btn_sure_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // currentPosition indexes mDatas.getList(), the same list the adapter was
                    // built from.
                    if (currentPosition != -1) {
                       CarListBean.List list = mDatas.getList().get(currentPosition);
                        // Copies the chosen entry into a CarBean; content_id is always 0 and the
                        // entry's id fills both id and carid.
                        CarBean carBean = new CarBean();
                        carBean.setId(list.getId());
                        carBean.setContent_id(0);
                        carBean.setAudit_admin_id(list.getAudit_admin_id());
                        carBean.setUser_id(list.getUser_id());
                        carBean.setBuy_at(list.getBuy_at());
                        carBean.setCar_head_img(list.getCar_head_img());
                        carBean.setCar_interior_img(list.getCar_interior_img());
                        carBean.setCar_left_img(list.getCar_left_img());
                        carBean.setCar_number(list.getCar_number());
                        carBean.setCarid(list.getId());
                        carBean.setSeat_num(list.getSeat_num());
                        carBean.setName(list.getName());
                        carBean.setTitle(list.getTitle());
                        carBean.setCar_type_id(list.getCar_type_id());
                        // Deleting before inserting leaves only the car just chosen in that table.
                        EntityManager.getInstance().getCarBeanDao().deleteAll();
                        EntityManager.getInstance().getCarBeanDao().insert(carBean);
                        dialog.dismiss();

                        // 进入订单
                        if (order_type == 2001) {
                            // Routing: 2001 and 5555 open the simple detail screen, 2101 and 6666
                            // the complex one, 2011 and 2111 the offer screen, and 4444 the
                            // free-ride order screen without the order values; any other value
                            // only dismisses the dialog.
                            UIHelperIntent.gotoOneSimpleHomeDatalis(getActivity(), userid, name, order_number,  order_type, order_status);
                        } else if (order_type == 2101) {
                            UIHelperIntent.gotoOneComplexHomeDatalis(getActivity(), userid, name, order_number,  order_type, order_status);
                        } else if (order_type == 2011) {
                            UIHelperIntent.gotoSendOfferActivity(getActivity(), userid, name, order_number, order_type, order_status);
                        } else if (order_type == 2111) {
                            UIHelperIntent.gotoSendOfferActivity(getActivity(), userid, name, order_number, order_type, order_status);
                        } else if (order_type == 5555) {
                            UIHelperIntent.gotoOneSimpleHomeDatalis(getActivity(), userid, name, order_number,  order_type, order_status);
                        } else if (order_type == 6666) {
                            UIHelperIntent.gotoOneComplexHomeDatalis(getActivity(), userid, name, order_number,  order_type, order_status);
                        } else if (order_type == 4444) {
                            UIHelperIntent.gotoSendFreeRideOrderActivity(getActivity(), "normal", null, null);
                        }

                    } else {
                        // Nothing selected: the dialog stays open and a long toast asks the user
                        // to choose a car.
                        ToastUtils.showMessageLong("请选择车辆");
                    }
                }
            });
            // Logs how many cars were bound to the list.
            LogUtil.e(TAG, "设置Adapter" + mDatas.getList().size());
        }
    }

}
