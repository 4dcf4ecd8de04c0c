package com.dorvafen.android.commonlib.utils;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class ValidateUtils {

    /**
     * 登录密码：6-16 位字母或数字
     */
    private static final Pattern LOGIN_PWD = Pattern.compile("^[0-9A-Za-z]{6,16}$");

    /**
     * 登录密码是否符合格式；null 视为不符合
     */
    public static boolean loginPwdReg(String pwd) {
        return pwd != null && LOGIN_PWD.matcher(pwd).matches();
    }
}
