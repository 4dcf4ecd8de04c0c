/*
 * Keeps strings, ints, booleans and JSON-encoded objects in one private SharedPreferences file,
 * and returns defaults (empty string, 0, false, null) for absent keys. The static Context set by
 * init is needed first; only putObj checks for it, and the other methods fail on a null context.
 * Each call fetches the preferences again and writes with apply, which updates memory at once and
 * disk later. Objects are stored as plain strings in the same key space, so getString on an object
 * key returns its raw JSON.
 */
package com.dorvafen.android.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 本地数据存储工具类
 */
public class SP {

    public static final String FILE_NAME = "itemback";

    private static Context context;
    /**
     * Reassigned on every call and read only within that call, so it carries nothing between
     * calls.
     */
    private static SharedPreferences sharedPreferencesCompat;

    /**
     * 初始化，请在Application中调用
     */
    public static void init(Context appContext) {
        context = appContext;
    }

    /**
     * 校验是否已调用init()设置Context
     */
    private static boolean validate() {
        return context != null;
    }

    public static void put(String key, String value) {


        sharedPreferencesCompat = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        sharedPreferencesCompat.edit().putString(key, value).apply();

    }

    public static String getString(String key) {

        sharedPreferencesCompat = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The empty default is what getObj treats as "nothing stored".
        String value = sharedPreferencesCompat.getString(key, "");
        return value;
    }


    public static void put(String key, int value) {


        sharedPreferencesCompat = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        sharedPreferencesCompat.edit().putInt(key, value).apply();

    }

    public static int getInt(String key) {


        sharedPreferencesCompat = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // A key holding a non-int value makes SharedPreferences throw ClassCastException here
        // rather than return 0.
        int value = sharedPreferencesCompat.getInt(key, 0);
        return value;
    }


    public static void put(String key, boolean value) {

        sharedPreferencesCompat = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        sharedPreferencesCompat.edit().putBoolean(key, value).apply();
    }

    public static boolean getboolean(String key) {

        sharedPreferencesCompat = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        boolean value = sharedPreferencesCompat.getBoolean(key, false);

        return value;
    }

    public static void putObj(String key, Object object) {
        if (!validate()) {
            throw new IllegalArgumentException("请首先在Application中调用SP.init()方法，再使用putObj()");
        }

        new Gson().toJson(object);
        // Goes through JsonParser's shared Gson, then the string put, so getString(key) later sees
        // this JSON.
        String str = JsonParser.toJson(object);
        put(key, str);
    }

    /**
     *
     *             example:
     * Type regionItem = new TypeToken<CityRegionItem>(){}.getType();
     * CityRegionItem cityRegionItem = SP.getObj(SPCityItem.class.getSimpleName(), regionItem);
     *
     */
    public static <T> T getObj(String key, Class cla) {
        String json = getString(key);

        // The cast is unchecked, so a target type that does not match the stored JSON only shows
        // up where the caller uses the result.
        T toT = TextUtils.isEmpty(json) ? null : ((T) JsonParser.fromJson(json, cla));

        return toT;
    }

    /**
     * 建议使用caller.class.simpleName
     *
     * example:
     * Type regionItem = new TypeToken<CityRegionItem>(){}.getType();
     * CityRegionItem cityRegionItem = SP.getObj(SPCityItem.class.getSimpleName(), regionItem);
     */
    public static <T> T getObj(String key,Type type) {
        String json = getString(key);
        T toT = TextUtils.isEmpty(json) ? null : ((T) JsonParser.fromJson(json, type));

        return toT;
    }

    /**
     * 并不是真实删掉 app所有数据以及缓存
     */
    public static void remove(String keyButName) {


        sharedPreferencesCompat = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferencesCompat.edit().remove(keyButName);
        editor.apply();

    }

    /**
     * 并不是真实删掉 app所有数据以及缓存
     */
    public static void removeAll(String[] keyButNames) {

        sharedPreferencesCompat = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferencesCompat.edit();

        for (String key : keyButNames) {
            // Each apply pushes the one removal just added to the shared editor; an empty array
            // removes nothing.
            editor.remove(key).apply();
        }
    }
}
