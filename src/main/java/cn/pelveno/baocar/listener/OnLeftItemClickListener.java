/*
 * Callback for a left-side click, giving the clicked View and a Context.
 */
package cn.pelveno.baocar.listener;

import android.content.Context;
import android.view.View;

public interface OnLeftItemClickListener {

    void onLeftClick(View view, Context context);

}
