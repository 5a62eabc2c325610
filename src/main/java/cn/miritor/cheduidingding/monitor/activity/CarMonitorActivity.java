/*
 * Shows the positions of fleet vehicles as rotated, labelled markers on an AMap map and keeps them
 * up to date by polling. Each request goes through CarGPSPresenterImpl with a parameter map
 * holding only the current search keywords. The answer comes back in returnCarGPSTrack, which
 * wipes the map, redraws every vehicle and schedules myRunnable to ask again 15 seconds later, so
 * polling continues only while responses carry vehicles. The search box and its clear button
 * change the keywords and request at once, and the MapView is driven by this activity's lifecycle
 * callbacks.
 */
package cn.miritor.cheduidingding.monitor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.car.ui.activity.AddCarCDMSActivity;
import cn.miritor.cheduidingding.monitor.bean.CarGpsTrackingBean;
import cn.miritor.cheduidingding.monitor.mvp.presenter.CarGPSPresenterImpl;
import cn.miritor.cheduidingding.monitor.mvp.view.ICarGPSMonitorView;
import cn.miritor.cheduidingding.utils.KeyboardUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.List;

public class CarMonitorActivity extends AppCompatActivity implements ICarGPSMonitorView, View.OnClickListener {
    private static final String TAG = CarMonitorActivity.class.getSimpleName();
    @BindView(R.id.leftImg)
    ImageView leftImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.tv_msg_count1)
    TextView tvMsgCount1;
    @BindView(R.id.msg_note)
    RelativeLayout msgNote;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.et_search_car)
    ClearEditText et_search_car;
    private MapView mapView;
    private AMap aMap;
    private CarGPSPresenterImpl carGPSPresenter;
    /**
     * Reused for every request and cleared before refilling, so it only ever holds the single
     * "keywords" entry.
     */
    private HashMap<String, String> params;
    /**
     * An empty string means no filter; it also decides whether later refreshes move the camera in
     * showCarPos.
     */
    private String keywords = "";
    /**
     * Created with the activity on the main thread, so myRunnable and its network request are
     * started on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * True until the first non-empty result has been drawn and the camera fitted to it.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_monitor);
        ButterKnife.bind(this);

        leftImg.setOnClickListener(this);
        tvTitle.setText("车辆监控");
        msgNote.setVisibility(View.GONE);
        textRight.setVisibility(View.VISIBLE);
        textRight.setText("新增车辆");
        textRight.setTextColor(this.getResources().getColor(R.color.color_theme_cdzs));
        textRight.setOnClickListener(this);

        // 1.初始化控件
        mapView = findViewById(R.id.map);
        // The MapView gets the saved state before initView asks it for its AMap.
        mapView.onCreate(savedInstanceState);
        initView();
        // Runs after initView so that aMap is already set when returnCarGPSTrack draws the first
        // result.
        initPresenter();

        et_search_car.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other action returns false
                // and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    KeyboardUtils.hideIme(CarMonitorActivity.this);
                    keywords = et_search_car.getText().toString();
                    // Blank input sends no request, though keywords is still overwritten with the
                    // empty text.
                    if (!TextUtils.isEmpty(keywords)) {
                        //从服务器查询关键字
                        if (carGPSPresenter != null) {
                            carGPSPresenter.getCarGPSTrack(getParams_2());
                        }
                        LogUtil.d("开始搜索");
                    }
                    return true;
                }
                return false;
            }
        });
        // Clearing the field resets the filter and reloads the unfiltered list.
        et_search_car.setClearCallBack(new ClearEditText.ClearCallBack() {
            @Override
            public void clearCallBack() {
                if (carGPSPresenter != null) {
                    keywords = "";
                    carGPSPresenter.getCarGPSTrack(getParams_2());
                }
            }
        });
    }

    private void initPresenter() {
        carGPSPresenter = new CarGPSPresenterImpl(this);
        carGPSPresenter.getCarGPSTrack(getParams_2());
    }

    /**
     * Returns the shared params map, e.g. keywords "A12" gives {keywords=A12}, and an empty search
     * gives {keywords=}.
     */
    private HashMap<String, String> getParams_2() {
        if (params == null) {
            params = new HashMap<>();
        } else {
            params.clear();
        }
        params.put("keywords", keywords);
        return params;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();

        // Drops any pending refresh so no request is started after the activity is gone.
        mHandler.removeCallbacks(myRunnable);
    }

    /**
     * 初始化AMap对象
     */
    public void initView() {
        // The null check lets initView run more than once without fetching or configuring the map
        // again.
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setCompassEnabled(false);// 不显示指南针
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setScaleControlsEnabled(true);
        }
    }

    private void addMarkersToMap() {
    }

    @Override
    public void returnCarGPSTrack(final CarGpsTrackingBean bean) {
        LogUtil.e(TAG, GsonUtil.GsonString(bean));
        // Only status 200 is treated as success; any other code just shows the server message.
        if (bean.getStatus_code() == 200) {
            List<CarGpsTrackingBean.DataBean.ListBean> listBeen = bean.getData()
                    .getList();
            // An empty or missing list shows the message and schedules nothing, which stops the
            // 15-second polling.
            if (listBeen != null && listBeen.size() > 0) {
                // All old markers are removed first, so each refresh shows only the latest
                // positions.
                aMap.clear();
                showCarPos(listBeen);
                // 只保留一个待执行的刷新任务
                mHandler.removeCallbacks(myRunnable);
                // 1000 * 15 = 15000 ms between an answer and the next request.
                mHandler.postDelayed(myRunnable, 1000 * 15);
            } else {
                ToastUtils.showMessageShort(bean.getMessage());
            }
        } else {
            ToastUtils.showMessageShort(bean.getMessage());
        }
    }

    private void showCarPos(List<CarGpsTrackingBean.DataBean.ListBean> listBeen) {
        // The first result and every keyword search fit the camera to the vehicles; unfiltered
        // refreshes leave the camera where the user put it.
        if (isFirst) {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (int i = 0; i < listBeen.size(); i++) {
                builder.include(new LatLng(listBeen.get(i).getLat(), listBeen.get(i).getLng()));
                // 显示车的图标
                aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromView(getBitmapView(listBeen.get(i).getCar_number(), listBeen
                        .get(i).getCourse().floatValue()))).
                        position(new LatLng(listBeen.get(i).getLat(), listBeen.get(i).getLng())).draggable(true));
            }
            // 设置所有maker显示在当前可视区域地图中
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
            // Cleared only after the first draw, so the next unfiltered refresh keeps the view.
            isFirst = false;
        } else {
            // Keywords stay set while polling, so a filtered view is re-fitted on every 15-second
            // refresh.
            if (!TextUtils.isEmpty(keywords)) {
                LatLngBounds.Builder builder = LatLngBounds.builder();
                for (int i = 0; i < listBeen.size(); i++) {
                    builder.include(new LatLng(listBeen.get(i).getLat(), listBeen.get(i).getLng()));
                    aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromView(getBitmapView(listBeen.get(i)
                            .getCar_number(), listBeen.get(i).getCourse().floatValue()))).
                            position(new LatLng(listBeen.get(i).getLat(), listBeen.get(i).getLng())).draggable(true));
                }
                // 设置所有maker显示在当前可视区域地图中
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
            } else {
                // The markers are redrawn without moving the camera.
                for (int i = 0; i < listBeen.size(); i++) {

                    aMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromView(getBitmapView(listBeen.get(i).getCar_number(), listBeen.get(i).getCourse().floatValue())))
                            .position(new LatLng(listBeen.get(i).getLat(), listBeen.get(i).getLng()))
                            .draggable(true));
                }
            }
        }
    }

    /**
     * 生成用于marker图标的view
     */
    public View getBitmapView(String car_number, Float course) {
        // Inflated with no parent; BitmapDescriptorFactory.fromView then turns it into the marker
        // image.
        View view = LayoutInflater.from(this).inflate(R.layout.car_pos_monitor, null);
        TextView tvCarNumber = view.findViewById(R.id.tv_title);
        tvCarNumber.setText(car_number);
        ImageView ivCar = view.findViewById(R.id.iv_car);
        // View.setRotation takes degrees clockwise, so the car icon points along the reported
        // course.
        ivCar.setRotation(course);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The back image closes the screen; the right-hand text opens AddCarCDMSActivity.
        switch (v.getId()) {
            case R.id.leftImg:
                finish();
                break;
            case R.id.text_right:
                startActivity(new Intent(this, AddCarCDMSActivity.class));
                break;
        }
    }

    /**
     * Starts one poll only; the next one is queued by returnCarGPSTrack when the answer holds
     * vehicles.
     */
    private Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            // A finishing activity sends no request and clears anything still queued.
            if (isFinishing()) {
                mHandler.removeCallbacks(myRunnable);
            } else {
                if (carGPSPresenter != null) {
                    carGPSPresenter.getCarGPSTrack(getParams_2());
                }
            }
        }
    };
}
