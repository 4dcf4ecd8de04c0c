/*
 * Shows the about screen: the toolbar title, a locally built version line, and the official
 * website and WeChat customer text fetched through AppService. initDataAndView registers this
 * activity as the AppService callback before calling aboutApp, so the reply arrives in aboutApp,
 * which fills the two fields only when the result is non-null.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.AppAboutResult;
import com.dorvafen.android.btoutiao.service.AppService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.utils.AppUtils;

public class AboutActivity extends BaseUiActivity implements AppService.AboutAppCallback {
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvOfficewebtitle)
    TextView tvOfficewebtitle;
    @BindView(R.id.tvOfficeweb)
    TextView tvOfficeweb;
    @BindView(R.id.tvWXTitle)
    TextView tvWXTitle;
    @BindView(R.id.tvWX)
    TextView tvWX;

    private AppService appService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.about_us);
        appService = new AppService();
        appService.setAboutAppCallback(this);
        appService.aboutApp();

        // The version line is the app name, a literal "v", then the string AppUtils.packageName
        // returns.
        String version = AppUtils.packageName(this);
        tvVersion.setText(getString(R.string.app_name) + "v" + version);
    }

    @Override
    public void aboutApp(AppAboutResult appAboutResult) {
        if (appAboutResult != null) {
            tvOfficeweb.setText(appAboutResult.getOfficialWebsite());
            tvWX.setText(appAboutResult.getWxCustomer());
        }
    }
}
