/*
 * Collects the details of a vehicle from the form, uploads its four photos and submits the record
 * to the fleet service as either a new car or a change to an existing one. The "type" intent extra
 * picks the mode: "motify" prefills the form from a detail request, "firstAdd" also asks for a
 * driver name and a region, and any other value shows the plain form. Each photo is picked from
 * the camera or the gallery, compressed, uploaded on its own, and the URL the server returns is
 * kept in one of four slots chosen by currentPosition. The province–city–district data is parsed
 * once on a worker thread into three parallel lists, and a Handler message opens the three-level
 * picker on the UI thread. addCar checks the fields in a fixed order and sends the request only
 * when every check passes.
 */
package cn.pelveno.baocar.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.CarDetailBean;
import cn.pelveno.baocar.bean.CarTypeListBean;
import cn.pelveno.baocar.bean.Children;
import cn.pelveno.baocar.bean.CityBean;
import cn.pelveno.baocar.bean.ImageBean;
import cn.pelveno.baocar.bean.OneCityBean;
import cn.pelveno.baocar.bean.WatchCityBean;
import cn.pelveno.baocar.car.presenter.impl.CarTypePresenterImpl;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.retrofit.JsonWrapperHelper;
import cn.pelveno.baocar.utils.CommonUtils;
import cn.pelveno.baocar.utils.CompatHelper;
import cn.pelveno.baocar.utils.FileUtil;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.ImageCompressUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.pelveno.baocar.watchcity.presenter.impl.CityBeanPresenterImpl;
import cn.pelveno.baocar.watchcity.view.CityBeanView;
import cn.pelveno.baocar.widget.CustomDatePicker;
import cn.pelveno.baocar.widget.DrawableTextView;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.WheelView;
import cn.miritor.cheduidingding.R;

import com.bigkoo.pickerview_wbj.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview_wbj.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The Activity listens for clicks on every form view and also acts as the CityBeanView for the
 * presenter that fetches city data when the local JSON gives nothing.
 */
