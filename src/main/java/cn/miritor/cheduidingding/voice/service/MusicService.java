/*
 * Plays audio from a URL, driven by start intents that carry a command, the URL and a list
 * position under the keys in PLAYER_CONSTANT. PLAY and NEXT download the file into the root folder
 * and start playback once the download completes. STOP_NEXT first replaces the player and then
 * does the same, while STOP halts the player. Every way playback ends (stop, failed download or
 * reaching the end) posts a PleyerControlEvent with status 2 and the position on the default
 * EventBus. The field file marks the latest request, so a download that finishes after a newer
 * command is ignored.
 */
package cn.miritor.cheduidingding.voice.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import cn.pelveno.baocar.donwload.DownloadUtils;
import cn.pelveno.baocar.donwload.JsDownloadListener;
import cn.pelveno.baocar.utils.FileUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.miritor.cheduidingding.voice.bean.PleyerControlEvent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class MusicService extends Service implements MediaPlayer.OnCompletionListener{
    private int CMD;
    private String mUrl;
    /**
     * List position from the latest intent, or -1 when the intent has none. It is echoed in every
     * end event, and a value of -1 suppresses the completion event.
     */
    private int mPosition;
    /**
     * Static, so it outlives a single service instance; onCreate releases any player left over
     * before creating a new one.
     */
    public static MediaPlayer mediaPlayer = null;
    private File file;
    private String path = null;
    private static boolean isLoop;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts the service after killing it, since the
        // default return value is START_STICKY. There is no command in that case, so nothing is
        // done.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // A missing extra gives -1 for the command and the position. -1 matches no command below,
        // so such an intent is ignored.
        CMD = intent.getIntExtra("msg", -1);
        mUrl = intent.getStringExtra("url");
        mPosition = intent.getIntExtra("position", -1);
        if (PLAYER_CONSTANT.PLAY == CMD) {//播放
            playMusic();
        } else if (PLAYER_CONSTANT.STOP == CMD) {//停止
            stopPlay();
        } else if (PLAYER_CONSTANT.STOP_NEXT == CMD) {
            // The old player is released and a fresh one is made, and the new instance needs the
            // completion listener set again.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            playMusic();
        } else if (PLAYER_CONSTANT.NEXT == CMD) {//下一音乐
            playMusic();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void stopPlay() {
        // Clearing file makes any pending download see target != file, so it neither plays nor
        // reports a failure.
        file = null;
        mediaPlayer.pause();
        mediaPlayer.stop();
        PleyerControlEvent event = new PleyerControlEvent();
        event.status = 2;
        event.position = mPosition;
        EventBus.getDefault().post(event);

    }

    public void playMusic() {
        startDownload();

    }

    private void playMusic(String path) {
        try {
            // reset returns the player to the idle state from any state, which setDataSource
            // requires; prepare then blocks until the local file is ready.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setLooping(false);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startDownload() {
        //从网络下载
        String rootPath = FileUtil.getRootPath();
        String mUrl1 = mUrl;
        String urlfp = FileUtil.cutPathUrl(mUrl1);
        String name = FileUtil.cutApkName(mUrl1);
        file = null;
        file = new File(rootPath, name);
        final File target = file;
        JsDownloadListener jsDownloadListener = new JsDownloadListener() {
            @Override
            public void onStartDownload() {
                Log.e("MUSIC","onStartDownload");
            }

            @Override
            public void onProgress(int progress) {
                Log.e("MUSIC","进度是:"+String.valueOf(progress));

            }

            @Override
            public void onFinishDownload() {
                Log.e("MUSIC","onFinishDownload");

            }

            @Override
            public void onFail(String errorInfo) {
                Log.e("MUSIC","onFail"+errorInfo);

            }
        };
        new DownloadUtils(urlfp, jsDownloadListener).download(name, file.getAbsolutePath(), new Subscriber() {
            @Override
            public void onCompleted() {
                // Playback starts only after the download completes, and only for the latest
                // command: a later play or stop replaces file, and this download is then dropped.
                if (target == file) {
                    playMusic(target.getAbsolutePath());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (target != file) {
                    return;
                }
                PleyerControlEvent event = new PleyerControlEvent();
                event.status = 2;
                event.position = mPosition;
                EventBus.getDefault().post(event);
            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;

        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        LogUtil.e("MUSIC","播放完了呀");
        // Position -1 means the intent carried no position, so there is no item to notify.
        if(mPosition!=-1){
            PleyerControlEvent event = new PleyerControlEvent();
            event.position = mPosition;
            event.status = 2;
            EventBus.getDefault().post(event);
        }

    }
}
