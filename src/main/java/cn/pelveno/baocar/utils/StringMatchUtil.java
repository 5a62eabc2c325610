package cn.pelveno.baocar.utils;

import java.util.regex.Pattern;

public class StringMatchUtil {

    /** A bank card number: 15 to 19 digits, not starting with 0. */
    public static boolean matchBankCardNum(String cardNum) {
        return cardNum != null && Pattern.matches("^[1-9]\\d{14,18}$", cardNum);
    }
}
