package cn.pelveno.baocar.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.Locale;

import cn.pelveno.baocar.app.AppApplication;

public class FileUtil {

    /** The app's own storage folder (downloads, recordings, compressed pictures). */
    public static String getRootPath() {
        Context context = AppApplication.getAppContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** A file path for a file:// or content:// uri, or null when none is known. */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Deletes everything inside the folder; with deleteThisDir the folder itself goes too.
     */
    public static boolean deleteDirectory(String dirPath, boolean deleteThisDir) {
        File dir = new File(dirPath);
        if (!dir.exists() || !dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file.getAbsolutePath(), true);
                } else {
                    file.delete();
                }
            }
        }
        return !deleteThisDir || dir.delete();
    }

    /** Makes the folder when missing and returns its path. */
    public static String checkDirPath(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /** The file name at the end of a url: "http://h/a/app.apk" → "app.apk". */
    public static String cutApkName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /** The url up to and including its last "/": "http://h/a/app.apk" → "http://h/a/". */
    public static String cutPathUrl(String url) {
        return url.substring(0, url.lastIndexOf("/") + 1);
    }

    /** A size in bytes as megabytes with two decimals. */
    public static String getAPKSize(double size) {
        return String.format(Locale.CHINA, "%.2f", size / 1024 / 1024);
    }
}