public class AddCarActivity extends BaseActivity implements View.OnClickListener,
        CityBeanView {

    private static final String TAG = "AddCarActivity";
    @BindView(R.id.car_area)
    TextView car_area;
    @BindView(R.id.rl_place)
    RelativeLayout rl_place;

    @BindView(R.id.tv_buytime)
    TextView tv_buytime;
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
    @BindView(R.id.tv_car_type)
    TextView tv_car_type;
    @BindView(R.id.car_number)
    EditText car_number;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.tv_seats)
    TextView tv_seats;
    @BindView(R.id.ll_seats)
    LinearLayout ll_seats;
    @BindView(R.id.tv_carpicture)
    DrawableTextView tv_carpicture;
    @BindView(R.id.tv_carpicture1)
    DrawableTextView tv_carpicture1;
    @BindView(R.id.tv_carpicture2)
    DrawableTextView tv_carpicture2;
    @BindView(R.id.tv_carpicture3)
    DrawableTextView tv_carpicture3;
    @BindView(R.id.iv_chetou)
    ImageView iv_chetou;
    @BindView(R.id.iv_ceshen1)
    ImageView iv_ceshen1;
    @BindView(R.id.iv_neishi1)
    ImageView iv_neishi1;
    @BindView(R.id.iv_xingshizheng1)
    ImageView iv_xingshizheng1;
    /**
     * Built once in initView and reused for every tap on rl_time.
     */
    private CustomDatePicker customDatePicker;
    /**
     * Holds the full string the date picker returns, or the server's buy_at value in "motify"
     * mode; addCar sends it as buy_at and refuses to submit while it is empty.
     */
    private String buyCarTime = null;
    /**
     * provinceItems, cityItems and areaItems are parallel lists indexed by picker position:
     * cityItems.get(p) holds the cities of province p, and areaItems.get(p).get(c) holds the
     * districts of city c, which may be an empty list.
     */
    private ArrayList<CityBean.Citys> provinceItems = new ArrayList<>();
    private ArrayList<ArrayList<CityBean.Citys.Children>> cityItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<Children>>> areaItems = new ArrayList<>();
    /**
     * Last picked positions, passed back to setSelectOptions so the picker reopens on the previous
     * choice.
     */
    private int selectOption1 = 0;
    private int selectOption2 = 0;
    private int selectOption3 = 0;
    /**
     * IDs of the picked region; 0 means nothing has been picked yet, which addCar rejects in
     * "firstAdd" mode.
     */
    private int province_id = 0;
    private int city_id = 0;
    private int area_id = 0;
    private CityBean cityBean;
    /**
     * Once set, this thread is never recreated, so the city data is parsed at most once per
     * Activity instance.
     */
    private Thread thread;
    /**
     * Written on the parsing thread and read on the UI thread in onClick, so it is volatile to
     * make the finished state visible across threads.
     */
    private volatile boolean cityDataLoaded = false;
    /**
     * Sent to mHandler either right after parsing when the picker was asked for, or directly from
     * onClick when the data is already loaded.
     */
    private static final int MSG_LOAD_SUCCESS = 0x0002;   //异步任务中用到的常量
    private static final int MSG_LOAD_FAILED = 0x0003;
    private CityBeanPresenterImpl cityBeanPresenter;
    private PopupWindow pop = null;
    private LinearLayout ll_popup;
    private View parentView;

    private static final int PHOTO_REQUEST_CAMERA = 1;// 摄像头
    private static final int PHOTO_REQUEST_GALLERY = 2;// 相册
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    /**
     * Target file for the camera's full-size photo; startCamera gives it a new name on each shot.
     */
    private File tempFile;
    private String imageUrl;
    /**
     * imageurl0 to imageurl3 hold the server URLs of the four photo slots, in the order of
     * currentPosition 0 to 3, and they are the values addCar submits.
     */
    private String imageurl0 = null;
    private String imageurl1 = null;
    private String imageurl2 = null;
    private String imageurl3 = null;
    /**
     * Slot (0 to 3) that the next finished upload fills; onClick sets it, and uploadPicture's
     * onNext reads it when the response arrives.
     */
    private int currentPosition;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.view_8)
    View view_8;
    /**
     * -1 means no car type chosen yet; onActivityResult or updateView replaces it with a real ID.
     */
    private int car_type_id = -1;
    /**
     * Mode read from the intent in initPresenter; addCar and the upload result handler compare it
     * against "motify" and "firstAdd".
     */
    private String type = "";
    private String car_id;
    private List<String> carTypeList;
    private CarTypeListBean carTypeListBean;
    private CarTypePresenterImpl carTypePresenter;
    private String car_title;

    @Override
    public int getLayoutId() {
        // Inflates a separate copy of the layout into parentView, then returns the layout ID for
        // the base class to use.
        parentView = LayoutInflater.from(this).inflate(R.layout.activity_addcar, null);
        return R.layout.activity_addcar;
    }

    @Override
    public void initPresenter() {
        // Parses the city JSON bundled with the app. When this yields null, the block at the end
        // of the method fetches the same data over the network instead.
        cityBean = new Gson().fromJson(JsonWrapperHelper.loadLocal(), CityBean.class);
        type = getIntent().getStringExtra("type");
        car_id = getIntent().getStringExtra("carid");
        // "motify" hides the name and region rows, because addCar only checks them in the other
        // modes, and loads the existing car into the form.
        if ("motify".equals(type)) {
            ll_name.setVisibility(View.GONE);
            view_8.setVisibility(View.GONE);
            rl_place.setVisibility(View.GONE);
            getTv_title().setText("修改车辆");
            findCarDetail(car_id);
        } else if ("firstAdd".equals(type)) {
            ll_name.setVisibility(View.VISIBLE);
            view_8.setVisibility(View.VISIBLE);
            rl_place.setVisibility(View.VISIBLE);
        } else {
            ll_name.setVisibility(View.GONE);
            view_8.setVisibility(View.GONE);
            rl_place.setVisibility(View.GONE);
        }
        // The presenter answers through returnAllCityBean, which starts parsing without opening
        // the picker.
        if (cityBean == null) {
            cityBeanPresenter = new CityBeanPresenterImpl();
            cityBeanPresenter.attachView(this);
            cityBeanPresenter.requestAllCitys("cityList");
        }
    }

    /**
     * Requests one car's details by id while a non-cancellable loading dialog is shown; the dialog
     * is closed on both success and error.
     */
    private void findCarDetail(String car_id) {
        LoadingDialog.showDialogForLoading(this, "加载中...", false);
        Map<String, Object> map = new HashMap<>();
        map.put("id", car_id);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet.example/").createBaseApi().getCarDeatil("detail", map)
                .map(new Function<CarDetailBean, Object>() {
                    @Override
                    public CarDetailBean apply(@NonNull CarDetailBean carDetailBean) throws Exception {
                        return carDetailBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<CarDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CarDetailBean carDetailBean) {
                        LogUtil.e(TAG, GsonUtil.GsonString(carDetailBean));
                        // A status code other than 200 leaves the form empty and only shows a
                        // toast.
                        if (carDetailBean.getStatus_code() == 200) {
                            updateView(carDetailBean);
                        } else {
                            ToastUtils.showMessageLong("获取信息失败");
                        }
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fills the form from the server record and copies the four image URLs, the type ID and the
     * buy time into the fields addCar checks, so an unchanged car passes validation without any
     * new uploads.
     */
    private void updateView(CarDetailBean carDetailBean) {
        CarDetailBean.Data data = carDetailBean.getData();
        tv_car_type.setText(data.getTitle());
        // The "座" suffix matches what addCar strips off; for example, seat_num 7 shows as "7座" and
        // is sent back as "7".
        tv_seats.setText(data.getSeat_num() + "座");
        car_number.setText(data.getCar_number());

        tv_buytime.setText(data.getBuy_at());

        String car_head_img = data.getCar_head_img();
        String car_interior_img = data.getCar_interior_img();
        String car_left_img = data.getCar_left_img();
        String car_text_img = data.getCar_text_img();
        // Hides the four placeholder labels so that the loaded images show in their place.
        tv_carpicture.setVisibility(View.INVISIBLE);
        tv_carpicture1.setVisibility(View.INVISIBLE);
        tv_carpicture2.setVisibility(View.INVISIBLE);
        tv_carpicture3.setVisibility(View.INVISIBLE);
        car_type_id = data.getCar_type_id();
        buyCarTime = data.getBuy_at();
        // 位置1为侧身照片，位置2为内饰照片，与提交时的字段对应
        imageurl0 = car_head_img;
        imageurl1 = car_left_img;
        imageurl2 = car_interior_img;
        imageurl3 = car_text_img;
        Glide.with(this).load(car_head_img).into(iv_chetou);
        Glide.with(this).load(car_left_img).into(iv_ceshen1);
        Glide.with(this).load(car_interior_img).into(iv_neishi1);
        Glide.with(this).load(car_text_img).into(iv_xingshizheng1);
    }

    @Override
    public void initView() {
        getTv_title().setText("添加车辆");
        ll_seats.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        // 日期格式为yyyy-MM-dd HH:mm
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tv_buytime.setText(time.split(" ")[0]);
                buyCarTime = time;
            }
        }, "2000-01-01 00:00", CommonUtils.    getCurrentTime());
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动
        tv_carpicture.setOnClickListener(this);
        tv_carpicture1.setOnClickListener(this);
        tv_carpicture2.setOnClickListener(this);
        tv_carpicture3.setOnClickListener(this);
        iv_chetou.setOnClickListener(this);
        iv_ceshen1.setOnClickListener(this);
        iv_neishi1.setOnClickListener(this);
        iv_xingshizheng1.setOnClickListener(this);
        rl_place.setOnClickListener(this);
        tv_car_type.setOnClickListener(this);
        btn_right.setOnClickListener(this);
    }

    @Override
    public void returnWatchCityBean(WatchCityBean cityBean) {

    }

    @Override
    public void returnAllCityBean(CityBean cityBean) {
        if (cityBean != null) {
            initData(cityBean, false);
        }
    }

    @Override
    public void returnAllCityBeanWithlogin(OneCityBean cityBean) {

    }

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Each photo label and its image view set the same currentPosition. Setting it right after
        // showPopWindow still takes effect in time, because the upload that reads it only starts
        // after the user picks a source in the popup.
        switch (v.getId()) {
            case R.id.ll_seats:
                showSeatPopWindow();
                break;
            case R.id.rl_place:
                // If the data is not ready, parsing starts with tag true so the picker opens once
                // it finishes. If cityBean is null here, for example while the network fetch is
                // still pending, the tap does nothing.
                if (!cityDataLoaded || provinceItems.size() == 0 || cityItems.size() == 0 || areaItems.size() == 0) {
                    if (cityBean != null) {
                        initData(cityBean, true);
                    }
                } else {
                    // Sent through the Handler so that showPickerView runs the same way whether
                    // the lists are already built or have just been parsed.
                    mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
                }

                break;
            case R.id.rl_time:
                // The string passed here is the time the picker shows first; it does not change
                // buyCarTime until the user confirms.
                customDatePicker.show("2018-01-01 00:00");
                break;
            case R.id.tv_car_type:
                UIHelperIntent.gotoMyCarTypeListActivity(this);
                break;
            case R.id.btn_right:
                addCar();
                break;
            case R.id.tv_carpicture:
                showPopWindow();
                currentPosition = 0;
                break;
            case R.id.tv_carpicture1:
                showPopWindow();
                currentPosition = 1;
                break;
            case R.id.tv_carpicture2:
                showPopWindow();
                currentPosition = 2;
                break;
            case R.id.tv_carpicture3:
                showPopWindow();
                currentPosition = 3;
                break;
            case R.id.iv_chetou:
                showPopWindow();
                currentPosition = 0;
                break;
            case R.id.iv_ceshen1:
                showPopWindow();
                currentPosition = 1;
                break;
            case R.id.iv_neishi1:
                showPopWindow();
                currentPosition = 2;
                break;
            case R.id.iv_xingshizheng1:
                showPopWindow();
                currentPosition = 3;
                break;
        }
    }

    /**
     * Builds a new three-level picker on every call and binds it to the parallel lists. When the
     * user selects, the chosen names are joined with "-", and the IDs and positions are stored for
     * addCar and the next opening.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                ArrayList<Children> areas = areaItems.get(options1).get(option2);
                String tx = provinceItems.get(options1).getPickerViewText()
                        + "-" + cityItems.get(options1).get(option2).getPickerViewText()
                        + (areas.isEmpty() ? "" : "-" + areas.get(options3).getPickerViewText());
                Toast.makeText(AddCarActivity.this, tx, Toast.LENGTH_SHORT).show();
                province_id = provinceItems.get(options1).getId();
                city_id = cityItems.get(options1).get(option2).getId();
                area_id = areas.isEmpty() ? 0 : areas.get(options3).getId();
                selectOption1 = options1;
                selectOption2 = option2;
                selectOption3 = options3;
                car_area.setText(tx);

            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();

        // The stored positions must fit the current lists; they start at 0,0,0 and only ever come
        // from earlier selections in the same lists.
        pvOptions.setSelectOptions(selectOption1, selectOption2, selectOption3);
        pvOptions.setPicker(provinceItems, cityItems, areaItems);//三级选择器
        pvOptions.show();
    }

    /**
     * Builds the request map and checks the fields in this order: name (only when its row is
     * shown), region (only in "firstAdd"), car type, seats, plate number, buy time, then the four
     * photos. It stops at the first failure with its own toast, so at most one message appears per
     * tap.
     */
    private void addCar() {
        Map<String, Object> map = new HashMap<>();

        // In "motify" mode the server gets the car id, and no name is required or sent.
        if ("motify".equals(type)) {
            map.put("id", car_id);
        } else {
            if (ll_name.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    ToastUtils.showMessageLong("司机名称不能为空");
                    return;
                }
                map.put("name", et_name.getText().toString().trim());
            }
        }
        // Region IDs are sent only in "firstAdd" mode; a province_id of 0 means the picker was
        // never used.
        if ("firstAdd".equals(type)) {
            if (province_id == -1 || province_id == 0) {
                ToastUtils.showMessageShort("请选择所在区域!");
                return;
            }
            map.put("province_id", province_id);
            map.put("city_id", city_id);
            map.put("area_id", area_id);
        }
        // The remaining checks are nested inside this one, so a missing car type hides every later
        // problem until it is fixed.
        if (car_type_id != -1) {
            map.put("car_type_id", car_type_id);
            String s1 = tv_seats.getText().toString().trim();
            // tv_seats ends in "座" only after a seat choice or updateView, so the suffix serves as
            // the test that a seat count was chosen.
            if (!s1.endsWith("座")) {
                ToastUtils.showMessageShort("请选择座位数!");
                return;
            }
            // For example, "7座" gives "7", the text before the first "座", which is sent as a
            // string.
            String seat_num = s1.substring(0, tv_seats.getText().toString().trim().indexOf("座"));
            map.put("seat_num", seat_num);
            if (!TextUtils.isEmpty(car_number.getText().toString().trim())) {
                map.put("car_number", car_number.getText().toString().trim());
                if (!TextUtils.isEmpty(buyCarTime)) {
                    map.put("buy_at", buyCarTime);

                    // The photo slots are checked from 0 to 3, and only the first empty one is
                    // reported.
                    if (TextUtils.isEmpty(imageurl0)) {
                        ToastUtils.showMessageShort("请选择车头照片");

                        return;
                    } else if (TextUtils.isEmpty(imageurl1)) {
                        ToastUtils.showMessageShort("请上传侧身照片");


                        return;
                    } else if (TextUtils.isEmpty(imageurl2)) {
                        ToastUtils.showMessageShort("请上传内饰照片");


                        return;
                    } else if (TextUtils.isEmpty(imageurl3)) {
                        ToastUtils.showMessageShort("请上传行驶证照片");

                        return;
                    }
                    // The same "add" endpoint serves both modes; the presence of "id" in the map
                    // separates a change from a new car.
                    map.put("car_head_img", imageurl0);
                    map.put("car_left_img", imageurl1);
                    map.put("car_interior_img", imageurl2);
                    map.put("car_text_img", imageurl3);
                    LogUtil.e(TAG, GsonUtil.GsonString(map));
                    RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet.example/").createBaseApi().addCar("add", map)
                            .map(new Function<BaseResult, BaseResult>() {
                                @Override
                                public BaseResult apply(@NonNull BaseResult baseResult) throws Exception {
                                    return baseResult;
                                }
                            })
                            .compose(RetrofitClient.schedulersTransformer)
                            .subscribe(new Observer<BaseResult>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(BaseResult baseResult) {
                                    // After a successful change the car list screen is opened;
                                    // after a successful add, result code 333 is returned to the
                                    // caller instead.
                                    if (baseResult.getStatus_code() == 200) {
                                        if ("motify".equals(type)) {
                                            UIHelperIntent.gotoMyCarListActivity(AddCarActivity.this);
                                            finish();
                                        } else {
                                            ToastUtils.showMessageLong(baseResult.getMessage().toString());
                                            AddCarActivity.this.setResult(333, new Intent());
                                            finish();
                                        }
                                    } else {
                                        Log.i("asaaa", "" + baseResult.getMessage().toString());
                                        ToastUtils.showMessageLong(baseResult.getMessage().toString());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                    Log.i("asaaa", "" + String.valueOf(e.getMessage()));
                                    ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } else {
                    ToastUtils.showMessageLong("请选择购买时间");

                }
            } else {
                ToastUtils.showMessageLong("请填写车牌号");

            }
        } else {
            ToastUtils.showMessageLong("车型不能为空");

        }

    }

    /**
     * Shows the seat choices from R.array.custom_seats in a wheel inside a dialog, starting on
     * index 3 with 2 items of padding.
     */
    private void showSeatPopWindow() {
        View wheelView = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
        final WheelView wv = wheelView.findViewById(R.id.wheel_view_wv);
        wv.setOffset(2);
        wv.setItems(Arrays.asList(getResources().getStringArray(R.array.custom_seats)));
        wv.setSeletion(3);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                tv_seats.setText(item);
            }
        });
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(wheelView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming writes the wheel's current item again, which makes the label
                        // match the wheel.
                        tv_seats.setText(wv.getSeletedItem());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();

    }

    /**
     * Starts background parsing only if no thread exists yet; a later call with tag true while the
     * first thread is still running does not open the picker.
     */
    private void initData(CityBean cityBean, boolean tag) {
        if (thread == null) {//如果已创建就不再重新创建子线程了
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // 写子线程中的操作,解析省市区数据
                    initJsonData(cityBean, tag);
                }
            });
            thread.start();
        }
    }


    /**
     * Runs on the worker thread. For each province it adds that province's city list to cityItems,
     * and for each city it builds a district list for areaItems.
     */
    private void initJsonData(CityBean cityBean, boolean tag) {//解析数据

        // 添加省份数据
        //noinspection unchecked
        provinceItems = (ArrayList<CityBean.Citys>) cityBean.getData().getCitys();
        ArrayList<Children> secondChildrenList = null;
        for (int i = 0; i < cityBean.getData().getCitys().size(); i++) {//遍历省份
            List<CityBean.Citys.Children> children = cityBean.getData().getCitys().get(i).getChildren();
            // 添加城市数据
            cityItems.add((ArrayList<CityBean.Citys.Children>) children);
            ArrayList<ArrayList<Children>> areaLists = new ArrayList<>();//地区数据
            for (int j = 0; j < cityBean.getData().getCitys().get(i).getChildren().size(); j++) {//遍历该省份的所有城市
                secondChildrenList = new ArrayList<>();//地区列表
                // A city whose district list is null gets an empty list. For example, a province
                // with two cities, where the first has 3 districts and the second has null, yields
                // [[d1,d2,d3], []].
                if ((cityBean.getData().getCitys().get(i).getChildren().get(j).getChildren()) != null) {

                    secondChildrenList.addAll(cityBean.getData().getCitys().get(i).getChildren().get(j).getChildren());

                }

                areaLists.add(secondChildrenList);
            }
            areaItems.add(areaLists); //添加城市对应地区数据

        }
        // Set only after all three lists are complete, which is the state onClick tests before
        // opening the picker directly.
        cityDataLoaded = true;

        // tag is true only when the user tapped rl_place; posting to mHandler moves the picker
        // display onto the UI thread.
        if (tag) {
            mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
        }
    }

    /**
     * Created in a field initializer while the Activity is constructed on the main thread, so it
     * is bound to the main looper and handleMessage runs on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_SUCCESS:

                    showPickerView();

                    break;

                case MSG_LOAD_FAILED:

                    Toast.makeText(AddCarActivity.this, "Parse Failed", Toast.LENGTH_SHORT).show();

                    break;

            }
        }
    };

    /**
     * popwindow显示
     */
    private void showPopWindow() {
        //加载popupWindow的布局文件
        View contentView = getLayoutInflater().inflate(
                R.layout.pop_selectpicture, null);
        // A new popup and content view are built on each call, and ll_popup is overwritten to
        // point at the newest one.
        ll_popup = contentView.findViewById(R.id.ll_popup);
        //通过WindowManager获取
        WindowManager wManager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wManager.getDefaultDisplay().getMetrics(outMetrics);
        int heightPixels = outMetrics.heightPixels;


        pop = new PopupWindow(this);
        pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        //点击弹出窗以外的区域弹出框消失
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        pop.setBackgroundDrawable(dw);
        // Being focusable and touchable outside, with a background drawable set, lets a tap
        // outside the content dismiss the popup.
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);


        pop.setContentView(contentView);

        Button btn_camera = contentView
                .findViewById(R.id.item_popupwindows_camera);
        Button btn_photo = contentView
                .findViewById(R.id.item_popupwindows_Photo);
        Button btn_cancel = contentView
                .findViewById(R.id.item_popupwindows_cancel);
        RelativeLayout parent = contentView.findViewById(R.id.parent);
        parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        btn_camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The permission request and the picking start before the popup is dismissed; the
                // chosen image then comes back through onActivityResult.
                fromCamera();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        btn_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromAlubm();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                R.anim.activity_translate_in));
        // Anchored to the window's decor view and placed at the bottom of the screen.
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * Asks for storage permission, then opens a chooser for an image-pick intent; the result
     * arrives as PHOTO_REQUEST_GALLERY.
     */
    public void fromAlubm() {
        RxPermissions rxPermissions = new RxPermissions(this); // where this is
        // an Activity
        // instance
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(
                        new Consumer<Boolean>() {

                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) { // Always true pre-M
                                    // 相册或拍照授权
                                    Intent intent = new Intent(
                                            Intent.ACTION_PICK,
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(Intent
                                            .createChooser(intent, "请选择图片"), PHOTO_REQUEST_GALLERY);
                                } else {
                                    // Oups permission denied
                                    ToastUtils.showMessageShort("没有存储权限，请在[设置]> [权限]中打开权限");
                                }

                            }
                        });
    }

    /**
     * RxPermission权限
     */
    public void fromCamera() {
        // Asks for the camera permission first and, only if it is granted, the storage permission
        // through requestSDCard; the camera opens only when both are granted.
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(
                        new Consumer<Boolean>() {

                            @Override
                            public void accept(Boolean granted)
                                    throws Exception {
                                if (granted) { // Always true pre-M

                                    // 相机授权成功,拍照
                                    requestSDCard(rxPermissions);
                                } else {
                                    ToastUtils.showMessageShort("如果您拒绝了权限，则无法使用此服务，请在[设置]> [权限]中打开权限");

                                }
                            }
                        });
    }


    /**
     * Returns the subscription from the storage request; startCamera runs only when the permission
     * is granted.
     */
    @NonNull
    private Disposable requestSDCard(RxPermissions rxPermissions) {
        return rxPermissions
                .request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(
                        new Consumer<Boolean>() {

                            @Override
                            public void accept(Boolean granted)
                                    throws Exception {
                                if (granted) { // Always true pre-M
                                    startCamera();
                                } else {
                                    // Oups permission denied
                                    ToastUtils.showMessageShort("没有存储权限，请在[设置]> [权限]中打开权限");
                                }
                            }
                        });
    }

    /**
     * 调用相机
     */
    private void startCamera() {
        LogUtil.e(TAG, "*****************打开相机********************");
        // A timestamp name gives each shot its own file, for example "1700000000000.jpg" in an
        // "image" folder on external storage that FileUtil.checkDirPath prepares.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        // 启动系统相机
        Uri imageUri = null;
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageUri = CompatHelper.getUri(tempFile);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, "cn.miritor.cheduidingding.FileProvider", tempFile));
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(tempFile));
        }
        // The photo is written to tempFile, not returned in the intent, which is why the result
        // handler checks the file rather than data.
        startActivityForResult(cameraIntent, PHOTO_REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode alone picks the branch; for the camera and the gallery, resultCode is not
        // checked.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                uploadFromAlbum(data.getData());
            }
        } else if (requestCode == PHOTO_REQUEST_CAMERA) {
            // A camera result is uploaded only when tempFile exists; uploadFromCamera also rejects
            // an empty file.
            if (CommonUtils.hasSdcard()) {
                if (tempFile.exists()) {
                    uploadFromCamera(CompatHelper.getUri(tempFile));

                }
            } else {
                Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == PHOTO_REQUEST_CUT) {
            if (data != null) {
                try {
                    Bitmap bitmap = data.getParcelableExtra("data");
                    if (tempFile != null)
                        tempFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == 111 && requestCode == 222) {
            car_type_id = data.getIntExtra("carTypeId", -1);
            car_title = data.getStringExtra("title");
            tv_car_type.setText(car_title);
            Log.i("saaaaaaaaa", "" + car_type_id);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Resolves the picked content URI to a file path through FileUtil and uploads that file; a
     * null URI is ignored before any dialog is shown.
     */
    private void uploadFromAlbum(Uri uri) {
        if (uri == null) {
            return;
        }
        String filePath = FileUtil.getRealFilePathFromUri(
                getApplicationContext(), uri);
        LoadingDialog.showDialogForLoading(this, "正在上传...", false);
        uploadPicture(new File(filePath), filePath);
    }

    /**
     * Uploads tempFile itself. The path resolved from the URI is only passed on for logging.
     */
    private void uploadFromCamera(Uri uri) {
        if (!tempFile.exists()) {
            LogUtil.e(TAG, "!tempFile.exists()");
            return;
        }
        // A zero-length file returns early, before the loading dialog is shown, so no dialog is
        // left open.
        if (tempFile.length() == 0) {
            LogUtil.e(TAG, "tempFile.length() == 0");
            return;
        }
        String filePath = FileUtil.getRealFilePathFromUri(
                getApplicationContext(), uri);
        LoadingDialog.showDialogForLoading(this, "正在上传...", false);
        uploadPicture(tempFile, filePath);
    }


    /**
     * Compresses the image into "small_<name>" in the same folder and posts it as the multipart
     * part "imgfile". The URL in the response goes into the slot given by currentPosition as it
     * stands when the response arrives.
     */
    private void uploadPicture(File file, String filePath) {
        //          图片压缩
        LogUtil.e(TAG, filePath);
        LogUtil.e(TAG, file.getParent());
        File smallFile = new File(file.getParent(), "small_" + file.getName());

        // compressIMG's return value replaces the planned file, so the upload uses whatever file
        // the compressor reports.
        smallFile = ImageCompressUtil.compressIMG(this, file, smallFile);
        LogUtil.e(TAG, "压缩前图片路径：" + file.getAbsolutePath());
        LogUtil.e(TAG, "压缩后图片路径：" + smallFile.getAbsolutePath());
        // 创建 RequestBody，用于封装 构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), smallFile);
        // MultipartBody.Part  和后端约定好Key，这里的key 是后台的参数: imgfile
        MultipartBody.Part body = MultipartBody.Part.createFormData("imgfile", smallFile.getName(), requestFile);

        // The original file is left in place; only the compressed copy is sent.
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet.example/").createBaseApi().uploadImage("image", body)
                .map(new Function<ImageBean, ImageBean>() {
                    @Override
                    public ImageBean apply(@NonNull ImageBean imageBean) throws Exception {
                        return imageBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<ImageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ImageBean imageBean) {
                        // Only a 200 status stores a URL; any other code leaves the slot's
                        // previous value, so an earlier upload or a loaded image still counts for
                        // addCar.
                        if (imageBean.getStatus_code() == 200) {
                            imageUrl = imageBean.getData().getImgfile();

                            // The slot's placeholder label is hidden once its image is loaded; a
                            // value outside 0 to 3 stores nothing.
                            if (currentPosition == 0) {
                                Glide.with(AddCarActivity.this).load(imageUrl).into(iv_chetou);
                                imageurl0 = imageUrl;
                                tv_carpicture.setVisibility(View.INVISIBLE);
                            } else if (currentPosition == 1) {
                                Glide.with(AddCarActivity.this).load(imageUrl).into(iv_ceshen1);
                                imageurl1 = imageUrl;
                                tv_carpicture1.setVisibility(View.INVISIBLE);
                            } else if (currentPosition == 2) {
                                Glide.with(AddCarActivity.this).load(imageUrl).into(iv_neishi1);
                                imageurl2 = imageUrl;

                                tv_carpicture2.setVisibility(View.INVISIBLE);
                            } else if (currentPosition == 3) {
                                Glide.with(AddCarActivity.this).load(imageUrl).into(iv_xingshizheng1);
                                imageurl3 = imageUrl;
                                tv_carpicture3.setVisibility(View.INVISIBLE);
                            }
                            LoadingDialog.cancelDialogForLoading();
                        } else {
                            ToastUtils.showMessageShort("图片上传失败");
                            LoadingDialog.cancelDialogForLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onComplete() {
                        // The dialog is closed in onNext, onError and here, so every way the
                        // stream can end clears it.
                        LoadingDialog.cancelDialogForLoading();
                    }
                });
    }
}
