/*
 * Collects a feedback entry (a type chosen in a child screen, free text and at most one image) and
 * posts it to the server. The image is uploaded on its own first, and the URL the server returns
 * is kept in imageUrl. That URL is sent with the text and the numeric type id when the offer
 * button is pressed. Images come from the PictureSelector gallery, the system camera or the system
 * album. The camera and album routes share position and tempFile with the permission-gated
 * launcher. Every network subscription goes into mDisposables, which onDestroy clears.
 */
package cn.miritor.cheduidingding.feedback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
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

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.BillUploadImageBean;
import cn.pelveno.baocar.bean.ImageBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.ui.FeedBackActivity;
import cn.pelveno.baocar.ui.HelpGMActivity;
import cn.pelveno.baocar.utils.CommonUtils;
import cn.pelveno.baocar.utils.CompatHelper;
import cn.pelveno.baocar.utils.FileUtil;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.ImageCompressUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.common.base.BaseActivity;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.utils.AppKeyBoardMgr;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The PermissionsDispatcher annotation processor reads this annotation and generates
 * FeedBackActivity_CDXMPermissionsDispatcher, whose WithPermissionCheck methods run the annotated
 * methods below once their permissions are granted. Those annotated methods must therefore not be
 * private.
 */
@RuntimePermissions
public class FeedBackActivity_CDXM extends BaseActivity implements View.OnClickListener {


