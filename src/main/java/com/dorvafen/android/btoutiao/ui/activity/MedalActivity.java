/*
 * Shows the signed-in user's medal wall: avatar, nickname and verification badge, plus two grids
 * of achievement and community medals. initDataAndView starts the medal request first, then fills
 * the header from the UserInfo object stored in SP under "userInfo". UserInfoService reports back
 * through loading/complete, which show and dismiss the base class's loadingDialog, and through
 * onMedealWallSuccess, which builds both grids. Tapping a medal opens a MedalLightExplainDialog
 * for it.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.MedalAdapter;
import com.dorvafen.android.btoutiao.model.MedalBean;
import com.dorvafen.android.btoutiao.model.MedalResult;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseActivity;
import com.dorvafen.android.btoutiao.ui.widget.MyGridView;
import com.dorvafen.android.btoutiao.ui.widget.dialog.MedalLightExplainDialog;
import com.dorvafen.android.commonlib.utils.DCImageLoader;
import com.dorvafen.android.commonlib.utils.SP;

import java.util.ArrayList;
import java.util.List;

public class MedalActivity extends BaseActivity implements UserInfoService.OnMedalWallCallback {

    @BindView(R.id.ivUserHead)
    ImageView ivUserHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.gvChengJiu)
    MyGridView gvChengJiu;
    @BindView(R.id.gvCmyMedal)
    MyGridView gvCmyMedal;
    private MedalAdapter chengJiuAdapter, cmyMedalAdapter;
    /**
     * Replaced by the server's lists on success; until then both grids have no adapter.
     */
    private List<MedalBean> chengJiuList = new ArrayList();
    private List<MedalBean> cmyMedalList = new ArrayList();
    private UserInfoService userInfoService;
    private UserInfo userInfo;
    @BindView(R.id.ivV)
    ImageView ivV;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medal;
    }

    @Override
    protected void initDataAndView() {
        userInfoService = new UserInfoService();
        userInfoService.setOnMedalWallCallback(this);
        // Sends the request before the header is filled; its result arrives through the callbacks
        // below.
        userInfoService.medalWall();

        userInfo = (UserInfo) SP.getObj("userInfo", UserInfo.class);

        int certificationLevel = userInfo.getCertificationLevel();

        // Level 3 shows the identity_v1 badge and level 2 shows identity_v2. Any other level
        // leaves ivV as the layout defines it.
        if (certificationLevel == 3) {
            ivV.setImageResource(R.drawable.identity_v1);
        } else if (certificationLevel == 2) {
            ivV.setImageResource(R.drawable.identity_v2);
        }
        DCImageLoader.loadRound(this, "https://cdn.example/" + userInfo.getHeadImage(), ivUserHead);
        tvName.setText(userInfo.getNickName());

    }

    @OnClick({R.id.viewBack})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.viewBack:
                finish();
                break;
        }
    }

    @Override
    public void loading() {
        loadingDialog.show();
    }

    @Override
    public void complete() {
        loadingDialog.dismiss();
    }

    @Override
    public void onMedealWallSuccess(String msg, MedalResult data) {
        // With null data, nothing is bound and both grids stay empty.
        if (data != null) {
            chengJiuList = data.getAchieveMedals();
            cmyMedalList = data.getCommunityMedals();//社区勋章

            // A fresh adapter is built on every success.
            chengJiuAdapter = new MedalAdapter(this, chengJiuList);
            gvChengJiu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Indexes the same list field that was handed to the adapter, so position i is
                    // the medal shown in that cell.
                    showMedalDialog(chengJiuList.get(i));
                }
            });
            gvChengJiu.setAdapter(chengJiuAdapter);

            cmyMedalAdapter = new MedalAdapter(this, cmyMedalList);
            gvCmyMedal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    showMedalDialog(cmyMedalList.get(i));
                }
            });
            gvCmyMedal.setAdapter(cmyMedalAdapter);
        }
    }


    /**
     * Opens a detail dialog for one medal; a new dialog instance is created on every tap.
     */
    public void showMedalDialog(MedalBean medalBean) {
        MedalLightExplainDialog medalLightExplainDialog = new MedalLightExplainDialog(this, medalBean);
        medalLightExplainDialog.show();
    }
}
