package com.dorvafen.android.btoutiao.ui.activity;

import android.webkit.WebView;

import butterknife.BindView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;

/**
 * 说明：一灯课堂详情
 * <p>
 * Shows one classroom article: the "webtitle" extra as the toolbar title and the "data" extra,
 * the article's HTML, in a WebView.
 */
public class ClassroomDetailActivity extends BaseUiActivity {

    @BindView(R.id.webDetails)
    WebView webDeatails;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classroom_detail;
    }

    @Override
    protected void initDataAndView() {
        String title = getIntent().getStringExtra("webtitle");
        String data = getIntent().getStringExtra("data");
        toolbar.setTitle(title == null ? "" : title);
        // Images are kept within the screen width, as in the post detail.
        String htmlData = data == null ? "" : data.replace("<img", "<img style = max-width:100%;height:auto");
        webDeatails.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
    }
}
