/*
 * Wraps a single shared speech-recognition engine that records one utterance, shows the recognized
 * text and hands the final result on to WaitDealActivity. init binds the animation view and result
 * TextView, replaces any previous engine and listener, and starts recognition at once. start
 * builds the recognition parameters and points the recording at a new timestamped .pcm file whose
 * path is kept in mPath, then sends the asynchronous start event. MyEventListener reacts to the
 * engine's callbacks by driving the animation, updating the text, reporting errors as toasts, and
 * opening the next screen with both the text and the recording path. stop relies on init having
 * created the engine.
 */
package cn.miritor.cheduidingding.voice.floatbtnvoice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.utils.FileUtil;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.miritor.cheduidingding.voice.ui.WaitDealActivity;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：百度语音识别帮助类
 */
public class VoiceRecedorHelper {
    private static final String TAG = VoiceRecedorHelper.class.getSimpleName();
    private Context context;
    private EventManager asr;
    private EventListener mMyEventListener;
    private boolean enableOffline = false; // 测试离线命令词，需要改成true
    /**
     * Created eagerly and shared by every caller, so a second init replaces the views, the engine
     * and the listener that all later events use.
     */
    private static final VoiceRecedorHelper voiceRecedorHelper = new VoiceRecedorHelper();
    private TextView tvVoiceResult;
    private boolean logTime = true;
    private SDKAnimationView sdkAnimationView;
    /**
     * Set by each start() to the file passed as "outfile" and read when a final result arrives, so
     * the activity always receives the recording from the most recent start.
     */
    private String mPath;

    private VoiceRecedorHelper() {

    }

    public static VoiceRecedorHelper instance() {
        return voiceRecedorHelper;
    }


    /**
     * The old engine is cancelled and unregistered before the new one is created, because its
     * listener reads the same shared fields and would otherwise keep writing into the newly bound
     * views.
     */
    public void init(Context context, SDKAnimationView sdkAnimationView, TextView tvVoiceResult) {
        this.context = context;
        this.sdkAnimationView = sdkAnimationView;
        this.tvVoiceResult = tvVoiceResult;
        if (asr != null) {
            asr.send("asr.cancel", null, null, 0, 0);
            asr.unregisterListener(mMyEventListener);
        }
        asr = EventManagerFactory.create(context, "asr");
        mMyEventListener = new MyEventListener();
        asr.registerListener(mMyEventListener);
        // Recognition begins as soon as init returns, and start clears tvVoiceResult first, so the
        // TextView passed here must not be null.
        start();
        Log.e(TAG, "init:init");
    }

    /**
     * Compares the main looper with the current thread's looper; it is only used to tag log lines
     * with the calling thread.
     */
    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /*表示 Event 事件发生了， name 表明了 事件的名字, params 是 json 格式的字符串参数，
    很多事件没有参数(params为空字符串)。
   data 表示二进制参数，如语音识别的音频数据，大多数事件没有。
   offset length 表示data这个byte数组参数的偏移和实际长度。
    　*/
    private class MyEventListener implements EventListener {
        @Override
        public void onEvent(String name, String params, byte[] data, int offset, int length) {
            String logTxt = "name: " + name;
            Log.e(TAG, "onEvent:MyEventListener |thread:" + isMainThread() + "|" + name);
            // Events are matched by name, and several branches only mark the event without acting
            // on it; logging below runs for every event, whichever branch ran.
            if (name.equals("asr.loaded")) {
                // 引擎加载事件
            } else if (name.equals("asr.unloaded")) {
                // 引擎卸载事件
            } else if (name.equals("asr.ready")) {
                // asr.ready
            } else if (name.equals("asr.begin")) {
                // asr.begin
                sdkAnimationView.startRecordingAnimation();
            } else if (name.equals("asr.end")) {
                // asr.end
                stopRecognizingAnimation();
            } else if (name.equals("asr.partial")) {
                // 识别结果
                RecogResult recogResult = RecogResult.parseJson(params);
                String[] results = recogResult.getResultsRecognition();
                //我们可以能够正常的拿到回掉，这里来处理页面的关系
                Log.e(TAG + "recogResult->", GsonUtil.GsonString(recogResult));
                // A final result takes the first candidate; an empty string shows a "didn't seem
                // to speak" message, and otherwise the text and recording path are sent to the
                // next screen.
                if (recogResult.isFinalResult()) {
                    // 最终识别结果
                    String result = results[0];
                    //处理最终的识别结果
                    tvVoiceResult.setText(result);
                    Log.e(TAG, "结果检车：最终" + result);
                    if (TextUtils.isEmpty(result)) {
                        ToastUtils.showMessageShort("您好像没说话");
                    } else {
                        // The intent names the current activity as its source, but it is started
                        // through the context stored by init.
                        Intent intent = new Intent(AppApplication.getInstance().getCurrentActivity(), WaitDealActivity.class);
                        intent.putExtra("speak_content", result);
                        intent.putExtra("path", mPath);
                        context.startActivity(intent);
                    }
                } else if (recogResult.isPartialResult()) {
                    //录音中临时结果
                    tvVoiceResult.setText(results[0]);
                    Log.e(TAG, "结果检车：部分" + results[0]);
                } else if (recogResult.isNluResult()) {
                    // 语义结果不做处理
                }
            } else if (name.equals("asr.finish")) {
                // asr.finish 识别结束
                //完整的识别结果或错误识别码
                RecogResult recogResult = RecogResult.parseJson(params);
                Log.e(TAG + " 识别结束， 最终识别结果或可能的错误->", GsonUtil.GsonString(recogResult));
                // On an error, the sub-code picks a fixed toast (2100 network unavailable, 7001 no
                // speech, 6001 timeout, 3001 no recording permission or device busy); any other
                // code shows the engine's own description.
                if (recogResult.hasError()) {
                    int errorCode = recogResult.getError();
                    int subErrorCode = recogResult.getSubError();
                    String descErrorCode = recogResult.getDesc();
                    LogUtil.e(TAG, "asr error:" + params);
                    if (subErrorCode == 2100) {
                        Toast.makeText(AppApplication.getInstance(), "网络不可用", Toast.LENGTH_SHORT).show();
                    } else if (subErrorCode == 7001) {
                        Toast.makeText(AppApplication.getInstance(), "您好像没说话", Toast.LENGTH_SHORT).show();
                    } else if (subErrorCode == 6001) {
                        Toast.makeText(AppApplication.getInstance(), "超时跳转到，任务界面", Toast.LENGTH_SHORT).show();
                    } else if (subErrorCode == 3001) {
                        Toast.makeText(AppApplication.getInstance(), "没有录音权限，或被安全软件限制，或录音设备被占用", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AppApplication.getInstance(), descErrorCode, Toast.LENGTH_SHORT).show();
                    }
                }
                // The animation is reset on every finish event, with or without an error, so the
                // view never stays in the recording state.
                stopRecognizingAnimation();
            } else if (name.equals("asr.long-speech.finish")) {
                // 长语音
            } else if (name.equals("asr.exit")) {
                // 引擎完成关闭事件
            } else if (name.equals("asr.volume")) {
                // 音量反馈
                Volume vol = parseVolumeJson(params);
                //音量进行动画
                onVolumeChanged((float) vol.volumePercent);
            } else if (name.equals("asr.audio")) {
                //说话录音音频返回
                if (data.length != length) {
                    // Audio bytes arrive here because start sets accept-audio-data to true; this
                    // branch only checks that the array length matches the reported length.
                    LogUtil.e(TAG, "internal error: asr.audio callback data length is not equal to length param");
                }

            }
            if (params != null && !params.isEmpty()) {
                logTxt += " ;params :" + params;
            }
            if (name.equals("asr.partial")) {
                // For partial events that carry "nlu_result", the bytes from offset to
                // offset+length are decoded with the platform default charset and appended to the
                // log.
                if (params.contains("\"nlu_result\"")) {
                    if (length > 0 && data.length > 0) {
                        logTxt += ", 语义解析结果：" + new String(data, offset, length);
                    }
                }
            } else if (data != null) {
                logTxt += " ;data length=" + data.length;
            }
            printLog(logTxt);
        }
    }

