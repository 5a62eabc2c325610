// Stand-in for PictureSelector (com.luck.picture.lib), which no registry here serves: the picker
// screen. It asks the device's own picker (ACTION_GET_CONTENT) for images, copies each picked file
// into the picker cache, makes the compressed copy when asked, and returns the LocalMedia list to
// the caller. Needs a manifest entry.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the system content picker (ACTION_GET_CONTENT) for images instead of showing the library's
 * own album grid, copies each picked content Uri into the picker cache, and can re-encode the copy
 * as JPEG. It returns the LocalMedia list under PictureConfig.EXTRA_RESULT_SELECTION, with its
 * options read from the picture.* intent extras.
 */
public class PictureSelectorActivity extends Activity {
    static final String EXTRA_THEME = "picture.theme";
    static final String EXTRA_MAX = "picture.max";
    static final String EXTRA_MODE = "picture.mode";
    static final String EXTRA_COMPRESS = "picture.compress";
    static final String EXTRA_COMPRESS_PATH = "picture.compress_path";
    static final String EXTRA_SELECTED = "picture.selected";
    static final String EXTRA_QUALITY = "picture.quality";
    static final String EXTRA_MIN_COMPRESS_KB = "picture.min_compress_kb";

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultiple() && maxCount() > 1);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private boolean isMultiple() {
        return getIntent().getIntExtra(EXTRA_MODE, PictureConfig.MULTIPLE) == PictureConfig.MULTIPLE;
    }

    private int maxCount() {
        return getIntent().getIntExtra(EXTRA_MAX, 9);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }

        ArrayList<LocalMedia> result = new ArrayList<>();
        if (isMultiple()) {
            @SuppressWarnings("unchecked")
            List<LocalMedia> selected = (List<LocalMedia>) getIntent().getSerializableExtra(EXTRA_SELECTED);
            if (selected != null) {
                result.addAll(selected);
            }
        }
        int max = isMultiple() ? maxCount() : 1;
        // EXTRA_ALLOW_MULTIPLE is only a hint to the system picker and cannot enforce the limit,
        // so the cap is applied here, with earlier selections counting toward it; e.g. with 7
        // already selected, a max of 9 and 5 picked, only the first 2 picks are added.
        for (int i = 0; i < uris.size() && result.size() < max; i++) {
            LocalMedia media = toMedia(uris.get(i), i);
            if (media != null) {
                result.add(media);
            }
        }
        Intent out = new Intent();
        out.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result);
        setResult(RESULT_OK, out);
        finish();
    }

    /** Local copy of the picked file, plus its compressed copy when compression is on. */
    private LocalMedia toMedia(Uri uri, int index) {
        String stamp = System.currentTimeMillis() + "_" + index;
        File original;
        if ("file".equals(uri.getScheme())) {
            original = new File(uri.getPath());
        } else {
            original = new File(PictureFileUtils.getCacheDir(this), "IMG_" + stamp + ".jpg");
            if (!copy(uri, original)) {
                return null;
            }
        }
        LocalMedia media = new LocalMedia(original.getAbsolutePath());
        if (getIntent().getBooleanExtra(EXTRA_COMPRESS, false)) {
            media.setCompressPath(compress(original, stamp).getAbsolutePath());
        }
        return media;
    }

    private boolean copy(Uri uri, File target) {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }

    /**
     * Re-encodes the image as JPEG at the asked quality into the compress directory. Small images
     * (below minimumCompressSize) and files that do not decode keep the original as their
     * compressed copy.
     */
    private File compress(File original, String stamp) {
        int minKb = getIntent().getIntExtra(EXTRA_MIN_COMPRESS_KB, 100);
        if (original.length() < minKb * 1024L) {
            return original;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(original.getAbsolutePath());
        if (bitmap == null) {
            return original;
        }
        String dirPath = getIntent().getStringExtra(EXTRA_COMPRESS_PATH);
        File dir = TextUtils.isEmpty(dirPath) ? PictureFileUtils.getCacheDir(this) : new File(dirPath);
        dir.mkdirs();
        File target = new File(dir, "CMP_" + stamp + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, getIntent().getIntExtra(EXTRA_QUALITY, 90), out);
            return target;
        } catch (IOException e) {
            return original;
        } finally {
            bitmap.recycle();
        }
    }
}
