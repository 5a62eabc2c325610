/*
 * Checks a phone number against Utils.pattern.
 */
package cn.pelveno.baocar.utils;

import java.util.regex.Pattern;

import cn.miritor.cheduidingding.utils.Utils;

public class RegularExpressions {

    /** A mainland mobile number (Utils.pattern). */
    public static boolean checkPhoneNumber(String phone) {
        // A null number returns false before Pattern.matches, which would throw on null input.
        return phone != null && Pattern.matches(Utils.pattern, phone);
    }
}
