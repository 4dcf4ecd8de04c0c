/*
 * Shows one web page in a WebView with a progress bar and a toolbar title. initDataAndView reads
 * the URL and title from the intent and configures the WebView. It then attaches clients that keep
 * navigation in the view, drive the progress bar and fill in the title, and finally loads the
 * page. Back presses walk the WebView history before finishing, and onDestroy releases the
 * WebView.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;

/**
 * Opens the "weburl" extra with "webtitle" as the title, or the page's own title if none is given.
 * Links open in place; back goes back in the page history before closing.
 */
public class WebViewActivity extends BaseUiActivity {

    /**
     * Set in initDataAndView; it stays null if that never ran, which onDestroy checks for.
     */
    private WebView webView;
    private ProgressBar progressBar;
    private String webTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.ui_web_view;
    }

    @Override
    protected void initDataAndView() {
        webView = (WebView) findViewById(R.id.uiWebView);
        progressBar = (ProgressBar) findViewById(R.id.uiWebProgress);
        webTitle = getIntent().getStringExtra("webtitle");
        String webUrl = getIntent().getStringExtra("weburl");
        if (!TextUtils.isEmpty(webTitle)) {
            toolbar.setTitle(webTitle);
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every followed link inside this
                // WebView instead of handing it elsewhere.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Progress runs from 0 to 100. At 40 the bar shows 40 and stays visible; at 100 it
                // is hidden until a page reports progress below 100 again.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Checks the field, not a local, so a title passed in the intent is never replaced
                // by the page's own title.
                if (TextUtils.isEmpty(webTitle)) {
                    toolbar.setTitle(title);
                }
            }
        });
        // With no URL the WebView stays blank, though it is still configured.
        if (!TextUtils.isEmpty(webUrl)) {
            webView.loadUrl(webUrl);
        }
    }

    @Override
    protected void back() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
