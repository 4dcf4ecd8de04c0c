package com.dorvafen.android.btoutiao.utils;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvafen.android.btoutiao.ui.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 帖子正文 WebView 的工具类
 */
public class WebViewUtils {

    /**
     * 正文中的图片：HTML 的 img 标签的 src，或 Markdown 的 ![..](url)，按出现顺序
     */
    private static final Pattern IMAGE_PATTERN = Pattern.compile(
            "<img[^>]*?\\ssrc\\s*=\\s*[\"']?([^\"'\\s>]+)|!\\[[^\\]]*\\]\\(\\s*([^)\\s]+)",
            Pattern.CASE_INSENSITIVE);

    /**
     * 正文 WebView 的 WebViewClient：正文里的链接在应用内的 WebViewActivity 打开，正文页面保持不变
     */
    public static class webViewClient extends WebViewClient {

        private Context context;

        public webViewClient(Context context) {
            this.context = context;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("weburl", url);
            context.startActivity(intent);
            return true;
        }
    }

    /**
     * 页面加载完后调用：给页面中每张图片加上点击事件，点击时调用 Java 对象 jsName 的
     * openImage(图片地址, 第几张)，序号按图片在页面中的顺序从 0 开始
     *
     * @param jsName addJavascriptInterface 时用的名字
     */
    public static void setWebImageClick(WebView view, String jsName) {
        String js = "javascript:(function(){"
                + "var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){"
                + "(function(index){imgs[index].onclick=function(){"
                + "window." + jsName + ".openImage(this.src,index);};})(i);"
                + "}})()";
        view.loadUrl(js);
    }

    /**
     * 取出正文中的图片地址（顺序与页面中 img 的顺序一致）；没有时返回空列表
     */
    public static List<String> returnImageUrlsFromHtml(String content) {
        List<String> imageUrls = new ArrayList<>();
        if (content == null) {
            return imageUrls;
        }
        Matcher matcher = IMAGE_PATTERN.matcher(content);
        while (matcher.find()) {
            imageUrls.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
        }
        return imageUrls;
    }
}
