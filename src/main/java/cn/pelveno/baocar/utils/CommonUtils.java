package cn.pelveno.baocar.utils;

import android.content.Context;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    /** Logged in when a user id is stored (see LoginManager). */
    public static boolean isLogin(Context context) {
        return LoginManager.getInstance().isLogin(context);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** Now as "yyyy-MM-dd HH:mm", the format CustomDatePicker reads and writes. */
    public static String getCurrentTime() {
        return now("yyyy-MM-dd HH:mm");
    }

    /** Now as "yyyy-MM-dd HH:mm", used as the earliest time a picker offers. */
    public static String getDateByFormat() {
        return now("yyyy-MM-dd HH:mm");
    }

    /** This month as "yyyy-MM". */
    public static String getYearDayByFormat() {
        return now("yyyy-MM");
    }

    /** Today as "yyyy-MM-dd". */
    public static String getYearMonthDayByFormat() {
        return now("yyyy-MM-dd");
    }

    /** "2024年03月" → "2024-03", "2020年05月01日" → "2020-05-01". */
    public static String changeDate(String date) {
        String s = date.replace("年", "-").replace("月", "-").replace("日", "");
        return s.endsWith("-") ? s.substring(0, s.length() - 1) : s;
    }

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Rotation in degrees that the photo's EXIF data asks for. */
    public static int getExifOrientation(String filepath) {
        try {
            int orientation = new ExifInterface(filepath).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
