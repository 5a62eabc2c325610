/*
 * Thin static wrappers over Android's Log at info, debug, error and warn levels. One-argument
 * methods always use the fixed default tag, while two-argument ones fall back to it when the given
 * tag is null or empty. A null or empty message is never passed on; a fixed placeholder line is
 * logged instead. Only the error methods split long messages into pieces of LENGTH characters, and
 * every method catches any exception from logging and writes a fixed notice at the same level
 * under the default tag.
 */
package cn.pelveno.baocar.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {

    private static final boolean IS_PRINT_LOG = true;
    private static final String DEFAULT_TAG = "==============";
    /**
     * Chunk size for the error methods: a message longer than this is logged as several
     * consecutive lines of at most this many characters.
     */
    private static final int LENGTH = 2001;

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private LogUtil() {
    }

    public static void i(String msg) {
        try {
            // TextUtils.isEmpty is true for both null and "", so a null message reaches the
            // placeholder branch instead of the platform logger.
            if (!TextUtils.isEmpty(msg)) {
                Log.i(DEFAULT_TAG, msg);
            } else {
                Log.i(DEFAULT_TAG, "================您要打印的内容为空=============");
            }
        } catch (Exception e) {
            Log.i(DEFAULT_TAG, "打印日志出错了");
        }
    }

    public static void i(String tag, String msg) {
        try {
            if (TextUtils.isEmpty(tag)) {
                // Reassigning the parameter only changes the local copy; a null or empty tag
                // becomes the default one for this call.
                tag = DEFAULT_TAG;
            }

            if (!TextUtils.isEmpty(msg)) {

                Log.i(tag, msg);
            } else {

                Log.i(tag, "================您要打印的内容为空=============");
            }
        } catch (Exception e) {
            Log.i(DEFAULT_TAG, "打印日志出错了");
        }
    }


    public static void d(String msg) {
        try {
            if (!TextUtils.isEmpty(msg)) {
                Log.d(DEFAULT_TAG, msg);
            } else {
                Log.d(DEFAULT_TAG, "================您要打印的内容为空=============");
            }
        } catch (Exception e) {
            Log.d(DEFAULT_TAG, "打印日志出错了");
        }
    }

    public static void d(String tag, String msg) {
        try {
            if (TextUtils.isEmpty(tag)) {
                tag = DEFAULT_TAG;
            }

            if (!TextUtils.isEmpty(msg)) {
                Log.d(tag, msg);
            } else {
                Log.d(tag, "================您要打印的内容为空=============");
            }
        } catch (Exception e) {
            Log.d(DEFAULT_TAG, "打印日志出错了");
        }
    }


    public static void e(String msg) {
        try {

            if (!TextUtils.isEmpty(msg)) {
                // 按固定长度分段打印
                while (msg.length() > LENGTH) {
                    Log.e(DEFAULT_TAG, msg.substring(0, LENGTH));
                    msg = msg.substring(LENGTH);
                }

                Log.e(DEFAULT_TAG, msg);
            } else {
                Log.e(DEFAULT_TAG, "================您要打印的内容为空=============");
            }
        } catch (Exception e) {
            Log.e(DEFAULT_TAG, "打印日志出错了");
        }
    }

    public static void e(String tag, String msg) {
        try {
            if (TextUtils.isEmpty(tag)) {
                tag = DEFAULT_TAG;
            }
            if (!TextUtils.isEmpty(msg)) {
                if (msg.length() > LENGTH) {
                    // Same chunking by index: for 4500 characters, i is 0, 2001 and 4002, and the
                    // last pass takes the else branch with substring(4002, 4500), 498 characters.
                    // A message of exactly 2001 characters goes to the single call instead.
                    for (int i = 0; i < msg.length(); i += LENGTH) {
                        if (i + LENGTH < msg.length()) {
                            Log.e(tag, msg.substring(i, i + LENGTH));
                        } else {
                            Log.e(tag, msg.substring(i, msg.length()));
                        }
                    }
                } else {
                    Log.e(tag, msg);
                }
            } else {
                Log.e(tag, "================您要打印的内容为空=============");
            }
        } catch (Exception e) {
            // The fallback notice uses the default tag, not the caller's tag, so it may appear
            // under a different tag than the failed message.
            Log.e(DEFAULT_TAG, "打印日志出错了");
        }
    }

    /**
     * Like the info and debug methods, the warn methods pass the message whole with no chunking.
     */
    public static void w(String msg) {
        try {
            if (!TextUtils.isEmpty(msg)) {
                Log.w(DEFAULT_TAG, msg);
            } else {
                Log.w(DEFAULT_TAG, "================您要打印的内容为空=============");
            }
        } catch (Exception e) {
            Log.w(DEFAULT_TAG, "打印日志出错了");
        }
    }

    public static void w(String tag, String msg) {
        try {
            if (TextUtils.isEmpty(tag)) {
                tag = DEFAULT_TAG;
            }
            if (!TextUtils.isEmpty(msg)) {
                Log.w(tag, msg);
            } else {
                Log.w(tag, "================您要打印的内容为空=============");
            }
        } catch (Exception e) {
            Log.w(DEFAULT_TAG, "打印日志出错了");
        }
    }
}
