/*
 * Lets the signed-in user edit their profile: name, company, introduction, sex, emergency contact,
 * region and avatar. On start it requests the server profile, which returnUserInfo copies into the
 * form and the region ids. It loads the province/city/area tree from local JSON, or from the
 * server when that parse yields nothing. The avatar path runs from runtime permissions through
 * onActivityResult, then compression, then a multipart upload that sets imageUrl. sendData reads
 * imageUrl, the region ids and the city names, which several paths write. On success it updates
 * the local user row and preferences, then finishes.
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
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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
import cn.pelveno.baocar.bean.Children;
import cn.pelveno.baocar.bean.CityBean;
import cn.pelveno.baocar.bean.ImageBean;
import cn.pelveno.baocar.bean.JsonBean;
import cn.pelveno.baocar.bean.OneCityBean;
import cn.pelveno.baocar.bean.SelfCenterBean;
import cn.pelveno.baocar.bean.UserProfile;
import cn.pelveno.baocar.bean.WatchCityBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.database.greendao.EntityManager;
import cn.pelveno.baocar.database.greendao.User;
import cn.pelveno.baocar.eventbus.eventbean.RefreshBean;
import cn.pelveno.baocar.retrofit.JsonWrapperHelper;
import cn.pelveno.baocar.utils.CommonUtils;
import cn.pelveno.baocar.utils.CompatHelper;
import cn.pelveno.baocar.utils.FileUtil;
import cn.pelveno.baocar.utils.ImageCompressUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.LoginManager;
import cn.pelveno.baocar.utils.RegularExpressions;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.pelveno.baocar.wallet.presenter.impl.SelfCenterPresenterImpl;
import cn.pelveno.baocar.wallet.view.ISelfCenterView;
import cn.pelveno.baocar.watchcity.presenter.impl.CityBeanPresenterImpl;
import cn.pelveno.baocar.watchcity.view.CityBeanView;
import cn.pelveno.baocar.widget.GlideCircleTransform;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.jpush.android.api.JPushInterface;
import cn.miritor.cheduidingding.R;

import com.bigkoo.pickerview_wbj.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview_wbj.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.rong.imkit.RongIM;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * @desc 个人中心头像点修改资料页面
 */
public class CenterSetActivity extends BaseActivity implements View.OnClickListener, CityBeanView, ISelfCenterView {

    private static final String TAG = CenterSetActivity.class.getSimpleName();

