/*
 * Supplies the layout LoadSir inflates when SimpleFragment.showPageError switches a registered
 * region to its error state.
 */
package cn.miritor.cheduidingding.common.loadsir;

import com.kingja.loadsir.callback.Callback;

import cn.miritor.cheduidingding.R;

/**
 * LoadSir 的加载失败页面，点击重试
 */
public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_error_callback;
    }
}
