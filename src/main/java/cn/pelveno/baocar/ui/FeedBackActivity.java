/*
 * Lets the user send feedback made of a type, some text and at most one optional picture. The type
 * comes back from SubmitTipsActivity through onActivityResult. A picture is taken with the camera
 * or picked from the gallery through a popup, and each source first asks for runtime permissions
 * via RxPermissions. The chosen picture is compressed and uploaded as multipart, and the URL the
 * server returns is kept in imageUrl and previewed. imageUrl is the shared state that enforces the
 * one-picture limit and is sent on submit. startCamera must set tempFile before the camera result
 * is handled.
 */
package cn.pelveno.baocar.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import cn.pelveno.baocar.bean.ImageBean;
import cn.pelveno.baocar.client.RetrofitClient;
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

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    //反馈类型id
    private int type_id = -1;
    /**
     * Display text of the chosen feedback type, returned together with type_id and shown in
     * tvSubmitTips.
     */
    private String type;
    private PopupWindow pop;
    private LinearLayout ll_popup;
    /**
     * File the camera writes into; set in startCamera and read again when the camera result
     * arrives.
     */
    private File tempFile;
    /**
     * Server URL of the uploaded picture, or null/empty when none is attached; a non-empty value
     * blocks another upload and is sent as the image field.
     */
    private String imageUrl;
    private static final String TAG = FeedBackActivity.class.getSimpleName();
    //“拍照”
    private static final int PHOTO_REQUEST_CAMERA = 1;
    //“相册”
    private static final int PHOTO_REQUEST_GALLERY = 2;
    //"裁剪 "
    private static final int PHOTO_REQUEST_CUT = 3;
    /**
     * Request code for the feedback-type picker; its result is accepted only together with result
     * code 4.
     */
    private static final int REQUEST_CODE =100;
    @BindView(R.id.iv_into)
    ImageView ivInto;
    @BindView(R.id.tv_submit_tips)
    TextView tvSubmitTips;
    @BindView(R.id.rl_feedback_type)
    RelativeLayout rlFeedbackType;
    @BindView(R.id.et_submit_tips)
    EditText etSubmitTips;
    @BindView(R.id.btn_offer)
    StateButton btnOffer;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.iv_upload1)
    ImageView ivUpload1;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_con)
    RelativeLayout rlCon;
    @BindView(R.id.rl_open_city)
    RelativeLayout rlOpenCity;
    @BindView(R.id.rv_feedback)
    LinearLayout rvFeedback;

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns the root form layout, which showPopWindow also uses as the anchor for the
        // picture popup.
        return rvFeedback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        getTv_title().setText("反馈留言");
        // Every clickable row and image is routed to this activity's single onClick dispatcher.
        rlOpenCity.setOnClickListener(this);
        rlFeedbackType.setOnClickListener(this);
        ivUpload.setOnClickListener(this);
        ivUpload1.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        btnOffer.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.rl_open_city:
                startActivity(new Intent(this, HelpGMActivity.class));
                break;
            case R.id.rl_feedback_type:
                startActivityForResult(new Intent(this,SubmitTipsActivity.class),REQUEST_CODE);
                break;
            case R.id.btn_offer:
                uploadData();
                break;
            case R.id.iv_upload:
                // Only one picture is allowed, so the chooser opens only while no uploaded URL is
                // held.
                if (TextUtils.isEmpty(imageUrl)){
                    showPopWindow();
                }else {
                    ToastUtils.showMessageShort("只能上传一张！");
                }
                break;
            case R.id.iv_close:
                // Clearing imageUrl hides the preview, lets iv_upload open the chooser again, and
                // makes the submitted image field empty.
                imageUrl = "";
                rlCon.setVisibility(View.GONE);
                break;
            case R.id.iv_upload1:
                // Tapping the preview opens ShowIMGActivity with the uploaded URL passed as
                // "path".
                Intent intent = new Intent(this,ShowIMGActivity.class);
                intent.putExtra("path",imageUrl);
                startActivity(intent);
                break;

        }
    }

    /**
     * Validates, then submits. type_id stays -1 until the type picker returns, so an untouched
     * form stops at the first check. Text is trimmed before the second check, so " " becomes ""
     * and shows the enter-content toast.
     */
    private void uploadData(){

        if (type_id == -1){
            ToastUtils.showMessageShort("请选择反馈类型");
            return;
        }

        String content = etSubmitTips.getText().toString().trim();

        if (TextUtils.isEmpty(content)){
            ToastUtils.showMessageShort("请输入反馈内容|");
            return;
        }

        String image = imageUrl;

        HashMap<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("type", String.valueOf(type_id));
        // image is null if no picture was ever attached, or "" after the close icon cleared it.
        map.put("image", image);

        // The dialog is not cancelable; the onNext and onError paths below cancel it.
        LoadingDialog.showDialogForLoading(FeedBackActivity.this,"提交中",false);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.baocar.example/").createBaseApi()
                .submitFeedBack("fillin", map)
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
                    public void onNext(BaseResult baseResult) {
                        LogUtil.e(TAG, GsonUtil.GsonString(baseResult));
                        // Success means a non-null result with status_code 200. Only then does the
                        // activity finish, so a failed submit leaves the form filled for another
                        // try.
                        if (baseResult != null && baseResult.getStatus_code() == 200) {
                            LoadingDialog.cancelDialogForLoading();
                            finish();
                            ToastUtils.showMessageShort("上传成功！");
                        } else {
                            LoadingDialog.cancelDialogForLoading();
                            ToastUtils.showMessageShort("上传失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null exception message into the text "null"
                        // instead of throwing.
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog.cancelDialogForLoading();
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 with result 4 comes from the type picker; the photo branches below
        // check only the request code.
        if (requestCode==REQUEST_CODE&&resultCode == 4){

            // The -1 default keeps uploadData's "not chosen" check if the extra is missing.
            type_id = data.getIntExtra("type_id", -1);
            type = data.getStringExtra("type");

            tvSubmitTips.setText(type);
        }else if (requestCode == PHOTO_REQUEST_GALLERY) {
            // 从相册返回的数据
            if (data != null) {
                // 得到图片的uri
                uploadFromAlbum(data.getData());
            }

        } else if (requestCode == PHOTO_REQUEST_CAMERA) {
            // 从相机返回的数据
            if (CommonUtils.hasSdcard()) {
                // The upload starts only if the capture file exists, and uploadFromCamera also
                // rejects an empty one.
                if (tempFile.exists()) {
                    uploadFromCamera(CompatHelper.getUri(tempFile));
                }
            } else {
                Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == PHOTO_REQUEST_CUT) {

            // 从剪切图片返回的数据
            if (data != null) {
                Bitmap bitmap;
                try {
                    if (data.getParcelableExtra("data") != null) {
                        bitmap = data.getParcelableExtra("data");
                    }
                    // The capture file is removed once a crop result arrives.
                    if (tempFile != null) {
                        tempFile.delete();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * 上传从相册选取的图片
     *
     * @param uri
     */
    private void uploadFromAlbum(Uri uri) {
        // A null URI uploads nothing and shows no dialog.
        if (uri == null) {
            return;
        }
        // Resolves the gallery URI to a filesystem path so the file can be compressed and sent.
        String realFilePath = FileUtil.getRealFilePathFromUri(AppApplication.getContext(), uri);
        LoadingDialog.showDialogForLoading(FeedBackActivity.this, "正在上传...", false);
        uploadPicture(new File(realFilePath), realFilePath);

    }

    private void uploadFromCamera(Uri uri) {
        // These guards run before the loading dialog is shown, so a missing or empty capture
        // returns after only a log line.
        if (!tempFile.exists()) {
            LogUtil.e(TAG, "!tempFile.exists()");
            return;
        }
        if (tempFile.length() == 0) {
            LogUtil.e(TAG, "tempFile.length() == 0");
            return;
        }
        String realFilePath = FileUtil.getRealFilePathFromUri(AppApplication.getContext(), uri);
        LoadingDialog.showDialogForLoading(FeedBackActivity.this, "正在上传...", false);
        uploadPicture(tempFile, realFilePath);
    }

    /**
     * 压缩图片后开始上传
     **/
    private void uploadPicture(File realFile, String realFilePath) {
        // The compressed copy is written next to the source with a "small_" prefix, e.g.
        // /x/image/123.jpg becomes /x/image/small_123.jpg.
        File fileN = new File(realFile.getParent(), "small_" + realFile.getName());
        final File compressedIMG = ImageCompressUtil.compressIMG(this,realFile,fileN);

        LogUtil.e(TAG, "压缩前图片路径：" + realFile.getAbsolutePath());
        LogUtil.e(TAG, "压缩后图片路径：" + compressedIMG.getAbsolutePath());

        // The compressed file, not the original, is sent, as form field "imgfile" under the
        // compressed file's name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), compressedIMG);
        MultipartBody.Part part = MultipartBody.Part.createFormData("imgfile", compressedIMG.getName(), requestBody);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.baocar.example/").createBaseApi()
                .uploadImage("image", part)
                .map(new Function<ImageBean, ImageBean>() {
                    @Override
                    public ImageBean apply(ImageBean uploadIMGBean) throws Exception {

                        return uploadIMGBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<ImageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final ImageBean uploadIMGBean) {

                        // On status 200 the returned imgfile URL becomes imageUrl, which blocks a
                        // second upload and is later submitted; it is also stored in preferences
                        // under the key "avatar".
                        if (uploadIMGBean.getStatus_code() == 200) {
                            imageUrl = uploadIMGBean.getData().getImgfile();
                            SPUtil.put(AppApplication.getAppContext(),"avatar",imageUrl);
                            Bitmap bitmap = BitmapFactory.decodeFile(compressedIMG.getAbsolutePath());
                            // If the compressed file cannot be decoded, the preview is shown from
                            // the URL and the dialog is cancelled before returning.
                            if (bitmap == null) {
                                showIMG(imageUrl);
                                LoadingDialog.cancelDialogForLoading();
                                return;
                            }
                            int degree = CommonUtils.getExifOrientation(compressedIMG.getAbsolutePath());
                            Matrix matrix = new Matrix();
                            matrix.setRotate(degree);
                            // The preview is loaded from the remote URL through Glide, not from
                            // the local file.
                            showIMG(imageUrl);
                            ToastUtils.showMessageShort("上传成功！");
                            LoadingDialog.cancelDialogForLoading();
                        } else {
                            // A non-200 reply leaves imageUrl unchanged, so the user can try
                            // another picture.
                            LoadingDialog.cancelDialogForLoading();
                            ToastUtils.showMessageShort("图片上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed upload leaves imageUrl as it was and only cancels the dialog.
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    private void showIMG(String imageUrl) {
        // An empty URL leaves the preview container hidden.
        if (!TextUtils.isEmpty(imageUrl)) {
            rlCon.setVisibility(View.VISIBLE);
            Glide.with(this).load(imageUrl).centerCrop().into(ivUpload1);
        }

    }

    /**
     * 选择照片与拍照的弹出框
     */
    private void showPopWindow() {
        // Each call inflates and builds a new full-width popup. Tapping the parent area, cancel,
        // or either source button dismisses it and clears the slide-in animation started on
        // ll_popup.
        View view = getLayoutInflater().inflate(R.layout.pop_selectpicture, null);


        ll_popup = view.findViewById(R.id.ll_popup);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;

        pop = new PopupWindow(this);

        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        pop.setBackgroundDrawable(dw);

        // Because the popup is focusable and touchable outside with a background set, it can also
        // be dismissed by a touch outside it.
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);

        pop.setContentView(view);
        Button bt_camera = view.findViewById(R.id.item_popupwindows_camera);
        Button bt_photo = view.findViewById(R.id.item_popupwindows_Photo);
        Button bt_cancel = view.findViewById(R.id.item_popupwindows_cancel);
        RelativeLayout parent = view.findViewById(R.id.parent);
        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });

        bt_camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // imageUrl is checked again when the button is tapped, so the one-picture limit
                // holds even if it changed after the popup opened.
                if (!TextUtils.isEmpty(imageUrl)) {
                    ToastUtils.showMessageShort("最多只能上传1张");
                } else {
                    // fromCamera only starts an asynchronous permission request, so the popup is
                    // dismissed right away while the camera opens later.
                    fromCamera();
                    pop.dismiss();
                    ll_popup.clearAnimation();
                }

            }
        });
        bt_photo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!TextUtils.isEmpty(imageUrl)) {
                    ToastUtils.showMessageShort("最多只能上传1张");
                } else {
                    fromAlubm();
                    pop.dismiss();
                    ll_popup.clearAnimation();

                }

            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
        pop.showAtLocation(rvFeedback, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 拍照选择相机
     */
    public void fromCamera() {
        // Asks for camera permission first and then storage via requestSDCard. startCamera runs
        // only if both are granted; a denial at either step shows a toast and stops.
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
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
        // The storage request's Disposable is returned, but fromCamera does not keep it.
        return rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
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

    /**
     * tempFile must be assigned before the camera launches, since onActivityResult and
     * uploadFromCamera read it afterwards.
     */
    private void startCamera() {
        LogUtil.e(TAG, "*****************打开相机********************");
        // Each capture gets a new file, named after the current time in milliseconds, e.g.
        // <millis>.jpg.
        tempFile = getImageStoragePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 启动拍照的那个意图
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = "cn.miritor.cheduidingding.FileProvider.FileProvider";
            LogUtil.e(TAG, "authority:" + authority);
            uri = FileProvider.getUriForFile(getApplicationContext(), authority, tempFile);
        } else {
            uri = Uri.fromFile(tempFile); // 获取图片uri
        }
        if (uri != null) {
            LogUtil.e(TAG, "添加了");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri); //把uri指定到要保存的位置
        }
        // The camera writes the full image to EXTRA_OUTPUT and returns with PHOTO_REQUEST_CAMERA,
        // where onActivityResult reads tempFile.
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    /**
     * 在相册选择
     */
    public void fromAlubm() {
        // The gallery needs only storage permission. ACTION_PICK on external images is wrapped in
        // a chooser and returns with PHOTO_REQUEST_GALLERY.
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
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

    /*
     * 为到照片创建一个路径
     */
    private File getImageStoragePath() {
        // The file goes in an "image" folder under external storage, and its name is the current
        // time in milliseconds.
        return new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
    }

}
