package com.dorvafen.android.commonlib.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * @description 本类主要用于Gson json控制
 */
public class JsonParser {

    /**
     * One shared Gson instance serves all calls; reassigning this public field changes every
     * parse.
     */
    public static Gson gson = new Gson();

    /**
     * 解析json
     *
     * @param <T>  type 格式如下：
     *             Type listType = new TypeToken<List<LoginBean>>(){}.getType();
     *             List<LoginBean> list = JsonParser.fromJson(json,listType);
     *             <p>
     *             根目录type，例如 ：
     *             type 为数组 private static final Type listType = new TypeToken<List<Rate>>(){}.getType();
     *             type 为string private static final Type stringType = new TypeToken<String>(){}.getType();
     */
    public static <T> T fromJson(String json, Type type) {
        // Unchecked cast to T; a mismatched type surfaces as ClassCastException at the caller.
        T t = gson.fromJson(json, type);
        return t;
    }

    /**
     * 结构话成json对象
     */
    public static String toJson(Object json) {
        return gson.toJson(json);
    }


}
