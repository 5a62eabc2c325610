/*
 * Starts the system camera with a time-named output file in the app's photo directory and returns
 * that file, so the caller can read the picture once REQUEST_CAMERA comes back.
 */
package cn.miritor.cheduidingding.photo.helper;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import cn.pelveno.baocar.utils.CompatHelper;

import java.io.File;

/**
 * 拍照
 */
public class PhotoHelper {

    public static final int REQUEST_CAMERA = 0x10;

    /**
     * 打开相机拍照，照片存到 AppFileHelper 的目录；needCrop 时把裁剪要求带给相机。
     * 返回照片文件：相机写到这里，结果里不带数据，调用方凭它取照片
     */
    public static File fromCamera(Activity activity, boolean needCrop) {
        // The millisecond time in the name gives each shot its own file, unless two start in the
        // same millisecond.
        File file = new File(AppFileHelper.getPhotoPath(activity), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Lets the camera app write to the URI that CompatHelper.getUri builds for the file.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, CompatHelper.getUri(file));
        if (needCrop) {
            intent.putExtra("crop", "true");
        }
        activity.startActivityForResult(intent, REQUEST_CAMERA);
        return file;
    }
}
