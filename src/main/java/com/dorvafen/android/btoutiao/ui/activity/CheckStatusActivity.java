/*
 * Loads the UserInfo stored under the "userInfo" key and shows it with masking: the real name and
 * certificate number are partly replaced by asterisks before display, and the toolbar title is
 * chosen from the check status. All the work runs once, in initDataAndView.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.commonlib.utils.SP;

public class CheckStatusActivity extends BaseUiActivity {

    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.tvIdNumber)
    TextView tvIdNumber;
    @BindView(R.id.tvIdZheng)
    TextView tvIdZheng;
    @BindView(R.id.tvIdFan)
    TextView tvIdFan;
    @BindView(R.id.tvRenZheng)
    TextView tvRenZheng;

    private UserInfo userInfo;
    private String substring;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_status;
    }

    @Override
    protected void initDataAndView() {
        tvToolBarTitle.setVisibility(View.VISIBLE);
        userInfo = (UserInfo) SP.getObj("userInfo", UserInfo.class);
        Integer checkStatus = userInfo.getCheckStatus();
        String realName = userInfo.getRealName();
        // Only the first character is masked: "ABC" becomes "*BC", while a one-character name
        // becomes just "*".
        if(realName.length()>1){
            substring = "*" + realName.substring(1, realName.length());
        }else{
            substring = "*";
        }
        tvRealName.setText(substring);
        String certificateNo = userInfo.getCertificateNo();
        // Keeps the first six and last four characters with exactly eight asterisks between, so an
        // 18-character number shows as 6 + 8 + 4 characters.
        String prefix = certificateNo.substring(0, 6);
        String suffix = certificateNo.substring(certificateNo.length() - 4, certificateNo.length());
        certificateNo = prefix+"********"+suffix;
        tvIdNumber.setText(certificateNo);
        // Only 0 selects wait_shen_he; every other status selects already_pass.
        if(checkStatus == 0){
            tvToolBarTitle.setText(getString(R.string.wait_shen_he));
        } else {
            tvToolBarTitle.setText(getString(R.string.already_pass));
        }
    }
}
