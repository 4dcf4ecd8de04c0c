package com.dorvafen.android.btoutiao.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 提交前对用户输入的文字做 URL 编码（UTF-8，空格编码为 +），服务端按 URL 编码解码
 */
public class URLEncodedUtil {

    /**
     * null 原样返回 null（该参数不发送）
     */
    public static String URLEncoded(String str) {
        if (str == null) {
            return null;
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
