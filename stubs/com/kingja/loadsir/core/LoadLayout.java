// Stand-in for LoadSir (com.kingja.loadsir), which no registry here serves: the frame that
// replaces a registered target in its parent and shows either the target's content or one state.
package com.kingja.loadsir.core;

import android.content.Context;
import android.widget.FrameLayout;

public class LoadLayout extends FrameLayout {
    public LoadLayout(Context context) {
        super(context);
    }
}
