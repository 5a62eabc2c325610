/*
 * Shows a full-screen sequence of guide images that only advances by tapping, one image per tap.
 * instanceGuideDialog packs the image resource ids and a key into the fragment arguments; onCreate
 * reads the ids, onCreateDialog builds the window and initView shows the first image. Each tap on
 * the image advances currentPos, and a tap past the last image stores the key in ACache and
 * dismisses the dialog.
 */
package cn.miritor.cheduidingding.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.tools.ACache;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GuideDialog extends DialogFragment implements View.OnClickListener {
    private ArrayList<Integer> mImages;
    private ImageView guideIV;
    private int currentPos = 0;

    /**
     * images are resource ids that Glide loads into the view; guideKey is what gets written to
     * ACache when the sequence ends.
     */
    public static GuideDialog instanceGuideDialog(ArrayList<Integer> images, String guideKey) {
        GuideDialog dialog = new GuideDialog();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("images", images);
        bundle.putString("guideKey", guideKey);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mImages = arguments.getIntegerArrayList("images");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View contentView = getActivity().getLayoutInflater().inflate(R.layout.view_guide, null);
        dialog.setContentView(contentView);

        // Consuming KEYCODE_BACK, together with the two calls below, leaves tapping through every
        // image as the only way to close the dialog.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // 设置不能返回
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();

        // Match-parent width and height make the window fill the screen.
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);


        initView(contentView);
        return dialog;
    }

    private void initView(View contentView) {
        guideIV = contentView.findViewById(R.id.iv_guide);

        guideIV.setOnClickListener(this);
        // With a null or empty list nothing is loaded and the view starts blank.
        if (mImages != null && mImages.size() > 0) {
            Integer value = mImages.get(0);
            Glide.with(getActivity()).load(value).into(guideIV);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_guide) { //点击加载图片
            // With three images, taps one and two show images 1 and 2; the third tap makes
            // currentPos 3, which ends the guide.
            currentPos++;
            if (currentPos < mImages.size()) {
                Integer value = mImages.get(currentPos);
                // The previous image serves as the placeholder, so the view is not blank while the
                // next one loads.
                Glide.with(getContext()).load(value)
                        .placeholder(mImages.get(currentPos - 1))
                        .into(guideIV);
            } else {
                String guideKey = getArguments().getString("guideKey");
                // The key is stored as its own value.
                ACache.get(getContext()).put(guideKey, guideKey);
                getDialog().dismiss();
            }
        }
    }
}
