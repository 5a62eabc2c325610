/*
 * Builds the editing form for a regular bus task as three levels of nested lists. Each outer item
 * is one BusOrderCarsBean holding a list of date and travel entries and a list of cars, and each
 * car can hold a list of extra drivers. Text typed into the rows is written straight back into the
 * beans by text watchers. Picking dates, times, places, cars, drivers or pictures is handed to the
 * owning activity along with the outer and inner list indexes. Every add or delete changes the
 * shared bean lists in place and then calls the activity's notifyRV so the whole form is bound
 * again from those lists.
 */
package cn.miritor.cheduidingding.dispatch.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.bean.BusOrderCarsBean;
import cn.miritor.cheduidingding.dispatch.bean.PathPointBean;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddRegualrBusTaskActivity;
import cn.miritor.cheduidingding.dispatch.ui.calendar.CalendarDialogFragment2;
import cn.miritor.cheduidingding.dispatch.view.customtxtedit.CustomEditText;
import cn.miritor.cheduidingding.dispatch.view.customtxtedit.CustomItemText;
import cn.miritor.cheduidingding.dispatch.wrapper.EditTextTextWatcherWrapper;
import cn.miritor.cheduidingding.driver.ui.CDXMDriverListActivity;
import cn.miritor.cheduidingding.utils.ImageUtil;

import java.util.List;

/**
 * Binds one outer bean per row and creates a fresh date adapter and car adapter for that row each
 * time the row is bound.
 */
public class BusOrderAdapter extends CommonAdapter<BusOrderCarsBean> {

    /**
     * The same object as the constructor's context. Every picker, refresh and launch in this
     * adapter and its nested adapters goes through this field.
     */
    private AddRegualrBusTaskActivity mAddRegualrBusTaskActivity;

    public BusOrderAdapter(Context context, int layoutId, List<BusOrderCarsBean> datas) {
        super(context, layoutId, datas);
        // The context must be an AddRegualrBusTaskActivity; any other Context makes this cast
        // throw ClassCastException while the adapter is being built.
        mAddRegualrBusTaskActivity = (AddRegualrBusTaskActivity) context;
    }

