/*
 * Builds one OkHttp client per instance, with the server-rewriting interceptor and a 15-second
 * connect timeout. download resolves the path against baseUrl, fetches it on an io thread and
 * streams it to disk, reporting whole-percent progress to the listener. The file then reaches the
 * subscriber through a main-looper Handler. The listener hears about the start on the caller's
 * thread, and about progress, finish and failure on the io thread.
 */
package cn.pelveno.baocar.donwload;

import android.os.Handler;
import android.os.Looper;

import cn.pelveno.baocar.client.CommonInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 下载文件并报告进度。下载在 io 线程进行，Subscriber 在主线程收到结果。
 */
public class DownloadUtils {

    private static final int DEFAULT_TIMEOUT = 15;

    private final String baseUrl;
    private final JsDownloadListener listener;
    private final OkHttpClient client;

    /**
     * @param baseUrl  文件所在目录的地址
     * @param listener 下载进度监听
     */
    public DownloadUtils(String baseUrl, JsDownloadListener listener) {
        this.baseUrl = baseUrl;
        this.listener = listener;
        this.client = new OkHttpClient.Builder()
                .addInterceptor(new CommonInterceptor())
                .retryOnConnectionFailure(true)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    /**
     * @param url      相对 baseUrl 的文件地址
     * @param filePath 保存到的文件
     */
    public void download(final String url, final String filePath, Subscriber subscriber) {
        listener.onStartDownload();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                try {
                    return writeFile(HttpUrl.get(baseUrl).resolve(url), new File(filePath));
                } catch (Exception e) {
                    // The listener is told first, then the rethrow lets fromCallable pass the
                    // error to the subscriber's onError.
                    listener.onFail(e.toString());
                    throw e;
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                }))
                .subscribe(subscriber);
    }

    private File writeFile(HttpUrl url, File file) throws IOException {
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            // The code is still readable after close because the status line has already been
            // read.
            throw new IOException("下载失败：" + response.code());
        }
        ResponseBody body = response.body();
        // contentLength is -1 when the server sends no length; progress is then skipped, and only
        // start and finish are reported.
        long total = body.contentLength();
        InputStream in = body.byteStream();
        OutputStream out;
        try {
            out = new FileOutputStream(file);
        } catch (IOException e) {
            body.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastProgress = -1;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                if (total > 0) {
                    // Computed in long, so large files don't overflow; e.g. 3000 of 8000 bytes
                    // gives 37.
                    int progress = (int) (done * 100 / total);
                    // Only changes are reported, so there is at most one call per percentage value
                    // however small the chunks are.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        listener.onProgress(progress);
                    }
                }
            }
        } finally {
            out.close();
            body.close();
        }
        // Runs only after both streams are closed, so the file is complete when the listener hears
        // of it.
        listener.onFinishDownload();
        return file;
    }
}
