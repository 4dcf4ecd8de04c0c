package com.dorvafen.android.commonlib.utils;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class ValidateUtils {

    /**
     * Login password: 6-16 letters or digits.
     */
    private static final Pattern LOGIN_PWD = Pattern.compile("^[0-9A-Za-z]{6,16}$");

    /**
     * Whether a login password has the right format; null does not.
     */
    public static boolean loginPwdReg(String pwd) {
        return pwd != null && LOGIN_PWD.matcher(pwd).matches();
    }
}
