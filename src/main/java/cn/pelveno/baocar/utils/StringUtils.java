package cn.pelveno.baocar.utils;

public class StringUtils {

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean verPhone(String phone) {
        return RegularExpressions.checkPhoneNumber(phone);
    }
}