    /**
     * Log lines are tagged with the simple name of the imported FeedBackActivity, not with this
     * class's name.
     */
    private static final String TAG = FeedBackActivity.class.getSimpleName();
    @BindView(R.id.iv_into)
    ImageView ivInto;
    @BindView(R.id.rl_open_city)
    RelativeLayout rlOpenCity;
    @BindView(R.id.rl_feedback_type)
    RelativeLayout rlFeedbackType;
    @BindView(R.id.tv_submit_tips)
    TextView tvSubmitTips;
    @BindView(R.id.iv_upload1)
    ImageView ivUpload1;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_con)
    RelativeLayout rlCon;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.et_submit_tips)
    EditText etSubmitTips;
    @BindView(R.id.rv_feedback)
    LinearLayout rvFeedback;
    @BindView(R.id.btn_offer)
    StateButton btnOffer;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_call)
    TextView tv_call;
    private PopupWindow pop;
    private LinearLayout ll_popup;
    /**
     * Selects the branch taken by showFromAlbum: 0 launches the camera and 1 opens the system
     * album. It must be set before the permission check starts.
     */
    private int position;
    //照相
    private File tempFile;
    /**
     * Request codes used by onActivityResult to tell the camera, album and crop results apart.
     * CHOOSE_REQUEST is used for the PictureSelector gallery.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果

    /**
     * Holds the server URL of the single attached image. Empty or null means nothing is attached,
     * which is what the one-image checks test. It is sent as the "image" form value on submit.
     */
    private String imageUrl;
    private String type;
    // -1 until a type is chosen (as in pelveno FeedBackActivity), so uploadData refuses feedback without a type
    private int type_id = -1;
    /**
     * Request code for the feedback-type screen. Its result is accepted only when the result code
     * is 4.
     */
    private static final int REQUEST_CODE = 100;
    /**
     * Handed to PictureSelector as the preselection and then replaced by the picker's result list
     * before uploadPics reads it.
     */
    private List<LocalMedia> mMediaList = new ArrayList<>();
    /**
     * Keeps every upload and submit subscription so onDestroy can dispose them before the activity
     * goes away.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Sets up the toolbar title and wires every clickable view to the onClick dispatcher
        // below.
        setToolBar(toolbar);
        toolbar_title.setText("反馈建议");
        service_phone = getIntent().getStringExtra("service_phone");

        // The phone label keeps its layout text when the caller passed no "service_phone" extra.
        if (!TextUtils.isEmpty(service_phone)) {
            tv_call.setText("客服电话:　" + service_phone);
        }
        rlOpenCity.setOnClickListener(this);
        rlFeedbackType.setOnClickListener(this);
        ivUpload.setOnClickListener(this);
        ivUpload1.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        btnOffer.setOnClickListener(this);
        tv_call.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cdxm_activity_feedback;
    }

    /**
     * Clearing the disposables stops pending network callbacks from touching views or finishing
     * this activity after it is destroyed. The loading dialog is closed here too so it does not
     * outlive the screen.
     */
    @Override
    protected void onDestroy() {
        mDisposables.clear();
        LoadingDialog.cancelDialogForLoading();
        super.onDestroy();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onClick(View v) {
        // Routes every click by view id. Ids with no case are ignored.
        switch (v.getId()) {
            case R.id.rl_open_city:
                startActivity(new Intent(FeedBackActivity_CDXM.this, HelpGMActivity.class));
                break;
            //选择反馈类型
            case R.id.rl_feedback_type:
                // The chosen type comes back through onActivityResult under REQUEST_CODE.
                startActivityForResult(new Intent(FeedBackActivity_CDXM.this, SubmitTipsActivity_CDXM.class), REQUEST_CODE);
                break;
            //上传图片
            case R.id.iv_upload:
                // The keyboard is hidden first so it does not stay over the gallery picker.
                AppKeyBoardMgr.hideInputMethod(this);
                // Only one image may be attached. A second pick is refused until iv_close clears
                // imageUrl.
                if (TextUtils.isEmpty(imageUrl)) {
                    startSelectPic(1);
                } else {
                    ToastUtils.showMessageShort("只能上传一张！");
                }
                break;
            //查看图片
            case R.id.iv_upload1:
                // Opens the full-size viewer and passes the thumbnail's screen position and size
                // so the viewer can start from the thumbnail's rectangle.
                Intent intent_look_img = new Intent(FeedBackActivity_CDXM.this, ImagesDetailActivity.class);
                //传递参数
                //获取状态栏高度
                Rect frame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                // The top of the visible display frame is taken as the status bar height.
                int statusBarHeight = frame.top;

                //获取当前控件的坐标
                int[] location = new int[2];
                ivUpload1.getLocationOnScreen(location);
                // The y value passed on is the on-screen top plus that height. For example, a view
                // top of 400 with a frame top of 72 sends 472.
                location[1] += statusBarHeight;
                int width = ivUpload1.getWidth();
                int height = ivUpload1.getHeight();
                Bundle bundle = new Bundle();
                bundle.putString("INTENT_IMAGE_URL_TAG", imageUrl);
                bundle.putInt("INTENT_IMAGE_X_TAG", location[0]);
                bundle.putInt("INTENT_IMAGE_Y_TAG", location[1]);
                bundle.putInt("INTENT_IMAGE_W_TAG", width);
                bundle.putInt("INTENT_IMAGE_H_TAG", height);
                intent_look_img.putExtras(bundle);
                startActivity(intent_look_img);
                //禁用掉Activity的动画
                overridePendingTransition(0, 0);
                break;
            //删除图片
            case R.id.iv_close:
                // Clearing the URL re-enables uploading and means a later submit sends an empty
                // "image" value. The file already on the server is not touched.
                imageUrl = "";
                rlCon.setVisibility(View.GONE);
                break;
            case R.id.btn_offer:
                uploadData();
                break;
            //拨打客服电话
            case R.id.tv_call:
                // Goes through the generated dispatcher so showCallPhone runs only once CALL_PHONE
                // is granted.
                FeedBackActivity_CDXMPermissionsDispatcher.showCallPhoneWithPermissionCheck(this);
                break;

        }


    }

    /**
     * Filled from the launching intent in initData and used for both the label and the dial URI.
     */
    private String service_phone;

    /**
     * 上传反馈内容
     */
    private void uploadData() {
        // Refuses to submit until the type screen has returned a type id.
        if (type_id == -1) {
            ToastUtils.showMessageShort("请选择反馈类型");
            return;
        }


        // The text is trimmed, so input made only of whitespace counts as empty and is refused.
        final String opinion = etSubmitTips.getText().toString().trim();
        if (TextUtils.isEmpty(opinion)) {
            ToastUtils.showMessageShort("请输入反馈内容|");
            return;
        }

        // The request carries three form values: content, the type id as text, and the image URL,
        // which may be empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("content", opinion);
        params.put("type", String.valueOf(type_id));
        params.put("image", imageUrl);
        LoadingDialog.showDialogForLoading(FeedBackActivity_CDXM.this, "提交中", false);
        // Posts the feedback. The map step passes the result through unchanged, and
        // RetrofitClient's schedulersTransformer is applied before subscribing.
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-service.example/")
                .createBaseApi().submitFeedBack("fillin", params)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                }).compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onNext(BaseResult mBean) {
                        LogUtil.e(TAG, GsonUtil.GsonString(mBean));
                        // Only a non-null body whose status_code is 200 counts as success. In that
                        // case the screen closes. Any other body keeps the screen open with the
                        // user's text intact.
                        if (mBean != null && mBean.getStatus_code() == 200) {
                            LoadingDialog.cancelDialogForLoading();
                            FeedBackActivity_CDXM.this.finish();
                            ToastUtils.showMessageShort("上传成功！");
                        } else {
                            LoadingDialog.cancelDialogForLoading();
                            ToastUtils.showMessageShort("上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                        // String.valueOf turns a null exception message into the text "null"
                        // instead of failing.
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        // Also closes the dialog on completion, so it is closed on every exit
                        // path.
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes from the type screen, such as backing out of it, leave the previous
        // choice in place. A missing "type_id" extra falls back to -1, so uploadData still
        // refuses.
        if (requestCode == REQUEST_CODE && resultCode == 4) {
            type_id = data.getIntExtra("type_id", -1);
            type = data.getStringExtra("type");
            tvSubmitTips.setText(type);
        } else if (requestCode == PHOTO_REQUEST_GALLERY) {
            // A cancelled album pick returns null data, and nothing happens.
            if (data != null) {
                uploadFromAlbum(data.getData());
            }
        } else if (requestCode == PHOTO_REQUEST_CAMERA) {
            // The camera result does not read data. The photo was written to tempFile through
            // EXTRA_OUTPUT, so only the file's presence is checked here.
            if (CommonUtils.hasSdcard()) {
                if (tempFile.exists()) {
                    uploadFromCamera(CompatHelper.getUri(tempFile));
                }
            } else {
                Toast.makeText(FeedBackActivity_CDXM.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == PHOTO_REQUEST_CUT) {
            if (data != null) {
                try {
                    if (data.getParcelableExtra("data") != null) {
                        Bitmap bitmap = data.getParcelableExtra("data");
                    }
                    // Deletes the temporary camera file once a crop result with data arrives.
                    if (tempFile != null) {
                        //noinspection ResultOfMethodCallIgnored
                        tempFile.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 结果回调
            mMediaList = PictureSelector.obtainMultipleResult(data);
            uploadPics();
            LogUtil.e(TAG, GsonUtil.GsonString(mMediaList));
        }

    }

    /**
     * 上传从相册选择的图片
     */

    private void uploadFromAlbum(Uri uri) {
        // A null URI ends the call before the loading dialog is shown.
        if (uri == null) return;

        // Resolves the content URI to a file path, then uploads that file.
        String path = FileUtil.getRealFilePathFromUri(AppApplication.getContext(), uri);
        //上传到服务器
        LoadingDialog.showDialogForLoading(FeedBackActivity_CDXM.this, "正在上传...", false);

        uploadPicture(new File(path), path);
    }

    /**
     * 上传拍照得到的图片
     */
    private void uploadFromCamera(Uri uri) {
        // Returns silently when the camera wrote no file or an empty one, for example when the
        // user cancelled the capture.
        if (!tempFile.exists()) {
            LogUtil.e(TAG, "!tempFile.exists()");
            return;
        }

        if (tempFile.length() == 0) {
            LogUtil.e(TAG, "tempFile.length() == 0");
            return;
        }

        String path = FileUtil.getRealFilePathFromUri(AppApplication.getContext(), uri);
        //上传到服务器
        LoadingDialog.showDialogForLoading(FeedBackActivity_CDXM.this, "正在上传...", false);
        // The camera file itself is uploaded, not a file reopened from the resolved path.
        uploadPicture(tempFile, path);

    }

    /**
     * Compresses the picked file into a sibling named with a "small_" prefix, for example 1700.jpg
     * to small_1700.jpg. It then sends that file as the multipart part "imgfile". On a 200 reply,
     * the returned URL becomes imageUrl and is shown as the thumbnail. The loading dialog must
     * already be showing, because both callers open it and this method only closes it.
     */
    private void uploadPicture(File file, String filePath) {
        File sendFile = file;
        final File smallFile = new File(sendFile.getParent(), "small_" + sendFile.getName());
        final File fileCompressed = ImageCompressUtil.compressIMG(this, sendFile, smallFile);
        LogUtil.e(TAG, "压缩前图片路径：" + sendFile.getAbsolutePath());
        LogUtil.e(TAG, "压缩后图片路径：" + fileCompressed.getAbsolutePath());
        // The compressed file, not the original, becomes the request body, and its name is the one
        // the server receives.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileCompressed);
        MultipartBody.Part body = MultipartBody.Part.createFormData("imgfile", fileCompressed.getName(), requestBody);
        // Uses the "image" upload endpoint through the same scheduler transformer as the submit
        // call.
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-service.example/")
                .createBaseApi().uploadImage("image", body)
                .map(new Function<ImageBean, ImageBean>() {
                    @Override
                    public ImageBean apply(ImageBean imageBean) throws Exception {
                        return imageBean;
                    }
                }).compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<ImageBean>() {
                    @Override
                    public void onNext(ImageBean mBean) {
                        if (mBean.getStatus_code() == 200) {
                            imageUrl = mBean.getData().getImgfile();
                            // The returned URL is also saved in shared preferences under the key
                            // "avatar".
                            SPUtil.put(AppApplication.getAppContext(), "avatar", imageUrl);

                            Bitmap bitmap = BitmapFactory.decodeFile(fileCompressed.getAbsolutePath());
                            if (bitmap != null) {
                                int degree = CommonUtils.getExifOrientation(fileCompressed.getAbsolutePath());
                                Matrix matrix = new Matrix();
                                matrix.setRotate(degree);
                            }
                            // Shows the uploaded image from its server URL, not from the local
                            // file.
                            showIMG(imageUrl);
                            ToastUtils.showMessageShort("上传成功！");

                            LoadingDialog.cancelDialogForLoading();
                        } else {
                            LoadingDialog.cancelDialogForLoading();
                            ToastUtils.showMessageShort("图片上传失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse error shows its message and closes the dialog.
                        // imageUrl keeps its previous value.
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                        LoadingDialog.cancelDialogForLoading();
                    }

                    // Intentionally empty because onNext and onError already close the dialog.
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }
                });
    }


    /**
     * 展示图片
     *
     * @param img_url
     */
    private void showIMG(String img_url) {
        // An empty URL leaves the preview container as it is. Otherwise the container is made
        // visible and Glide loads the URL center-cropped into the thumbnail.
        if (!TextUtils.isEmpty(img_url)) {
            rlCon.setVisibility(View.VISIBLE);
            Glide.with(this).load(img_url).centerCrop().into(ivUpload1);
        }
    }

    /**
     * 展示popWindow
     */
    private void showPopWindow() {
        // 利用layoutInflater获得View
        View popupWindowView = getLayoutInflater().inflate(R.layout.pop_selectpicture, null);
        // Kept in a field so every dismiss path can stop the slide-in animation started at the end
        // of this method.
        ll_popup = popupWindowView.findViewById(R.id.ll_popup);
        //获取屏幕分辨率
        WindowManager wm = getWindowManager();
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        // The screen height is read here, but the popup's size comes only from the two calls that
        // follow.
        int height = metric.heightPixels;
        // 创建PopupWindow实例
        pop = new PopupWindow(this);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //半透明背景
        pop.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        //设置点击弹窗外隐藏自身
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // 设置菜单显示的布局
        pop.setContentView(popupWindowView);
        //点击菜单以外隐藏菜单
        RelativeLayout parent = popupWindowView.findViewById(R.id.parent);
        // 获取popupWindow布局里面的控件 并添加监听
        Button btnCamera = popupWindowView.findViewById(R.id.item_popupwindows_camera);
        Button btnPhoto = popupWindowView.findViewById(R.id.item_popupwindows_Photo);
        Button btnCancel = popupWindowView.findViewById(R.id.item_popupwindows_cancel);
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // 弹窗选择拍照
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera choice. It is still refused when an image is already attached, and the
                // popup stays open in that case.
                position = 0;
                if (!TextUtils.isEmpty(imageUrl)) {
                    ToastUtils.showMessageShort("最多只能上传1张");
                } else {
                    // Requests CAMERA first. showStartCamera then chains into the storage check,
                    // which ends in showFromAlbum with position 0.
                    FeedBackActivity_CDXMPermissionsDispatcher.showStartCameraWithPermissionCheck(FeedBackActivity_CDXM.this);
                    pop.dismiss();
                    ll_popup.clearAnimation();
                }
            }
        });
        // 弹窗选择相册
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Album choice. It goes straight to the storage check, which ends in showFromAlbum
                // with position 1.
                position = 1;
                if (!TextUtils.isEmpty(imageUrl)) {
                    ToastUtils.showMessageShort("最多只能上传1张");
                } else {
                    FeedBackActivity_CDXMPermissionsDispatcher.showFromAlbumWithPermissionCheck(FeedBackActivity_CDXM.this);
                    pop.dismiss();
                    ll_popup.clearAnimation();
                }
            }
        });
        // 弹窗取消拍照
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });

        // 设置好参数之后再show
        ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
        //pop以底部形式展示
        pop.showAtLocation(rvFeedback, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Runs only once both storage permissions are granted. It launches either the camera or the
     * album, depending on position.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showFromAlbum() {
        if (position == 0) {
            LogUtil.e(TAG, "*****************打开相机********************");
            //用于保存调用相机拍照后所生成的文件
            tempFile = new File(FileUtil.checkDirPath(Environment
                    .getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
            //跳转到调用系统相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String authority = "cn.miritor.cheduidingding.FileProvider.FileProvider";
                LogUtil.e(TAG, "authority:" + authority);
                uri = FileProvider.getUriForFile(getApplicationContext(), authority, tempFile);
            } else {
                uri = Uri.fromFile(tempFile);
            }
            if (uri != null) {
                LogUtil.e(TAG, "添加了");
                // With EXTRA_OUTPUT set, the camera writes the full image to tempFile instead of
                // returning a thumbnail in the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }

            startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
        } else if (position == 1) {
            // The album pick is wrapped in a chooser so the user picks which gallery app answers
            // ACTION_PICK.
            Intent intent1 = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(Intent.createChooser(intent1, "请选择图片"), PHOTO_REQUEST_GALLERY);
        }
    }


    /**
     * The storage permission was refused this time, so only a hint is shown and nothing is
     * launched.
     */
    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onFromAlbumDenied() {
        Toast.makeText(this, R.string.permission_read_write_external_hint, Toast.LENGTH_SHORT).show();
    }

    /**
     * The storage permission was refused permanently, and the same hint is shown.
     */
    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onFromAlbumNeverAskAgain() {
        Toast.makeText(this, R.string.permission_read_write_external_hint, Toast.LENGTH_SHORT).show();
    }


    /**
     * Runs after CAMERA is granted, then requests storage. A camera launch therefore needs all
     * three permissions.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void showStartCamera() {
        FeedBackActivity_CDXMPermissionsDispatcher.showFromAlbumWithPermissionCheck(this);
    }

    /**
     * Shown when CAMERA is refused, in which case the storage check never starts.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onStartCameraDenied() {
        Toast.makeText(this, R.string.permission_camera_hint, Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onStartCameraNeverAskAgain() {
        Toast.makeText(this, R.string.permission_camera_hint, Toast.LENGTH_SHORT).show();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. With no
     * service phone, the bare "tel:" URI opens an empty dialer.
     */
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    void showCallPhone() {

        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse(TextUtils.isEmpty(service_phone) ? "tel:" : "tel:" + service_phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * CALL_PHONE was refused, so the dialer is not opened.
     */
    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void onCallPhoneDenied() {
        Toast.makeText(this, R.string.permission_call_phone_hint, Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void onCallPhoneNeverAskAgain() {
        Toast.makeText(this, R.string.permission_call_phone_hint, Toast.LENGTH_SHORT).show();
    }

    /**
     * Forwards permission results to the generated dispatcher, which is what finally calls the
     * annotated granted, denied or never-ask methods above. The lint suppression covers the lint
     * check for that forwarding.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FeedBackActivity_CDXMPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Opens the PictureSelector gallery for images only, allowing between 1 and selectMax picks,
     * with its own camera button and compression turned on. Clearing mMediaList first means
     * nothing is preselected. The result arrives under PictureConfig.CHOOSE_REQUEST.
     */
    public void startSelectPic(int selectMax) {
        mMediaList.clear();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(selectMax)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(false)
                .compressSavePath(FileUtil.getRootPath())
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(mMediaList)
                .previewEggs(true)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Sends every picked image in one multipart form, then adopts the first URL the server returns
     * as the attachment. An empty pick list does nothing and opens no dialog.
     */
    private void uploadPics() {
        MultipartBody.Builder builder;
        if (mMediaList.size() > 0) {
            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            LoadingDialog.showDialogForLoading(this);
            if (mMediaList != null && mMediaList.size() > 0) {
                int i = 0;
                for (LocalMedia bean : mMediaList) {

                    // Reads the compressed path, which is set because the picker was opened with
                    // compress(true).
                    String img_url = bean.getCompressPath();

                    File file = new File(img_url);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

                    // Parts are named by index: two images become imgfile0 and imgfile1.
                    builder.addFormDataPart("imgfile" + i, file.getName(), requestBody);
                    i++;
                }
            }
            // Builds ApiService directly from the client instead of through createBaseApi, and
            // posts to the same "image" endpoint.
            RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-service.example/")
                    .create(ApiService.class)
                    .uploadPicture("image", builder.build()).map(new Function<BillUploadImageBean, BillUploadImageBean>() {
                @Override
                public BillUploadImageBean apply(BillUploadImageBean billUploadImageBean) throws Exception {
                    return billUploadImageBean;
                }
            }).compose(RetrofitClient.schedulersTransformer)
                    .subscribe(new Observer<BillUploadImageBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposables.add(d);
                        }

                        @Override
                        public void onNext(BillUploadImageBean billUploadImageBean) {
                            // On a 200 reply, each URL in the returned map is logged and collected
                            // in the order the map's key set yields them.
                            if (billUploadImageBean.getStatus_code() == 200) {
                                List<String> arraylist = new ArrayList<>();
                                Map<String, String> map = billUploadImageBean.getData();
                                Set<String> set = map.keySet();
                                for (String item : set) {
                                    LogUtil.e("img_url-----", map.get(item));
                                    arraylist.add(map.get(item));
                                }
                                // Only one image is ever allowed, so the first collected URL
                                // becomes the attachment shown in the thumbnail.
                                imageUrl = arraylist.get(0);
                                showIMG(imageUrl);
                                ToastUtils.showMessageShort("上传成功！");

                                LoadingDialog.cancelDialogForLoading();
                            } else {
                                LoadingDialog.cancelDialogForLoading();
                                ToastUtils.showMessageShort("图片上传失败");
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Shows the error message and closes the dialog. Any earlier
                            // attachment stays in place.
                            ToastUtils.showMessageLong(String.valueOf(t.getMessage()));
                            LoadingDialog.cancelDialogForLoading();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


}
