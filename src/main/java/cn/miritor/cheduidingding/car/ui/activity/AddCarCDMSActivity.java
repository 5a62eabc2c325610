/*
 * Drives a form screen that creates or edits one vehicle record. The Intent's "type" extra picks
 * the mode: in edit mode loadCarDetail fetches the car and updateView fills the form; in add mode
 * the custom-field fragment loads its definitions and a driver-count call decides whether the
 * driver picker icon shows. Driver and fleet picker screens send their results back through
 * EventBus, so the activity registers in initView and unregisters in onDestroy. commitData checks
 * the inputs in a fixed order and builds a parameter map, which commitToService posts; on success
 * the screen closes and posts refresh events. The fields driver_id, customer_id and imei carry
 * state between loading, the event handlers and submission.
 */
package cn.miritor.cheduidingding.car.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppManager;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.car.bean.CarInfoCDMSBean;
import cn.miritor.cheduidingding.car.bean.DriverCountBean;
import cn.miritor.cheduidingding.customer.bean.AddOtnerCarEvent;
import cn.miritor.cheduidingding.customer.ui.CustomerListActivity;
import cn.miritor.cheduidingding.customfeild.bean.CustomFeildListBean;
import cn.miritor.cheduidingding.customfeild.ui.CustomFeildFragment;
import cn.miritor.cheduidingding.dispatch.bean.CarAddMotifyEvent;
import cn.miritor.cheduidingding.dispatch.bean.FliterBean;
import cn.miritor.cheduidingding.driver.bean.DriverList;
import cn.miritor.cheduidingding.driver.ui.CDXMDriverListActivity;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddCarCDMSActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AddCarCDMSActivity";
    @BindView(R.id.et_car_brand)
    ClearEditText etCarBrand;
    @BindView(R.id.et_car_number)
    ClearEditText etCarNumber;
    @BindView(R.id.et_car_seat)
    ClearEditText etCarSeats;
    @BindView(R.id.et_car_group)
    EditText etCarGroup;
    @BindView(R.id.iv_select_group)
    ImageView ivSelectGroup;
    @BindView(R.id.et_car_driver)
    ClearEditText etCarDriver;
    @BindView(R.id.iv_select_connect)
    ImageView ivSelectConnect;
    @BindView(R.id.et_driver_phone)
    ClearEditText etDriverPhone;
    @BindView(R.id.tv_takegood_time)
    TextView tvTakegoodTime;
    @BindView(R.id.tv_safe_time)
    TextView tvSafeTime;
    @BindView(R.id.tv_safeyear_time)
    TextView tvSafeyearTime;
    @BindView(R.id.et_drive_length)
    TextView etDriveLength;
    @BindView(R.id.et_gps_num)
    ClearEditText etGpsNum;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.iv_question)
    View iv_question;
    @BindView(R.id.rb_cartype)
    RadioGroup rbCartype;
    @BindView(R.id.rb_cartype_self)
    RadioButton rbCartypeSelf;
    @BindView(R.id.rb_cartype_other)
    RadioButton rbCartypeOther;
    @BindView(R.id.ll_cartype_con)
    LinearLayout llCartypeCon;
    @BindView(R.id.ll_con_gps)
    LinearLayout llConGps;
    @BindView(R.id.ll_other_con)
    LinearLayout llOtherCon;

    private CustomFeildFragment feildFragment;
    /**
     * Holds the "which" Intent extra, or -1 when it is absent. The value 2 selects the
     * other-company layout: the source is fixed to "other", the group field is locked, the fleet
     * name is required instead of the brand, and customer_id is sent.
     */
    private int which;
    /**
     * Equal to "motify" in edit mode. Any other value, null included, means add mode, which also
     * makes a successful submit close CarDetailCDMSActivity.
     */
    private String type;
    /**
     * Overwritten from the Intent in initPresenter, so the "" initializer is replaced by null when
     * the extra is missing. It goes into the submit map unchanged in both modes.
     */
    private String car_id="";
    /**
     * Set from the loaded car or from a driver picker event. When no driver has been chosen it is
     * sent as an empty string.
     */
    private String driver_id="";
    /**
     * Starts from the Intent and is replaced by the loaded car's value or by a fleet picker event.
     * It is added to the submit map only when which is 2.
     */
    private String customer_id="";
    @BindView(R.id.ll_car_grand)
    LinearLayout ll_car_grand;
    @BindView(R.id.view_grand)
    View view_grand;
    /**
     * Mirrors the loaded car's GPS number, but commitData reads it again from the GPS field before
     * using it.
     */
    private String imei="";

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cdms_addcar;
    }

    @Override
    public void initPresenter() {
        type = getIntent().getStringExtra("type");
        car_id = getIntent().getStringExtra("car_id");
        customer_id = getIntent().getStringExtra("customer_id");
        String group_name=getIntent().getStringExtra("group_name");
        // A non-empty group_name from the caller pre-fills the fleet field and disables it, so the
        // user cannot pick another fleet.
        if (!TextUtils.isEmpty(group_name)){
            etCarGroup.setText(group_name);
            etCarGroup.setEnabled(false);
        }
        // The fragment is looked up by id in the layout. In edit mode its fields come from
        // updateView rather than from requestNet.
        feildFragment = (CustomFeildFragment) getSupportFragmentManager().findFragmentById(R.id.feild_fragment);
        if ("motify".equals(type)) {
            getTv_title().setText("修改车辆");
            loadCarDetail(car_id);
        } else {
            getTv_title().setText("添加车辆");
            // In add mode the fragment fetches its own field definitions, and getDriverCount then
            // decides whether drivers can be picked from a list.
            feildFragment.requestNet("5");
            getDriverCount();

        }
      which=  getIntent().getIntExtra("which",-1);
        // Mode 2 checks the "other" button, locks the group field, shows the company row and hides
        // the self-owned section, the brand divider and the GPS row.
        if (which==2){
            rbCartypeOther.setChecked(true);
            etCarGroup.setEnabled(false);
            etCarGroup.setFocusable(false);
            llCartypeCon.setVisibility(View.VISIBLE);
            llOtherCon.setVisibility(View.GONE);
            view_grand.setVisibility(View.INVISIBLE);
            llConGps.setVisibility(View.GONE);
        }

    }

    /**
     * Shows a non-cancelable loading dialog and asks for the driver count. The picker icon is
     * shown only for status 200 with a non-zero count; for example, status 200 with count 0 hides
     * it. On a network error the dialog closes and the icon keeps whatever visibility it already
     * had.
     */
    private void getDriverCount() {
        LoadingDialog.showDialogForLoading(this, "加载中...", false);
        RetrofitClient retrofitClient = new RetrofitClient(CDXMAPPApplication.getAppContext(), "http://api.fleetservice.example/", false);
        Api_XCMS xcms = retrofitClient.create(Api_XCMS.class);
        xcms.getDriverCount()
                .map(new Function<DriverCountBean, Object>() {
                    @Override
                    public Object apply(DriverCountBean driverCountBean) throws Exception {
                        return driverCountBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<DriverCountBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DriverCountBean bean) {
                        LoadingDialog.cancelDialogForLoading();
                        // Any status other than 200 hides the icon, just as a zero count does.
                        if (bean.getStatus_code() == 200) {
                            if (bean.getData().getCount() == 0)
                                ivSelectConnect.setVisibility(View.GONE);
                            else
                                ivSelectConnect.setVisibility(View.VISIBLE);
                        } else {
                            ivSelectConnect.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Sends car_id as the only parameter. Status 200 with non-null data fills the form. Any other
     * status toasts the server message, and a network error toasts the exception text or a
     * fallback when that text is null.
     */
    private void loadCarDetail(String car_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("car_id", car_id);
        LoadingDialog.showDialogForLoading(this, "加载中...", false);
        RetrofitClient retrofitClient = new RetrofitClient(CDXMAPPApplication.getAppContext(), "http://api.fleetservice.example/", false);
        Api_XCMS xcms = retrofitClient.create(Api_XCMS.class);
        xcms.getCdmsCarInfo(map)
                .map(new Function<CarInfoCDMSBean, CarInfoCDMSBean>() {
                    @Override
                    public CarInfoCDMSBean apply(CarInfoCDMSBean carInfoCDMSBean) throws Exception {
                        return carInfoCDMSBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<CarInfoCDMSBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CarInfoCDMSBean bean) {
                        LogUtil.e(TAG, GsonUtil.GsonString(bean));
                        LoadingDialog.cancelDialogForLoading();
                        if (bean.getStatus_code() == 200) {
                            CarInfoCDMSBean.DataBean dataBean = bean.getData();
                            if (dataBean != null)
                            updateView(dataBean);
                        } else {
                            ToastUtils.showMessageShort(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showMessageShort(e.getMessage() != null ? e.getMessage() : "加载失败");

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Copies the loaded car into the form. Seat count and driver id go through String.valueOf, so
     * a seat count of 0 shows as "0", not blank.
     */
    private void updateView(CarInfoCDMSBean.DataBean dataBean) {
        etCarBrand.setText(dataBean.getCar_type());
        etCarNumber.setText(dataBean.getCar_number());
        etCarSeats.setText(String.valueOf(dataBean.getSeat_num()));

        etCarDriver.setText(dataBean.getDriver_name());
        etDriverPhone.setText(dataBean.getDriver_mobile());
        driver_id = String.valueOf(dataBean.getDriver_id());
        int car_source = dataBean.getCar_source();
        // car_source 1 selects self-owned and shows GPS; 2 selects other and puts out_company into
        // the fleet field. Any other value leaves the radio group and sections unchanged.
        if (car_source == 1) {
            rbCartypeSelf.setChecked(true);
            llCartypeCon.setVisibility(View.GONE);
            llConGps.setVisibility(View.VISIBLE);
        } else if (car_source == 2) {
            rbCartypeOther.setChecked(true);
            etCarGroup.setText(dataBean.getOut_company());
            llCartypeCon.setVisibility(View.VISIBLE);
            llConGps.setVisibility(View.GONE);
        }

        String next_maintain_at = dataBean.getNext_maintain_at();
        // TextUtils.isEmpty covers both null and "", so either one shows as a blank date.
        if (TextUtils.isEmpty(next_maintain_at)) tvTakegoodTime.setText("");
        else tvTakegoodTime.setText(next_maintain_at);

        String next_insurance_at = dataBean.getNext_insurance_at();
        if (TextUtils.isEmpty(next_insurance_at)) tvSafeTime.setText("");
        else tvSafeTime.setText(next_insurance_at);

        String next_annual_audit_at = dataBean.getNext_annual_audit_at();
        if (TextUtils.isEmpty(next_annual_audit_at)) tvSafeyearTime.setText("");
        else tvSafeyearTime.setText(next_annual_audit_at);

        String run_km = dataBean.getRun_km();
        if (TextUtils.isEmpty(run_km)) etDriveLength.setText("");
        else etDriveLength.setText(run_km);
        String imei = dataBean.getImei();
        if (TextUtils.isEmpty(imei)) etGpsNum.setText("");
        else etGpsNum.setText(imei);
        // Stores the raw server value, which may be null.
        this.imei=imei;
        // The server's customer id replaces the one passed in the Intent.
        this.customer_id=dataBean.getCustomer_id();

        List<CustomFeildListBean.DataBean.ListBean> definable_fields = dataBean.getDefinable_fields();
        // Definitions reach the fragment only when the list is non-empty. In edit mode requestNet
        // is never called, so a car without custom fields leaves the fragment with none.
        if (definable_fields != null && definable_fields.size() > 0) {
            if (feildFragment != null)
                feildFragment.init(definable_fields,true);
        }

    }


    @Override
    public void initView() {
        // Registering here lets the picker screens' events reach the two onMessageEvent handlers.
        // The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        isShowMSGCount(false);
        btnCommit.setOnClickListener(this);
        ivSelectConnect.setOnClickListener(this);
        tvTakegoodTime.setOnClickListener(this);
        tvSafeTime.setOnClickListener(this);
        iv_question.setOnClickListener(this);
        tvSafeyearTime.setOnClickListener(this);
        ivSelectGroup.setOnClickListener(this);
        // Choosing "self" shows the self-owned section and brand row and hides the company row;
        // choosing "other" does the reverse. GPS row visibility is set separately, in updateView
        // and initPresenter.
        rbCartype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_cartype_self) {
                    llCartypeCon.setVisibility(View.GONE);
                    llOtherCon.setVisibility(View.VISIBLE);
                    ll_car_grand.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_cartype_other) {
                    llCartypeCon.setVisibility(View.VISIBLE);
                    llOtherCon.setVisibility(View.GONE);
                    ll_car_grand.setVisibility(View.GONE);

                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // The three date fields share selectorDate, each passing itself as the TextView that
        // receives the chosen date.
        switch (v.getId()) {
            case R.id.tv_takegood_time:
                //保养
                selectorDate(tvTakegoodTime);

                break;
            case R.id.tv_safe_time:
                //保险
                selectorDate(tvSafeTime);

                break;
            case R.id.tv_safeyear_time:
                //年检
                selectorDate(tvSafeyearTime);
                break;

            case R.id.iv_select_connect:
                //选择司机
                Intent intent1 = new Intent(this, CDXMDriverListActivity.class);
                intent1.putExtra("fromwhere", "addmotifycar");
                startActivity(intent1);
                break;
            case R.id.btn_commit:
                commitData();

                break;
            case R.id.iv_question:
                showPopWindow(iv_question);
                break;

            case R.id.iv_select_group:
                // The customer list is opened with type 10; the chosen fleet comes back as an
                // AddOtnerCarEvent.
                Intent intent = new Intent(this, CustomerListActivity.class);
                intent.putExtra("type", 10);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the help note and measures it with unspecified size, so getMeasuredWidth is known
     * before it is shown. The x offset centers it under the anchor and then shifts it 50 px right:
     * a 40 px anchor and a 200 px popup give 20 - 100 + 50 = -30.
     */
    private void showPopWindow(View view) {
        View pop = LayoutInflater.from(this).inflate(R.layout.pop_addcarnote, null);
        PopupWindow popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.measure(0, 0);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        // Focusable, so the popup takes key input while it is open.
        popupWindow.setFocusable(true);
        pop.measure(0, 0);
        popupWindow.showAsDropDown(view, view.getWidth() / 2 - pop.getMeasuredWidth() / 2 + 50, 0);

    }

    /**
     * Validation order: in mode 2 the fleet name is required (otherwise the brand is), then plate,
     * seats, fleet name again for "other", driver name, phone and phone format. The first failure
     * shows a toast and returns before any network call.
     */
    private void commitData() {
        String car_type = etCarBrand.getText().toString().trim();
        String car_number = etCarNumber.getText().toString().trim();
        String seat_num = etCarSeats.getText().toString().trim();
        String car_group = etCarGroup.getText().toString().trim();
        String driver_name = etCarDriver.getText().toString().trim();
        String driver_phone = etDriverPhone.getText().toString().trim();
        String takegood_time = tvTakegoodTime.getText().toString().trim();
        String safe_time = tvSafeTime.getText().toString().trim();
        String safeyear_time = tvSafeyearTime.getText().toString().trim();
        String drive_length = etDriveLength.getText().toString().trim();
        int checkedRadioButtonId = rbCartype.getCheckedRadioButtonId();
        if (which==2){
            if (TextUtils.isEmpty(car_group)){
                ToastUtils.showMessageShort("请输入车队名称");
                return;
            }
            // The trimmed text is never null, so this keeps an empty brand as "" and lets it
            // through in mode 2.
            if (TextUtils.isEmpty(car_type)){
                car_type="";
            }
        }else {
            if (TextUtils.isEmpty(car_type)) {
                ToastUtils.showMessageShort("请输入车辆品牌");
                return;
            }
        }

        if (TextUtils.isEmpty(car_number)) {
            ToastUtils.showMessageShort("请输入车牌号");
            return;
        }
        if (TextUtils.isEmpty(seat_num)) {
            ToastUtils.showMessageShort("请输入车辆座位数");
            return;
        }


        // Stays 1 when "self" is checked or no button is checked (id -1). Only the "other" button
        // gives 2.
        int carSource = 1;

        if (checkedRadioButtonId == R.id.rb_cartype_other) {
            car_group = etCarGroup.getText().toString().trim();
            carSource=2;
            if (TextUtils.isEmpty(car_group)) {
                ToastUtils.showMessageShort("请填写车队名称");
                return;
            }
        } else {
            // Self-owned cars always send an empty out_company, even if the fleet field holds
            // text.
            car_group = "";
            carSource=1;
        }

        if (TextUtils.isEmpty(driver_name)) {
            ToastUtils.showMessageShort("请输入司机姓名");
            return;
        }
        if (TextUtils.isEmpty(driver_phone)) {
            ToastUtils.showMessageShort("请输入手机号");
            return;
        }
        // Requires exactly 11 characters with a leading "1": "12345678901" passes, "2345678901"
        // fails on length. Digits are not checked.
        if (driver_phone.length() != 11 || !driver_phone.startsWith("1")) {
            ToastUtils.showMessageShort("司机手机号输入有误");
            return;
        }
         // The GPS field replaces any value loaded from the server; when empty, the imei key is
         // left out of the map.
         imei = etGpsNum.getText().toString().trim();

        HashMap<String, Object> map = new HashMap<>();
        map.put("car_id",car_id);
        //客户id
        if (which==2){
            map.put("customer_id",customer_id);
        }
        map.put("car_type", car_type);
        map.put("car_number", car_number);
        map.put("seat_num", seat_num);
        // car_source is sent as a string, "1" or "2", and seat_num stays as the raw text.
        map.put("car_source", String.valueOf(carSource));
        map.put("out_company", car_group);

        map.put("driver_name", driver_name);
        map.put("driver_mobile", driver_phone);
        // Turns a null driver_id into "" before it goes into the map.
        if (TextUtils.isEmpty(driver_id)){
            driver_id="";
        }
        map.put("driver_id", driver_id);
        map.put("next_maintain_at", takegood_time);
        map.put("next_insurance_at", safe_time);
        map.put("next_annual_audit_at", safeyear_time);
        map.put("run_km", drive_length);
        if (!TextUtils.isEmpty(imei))
        map.put("imei", imei);

        LogUtil.e(TAG, feildFragment.getCustomDefinedJson());
        // Each custom field marked is_required == 1 with an empty value stops submission and names
        // that field. When all pass, the fragment's list object goes into the map under
        // definable_fields.
        if (feildFragment != null && feildFragment.getCustomDefinedList() != null && feildFragment.getCustomDefinedList().size() > 0) {
            List<CustomFeildListBean.DataBean.ListBean> customDefinedList = feildFragment.getCustomDefinedList();
            for (int i = 0; i < customDefinedList.size(); i++) {
                if (customDefinedList.get(i).getIs_required() == 1 && TextUtils.isEmpty(customDefinedList.get(i).getValue())) {
                    ToastUtils.showMessageShort("请填写自定义字段:" + customDefinedList.get(i).getName());
                    return;
                }
            }
            map.put("definable_fields", customDefinedList);
        }
        // Logs every key and value that will be sent.
        for (String key : map.keySet()) {
            LogUtil.e(TAG, "key:" + key + "|value:" + map.get(key));

        }
        commitToService(map);
    }

    /**
     * Shows an upload dialog and posts the map. On status 200 it toasts, finishes this screen and
     * broadcasts refresh events. Any other status only toasts the server message, so the form
     * stays open for another try.
     */
    private void commitToService(HashMap<String, Object> map) {
        RetrofitClient retrofitClient = new RetrofitClient(CDXMAPPApplication.getAppContext(), "http://api.fleetservice.example/", false);
        Api_XCMS xcms = retrofitClient.create(Api_XCMS.class);
        LoadingDialog.showDialogForLoading(this, "上传中...", false);
        xcms.addOrMotifyCar(map)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult bean) {
                        LoadingDialog.cancelDialogForLoading();
                        if (bean.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(bean.getMessage());
                            // finish only schedules destruction, so the activity stays registered
                            // and can still post the events below.
                            finish();

                            CarAddMotifyEvent carAddMotifyEvent = new CarAddMotifyEvent();
                            carAddMotifyEvent.setType(1);
                            // In add mode any open CarDetailCDMSActivity is closed as well.
                            if (!"motify".equals(type)) {
                                AppManager.getAppManager().finishActivity(CarDetailCDMSActivity.class);
                            }
                            EventBus.getDefault().post(carAddMotifyEvent);


                            // One FliterBean instance with empty filter text and times is posted
                            // twice, first with type 1 and then with type 2. Because it is the
                            // same object, a subscriber that keeps it or handles it later will see
                            // type 2.
                            FliterBean fliterBean=new FliterBean();
                            fliterBean.setFliterType(1);
                            fliterBean.setFliterContent("");
                            fliterBean.setStartTime("");
                            fliterBean.setEndTime("");
                            EventBus.getDefault().post(fliterBean);
                            fliterBean.setFliterType(2);
                            EventBus.getDefault().post(fliterBean);
                        } else {
                            ToastUtils.showMessageShort(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showMessageShort(e.getMessage() != null ? e.getMessage() : "上传失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DriverList.DataBean.ListChar event) {
        LogUtil.e(TAG, "eventListCharBean:" + GsonUtil.GsonString(event));
        if (event != null) {
            DriverList.DataBean.ListChar.ObjBean objBean = event.getObjBean();
            driver_id = String.valueOf(objBean.getDriver_id());
            etCarDriver.setText(objBean.getDriver_name());
            etDriverPhone.setText(objBean.getDriver_mobile());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddOtnerCarEvent event) {
        LogUtil.e(TAG, "eventListCharBean:" + GsonUtil.GsonString(event));
        if (event != null) {
            etCarGroup.setText(event.getCarGroupName());
            etCarGroup.setEnabled(false);
           customer_id=event.getCustomer_id();

        }
    }

    /**
     * Opens a year-month-day picker; the boolean array turns on year, month and day and turns off
     * hour, minute and second. The default and earliest date are today, and the latest is the same
     * month and day 20 years on, so past dates cannot be chosen.
     */
    private void selectorDate(final View view) {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);

        int day = startDate.get(Calendar.DAY_OF_MONTH);
        // The month logged here is the zero-based Calendar.MONTH value, so January logs as 0.
        LogUtil.e(TAG, "year:" + year + "|month:" + month + "|day:" + day);
        selectedDate.set(year, month, day);
        startDate.set(year, month, day);
        endDate.set(year + 20, month, day);//起始日期二十年以后
        TimePickerBuilder timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // Writes the date as yyyy-MM-dd into the view that was passed in; every caller
                // passes a TextView, which the cast relies on.
                String text = new SimpleDateFormat("yyyy-MM-dd").format(date);
                ((TextView) view).setText(text);
            }
        });
        timePicker.setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setCancelColor(0xff999999)//取消按钮文字颜色
                .setSubmitColor(0xff0db592)//确定按钮文字颜色
                .setSubCalSize(16)//确定和取消文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xff333333)//标题文字颜色
                .setTitleBgColor(0xfff5f5f5)//标题背景颜色
                .setDividerColor(0xffcccccc)//分割线的颜色
                .setTextColorCenter(0xff555555)//中间文字颜色
                .setLineSpacingMultiplier(2.2f)//行间距
                .setTextColorOut(0xff888888)//两边文字颜色
                .setBgColor(0xffffffff)//滚轮背景颜色
                .setDate(selectedDate)//默认选中日期
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒标签
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build().show();
    }
}
