/*
 * Gates three actions of FeedBackActivity_CDXM behind runtime permissions. Each
 * ...WithPermissionCheck method runs its action at once if every permission in its array is
 * already granted; otherwise it asks the system for them and returns without running anything. The
 * activity has to pass its permission results to onRequestPermissionsResult, where the request
 * code picks the action. A full grant runs that action, and a refusal goes to the matching
 * NeverAskAgain or Denied callback. The request codes and permission arrays are the only shared
 * state, and they are never changed.
 */
package cn.miritor.cheduidingding.feedback;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class FeedBackActivity_CDXMPermissionsDispatcher {
    /**
     * Request codes 1, 2 and 3 are distinct so the result handler can tell which action asked;
     * reusing one would run the wrong action after a grant.
     */
    private static final int REQUEST_SHOWCALLPHONE = 1;

    private static final String[] PERMISSION_SHOWCALLPHONE =
            new String[]{Manifest.permission.CALL_PHONE};

    private static final int REQUEST_SHOWFROMALBUM = 2;

    /**
     * Album access needs both storage permissions, and if either one is missing the whole array is
     * requested again.
     */
    private static final String[] PERMISSION_SHOWFROMALBUM =
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private static final int REQUEST_SHOWSTARTCAMERA = 3;

    private static final String[] PERMISSION_SHOWSTARTCAMERA =
            new String[]{Manifest.permission.CAMERA};

    private FeedBackActivity_CDXMPermissionsDispatcher() {
    }

    static void showFromAlbumWithPermissionCheck(FeedBackActivity_CDXM target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWFROMALBUM)) {
            target.showFromAlbum();
        } else {
            // On this branch the action does not run now; it runs later from
            // onRequestPermissionsResult, and only if the user grants everything.
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWFROMALBUM, REQUEST_SHOWFROMALBUM);
        }
    }


    static void showStartCameraWithPermissionCheck(FeedBackActivity_CDXM target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWSTARTCAMERA)) {
            target.showStartCamera();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWSTARTCAMERA, REQUEST_SHOWSTARTCAMERA);
        }
    }


    static void showCallPhoneWithPermissionCheck(FeedBackActivity_CDXM target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCALLPHONE)) {
            target.showCallPhone();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCALLPHONE, REQUEST_SHOWCALLPHONE);
        }
    }

    /**
     * Only grantResults is checked, for an all-granted answer; the request code alone decides
     * which action or callback follows.
     */
    static void onRequestPermissionsResult(FeedBackActivity_CDXM target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCALLPHONE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showCallPhone();
                } else {
                    // After a refusal, a false rationale flag is taken as the "never ask again"
                    // case. If the user denied without ticking that box, the flag is true and
                    // onCallPhoneDenied runs instead.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCALLPHONE)) {
                        target.onCallPhoneNeverAskAgain();
                    } else {
                        target.onCallPhoneDenied();
                    }
                }
                break;

            case REQUEST_SHOWFROMALBUM:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showFromAlbum();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWFROMALBUM)) {
                        target.onFromAlbumNeverAskAgain();
                    } else {
                        target.onFromAlbumDenied();
                    }
                }
                break;

            case REQUEST_SHOWSTARTCAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showStartCamera();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWSTARTCAMERA)) {
                        target.onStartCameraNeverAskAgain();
                    } else {
                        target.onStartCameraDenied();
                    }
                }
                break;

            // Request codes not issued by this class are ignored, so other permission requests of
            // the activity fall through here.
            default:
                break;
        }
    }
}
