/*
 * Keeps one cached directory path for photos, chosen and created on first use.
 */
package cn.miritor.cheduidingding.photo.helper;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 应用图片存放目录（拍照的照片放这里）
 */
public class AppFileHelper {

    private static String sPhotoPath;

    /**
     * 准备存储目录：外部存储可用时用应用的外部图片目录，否则用内部文件目录
     */
    public static void initStroagePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, so the fallback is
        // a photo folder under internal files.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "photo");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        sPhotoPath = dir.getAbsolutePath();
    }

    public static String getPhotoPath(Context context) {
        // Lazy start: a null cache runs initStroagePath, and later calls reuse the stored path.
        if (sPhotoPath == null) {
            initStroagePath(context);
        }
        return sPhotoPath;
    }
}
