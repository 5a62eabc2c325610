/*
 * Edits the list of cars for a receive/send task. Each OrderCarsBean row shows the car number,
 * main driver, money fields and remark, and TextWatchers write every edit straight back into the
 * bean. A nested adapter lists the vice drivers. Choosing a car goes to the host activity's
 * gotoChooseCar1 or gotoChooseCar2, depending on type. Picking a driver starts
 * CDXMDriverListActivity with the row position and flags as extras. setWatcher keeps at most one
 * watcher per text field, so a rebound row never writes into the bean it showed before.
 */
package cn.miritor.cheduidingding.dispatch.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.wrapper.EditTextTextWatcherWrapper;
import cn.miritor.cheduidingding.dispatch.bean.OrderCarsBean;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddReceiveSendTaskActivity;
import cn.miritor.cheduidingding.dispatch.view.customtxtedit.CustomEditText;
import cn.miritor.cheduidingding.dispatch.view.customtxtedit.CustomItemText;
import cn.miritor.cheduidingding.driver.ui.CDXMDriverListActivity;

import java.util.List;

public class ReceSendAdapter extends CommonAdapter<OrderCarsBean> {
    /**
     * The constructor casts the context, so any other context type throws ClassCastException.
     */
    private AddReceiveSendTaskActivity mContext;
    // 1 走 gotoChooseCar1，2 走 gotoChooseCar2
    private int type = -1;


    public ReceSendAdapter(Context context, int layoutId, List<OrderCarsBean> datas) {
        super(context, layoutId, datas);
        this.mContext = (AddReceiveSendTaskActivity) context;
    }

    public ReceSendAdapter(Context context, int layoutId, List<OrderCarsBean> datas, int type) {
        this(context, layoutId, datas);
        this.mContext = (AddReceiveSendTaskActivity) context;
        this.type = type;
    }


