/*
 * requestPermission turns the request code into one storage permission through permissionOf. When
 * that permission is already held, it calls the grant back synchronously; otherwise it starts the
 * system request. That result goes to the activity's onRequestPermissionsResult, not to the grant.
 */
package cn.pelveno.baocar.utils.premission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions by request code: 9 writes, 10 reads external storage. A granted permission
 * calls the grant back at once; otherwise the system dialog is asked for.
 */
public class PermissionUtils {

    private static final int CODE_WRITE_EXTERNAL_STORAGE = 9;

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    private static String permissionOf(int requestCode) {
        // Only 9 selects write access; any other code, not only 10, asks for read access.
        return requestCode == CODE_WRITE_EXTERNAL_STORAGE
                ? Manifest.permission.WRITE_EXTERNAL_STORAGE
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    public static boolean checkPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, int requestCode, PermissionGrant grant) {
        String permission = permissionOf(requestCode);
        if (checkPermission(activity, permission)) {
            // The callback runs before requestPermission returns.
            grant.onPermissionGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }
}
