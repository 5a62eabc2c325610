/*
 * Runs MainActivity_CDXM's showCallPhone behind the CALL_PHONE runtime permission.
 * showCallPhoneWithPermissionCheck either calls it at once or starts a system request. The
 * activity must then forward its onRequestPermissionsResult here so the answer reaches
 * showCallPhone, onCallPhoneNeverAskAgain or onCallPhoneDenied.
 */
package cn.miritor.cheduidingding.dispatch.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivity_CDXMPermissionsDispatcher {
  /**
   * Request code that ties the system's answer back to this permission; the switch below ignores
   * results with any other code.
   */
  private static final int REQUEST_SHOWCALLPHONE = 4;

  private static final String[] PERMISSION_SHOWCALLPHONE = new String[] {"android.permission.CALL_PHONE"};

  private MainActivity_CDXMPermissionsDispatcher() {
  }

  /**
   * 已有权限时直接执行，权限缺失的时候：显示权限请求
   */
  static void showCallPhoneWithPermissionCheck(MainActivity_CDXM target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCALLPHONE)) {
      target.showCallPhone();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCALLPHONE, REQUEST_SHOWCALLPHONE);
    }
  }

  /**
   * 获得权限后再次执行；拒绝时区分“不再询问”和普通拒绝
   */
  static void onRequestPermissionsResult(MainActivity_CDXM target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWCALLPHONE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showCallPhone();
        } else {
          // A false rationale check right after a denial is taken to mean the user chose not to be
          // asked again.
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
