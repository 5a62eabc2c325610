package cn.miritor.cheduidingding.voice.floatbtnvoice;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.util.Map;

/**
 * Checks before a recognition starts that it can work: the record-audio and internet permissions,
 * and (with an "outfile" parameter) a folder the recording can be written to. The outcome goes to
 * the handler as message 100 with this object; obtainErrorMessage reads it.
 */
public class AutoCheck {
    private final Context context;
    private final Handler handler;
    private final boolean enableOffline;
    private final StringBuilder errors = new StringBuilder();

    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
        this.context = context;
        this.handler = handler;
        this.enableOffline = enableOffline;
    }

    public void checkAsr(Map<String, Object> params) {
        synchronized (this) {
            errors.setLength(0);
            checkPermission(Manifest.permission.RECORD_AUDIO, "没有录音权限");
            if (!enableOffline) {
                checkPermission(Manifest.permission.INTERNET, "没有网络权限");
            }
            Object outfile = params.get("outfile");
            if (outfile != null) {
                File dir = new File(String.valueOf(outfile)).getParentFile();
                if (dir == null || (!dir.exists() && !dir.mkdirs()) || !dir.canWrite()) {
                    errors.append("录音文件无法保存到 ").append(outfile).append('\n');
                }
            }
        }
        handler.sendMessage(handler.obtainMessage(100, this));
    }

    private void checkPermission(String permission, String error) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            errors.append(error).append('\n');
        }
    }

    /**
     * The problems the last check found, one a line; empty when there were none.
     */
    public String obtainErrorMessage() {
        return errors.toString();
    }
}
