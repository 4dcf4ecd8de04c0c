package com.dorvafen.android.btoutiao.utils.lang;

import com.dorvafen.android.commonlib.utils.SP;

/**
 * Language setting: the chosen language type (a LanguageType constant) is saved in SP.
 */
public class MultiLanguageUtil {

    /**
     * SP key for the language type.
     */
    public static final String SAVE_LANGUAGE = "save_language";

    private static MultiLanguageUtil instance;

    private MultiLanguageUtil() {
    }

    public static MultiLanguageUtil getInstance() {
        if (instance == null) {
            instance = new MultiLanguageUtil();
        }
        return instance;
    }

    /**
     * Current language type; LanguageType.LANGUAGE_FOLLOW_SYSTEM if never chosen.
     */
    public int getLanguageType() {
        return SP.getInt(SAVE_LANGUAGE);
    }
}