    @BindView(R.id.ic_icon)
    ImageView ic_icon;
    /**
     * Display name; sendData refuses to save while this is blank after trimming.
     */
    @BindView(R.id.cd_name)
    EditText cd_name;
    /**
     * Self-introduction; sendData always sends it, as an empty string when blank.
     */
    @BindView(R.id.cd_inputtext)
    EditText cd_inputtext;
    /**
     * Emergency contact name, sent as "urgent_name" only when non-blank.
     */
    @BindView(R.id.et_lianxiren)
    EditText et_lianxiren;
    /**
     * Emergency contact mobile; when non-blank it must pass the phone-number check or the whole
     * save is aborted.
     */
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    /**
     * ckd_man and ckd_woman act as a radio pair through the listeners in initView; sex is sent as
     * 1 or 2, or left out when neither is checked.
     */
    @BindView(R.id.ckd_man)
    AppCompatCheckBox ckd_man;
    @BindView(R.id.ckd_woman)
    AppCompatCheckBox ckd_woman;
    @BindView(R.id.tv_setphone)
    TextView tv_setphone;
    @BindView(R.id.rl_area)
    LinearLayout rl_area;
    @BindView(R.id.save)
    Button save;
    /**
     * Shows the picked "province-city-area" text, or the server's address string from
     * returnUserInfo.
     */
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.cd_company)
    EditText cd_company;
    /**
     * Returned by getLoadingTargetView.
     */
    @BindView(R.id.container_selfcenter)
    NestedScrollView container_selfcenter;

    /**
     * The back image closes the screen without saving.
     */
    @Override
    protected void leftImgClick() {
        finish();
    }

    /**
     * Parallel lists for the picker: provinceItems[i] owns the cities in cityItems[i], and
     * areaItems[i][j] holds the areas of city j. initJsonData replaces all three together on the
     * main thread.
     */
    private ArrayList<CityBean.Citys> provinceItems = new ArrayList<>();
    private ArrayList<ArrayList<CityBean.Citys.Children>> cityItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<Children>>> areaItems = new ArrayList<>();
    /**
     * Region ids that sendData always sends; 0 until returnUserInfo or a picker selection sets
     * them.
     */
    private int province_id = 0;
    private int city_id = 0;
    private int area_id = 0;
    /**
     * The single parse thread; once it exists, initData never starts another.
     */
    private Thread thread;
    /**
     * Sent by initJsonData when the picker should open as soon as parsing finishes.
     */
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    private CityBeanPresenterImpl cityBeanPresenter;
    /**
     * The city tree, from local JSON in initPresenter or from returnAllCityBean.
     */
    private CityBean cityBean;

    private LinearLayout ll_popup;
    /**
     * Rebuilt on every showPopWindow call; the listeners dismiss whichever instance is current.
     */
    private PopupWindow pop = null;
    private View parentView;
    /**
     * City and area names written to preferences after a successful save; set by the picker or by
     * returnUserInfo.
     */
    private String city;
    private String children_city;
    /**
     * Last picker positions, restored as the preselection the next time the picker opens.
     */
    private int selectOption1 = 0;
    private int selectOption2 = 0;
    private int selectOption3 = 0;


    @Override
    public int getLayoutId() {

        parentView = LayoutInflater.from(this).inflate(R.layout.activity_centerset, null);
        return R.layout.activity_centerset;
    }

    @Override
    public void initPresenter() {
        // Gson returns null for a null or empty local string, and only then is a loading dialog
        // shown and the city list requested; the reply arrives in returnAllCityBean.
        cityBean = new Gson().fromJson(JsonWrapperHelper.loadLocal(), CityBean.class);
        if (cityBean == null) {
            LoadingDialog.showDialogForLoading(this);
            cityBeanPresenter = new CityBeanPresenterImpl();
            cityBeanPresenter.attachView(this);
            cityBeanPresenter.requestAllCitys("cityList");
        }
        // 初始化个人资料
        SelfCenterPresenterImpl selfCenterPresenter = new SelfCenterPresenterImpl(this);
        // The profile is requested every time; the reply fills the form in returnUserInfo.
        selfCenterPresenter.requestSelfCenterInfo("profile");
    }

    @Override
    protected View getLoadingTargetView() {
        return container_selfcenter;
    }

    @Override
    public void initView() {

        isShowMSGCount(false);
        getTv_title().setText("个人设置");

        // The right title text doubles as the logout button; onClick routes it under the id
        // R.id.text_right.
        getRightTextView().setVisibility(View.VISIBLE);
        getRightTextView().setText("退出登录");
        getRightTextView().setOnClickListener(this);

        // Seeding imageUrl with the stored avatar keeps the current avatar in the save request
        // when no new picture is uploaded.
        imageUrl = LoginManager.getInstance().getAvatar(AppApplication.getAppContext());
        if (!TextUtils.isEmpty(imageUrl)) {
            // Loaded as a bitmap so setResource can wrap it in a circular RoundedBitmapDrawable
            // before showing it.
            Glide.with(this)
                    .load(imageUrl)
                    .asBitmap()
                    .placeholder(R.mipmap.def_header)
                    .error(R.drawable.def_header)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(ic_icon) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            ic_icon.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
        // Sex codes: 0 none, 1 man, 2 woman; any other value leaves the checkboxes as laid out.
        int sex = LoginManager.getInstance().getSex(AppApplication.getAppContext());
        if (sex == 0) {
            ckd_man.setChecked(false);
            ckd_woman.setChecked(false);
        } else if (sex == 1) {
            ckd_man.setChecked(true);
            ckd_woman.setChecked(false);
        } else if (sex == 2) {
            ckd_man.setChecked(false);
            ckd_woman.setChecked(true);
        }
        tv_setphone.setOnClickListener(this);
        save.setOnClickListener(this);
        ic_icon.setOnClickListener(this);

        rl_area.setOnClickListener(this);
        // Checking one box unchecks the other, but unchecking does nothing. Tapping the checked
        // box therefore leaves both clear, and then sendData omits "sex".
        ckd_man.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                LogUtil.e(TAG, "ckd_man" + ckd_man.isChecked());
                LogUtil.e(TAG, "ckd_woman" + ckd_woman.isChecked());
                ckd_woman.setChecked(false);
            }
        });
        ckd_woman.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                LogUtil.e(TAG, "ckd_man" + ckd_man.isChecked());
                LogUtil.e(TAG, "ckd_woman" + ckd_woman.isChecked());
                ckd_man.setChecked(false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_icon:
                showPopWindow();
                break;
            case R.id.text_right:   // 退出应用
                exitAppNote();
                break;

            case R.id.tv_setphone: // 更改手机号
                UIHelperIntent.gotoChangePhoneNumberActivity(this);
                break;

            case R.id.save:
                sendData();
                break;
            case R.id.rl_area:
                // The picker opens directly only when all three lists are filled. Otherwise
                // parsing starts with isShow true, so the picker appears once it finishes. If
                // cityBean has not arrived, or the parse thread already exists and is still
                // running, the tap does nothing.
                if (!(provinceItems.size() != 0 && cityItems.size() != 0 && areaItems.size() != 0)) {
                    if (cityBean != null) {
                        initData(cityBean, true);
                    }
                } else {
                    showPickerView();
                }
                break;
        }
    }

    /**
     * 退出应用
     */
    private void exitAppNote() {
        // Logout happens only after this confirmation; "取消" just closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("是否退出应用?")
                .setPositiveButton("确认退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Clears the local user table before analytics sign-off and before
                        // preferences are wiped.
                        LoginManager.getInstance().clearUserTable();

                        MobclickAgent.onProfileSignOff();
                        // 清空参数
                        boolean isGuide = (boolean) SPUtil.get(CenterSetActivity.this, "is_guide", true);
                        String watchCity = (String) SPUtil.get(CenterSetActivity.this, "driver_citys", "");
                        SPUtil.clear(CenterSetActivity.this);
                        // 放回引导参数
                        SPUtil.put(CenterSetActivity.this, "is_guide", isGuide);
                        SPUtil.put(CenterSetActivity.this, "driver_citys", watchCity); // 用户关注的城市

                        // Opens login first, then signs out of the IM SDK and deletes the push
                        // alias with sequence 0.
                        UIHelperIntent.gotoLoginActivity(CenterSetActivity.this);
                        // 退出融云
                        RongIM.getInstance().logout();
                        // 退出极光推送
                        JPushInterface.deleteAlias(CenterSetActivity.this, 0);

                        try {
                            // Removes the cache directory under external storage; any exception is
                            // only printed, and the earlier logout steps have already run.
                            FileUtil.deleteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath() + "/baochequan/cache", false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        })
                .create()
                .show();
    }

    /**
     * Shows a bottom popup offering camera, album or cancel. Each choice, and a tap on the popup's
     * parent area, dismisses it and clears the slide-in animation on ll_popup.
     */
    private void showPopWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.pop_selectpicture, null);

        ll_popup = contentView.findViewById(R.id.ll_popup);
        WindowManager windowManager = getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);
        int heightPixels = outMetrics.heightPixels;
        pop = new PopupWindow(this);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // ARGB 0xb0000000 is black at alpha 176 of 255, dimming the screen behind the choices.
        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        pop.setBackgroundDrawable(colorDrawable);
        // A focusable popup takes the back key, and outside touches dismiss it because a
        // background drawable is set.
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(contentView);
        Button btnCamera = contentView.findViewById(R.id.item_popupwindows_camera);
        Button btnPhoto = contentView.findViewById(R.id.item_popupwindows_Photo);
        Button btnCancel = contentView.findViewById(R.id.item_popupwindows_cancel);
        RelativeLayout pop_layout = contentView.findViewById(R.id.parent);
        pop_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();

            }
        });

        btnCamera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // fromCamera only starts an asynchronous permission request, so the popup is
                // dismissed right away, before any dialog or camera appears.
                fromCamera();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });

        btnPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fromAlubm();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // The animation starts before the popup is shown at the bottom of the decor view, so the
        // panel slides in as it appears.
        ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 从相册选取图片
     */
    public void fromAlubm() {
        // Asks for storage permission, then opens a chooser for an image pick; the chosen uri
        // comes back in onActivityResult under PHOTO_REQUEST_GALLERY.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent cameraIntent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(Intent.createChooser(cameraIntent, "请选择图片"), PHOTO_REQUEST_GALLERY);
                        } else {
                            ToastUtils.showMessageShort("没有存储权限，请在[设置]> [权限]中打开权限");
                        }
                    }
                });
    }

    public void fromCamera() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The permissions are chained: storage is requested only after camera is granted, and
        // startCamera runs only when both are granted.
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        requestSDCard(rxPermissions);
                    }else {
                        ToastUtils.showMessageShort("如果您拒绝了权限，则无法使用此服务，请在[设置]> [权限]中打开权限");
                    }
                });

    }

    private void startCamera() {
        LogUtil.e(TAG, "*****************打开相机********************");
        // A fresh file named by the current millisecond in /image/ under external storage. It is
        // kept in tempFile because onActivityResult finds the photo there, not in the result
        // intent.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"),
                System.currentTimeMillis() + ".jpg");

        Uri uri = CompatHelper.getUri(tempFile);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The version branch below overwrites this extra, since the last putExtra wins. On N and
        // later the camera gets a FileProvider content uri under this app's authority; earlier
        // versions get a file uri.
        cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(CenterSetActivity.this, "cn.pelveno.baocar.FileProvider", tempFile));
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(cameraIntent, PHOTO_REQUEST_CAMERA);
    }

    @NonNull
    private Disposable requestSDCard(RxPermissions rxPermissions) {
        return rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        startCamera();
                    } else {
                        ToastUtils.showMessageShort("没有存储权限，请在[设置]> [权限]中打开权限");
                    }
                });
    }

    /**
     * Lives from startCamera until onActivityResult; also deleted in the PHOTO_REQUEST_CUT branch.
     */
    private File tempFile;
    private String imageUrl;
    /**
     * Request codes that onActivityResult uses to tell camera, gallery and crop results apart.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. A cancelled pick gives null data and is skipped, and a
        // cancelled capture leaves tempFile absent or empty, which the camera checks reject.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                uploadFromAlbum(data.getData());
            }
        } else if (requestCode == PHOTO_REQUEST_CAMERA) {
            if (CommonUtils.hasSdcard()) {
                if (tempFile != null && tempFile.exists()) {
                    uploadFromCamera(CompatHelper.getUri(tempFile));
                }
            }
        } else if (requestCode == PHOTO_REQUEST_CUT) {
            try {
                //获取裁剪后的图片
                if (data != null) {
                    if (data.getParcelableExtra("data") != null) {

                        Bitmap photo = data.getParcelableExtra("data");
                    }
                    if (tempFile != null) {
                        //删除临时文件
                        tempFile.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after the local handling, so the base class still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadFromAlbum(Uri uri) {
        // A pick without a uri is ignored and no loading dialog is shown.
        if (uri == null) {
            return;
        }
        // Resolves the content uri to a file path. The non-cancelable dialog stays until
        // uploadPicture's observer dismisses it.
        String realFilePathFromUri = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
        LoadingDialog.showDialogForLoading(this, "正在上传...", false);
        uploadPicture(new File(realFilePathFromUri), realFilePathFromUri);
    }

    private void uploadFromCamera(Uri uri) {
        // Guards against a capture that wrote nothing: a missing or zero-length file stops before
        // any dialog or upload.
        if (!tempFile.exists()) {
            LogUtil.e(TAG, "!tempFile.exists()");
            return;
        }
        if (tempFile.length() == 0) {
            LogUtil.e(TAG, "tempFile.length() == 0");
            return;
        }
        // The derived path is used only for logging in uploadPicture; the upload reads tempFile
        // itself.
        String realFilePathFromUri = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
        LoadingDialog.showDialogForLoading(this, "正在上传...", false);
        uploadPicture(tempFile, realFilePathFromUri);
    }

    /**
     * 上传图片 压缩传递
     */
    private void uploadPicture(File file, String filePath) {
        LogUtil.e(TAG, filePath);
        LogUtil.e(TAG, file.getParent());
        // Compresses into a sibling file with the prefix "small_", so /image/a.jpg becomes
        // /image/small_a.jpg; only that smaller file is uploaded.
        File smallPictureFile = ImageCompressUtil.compressIMG(this, file, new File(file.getParent(), "small_" + file.getName()));
        LogUtil.e(TAG, "压缩前图片路径：" + file.getAbsolutePath());
        LogUtil.e(TAG, "压缩后图片路径：" + smallPictureFile.getAbsolutePath());
        RequestBody small = RequestBody.create(MediaType.parse("multipart/form-data"),
                smallPictureFile);
        // The compressed file goes up as the multipart field "imgfile" under its own name.
        MultipartBody.Part smallPicture = MultipartBody.Part.createFormData("imgfile", smallPictureFile.getName(), small);
        // The map step returns its input unchanged; threading comes from the client's shared
        // schedulersTransformer.
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.baocar.example/")
                .createBaseApi()
                .uploadImage("image", smallPicture)
                .map(new Function<ImageBean, ImageBean>() {
                    @Override
                    public ImageBean apply(ImageBean imageBean) throws Exception {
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
                        // On code 200 the returned URL becomes imageUrl and the "avatar"
                        // preference. The profile itself takes it only when sendData later sends
                        // "avatar". The loading dialog is dismissed on every outcome.
                        if (imageBean.getStatus_code() == 200) {
                            imageUrl = imageBean.getData().getImgfile();
                            SPUtil.put(AppApplication.getAppContext(), "avatar", imageUrl);
                            Glide.with(CenterSetActivity.this)
                                    .load(imageUrl)
                                    .centerCrop()
                                    .transform(new GlideCircleTransform(CenterSetActivity.this))
                                    .into(ic_icon);
                            LoadingDialog.cancelDialogForLoading();
                        } else {
                            LoadingDialog.cancelDialogForLoading();
                            ToastUtils.showMessageShort("图片上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                        // String.valueOf keeps the toast from receiving null when the error has no
                        // message.
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 发送数据
     */
    private void sendData() {

        // Builds the profile update from the form. Optional fields enter the map only when
        // non-blank; "introduce" always goes in, and the region ids always go in even when 0.
        HashMap<String, Object> parameter = new HashMap<>();

        if (TextUtils.isEmpty(cd_name.getText().toString().trim())) {
            ToastUtils.showMessageShort("姓名不能为空");
            return;
        }
        parameter.put("name", cd_name.getText().toString().trim());

        if (!TextUtils.isEmpty(cd_company.getText().toString().trim())) {
            parameter.put("company", cd_company.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(cd_inputtext.getText().toString().trim())) {
            parameter.put("introduce", cd_inputtext.getText().toString().trim());
        } else {
            parameter.put("introduce", "");
        }


        if (ckd_man.isChecked()) {
            parameter.put("sex", 1);
        } else if (ckd_woman.isChecked()) {
            parameter.put("sex", 2);
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            parameter.put("avatar", imageUrl);
        }

        if (!TextUtils.isEmpty(et_lianxiren.getText().toString().trim())) {
            parameter.put("urgent_name", et_lianxiren.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
            // The untrimmed text is checked, and a failure aborts the whole save, so nothing is
            // sent.
            if (!RegularExpressions.checkPhoneNumber(et_mobile.getText().toString())) {
                ToastUtils.showMessageShort("手机号格式不正确");
                return;
            }
            parameter.put("urgent_mobile", et_mobile.getText().toString().trim());
        }
        // Example: with no server ids and no picker choice, all three are sent as 0.
        parameter.put("province_id", province_id);
        parameter.put("city_id", city_id);
        parameter.put("area_id", area_id);

        // Posts the map to "profile"; the identity map and schedulersTransformer mirror
        // uploadPicture.
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.baocar.example/")
                .createBaseApi()
                .modifyUser("profile", parameter)
                .map(new Function<UserProfile, UserProfile>() {
                    @Override
                    public UserProfile apply(UserProfile userProfile) throws Exception {

                        return userProfile;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<UserProfile>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserProfile userProfile) {
                        // On code 200 the local user row is rebuilt from the server's returned
                        // profile, except the nickname, which comes from the name field.
                        // Preferences and the database are then updated before the result is set
                        // and the screen finishes.
                        if (userProfile.getStatus_code() == 200) {

                            User user = LoginManager.getInstance().getCurrentUser(CenterSetActivity.this);

                            user.setUser_userid(userProfile.getData().getUser_profile().getUser_id());
                            user.setUser_nickname(cd_name.getText().toString().trim());
                            user.setUser_urgent_name(userProfile.getData().getUser_profile().getUrgent_name());
                            user.setUser_urgent_mobile(userProfile.getData().getUser_profile().getUrgent_mobile());
                            user.setUser_sex(userProfile.getData().getUser_profile().getSex());
                            user.setUser_avatar(userProfile.getData().getUser_profile().getAvatar());

                            user.setUser_province_id(userProfile.getData().getUser_profile().getProvince_id());
                            user.setUser_city_id(userProfile.getData().getUser_profile().getCity_id());
                            user.setUser_area_id(userProfile.getData().getUser_profile().getArea_id());

                            // 存储城市id
                            SPUtil.put(AppApplication.getAppContext(), "city_id", userProfile.getData().getUser_profile().getCity_id() + "");
                            SPUtil.put(AppApplication.getAppContext(), "children_city_id", userProfile.getData().getUser_profile().getArea_id() + "");

                            // Names come from the last picker choice or from returnUserInfo's city
                            // and area names.
                            SPUtil.put(AppApplication.getAppContext(), "city", city);
                            SPUtil.put(AppApplication.getAppContext(), "children_city", children_city);

                            // 更新数据
                            EntityManager.getInstance().getUserDao().update(user);


                            ToastUtils.showMessageLong("保存成功");
                            // The caller receives result code 111. A RefreshBean(10) event is
                            // posted before finish so other screens can reload.
                            setResult(111, new Intent());
                            EventBus.getDefault().post(new RefreshBean(10));
                            finish();
                        } else {
                            // The screen stays open with the form intact; the toast shows the
                            // server status code.
                            Log.i("sss", userProfile.getStatus_code() + userProfile.getStatus() + userProfile.getMessage());
                            ToastUtils.showMessageLong("保存失败 " + userProfile.getStatus_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures only toast; no loading dialog was shown for the save,
                        // so there is nothing to dismiss.
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Starts parsing off the main thread at most once per activity. isShow decides whether the
     * picker opens when parsing finishes.
     */
    private void initData(CityBean cityBean, boolean isShow) {
        if (thread == null) {  //如果已创建就不再重新创建子线程了
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // 写子线程中的操作,解析省市区数据
                    initJsonData(cityBean, isShow);
                }
            });
            thread.start();
        }

    }

    /**
     * Runs on the parse thread. For each province it appends that province's city list and one
     * area list per city. A city without areas gets an empty list, so areaItems[i][j] exists for
     * every city. Example: a province with cities A (areas x, y) and B (none) yields [[A, B]] and
     * [[[x, y], []]].
     */
    private void initJsonData(CityBean cityBean, boolean isShow) {//解析数据
        // This is the bean's own list cast to ArrayList, so provinceItems and cityBean share it.
        ArrayList<CityBean.Citys> provinces = (ArrayList<CityBean.Citys>) cityBean.getData().getCitys();
        ArrayList<ArrayList<CityBean.Citys.Children>> cities = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<Children>>> areas = new ArrayList<>();
        // 城市没有辖区时使用空的辖区列表
        ArrayList<Children> areaList = null;
        for (int i = 0; i < cityBean.getData().getCitys().size(); i++) {//遍历省份
            cities.add((ArrayList<CityBean.Citys.Children>) cityBean.getData().getCitys().get(i).getChildren());
            ArrayList<ArrayList<Children>> areaLists = new ArrayList<>();
            for (int j = 0; j < cityBean.getData().getCitys().get(i).getChildren().size(); j++) {
                areaList = new ArrayList<>();
                if (cityBean.getData().getCitys().get(i).getChildren().get(j).getChildren() != null) {//循环辖区
                    areaList.addAll(cityBean.getData().getCitys().get(i).getChildren().get(j).getChildren());
                }
                areaLists.add(areaList);
            }
            areas.add(areaLists);

        }
        // The fields are swapped on the main thread. The post is queued on mHandler before
        // MSG_LOAD_SUCCESS, so the lists are in place when showPickerView runs.
        mHandler.post(() -> {
            provinceItems = provinces;
            cityItems = cities;
            areaItems = areas;
        });
        if (isShow) {
            mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);//弹出一级条目
        }


    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_LOAD_SUCCESS) {
                showPickerView();
            }

        }
    };

    /**
     * Builds a new picker on each call. The listener maps the chosen positions through the
     * parallel lists into ids, names and display text.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                ArrayList<Children> areas = areaItems.get(options1).get(options2);
                Children area = options3 < areas.size() ? areas.get(options3) : null;
                String tx = provinceItems.get(options1).getPickerViewText()
                        + "-" + cityItems.get(options1).get(options2).getPickerViewText()
                        + (area != null ? "-" + area.getPickerViewText() : "");
                Toast.makeText(CenterSetActivity.this,tx,Toast.LENGTH_SHORT).show();

                province_id = provinceItems.get(options1).getId();
                city_id = cityItems.get(options1).get(options2).getId();
                area_id = area != null ? area.getId() : 0;

                city = cityItems.get(options1).get(options2).getName();
                children_city = area != null ? area.getName() : "";

                selectOption1 = options1;
                selectOption2 = options2;
                selectOption3 = options3;

                tv_area.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();

        // Preselects the last choice, or 0/0/0 before any choice.
        pvOptions.setSelectOptions(selectOption1, selectOption2, selectOption3);
        pvOptions.setPicker(provinceItems, cityItems, areaItems);
        pvOptions.show();
    }

    /**
     * Parses a JSON array string into JsonBean objects one element at a time. On an exception it
     * returns the entries parsed so far and sends MSG_LOAD_FAILED.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 防止内存泄漏
        if (mHandler != null) {
            // Drops queued work so that a parse ending after destroy cannot assign the lists or
            // open the picker on a finished activity.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Only a code-200 reply dismisses the loading dialog and stores the bean. Parsing then starts
     * with isShow false, so the lists are ready before the area row is tapped.
     */
    @Override
    public void returnAllCityBean(CityBean cityBean) {
        if (cityBean != null && cityBean.getStatus_code() == 200) {
            LoadingDialog.cancelDialogForLoading();
            this.cityBean = cityBean;
            initData(cityBean, false);
        }
    }

    @Override
    public void returnAllCityBeanWithlogin(OneCityBean beanList) {

    }

    @Override
    public void returnWatchCityBean(WatchCityBean data) {
    }

    /**
     * Fills the form from the server profile. The region ids are always overwritten. Text fields
     * change only when the server value is non-empty, so blank server values keep whatever the
     * fields already hold.
     */
    @Override
    public void returnUserInfo(SelfCenterBean data) {
        if (data != null && data.getStatus_code() == 200) {
            SelfCenterBean.DataBean.UserProfileBean user_profile = data.getData().getUser_profile();  // 个人资料对象
            String avatar = user_profile.getAvatar();
            String urgent_name = user_profile.getUrgent_name();
            String urgent_mobile = user_profile.getUrgent_mobile();
            int sex = user_profile.getSex();
            SelfCenterBean.DataBean.UserBean user = data.getData().getUser();
            String mobile = user.getMobile();
            String name = user.getName();
            String company = user_profile.getCompany();
            String introduce = user_profile.getIntroduce();
            String address = user_profile.getAddress();

            int province_id = user_profile.getProvince_id();
            int city_id = user_profile.getCity_id();
            int area_id = user_profile.getArea_id();

            this.province_id = province_id;
            this.city_id = city_id;
            this.area_id = area_id;
            // An empty avatar loads the circular def_header placeholder. A non-empty one is saved
            // as the "avatar" preference and drawn through a SimpleTarget.
            if (TextUtils.isEmpty(avatar)) {
                Glide.with(this).load(avatar)
                        .centerCrop()
                        .placeholder(R.drawable.def_header)
                        .transform(new GlideCircleTransform(this))
                        .into(ic_icon);
            } else {
                SPUtil.put(this, "avatar", avatar);
                Glide.with(this).load(avatar).centerCrop()
                        .transform(new GlideCircleTransform(this))
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                ic_icon.setImageDrawable(resource);
                            }
                        });
            }
            if (!TextUtils.isEmpty(name)) {
                cd_name.setText(name);
            }
            // Same sex codes as initView; here the server value takes precedence over the stored
            // one.
            if (sex == 1) {
                ckd_man.setChecked(true);
                ckd_woman.setChecked(false);
            } else if (sex == 2) {
                ckd_man.setChecked(false);
                ckd_woman.setChecked(true);
            } else if (sex == 0) {
                ckd_woman.setChecked(false);
                ckd_man.setChecked(false);
            }
            if (!TextUtils.isEmpty(urgent_name)) {
                et_lianxiren.setText(urgent_name);
            }
            if (!TextUtils.isEmpty(urgent_mobile)) {
                et_mobile.setText(urgent_mobile);
            }
            if (!TextUtils.isEmpty(introduce)) {
                cd_inputtext.setText(introduce);
            }
            if (!TextUtils.isEmpty(company)) {
                cd_company.setText(company);
            }

            // The region text, city names and stored ids come only with a non-empty address; ids
            // of 0 are not written to preferences.
            if (!TextUtils.isEmpty(address)) {
                tv_area.setText(address);

                city = data.getData().getUser_profile().getCity_name();
                children_city = data.getData().getUser_profile().getArea_name();

                if (city_id != 0) {
                    SPUtil.put(AppApplication.getAppContext(), "city_id", data.getData().getUser_profile().getCity_id() + "");
                }
                if (area_id != 0) {
                    SPUtil.put(AppApplication.getAppContext(), "children_city_id", data.getData().getUser_profile().getArea_id() + "");
                }

            }
        }
    }
}
