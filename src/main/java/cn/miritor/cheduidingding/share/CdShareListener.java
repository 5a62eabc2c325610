/*
 * Receives the stages of a share; every callback names the platform, and onError also receives the
 * failure.
 */
package cn.miritor.cheduidingding.share;

/**
 * 分享结果回调
 */
public interface CdShareListener {

    void onStart(CdPlatform platform);

    void onSucceed(CdPlatform platform);

    void onError(CdPlatform platform, Throwable throwable);

    void onCancel(CdPlatform platform);
}
