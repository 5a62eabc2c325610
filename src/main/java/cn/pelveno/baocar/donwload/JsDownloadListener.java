package cn.pelveno.baocar.donwload;

/**
 * 下载进度监听
 */
public interface JsDownloadListener {

    /**
     * 开始下载时调用
     */
    void onStartDownload();

    /**
     * 结束下载时调用
     */
    void onFinishDownload();

    /**
     * 根据下载进度更新UI
     *
     * @param progress
     */
    void onProgress(int progress);

    /**
     * 下载失败，调用
     */
    void onFail(String errorInfo);
}
