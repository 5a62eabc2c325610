// Stand-in for pickerview_wbj, a renamed fork of Android-PickerView with no published artifact:
// receives the positions the user confirmed in the (up to three) linked option wheels.
package com.bigkoo.pickerview_wbj.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
