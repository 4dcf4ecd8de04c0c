/*
 * Shows the user's membership level: the avatar, growth value, points to the next level, a
 * horizontal strip of seven levels, the current level badge and a grid of perks that grows with
 * the grade. initDataAndView registers this activity as UserInfoService's grade and H5 callbacks,
 * then starts both requests. onGradeInfoSuccess fills the level views, and onH5Success stores the
 * path used by the strategy page. loading and complete toggle the loading dialog.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.LevelAdapter;
import com.dorvafen.android.btoutiao.adapter.LevelFuLiAdapter;
import com.dorvafen.android.btoutiao.model.GradeBean;
import com.dorvafen.android.btoutiao.model.GradeResult;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.commonlib.utils.DCImageLoader;
import com.dorvafen.android.commonlib.utils.SP;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员等级
 */

public class LevelActivity extends BaseUiActivity implements UserInfoService.OnGradeInfoCallback, UserInfoService.OnH5Callback {

    @BindView(R.id.tvChengZhangZhi)
    TextView tvChengZhangZhi;
    @BindView(R.id.tvNextLevel)
    TextView tvNextLevel;
    @BindView(R.id.rvLevel)
    RecyclerView rvLevel;
    @BindView(R.id.gvLevelMenu)
    GridView gvLevelMenu;
    private UserInfoService userInfoService;
    @BindView(R.id.ivUserHead)
    ImageView ivUserHead;
    @BindView(R.id.ivLevel)
    ImageView ivLevel;
    private List<GradeBean> gradeDefineInfo = new ArrayList<>();
    private UserInfo userInfo;
    /**
     * iconS and iconN each hold seven drawables, one per grade from one to seven. The level strip
     * is only built when the server returns exactly that many definitions.
     */
    private int[] iconN, iconS, fuLiIcons;
    private String[] fuLiTitles;
    private List<String> levels;
    /**
     * Path returned by getH5(2). It is null until that call succeeds.
     */
    private String huiYuanDengJi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_level;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.my_level);
        // userInfo is dereferenced on the next line, so a stored user is required here.
        userInfo = (UserInfo) SP.getObj("userInfo", UserInfo.class);
        DCImageLoader.loadRound(this, "https://data.example/" + userInfo.getHeadImage(), ivUserHead);

        iconS = new int[]{R.drawable.ic_level_one, R.drawable.ic_level_two, R.drawable.ic_level_three, R.drawable.ic_level_four
                , R.drawable.ic_level_five, R.drawable.ic_level_six, R.drawable.ic_level_seven,};
        iconN = new int[]{R.drawable.ic_level_one_n, R.drawable.ic_level_two_n, R.drawable.ic_level_three_n, R.drawable.ic_level_four_n
                , R.drawable.ic_level_five_n, R.drawable.ic_level_six_n, R.drawable.ic_level_seven_n};

        userInfoService = new UserInfoService();
        userInfoService.setOnGradeInfoCallback(this);
        userInfoService.setOnH5Callback(this);
        userInfoService.gradeInfo();
        // The two callbacks write separate state, so the order in which they arrive does not
        // matter.
        userInfoService.getH5(2);
    }

    /**
     * Picks perks cumulatively by pairs of grades: grades 1-2 get one perk, 3-4 two, 5-6 three and
     * 7 four. For example, grade 5 shows zhuan_xiang, birthday and fen_si. Grade 0 leaves the grid
     * without an adapter. Any other non-zero grade reuses the arrays from an earlier call, which
     * are null on the first call.
     */
    private void initQuanYi(int grade) {
        switch (grade) {
            case 1:
            case 2:
                fuLiIcons = new int[]{R.drawable.ic_zhuan_xiang};
                fuLiTitles = new String[]{getString(R.string.zhuan_xiang)};
                break;
            case 3:
            case 4:
                fuLiIcons = new int[]{R.drawable.ic_zhuan_xiang, R.drawable.ic_birthday};
                fuLiTitles = new String[]{getString(R.string.zhuan_xiang), getString(R.string.birthday)};
                break;
            case 5:
            case 6:
                fuLiIcons = new int[]{R.drawable.ic_zhuan_xiang, R.drawable.ic_birthday, R.drawable.ic_fen_si};
                fuLiTitles = new String[]{getString(R.string.zhuan_xiang), getString(R.string.birthday), getString(R.string.fen_si)};
                break;
            case 7:
                fuLiIcons = new int[]{R.drawable.ic_zhuan_xiang, R.drawable.ic_birthday, R.drawable.ic_fen_si, R.drawable.ic_ke_cheng};
                fuLiTitles = new String[]{getString(R.string.zhuan_xiang), getString(R.string.birthday), getString(R.string.fen_si), getString(R.string.ke_cheng)};
                break;
        }
        if (grade != 0) {
            LevelFuLiAdapter levelFuLiAdapter = new LevelFuLiAdapter(this, fuLiIcons, fuLiTitles);
            gvLevelMenu.setAdapter(levelFuLiAdapter);
        }

    }

    @OnClick({R.id.tvChengZhang, R.id.tvGongLue})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvChengZhang:
                startActivity(GrowUpRecordActivity.class);
                break;
            case R.id.tvGongLue:
                // Until the H5 path arrives, a tap re-requests it and opens nothing, so the user
                // must tap again once it has loaded.
                if (huiYuanDengJi == null) {
                    userInfoService.getH5(2);
                    break;
                }
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webtitle", getString(R.string.level_gong_lue));
                intent.putExtra("weburl", "https://data.example/" + huiYuanDengJi);
                startActivity(intent);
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
    public void onGradeInfoSuccess(GradeResult gradeResult, String msg) {
        // Both numbers are converted to strings and inserted into localized format resources.
        tvChengZhangZhi.setText(String.format(getString(R.string.grow_up_value), String.valueOf(gradeResult.getCurrentIntegral())));
        tvNextLevel.setText(String.format(getString(R.string.next_level), String.valueOf(gradeResult.getNextLastIntegral())));

        List<GradeBean> gradeDefineInfo = gradeResult.getGradeDefineInfo();
        // Checking the size against iconS keeps LevelAdapter's icon arrays and the grade
        // definitions aligned one to one.
        if (gradeDefineInfo != null && gradeDefineInfo.size() != 0 && gradeDefineInfo.size() == iconS.length) {
            rvLevel.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            LevelAdapter levelAdapter = new LevelAdapter(this, iconS, iconN, gradeResult.getCurrentGrade(), gradeDefineInfo);
            rvLevel.setAdapter(levelAdapter);
        }
        // The badge and perks come from getCurrentGrade and are set even when the level strip was
        // skipped.
        initQuanYi(gradeResult.getCurrentGrade());
        initLevel(gradeResult.getCurrentGrade());
    }

    /**
     * Grades outside 1-7 leave the badge image unchanged.
     */
    private void initLevel(int Grade) {
        switch (Grade) {
            case 1:
                ivLevel.setImageResource(R.drawable.ic_level_one);
                break;
            case 2:
                ivLevel.setImageResource(R.drawable.ic_level_two);
                break;
            case 3:
                ivLevel.setImageResource(R.drawable.ic_level_three);
                break;
            case 4:
                ivLevel.setImageResource(R.drawable.ic_level_four);
                break;
            case 5:
                ivLevel.setImageResource(R.drawable.ic_level_five);
                break;
            case 6:
                ivLevel.setImageResource(R.drawable.ic_level_six);
                break;
            case 7:
                ivLevel.setImageResource(R.drawable.ic_level_seven);
                break;
        }
    }

    @Override
    public void onH5Success(String data) {
        // Stored as-is and appended to the base URL when tvGongLue is tapped.
        huiYuanDengJi = data;
    }
}
