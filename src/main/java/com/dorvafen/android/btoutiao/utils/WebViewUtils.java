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
 * Helpers for the WebView showing a post's body.
 */
public class WebViewUtils {

    /**
     * Images in the body: an HTML img src or a Markdown ![..](url), in order of appearance.
     */
    private static final Pattern IMAGE_PATTERN = Pattern.compile(
            "<img[^>]*?\\ssrc\\s*=\\s*[\"']?([^\"'\\s>]+)|!\\[[^\\]]*\\]\\(\\s*([^)\\s]+)",
            Pattern.CASE_INSENSITIVE);

    /**
     * Opens links in the body in the in-app WebViewActivity, leaving the body page as it is.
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
     * Call after the page loads: a tap on any image calls openImage(image url, index) on the
     * Java object jsName, with indexes counted from 0 in page order.
     *
     * @param jsName the name given to addJavascriptInterface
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
     * Image URLs in the body, in the page's img order; an empty list if there are none.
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
