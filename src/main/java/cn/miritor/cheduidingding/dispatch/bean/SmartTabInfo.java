/*
 * Groups a title, a Class and a Bundle; the constructor sets all three, but the public fields can
 * still be reassigned.
 */
package cn.miritor.cheduidingding.dispatch.bean;

import android.os.Bundle;

public class SmartTabInfo {
    public String mTitle;
    public Class mClazz;
    public Bundle mBundle;

    public SmartTabInfo(String mTitle, Class mClazz, Bundle mBundle) {
        this.mTitle = mTitle;
        this.mClazz = mClazz;
        this.mBundle = mBundle;
    }
}
