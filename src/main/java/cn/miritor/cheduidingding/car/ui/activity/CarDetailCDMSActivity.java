/*
 * Shows one car's details, fetched by the car_id intent extra, and lets the user edit or delete
 * that car. initPresenter reads the extras and starts loadCarDetail, whose RxJava subscription
 * fills the bound views through updateView and hands the custom fields to a fragment declared in
 * the layout. A failed load shows an error with a retry. The edit button opens AddCarCDMSActivity,
 * and any CarAddMotifyEvent posted on the EventBus reloads the details. Delete goes through a
 * confirmation dialog and deleteCar, which posts refresh events and closes the screen; both
 * requests put their Disposable into one CompositeDisposable that onDestroy clears.
 */
package cn.miritor.cheduidingding.car.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppManager;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.CustomDialog;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.car.bean.CarInfoCDMSBean;
import cn.miritor.cheduidingding.customfeild.ui.CustomFeildDetailFragment;
import cn.miritor.cheduidingding.dispatch.bean.CarAddMotifyEvent;
import cn.miritor.cheduidingding.dispatch.bean.FliterBean;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the click listener itself, so one onClick serves both the delete and the edit button,
 * told apart by view id.
 */
public class CarDetailCDMSActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The annotated view fields are assigned by CarDetailCDMSActivity_ViewBinding from these ids;
     * they stay package-visible because that class writes them directly.
     */
    @BindView(R.id.tv_carbrand)
    TextView tvCarbrand;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_car_seats)
    TextView tvCarSeats;
    @BindView(R.id.tv_car_driver)
    TextView tvCarDriver;
    @BindView(R.id.tv_driver_phone)
    TextView tvDriverPhone;
    @BindView(R.id.tv_takegood_time)
    TextView tvTakegoodTime;
    @BindView(R.id.tv_safe_time)
    TextView tvSafeTime;
    @BindView(R.id.tv_safeyear_time)
    TextView tvSafeyearTime;
    @BindView(R.id.tv_drive_length)
    TextView tvDriveLength;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.ll_container)
    ScrollView llContainer;
    @BindView(R.id.tv_car_from)
    TextView tvCarFrom;
    @BindView(R.id.tv_out_company)
    TextView tvOutCompany;
    @BindView(R.id.viewline)
    View viewline;
    @BindView(R.id.ll_con_out)
    LinearLayout llConOut;
    @BindView(R.id.ll_four_con)
    LinearLayout llFourCon;
    @BindView(R.id.ll_con_brand)
    LinearLayout llConBrand;
    @BindView(R.id.line_top)
    View lineTop;
    @BindView(R.id.viewline3)
    View viewline3;
    @BindView(R.id.tv_gps_num)
    TextView tvGpsNum;
    @BindView(R.id.ll_con_gpsnum)
    LinearLayout llConGpsnum;
    /**
     * Id of the car on screen, read once from the intent and reused for every reload, for the edit
     * screen and for deletion.
     */
    private String car_id;
    /**
     * Not used on this screen except to pass it unchanged to the edit screen; it is -1 when the
     * launching intent did not supply it.
     */
    private int which;
    /**
     * Fragment declared in the layout under feild_fragment that renders the car's custom fields;
     * looked up in initPresenter and filled in updateView.
     */
    private CustomFeildDetailFragment feildDetailFragment;
    /**
     * Collects the subscription of each request, load or delete, so onDestroy can dispose of them
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initPresenter() {
        // Looked up before any request starts, because updateView calls init on it when data
        // arrives.
        feildDetailFragment = (CustomFeildDetailFragment) getSupportFragmentManager().
                findFragmentById(R.id.feild_fragment);
        car_id = getIntent().getStringExtra("car_id");
        which = getIntent().getIntExtra("which", -1);
        // With no id no request is made: the screen keeps its layout defaults and only a short
        // toast appears.
        if (TextUtils.isEmpty(car_id)) {
            ToastUtils.showMessageShort("查询失败!car_id是空");
            return;
        }
        loadCarDetail(car_id);
    }

    //加载车辆详情
    private void loadCarDetail(final String car_id) {
        // The request body carries just the car id as a single string entry.
        HashMap<String, String> map = new HashMap<>();
        map.put("car_id", car_id);
        // The loading state turned on here is turned off in both onNext and onError, so each
        // outcome of the request ends it.
        toggleShowLoading(true, "加载中...");
        // A new client is built on every call; the response is mapped through unchanged, passed
        // through RetrofitClient.schedulersTransformer and handled by the anonymous Observer
        // below.
        new RetrofitClient(CDXMAPPApplication.getAppContext(), "http://api.fleet-dispatch.example/", false)
                .create(Api_XCMS.class)
                .getCdmsCarInfo(map)
                .map(new Function<CarInfoCDMSBean, CarInfoCDMSBean>() {
                    @Override
                    public CarInfoCDMSBean apply(CarInfoCDMSBean carInfoBean) throws Exception {
                        return carInfoBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<CarInfoCDMSBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that clearing in onDestroy cancels a request still pending
                        // when the screen closes.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CarInfoCDMSBean carInfoCDMSBean) {
                        toggleShowLoading(false, "加载中...");
                        // A response can have status 200 and still lack data; only a non-null data
                        // object reaches updateView. Any other status shows the server's message
                        // with a retry.
                        if (carInfoCDMSBean.getStatus_code() == 200) {
                            CarInfoCDMSBean.DataBean data = carInfoCDMSBean.getData();
                            if (data == null) {
                                // The empty state's listener does nothing, so no retry is offered
                                // from that state.
                                toggleShowEmpty(true, "没有查到车辆信息", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                            } else {
                                updateView(data);
                            }
                        } else {
                            toggleShowError(true, carInfoCDMSBean.getMessage(), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Retry calls the whole method again with the same id, showing
                                    // the loading state anew.
                                    loadCarDetail(car_id);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        toggleShowLoading(false, "加载中...");
                        // Network or parsing failures show a fixed text rather than the
                        // exception's message, again with a retry that restarts the request.
                        toggleShowError(true, "加载失败", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadCarDetail(car_id);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Every text view is set again on each call, so a reload overwrites all values from an earlier
     * load.
     */
    private void updateView(CarInfoCDMSBean.DataBean data) {
        tvCarbrand.setText(data.getCar_type());
        tvCarNumber.setText(data.getCar_number());
        // The seat count is followed by a fixed unit character; a count of 7 is shown as 7 with
        // that suffix.
        tvCarSeats.setText(data.getSeat_num() + "座");
        tvCarDriver.setText(data.getDriver_name());
        tvDriverPhone.setText(data.getDriver_mobile());
        // Source 1 shows the GPS row, the top line and the four-field block and hides the
        // outside-company row; source 2 does the opposite and fills the company name. Any other
        // value leaves visibility and the source label as the layout or the previous load left
        // them.
        int car_source = data.getCar_source();
        if (car_source == 1) {//自有车
            viewline.setVisibility(View.GONE);
            llConOut.setVisibility(View.GONE);
            tvCarFrom.setText("自有车辆");
            llFourCon.setVisibility(View.VISIBLE);
            llConBrand.setVisibility(View.VISIBLE);
            lineTop.setVisibility(View.VISIBLE);
            llConGpsnum.setVisibility(View.VISIBLE);
            // An empty or null IMEI shows a fixed placeholder instead of a blank field.
            tvGpsNum.setText(TextUtils.isEmpty(data.getImei()) ? "无" : data.getImei());
        } else if (car_source == 2) {//外援
            tvCarFrom.setText("外援车辆");
            llConOut.setVisibility(View.VISIBLE);
            viewline.setVisibility(View.VISIBLE);
            llFourCon.setVisibility(View.GONE);
            // The brand row is visible for both sources; only the GPS row, top line, company row
            // and four-field block differ.
            llConBrand.setVisibility(View.VISIBLE);
            lineTop.setVisibility(View.GONE);
            llConGpsnum.setVisibility(View.GONE);
            tvOutCompany.setText(data.getOut_company());
        }
        // The four fields below share one rule: null or empty shows the same placeholder text, and
        // anything else is shown as received, with no formatting.
        String next_maintain_at = data.getNext_maintain_at();
        if (TextUtils.isEmpty(next_maintain_at)) {
            tvTakegoodTime.setText("未填写");
        } else {
            tvTakegoodTime.setText(next_maintain_at);
        }
        String next_insurance_at = data.getNext_insurance_at();
        if (TextUtils.isEmpty(next_insurance_at)) {
            tvSafeTime.setText("未填写");
        } else {
            tvSafeTime.setText(next_insurance_at);
        }
        String next_annual_audit_at = data.getNext_annual_audit_at();
        if (TextUtils.isEmpty(next_annual_audit_at)) {
            tvSafeyearTime.setText("未填写");
        } else {
            tvSafeyearTime.setText(next_annual_audit_at);
        }
        String run_km = data.getRun_km();
        if (TextUtils.isEmpty(run_km)) {
            tvDriveLength.setText("未填写");
        } else {
            tvDriveLength.setText(run_km);
        }
        //初始化自定义字段
        feildDetailFragment.init(data.getDefinable_fields());
    }

    /**
     * Returns the ScrollView that holds the detail rows as this screen's loading target.
     */
    @Override
    protected View getLoadingTargetView() {
        return llContainer;
    }

    @Override
    public void initView() {
        // Registered here and unregistered either in onDestroy or right after a successful delete.
        EventBus.getDefault().register(this);
        getTv_title().setText("车辆详情");
        isShowMSGCount(false);
        // Both buttons route to this activity's onClick.
        btnDelete.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }

    //车辆信息变化后刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CarAddMotifyEvent carAddMotifyEvent) {
        // The event's contents are ignored: every CarAddMotifyEvent, whatever its type, triggers a
        // full reload of the same car_id.
        loadCarDetail(car_id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes of pending requests, so their observers no longer touch this
        // activity's views after it is destroyed.
        disposables.clear();
        // deleteCar may already have unregistered this activity, so unregister is only called
        // while it is still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other id fall through without action.
        switch (view.getId()) {
            case R.id.btn_delete:
                showdelCar();
                break;
            case R.id.btn_commit:
                // Opens the edit screen with type "motify", the car id and the which value; this
                // screen refreshes through the EventBus rather than through an activity result.
                Intent intent = new Intent(CarDetailCDMSActivity.this, AddCarCDMSActivity.class);
                intent.putExtra("type", "motify");
                intent.putExtra("car_id", car_id);
                intent.putExtra("car_id", car_id);
                intent.putExtra("which", which);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cdms_cardetail;
    }

    private void showdelCar() {
        // Builds a centered confirmation dialog from its own layout; setCancelable lets the back
        // key close it without deleting.
        View contentView = View.inflate(this, R.layout.popview_del_cdzs, null);
        final CustomDialog customDialog = new CustomDialog(this, contentView, Gravity.CENTER);
        customDialog.getBottomDialog().setCancelable(true);
        TextView tvcontent = contentView.findViewById(R.id.tv_content_des);
        tvcontent.setText("是否确认删除车辆?\n删除的车辆不可恢复");
        TextView tvSure = contentView.findViewById(R.id.tv_sure);
        TextView tvCancle = contentView.findViewById(R.id.tv_cancel);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismissDialog();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request starts before the dialog closes; the request then shows its
                // own progress dialog.
                deleteCar(car_id);
                customDialog.dismissDialog();
            }
        });
        customDialog.show();
    }

    //删除车
    private void deleteCar(String carId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("car_id", carId);
        // Unlike loadCarDetail, deletion uses a separate progress dialog and reports errors by
        // toast, leaving the details view untouched.
        LoadingDialog.showDialogForLoading(this, "删除中...", false);
        new RetrofitClient(CDXMAPPApplication.getAppContext(), "http://api.fleet-dispatch.example/", false)
                .create(Api_XCMS.class)
                .deleteCarInfo(map)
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
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        LoadingDialog.cancelDialogForLoading();
                        // On success the screen is closed, stops listening and then posts refresh
                        // events; on any other status it stays open.
                        if (baseResult.getStatus_code() == 200) {
                            //删除车成功
                            CarAddMotifyEvent carAddMotifyEvent = new CarAddMotifyEvent();
                            carAddMotifyEvent.setType(1);
                            // Finishes through AppManager and again with finish() below.
                            AppManager.getAppManager().finishActivity(CarDetailCDMSActivity.class);
                            // Unregistering before posting keeps this activity's own
                            // onMessageEvent from reloading a car that no longer exists.
                            EventBus.getDefault().unregister(CarDetailCDMSActivity.this);
                            // One event object is posted twice, first with type 1, then with type
                            // 2.
                            EventBus.getDefault().post(carAddMotifyEvent);
                            carAddMotifyEvent.setType(2);
                            EventBus.getDefault().post(carAddMotifyEvent);

                            // A FliterBean with empty content, start time and end time is posted
                            // for filter type 1 and then type 2, again reusing one object.
                            FliterBean fliterBean = new FliterBean();
                            fliterBean.setFliterType(1);
                            fliterBean.setFliterContent("");
                            fliterBean.setStartTime("");
                            fliterBean.setEndTime("");
                            EventBus.getDefault().post(fliterBean);
                            fliterBean.setFliterType(2);
                            EventBus.getDefault().post(fliterBean);
                            finish();
                        } else {
                            // A non-200 status keeps the screen open and shows the server's
                            // message.
                            ToastUtils.showMessageShort(baseResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                        // Falls back to a fixed text when the exception carries no message.
                        ToastUtils.showMessageShort(e.getMessage() == null ? "删除失败" : e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
