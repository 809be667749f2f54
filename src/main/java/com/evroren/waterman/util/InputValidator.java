/*
 * Each check uses String.matches, so the whole string must fit the pattern, and a null argument
 * throws NullPointerException.
 */
package com.evroren.waterman.util;

/**
 * 输入校验
 */
public class InputValidator {

    // 大陆手机号：1 开头的 11 位数字
    public static boolean isValidPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    // 6-16 位字母或数字
    public static boolean isValidPassword(String password) {
        return password.matches("[A-Za-z0-9]{6,16}");
    }

    // 6 位数字
    public static boolean isValidVerifyCode(String code) {
        return code.matches("\\d{6}");
    }
}