    private void stopRecognizingAnimation() {
        if (sdkAnimationView != null) {
            sdkAnimationView.resetAnimation();
        }
    }


    /**
     * The body is empty, so the volume percent passed in from asr.volume events leaves the UI
     * unchanged.
     */
    protected void onVolumeChanged(float percentage) {

    }

    /**
     * If parsing fails, the fields keep their -1 defaults; for example, if "volume-percent" parses
     * but "volume" is missing, the result keeps the percent and has volume -1.
     */
    private Volume parseVolumeJson(String jsonStr) {
        Volume vol = new Volume();
        vol.origalJson = jsonStr;
        try {
            JSONObject json = new JSONObject(jsonStr);
            vol.volumePercent = json.getInt("volume-percent");
            vol.volume = json.getInt("volume");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return vol;
    }

    /**
     * Holds one volume event; -1 in either number means that value was not parsed.
     */
    private class Volume {
        private String origalJson;
        private int volumePercent = -1;
        private int volume = -1;
    }

    /**
     * 设置识别参数并开始识别
     */
    private void start() {
        tvVoiceResult.setText("");
        Map<String, Object> params = new LinkedHashMap<>();
        // "decoder" is only added when enableOffline is true, so by default the engine uses its
        // online decoder.
        if (enableOffline) {
            params.put("decoder", 2);
        }
        params.put("accept-audio-volume", false);
        params.put("vad.endpoint-timeout", 58000);
        params.put("pid", 15372);
        params.put("vad", "touch");
        params.put("accept-audio-data", true);//使用该参数须在onEvent中对data不为空做处理

        // Builds "<root>/<currentTimeMillis>.pcm", so each start writes to a new file rather than
        // overwriting the last one.
        String absPath = String.format("%s/%s%s", FileUtil.getRootPath(), System.currentTimeMillis(), ".pcm");

        Log.e(TAG, "path:" + absPath);
        mPath = absPath;
        //生成音频文件
        params.put("outfile", absPath);
        // The no-argument Handler attaches to the looper of the calling thread; when the result
        // message with what == 100 arrives, the check result is read while holding the AutoCheck
        // lock and then discarded.
        new AutoCheck(AppApplication.getInstance().getApplicationContext(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        autoCheck.obtainErrorMessage(); // 获得最近一次auto check的结果
                        //不用处理
                    }
                }
            }
        }, enableOffline).checkAsr(params);
        // The parameter map is serialized to JSON for the asynchronous start event; all results
        // come back later through MyEventListener.
        String json = new JSONObject(params).toString();
        // 异步事件 开启语音输入。
        asr.send("asr.start", json, null, 0, 0);
        printLog("输入参数：" + json);
    }

    /**
     * Appends a millisecond timestamp when logTime is set, plus a newline, before logging at info
     * level.
     */
    private void printLog(String text) {
        if (logTime) {
            text += "  ;time=" + System.currentTimeMillis();
        }
        text += "\n";
        Log.i(getClass().getName(), text);
    }

    /**
     * 停止识别，录音即刻结束
     */
    public void stop() {
        // Ends recording at once; the final partial and finish events still arrive through the
        // listener afterwards.
        printLog("停止识别：ASR_STOP");
        // 异步事件 引擎识别结束。
        asr.send("asr.stop", null, null, 0, 0);

    }

}
