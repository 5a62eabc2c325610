/*
 * Decodes only the bounds first, then picks a power-of-two sample size that brings the longer side
 * to at most MAX_SIDE, decodes at that size and writes a JPEG to target. When decoding or writing
 * fails, it returns source unchanged.
 */
package cn.pelveno.baocar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture for upload: at most 1280 px on its longer side, JPEG quality 80.
 */
public class ImageCompressUtil {

    private static final int MAX_SIDE = 1280;

    public static File compressIMG(Context context, File source, File target) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int sample = 1;
        // For a 4000×3000 picture, 4000/2 = 2000 is still above 1280 and 4000/4 = 1000 is not, so
        // sample 4 gives 1000×750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            return source;
        }
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return source;
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