    @Override
    protected void convert(final ViewHolder holder, BusOrderCarsBean bean, final int position) {
        // A holder marked not recyclable is never reused for another position, so the listeners
        // and text watchers attached below stay tied to the one bean they were created for.
        holder.setIsRecyclable(false);
        RecyclerView rv_dates = holder.getView(R.id.rv_dates);
        RecyclerView rv_cars = holder.getView(R.id.rv_cars);
        // New layout managers and adapters are made on every bind, so the nested lists always show
        // the current contents of the bean's lists.
        rv_dates.setLayoutManager(new LinearLayoutManager(mAddRegualrBusTaskActivity));
        rv_dates.setAdapter(getDatesAdapter(position, bean.getDate_travels()));

        rv_cars.setLayoutManager(new LinearLayoutManager(mAddRegualrBusTaskActivity));
        rv_cars.setAdapter(getCarsAdapter(position, bean.getDriver_cars()));
        // Hiding the delete button while only one outer item is left means the UI can never empty
        // the outer list.
        if (mDatas.size() == 1) {
            holder.setVisible(R.id.btn_del_tangs, false);
        } else {
            holder.setVisible(R.id.btn_del_tangs, true);
        }
        holder.setOnClickListener(R.id.btn_del_tangs, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind time, then lets the activity rebind
                // everything so the positions captured by later rows are current again.
                mDatas.remove(position);
                mAddRegualrBusTaskActivity.notifyRV();
            }
        });
    }

    /**
     * positionOut is the index of the outer item. Each callback in this adapter sends it together
     * with the inner date-entry index, so the activity can find the exact DateTravelBean to
     * update.
     */
    private CommonAdapter getDatesAdapter(final int positionOut, final List<BusOrderCarsBean.DateTravelBean> dateTravelBeans) {
        return new CommonAdapter<BusOrderCarsBean.DateTravelBean>(mAddRegualrBusTaskActivity, R.layout.item_regularbus_date, dateTravelBeans) {
            @Override
            protected void convert(final ViewHolder holder, final BusOrderCarsBean.DateTravelBean dateTravelBean, final int position) {
                // Kept out of recycling for the same reason as the outer rows: each text watcher
                // writes into the dateTravelBean captured here.
                holder.setIsRecyclable(false);
                final View view_line_top = holder.getView(R.id.view_line_top);
                final CustomItemText cit_travel_cycle = holder.getView(R.id.cit_travel_cycle);
                final CustomItemText cit_start_time = holder.getView(R.id.cit_start_time);
                final CustomItemText cit_end_time = holder.getView(R.id.cit_end_time);
                final CustomItemText cit_start_location = holder.getView(R.id.cit_start_location);
                final RecyclerView rv_pathpoints = holder.getView(R.id.rv_pathpoints);
                final Button btn_add_pathpoint = holder.getView(R.id.btn_add_pathpoint);
                final CustomItemText cit_end_location = holder.getView(R.id.cit_end_location);
                final Button btn_add_times = holder.getView(R.id.btn_add_times);
                final Button btn_del_tangs = holder.getView(R.id.btn_del_tangs);
                final ClearEditText et_journey = holder.getView(R.id.et_journey);
                final ImageView iv_journey = holder.getView(R.id.ivIMGJourney);
                final ImageView iv_del=holder.getView(R.id.ivDel);
                final RelativeLayout rlConImg = holder.getView(R.id.rlConIMG);
                final ImageView iv_add_journey = holder.getView(R.id.ivAddIMGJourney);

                // The times are shown exactly as stored; they only change through the activity's
                // selectorDateHM picker.
                cit_start_time.setTextRight(dateTravelBean.getBegin_at_time());
                cit_end_time.setTextRight(dateTravelBean.getEnd_at_time());
                // The separator line is hidden above the first entry and shown between all later
                // entries.
                if (position == 0) {
                    view_line_top.setVisibility(View.GONE);
                } else {
                    view_line_top.setVisibility(View.VISIBLE);
                }
                // Only the last entry shows the add button, so new entries are always added at the
                // end of the list.
                if (position == dateTravelBeans.size() - 1) {
                    btn_add_times.setVisibility(View.VISIBLE);
                } else {
                    btn_add_times.setVisibility(View.GONE);
                }
                // Same rule as for outer items: the last remaining date entry cannot be deleted.
                if (dateTravelBeans.size() == 1) {
                    btn_del_tangs.setVisibility(View.GONE);
                } else {
                    btn_del_tangs.setVisibility(View.VISIBLE);
                }
                btn_del_tangs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the entry from the list shared with the outer bean, so the
                        // deletion is also kept in the data that is submitted.
                        dateTravelBeans.remove(position);
                        mAddRegualrBusTaskActivity.notifyRV();
                    }
                });

                // A non-empty cycle is shown as its JSON array text; for example, a list of two
                // strings is shown as a bracketed, quoted, comma-separated pair. A null or empty
                // list clears the field.
                List<String> cycle_date = dateTravelBean.getCycle_date();
                if (cycle_date != null && cycle_date.size() > 0) {
                    cit_travel_cycle.setTextRight(GsonUtil.GsonString(cycle_date));
                } else {
                    cit_travel_cycle.setTextRight("");
                }
                // With a null TravelsBean the place fields, image and journey text are left as
                // they are in the layout. New entries always get a TravelsBean from the add-times
                // handler.
                BusOrderCarsBean.TravelsBean travels = dateTravelBean.getTravels();
                if (travels != null) {
                    if (TextUtils.isEmpty(travels.getTravel_from_place())) {
                        cit_start_location.setTextRight("");
                    } else {
                        cit_start_location.setTextRight(travels.getTravel_from_place());
                    }
                    // Only a value beginning with "http" is loaded as an image. INVISIBLE rather
                    // than GONE keeps the image area's space in the layout when there is no
                    // picture.
                    if (!TextUtils.isEmpty(travels.getTravel_content_image()) && travels.getTravel_content_image().startsWith("http")) {
                        rlConImg.setVisibility(View.VISIBLE);
                        ImageUtil.showImgCenterCrop(iv_journey, travels.getTravel_content_image());
                    } else {
                        rlConImg.setVisibility(View.INVISIBLE);
                    }
                    List<PathPointBean> travel_pathway = travels.getTravel_pathway();
                    // The path-point list gets an adapter only when it has at least one point.
                    if (travel_pathway != null && travel_pathway.size() > 0) {
                        rv_pathpoints.setLayoutManager(new LinearLayoutManager(mAddRegualrBusTaskActivity));
                        rv_pathpoints.setAdapter(new PathAdapter(mAddRegualrBusTaskActivity, R.layout.item_path_point, travel_pathway));
                    }
                    if (TextUtils.isEmpty(travels.getTravel_to_place())) {
                        cit_end_location.setTextRight("");
                    } else {
                        cit_end_location.setTextRight(travels.getTravel_to_place());
                    }
                    // The text is filled in before the watcher below is attached, so loading it
                    // here does not write back into the bean during this bind.
                    et_journey.setText(dateTravelBean.getTravels().getTravel_content());
                }
                cit_travel_cycle.setRightTextClickListener(new CustomItemText.IRightTextClickListener() {
                    @Override
                    public void onClick(View v) {
                        CalendarDialogFragment2 fragment = new CalendarDialogFragment2();
                        Bundle bundle = new Bundle();
                        // The outer index goes under the key "positionOur" and the inner index
                        // under "positionInner"; the dialog reads these keys to know which entry
                        // it is editing.
                        bundle.putInt("positionOur", positionOut);
                        bundle.putInt("positionInner", position);
                        // A previous selection is passed only when it is non-empty. With no
                        // previous selection the "selected" key is left out entirely.
                        if (dateTravelBean.getCycle_date() != null && dateTravelBean.getCycle_date().size() > 0) {
                            bundle.putStringArrayList("selected", dateTravelBean.getCycle_date());
                        }
                        fragment.setArguments(bundle);
                        fragment.show(mAddRegualrBusTaskActivity.getSupportFragmentManager(), "CalendarDialogFragment2");
                    }
                });
                cit_start_time.setRightTextClickListener(new CustomItemText.IRightTextClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing an empty string as the third argument asks for a start time with
                        // no earlier bound.
                        mAddRegualrBusTaskActivity.selectorDateHM(positionOut, position, "");
                    }
                });
                cit_end_time.setRightTextClickListener(new CustomItemText.IRightTextClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An end time can only be chosen after a start time exists. The start time
                        // is passed on so the picker knows what the end time is measured against.
                        if (TextUtils.isEmpty(dateTravelBean.getBegin_at_time())) {
                            ToastUtils.showMessageShort("请先选择开始时间");
                        } else {
                            mAddRegualrBusTaskActivity.selectorDateHM(positionOut, position, dateTravelBean.getBegin_at_time());
                        }
                    }
                });
                cit_start_location.setRightTextClickListener(new CustomItemText.IRightTextClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The codes 1, 2 and 3 tell the activity whether the chosen place is the
                        // start, a pass-through point or the end. The label string goes along with
                        // the code.
                        mAddRegualrBusTaskActivity.toSelectPath("起点", 1, positionOut, position);
                    }
                });
                btn_add_pathpoint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAddRegualrBusTaskActivity.toSelectPath("途径点", 2, positionOut, position);
                    }
                });
                cit_end_location.setRightTextClickListener(new CustomItemText.IRightTextClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAddRegualrBusTaskActivity.toSelectPath("终点", 3, positionOut, position);
                    }
                });
                btn_add_times.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new entry gets its own empty TravelsBean, because the journey text
                        // watcher and the image handlers read getTravels() from every entry.
                        BusOrderCarsBean.DateTravelBean bean = new BusOrderCarsBean.DateTravelBean();
                        bean.setTravels(new BusOrderCarsBean.TravelsBean());
                        dateTravelBeans.add(bean);
                        mAddRegualrBusTaskActivity.notifyRV();
                    }
                });

                et_journey.addTextChangedListener(new EditTextTextWatcherWrapper() {
                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                        // Each change replaces the whole stored content with the current text.
                        // This needs a non-null TravelsBean, which entries created by the add
                        // button always have.
                        dateTravelBean.getTravels().setTravel_content(sequence.toString());
                    }
                });

                iv_journey.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // Opens the full image only when a path is stored, so tapping an empty
                       // image area does nothing.
                       if(dateTravelBean.getTravels()!=null && !TextUtils.isEmpty(dateTravelBean.getTravels().getTravel_content_image())){
                           ImageUtil.showIMAGE(mAddRegualrBusTaskActivity, dateTravelBean.getTravels().getTravel_content_image());
                       }
                    }
                });

                iv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(dateTravelBean.getTravels()!=null && !TextUtils.isEmpty(dateTravelBean.getTravels().getTravel_content_image())){
                            // Clearing the path to an empty string and rebinding makes the check
                            // on "http" above fail, so the image area is hidden.
                            dateTravelBean.getTravels().setTravel_content_image("");
                            mAddRegualrBusTaskActivity.notifyRV();
                        }
                    }
                });

                iv_add_journey.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         // Only one picture is allowed per entry: a second attempt shows a toast,
                         // and with no picture the activity is asked to pick one for this outer
                         // and inner index.
                         if(dateTravelBean.getTravels()!=null){
                             if(!TextUtils.isEmpty(dateTravelBean.getTravels().getTravel_content_image())){
                                 ToastUtils.showMessageShort("最多只能上传一张");
                             }else{
                                 mAddRegualrBusTaskActivity.selectPic(positionOut,position);
                             }

                         }
                    }
                });
            }
        };
    }

    /**
     * Binds the cars of one outer item. Add-car and car-picker clicks send only positionOut, while
     * driver selection also sends the car's own index.
     */
    private CommonAdapter getCarsAdapter(final int positionOut, final List<BusOrderCarsBean.DriverCarsBean> driverCarsBeans) {
        return new CommonAdapter<BusOrderCarsBean.DriverCarsBean>(mAddRegualrBusTaskActivity, R.layout.item_regularbus_cars, driverCarsBeans) {
            @Override
            protected void convert(final ViewHolder holder, final BusOrderCarsBean.DriverCarsBean driverCarsBean, final int position) {
                holder.setIsRecyclable(false);
                final CustomItemText cit_goingcar = holder.getView(R.id.cit_goingcar);
                final CustomEditText cet_maindriver = holder.getView(R.id.cet_maindriver);
                final CustomEditText cet_maindriver_mobile = holder.getView(R.id.cet_maindriver_mobile);
                final CustomEditText cet_foreign_money = holder.getView(R.id.cet_foreign_money);
                final CustomEditText cet_collection_money = holder.getView(R.id.cet_collection_money);
                final CustomEditText cet_my_collection_money = holder.getView(R.id.cet_my_collection_money);
                final CustomEditText cet_remark = holder.getView(R.id.cet_remark);
                final Button btn_add_drivers = holder.getView(R.id.btn_add_drivers);
                final Button btn_add_cars = holder.getView(R.id.btn_add_cars);
                RecyclerView rv_drivers = holder.getView(R.id.rv_drivers);
                // The extra-driver list is shown only when it has entries; otherwise it takes no
                // space.
                if (driverCarsBean.getVice_drivers() != null && driverCarsBean.getVice_drivers().size() > 0) {
                    rv_drivers.setVisibility(View.VISIBLE);
                    rv_drivers.setLayoutManager(new LinearLayoutManager(mAddRegualrBusTaskActivity));
                    rv_drivers.setAdapter(getDriversAdapter(position, driverCarsBean.getVice_drivers()));
                } else {
                    rv_drivers.setVisibility(View.GONE);
                }
                cit_goingcar.setTextRight(driverCarsBean.getCar_num());
                cet_maindriver.setEditText(driverCarsBean.getDriver_name());
                cet_maindriver_mobile.setEditText(driverCarsBean.getDriver_mobile());
                // The delete icon appears only when there is more than one car, so every outer
                // item keeps at least one car.
                if (driverCarsBeans.size() == 1) {
                    cit_goingcar.setRightIcon(null);
                } else {
                    cit_goingcar.setRightIcon(mAddRegualrBusTaskActivity.getResources().getDrawable(R.drawable.del_car));
                }
                // Only the last car row shows the add button, which opens the car picker for this
                // outer item.
                if (position == driverCarsBeans.size() - 1) {
                    btn_add_cars.setVisibility(View.VISIBLE);
                } else {
                    btn_add_cars.setVisibility(View.GONE);
                }
                btn_add_cars.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAddRegualrBusTaskActivity.gotoChooseCar(positionOut);
                    }
                });
                cit_goingcar.getIvSelected().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete icon is the right-hand image of the car row; pressing it
                        // removes this car from the shared list and rebinds the form.
                        driverCarsBeans.remove(position);
                        mAddRegualrBusTaskActivity.notifyRV();
                    }
                });
                // Car source 1 shows the single collection-money field and the add-driver button.
                // Source 2 shows the foreign and collection money fields and the alternate car
                // icon and hides the add-driver button. Any other value leaves these views as the
                // layout sets them.
                if (1 == driverCarsBean.getCar_source()) {
                    cet_my_collection_money.setVisibility(View.VISIBLE);
                    cet_my_collection_money.setEditText(driverCarsBean.getMy_collection_money());
                    cit_goingcar.setIvResourceIcon(null);
                    btn_add_drivers.setVisibility(View.VISIBLE);
                    cet_foreign_money.setVisibility(View.GONE);
                    cet_collection_money.setVisibility(View.GONE);
                } else if (2 == driverCarsBean.getCar_source()) {
                    cet_my_collection_money.setVisibility(View.GONE);
                    cit_goingcar.setIvResourceIcon(mAddRegualrBusTaskActivity.getResources().getDrawable(R.drawable.car_other));
                    btn_add_drivers.setVisibility(View.GONE);
                    cet_collection_money.setVisibility(View.VISIBLE);
                    cet_foreign_money.setVisibility(View.VISIBLE);
                    cet_foreign_money.setEditText(driverCarsBean.getForeign_money());
                    cet_collection_money.setEditText(driverCarsBean.getCollection_money());
                }
                // All values are filled in before the watchers are attached, so loading them does
                // not write back into the bean.
                cet_remark.setEditText(driverCarsBean.getRemark_to_driver());
                cit_goingcar.setRightTextClickListener(new CustomItemText.IRightTextClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAddRegualrBusTaskActivity.gotoChooseCar(positionOut);
                    }
                });
                cet_maindriver.getIvSelected().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the driver list for the main driver. It passes the outer index,
                        // the car index, the source "addtask" and isMainDriver true.
                        Intent intent = new Intent(mAddRegualrBusTaskActivity, CDXMDriverListActivity.class);
                        intent.putExtra("position", positionOut);
                        intent.putExtra("positionInner", position);
                        intent.putExtra("fromwhere", "addtask");
                        intent.putExtra("isMainDriver", true);
                        mContext.startActivity(intent);
                    }
                });
                btn_add_drivers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the same extras as the main-driver picker but with isMainDriver
                        // false, so the chosen driver is added as an extra driver of this car.
                        Intent intent2 = new Intent(mAddRegualrBusTaskActivity, CDXMDriverListActivity.class);
                        intent2.putExtra("position", positionOut);
                        intent2.putExtra("positionInner", position);
                        intent2.putExtra("fromwhere", "addtask");
                        intent2.putExtra("isMainDriver", false);
                        mContext.startActivity(intent2);
                    }
                });
                // Each watcher copies its field's current text straight into the car bean on every
                // change, so the beans always match what is on screen.
                cet_foreign_money.getEditTxt().addTextChangedListener(new EditTextTextWatcherWrapper() {
                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                        driverCarsBean.setForeign_money(sequence.toString());
                    }
                });
                cet_collection_money.getEditTxt().addTextChangedListener(new EditTextTextWatcherWrapper() {
                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                        driverCarsBean.setCollection_money(sequence.toString());
                    }
                });
                cet_my_collection_money.getEditTxt().addTextChangedListener(new EditTextTextWatcherWrapper() {
                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                        driverCarsBean.setMy_collection_money(sequence.toString());
                    }
                });
                cet_remark.getEditTxt().addTextChangedListener(new EditTextTextWatcherWrapper() {
                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                        driverCarsBean.setRemark_to_driver(sequence.toString());
                    }
                });
                cet_maindriver.getEditTxt().addTextChangedListener(new EditTextTextWatcherWrapper() {
                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                        driverCarsBean.setDriver_name(sequence.toString());
                    }
                });
                cet_maindriver_mobile.getEditTxt().addTextChangedListener(new EditTextTextWatcherWrapper() {
                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                        driverCarsBean.setDriver_mobile(sequence.toString());
                    }
                });

                // Sets the car picker on the row text again with the same action as the earlier
                // listener.
                cit_goingcar.setRightTextClickListener(new CustomItemText.IRightTextClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAddRegualrBusTaskActivity.gotoChooseCar(positionOut);
                    }
                });
            }
        };
    }

    /**
     * positionOut is only stored here; each row works on its own Drivers object and on the shared
     * driversList.
     */
    private CommonAdapter getDriversAdapter(final int positionOut, final List<BusOrderCarsBean.Drivers> driversList) {
        return new CommonAdapter<BusOrderCarsBean.Drivers>(mAddRegualrBusTaskActivity,
                R.layout.item_drivers_receivesend, driversList) {

            @Override
            protected void convert(final ViewHolder holder, final BusOrderCarsBean.Drivers drivers, final int position) {
                holder.setIsRecyclable(false);
                final CustomEditText cet_car_driver = holder.getView(R.id.cet_car_driver);
                final CustomEditText cet_driver_phone = holder.getView(R.id.cet_driver_phone);
                cet_car_driver.getIvSelected().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the extra driver at its bind-time index and rebinds the whole
                        // form, so the row disappears from the list immediately.
                        driversList.remove(position);
                        mAddRegualrBusTaskActivity.notifyRV();
                    }
                });
                // A null or empty name or phone is shown as an empty field.
                cet_car_driver.setEditText(TextUtils.isEmpty(drivers.getDriver_name()) ? "" : drivers.getDriver_name());
                cet_driver_phone.setEditText(TextUtils.isEmpty(drivers.getDriver_mobile()) ? "" : drivers.getDriver_mobile());
                // The watchers are attached after the fields are filled in, so only later typing
                // updates the Drivers bean.
                cet_car_driver.getEditTxt().addTextChangedListener(new EditTextTextWatcherWrapper() {
                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                        drivers.setDriver_name(sequence.toString());
                    }
                });
                cet_driver_phone.getEditTxt().addTextChangedListener(new EditTextTextWatcherWrapper() {
                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                        drivers.setDriver_mobile(sequence.toString());
                    }
                });
            }
        };
    }
}
