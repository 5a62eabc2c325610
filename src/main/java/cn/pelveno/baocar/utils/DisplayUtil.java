/*
 * Turns dp into pixels with the system density, rounding half away from zero.
 */
package cn.pelveno.baocar.utils;

import android.content.res.Resources;

public class DisplayUtil {

    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // At density 2, 10.3 dp gives 21.1, truncated to 21; -10.3 dp gives -21.1, truncated to
        // -21.
        return (int) (dpValue * scale + (dpValue < 0 ? -0.5f : 0.5f));
    }
}
