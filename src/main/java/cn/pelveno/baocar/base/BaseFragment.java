/*
 * Base fragment that inflates its layout once and reuses it, binds views with ButterKnife, and
 * reports visibility to subclasses through onFragmentVisibleChange. setUserVisibleHint stores
 * visibility in isFragmentVisible. If the hint arrives before the view exists, onCreateView makes
 * the delayed true callback after initView, guarded by isFirst. A VaryViewHelperController exists
 * only when getLoadingTargetView returns a view, and every toggle method needs it. onResume and
 * onPause report to Umeng's MobclickAgent, and the startActivity helpers add fade transitions.
 */
package cn.pelveno.baocar.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pelveno.baocar.utils.CommonUtils;
import cn.pelveno.baocar.widget.loading.VaryViewHelperController;

import com.luck.picture.lib.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements BaseView {
    public final String TAG = getClass().getSimpleName();
    /**
     * Kept after onDestroyView, so a later onCreateView hands back the same view instead of
     * inflating again.
     */
    protected View rootView;//缓存的 View，防止重复创建，提高效率
    /**
     * Stays null when getLoadingTargetView returns null, and every toggle method then throws.
     */
    private VaryViewHelperController mVaryViewHelperController = null;
    private Unbinder mUnbinder;
    private boolean isFirstResume = true;
    /**
     * Last value passed to setUserVisibleHint, false until the first call.
     */
    private boolean isFragmentVisible;

    // 标志位，标志已回调过onFragmentVisibleChange(true)
    public boolean isFirst = false;

    /**
     * layout资源id
     */
    protected abstract int getLayoutResource();

    /**
     * 初始化
     * @param savedInstanceState
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 当要显示切换状态时调用
     * @param isVisible
     */
    protected abstract void onFragmentVisibleChange(boolean isVisible);


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Log.d("BaseFragment", "onCreateView");
        // Only the first call inflates; passing false leaves attaching the returned view to the
        // framework.
        if (rootView==null) {
            rootView = inflater.inflate(this.getLayoutResource(),container,false);

        }

        // Binding runs on every onCreateView and replaces the Unbinder that onDestroyView
        // released.
        mUnbinder=ButterKnife.bind(this,rootView);
        // Called after binding, so the target view can be a ButterKnife-bound field.
        if (getLoadingTargetView()!=null) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }

        // initView runs on every view creation, including when the cached rootView is reused.
        this.initView(savedInstanceState);
        //如果setUserVisibleHint()在rootView创建前调用时，那么
        //就等到rootView创建完后才回调onFragmentVisibleChange(true)
        //保证onFragmentVisibleChange()的回调发生在rootView创建完成之后，以便支持ui操作
        if (isFragmentVisible && !isFirst) {
            Log.d("BaseFragment", "111111");
            onFragmentVisibleChange(true);
            isFirst = true;
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("BaseFragment", "onViewCreated");
    }

    public VaryViewHelperController getmVaryViewHelperController(){
        return mVaryViewHelperController;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 需要显示加载状态的View
     */
    protected abstract View getLoadingTargetView();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("TAG11","是否可见"+isVisibleToUser);
        if (isVisibleToUser) {
            Log.d("BaseFragment", "333333");
            isFragmentVisible = true;
        }else {
            Log.d("BaseFragment", "444444");
            isFragmentVisible = false;
        }
        // Before the view exists only the flag is stored, and onCreateView delivers the callback
        // later.
        if (rootView == null) {
            return;
        }
        // Unlike onCreateView this path ignores isFirst, so each visible hint fires the callback;
        // false hints only clear the flag, and this class never calls
        // onFragmentVisibleChange(false).
        if (isFragmentVisible) {
            Log.d("BaseFragment", "55555");
            onFragmentVisibleChange(true);
            isFirst = true;
            return;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Depends on onCreateView having run and set mUnbinder.
        mUnbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the Umeng session and a page named after the subclass; onPause ends both under
        // the same name, so the two must stay paired.
        MobclickAgent.onResume(getContext());
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows msg as a short Snackbar on the activity's decor view and drops null or empty messages;
     * getActivity() is dereferenced, so the fragment must be attached.
     */
    protected void showToast(String msg) {
        if (msg == null || CommonUtils.isEmpty(msg)) {
            return;
        }
        Snackbar.make(getActivity().getWindow().getDecorView(), msg, Snackbar.LENGTH_SHORT).show();

    }





    /**
     * Shows the loading state with msg when toggle is true and restores the original content when
     * false; throws if getLoadingTargetView returned null when the view was created.
     */
    public void toggleShowLoading(boolean toggle, String msg) {
        if (mVaryViewHelperController == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }

        if (toggle) {
            mVaryViewHelperController.showLoading(msg);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    /**
     * Same guard and restore path as toggleShowLoading, showing the empty state with msg and a
     * click listener.
     */
    public void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }

        if (toggle) {
            mVaryViewHelperController.showEmpty(msg, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    public void toggleShowEmpty1(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }

        if (toggle) {
            mVaryViewHelperController.showEmpty1(msg, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    public void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }

        if (toggle) {
            mVaryViewHelperController.showError(msg, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    /**
     * Same pattern for the network error state, which takes only a listener.
     */
    public void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }

        if (toggle) {
            mVaryViewHelperController.showNetworkError(onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    /**
     * 不携带参数
     *
     * @param actClass
     */
    public void startActivity(Class<?> actClass) {
        // Passes a null bundle, so the intent carries no extras.
        startActivity(actClass,null);
        getActivity().overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
    }

    public void startActivityForResult(Class<?> actClass, int requestCode) {
      // No extras; requestCode returns in onActivityResult.
      startActivityForResult(actClass,null, requestCode);
        getActivity().overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
    }

    /**
     * 携带参数
     *
     * @param actClass
     * @param bundle
     */
    public void startActivityForResult(Class<?> actClass, Bundle bundle, int requestCode) {
        // Builds an explicit intent for actClass, copies extras only when bundle is non-null, and
        // applies the fade transition after launching.
        Intent intent = new Intent();
        intent.setClass(getActivity(), actClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);

    }

    public void startActivity(Class<?> actClass, Bundle bundle) {
        // Builds the intent the same way as above but launches it without a request code.
        Intent intent = new Intent();
        intent.setClass(getActivity(), actClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
    }
}
