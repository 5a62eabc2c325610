/*
 * Supplies the layout LoadSir inflates when SimpleFragment.showPageLoading switches a registered
 * region to its loading state.
 */
package cn.miritor.cheduidingding.common.loadsir;

import com.kingja.loadsir.callback.Callback;

import cn.miritor.cheduidingding.R;

/**
 * LoadSir 的加载中页面
 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_loading_callback;
    }
}
