// Stand-in for pickerview_wbj, a renamed fork of Android-PickerView with no published artifact:
// receives the date and time the user confirmed.
package com.bigkoo.pickerview_wbj.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** v is the view the picker was shown for; null when shown with show(). */
    void onTimeSelect(Date date, View v);
}
