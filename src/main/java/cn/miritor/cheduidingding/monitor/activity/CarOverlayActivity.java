/*
 * Shows a vehicle's trip on an AMap map, with its track, stop markers, start, end or
 * current-position markers, and a bottom panel of trip facts. onCreate binds the views, sets up
 * the map and presenter, and requests data for the order_car_id taken from the launching intent.
 * The presenter answers through returnCarOverlay, which clears the map, redraws everything, and,
 * unless refresh_seconds is -1 or the activity is destroyed, posts myRunnable to request again.
 * The first track drawn fits the camera to the route; later refreshes leave the camera where the
 * user put it. initData draws a track from a bundled JSON asset instead.
 */
package cn.miritor.cheduidingding.monitor.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.monitor.bean.CarOverlayBean;
import cn.miritor.cheduidingding.monitor.bean.TestJsonBean1;
import cn.miritor.cheduidingding.monitor.map.overlay.InfoWinAdapter;
import cn.miritor.cheduidingding.monitor.mvp.presenter.CarOverlayPresenterImpl;
import cn.miritor.cheduidingding.monitor.mvp.view.ICarOverlayView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 车辆监控轨迹显示
 */


public class CarOverlayActivity extends AppCompatActivity implements ICarOverlayView ,View.OnClickListener{

    private static final String TAG = "CarOverlayActivity";
    private MapView mapView;
    private AMap aMap;
    /**
     * Fixed coordinates; latlng1 is read only for marker titles in addMarkersToMap.
     */
    private LatLng latlng1 = new LatLng(39.761, 116.434);
    private LatLng latlng2 = new LatLng(40.761, 117.434);
    private String json = "";
    /**
     * Set by initData or drawHeadFootMarker from "lng,lat" strings; getLatLngBounds and
     * setfromandtoMarker read both and need them non-null.
     */
    private LatLng mStartPoint;

    private LatLng mEndPoint ;
    private PolylineOptions mPolylineOptions ;
    /**
     * Filled only by addPolyLine.
     */
    protected List<Polyline> allPolyLines = new ArrayList<Polyline>() ;
    private Marker marker;
    private MarkerOptions markerOption;
    private MarkerOptions markerOption2;
    private InfoWinAdapter infoWinAdapter;
    private CarOverlayPresenterImpl overlayPresenter;

    /**
     * Created during construction on the main thread, so myRunnable runs on the UI thread and may
     * touch views and the map.
     */
    private Handler mHandler=new Handler();
    /**
     * Set in onDestroy so that a response arriving afterwards does not post another refresh.
     */
    private boolean destroyed = false;
    /**
     * Stays null when the intent lacks the extra; TextUtils.isEmpty in getParams_2 treats null
     * like "".
     */
    private String order_car_id = "";

    /**
     * Filled by ButterKnife.bind in onCreate, through CarOverlayActivity_ViewBinding; cleared to
     * null only by its unbind.
     */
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
    @BindView(R.id.view_arrow)
    View viewArrow;
    @BindView(R.id.tv_start_location)
    TextView tvStartLocation;
    @BindView(R.id.tv_end_location)
    TextView tvEndLocation;
    @BindView(R.id.tv_real_length)
    TextView tvRealLength;
    @BindView(R.id.tv_real_time)
    TextView tvRealTime;
    @BindView(R.id.tv_length_key)
    TextView tvLengthKey;
    @BindView(R.id.tv_time_key)
    TextView tvTimeKey;
    @BindView(R.id.ll_con_bootom)
    CardView llConBootom;
    @BindView(R.id.ll_con_start)
    LinearLayout llConStart;
    @BindView(R.id.ll_con_end)
    LinearLayout llConEnd;
    @BindView(R.id.ll_con_length)
    LinearLayout llConLength;
    @BindView(R.id.ll_con_time)
    LinearLayout llConTime;

