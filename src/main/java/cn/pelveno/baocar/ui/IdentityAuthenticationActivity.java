/*
 * Collects a person's name, company, business type, region and one picture, and submits them for
 * identity review. initPresenter loads a region tree from local JSON, or else asks
 * CityBeanPresenterImpl for it. It also asks IdentityAuthPresenterImpl for any existing record,
 * which returnIdentityBean uses to fill the fields and to lock or unlock editing by review status.
 * The region tree is flattened on a worker thread into three parallel lists, handed to the main
 * thread through mHandler, and fed to a three-level picker whose choice sets province_id, city_id
 * and area_id. The picture comes from the camera or gallery through a popup, permission requests
 * and onActivityResult, and is compressed and uploaded; the returned URL goes into imageUrl, which
 * sendData requires before posting the form.
 */
package cn.pelveno.baocar.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import cn.pelveno.baocar.bean.Children;
import cn.pelveno.baocar.bean.CityBean;
import cn.pelveno.baocar.bean.IdentityAutherBean;
import cn.pelveno.baocar.bean.ImageBean;
import cn.pelveno.baocar.bean.Industryusertype;
import cn.pelveno.baocar.bean.OneCityBean;
import cn.pelveno.baocar.bean.WatchCityBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.retrofit.JsonWrapperHelper;
import cn.pelveno.baocar.utils.CommonUtils;
import cn.pelveno.baocar.utils.CompatHelper;
import cn.pelveno.baocar.utils.FileUtil;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.ImageCompressUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.wallet.presenter.impl.IdentityAuthPresenterImpl;
import cn.pelveno.baocar.wallet.view.IIdetityAuthenView;
import cn.pelveno.baocar.watchcity.presenter.impl.CityBeanPresenterImpl;
import cn.pelveno.baocar.watchcity.view.CityBeanView;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.StateButton;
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

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.angmarch.views.NiceSpinner;

/**
 * 个人认证
 */
public class IdentityAuthenticationActivity extends BaseActivity implements IIdetityAuthenView, CityBeanView, View.OnClickListener {

    private static final String TAG = IdentityAuthenticationActivity.class.getSimpleName();
    /**
     * Request codes that onActivityResult uses to tell gallery, camera and crop results apart.
     */
    private static final int PHOTO_REQUEST_GALLERY = 2; // 相片
    private static final int PHOTO_REQUEST_CAMERA = 1; // 拍照
    private static final int PHOTO_REQUEST_CUT = 3; // 结果
    /**
     * Rebuilt on every showPopWindow call; each of its buttons and its background dismiss it.
     */
    private PopupWindow pop = null;
    /**
     * Serves both as the picture preview and as the tap target that opens the chooser popup; its
     * clickable flag is also the lock that returnIdentityBean sets for records already submitted.
     */
    @BindView(R.id.iv_chetou)
    ImageView iv_chetou;
    @BindView(R.id.ll_container_auth)
    LinearLayout ll_container_auth;
    @BindView(R.id.bt_commit_check)
    StateButton bt_commit_check;
    @BindView(R.id.tv_name)
    EditText tv_name;
    @BindView(R.id.nice_spinner)
    NiceSpinner niceSpinner;
    @BindView(R.id.et_company_name)
    EditText et_company_name;
    @BindView(R.id.tv_at_area)
    TextView tv_at_area;
    //申核状态
    @BindView(R.id.iv_shenhe_status)
    ImageView iv_shenhe_status;
    @BindView(R.id.tv_carpicture)
    TextView tv_carpicture;
    private IdentityAuthPresenterImpl mIdentityPresenterImpl;
    private View parentView;
    private LinearLayout ll_popup;
    private File tempFile;
    /**
     * Business type id sent as biz_type_id. It starts at 1, becomes spinner position + 1 when the
     * user picks, and takes the stored value from returnIdentityBean, where 0 is mapped to 1.
     */
    private int user_Type_id = 1;

