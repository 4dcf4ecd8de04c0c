/*
 * Lazily builds the single ApiService the app uses. It is backed by OkHttp with 15-second connect,
 * read and write timeouts. One interceptor stamps every request with shared headers and logs the
 * method, URL, headers, POST body, response text and elapsed time. getDefault caches the result in
 * the static SERVICE field, so every caller shares one client. The static initializer reads the
 * version code and device id from MyApp.instance, so that instance must exist before this class
 * first loads.
 */
package com.dorvafen.android.btoutiao.utils.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorvafen.android.btoutiao.BuildConfig;
import com.dorvafen.android.btoutiao.MyApp;
import com.dorvafen.android.btoutiao.source.ApiService;
import com.dorvafen.android.btoutiao.utils.MD5;
import com.dorvafen.android.btoutiao.utils.lang.LanguageType;
import com.dorvafen.android.btoutiao.utils.lang.MultiLanguageUtil;
import com.dorvafen.android.commonlib.utils.DeviceUtils;
import com.dorvafen.android.commonlib.utils.L;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.VersionUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    /**
     * Set on the first getDefault call and returned unchanged afterwards; it is public, so setting
     * it to null makes the next call rebuild the client.
     */
    public static ApiService SERVICE = null;
    //超时时间
    public static final int DEFAULT_TIMEOUT = 15;

    public static String appVersionCode;
    public static String channel = "btoutiao";
    public static String deviceId = "";

    static {
        appVersionCode = VersionUtils.getVersionCode(MyApp.instance);
        deviceId = DeviceUtils.getDeviceId(MyApp.instance);
    }


    public static ApiService getDefault() {
        if (SERVICE == null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
            clientBuilder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
            //添加拦截器，用于添加公共参数和记录日志
            clientBuilder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // One reading serves both as the timestamp header and as the start of the
                    // elapsed-time log.
                    long t1 = System.currentTimeMillis();

                    String time = t1 + "";
                    Request request = chain.request();
                    String method = request.method();
                    // The POST body is copied into a Buffer only for logging. Its charset is the
                    // content type's parameter, the platform default when that parameter is
                    // absent, and UTF-8 only when there is no content type.
                    if ("POST".equals(method)) {
                        RequestBody requestBody = request.body();
                        final Buffer buffer = new Buffer();
                        requestBody.writeTo(buffer);
                        Charset charset = Charset.forName("UTF-8");
                        MediaType contentType = requestBody.contentType();
                        if (contentType != null) {
                            charset = contentType.charset(Charset.defaultCharset());
                        }
                        String paramsStr = buffer.readString(charset);
                        L.e("POST_PARAM:" + paramsStr);
                    }
                    String lang = "zh";
                    // The follow-system code (0) and any unknown value fall back to "zh"; for
                    // example, LANGUAGE_CHINESE_TRADITIONAL_HK sends "hk".
                    switch (MultiLanguageUtil.getInstance().getLanguageType()) {
                        case LanguageType.LANGUAGE_CHINESE_SIMPLIFIED:
                            lang = "zh";
                            break;
                        case LanguageType.LANGUAGE_CHINESE_TRADITIONAL_HK:
                            lang = "hk";
                            break;
                        case LanguageType.LANGUAGE_CHINESE_TRADITIONAL_TW:
                            lang = "tw";
                            break;
                        case LanguageType.LANGUAGE_EN:
                            lang = "en";
                            break;
                        default:
                            lang = "zh";
                            break;
                    }
                    // Request.Builder.header replaces any existing header of the same name, so
                    // these values override whatever the ApiService method set.
                    request = request.newBuilder()
                            .header("appVersion", appVersionCode)
                            .header("from", "Android")
                            .header("lang", lang)
                            .header("Content-Type", "application/json")
                            .header("Authorization", SP.getString("token"))
                            .header("timestamp", time)
                            .header("channel", channel)
                            .header("deviceId", deviceId)
                            .build();


                    // 日志中不输出登录令牌
                    L.e(String.format("请求方式：%s\t\n\n请求地址：%s\t\n\n请求头：\t\n%s\t\n请求体：%s", request.method(), request.url(),
                            request.headers().newBuilder().removeAll("Authorization").build(), request.body()));
                    Response response = chain.proceed(request);
                    long t2 = System.currentTimeMillis();
                    // peekBody copies at most 1 MiB without consuming the body, so Retrofit can
                    // still parse the full response, while larger bodies are logged truncated.
                    ResponseBody responseBody = response.peekBody(1024 * 1024);
                    String responseStr = responseBody.string();
                    L.e("请求响应：" + responseStr);
                    L.e("请求响应：");
                    L.e(request.url().toString());
                    L.e(responseStr);
                    // The span starts before header building and POST logging, so it covers more
                    // than the network round trip.
                    L.e("耗时：" + (t2 - t1) + "毫秒");
                    return response;
                }

            });
            // Date fields are parsed and written in the "yyyy-MM-dd HH:mm:ss" pattern.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create();
            SERVICE = new Retrofit.Builder()
                    .client(clientBuilder.build())
                    //使用Gson
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(System.getProperty("api.host", BuildConfig.API_HOST))
                    .build()
                    .create(ApiService.class);
        }
        return SERVICE;
    }

    /**
     * 生成签名
     */
    public static String generateSign(String key, String time) {
        // Hashes the plain concatenation of the two strings; for example, key "abc" and time "123"
        // hash "abc123".
        return MD5.getMd5Value(key + time);
    }
}
