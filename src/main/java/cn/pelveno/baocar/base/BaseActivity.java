/*
 * Wraps each subclass page in a shared title bar and registers it with AppManager for its
 * lifetime. Loading, empty and error states go through a VaryViewHelperController that is built
 * lazily around getLoadingTargetView. The toggle methods throw when there is no such view; the
 * BaseView methods instead do nothing or fall back to a toast. Helpers expose the title bar views
 * and start other pages with an optional Bundle.
 */
package cn.pelveno.baocar.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.miritor.cheduidingding.R;
import cn.pelveno.baocar.app.AppManager;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.loading.VaryViewHelperController;

/**
 * Activity基类：标题栏（返回图标、标题、右侧文字、消息、分隔线）加子类的布局。
 * 顺序：布局 -> ButterKnife -> initPresenter -> initView。
 * getLoadingTargetView 返回的 View 可切换为加载中/空/错误状态。
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Holds the simple name of the concrete subclass, not of BaseActivity.
     */
    public final String TAG = getClass().getSimpleName();

    private View mToolBar;
    private ImageView leftImg;
    private TextView tv_title;
    private TextView text_right;
    private View msg_note;
    private View toolbar_line;
    private VaryViewHelperController mVaryViewHelperController = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the removal in onDestroy; pages built on this class are the ones
        // AppManager.currentActivity can return.
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_base);
        mToolBar = findViewById(R.id.base_toolbar);
        leftImg = findViewById(R.id.leftImg);
        tv_title = findViewById(R.id.tv_title);
        text_right = findViewById(R.id.text_right);
        msg_note = findViewById(R.id.msg_note);
        toolbar_line = findViewById(R.id.toolbar_line);
        // The subclass layout is attached to base_content before ButterKnife.bind, so its views
        // exist when the bindings are resolved.
        LayoutInflater.from(this).inflate(getLayoutId(), (ViewGroup) findViewById(R.id.base_content), true);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each subclass decides what the back icon does; nothing closes the page by
                // default.
                leftImgClick();
            }
        });
        ButterKnife.bind(this);
        initPresenter();
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    /**
     * 需要显示加载状态的View
     */
    protected abstract View getLoadingTargetView();

    /** 标题栏左侧图标的点击 */
    protected abstract void leftImgClick();

    public TextView getTv_title() {
        return tv_title;
    }

    public TextView getRightTextView() {
        return text_right;
    }

    public ImageView getLeftImg() {
        return leftImg;
    }

    public void hideLine() {
        toolbar_line.setVisibility(View.GONE);
    }

    public void setToolBarVisible(boolean visible) {
        mToolBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** 标题栏右侧的消息 */
    public void isShowMSGCount(boolean show) {
        msg_note.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 加载状态的控制器；目标 View 可能在 initView 里才取到，所以第一次用到时再建。没有目标 View 时为 null
     */
    private VaryViewHelperController getVaryViewHelperController() {
        // getLoadingTargetView may still be null on the first call if initView has not run. In
        // that case no controller is built, and a later call tries again.
        if (mVaryViewHelperController == null && getLoadingTargetView() != null) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }
        return mVaryViewHelperController;
    }

    private VaryViewHelperController requireVaryViewHelperController() {
        if (getVaryViewHelperController() == null) {
            // The toggle methods below rely on this check and fail with this exception instead of
            // a NullPointerException.
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        return mVaryViewHelperController;
    }

    public void toggleShowLoading(boolean toggle, String msg) {
        if (toggle) {
            requireVaryViewHelperController().showLoading(msg);
        } else {
            requireVaryViewHelperController().restore();
        }
    }

    public void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (toggle) {
            requireVaryViewHelperController().showEmpty(msg, onClickListener);
        } else {
            requireVaryViewHelperController().restore();
        }
    }

    /**
     * Same as toggleShowEmpty, but uses the controller's showEmpty1 view.
     */
    public void toggleShowEmpty2(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (toggle) {
            requireVaryViewHelperController().showEmpty1(msg, onClickListener);
        } else {
            requireVaryViewHelperController().restore();
        }
    }

    public void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (toggle) {
            requireVaryViewHelperController().showError(msg, onClickListener);
        } else {
            requireVaryViewHelperController().restore();
        }
    }

    /** 有加载状态的 View 时显示加载中 */
    @Override
    public void showLoading(String title) {
        // Unlike toggleShowLoading, this quietly does nothing when there is no loading target
        // view.
        if (getVaryViewHelperController() != null) {
            toggleShowLoading(true, title);
        }
    }

    /** 收起加载中（及上次的空/错误状态），显示内容 */
    @Override
    public void hideLoading() {
        if (getVaryViewHelperController() != null) {
            toggleShowLoading(false, null);
        }
    }

    @Override
    public void showException(String msg) {
        ToastUtils.showMessageShort(msg);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showMessageShort(msg);
    }

    @Override
    public void showNetError() {
        if (getVaryViewHelperController() != null) {
            // The field is non-null here because the getter just built it; null is passed as the
            // retry listener.
            mVaryViewHelperController.showNetworkError(null);
        } else {
            // Without a target view, the network error falls back to a toast.
            ToastUtils.showMessageShort("网络不给力，请检查网络");
        }
    }

    /**
     * 不携带参数
     */
    public void startActivity(Class<?> actClass) {
        startActivity(actClass, null);
    }

    /**
     * 携带参数
     */
    public void startActivity(Class<?> actClass, Bundle bundle) {
        Intent intent = new Intent(this, actClass);
        // A null bundle starts the page with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pops the page from the AppManager stack, however the page was closed.
        AppManager.getAppManager().finishActivity(this);
    }
}
