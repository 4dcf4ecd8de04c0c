/*
 * Integer codes for the language setting: 0 follows the system, 1 is English, 2 to 4 are Chinese
 * variants, and RetrofitHelper maps them to the request's lang header.
 */
package com.dorvafen.android.btoutiao.utils.lang;

public class LanguageType {

    /**
     * 跟随系统语言
     */
    public static final int LANGUAGE_FOLLOW_SYSTEM = 0;
    /**
     * 英文
     */
    public static final int LANGUAGE_EN = 1;

    /**
     * 简体中文
     */
    public static final int LANGUAGE_CHINESE_SIMPLIFIED = 2;

    /**
     * 繁体中文(香港特别行政区)
     */
    public static final int LANGUAGE_CHINESE_TRADITIONAL_HK = 3;

    /**
     * 繁体中文(台湾省)
     */
    public static final int LANGUAGE_CHINESE_TRADITIONAL_TW = 4;

}
