/*
 * Sorts one image string for sharing into a remote URL or a local file, and the is* checks tell a
 * sharer which getter holds the image; a null string leaves every check false.
 */
package cn.miritor.cheduidingding.share;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 分享用的图片：http(s) 地址为网络图片，其他为本地文件路径
 */
public class CdShareImage {

    private String remoteUrl;
    private File localFile;
    private Bitmap bitmap;
    private int resId;

    public CdShareImage(String image) {
        if (image != null && (image.startsWith("http://") || image.startsWith("https://"))) {
            remoteUrl = image;
        } else if (image != null) {
            localFile = new File(image);
        }
    }

    public boolean isRemoteImage() {
        return remoteUrl != null;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public boolean isLocalImage() {
        return localFile != null;
    }

    public File getLocalFile() {
        return localFile;
    }

    public boolean isBitmapImage() {
        return bitmap != null;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isResImage() {
        return resId != 0;
    }

    public int getResId() {
        return resId;
    }
}