    @BindView(R.id.ll_con_speed)
    LinearLayout ll_con_speed;
    @BindView(R.id.tv_now_speed)
    TextView tv_now_speed;

    private HashMap<String,String> parmas;
    /**
     * Read and cleared only by showOverlay.
     */
    private boolean isFirst = true;//是否第一加载，为了改变地图缩放

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and findViewById, or the view lookups
        // find nothing.
        setContentView(R.layout.activity_car_overlay);
        //注册butterknife
        ButterKnife.bind(this);
        //头部初始化
        leftImg.setOnClickListener(this);
        tvTitle.setText("车辆监控");
        msgNote.setVisibility(View.GONE);
        textRight.setText("切换车辆");
        textRight.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
        textRight.setOnClickListener(this);
        viewArrow.setOnClickListener(this);
        // 获取地图控件引用
        mapView = findViewById(R.id.map);
        // 在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
        // initView must come before initPresenter: it reads order_car_id, which the request needs,
        // and creates aMap, which the response handler draws into.
        initView();
        initPresenter();
    }

    /**
     * The null check keeps a second call from replacing the map and its info window adapter.
     */
    public void initView(){
        order_car_id = getIntent().getStringExtra("order_car_id");
        //初始化地图
        if (aMap == null) {
            aMap = mapView.getMap();
            infoWinAdapter = new InfoWinAdapter();
            aMap.setInfoWindowAdapter(infoWinAdapter);
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setCompassEnabled(true);
            uiSettings.setScaleControlsEnabled(true);//比例尺
        }

    }

    private void initPresenter(){
        overlayPresenter = new CarOverlayPresenterImpl(this);
        overlayPresenter.getCarOverlay(getParams_2());
    }

    /**
     * With no id this shows a toast and returns an empty map, and callers still send the request
     * with it; with id "12" the map is {order_car_id=12}.
     */
    private HashMap<String,String> getParams_2(){
        HashMap<String,String> map = new HashMap<>();
        if(TextUtils.isEmpty(order_car_id)){
            ToastUtils.showMessageShort("无id，无法查看");
            return map;
        }
        map.put("order_car_id",order_car_id);
        return map;
    }


    /**
     * Each lnglat string is "longitude,latitude", so index 1 becomes the latitude: "116.43,39.76"
     * gives LatLng(39.76, 116.43). A string without a comma makes split return one element, and
     * index 1 then throws.
     */
    private void initData(){
        //1、注册监听
        registerListener();
        //2、读取json文件
        json = readAssetsTxt(getApplicationContext(), "json6.json");
        if(!TextUtils.isEmpty(json)){
            LogUtil.e(TAG,json);
            TestJsonBean1 testJsonBean1 = GsonUtil.GsonToBean(json, TestJsonBean1.class);
            TestJsonBean1.DataBean.OrderCarBean order_car = testJsonBean1.getData().getOrder_car();
            String[] startLats = order_car.getStart_lnglat().split(",");
            String[] endLats = order_car.getEnd_lnglat().split(",");
            mStartPoint = new LatLng(Double.valueOf(startLats[1]),Double.valueOf(startLats[0]));
            mEndPoint = new LatLng(Double.valueOf(endLats[1]),Double.valueOf(endLats[0]));
            initPolylineOptions(testJsonBean1.getData().getHistory());
        }else{
            ToastUtils.showMessageShort("未读取到");
        }
    }


    private void initPolylineOptions(List<TestJsonBean1.DataBean.HistoryBean> list){
        mPolylineOptions = null;
        mPolylineOptions = new PolylineOptions();
        for (int i = 0; i < list.size(); i++) {
            LatLng latLng = new LatLng(list.get(i).getLat(), list.get(i).getLng());
            mPolylineOptions.add(latLng);
        }
        mPolylineOptions.color(Color.parseColor("#6db74d")).width(15);
        aMap.addPolyline(mPolylineOptions);
        addMarkersToMap(list); //往地图上添加marker
    }

    /**
     * 往地图上添加marker
     */
    private void addMarkersToMap(List<TestJsonBean1.DataBean.HistoryBean> list) {
        // The bounds include only the points that get a marker. need_draw is parsed with
        // Integer.valueOf, so a non-numeric value throws NumberFormatException. The 100 is padding
        // in pixels around the fitted bounds.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < list.size(); i++) {
            if(Integer.valueOf(list.get(i).getNeed_draw())>0){
                LatLng latLng = new LatLng(list.get(i).getLat(),list.get(i).getLng());
                builder.include(latLng);
                aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f).position(latLng) .title(String.valueOf("经度：" + latlng1.latitude))
                        .snippet(String.valueOf("维度：" + latLng.longitude))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_bus)));
            }

        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    /**
     * Does nothing without a start point or a map; anything thrown while building or applying the
     * bounds, such as a null mEndPoint, is printed and ignored.
     */
    public void zoomToSpan() {
        if (mStartPoint != null) {
            if (aMap == null) {
                return;
            }
            try {
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getLatLngBounds(), 100));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 由起点和终点构成的可视区域
     */
    protected LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(mStartPoint.latitude, mStartPoint.longitude));
        b.include(new LatLng(mEndPoint.latitude, mEndPoint.longitude));
        return b.build();
    }


    /**
     * 展示轨迹线
     */
    private void showPolyline() {
        addPolyLine(mPolylineOptions);
    }


    /**
     * 把轨迹线画到地图上并记录下来
     */
    protected void addPolyLine(PolylineOptions options) {
        if (options == null) {
            return;
        }
        Polyline polyline = aMap.addPolyline(options);
        if (polyline != null) {
            allPolyLines.add(polyline);
        }
    }

    /**
     * Needs both mStartPoint and mEndPoint set before it is called.
     */
    private void setfromandtoMarker() {
        aMap.addMarker(new MarkerOptions().title("起点标题").position(mStartPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        aMap.addMarker(new MarkerOptions().title("终点标题").position(mEndPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
    }

    /**
     * Replaces the info window adapter installed by initView with a new instance.
     */
    private void registerListener() {
        infoWinAdapter = new InfoWinAdapter();
        aMap.setInfoWindowAdapter(infoWinAdapter);

    }

    /**
     * Sizes the buffer from available() and decodes the bytes as UTF-8. Any IOException is printed
     * and "" is returned, which initData treats as "not read".
     */
    public static String readAssetsTxt(Context context, String fileName) {
        try {
            //Return an AssetManager instance for your application's package
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Convert the buffer into a string.
            return new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // Besides tearing down the map, this drops any pending refresh and sets destroyed so that
        // a late response cannot post a new one.
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        destroyed = true;
        mHandler.removeCallbacks(myRunnable);

    }

    /**
     * Only status_code 200 is drawn; any other code shows the server message and stops polling,
     * because nothing is posted. Clearing the map first makes each refresh redraw from scratch.
     * drawHeadFootMarker runs after showBottomInfo so that, for a trip with no end point, it can
     * override the panel. A refresh_seconds of 30 posts the next request in 30000 ms; -1 stops
     * polling.
     */
    @Override
    public void returnCarOverlay(CarOverlayBean carOverlayBean) {
        LogUtil.e(TAG,GsonUtil.GsonString(carOverlayBean));
        if(carOverlayBean.getStatus_code() == 200){
            CarOverlayBean.DataBean data = carOverlayBean.getData();
            clearMarkerOverlay();
            CarOverlayBean.DataBean.OrderCarBean order_car = data.getOrder_car();
            showBottomInfo(order_car);
            CarOverlayBean.DataBean.HistoryBean history = data.getHistory();
            List<CarOverlayBean.DataBean.HistoryBean.ListBean> overlayLists = history.getList();
            if(overlayLists != null && overlayLists.size()>0){
                showOverlay(overlayLists);
            }else{
                ToastUtils.showMessageShort("没有轨迹");
            }
            List<CarOverlayBean.DataBean.HistoryBean.RemarkBean> remarks = history.getRemark();
            if(remarks!= null && remarks.size()>0){
                drawMarker(remarks);
            }
            drawHeadFootMarker(order_car,overlayLists);
            int refresh_seconds = data.getOrder_car().getRefresh_seconds();
            if(refresh_seconds!=-1 && !destroyed){
                mHandler.postDelayed(myRunnable,refresh_seconds*1000);
            }
        }else{
            ToastUtils.showMessageShort(carOverlayBean.getMessage());
        }
    }

    /**
     * Each panel row is hidden when its text is null or empty and shown with the text otherwise.
     * The speed row is shown only when there is no end point and a speed is given.
     */
    private void showBottomInfo(CarOverlayBean.DataBean.OrderCarBean order_car) {
        //起点
        String start_address = order_car.getStart_address();
        if( TextUtils.isEmpty(start_address)){
            llConStart.setVisibility(View.GONE);
        }else{
            llConStart.setVisibility(View.VISIBLE);
            tvStartLocation.setText(start_address);
        }
        //终点
        String end_address = order_car.getEnd_address();
        if(TextUtils.isEmpty(end_address)){
            llConEnd.setVisibility(View.GONE);
        }else{
            llConEnd.setVisibility(View.VISIBLE);
            tvEndLocation.setText(end_address);
        }
        //监速: a running trip (no end point yet) shows its current speed
        if(TextUtils.isEmpty(order_car.getEnd_lnglat()) && !TextUtils.isEmpty(order_car.getSpeed())){
            ll_con_speed.setVisibility(View.VISIBLE);
            tv_now_speed.setText(order_car.getSpeed());
        }else{
            ll_con_speed.setVisibility(View.GONE);
        }

        //总公里
        String totalmilestat = order_car.getTotalmilestat();
        if( TextUtils.isEmpty(totalmilestat)){
            llConLength.setVisibility(View.GONE);
        }else{
            llConLength.setVisibility(View.VISIBLE);
            tvRealLength.setText(totalmilestat);
        }
        //总时间
        String totaltime = order_car.getTotaltime();
        if( TextUtils.isEmpty(totaltime)){
            llConTime.setVisibility(View.GONE);
        }else{
            llConTime.setVisibility(View.VISIBLE);
            tvRealTime.setText(totaltime);
        }
    }


    /**
     * Points arrive as "lng,lat", so "116.43,39.76" places the marker at latitude 39.76. An empty
     * end_lnglat is treated as a trip still under way: the start and end rows are hidden, the
     * length and time rows are relabelled as current totals, and a "current position" marker is
     * placed at the last track point, rotated by its course.
     */
    private void drawHeadFootMarker(CarOverlayBean.DataBean.OrderCarBean order_car, List<CarOverlayBean.DataBean.HistoryBean.ListBean> overlayLists) {
        String startLats = order_car.getStart_lnglat();
        if (!TextUtils.isEmpty(startLats)) {
            String[] sls = startLats.split(",");
            mStartPoint = new LatLng(Double.valueOf(sls[1]), Double.valueOf(sls[0]));
            aMap.addMarker(new MarkerOptions().title(order_car.getStart_address()).position(mStartPoint)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.start_pos)));
        }
        String endLats = order_car.getEnd_lnglat();
        if(!TextUtils.isEmpty(endLats)){
            String[] sls = endLats.split(",");
            mEndPoint = new LatLng(Double.valueOf(sls[1]), Double.valueOf(sls[0]));
            aMap.addMarker(new MarkerOptions().title(order_car.getEnd_address()).position(mEndPoint)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.end_pos)));
        }else{
            llConStart.setVisibility(View.GONE);
            llConEnd.setVisibility(View.GONE);
            llConLength.setVisibility(View.VISIBLE);
            llConTime.setVisibility(View.VISIBLE);
            tvLengthKey.setText("当前行驶公里数:");
            tvTimeKey.setText("当前已行驶时间:");
            tvRealLength.setText(order_car.getTotalmilestat());
            tvRealTime.setText(order_car.getTotaltime());
            if(overlayLists != null && overlayLists.size()>0){
                CarOverlayBean.DataBean.HistoryBean.ListBean endBean = overlayLists.get(overlayLists.size() - 1);
                aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromView(getBitmapView("当前位置",(float)endBean.getCourse())))
                        .position(new LatLng(endBean.getLat(),endBean.getLng()))
                        .draggable(true));
            }

        }

    }


    // 更新marker
    public  View getBitmapView(String title,Float angle){
        View view = LayoutInflater.from(this).inflate(R.layout.car_pos_monitor, null);
        TextView tv_card = view.findViewById(R.id.tv_title);
        ImageView iv_car = view.findViewById(R.id.iv_car);
        tv_card.setText(title);
        iv_car.setRotation(angle);
        return view;
    }

    private void showOverlay(List<CarOverlayBean.DataBean.HistoryBean.ListBean> overlayLists) {
        if(isFirst){
            LatLngBounds.Builder builder = LatLngBounds.builder();
            PolylineOptions polylineOption = new PolylineOptions();
            for (int i = 0; i < overlayLists.size(); i++) {
                LatLng mapLatLng = new LatLng(overlayLists.get(i).getLat(),overlayLists.get(i).getLng());
                builder.include(mapLatLng);
                polylineOption.add(mapLatLng);
            }
            polylineOption.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.guide_arrow)).width(16);// 添加纹理贴图
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
            aMap.addPolyline(polylineOption);// 添加路线(经纬度集合、纹理集合)
            isFirst = false;
        }else{
            PolylineOptions polylineOption = new PolylineOptions();
            for (int i = 0; i < overlayLists.size(); i++) {
                LatLng mapLatLng = new LatLng(overlayLists.get(i).getLat(),overlayLists.get(i).getLng());
                polylineOption.add(mapLatLng);
            }
            polylineOption.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.guide_arrow)).width(16);// 添加纹理贴图
            aMap.addPolyline(polylineOption);// 添加路线(经纬度集合、纹理集合)
        }

    }

    /**
     * 定时刷新轨迹
     */

    private Runnable myRunnable=new Runnable() {
        @Override
        public void run() {
            if(isFinishing()){
                mHandler.removeCallbacks(myRunnable);
            }else{
                if(overlayPresenter!= null){
                    overlayPresenter.getCarOverlay(getParams_2()) ;
                }
            }
        }
    };


    /**
     * Places one centre-anchored marker per stop remark, titled with the wait time appended to the
     * fixed prefix.
     */
    private void drawMarker(List<CarOverlayBean.DataBean.HistoryBean.RemarkBean> remarks) {
        for (int i = 0; i < remarks.size(); i++) {
            LatLng latLng = new LatLng(remarks.get(i).getLat(),remarks.get(i).getLng());
            aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f).position(latLng) .title("停留"+remarks.get(i).getWait_time())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_bus)));
        }
    }

    /**
     * aMap.clear removes every marker and polyline on the map; the null check covers a call made
     * before initView.
     */
    private void clearMarkerOverlay(){
        if(aMap != null){
            aMap.clear();
        }

    }

    /**
     * The back image finishes the activity, "切换车辆" only shows a toast, and the arrow toggles the
     * bottom card between VISIBLE and GONE.
     */
    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.leftImg:
                finish();
                break;
            case R.id.text_right:
                ToastUtils.showMessageShort("切换车辆");
                break;
            case R.id.view_arrow:
                if(llConBootom.getVisibility() == View.VISIBLE){
                    llConBootom.setVisibility(View.GONE);
                }else{
                    llConBootom.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
