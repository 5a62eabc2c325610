/*
 * Lets the user edit a display page with a name, a contact phone and two ordered image grids, car
 * photos (up to 10) and qualification photos (up to 4), then preview it as a WeChat mini program
 * or save it. Each grid's string list holds uploaded image URLs followed by a "last" placeholder
 * that acts as the add cell. Picked images go from PictureSelector through onActivityResult, are
 * uploaded as multipart forms by the presenter, and their returned URLs are inserted before the
 * placeholder in returnUploadResult. Preview and save both validate the form and send every URL
 * except the placeholder to createPage. returnCreateResult then acts on the static CONTROL_TYPE
 * that the pressed button set.
 */
package cn.miritor.cheduidingding.login.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BillUploadImageBean;
import cn.pelveno.baocar.utils.FileUtil;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.feedback.ImagesDetailActivity;
import cn.miritor.cheduidingding.login.bean.CreatePageBean;
import cn.miritor.cheduidingding.login.bean.PicListBean;
import cn.miritor.cheduidingding.login.bean.SelfInfoBean;
import cn.miritor.cheduidingding.login.presenter.HomeManagerPresenterImpl2;
import cn.miritor.cheduidingding.login.view.IHomeManagerView;
import cn.miritor.cheduidingding.login.widget.RecyMoveAdapter;
import cn.miritor.cheduidingding.login.widget.recyevent.OnRecyclerItemClickListener;
import cn.miritor.cheduidingding.login.widget.recyevent.RecyItemTouchHelperCallback2;
import cn.miritor.cheduidingding.takeorder.bean.TakeOrderRefreshEvent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页微信小程序管理
 */
public class HomeManagerActivity2 extends BaseActivity implements View.OnClickListener, IHomeManagerView {


    @BindView(R.id.et_car_groupname)
    ClearEditText etCarGroupname;
    @BindView(R.id.et_custome_phone)
    ClearEditText etCustomePhone;
    @BindView(R.id.rv_cars_show)
    RecyclerView rvCarsShow;
    @BindView(R.id.rv_sourceid_show)
    RecyclerView rvSourceidShow;
    @BindView(R.id.btn_preview)
    TextView btnPreview;
    @BindView(R.id.btn_commit)
    TextView btnCommit;

    /**
     * Latest picker selection for the car grid; it is cleared before each picker launch and
     * replaced by the picker's result.
     */
    private List<LocalMedia> mMediaList = new ArrayList<>();
    /**
     * Car image URLs in display order, always followed by the "last" placeholder once the grid is
     * set up, so the image count is size() - 1.
     */
    private List<String> mDataList = new ArrayList<>();

    private HomeManagerPresenterImpl2 managerPresenter;

    /**
     * Qualification counterparts of mMediaList and mDataList, with the same placeholder rule.
     */
    private List<LocalMedia> mMediaList2 = new ArrayList<>();
    private List<String> mDataList2 = new ArrayList<>();
    private RecyMoveAdapter mRecyAdapter;
    private RecyMoveAdapter mRecyAdapter2;
    private String carGroupName;
    private String phone;
    /**
     * Upper limits on images per grid; a full grid's list holds the limit plus one entry for the
     * placeholder.
     */
    private int MAX_CARS = 10;
    private int MAX_SOURCE = 4;
    /**
     * Tags passed to uploadPics and echoed back to returnUploadResult to tell which grid the
     * uploaded URLs belong to.
     */
    private static final int PICTURE_TYPE_CAR = 0x01;
    private static final int PICTURE_TYPE_PRO = 0x02;
    private static final int CONTROL_PRE = 0x03;
    private static final int CONTROL_SAVE = 0x04;
    /**
     * Static, so it is shared by every instance of this activity; onClick sets it before each
     * createPage request, and returnCreateResult reads it to choose between preview and save.
     */
    private static int CONTROL_TYPE = 0x03;


    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void initPresenter() {
        // The saved page is fetched here; the answer arrives in returnSelfInfo, which fills the
        // form and both grids.
        managerPresenter = new HomeManagerPresenterImpl2(this);
        managerPresenter.getSelfInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_homemanager;
    }