    @Override
    protected void convert(ViewHolder holder, final OrderCarsBean data, final int position) {
        final CustomItemText citGoingcar = holder.getView(R.id.cit_goingcar);
        final CustomEditText cetMaindriver = holder.getView(R.id.cet_maindriver);
        final CustomEditText cetMaindriverMobile = holder.getView(R.id.cet_maindriver_mobile);
        final CustomEditText cetForeignMoney = holder.getView(R.id.cet_foreign_money);
        final CustomEditText cetCollectionMoney = holder.getView(R.id.cet_collection_money);
        final CustomEditText cetMyCollectionMoney = holder.getView(R.id.cet_my_collection_money);
        final CustomEditText cetRemark = holder.getView(R.id.cet_remark);
        Button btnAddDrivers = holder.getView(R.id.btn_add_drivers);
        final Button btnAddCars = holder.getView(R.id.btn_add_cars);

        // Detaches any watcher left from an earlier bind of this row before the fields are filled.
        // Otherwise, filling in this bean's values could fire the old watcher and overwrite the
        // previous bean.
        setWatcher(cetMaindriver.getEditTxt(), null);
        setWatcher(cetMaindriverMobile.getEditTxt(), null);
        setWatcher(cetForeignMoney.getEditTxt(), null);
        setWatcher(cetCollectionMoney.getEditTxt(), null);
        setWatcher(cetMyCollectionMoney.getEditTxt(), null);
        setWatcher(cetRemark.getEditTxt(), null);
        citGoingcar.setTextRight(data.getCar_num());
        cetMaindriver.setEditText(data.getDriver_name());
        cetMaindriverMobile.setEditText(data.getDriver_mobile());
        cetCollectionMoney.setEditText(data.getCollection_money());
        cetMyCollectionMoney.setEditText(data.getMy_collection_money());
        cetRemark.setEditText(data.getRemark_to_driver());
        cetForeignMoney.setEditText(data.getForeign_money());


        // With one row, that row has no delete icon and shows the add-car button. With several
        // rows, only the last row gets both. For example, with 3 rows, position 2 has both and
        // positions 0 and 1 have neither.
        if (mDatas.size() == 1) {
            citGoingcar.setRightIcon(null);
            btnAddCars.setVisibility(View.VISIBLE);
        } else {
            if (mDatas.size() - 1 == position) {
                citGoingcar.setRightIcon(mContext.getResources().getDrawable(R.drawable.del_car));
                btnAddCars.setVisibility(View.VISIBLE);
            } else {
                citGoingcar.setRightIcon(null);
                btnAddCars.setVisibility(View.GONE);

            }
        }

        // 车辆来源：1 与 2 区别显示，2 为外调车
        if (data.getCar_source() == 1) {
            cetForeignMoney.setVisibility(View.GONE);
            cetCollectionMoney.setVisibility(View.GONE);
            cetMyCollectionMoney.setVisibility(View.VISIBLE);
            btnAddDrivers.setVisibility(View.VISIBLE);
            citGoingcar.setIvResourceIcon(null);
        } else if (data.getCar_source() == 2) {
            cetForeignMoney.setVisibility(View.VISIBLE);
            cetCollectionMoney.setVisibility(View.VISIBLE);
            cetMyCollectionMoney.setVisibility(View.GONE);
            btnAddDrivers.setVisibility(View.GONE);
            citGoingcar.setIvResourceIcon(mContext.getResources().getDrawable(R.drawable.car_other));
        } else {
            cetForeignMoney.setVisibility(View.GONE);
            cetCollectionMoney.setVisibility(View.GONE);
            cetMyCollectionMoney.setVisibility(View.VISIBLE);
            btnAddDrivers.setVisibility(View.VISIBLE);
            citGoingcar.setIvResourceIcon(null);

        }


        RecyclerView rvDrivers = holder.getView(R.id.rv_drivers);
        rvDrivers.setLayoutManager(new LinearLayoutManager(mContext));
        // This list is handed to the nested adapter, whose delete icons remove entries from it.
        final List<OrderCarsBean.Drivers> driversList = data.getVice_drivers();
        if (driversList != null && driversList.size() > 0) {
            rvDrivers.setVisibility(View.VISIBLE);


            // A new nested adapter is built on every bind of the row.
            rvDrivers.setAdapter(getDriversAdapter(position, driversList));
        } else {
            rvDrivers.setVisibility(View.GONE);

        }

        // Tapping the car text opens car choice for this row; the host activity is chosen by type.
        citGoingcar.setRightTextClickListener(new CustomItemText.IRightTextClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    mContext.gotoChooseCar1(position);
                } else if (type == 2) {
                    mContext.gotoChooseCar2(position);
                }
            }
        });

        cetMaindriver.getIvSelected().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the driver list for the main driver of this row. position identifies the
                // row, and isMainDriver is true.
                Intent intent = new Intent(mContext, CDXMDriverListActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("fromwhere", "addtask");
                intent.putExtra("isMainDriver", true);

                intent.putExtra("tasktype", type);
                mContext.startActivity(intent);
            }
        });

        btnAddDrivers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CDXMDriverListActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("fromwhere", "addtask");
                // Same request as the main-driver picker but with isMainDriver false, used to add
                // a vice driver to this row.
                intent.putExtra("isMainDriver", false);
                intent.putExtra("tasktype", type);
                mContext.startActivity(intent);
            }
        });


        // Does the same as tapping the car text.
        btnAddCars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    mContext.gotoChooseCar1(position);

                } else if (type == 2) {
                    mContext.gotoChooseCar2(position);
                }
            }
        });


        // The watchers are attached only after the fields are filled, so loading the bean's own
        // values is not written back. Each watcher stores the field's whole current text into this
        // row's bean.
        setWatcher(cetMaindriver.getEditTxt(), new EditTextTextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                data.setDriver_name(sequence.toString());
            }
        });
        setWatcher(cetMaindriverMobile.getEditTxt(), new EditTextTextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                data.setDriver_mobile(sequence.toString());
            }
        });
        setWatcher(cetForeignMoney.getEditTxt(), new EditTextTextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                data.setForeign_money(sequence.toString());
            }
        });
        setWatcher(cetCollectionMoney.getEditTxt(), new EditTextTextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                data.setCollection_money(sequence.toString());
            }
        });
        setWatcher(cetMyCollectionMoney.getEditTxt(), new EditTextTextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                data.setMy_collection_money(sequence.toString());
            }
        });
        setWatcher(cetRemark.getEditTxt(), new EditTextTextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                data.setRemark_to_driver(sequence.toString());
            }
        });


        // The delete icon appears only on the last row when there are several rows. It removes by
        // the captured position and rebinds all rows.
        citGoingcar.getIvSelected().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatas.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the vice-driver list. Each row binds name and phone fields back to its Drivers bean,
     * and its icon removes that entry from driversList.
     */
    private CommonAdapter getDriversAdapter(final int position, final List<OrderCarsBean.Drivers> driversList) {
        return new CommonAdapter<OrderCarsBean.Drivers>(mContext, R.layout.item_drivers_receivesend, driversList) {
            @Override
            protected void convert(ViewHolder holder, final OrderCarsBean.Drivers bean, final int adapterpos) {
                CustomEditText cetCarDriver;
                CustomEditText cetDriverPhone;
                cetCarDriver = holder.getView(R.id.cet_car_driver);
                cetDriverPhone = holder.getView(R.id.cet_driver_phone);
                cetCarDriver.getIvSelected().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This refresh reaches only the nested list. The outer row keeps rvDrivers
                        // visible, even when it becomes empty, until the row is bound again.
                        driversList.remove(adapterpos);
                        notifyDataSetChanged();
                    }
                });

                // Same detach, fill, reattach order as the outer rows. A null or empty name or
                // phone is shown as an empty string.
                setWatcher(cetCarDriver.getEditTxt(), null);
                setWatcher(cetDriverPhone.getEditTxt(), null);
                cetCarDriver.setEditText(TextUtils.isEmpty(bean.getDriver_name()) ? "" : bean.getDriver_name());
                cetDriverPhone.setEditText(TextUtils.isEmpty(bean.getDriver_mobile()) ? "" : bean.getDriver_mobile());

                setWatcher(cetCarDriver.getEditTxt(), new cn.miritor.cheduidingding.dispatch.wrapper.EditTextTextWatcherWrapper() {
                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                        bean.setDriver_name(sequence.toString());
                    }
                });

                setWatcher(cetDriverPhone.getEditTxt(), new cn.miritor.cheduidingding.dispatch.wrapper.EditTextTextWatcherWrapper() {
                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                        bean.setDriver_mobile(sequence.toString());
                    }
                });

            }
        };
    }

    /**
     * The current watcher is stored in the field's tag under the R.id.cet_maindriver key. It is
     * removed before the next one is added, so a field never has two watchers from this method.
     * Passing null only clears the old one. The method is static so the nested adapter can use it.
     */
    private static void setWatcher(TextView editText, TextWatcher watcher) {
        Object old = editText.getTag(R.id.cet_maindriver);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        editText.setTag(R.id.cet_maindriver, watcher);
        if (watcher != null) {
            editText.addTextChangedListener(watcher);
        }
    }
}
