// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry here serves: an image
// to share, from a file, a bitmap, a URL or a resource (there is no share service to send it to).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, File file) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, int resId) {
    }
}
