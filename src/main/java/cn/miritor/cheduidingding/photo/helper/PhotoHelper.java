package cn.miritor.cheduidingding.photo.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照
 */
public class PhotoHelper {

    public static final int REQUEST_CAMERA = 0x10;

    /**
     * 打开相机拍照，照片存到 AppFileHelper 的目录；needCrop 时把裁剪要求带给相机
     */
    public static void fromCamera(Activity activity, boolean needCrop) {
        File file = new File(AppFileHelper.getPhotoPath(activity), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            uri = FileProvider.getUriForFile(activity, "cn.miritor.cheduidingding.FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        if (needCrop) {
            intent.putExtra("crop", "true");
        }
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }
}
