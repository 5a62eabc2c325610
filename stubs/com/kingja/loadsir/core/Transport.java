// Stand-in for LoadSir (com.kingja.loadsir), which no registry here serves: lets a screen fill
// in a state's view (texts, icons, buttons) before or while it is shown.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
