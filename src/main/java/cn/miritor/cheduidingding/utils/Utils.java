package cn.miritor.cheduidingding.utils;

public class Utils {

    /** A mainland mobile number: 11 digits starting with 1. */
    public static final String pattern = "^1[3-9]\\d{9}$";
}
