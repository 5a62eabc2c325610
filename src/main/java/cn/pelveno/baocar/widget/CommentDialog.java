/*
 * Shows a bottom-anchored rating dialog for one order, where the user gives star scores, a text
 * comment and up to three photos, or, for the view-only types, sees a comment already saved. The
 * order number and a type string arrive as fragment arguments; types "1" and "2" collect input,
 * while "3" and "4" fetch the saved comment and lock the form. Star listeners keep starCount1..3
 * current, and photos go from camera or gallery through onActivityResult, compression and upload,
 * with each returned server path appended to mIMGlist, which feeds both the thumbnail list and
 * commit. Closing by back key, by the close text or by a successful submit relaunches the current
 * activity's class for this order and posts refresh events 4 and 6.
 */
package cn.pelveno.baocar.widget;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.app.AppManager;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.CommentDetailBean;
import cn.pelveno.baocar.bean.ImageBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.eventbus.eventbean.RefreshBean;
import cn.pelveno.baocar.ui.ShowIMGActivity;
import cn.pelveno.baocar.utils.CommonUtils;
import cn.pelveno.baocar.utils.CompatHelper;
import cn.pelveno.baocar.utils.FileUtil;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.ImageCompressUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/****
 * 评论对话框
 */
//1-请车:评论由准时率、车辆状况、服务态度3部分组成
//2-约车:评论由行程评价、信用评价2部分组成
public class CommentDialog extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "CommentDialog";
    @BindView(R.id.root_comment)
    LinearLayout root_comment;
    @BindView(R.id.custom_ratingbar1)
    RatingBar custom_ratingbar1;
    @BindView(R.id.custom_ratingbar2)
    RatingBar custom_ratingbar2;
    @BindView(R.id.custom_ratingbar3)
    RatingBar custom_ratingbar3;
    @BindView(R.id.et_comment_con)
    EditText et_comment_con;
    @BindView(R.id.iv_upload)
    ImageView iv_upload;
    ImageView iv_upload_3;
    private LinearLayout ll_popup;
    /**
     * Photo-source popup, recreated on every showPopWindow call; the click handlers dismiss
     * whichever instance is current.
     */
    private PopupWindow pop;
    /* 用来标识请求照相功能的activity */
    private static final int PHOTO_REQUEST_CAMERA = 1;
    /* 用来标识请求gallery的activity */
    private static final int PHOTO_REQUEST_GALLERY = 2;
    /* 用来标识请求裁剪图片后的activity */
    private static final int PHOTO_REQUEST_CUT = 3;
    /* 拍照的照片存储位置 */
    private File tempFile;
    @BindView(R.id.btn_commit)
    StateButton btn_commit;
    private String et_content;
    /**
     * These start at 1, but initView overwrites all three with 5 to match the bars' initial five
     * stars, so a bar the user never touches submits 5.
     */
    private int starCount1 = 1;
    private int starCount2 = 1;
    private int starCount3 = 1;
    // type: 1-请车 2-约车 3-请车只看 4-约车只看
    private String type;

    @BindView(R.id.ll_comment_3)
    LinearLayout ll_comment_3;
    @BindView(R.id.tv_comment1_des)
    TextView tv_comment1_des;
    @BindView(R.id.tv_comment2_des)
    TextView tv_comment2_des;
    @BindView(R.id.tv_comment3_des)
    TextView tv_comment3_des;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.rv_con1)
    RecyclerView rv_con1;
    // 列表显示的，上传后的图片的集合
    private List<String> mIMGlist = new ArrayList<>();
    // 上传后返回的图片地址
    private String imageUrl;
    /**
     * Built by the first showIMG call and reused afterwards; it stays null in view-only mode,
     * which installs its own adapter in updateView.
     */
    private CommonAdapter commonRvAdapter;
    private String order_num;
    /**
     * The dialog built in onCreateDialog; inside the back-key listener the listener's own dialog
     * parameter shadows this field.
     */
    private Dialog dialog;

    /***
     * 创建对话框bundle方式传递参数
     * @param savedInstanceState
     */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read here, before onCreateDialog runs, so order_num and type are already
        // set when initView picks labels. With no bundle both stay null, no type branch matches,
        // no detail is fetched and commit sends an empty score3.
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            order_num = b.getString("order_num");
            type = b.getString("type");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_judge_pop, null);
        // Back closes the dialog, relaunches the current top activity's class with this order
        // number, then posts refresh events 4 and 6 so order lists reload. Returning false leaves
        // the key unconsumed, so the dialog's default back handling still runs.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    Intent intent = new Intent(getActivity(), AppManager.getAppManager().currentActivity().getClass());
                    intent.putExtra("order_type", 111);
                    intent.putExtra("order_number", order_num);
                    getActivity().startActivity(intent);
                    //发送事件给订单列表，实时刷新界面
                    EventBus.getDefault().post(new RefreshBean(4));
                    EventBus.getDefault().post(new RefreshBean(6));
                }
                return false;
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Pins the dialog to the bottom edge at full screen width, with height sized to its
        // content.
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        //评价
        initView(view);
        // 请车评论只看 || 约车评论只看
        if ("3".equals(type) || "4".equals(type)) {
            // initView has already run at this point, so the bound views exist when updateView
            // later fills them from the fetched detail.
            initPresenter();
        }

        return dialog;
    }


    private void initPresenter() {
        // The loading dialog is non-cancellable, so every onNext branch and onError below must
        // close it.
        LoadingDialog.showDialogForLoading(getActivity(), "加载中...", false);
        //请求加载界面数据
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("order_num", order_num);

        // Fetches the saved comment for order_num; the map step passes the bean through unchanged,
        // and compose applies RetrofitClient's shared transformer before subscribing.
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.baocar.example/").createBaseApi()
                .getCommentDetail("comment", hashMap)
                .map(new Function<CommentDetailBean, CommentDetailBean>() {
                    @Override
                    public CommentDetailBean apply(CommentDetailBean commentDetailBean) throws Exception {
                        return commentDetailBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<CommentDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommentDetailBean commentDetailBean) {
                        // Only status_code 200 fills the form; any other code shows the server
                        // message and leaves the form as initView set it.
                        if (commentDetailBean.getStatus_code() == 200) {
                            LogUtil.e(TAG, GsonUtil.GsonString(commentDetailBean));
                            updateView(commentDetailBean.getData());
                            LoadingDialog.cancelDialogForLoading();
                        } else {
                            ToastUtils.showMessageShort(commentDetailBean.getMessage());
                            LogUtil.e(commentDetailBean.getMessage());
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

                    }
                });
    }

    private void updateView(CommentDetailBean.DataBean data) {
        // Making the bars non-clickable keeps the shown scores from being changed in view-only
        // mode.
        custom_ratingbar1.setClickable(false);
        custom_ratingbar2.setClickable(false);
        custom_ratingbar3.setClickable(false);
        String score1 = data.getScore1();
        String score2 = data.getScore2();
        String score3 = data.getScore3();
        // Only the first character of each score is parsed, so "4.5" shows 4 stars and "5" shows
        // 5. All three scores are parsed even for type 4, where the third row is hidden, so each
        // must be a non-empty string starting with a digit or substring/parseInt throws.
        int c1 = Integer.parseInt(score1.substring(0, 1));
        int c2 = Integer.parseInt(score2.substring(0, 1));
        int c3 = Integer.parseInt(score3.substring(0, 1));
        custom_ratingbar1.setStar(c1, false);
        custom_ratingbar2.setStar(c2, false);
        custom_ratingbar3.setStar(c3, false);

        // An empty saved comment shows the placeholder "无" instead of a blank box.
        String comment = data.getComment();
        if (!TextUtils.isEmpty(comment)) {
            et_comment_con.setText(comment);
        } else {
            et_comment_con.setText("无");
        }
        // Turning off focus and clicks makes the text read-only; the button relabelled "确认" is
        // handled by onClick as a plain dismiss for types 3 and 4.
        et_comment_con.setFocusable(false);
        et_comment_con.setClickable(false);
        btn_commit.setVisibility(View.VISIBLE);
        btn_commit.setText("确认");
        iv_upload.setVisibility(View.GONE);
        //加载图片显示
        String image1 = data.getImage1();
        String image2 = data.getImage2();
        String image3 = data.getImage3();
        // Blank image slots are skipped, so mIMGlist holds only real paths in slot order; for
        // example image1 and image3 set with image2 empty gives a two-item list.
        if (!TextUtils.isEmpty(image1)) {
            mIMGlist.add(image1);
        }
        if (!TextUtils.isEmpty(image2)) {
            mIMGlist.add(image2);
        }
        if (!TextUtils.isEmpty(image3)) {
            mIMGlist.add(image3);
        }
        if (mIMGlist.size() > 0) {
            rv_con1.setVisibility(View.VISIBLE);
            // This read-only adapter hides each thumbnail's delete icon and opens a tapped image
            // full screen in ShowIMGActivity; it is separate from commonRvAdapter, which adds
            // delete support.
            rv_con1.setAdapter(new CommonAdapter<String>(getActivity(), R.layout.layout_upload_img, mIMGlist) {
                @Override
                protected void convert(ViewHolder holder, String item, final int position) {
                    ImageView iv_close = holder.getView(R.id.iv_close);
                    ImageView iv_upload = holder.getView(R.id.iv_upload);

                    Glide.with(CommentDialog.this.getContext()).load(mIMGlist.get(position))
                            .centerCrop()
                            .into(iv_upload);
                    // 隐藏关闭按钮
                    iv_close.setVisibility(View.GONE);
                    iv_upload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(CommentDialog.this.getContext(), ShowIMGActivity.class);
                            intent.putExtra("path", mIMGlist.get(position));
                            getActivity().startActivity(intent);
                        }
                    });
                }
            });
        } else {
            rv_con1.setVisibility(View.GONE);
        }

        // Closes the loading dialog here as well; onNext closes it again after this returns.
        LoadingDialog.cancelDialogForLoading();
    }

    private void initView(View view) {
        // Binding has to come first: every @BindView field is null until this runs.
        ButterKnife.bind(this, view);
        // All bars start at five stars, and the counters are set to match so that untouched bars
        // submit 5.
        custom_ratingbar1.setStar(5, true);
        custom_ratingbar2.setStar(5, true);
        custom_ratingbar3.setStar(5, true);
        starCount1 = 5;
        starCount2 = 5;
        starCount3 = 5;
        // 请车
        if ("1".equals(type)) {
            ll_comment_3.setVisibility(View.VISIBLE);
            tv_comment1_des.setText("\t\t准时率");
            tv_comment2_des.setText("车辆状况");
            tv_comment3_des.setText("服务态度");
        }
        else if ("2".equals(type)) {
            ll_comment_3.setVisibility(View.GONE);
            tv_comment1_des.setText("行程评价");
            tv_comment2_des.setText("信用评价");
        }
        // 只看请车
        else if ("3".equals(type)) {
            ll_comment_3.setVisibility(View.VISIBLE);
            tv_comment1_des.setText("\t\t准时率");
            tv_comment2_des.setText("车辆状况");
            tv_comment3_des.setText("服务态度");
        }
        //只看约车
        else if ("4".equals(type)) {
            ll_comment_3.setVisibility(View.GONE);
            tv_comment1_des.setText("行程评价");
            tv_comment2_des.setText("信用评价");
        }
        // Thumbnails in rv_con1 scroll horizontally.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_con1.setLayoutManager(linearLayoutManager);

        et_content = et_comment_con.getText().toString().trim();
        tv_close.setOnClickListener(this);
        iv_upload.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        // Each listener stores the tapped count for commit to read; commit ignores bar three's
        // value unless type is "1".
        custom_ratingbar1.setOnRatingListener(new RatingBar.OnRatingListener() {
            @Override
            public void onRating(Object object, int count) {
                starCount1 = count;
            }
        });
        custom_ratingbar2.setOnRatingListener(new RatingBar.OnRatingListener() {
            @Override
            public void onRating(Object object, int count) {
                starCount2 = count;
            }
        });
        custom_ratingbar3.setOnRatingListener(new RatingBar.OnRatingListener() {
            @Override
            public void onRating(Object object, int count) {
                starCount3 = count;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 评论提交
            case R.id.btn_commit:
                /// 约车/请车:只有评论界面需要提交评论信息
                if (!"3".equals(type) && !"4".equals(type)) {
                    commit();
                } else  ///只看,因为不需要提交评论内容,只需要关闭界面
                {
                    getDialog().dismiss();
                }
                break;
            // 图片上传
            case R.id.iv_upload:
                // The keyboard is hidden first so it doesn't cover the photo popup.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // The cap of three matches the image1..image3 slots that commit sends; the popup's
                // camera and album buttons check it again before launching.
                if (mIMGlist.size() >= 3) {
                    ToastUtils.showMessageShort("最多只能上传3张图片");
                } else {
                    showPopWindow();
                }
                break;
            // 评论关闭
            case R.id.tv_close:
                // Same relaunch-and-refresh sequence as the back key, run after dismissing.
                getDialog().dismiss();
                Intent intent = new Intent(getActivity(), AppManager.getAppManager().currentActivity().getClass());
                intent.putExtra("order_type", 111);
                intent.putExtra("order_number", order_num);
                getActivity().startActivity(intent);

                //发送事件给订单列表，实时刷新界面
                EventBus.getDefault().post(new RefreshBean(4));
                EventBus.getDefault().post(new RefreshBean(6));
                break;
            default:
                break;
        }
    }

    private void commit() {
        String comment = et_comment_con.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            comment = "";
        }
        // Unused slots are sent as empty strings; with two uploaded images, image1 and image2
        // carry their server paths and image3 is "".
        String image1 = "";
        String image2 = "";
        String image3 = "";
        if (mIMGlist != null && mIMGlist.size() > 0) {
            image1 = mIMGlist.get(0);
            if (mIMGlist.size() > 1) {
                image2 = mIMGlist.get(1);
            }
            if (mIMGlist.size() > 2) {
                image3 = mIMGlist.get(2);
            }
        }

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("order_num", order_num);
        hashMap.put("score1", String.valueOf(starCount1));
        hashMap.put("score2", String.valueOf(starCount2));
        // Only type "1" sends the third score. Type "2", whose third row is hidden, and any other
        // type value send score3 as an empty string.
        if ("1".equals(type))  //请车
        {
            hashMap.put("score3", String.valueOf(starCount3));
        } else   //约车
        {
            hashMap.put("score3", "");
        }

        hashMap.put("comment", comment);
        hashMap.put("image1", image1);
        hashMap.put("image2", image2);
        hashMap.put("image3", image3);
        // Logs every submitted field, in the HashMap's unordered key order.
        Set set = hashMap.keySet();
        for (Object key : set) {
            LogUtil.e(TAG, "key:" + key + "|value:" + hashMap.get(key));
        }

        // Submits the comment. On status 200 the dialog closes and the same relaunch and refresh
        // events as closing run; any other status or an error only shows a toast, leaving the
        // dialog open so the user can try again.
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.baocar.example/").createBaseApi()
                .comment("apply", hashMap)
                .map(new Function<BaseResult, Object>() {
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
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            getDialog().dismiss();
                            Intent intent = new Intent(getActivity(), AppManager.getAppManager().currentActivity().getClass());
                            intent.putExtra("order_type", 111);
                            intent.putExtra("order_number", order_num);
                            getActivity().startActivity(intent);

                            //发送事件给订单列表，实时刷新界面
                            EventBus.getDefault().post(new RefreshBean(4));
                            EventBus.getDefault().post(new RefreshBean(6));
                        } else {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            LogUtil.e(baseResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 弹出popwindow
     * （1）从相册
     * （2）照相
     * （3）取消
     */
    private void showPopWindow() {
        View inflate = getLayoutInflater().inflate(R.layout.pop_selectpicture, null);
        ll_popup = inflate.findViewById(R.id.ll_popup);

        WindowManager manager = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int screenHeight = outMetrics.heightPixels;
        // 创建PopupWindow对象
        pop = new PopupWindow(getContext());
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow背景
        pop.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // 设置PopupWindow可获取焦点
        pop.setFocusable(true);
        // 设置外面是否可以点击
        pop.setOutsideTouchable(false);
        // 为弹出窗口设置内容
        pop.setContentView(inflate);

        Button btn_camera = inflate.findViewById(R.id.item_popupwindows_camera);
        Button btn_photo = inflate.findViewById(R.id.item_popupwindows_Photo);
        Button btn_cancel = inflate.findViewById(R.id.item_popupwindows_cancel);
        // 外部区域
        RelativeLayout parent = inflate.findViewById(R.id.parent);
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
                // The three-image cap is checked again here because the popup stays usable while
                // uploads finish and grow mIMGlist.
                if (mIMGlist.size() >= 3) {
                    ToastUtils.showMessageShort("最多只能上传3张");
                } else {
                    fromCamera();
                    pop.dismiss();
                    ll_popup.clearAnimation();
                }

            }
        });
        btn_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIMGlist.size() >= 3) {
                    ToastUtils.showMessageShort("最多只能上传3张");
                } else {
                    fromAlubm();
                    pop.dismiss();
                    ll_popup.clearAnimation();
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // 显示动画
        ll_popup.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.activity_translate_in));
        // 设置PopupWindow显示在底部
        pop.showAtLocation(root_comment, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 调用照相功能
     */
    public void fromCamera() {
        // Permission requests are chained: camera first, then external storage in requestSDCard,
        // and startCamera runs only when both are granted. A denial at either step shows a toast
        // and stops.
        final RxPermissions rxPermissions = new RxPermissions(getActivity());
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

    private void startCamera() {
        LogUtil.e(TAG, "*****************打开相机********************");
        // The photo path is kept in tempFile because the camera writes to EXTRA_OUTPUT and returns
        // no path; onActivityResult reads it back. Naming the file by currentTimeMillis gives each
        // capture its own file under /image/.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"),
                System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = "cn.miritor.cheduidingding.FileProvider.FileProvider";
            LogUtil.e(TAG, "authority:" + authority);
            imageUri = FileProvider.getUriForFile(getContext().getApplicationContext(), authority, tempFile);
        } else {
            imageUri = Uri.fromFile(tempFile);
        }

        if (imageUri != null) {
            LogUtil.e(TAG, "添加了");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        // The result comes back to this fragment's onActivityResult with PHOTO_REQUEST_CAMERA.
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    @NonNull
    private Disposable requestSDCard(RxPermissions rxPermissions) {
        // Returns the subscription's Disposable; fromCamera ignores it.
        return rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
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
     * 从相册获取
     */
    public void fromAlubm() {

        // Only storage permission is requested here; the chosen image arrives in onActivityResult
        // under PHOTO_REQUEST_GALLERY.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // 打开图片选择
                    startActivityForResult(Intent.createChooser(intent, "请选择图片"), PHOTO_REQUEST_GALLERY);
                } else {
                    ToastUtils.showMessageShort("没有存储权限，请在[设置]> [权限]中打开权限");
                }
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. A cancelled gallery pick is caught by data being null, and a
        // cancelled capture by the existence and zero-length checks on tempFile.
        LogUtil.e(TAG, requestCode + "asdfasdf");
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                // 得到图片的uri
                Uri uri = data.getData();
                uploadFromAlbum(uri);
            }
        } else if (requestCode == PHOTO_REQUEST_CAMERA) {
            LogUtil.e(TAG, "PHOTO_REQUEST_CAMERA1");
            // The camera branch needs external storage because tempFile was created there in
            // startCamera.
            if (CommonUtils.hasSdcard()) {
                LogUtil.e(TAG, "是否存在" + tempFile.exists());
                LogUtil.e(TAG, "大小存在" + tempFile.length());
                if (tempFile.exists()) {
                    LogUtil.e(TAG, "PHOTO_REQUEST_CAMERA2");
                    uploadFromCamera(CompatHelper.getUri(tempFile));
                } else {
                    LogUtil.e(TAG, "PHOTO_REQUEST_CAMERA3");
                }
            } else {
                Toast.makeText(getContext(), "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == PHOTO_REQUEST_CUT) {
            if (data != null) {
                try {
                    if (data.getParcelableExtra("data") != null) {
                        Bitmap bitmap = data.getParcelableExtra("data");
                    }
                    // For a crop result, the camera's temp file is deleted when one exists.
                    if (tempFile != null) {
                        tempFile.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /***
     * 相册选图后上传
     * @param uri
     */
    private void uploadFromAlbum(Uri uri) {
        // A null URI, such as from a picker that returned no data, uploads nothing.
        if (uri == null) {
            return;
        }
        // The content URI is resolved to a real file path so the image can be compressed and sent
        // as a file.
        String filePathFromUri = FileUtil.getRealFilePathFromUri(AppApplication.getContext(), uri);
        // This loading dialog is closed by uploadPicture's onNext or onError.
        LoadingDialog.showDialogForLoading(getActivity(), "正在上传...", false);
        uploadPicture(new File(filePathFromUri), filePathFromUri);
    }

    /***
     * 拍照后上传
     * @param uri
     */
    private void uploadFromCamera(Uri uri) {
        // A missing or empty file means the camera wrote no photo, so nothing is uploaded and no
        // loading dialog is shown.
        if (!tempFile.exists()) {
            LogUtil.e(TAG, "!tempFile.exists()");
            return;
        }
        if (tempFile.length() == 0) {
            LogUtil.e(TAG, "tempFile.length() == 0");
            return;
        }
        LogUtil.e(TAG, "crop12");
        String filePathFromUri = FileUtil.getRealFilePathFromUri(AppApplication.getContext(), uri);
        LoadingDialog.showDialogForLoading(getActivity(), "正在上传...", false);
        uploadPicture(tempFile, filePathFromUri);
    }

    // 上传图片
    private void uploadPicture(final File originalFile, String path) {
        // The compressed copy is placed beside the original with a small_ prefix, for example
        // /image/photo.jpg gives /image/small_photo.jpg; compressIMG's return value replaces it,
        // so whatever file that method returns is the one uploaded.
        File extDir = new File(originalFile.getParent());
        File compressFile = new File(extDir, "small_" + originalFile.getName());
        compressFile = ImageCompressUtil.compressIMG(getContext(), originalFile, compressFile);
        LogUtil.e(TAG, "压缩前图片路径：" + originalFile.getAbsolutePath());
        LogUtil.e(TAG, "压缩后图片路径：" + compressFile.getAbsolutePath());
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), compressFile);
        // The server reads the image from the multipart field imgfile.
        MultipartBody.Part part = MultipartBody.Part.createFormData("imgfile", compressFile.getName(), requestBody);
        // A final copy lets the anonymous observer reach the compressed file.
        final File finalCompressFile = compressFile;
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.baocar.example/").createBaseApi()
                .uploadImage("image", part)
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
                        // On status 200 the path returned by the server, not the local file, is
                        // added through showIMG, so commit later sends server paths.
                        if (imageBean.getStatus_code() == 200) {
                            imageUrl = imageBean.getData().getImgfile();
                            Bitmap bitmap = BitmapFactory.decodeFile(finalCompressFile.getAbsolutePath());
                            if (bitmap != null) {
                                // 针对拍照的图片
                                int digree = CommonUtils.getExifOrientation(finalCompressFile.getAbsolutePath());
                                Matrix msm = new Matrix();
                                msm.setRotate(digree);
                            }
                            showIMG(imageUrl);
                            ToastUtils.showMessageShort("上传成功！");
                            LoadingDialog.cancelDialogForLoading();
                        } else {
                            // A failed upload leaves mIMGlist unchanged, so the slot stays free.
                            LoadingDialog.cancelDialogForLoading();
                            ToastUtils.showMessageShort("图片上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showIMG(String imageUrl) {
        LogUtil.e(TAG, "imgListSize" + mIMGlist.size());
        // In edit mode, new photos enter mIMGlist only through this append, and its size drives
        // the three-image cap.
        mIMGlist.add(imageUrl);
        // The adapter is created on the first upload over mIMGlist and is only notified after
        // that, so it keeps rendering the same list instance.
        if (commonRvAdapter == null) {
            commonRvAdapter = new CommonAdapter<String>(getActivity(), R.layout.layout_upload_img, mIMGlist) {
                @Override
                protected void convert(ViewHolder holder, String item, final int position) {
                    ImageView iv_close = holder.getView(R.id.iv_close);
                    ImageView iv_upload = holder.getView(R.id.iv_upload);

                    Glide.with(CommentDialog.this.getContext()).load(mIMGlist.get(position))
                            .centerCrop()
                            .into(iv_upload);
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deleting removes the path at the bound position and refreshes the
                            // whole list, so the remaining items rebind with their new positions
                            // and the freed slot allows another upload.
                            mIMGlist.remove(position);
                            notifyDataSetChanged();
                        }
                    });
                    iv_upload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(CommentDialog.this.getContext(), ShowIMGActivity.class);
                            intent.putExtra("path", mIMGlist.get(position));
                            getActivity().startActivity(intent);
                        }
                    });
                }
            };
            rv_con1.setAdapter(commonRvAdapter);
        } else {
            commonRvAdapter.notifyDataSetChanged();
        }
    }

}
