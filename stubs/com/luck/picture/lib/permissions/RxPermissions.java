// Stand-in for PictureSelector's copy of RxPermissions (com.luck.picture.lib.permissions), which no
// registry here serves: the same permission requests as the rxpermissions2 stand-in.
package com.luck.picture.lib.permissions;

import android.app.Activity;

public class RxPermissions extends com.tbruyelle.rxpermissions2.RxPermissions {

    public RxPermissions(Activity activity) {
        super(activity);
    }
}
