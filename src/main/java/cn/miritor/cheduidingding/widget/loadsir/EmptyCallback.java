package cn.miritor.cheduidingding.widget.loadsir;

import com.kingja.loadsir.callback.Callback;

import cn.miritor.cheduidingding.R;

/**
 * LoadSir page shown when a list is empty: an icon, a message (message_icon, message_info) and an
 * add button (btn_add) that the screen fills in through setCallBack.
 */
public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_callback;
    }
}
