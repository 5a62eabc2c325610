/*
 * Pass-through activity. On first creation it opens the picture library's gallery for one to max
 * images, compressed into the app root path. When that result returns, it hands the same result
 * code and intent to its own caller and finishes.
 */
package cn.miritor.cheduidingding.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.pelveno.baocar.utils.FileUtil;
import cn.miritor.cheduidingding.R;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 手机相册选图：最多选 maxSelectCount 张（压缩后），结果原样交回调用方，
 * 调用方用 PictureSelector.obtainMultipleResult(data) 取出。
 */
public class PhotoSelectActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, so the gallery does not open a second time after a configuration
        // change or process restore.
        if (savedInstanceState == null) {
            // The caller sets the limit with the extra maxSelectCount; without it, up to 9 images
            // can be picked.
            int max = getIntent().getIntExtra("maxSelectCount", 9);
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_white_style)
                    .maxSelectNum(max)
                    .minSelectNum(1)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .compress(true)
                    .compressSavePath(FileUtil.getRootPath())
                    .forResult(REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK) {
            // Cancel results are passed along too, and data may then be null.
            setResult(resultCode, data);
            finish();
        }
    }
}
