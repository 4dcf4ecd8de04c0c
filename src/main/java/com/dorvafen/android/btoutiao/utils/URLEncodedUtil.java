package com.dorvafen.android.btoutiao.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL-encodes user text before sending (UTF-8, space as +); the server decodes it
 */
public class URLEncodedUtil {

    /**
     * null stays null (the parameter is not sent)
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
