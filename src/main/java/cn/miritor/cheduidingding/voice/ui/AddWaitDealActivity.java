/*
 * Screen for creating or editing a to-do entry with a customer, travel date, cars, price,
 * description, remark and an optional operator. When the intent carries a nonzero backlog_id, the
 * presenter loads that entry and returnWaitDealDetail hands it to fillData, which fills the form.
 * Customer, car and operator choices made in other screens come back as EventBus events; the
 * activity registers for them in initView and unregisters in onDestroy. On commit, fliterData
 * builds a map of strings and refuses it when every value is empty. If the travel date is more
 * than 48 hours after today, a dialog can add a remind_time before the presenter submits; a 200
 * result posts WaitDealEvent and closes the screen.
 */
package cn.miritor.cheduidingding.voice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.customer.bean.CustomerList;
import cn.miritor.cheduidingding.customer.ui.CustomerListActivity;
import cn.miritor.cheduidingding.customer.ui.OperatorListActivity;
import cn.miritor.cheduidingding.utils.KeyboardUtils;
import cn.miritor.cheduidingding.voice.bean.OperatorChooseEvent;
import cn.miritor.cheduidingding.voice.bean.SelecteCarSeatBean;
import cn.miritor.cheduidingding.voice.bean.WaitDealDetailBean;
import cn.miritor.cheduidingding.voice.bean.WaitDealEvent;
import cn.miritor.cheduidingding.voice.mvp.presenter.AddOrMotifyWaitDetalPesenter;
import cn.miritor.cheduidingding.voice.mvp.view.IAddWaitDeal;
import cn.miritor.cheduidingding.widget.DialogBuilder;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddWaitDealActivity extends BaseActivity implements View.OnClickListener, IAddWaitDeal {
    /**
     * These view fields are assigned by AddWaitDealActivity_ViewBinding, and are null before
     * binding and after unbind.
     */
    @BindView(R.id.et_customer_name)
    ClearEditText etCustomerName;
    @BindView(R.id.iv_select_connect)
    ImageView ivSelectConnect;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.et_journey_des)
    ClearEditText etJourneyDes;
    @BindView(R.id.et_tip)
    ClearEditText etTip;
    @BindView(R.id.btn_commit)
    StateButton btnCommit;
    @BindView(R.id.tv_select_car)
    TextView tvSelectCar;
    @BindView(R.id.et_journey_price)
    ClearEditText etJourneyPrice;
    @BindView(R.id.tv_choose_operator)
    TextView tvChooseOperator;
    @BindView(R.id.iv_operator_clear)
    ImageView ivOperatorClear;
    @BindView(R.id.ll_operator)
    LinearLayout llOperator;
    @BindView(R.id.iv_select_operator)
    ImageView ivSelectOperator;

    /**
     * Id of the entry being edited, read from the intent; 0 means a new entry and is sent as ""
     * when committing.
     */
    private int backlog_id;

    private AddOrMotifyWaitDetalPesenter waitDetalPesenter;
    /**
     * Used by fliterData to parse the travel date and to cut the current time down to the start of
     * today.
     */
    SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Customer id as text, set by the customer event or by fillData; fillData sets it to null when
     * the loaded id is 0.
     */
    private String mCustomerid;
    /**
     * Cars currently chosen; null means none, and then car_infos is sent as "".
     */
    List<SelecteCarSeatBean> mSelectedCar;
    /**
     * Chosen operator; the clear icon sets it back to null so no saas_yardman_id is sent.
     */
    OperatorChooseEvent mOperatorEvent;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addwaitdeal;
    }

    /**
     * Creates the presenter before any request. The detail is fetched only when the backlog_id
     * extra is present and nonzero, and the answer arrives in returnWaitDealDetail.
     */
    @Override
    public void initPresenter() {
        waitDetalPesenter = new AddOrMotifyWaitDetalPesenter(this);
        if (getIntent().getExtras() != null) {
            backlog_id = getIntent().getExtras().getInt("backlog_id", 0);
            if (backlog_id != 0) {
                HashMap<String, Integer> map = new HashMap<>();
                map.put("backlog_id", backlog_id);
                waitDetalPesenter.getWaitDealDetail(map);
            }
        }
    }

    @Override
    public void initView() {
        // Registration is paired with unregister in onDestroy; the three onMessageEvent
        // subscribers receive events only between these two calls.
        EventBus.getDefault().register(this);
        isShowMSGCount(false);
        hideLine();
        // Sets the screen title and hooks this activity's onClick to every tappable view.
        getTv_title().setText("新增待办事项");
        tvSelectDate.setOnClickListener(this);
        tvSelectCar.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        ivSelectConnect.setOnClickListener(this);

        ivSelectOperator.setOnClickListener(this);
        llOperator.setOnClickListener(this);
        ivOperatorClear.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(List<SelecteCarSeatBean> selectedCar) {
        mSelectedCar = selectedCar;
        StringBuffer buffer = new StringBuffer();
        for (SelecteCarSeatBean bean :
                selectedCar) {
            buffer.append(bean.getSeat_num());
            buffer.append("座*");
            buffer.append(bean.getCar_num());
            buffer.append("　");
        }
        tvSelectCar.setText(buffer.toString());
    }

    /**
     * Keeps the chosen operator so fliterData can send its id, shows its name, and reveals the
     * clear icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OperatorChooseEvent mOperatorEvent) {
        this.mOperatorEvent = mOperatorEvent;
        tvChooseOperator.setText(mOperatorEvent.getName());
        ivOperatorClear.setVisibility(View.VISIBLE);
    }

    /**
     * A null event is ignored and an event without an object bean shows a failure toast. Otherwise
     * the company fills the customer field and the id is stored as text, so 42 becomes "42".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CustomerList.DataBean.ListChar event) {
        LogUtil.e(TAG, "onMessageEvent:" + GsonUtil.GsonString(event));
        if (event != null) {
            CustomerList.DataBean.ListChar.ObjBean objBean = event.getObjBean();
            if (objBean != null) {
                String company = objBean.getCompany();
                int customer_id = objBean.getCustomer_id();
                etCustomerName.setText(company);
                mCustomerid = String.valueOf(customer_id);
            } else {
                ToastUtils.showMessageShort("选择失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dispatches taps by view id; ids not listed here do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_date:
                selectorDateYMD(tvSelectDate);
                break;
            case R.id.tv_select_car:
                // An existing selection is passed under "data"; with none, the car screen opens
                // without extras. Either way the result returns through the car-list subscriber.
                if (mSelectedCar != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", (Serializable) mSelectedCar);
                    startActivity(WaitDealChooseCarActivity.class, bundle);
                } else {
                    startActivity(WaitDealChooseCarActivity.class);
                }
                break;
            case R.id.btn_commit:
                fliterData();
                break;
            case R.id.iv_select_connect:
                // The chosen customer comes back through the ListChar subscriber, not as an
                // activity result.
                Intent intent = new Intent(this, CustomerListActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.iv_operator_clear:
                // Clears the label, hides the icon and drops the event. fliterData needs both the
                // label and the event to send an operator id.
                tvChooseOperator.setText("");
                ivOperatorClear.setVisibility(View.INVISIBLE);
                mOperatorEvent = null;
                break;
            case R.id.iv_select_operator:
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_choose", true);
                startActivity(OperatorListActivity.class, bundle);
                break;
        }
    }

    /**
     * Shows a date-only picker whose range runs from now to the same day and time one year later,
     * starting at now, and writes the pick into the given view as yyyy-MM-dd.
     */
    private void selectorDateYMD(final TextView view) {
        KeyboardUtils.hideIme(this);
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Calendar.MONTH is zero-based and Calendar.set expects the same base, so the month is
        // passed back unchanged.
        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);
        int hour = startDate.get(Calendar.HOUR_OF_DAY);
        int minute = startDate.get(Calendar.MINUTE);
        int second = startDate.get(Calendar.SECOND);

        LogUtil.e(TAG, "year:" + year + "|month:" + month + "|day:" + day);
        startDate.set(year, month, day, hour, minute);
        // Upper bound of the range: if today is day D of month M in year Y, the picker stops at
        // day D of M in year Y+1.
        endDate.set(year + 1, month, day, hour, minute);
        selectedDate.set(year, month, day, hour, minute);
        LogUtil.e(TAG, "selectedDate:" + formate.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:" + formate.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:" + formate.format(endDate.getTime()));

        // The flags show year, month and day wheels and hide hour, minute and second.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                view.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(17)
                .setCancelColor(0xff999999)
                .setSubmitColor(0xff0db592)
                .setSubCalSize(16)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(0xff333333)
                .setTitleBgColor(0xfff5f5f5)
                .setDividerColor(0xffcccccc)
                .setTextColorCenter(0xff555555)
                .setLineSpacingMultiplier(2.2f)
                .setTextColorOut(0xff888888)
                .setBgColor(0xffffffff)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build()
                .show();
    }

    /**
     * Reads every field trimmed and stores each missing value as "". The map then holds only
     * strings, which the String cast in the emptiness scan depends on.
     */
    private void fliterData() {
        String customer = etCustomerName.getText().toString().trim();
        String carInfos;
        if (mSelectedCar != null) {
            carInfos = GsonUtil.GsonString(mSelectedCar);
        } else {
            carInfos = null;
        }
        String travelBeginAt = tvSelectDate.getText().toString().trim();
        String money = etJourneyPrice.getText().toString().trim();
        String travelContent = etJourneyDes.getText().toString().trim();
        String remark = etTip.getText().toString().trim();

        HashMap<String, Object> params = new HashMap<>();
        params.put("customer", TextUtils.isEmpty(customer) ? "" : customer);
        // customer_id is added only when a customer name is present. A name typed without picking
        // a customer sends customer_id as "".
        if (!TextUtils.isEmpty(customer)) {
            params.put("customer_id", TextUtils.isEmpty(mCustomerid) ? "" : mCustomerid);
        }
        // When editing, this value is nonempty, so the all-empty check below can never reject an
        // edit.
        params.put("backlog_id", backlog_id == 0 ? "" : String.valueOf(backlog_id));
        params.put("car_infos", TextUtils.isEmpty(carInfos) ? "" : carInfos);
        params.put("travel_begin_at", TextUtils.isEmpty(travelBeginAt) ? "" : travelBeginAt);
        params.put("money", TextUtils.isEmpty(money) ? "" : money);
        params.put("travel_content", TextUtils.isEmpty(travelContent) ? "" : travelContent);
        params.put("remark", TextUtils.isEmpty(remark) ? "" : remark);
        // The operator id is sent only when the label is not blank and the stored event has a
        // nonempty id.
        if (!TextUtils.isEmpty(tvChooseOperator.getText().toString().trim()) && mOperatorEvent != null && !TextUtils.isEmpty(mOperatorEvent.getId())) {
            params.put("saas_yardman_id", mOperatorEvent.getId());
        }
        // Scans the values and stops at the first nonempty one; if none is found, the user gets a
        // prompt to fill in the entry and nothing is submitted.
        boolean isEmpty = true;
        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = (String) params.get(key);
            if (!TextUtils.isEmpty(value)) {
                isEmpty = false;
                break;
            }
        }
        if (isEmpty) {
            ToastUtils.showMessageShort("请填写代办事项内容");
        } else {
            // With no travel date there is nothing to compare against, so the entry is submitted
            // without the reminder prompt.
            if(TextUtils.isEmpty(travelBeginAt)){
                //提交
                waitDetalPesenter.addOrMotifyWaitDeal(params);
            }else{
                try {
                    // Both dates are at day precision. Formatting today and parsing it back drops
                    // the time of day, so the difference is a whole number of days.
                    Date selectDate = sdfYMD.parse(travelBeginAt);
                    String format = sdfYMD.format(new Date());
                    Date currentDate = sdfYMD.parse(format);
                    // more than 48 hours ahead: offer a custom reminder time
                    if((selectDate.getTime()- currentDate.getTime())>172800000){
                        new DialogBuilder.Builder(this)
                                .setTitle("温馨提示")
                                .setMessage("默认48小时前提醒您，是否设置定时提醒时间？")
                                .setDeleteDes("默认提醒")
                                .setCommitDes("设置定时提醒")
                                .isCancle(true)
                                .setCancleListener(new DialogBuilder.Builder.ICancleListener() {
                                    @Override
                                    public void cancle() {
                                        waitDetalPesenter.addOrMotifyWaitDeal(params);
                                    }
                                })
                                .setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                                    @Override
                                    public void commit() {
                                        // The commit path opens the date-time picker, which adds
                                        // remind_time and then submits.
                                        selectorDateYMD(params);
                                    }
                                })
                                .build();
                    }else{
                        waitDetalPesenter.addOrMotifyWaitDeal(params);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Date-and-time picker (year through minute) whose range runs from now to one year later. A
     * chosen time before now shows a toast and submits nothing. Any other time is stored as
     * remind_time in yyyy-MM-dd HH:mm form and the map is submitted.
     */
    private void selectorDateYMD(final HashMap<String, Object> params) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);
        int hour = startDate.get(Calendar.HOUR_OF_DAY);
        int minute = startDate.get(Calendar.MINUTE);
        int second = startDate.get(Calendar.SECOND);

        LogUtil.e(TAG, "year:" + year + "|month:" + month + "|day:" + day);
        startDate.set(year, month, day, hour, minute);
        endDate.set(year + 1, month, day, hour, minute);
        selectedDate.set(year, month, day, hour, minute);
        LogUtil.e(TAG, "selectedDate:" + formate.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:" + formate.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:" + formate.format(endDate.getTime()));

        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String format = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                if (date.before(new Date())) {
                    ToastUtils.showMessageShort("不能早于当前时间");
                } else {
                    // This writes into the same map the dialog captured, so the submit includes
                    // every form field plus the reminder.
                    params.put("remind_time", format);
                    waitDetalPesenter.addOrMotifyWaitDeal(params);
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(17)
                .setCancelColor(0xff999999)
                .setSubmitColor(0xff0db592)
                .setSubCalSize(16)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(0xff333333)
                .setTitleBgColor(0xfff5f5f5)
                .setDividerColor(0xffcccccc)
                .setTextColorCenter(0xff555555)
                .setLineSpacingMultiplier(2.2f)
                .setTextColorOut(0xff888888)
                .setBgColor(0xffffffff)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build()
                .show();
    }

    /**
     * The server message is always shown. Only status 200 posts WaitDealEvent and closes the
     * screen; any other status keeps the form open for another attempt.
     */
    @Override
    public void returnUploadResult(BaseResult result) {
        ToastUtils.showMessageShort(result.getMessage());
        if (result.getStatus_code() == 200) {
            EventBus.getDefault().post(new WaitDealEvent());
            finish();
        }
    }

    /**
     * The detail is applied to the form only on status 200; any other status leaves the form
     * empty.
     */
    @Override
    public void returnWaitDealDetail(WaitDealDetailBean result) {
        LogUtil.e(TAG, GsonUtil.GsonString(result));
        if (result.getStatus_code() == 200) {
            fillData(result);
        }
    }

    /**
     * Copies the loaded entry into the views and into the state that fliterData reads back. A
     * customer_id of 0 becomes null so that it is sent as "".
     */
    private void fillData(WaitDealDetailBean result) {
        WaitDealDetailBean.DataBean data = result.getData();
        etCustomerName.setText(TextUtils.isEmpty(data.getCustomer()) ? "" : data.getCustomer());
        mCustomerid = data.getCustomer_id() == 0 ? null : String.valueOf(data.getCustomer_id());
        String car_infos = data.getCar_infos();
        if (!TextUtils.isEmpty(car_infos)) {
            // A TypeToken keeps the generic element type, so Gson builds SelecteCarSeatBean
            // objects instead of maps.
            Type type = new TypeToken<List<SelecteCarSeatBean>>() {
            }.getType();
            List<SelecteCarSeatBean> beanList = new Gson().fromJson(car_infos, type);
            StringBuffer buffer = new StringBuffer();
            for (SelecteCarSeatBean bean :
                    beanList) {
                buffer.append(bean.getSeat_num());
                buffer.append("座*");
                buffer.append(bean.getCar_num());
                buffer.append("　");
            }
            tvSelectCar.setText(TextUtils.isEmpty(buffer.toString()) ? "" : buffer.toString());
            // Adds the loaded cars to the chosen list, creating the list if needed, so the car
            // screen and the commit both see them.
            if (mSelectedCar == null) {
                mSelectedCar = new ArrayList<>();
            }
            for (SelecteCarSeatBean bean : beanList) {
                mSelectedCar.add(bean);
            }
        }
        // An empty travel date leaves the view empty, so a later commit skips the 48-hour check.
        tvSelectDate.setText(TextUtils.isEmpty(data.getTravel_begin_at()) ? null : data.getTravel_begin_at());
        etJourneyPrice.setText(TextUtils.isEmpty(data.getMoney()) ? "" : data.getMoney());
        etJourneyDes.setText(TextUtils.isEmpty(data.getTravel_content()) ? "" : data.getTravel_content());
        String saas_yardman_id = data.getSaas_yardman_id();
        // Rebuilds an operator event from the loaded id and name, so a later commit sends the same
        // operator unless it is cleared.
        if (!TextUtils.isEmpty(saas_yardman_id)) {
            tvChooseOperator.setText(data.getSaas_yardman_name());
            ivOperatorClear.setVisibility(View.VISIBLE);
            OperatorChooseEvent event = new OperatorChooseEvent();
            event.setId(saas_yardman_id);
            event.setName(data.getSaas_yardman_name());
            mOperatorEvent = event;
        }
        etTip.setText(TextUtils.isEmpty(data.getRemark()) ? "" : data.getRemark());
    }


}
