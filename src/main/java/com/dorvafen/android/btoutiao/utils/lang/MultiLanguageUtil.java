package com.dorvafen.android.btoutiao.utils.lang;

import com.dorvafen.android.commonlib.utils.SP;

/**
 * 多语言设置：用户选择的语言类型（LanguageType 中的常量）保存在 SP 中
 */
public class MultiLanguageUtil {

    /**
     * SP 中保存语言类型的键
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
     * 当前语言类型；从未选择过时为 LanguageType.LANGUAGE_FOLLOW_SYSTEM
     */
    public int getLanguageType() {
        return SP.getInt(SAVE_LANGUAGE);
    }
}