    /**
     * Business type titles in server order, so spinner position i is entry i of the response.
     */
    List<String> list = new ArrayList<>();
    private CityBean cityBean;
    private CityBeanPresenterImpl cityBeanPresenter;
    /**
     * provinceItems, cityItems and areaItems are parallel: provinceItems[i], cityItems[i][j] and
     * areaItems[i][j][k] match the picker's three option indices. initJsonData replaces all three
     * together on the main thread.
     */
    private ArrayList<CityBean.Citys> provinceItems = new ArrayList<>();
    private ArrayList<ArrayList<CityBean.Citys.Children>> cityItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<Children>>> areaItems = new ArrayList<>();
    /**
     * -1 means nothing chosen. sendData rejects a province of -1 or 0, and area_id stays -1 when
     * the chosen city has no areas.
     */
    private int province_id = -1;
    private int city_id = -1;
    private int area_id = -1;
    /**
     * Last picker positions, passed back to the picker so it reopens on the previous choice; they
     * start at 0, the first entry of each column.
     */
    private int selectOption1 = 0;
    private int selectOption2 = 0;
    private int selectOption3 = 0;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Once set, later initData calls start nothing, so the region tree is parsed at most once per
     * activity instance.
     */
    private Thread thread;
    /**
     * Only a successful upload sets this. returnIdentityBean displays the stored image but leaves
     * this empty, so sendData asks for a new picture.
     */
    private String imageUrl;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_SUCCESS:
                    showPickerView();
                    break;
            }
        }
    };


    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        // Inflating with a null root gives a separate view tree kept in parentView; it is not
        // attached to the window.
        parentView = LayoutInflater.from(this).inflate(R.layout.activity_identyauthentication, null);
        return R.layout.activity_identyauthentication;
    }

    @Override
    public void initPresenter() {
        // Gson returns null when the local JSON is null or empty. In that case the tree is
        // requested over the network, and the reply arrives in returnAllCityBean.
        cityBean = new Gson().fromJson(JsonWrapperHelper.loadLocal(), CityBean.class);
        if (cityBean == null) {
            cityBeanPresenter = new CityBeanPresenterImpl();
            cityBeanPresenter.attachView(this);
            cityBeanPresenter.requestAllCitys("cityList");
        }

        // The existing record for this user arrives asynchronously in returnIdentityBean.
        mIdentityPresenterImpl = new IdentityAuthPresenterImpl(this);
        mIdentityPresenterImpl.requestIdentityBean("bizinfo");
    }

    @Override
    protected View getLoadingTargetView() {
        return ll_container_auth;
    }

    @Override
    public void initView() {
        // Fetch the types only when none are loaded yet, so repeated setup does not append
        // duplicate titles.
        if (list.size() == 0) {
            getUserTypes();
        }
        getTv_title().setText("身份认证");
        iv_chetou.setOnClickListener(this);
        bt_commit_check.setOnClickListener(this);
        tv_at_area.setOnClickListener(this);
    }

    private void getUserTypes() {
        // Fetches the business types; the map step passes each response through unchanged, and
        // schedulersTransformer sets the threads the request and the callbacks run on.
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.carfleet.example/").createBaseApi()
                .getIndustryusertype("types")
                .map(new Function<Industryusertype, Object>() {
                    @Override
                    public Industryusertype apply(Industryusertype s) throws Exception {
                        return s;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<Industryusertype>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Industryusertype indexInfo) {
                        // Appends each title in response order. For example, three types fill
                        // positions 0 to 2, which the listener below turns into type ids 1 to 3.
                        for (int i = 0; i < indexInfo.getData().size(); i++) {
                            list.add(indexInfo.getData().get(i).getTitle());
                        }
                        niceSpinner.attachDataSource(list);
                        niceSpinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Log.e("什么数据", list.get(position) + "");
                                // Maps a zero-based spinner position to a one-based type id, such
                                // as position 2 to id 3.
                                user_Type_id = (position + 1);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf makes a null message show as the text "null" instead of
                        // throwing.
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_chetou:
                // returnIdentityBean clears this flag for review statuses 2 and 3, so the flag
                // decides between opening the popup and the already-submitted message.
                if (iv_chetou.isClickable()) {
                    showPopWindow();
                } else {
                    ToastUtils.showMessageShort("已提交审核，请勿重复操作");
                }

                break;
            case R.id.bt_commit_check:
                sendData();
                break;
            case R.id.tv_at_area:
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Closes the soft keyboard so it does not cover the picker.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // An empty list means the tree is not parsed yet: parse it with isShow true so the
                // picker opens when parsing finishes. If cityBean is still null because the
                // network reply has not come, the tap does nothing.
                if (provinceItems.size() == 0 || cityItems.size() == 0 || areaItems.size() == 0) {
                    if (cityBean != null) initData(cityBean, true);
                } else {
                    showPickerView();
                }
                break;
            default:
                break;
        }
    }

    private void showPickerView() {// 弹出选择器

        // The three indices select province, city and area. The text is "Province-City-Area", and
        // the area part is dropped when the city's area list is empty. For example, a city with no
        // areas gives "P-C" and area_id -1.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                ArrayList<Children> areas = areaItems.get(options1).get(option2);
                String tx = provinceItems.get(options1).getPickerViewText()
                        + "-" + cityItems.get(options1).get(option2).getPickerViewText()
                        + (areas.isEmpty() ? "" : "-" + areas.get(options3).getPickerViewText());

                Toast.makeText(IdentityAuthenticationActivity.this, tx, Toast.LENGTH_SHORT).show();
                province_id = provinceItems.get(options1).getId();
                city_id = cityItems.get(options1).get(option2).getId();
                area_id = areas.isEmpty() ? -1 : areas.get(options3).getId();
                selectOption1 = options1;
                selectOption2 = option2;
                selectOption3 = options3;
                tv_at_area.setText(tx);

            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();

        // Restores the previously chosen positions before the lists are attached and the picker is
        // shown.
        pvOptions.setSelectOptions(selectOption1, selectOption2, selectOption3);
        pvOptions.setPicker(provinceItems, cityItems, areaItems);//三级选择器
        pvOptions.show();
    }

    private void initData(final CityBean cityBean, final boolean isShow) {
        // The parse runs off the main thread; its results come back through mHandler.
        if (thread == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    initJsonData(cityBean, isShow);
                }
            });
            thread.start();
        }
    }

    /**
     * Builds the city list per province from the province's children. For each city it adds a
     * fresh area list, left empty when the city has no children, so every (i, j) pair has a
     * non-null list for the picker's third column and for areaItems.get(i).get(j). The casts need
     * the bean's lists to be ArrayList instances at run time.
     */
    private void initJsonData(final CityBean cityBean, boolean isShow) {//解析数据
        final ArrayList<CityBean.Citys> provinces = (ArrayList<CityBean.Citys>) cityBean.getData().getCitys();
        final ArrayList<ArrayList<CityBean.Citys.Children>> cities = new ArrayList<>();
        final ArrayList<ArrayList<ArrayList<Children>>> areas = new ArrayList<>();
        // 没有下级区域时使用空的区域列表
        ArrayList<Children> childrens = null;
        for (int i = 0; i < cityBean.getData().getCitys().size(); i++) {
            cities.add((ArrayList<CityBean.Citys.Children>) cityBean.getData().getCitys().get(i).getChildren());
            ArrayList<ArrayList<Children>> secondItemsChildren = new ArrayList<>();
            for (int j = 0; j < cityBean.getData().getCitys().get(i).getChildren().size(); j++) {
                childrens = new ArrayList<>();
                if (cityBean.getData().getCitys().get(i).getChildren().get(j).getChildren() != null) {
                    childrens.addAll(cityBean.getData().getCitys().get(i).getChildren().get(j).getChildren());
                }
                secondItemsChildren.add(childrens);
            }
            areas.add(secondItemsChildren);
        }
        // Swaps all three lists in one main-thread step, so UI code never sees a mix of old and
        // new lists.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                provinceItems = provinces;
                cityItems = cities;
                areaItems = areas;
            }
        });
        // Queued after the assignment above, so the picker opens with the new lists; with isShow
        // false the lists are only prepared.
        if (isShow) {
            mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
        }
    }

    /**
     * Checks name, company, province and picture in that order, and stops at the first failure
     * with a toast. City and area are not checked, so a city without areas sends area_id "-1".
     */
    private void sendData() {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(tv_name.getText().toString().trim())) {
            ToastUtils.showMessageShort("请输入您的真实姓名");
            return;
        } else {
            map.put("name", tv_name.getText().toString().trim());

        }
        if (TextUtils.isEmpty(et_company_name.getText().toString().trim())) {
            ToastUtils.showMessageShort("请输入您的公司名称");
            return;
        } else {
            map.put("company", et_company_name.getText().toString().trim());
        }
        if (province_id == -1 || province_id == 0) {
            ToastUtils.showMessageShort("请选择所在区域");
            return;
        } else if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils.showMessageShort("请上传图片");
            return;
        } else {
            map.put("image1", imageUrl);
            map.put("province_id", String.valueOf(province_id));
            map.put("city_id", String.valueOf(city_id));
            map.put("area_id", String.valueOf(area_id));
            map.put("biz_type_id", String.valueOf(user_Type_id + ""));
        }

        // Logs every submitted field, one key-value pair at a time.
        for (String key : map.keySet()) {
            LogUtil.e(TAG, "打印出的信息:key= " + key + " and value= " + map.get(key));
        }

        // Posts the form. A status_code of 200 shows the server message and closes the screen; any
        // other code shows the message and keeps the form open for correction.
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.carfleet.example/").createBaseApi()
                .modifyWorkUser("bizinfo", map)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult s) throws Exception {
                        return s;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        LogUtil.e(TAG, GsonUtil.GsonString(baseResult));
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageLong(baseResult.getMessage());
                            IdentityAuthenticationActivity.this.finish();
                        } else {
                            ToastUtils.showMessageLong(baseResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, e.toString());
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks for storage permission, then opens the system image picker through a chooser. The
     * picked URI comes back under PHOTO_REQUEST_GALLERY.
     */
    public void fromAlubm() {
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(Intent.createChooser(intent, "请选择图片"), PHOTO_REQUEST_GALLERY);
                        } else {
                            ToastUtils.showMessageShort("没有存储权限，请在[设置]> [权限]中打开权限");
                        }
                    }
                });
    }

    /**
     * Camera permission is requested first, and storage permission only after it is granted; both
     * are needed before startCamera runs.
     */
    public void fromCamera() {
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    requestSDCard(rxPermissions);
                } else {
                    ToastUtils.showMessageShort("如果您拒绝了权限，则无法使用此服务，请在[设置]> [权限]中打开权限");
                }
            }
        });

    }

    @NonNull
    private Disposable requestSDCard(RxPermissions rxPermissions) {
        return rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            startCamera();
                        } else {
                            ToastUtils.showMessageShort("没有存储权限，请在[设置]> [权限]中打开权限");
                        }
                    }
                });
    }

    private void startCamera() {
        LogUtil.e(TAG, "*****************打开相机********************");
        // The file is named by the current time in milliseconds inside an image folder on external
        // storage. onActivityResult reads the photo from this file, not from the result intent.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"),
                System.currentTimeMillis() + ".jpg");
        //指定拍照以后输出的地址
        //设置这个属性以后，实际拍照返回的数据是为空，而且图片是被保存到我们制定好的地址
        Uri imageUri = CompatHelper.getUri(tempFile);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
            Uri contentUri = FileProvider.getUriForFile(this, "cn.miritor.cheduidingding.FileProvider", tempFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(cameraIntent, PHOTO_REQUEST_CAMERA);
    }

    private void showPopWindow() {
        // Builds a fresh popup on each call. Camera and gallery start their permission requests,
        // which complete asynchronously, and then dismiss the popup at once.
        View view = getLayoutInflater().inflate(R.layout.pop_selectpicture, null);

        ll_popup = view.findViewById(R.id.ll_popup);
        WindowManager wm = getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        pop = new PopupWindow(IdentityAuthenticationActivity.this);

        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        pop.setBackgroundDrawable(dw);

        // 设置SelectPicPopupWindow弹出窗体可点击
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);

        pop.setContentView(view);

        Button bt1 = view.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = view.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = view.findViewById(R.id.item_popupwindows_cancel);
        RelativeLayout parent = view.findViewById(R.id.parent);
        parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });

        bt1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fromCamera();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });

        bt2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fromAlubm();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });

        bt3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // 显示窗口
        ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                R.anim.activity_translate_in));
        // Anchored to the bottom of the window's decor view, with the slide-in animation already
        // started on its content.
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) uploadFromAlbum(data.getData());
        } else if (requestCode == PHOTO_REQUEST_CAMERA) {
            if (CommonUtils.hasSdcard()) {
                if (tempFile.exists()) uploadFromCamera(CompatHelper.getUri(tempFile));
            } else {
                Toast.makeText(IdentityAuthenticationActivity.this, "未找到存储卡，无法存储照片！",
                        Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == PHOTO_REQUEST_CUT) {

            if (data != null) {
                try {
                    Bitmap photo = null;
                    if (data.getParcelableExtra("data") != null) {
                        photo = data.getParcelableExtra("data"); // 返回相片
                    }
                    // Removes the temporary camera file once a crop result arrives.
                    if (tempFile != null) tempFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Calling super last still lets the base class and any fragments receive the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadFromCamera(Uri uri) {
        if (!tempFile.exists()) {
            LogUtil.e(TAG, "!tempFile.exists()");
            return;
        }
        // A zero-length file means the camera wrote nothing into it, so there is nothing to
        // upload.
        if (tempFile.length() == 0) {
            LogUtil.e(TAG, "tempFile.length() == 0");
            return;
        }


        // imagePath is only logged by uploadPicture; the upload itself uses tempFile.
        String imagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);

        // Shown before the upload; uploadPicture's observer closes it on success, on a non-200
        // status and on error.
        LoadingDialog.showDialogForLoading(this, "正在上传...", false);
        uploadPicture(tempFile, imagePath);

    }

    private void uploadPicture(File tempFile, String imagePath) {

        LogUtil.e(TAG, imagePath);
        LogUtil.e(TAG, tempFile.getParent());
        // Writes the compressed copy beside the source with a "small_" prefix, such as
        // image/123.jpg becoming image/small_123.jpg. A gallery pick therefore writes into the
        // folder of the picked image.
        File mFile = ImageCompressUtil.compressIMG(this, tempFile, new File(tempFile.getParent(), "small_" + tempFile.getName()));
        LogUtil.e(TAG, "压缩前图片路径：" + tempFile.getAbsolutePath());
        LogUtil.e(TAG, "压缩后图片路径：" + mFile.getAbsolutePath());
        // The compressed file is sent as the multipart field "imgfile", under the compressed
        // file's name.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), mFile);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("imgfile", mFile.getName(), fileBody);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.carfleet.example/").createBaseApi()
                .uploadImage("image", body)
                .map(new Function<ImageBean, ImageBean>() {
                    @Override
                    public ImageBean apply(ImageBean response) throws Exception {
                        return response;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<ImageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ImageBean imageBean) {
                        // On status 200 the server's URL is kept for sendData and loaded from the
                        // server into the preview, and the hint text is hidden.
                        if (imageBean.getStatus_code() == 200) {
                            imageUrl = imageBean.getData().getImgfile();
                            ToastUtils.showMessageShort("上传成功!");
                            tv_carpicture.setVisibility(View.INVISIBLE);
                            Glide.with(IdentityAuthenticationActivity.this).load(imageUrl).into(iv_chetou);
                            tv_carpicture.setVisibility(View.INVISIBLE);
                            LoadingDialog.cancelDialogForLoading();
                        } else {
                            ToastUtils.showMessageShort("图片上传失败");
                            LoadingDialog.cancelDialogForLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, e.toString());
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 按指定宽高缩放图片
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = ((float) w / width);
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidht, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
    }

    /**
     * 上传从相册选中的图片
     */
    private void uploadFromAlbum(Uri uri) {
        // A null URI returns before the loading dialog is shown, so there is no dialog to close.
        if (uri == null) {
            return;
        }
        String realFilePath=FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
        LoadingDialog.showDialogForLoading(this, "正在上传...", false);
        uploadPicture(new File(realFilePath), realFilePath);
    }

    /**
     * Saves the bitmap as a JPEG at quality 80 into an image folder, named by the current time in
     * milliseconds. mkdir creates only that last folder level.
     */
    public File saveFile(Bitmap bm) throws IOException {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/image";
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        String picName = new Date().getTime() + ".jpg";
        File myCaptureFile = new File(path, picName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return myCaptureFile;
    }


    @Override
    public void returnIdentityBean(IdentityAutherBean myAddBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(myAddBean));
        if (myAddBean != null && myAddBean.getStatus_code() == 200) {
            IdentityAutherBean.DataBean dataBean = myAddBean.getData();
            String name = dataBean.getName();
            String biz_type_name = (String) dataBean.getBiz_type_name();
            String company = dataBean.getCompany();
            String address = dataBean.getAddress();
            String image1 = dataBean.getImage1();
            int biz_status = dataBean.getBiz_status();
            int biz_type_id = dataBean.getBiz_type_id();
            // 0 means no stored type, so the default type 1 is kept.
            if (biz_type_id==0){
                user_Type_id =1;
            }else {
                user_Type_id = biz_type_id;
            }
            province_id = dataBean.getProvince_id();
            city_id = dataBean.getCity_id();
            area_id = dataBean.getArea_id();

            if (!TextUtils.isEmpty(name)) tv_name.setText(name);
            if (!TextUtils.isEmpty(biz_type_name)) ;
            if (!TextUtils.isEmpty(company)) et_company_name.setText(company);
            // The stored address text is shown as the area label even though the picker was not
            // used.
            if (!TextUtils.isEmpty(address)) tv_at_area.setText(address);
            if (!TextUtils.isEmpty(image1)) Glide.with(this).load(image1).into(iv_chetou);


            //申核状态
            if (-1 == biz_status) {
                iv_shenhe_status.setImageDrawable(getResources().getDrawable(R.drawable.shenhe_failed));
                bt_commit_check.setVisibility(View.VISIBLE);
                bt_commit_check.setText("重新提交");
                bt_commit_check.setClickable(true);
                iv_chetou.setClickable(true);
                tv_at_area.setClickable(true);
            } else if (1 == biz_status) {
                iv_shenhe_status.setImageDrawable(null);
            } else if (2 == biz_status) {
                iv_shenhe_status.setImageDrawable(getResources().getDrawable(R.drawable.shenhe_ing));
                bt_commit_check.setVisibility(View.GONE);
            } else if (3 == biz_status) {
                iv_shenhe_status.setImageDrawable(getResources().getDrawable(R.drawable.shenhe_ed));
                bt_commit_check.setVisibility(View.GONE);
            }
            // Statuses 2 and 3 lock the picture, area, name, company and type inputs, while 1 and
            // -1 unlock the picture and area and show the picture hint. Name, company and type are
            // not re-enabled here.
            if (biz_status == 2 || biz_status == 3) {
                bt_commit_check.setText("已提交,无法修改!");
                bt_commit_check.setClickable(false);
                iv_chetou.setClickable(false);
                tv_at_area.setClickable(false);
                tv_carpicture.setVisibility(View.GONE);
                tv_name.setFocusable(false);
                niceSpinner.setClickable(false);
                et_company_name.setFocusable(false);
            } else if (biz_status == 1 || biz_status == -1) {
                bt_commit_check.setClickable(true);
                bt_commit_check.setText("提交审核");
                iv_chetou.setClickable(true);
                tv_at_area.setClickable(true);
                tv_carpicture.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void returnAllCityBean(CityBean Bean) {
        if (Bean != null) {
            cityBean = Bean;
            initData(Bean, false);
        }
    }

    @Override
    public void returnAllCityBeanWithlogin(OneCityBean Bean) {

    }

    @Override
    public void returnWatchCityBean(WatchCityBean myAddBean) {

    }



}
