package cn.pelveno.baocar.utils;

import java.util.regex.Pattern;

public class RegularExpressions {

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean checkPhoneNumber(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }
}
