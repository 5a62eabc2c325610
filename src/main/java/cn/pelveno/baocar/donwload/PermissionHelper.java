/*
 * Has no fields or methods beyond a public no-argument constructor.
 */
package cn.pelveno.baocar.donwload;

public class PermissionHelper {

    public PermissionHelper() {
    }
}
