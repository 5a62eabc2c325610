/*
 * Swaps the view in the target's slot in its parent for a status view and back again. Each show
 * method inflates a fresh layout, fills in its message (using a default text when the caller's is
 * empty), wires up the button or click listener, and hands the view to showLayout. On first use
 * showLayout records the target's parent, index and layout params. It then removes whatever
 * occupies that index and inserts the new view there, so only one of them is attached at a time.
 * The target must already have a parent when the first show call runs.
 */
package cn.pelveno.baocar.widget.loading;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.miritor.cheduidingding.R;

/**
 * Puts a loading, error or empty view in the place of the target view (same parent, position and
 * layout params); restore() puts the target view back.
 */
public class VaryViewHelperController {

    private final View mTargetView;
    private ViewGroup mParent;
    private int mIndex;
    private ViewGroup.LayoutParams mParams;
    /**
     * The view now sitting in the target's slot. It starts as the target itself, so restore()
     * before any show call changes nothing.
     */
    private View mCurrentView;

    public VaryViewHelperController(View view) {
        mTargetView = view;
        mCurrentView = view;
    }

    private void showLayout(View view) {
        // Captured once, while the target is still attached; after the first swap the target is
        // detached and its parent would be null.
        if (mParent == null) {
            mParent = (ViewGroup) mTargetView.getParent();
            mIndex = mParent.indexOfChild(mTargetView);
            mParams = mTargetView.getLayoutParams();
        }
        if (mCurrentView == view) {
            return;
        }
        // Removing by the stored index works because every swap puts the new view back at that
        // same index.
        mParent.removeViewAt(mIndex);
        mParent.addView(view, mIndex, mParams);
        mCurrentView = view;
    }

    private View inflate(int layoutId, String msg, String defaultMsg) {
        // Inflated without a parent, so the layout's own root params are not kept and the target's
        // params are used in its place.
        View view = LayoutInflater.from(mTargetView.getContext()).inflate(layoutId, null, false);
        TextView tvMsg = view.findViewById(R.id.vary_message);
        tvMsg.setText(TextUtils.isEmpty(msg) ? defaultMsg : msg);
        return view;
    }

    public void showLoading(String msg) {
        showLayout(inflate(R.layout.vary_loading, msg, "加载中..."));
    }

    /** The message with a retry button. */
    public void showError(String msg, View.OnClickListener onClickListener) {
        View view = inflate(R.layout.vary_message, msg, "加载失败");
        Button button = view.findViewById(R.id.vary_button);
        button.setText("重新加载");
        button.setOnClickListener(onClickListener);
        showLayout(view);
    }

    /** The message; tapping it calls the listener. */
    public void showEmpty(String msg, View.OnClickListener onClickListener) {
        View view = inflate(R.layout.vary_message, msg, "暂无数据");
        // In this variant the whole view is the click target, so the button is hidden.
        view.findViewById(R.id.vary_button).setVisibility(View.GONE);
        view.setOnClickListener(onClickListener);
        showLayout(view);
    }

    /** The message with a button that calls the listener (for example to add the first item). */
    public void showEmpty1(String msg, View.OnClickListener onClickListener) {
        View view = inflate(R.layout.vary_message, msg, "暂无数据");
        Button button = view.findViewById(R.id.vary_button);
        button.setText("去添加");
        button.setOnClickListener(onClickListener);
        showLayout(view);
    }

    public void showNetworkError(View.OnClickListener onClickListener) {
        View view = inflate(R.layout.vary_message, null, "网络不给力，请检查网络");
        Button button = view.findViewById(R.id.vary_button);
        button.setText("重新加载");
        button.setOnClickListener(onClickListener);
        showLayout(view);
    }

    public void restore() {
        showLayout(mTargetView);
    }
}
