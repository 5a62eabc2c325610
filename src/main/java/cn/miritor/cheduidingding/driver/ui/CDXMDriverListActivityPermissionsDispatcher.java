/*
 * Gates showCallPhone behind the CALL_PHONE runtime permission for the driver list screen.
 * showCallPhoneWithPermissionCheck calls through at once when the permission is held, otherwise
 * requests it under code 0; the activity forwards the system result to onRequestPermissionsResult,
 * which dials on grant or picks one of the two denial handlers.
 */
package cn.miritor.cheduidingding.driver.ui;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CDXMDriverListActivityPermissionsDispatcher {
    private static final int REQUEST_SHOWCALLPHONE = 0;

    private static final String[] PERMISSION_SHOWCALLPHONE = new String[] {"android.permission.CALL_PHONE"};

    private CDXMDriverListActivityPermissionsDispatcher() {
    }

    static void showCallPhoneWithPermissionCheck(CDXMDriverListActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCALLPHONE)) {
            target.showCallPhone();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCALLPHONE, REQUEST_SHOWCALLPHONE);
        }
    }

    static void onRequestPermissionsResult(CDXMDriverListActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCALLPHONE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showCallPhone();
                } else {
                    // After a refusal, a false rationale flag means the user chose not to be asked
                    // again, so the never-ask handler runs; otherwise it is a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCALLPHONE)) {
                        target.onCallPhoneNeverAskAgain();
                    } else {
                        target.onCallPhoneDenied();
                    }
                }
                break;
            default:
                break;
        }
    }
}