    @Override
    public void initView() {
        getTv_title().setText("首页管理");
        isShowMSGCount(false);
        btnCommit.setOnClickListener(this);
        btnPreview.setOnClickListener(this);
        initRecy();
        initQualificationRecy();

    }

    private void initQualificationRecy() {
        // Seed the list with the placeholder so the grid shows an add cell; the click, long-click
        // and drag handlers below all treat the last position as that cell.
        if (mDataList2 == null) {
            mDataList2 = new ArrayList<>();
        } else {
            if (mDataList2.size() == 0) {
                mDataList2.add("last");
            }
        }
        // Two-column grid, capped at MAX_SOURCE images by the adapter.
        mRecyAdapter2 = new RecyMoveAdapter(HomeManagerActivity2.this, MAX_SOURCE, R.layout.item_gridview, mDataList2, false);
        rvSourceidShow.setLayoutManager(new GridLayoutManager(HomeManagerActivity2.this, 2));
        rvSourceidShow.setHasFixedSize(true);
        rvSourceidShow.setNestedScrollingEnabled(false);
        RecyItemTouchHelperCallback2 callback = new RecyItemTouchHelperCallback2(mRecyAdapter2, false, true);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rvSourceidShow);

        rvSourceidShow.addOnItemTouchListener(new OnRecyclerItemClickListener(rvSourceidShow) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Only the placeholder cell opens the picker, and only while there are fewer than
                // MAX_SOURCE images; with 4 images the list size is 5 and the tap is ignored.
                if (vh.getLayoutPosition() == mDataList2.size() - 1) {
                    if (mDataList2.size() != (MAX_SOURCE + 1)) {
                        // 重新上传图片的时候需要清空已经选择的数据
                        startSelectQualificationPic();
                    }
                }
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // Every cell except the placeholder can be dragged to reorder, so the placeholder
                // stays at the end.
                if (vh.getLayoutPosition() != mDataList2.size() - 1) {
                    itemTouchHelper.startDrag(vh);
                }
            }
        });

        mRecyAdapter2.setClickListener(new RecyMoveAdapter.IClickListener() {
            @Override
            public void deleteIMG(int index) {
                // Removes the URL only from the local list; the change reaches the server only on
                // the next preview or save.
                mDataList2.remove(index);
                mRecyAdapter2.notifyDataSetChanged();

            }

            @Override
            public void previewIMG(int index, String img) {
                showIMAGE(img);
            }
        });
        rvSourceidShow.setAdapter(mRecyAdapter2);

    }

    private void refreshMediaList(List<LocalMedia> mediaList, List<PicListBean> dataList) {
        if (dataList.size() == 1) {
            //只有添加图片，先清空
            if (mediaList != null) {
                if (mediaList.size() > 0) {
                    mediaList.clear();
                }
            }
        } else {
            //已经存在图片，修正位置
            mediaList.clear();
            for (int i = 0; i < dataList.size() - 1; i++) {
                mediaList.add(dataList.get(i).getLocalMediaList());
            }
        }
    }


    private void initRecy() {
        // Same setup as initQualificationRecy, but with MAX_CARS and the car grid. The list always
        // ends with the "last" placeholder.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        } else {
            if (mDataList.size() == 0) {
                mDataList.add("last");
            }
        }
        // Two-column grid, capped at MAX_CARS images by the adapter.
        mRecyAdapter = new RecyMoveAdapter(HomeManagerActivity2.this, MAX_CARS, R.layout.item_gridview, mDataList, false);
        rvCarsShow.setLayoutManager(new GridLayoutManager(HomeManagerActivity2.this, 2));
        rvCarsShow.setHasFixedSize(true);
        rvCarsShow.setNestedScrollingEnabled(false);
        RecyItemTouchHelperCallback2 callback = new RecyItemTouchHelperCallback2(mRecyAdapter, false, true);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rvCarsShow);


        rvCarsShow.addOnItemTouchListener(new OnRecyclerItemClickListener(rvCarsShow) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // With 10 car images the list size is 11, which equals MAX_CARS + 1, so the add
                // cell does nothing.
                if (vh.getLayoutPosition() == mDataList.size() - 1) {
                    if (mDataList.size() != (MAX_CARS + 1)) {
                        // 重新上传图片的时候需要清空已经选择的数据
                        startSelectPic();
                    }
                }
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                if (vh.getLayoutPosition() != mDataList.size() - 1) {
                    itemTouchHelper.startDrag(vh);
                }
            }
        });

        mRecyAdapter.setClickListener(new RecyMoveAdapter.IClickListener() {
            @Override
            public void deleteIMG(int index) {
                mDataList.remove(index);
                mRecyAdapter.notifyDataSetChanged();
            }

            @Override
            public void previewIMG(int index, String img) {
                showIMAGE(img);
            }
        });
        rvCarsShow.setAdapter(mRecyAdapter);
    }


    private void startSelectPic() {
        // Cleared before being passed as selectionMedia, so the picker opens with nothing
        // preselected.
        mMediaList.clear();
        PictureSelector.create(HomeManagerActivity2.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(MAX_CARS - mDataList.size() + 1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false) // 是否裁剪
                .compress(true) // 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .compressSavePath(FileUtil.getRootPath())//压缩图片保存地址
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(mMediaList)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于多小图片不压缩 kb
                .synOrAsy(true)//同步true或异步false 压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    private void startSelectQualificationPic() {
        mMediaList2.clear();
        PictureSelector.create(HomeManagerActivity2.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(MAX_SOURCE - mDataList2.size() + 1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false) // 是否裁剪
                .compress(true) // 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .compressSavePath(FileUtil.getRootPath())//压缩图片保存地址
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(mMediaList2)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于多小图片不压缩 kb
                .synOrAsy(true)//同步true或异步false 压缩
                .forResult(101);//结果回调onActivityResult code
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves both grids unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Replaces the selection list with the picker's result; its compressed paths
                    // are what uploadCarPics sends.
                    mMediaList = PictureSelector.obtainMultipleResult(data);
                    uploadCarPics();

                    LogUtil.e(TAG, GsonUtil.GsonString(mMediaList));
                    LogUtil.e(TAG, GsonUtil.GsonString(mDataList));
                    break;

                case 101:
                    // Qualification picks are routed to their own upload, tagged PICTURE_TYPE_PRO.
                    mMediaList2 = PictureSelector.obtainMultipleResult(data);
                    uploadQualificationPics();
                    LogUtil.e(TAG, GsonUtil.GsonString(mMediaList2));
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_preview:
                // Set before validation, so it also changes when validation later fails and no
                // request is sent.
                CONTROL_TYPE = CONTROL_PRE;
                fliterData();
                break;

            case R.id.btn_commit:
                CONTROL_TYPE = CONTROL_SAVE;
                fliterData();
                break;
        }
    }

    private void fliterData() {
        /**
         *  display_title	是	string	展示名称
         * contact_phone	是	string	联系方式
         * car_images	是	Array	车辆图片
         * qualification_images	是	Array	资质图片
         */
        carGroupName = etCarGroupname.getText().toString().trim();
        // Checks run in order and stop at the first failure, whose message is the empty field's
        // hint or a fixed text.
        if (TextUtils.isEmpty(carGroupName)) {
            ToastUtils.showMessageShort(etCarGroupname.getHint().toString());
            return;
        }
        phone = etCustomePhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showMessageShort(etCustomePhone.getHint().toString());
            return;
        }
        // A valid phone is exactly 11 characters long and starts with "1"; anything else is
        // rejected here.
        if (phone.startsWith("1") && phone.length() == 11) {
        } else {
            ToastUtils.showMessageShort("手机号格式不正确");
            return;
        }
        // A size of 1 means the list holds only the placeholder, so no image has been uploaded
        // yet.
        if (mDataList.size() <= 1) {
            ToastUtils.showMessageShort("请上传车辆展示照片");
            return;
        }
        if (mDataList2.size() <= 1) {
            ToastUtils.showMessageShort("请上传资质证明照片");
            return;
        }
        goPreview();
    }

    private void uploadCarPics() {
        // Builds one form part per picked image, named imgfile0, imgfile1 and so on in picker
        // order.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (int i = 0; i < mMediaList.size(); i++) {
            // Uses the compressed copy the picker wrote because compress(true) was set when it was
            // opened.
            String img = mMediaList.get(i).getCompressPath();
            final RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(img));
            LogUtil.e(TAG, "img:" + img);
            builder.addFormDataPart("imgfile" + i, FileUtil.cutApkName(img), imgBody);
        }
        MultipartBody imgBodys = builder.build();
        LogUtil.e(TAG, GsonUtil.GsonString(imgBodys));
        // The PICTURE_TYPE_CAR tag comes back in returnUploadResult so the URLs land in the car
        // grid.
        managerPresenter.uploadPics(PICTURE_TYPE_CAR, imgBodys);
    }

    private void uploadQualificationPics() {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (int i = 0; i < mMediaList2.size(); i++) {
            String img = mMediaList2.get(i).getCompressPath();
            final RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(img));
            LogUtil.e(TAG, "img:" + img);
            builder.addFormDataPart("imgfile" + i, FileUtil.cutApkName(img), imgBody);
        }
        MultipartBody imgBodys = builder.build();
        LogUtil.e(TAG, GsonUtil.GsonString(imgBodys));
        managerPresenter.uploadPics(PICTURE_TYPE_PRO, imgBodys);
    }


    @Override
    public void returnSelfInfo(SelfInfoBean infoBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(infoBean));
        // Fields are filled only when the saved page has a non-empty title; otherwise the form
        // keeps its empty state.
        if (infoBean.getStatus_code() == 200) {
            String displayTitle = infoBean.getData().getDisplay_title();
            if (!TextUtils.isEmpty(displayTitle)) {
                etCarGroupname.setText(displayTitle);
                etCustomePhone.setText(infoBean.getData().getContact_phone());

                List<String> carImages = infoBean.getData().getCar_images();
                if (carImages != null && carImages.size() > 0) {
                    // Rebuilds the list as placeholder first, then inserts the images at index 0,
                    // giving [img1, img2, "last"] for two images.
                    mDataList.clear();
                    mDataList.add("last");
                    mDataList.addAll(0,carImages);
                    mRecyAdapter.notifyDataSetChanged();
                }

                List<String> sourceImages = infoBean.getData().getQualification_images();
                if (sourceImages != null && sourceImages.size() > 0) {
                    mDataList2.clear();
                    mDataList2.add("last");
                    mDataList2.addAll(0, sourceImages);
                    mRecyAdapter2.notifyDataSetChanged();
                }
            }
        } else {
            ToastUtils.showMessageShort(infoBean.getMessage());
        }
    }

    @Override
    public void returnCreateResult(CreatePageBean createPageBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(createPageBean));
        if (createPageBean.getStatus_code() == 200) {
            String url = createPageBean.getData().getUrl();
            // Preview launches the mini program at the returned path; save shows a toast and
            // closes the screen.
            if (CONTROL_TYPE == CONTROL_PRE) {
                if (!TextUtils.isEmpty(url)) {
                    loadSmallPage(url);
                }
            } else if (CONTROL_TYPE == CONTROL_SAVE) {
                ToastUtils.showMessageShort("保存成功!");
                finish();
            }
            // Every successful preview or save posts a refresh event of type 10 on the default
            // EventBus.
            TakeOrderRefreshEvent refreshEvent =new TakeOrderRefreshEvent();
            refreshEvent.setType(10);
            EventBus.getDefault().post(refreshEvent);
        } else {
            ToastUtils.showMessageShort(createPageBean.getMessage());
        }
    }

    private void loadSmallPage(String path) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(HomeManagerActivity2.this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }


    @Override
    public void returnUploadResult(int type, BillUploadImageBean uploadImageBean) {
        if (uploadImageBean.getStatus_code() == 200) {
            List<String> picList2 = new ArrayList<>();
            List<String> picList = new ArrayList<>();
            if (type == PICTURE_TYPE_CAR) {
                Map<String, String> data = uploadImageBean.getData();
                // Each returned URL is inserted at index 0, so picList holds the map's values in
                // reverse of its iteration order.
                for (String key : data.keySet()) {
                    String pilcPath = data.get(key);
                    picList.add(0, pilcPath);
                }
                clearCache();

                // Inserting at size() - 1 puts the new URLs just before the placeholder; with [a,
                // "last"] and two new URLs the list becomes [a, x, y, "last"].
                mDataList.addAll(mDataList.size() - 1, picList);
                mRecyAdapter.notifyDataSetChanged();
            } else if (type == PICTURE_TYPE_PRO) {
                Map<String, String> data = uploadImageBean.getData();
                for (String key : data.keySet()) {
                    String pilcPath = data.get(key);
                    picList2.add(0, pilcPath);
                }

                // Same placeholder-preserving insert for the qualification grid; here the cache is
                // cleared after the grid update rather than before.
                mDataList2.addAll(mDataList2.size() - 1, picList2);
                mRecyAdapter2.notifyDataSetChanged();
                clearCache();
            }
            LogUtil.e(TAG, "car_images:" + GsonUtil.GsonString(picList));
            LogUtil.e(TAG, "qualification_images:" + GsonUtil.GsonString(picList2));
        } else {
            ToastUtils.showMessageShort(uploadImageBean.getMessage());
        }
    }

    private void clearCache() {
        // Deleting the picker's cache directory needs storage write permission, so it runs only
        // when the permission request returns true.
        RxPermissions permissions = new RxPermissions(HomeManagerActivity2.this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    //已权限
                    PictureFileUtils.deleteCacheDirFile(HomeManagerActivity2.this);
                } else {
                    //无权限
                    Toast.makeText(HomeManagerActivity2.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    private void goPreview() {
        LogUtil.e(TAG, "121212===" + GsonUtil.GsonString(mDataList));
        LogUtil.e(TAG, "121212===" + GsonUtil.GsonString(mDataList2));

        List<String> pics1 =new ArrayList<>();
        // Stops one short of the end so the "last" placeholder is never sent; a list [a, b,
        // "last"] yields [a, b].
        for(int i =0 ;i<mDataList.size()-1;i++){
            pics1.add(i,mDataList.get(i));
        }
        List<String> pics2 =new ArrayList<>();
        for(int i =0 ;i<mDataList2.size()-1 ;i++){
            pics2.add(i,mDataList2.get(i));
        }
        LogUtil.e(TAG, "121212===" + GsonUtil.GsonString(pics1));
        LogUtil.e(TAG, "121212===" + GsonUtil.GsonString(pics2));

        HashMap<String, Object> params = new HashMap<>();
        // Keys match the fields the server expects for the page: title, phone and the two image
        // URL arrays.
        params.put("display_title", carGroupName);
        params.put("contact_phone", phone);
        params.put("car_images", pics1);
        params.put("qualification_images", pics2);
        managerPresenter.createPage(params);
    }

    private void showIMAGE(String url) {
        Intent intent = new Intent(HomeManagerActivity2.this, ImagesDetailActivity.class);
        Rect frame = new Rect();
        HomeManagerActivity2.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The array starts as zeros and only its y is changed, so the detail screen gets x = 0 and
        // y = the top of the visible window frame.
        int[] location = new int[2];
        // 纵坐标加上可见区域顶部偏移
        location[1] += frame.top;
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_IMAGE_URL_TAG", url);
        bundle.putInt("INTENT_IMAGE_X_TAG", location[0]);
        bundle.putInt("INTENT_IMAGE_Y_TAG", location[1]);
        intent.putExtras(bundle);
        startActivity(intent);
        // Disables the default transition so the detail screen can run its own animation from the
        // passed position.
        overridePendingTransition(0, 0);
    }
}
