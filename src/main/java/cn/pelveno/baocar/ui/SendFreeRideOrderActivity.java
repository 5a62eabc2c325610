/*
 * Collects an empty-car offer and posts it to the tailwind save call. In modify mode, initView
 * copies the passed order into the fields and views through fill, and keeps order_num so publish
 * sends it as tailwind_num. Cities come back through an activity-result callback, places arrive as
 * AddressEvent_Update events on the main thread, and the time comes from a CustomDatePicker; each
 * of these writes both a field and its TextView. publish validates those fields in order and
 * builds the request, and the EventBus registration made in initView is released in onDestroy.
 */
package cn.pelveno.baocar.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.FreeRideOrderBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.eventbus.eventbean.AddressEvent_Update;
import cn.pelveno.baocar.result.ActResultRequest;
import cn.pelveno.baocar.utils.CommonUtils;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.CustomDatePicker;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A driver publishes (extra type "normal") or edits (type "modify", with "order_num" and the
 * Parcelable "order_info") an empty-car offer: kind, start and end city and place, time, seats
 * and price (0 = 价格待定). Saved through tailwind/save.
 */
public class SendFreeRideOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Place-search types of this screen; the posting forms listen for 1 to 3 on the same event.
     */
    private static final int TYPE_START = 11;
    private static final int TYPE_END = 13;
    /**
     * This is the result code FilterCityActivity must return for a city pick to be taken; any
     * other code is ignored.
     */
    private static final int RESULT_CITY = 3333;

    private LinearLayout ll_freeride_form;
    private RadioGroup rg_tailwind_type;
    private TextView tv_start_city;
    private TextView tv_start_place;
    private TextView tv_end_city;
    private TextView tv_end_place;
    private TextView tv_travle_at;
    private EditText et_car_seats;
    private EditText et_money;
    private Button btn_publish;
    private CustomDatePicker customDatePicker;

    /**
     * The number of the order being edited, null for a new offer. It decides both whether
     * tailwind_num is sent and which success toast appears.
     */
    private String mOrderNum;
    /**
     * The start and end of the trip as they will be sent: city name and id from the city picker,
     * and area, place and coordinates from the place search. fill preloads them when editing.
     */
    private String startCity;
    private int startCityId;
    private String startArea;
    private String startPlace;
    private String startLnglat;
    private String endCity;
    private int endCityId;
    private String endArea;
    private String endPlace;
    private String endLnglat;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_freeride;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ll_freeride_form = findViewById(R.id.ll_freeride_form);
        rg_tailwind_type = findViewById(R.id.rg_tailwind_type);
        tv_start_city = findViewById(R.id.tv_start_city);
        tv_start_place = findViewById(R.id.tv_start_place);
        tv_end_city = findViewById(R.id.tv_end_city);
        tv_end_place = findViewById(R.id.tv_end_place);
        tv_travle_at = findViewById(R.id.tv_travle_at);
        et_car_seats = findViewById(R.id.et_car_seats);
        et_money = findViewById(R.id.et_money);
        btn_publish = findViewById(R.id.btn_publish);
        tv_start_city.setOnClickListener(this);
        tv_start_place.setOnClickListener(this);
        tv_end_city.setOnClickListener(this);
        tv_end_place.setOnClickListener(this);
        tv_travle_at.setOnClickListener(this);
        btn_publish.setOnClickListener(this);
        EventBus.getDefault().register(this);

        // Any type other than "modify", including a missing extra, opens an empty form for a new
        // offer.
        if ("modify".equals(getIntent().getStringExtra("type"))) {
            getTv_title().setText("修改空车");
            btn_publish.setText("保存修改");
            mOrderNum = getIntent().getStringExtra("order_num");
            FreeRideOrderBean.Order_info info = getIntent().getParcelableExtra("order_info");
            // Without order_info the form stays empty, but publish still sends the given order
            // number.
            if (info != null) {
                fill(info);
            }
        } else {
            getTv_title().setText("发布空车");
        }
    }

    private void fill(FreeRideOrderBean.Order_info info) {
        // Types 2 and 3 select their own buttons, and any other value, 1 included, falls back to
        // rb_jiesongji, matching the default type 1 in publish.
        if (info.getTailwind_type() == 2) {
            rg_tailwind_type.check(R.id.rb_jiesongzhan);
        } else if (info.getTailwind_type() == 3) {
            rg_tailwind_type.check(R.id.rb_other);
        } else {
            rg_tailwind_type.check(R.id.rb_jiesongji);
        }
        startCity = info.getTravle_from_city();
        startCityId = info.getTravle_from_city_id();
        startArea = info.getTravle_from_area();
        startPlace = info.getTravle_from_place();
        startLnglat = info.getTravle_from_lnglat();
        endCity = info.getTravle_to_city();
        endCityId = info.getTravle_to_city_id();
        endArea = info.getTravle_to_area();
        endPlace = info.getTravle_to_place();
        endLnglat = info.getTravle_to_lnglat();
        tv_start_city.setText(startCity);
        tv_start_place.setText(startPlace);
        tv_end_city.setText(endCity);
        tv_end_place.setText(endPlace);
        tv_travle_at.setText(info.getTravle_at());
        et_car_seats.setText(info.getCar_seats());
        // A stored price of "0" means the price is to be agreed, so the field is left empty.
        // publish turns an empty field back into "0", so the value survives an edit unchanged.
        et_money.setText("0".equals(info.getMoney()) ? "" : info.getMoney());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_start_city) {
            chooseCity(true);
        } else if (id == R.id.tv_end_city) {
            chooseCity(false);
        } else if (id == R.id.tv_start_place) {
            searchPlace(TYPE_START, "出发地");
        } else if (id == R.id.tv_end_place) {
            searchPlace(TYPE_END, "目的地");
        } else if (id == R.id.tv_travle_at) {
            selectDate();
        } else if (id == R.id.btn_publish) {
            publish();
        }
    }

    private void chooseCity(final boolean start) {
        Intent intent = new Intent(this, FilterCityActivity.class);
        // The city comes back through this callback rather than through the activity's own
        // onActivityResult.
        new ActResultRequest(this).startForResult(intent, new ActResultRequest.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // A missing city_id reads as 0 and is treated like a cancelled pick, so the
                // previous city stays.
                if (resultCode != RESULT_CITY || data == null || data.getIntExtra("city_id", 0) == 0) {
                    return;
                }
                // Only the city name and id change; the place, area and coordinates picked earlier
                // are kept.
                if (start) {
                    startCity = data.getStringExtra("city");
                    startCityId = data.getIntExtra("city_id", 0);
                    tv_start_city.setText(startCity);
                } else {
                    endCity = data.getStringExtra("city");
                    endCityId = data.getIntExtra("city_id", 0);
                    tv_end_city.setText(endCity);
                }
            }
        });
    }

    private void searchPlace(int type, String title) {
        Intent intent = new Intent(this, SearchCityActivity_Update.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        // The search screen is started without a result request. The chosen place returns as an
        // AddressEvent_Update on EventBus, which onAddressEvent handles.
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressEvent_Update event) {
        // Events of any other type, such as the ones the posting forms listen for, are ignored
        // here.
        if (event.getType() == TYPE_START) {
            startArea = event.getTravle_from_area();
            startPlace = event.getTravle_from_place();
            startLnglat = event.getTravle_from_lnglat();
            tv_start_place.setText(startPlace);
        } else if (event.getType() == TYPE_END) {
            endArea = event.getTravle_from_area();
            endPlace = event.getTravle_from_place();
            endLnglat = event.getTravle_from_lnglat();
            tv_end_place.setText(endPlace);
        }
    }

    private void selectDate() {
        // The picker is built once on first use and reused on later taps.
        if (customDatePicker == null) {
            customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String time) {
                    tv_travle_at.setText(time);
                }
            }, CommonUtils.getDateByFormat(), "2110-01-01 00:00");
            customDatePicker.showSpecificTime(true);
            customDatePicker.setIsLoop(true);
        }
        customDatePicker.show(CommonUtils.getCurrentTime());
    }

    private void publish() {
        // Checks run in form order (start, end, time, seats) and stop at the first gap with one
        // toast. A city id of 0 means no city was picked.
        if (startCityId == 0 || TextUtils.isEmpty(startPlace)) {
            ToastUtils.showMessageShort("请选择出发城市和出发地");
            return;
        }
        if (endCityId == 0 || TextUtils.isEmpty(endPlace)) {
            ToastUtils.showMessageShort("请选择目的城市和目的地");
            return;
        }
        if (TextUtils.isEmpty(tv_travle_at.getText().toString())) {
            ToastUtils.showMessageShort("请选择出发时间");
            return;
        }
        String seats = et_car_seats.getText().toString().trim();
        if (TextUtils.isEmpty(seats)) {
            ToastUtils.showMessageShort("请输入座位数");
            return;
        }
        String money = et_money.getText().toString().trim();
        // Radio buttons map back to type codes: rb_jiesongzhan gives 2, rb_other gives 3, and any
        // other button, or no selection (id -1), gives 1.
        int type = 1;
        if (rg_tailwind_type.getCheckedRadioButtonId() == R.id.rb_jiesongzhan) {
            type = 2;
        } else if (rg_tailwind_type.getCheckedRadioButtonId() == R.id.rb_other) {
            type = 3;
        }
        HashMap<String, String> map = new HashMap<>();
        // tailwind_num is sent only when editing, so a new offer goes out without it.
        if (!TextUtils.isEmpty(mOrderNum)) {
            map.put("tailwind_num", mOrderNum);
        }
        map.put("tailwind_type", String.valueOf(type));
        map.put("travle_at", tv_travle_at.getText().toString());
        map.put("travle_from_city", startCity);
        map.put("travle_from_city_id", String.valueOf(startCityId));
        map.put("travle_from_area", startArea);
        map.put("travle_from_place", startPlace);
        map.put("travle_from_lnglat", startLnglat);
        map.put("travle_to_city", endCity);
        map.put("travle_to_city_id", String.valueOf(endCityId));
        map.put("travle_to_area", endArea);
        map.put("travle_to_place", endPlace);
        map.put("travle_to_lnglat", endLnglat);
        map.put("car_seats", seats);
        map.put("money", TextUtils.isEmpty(money) ? "0" : money);
        // The dialog is cancelled in both onNext and onError.
        LoadingDialog.showDialogForLoading(this, "提交中...", false);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.ride.example/").createBaseApi()
                .saveFreeRideOrder("save", map)
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult result) {
                        LoadingDialog.cancelDialogForLoading();
                        // Only status 200 closes the form. Any other status shows the server
                        // message and keeps the input for another try.
                        if (result.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(TextUtils.isEmpty(mOrderNum) ? "发布成功" : "修改成功");
                            finish();
                        } else {
                            ToastUtils.showMessageShort(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                        // A null error message is shown as the text "null" rather than throwing.
                        ToastUtils.showMessageShort(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView, so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View getLoadingTargetView() {
        // The base class's loading states cover the form area.
        return ll_freeride_form;
    }

    @Override
    protected void leftImgClick() {
        finish();
    }
}
