package cn.pelveno.baocar.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

import cn.pelveno.baocar.app.AppApplication;

/**
 * A uri for a file that another app (camera, cropper) may use: a FileProvider uri from Android 7
 * on, a file:// uri before.
 */
public class CompatHelper {

    public static Uri getUri(File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            Context context = AppApplication.getAppContext();
            return FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
        }
        return Uri.fromFile(file);
    }
}
