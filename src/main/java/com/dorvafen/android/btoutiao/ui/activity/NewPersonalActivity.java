/*
 * Shows a user's profile page, either the signed-in user's own or someone else's, chosen by
 * comparing the "id" intent extra with the cached user. initDataAndView picks the tab titles and
 * the filter entries for that case, sets up a three-page pager whose first page can be filtered by
 * tapping its tab again, and starts a profile fetch through UserInfoService. onUserInfoSuccess
 * uses the result to fill the header and keeps it in userInfoData, which the follow button reads
 * to choose between follow and unfollow. Each follow change and each UserInfoEvent triggers a new
 * fetch, so the button and the counts stay in step with the server.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.event.CancelOrFollowUserEvent;
import com.dorvafen.android.btoutiao.event.LikeOrFollowEvent;
import com.dorvafen.android.btoutiao.event.UserInfoEvent;
import com.dorvafen.android.btoutiao.model.UserAccount;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseActivity;
import com.dorvafen.android.btoutiao.ui.base.BaseFragment;
import com.dorvafen.android.btoutiao.ui.callback.OnTabSelectedListener;
import com.dorvafen.android.btoutiao.ui.fragment.CollectFragment;
import com.dorvafen.android.btoutiao.ui.fragment.DongTaiFragment;
import com.dorvafen.android.btoutiao.ui.fragment.MyCommunityFragment;
import com.dorvafen.android.btoutiao.ui.widget.NoScrollViewPager;
import com.dorvafen.android.commonlib.utils.BigDecimalUtils;
import com.dorvafen.android.commonlib.utils.DCImageLoader;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is its own callback for the profile fetch and for both follow requests, so every
 * result comes back to the methods below.
 */
public class NewPersonalActivity extends BaseActivity implements UserInfoService.OnUserInfoCallback, UserInfoService.OnCancelFollowCallback, UserInfoService.OnFollowUserCallback {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.btnFollow)
    Button btnFollow;
    @BindView(R.id.ivV)
    ImageView ivV;
    @BindView(R.id.tvNick)
    TextView tvNick;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.tvUserFollow)
    TextView tvUserFollow;
    @BindView(R.id.tvUserLike)
    TextView tvUserLike;
    @BindView(R.id.ivChuang)
    ImageView ivChuang;
    @BindView(R.id.ivLing)
    ImageView ivLing;
    @BindView(R.id.ivShi)
    ImageView ivShi;
    @BindView(R.id.ivGuan)
    ImageView ivGuan;
    @BindView(R.id.ivToolBarHead)
    ImageView ivToolBarHead;
    @BindView(R.id.ivToolBarV)
    ImageView ivToolBarV;
    @BindView(R.id.tvToolBarName)
    TextView tvToolBarName;
    @BindView(R.id.tvFollowNumber)
    TextView tvFollowNumber;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.tvSignName)
    TextView tvSignName;
    /**
     * Counts above this value use the 万 form: 9999 is shown as is, 10000 switches to the short
     * form.
     */
    private int maxValue = 9999;
    private MyPagerAdapter myPagerAdapter;
    private String[] titles;//tab名字
    private Integer[] tabIcons;
    /**
     * Kept so the filter dialog can reach the first page; both getItem and instantiateItem set it.
     */
    private DongTaiFragment dongTaiFragment;
    /**
     * The signed-in user's profile, cached under "userInfo". When it is null the page is treated
     * as someone else's.
     */
    private UserInfo userInfo;
    /**
     * The profile being viewed, read from the "id" extra; it is 0 when the extra is missing.
     */
    private int userId;
    private UserInfoService userInfoService;
    /**
     * Filter entries for the first tab. The dialog's index is passed straight to
     * DongTaiFragment.screen, so their order matters.
     */
    private ArrayList<String> menus = new ArrayList<>();
    private boolean isYourself;
    /**
     * The latest profile from the server. It stays null until the first fetch succeeds, and until
     * then follow clicks do nothing.
     */
    private UserInfo userInfoData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_personal;
    }

    @Override
    protected void initDataAndView() {
        setStatusBar(this, true);
        userId = getIntent().getIntExtra("id", 0);
        userInfo = (UserInfo) SP.getObj("userInfo", UserInfo.class);
        // A null cache falls through to the else branch, so the page then shows the follow button.
        if (userInfo != null && userId == userInfo.getId()) {
            btnFollow.setVisibility(View.GONE);
            isYourself = true;
            titles = new String[]{getString(R.string.my_dong_tai), getString(R.string.my_collect),
                    getString(R.string.my_community)};
            setMenus(getString(R.string.my_dong_tai));
            // A single line with an ellipsis and an edit icon marks the signature as editable,
            // which matches the viewSignName click that opens the settings screen.
            tvSignName.setLines(1);
            tvSignName.setEllipsize(TextUtils.TruncateAt.END);
            tvSignName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_edit_sign_name), null);
        } else {
            btnFollow.setVisibility(View.VISIBLE);
            isYourself = false;
            titles = new String[]{getString(R.string.other_dong_tai), getString(R.string.other_collect),
                    getString(R.string.other_community)};
            setMenus(getString(R.string.other_dong_tai));
        }
        // The long-text and short-text entries are added after the first entry in both branches,
        // so they get indices 1 and 2.
        setMenus(getString(R.string.long_text));
        setMenus(getString(R.string.short_text));

        for (String title : titles) {
            tab.addTab(tab.newTab().setText(title));
        }


        tabIcons = new Integer[]{
                R.drawable.ic_down_gray,
                null,
                null};
        // titles must be filled before the adapter is attached, because getCount and getPageTitle
        // read it.
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        viewPager.setNoScroll(true);
        // setupWithViewPager builds the tabs from the adapter's getPageTitle, so the titles shown
        // come from titles.
        tab.setupWithViewPager(viewPager);

        // onTabReselected fires only when the selected tab is tapped again; on tab 0 it opens the
        // filter list. For example, picking the second entry renames tab 0 to the long-text title
        // and calls screen(1).
        OnTabSelectedListener onTabSelectedListener = new OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position == 0) {
                    new AlertDialog.Builder(NewPersonalActivity.this).setItems(menus.toArray(new String[menus.size()]), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            String title = menus.get(i);
                            myPagerAdapter.setPageTitle(0, title);
                            // The fragment field is filled when the pager instantiates the page.
                            if (dongTaiFragment != null) {
                                dongTaiFragment.screen(i);
                            }
                        }
                    }).show();
                }
            }
        };

        tab.addOnTabSelectedListener(onTabSelectedListener);
        // Custom tab views are set after setupWithViewPager, because that call replaces the tabs.
        setupTabIcons();


        userInfoService = new UserInfoService();
        userInfoService.setOnUserInfoCallback(this);
        // The follow callbacks are needed only once the button is clicked, so registering them
        // after the fetch request is enough.
        userInfoService.getOtherUserInfo(String.valueOf(userId));
        userInfoService.setOnFollowUserCallback(this);
        userInfoService.setOnCancelFollowCallback(this);
    }

    /**
     * Assumes exactly three tabs, which both title sets provide. It runs again after each title
     * change, because rebuilding the tabs drops their custom views.
     */
    private void setupTabIcons() {
        tab.getTabAt(0).setCustomView(getTabView(0));
        tab.getTabAt(1).setCustomView(getTabView(1));
        tab.getTabAt(2).setCustomView(getTabView(2));
    }

    /**
     * Builds a tab view from titles[position]. Only position 0 reads tabIcons: entries 1 and 2 are
     * null, and unboxing them for setImageResource would throw.
     */
    public View getTabView(int position) {
        // item_personal_tab是我自定义的一个tab界面的XML
        View v = LayoutInflater.from(this).inflate(R.layout.item_personal_tab, null);

        TextView txt_title = (TextView) v.findViewById(R.id.tvTitle);
        txt_title.setText(titles[position]);
        ImageView img_title = (ImageView) v.findViewById(R.id.ivCoin);
        if (position == 0) {
            img_title.setImageResource(tabIcons[position]);
        }
        return v;
    }

    public void setMenus(String menu) {
        this.menus.add(menu);
    }

    /**
     * Serves the three pages. Pages 1 and 2 are created anew on each getItem call, while page 0 is
     * reused through dongTaiFragment.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position outside 0 to 2 returns null; getCount keeps the pager within that
            // range, since titles always has three entries.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    if (dongTaiFragment == null) {
                        dongTaiFragment = DongTaiFragment.newInstance(0, userId);
                    }
                    fragment = dongTaiFragment;
                    break;
                case 1:
                    fragment = new CollectFragment().newInstance(userId);
                    break;
                case 2:
                    fragment = new MyCommunityFragment().newInstance(userId);
                    break;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Fragments restored by the FragmentManager skip getItem, so the field is set here.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                dongTaiFragment = (DongTaiFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Positions out of range are ignored. Arrays.asList is backed by titles, so set writes
         * into the array itself, and toArray then swaps in a copy. notifyDataSetChanged makes the
         * TabLayout read getPageTitle again, and setupTabIcons restores the custom views it drops.
         */
        public void setPageTitle(int position, String title) {
            if (position >= 0 && position < titles.length) {
                List<String> list = Arrays.asList(titles);
                list.set(position, title);
                titles = list.toArray(new String[list.size()]);
                notifyDataSetChanged();
                setupTabIcons();
            }
        }
    }

    /**
     * Both back buttons close the screen. The follow count, the fan count and the signature open
     * other screens only on the user's own profile.
     */
    @OnClick({R.id.ivBackWhite, R.id.ivBack, R.id.tvUserFollow, R.id.tvUserLike, R.id.btnFollow, R.id.viewSignName})
    public void click(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ivBackWhite:
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvUserFollow:
                if (isYourself) {
                    startActivity(MyFollowActivity.class);
                }
                break;
            case R.id.tvUserLike:
                if (isYourself) {
                    startActivity(MyLikeActivity.class);
                }
                break;
            case R.id.btnFollow:
                // The login flag is read from SP on each click, so a login finished elsewhere
                // takes effect here.
                isLogin = SP.getboolean("isLogin");
                if (isLogin) {
                    // The choice rests on the server's isAttention, not on the button text. Before
                    // the first fetch userInfoData is null, so no request is sent.
                    if (userInfoData != null) {
                        if (userInfoData.isAttention()) {
                            userInfoService.cancelFollow(String.valueOf(userId));
                        } else {
                            userInfoService.followUser(String.valueOf(userId));
                        }
                    }

                } else {
                    goLoginDialog();
                }
                break;
            case R.id.viewSignName:
                if (isYourself)
                    startActivity(SetPersonalInfoActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results also go to UMShareAPI after the normal handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These empty methods satisfy the callback interfaces; this screen has no work for them.
     */
    @Override
    public void loading() {

    }

    @Override
    public void onUserInfoSuccess(String msg, UserInfo userInfo) {
        if (userInfo != null) {
            userInfoData = userInfo;
            DCImageLoader.loadRound(this, "https://img.example/" + userInfo.getHeadImage(), ivHead);
            DCImageLoader.loadRound(this, "https://img.example/" + userInfo.getHeadImage(), ivToolBarHead);
            tvNick.setText(userInfo.getNickName());
            tvToolBarName.setText(userInfo.getNickName());
            tvGrade.setText(String.valueOf("LV." + userInfo.getGrade()));
            // compareTo == 1 means the count is strictly greater than 9999. For example, 10000 is
            // passed through keepNumberBit with 1 and shown with 万, while 9999 uses follow_people
            // with the raw number.
            if (userInfo.getFollowNum().compareTo(new BigDecimal(maxValue)) == 1) {
                BigDecimal followNum = BigDecimalUtils.keepNumberBit(userInfo.getFollowNum(), 1);
                tvUserFollow.setText(String.valueOf("关注 " + followNum + "万"));
                tvFollowNumber.setText(String.valueOf("关注 " + followNum + "万"));
            } else {
                tvUserFollow.setText(String.format(getString(R.string.follow_people), String.valueOf(userInfo.getFollowNum())));
                tvFollowNumber.setText(String.format(getString(R.string.follow_people), String.valueOf(userInfo.getFollowNum())));
            }
            // Fan counts use the same threshold and the same two forms, with the fen_si_number
            // format.
            if (userInfo.getFanNum().compareTo(new BigDecimal(maxValue)) == 1) {
                BigDecimal fanNum = BigDecimalUtils.keepNumberBit(userInfo.getFanNum(), 1);
                tvUserLike.setText(String.format(getString(R.string.fen_si_number), fanNum + "万"));
                tvLike.setText(String.format(getString(R.string.fen_si_number), fanNum + "万"));
            } else {
                tvUserLike.setText(String.format(getString(R.string.fen_si_number), String.valueOf(userInfo.getFanNum())));
                tvLike.setText(String.format(getString(R.string.fen_si_number), String.valueOf(userInfo.getFanNum())));
            }
            // An empty signature shows an edit prompt on the user's own page and a no-signature
            // text on other pages.
            if (isYourself) {
                tvSignName.setText(isEmpty(userInfo.getSelfdomSign()) ? getString(R.string.edit_sign_name) : userInfo.getSelfdomSign());
            } else {
                tvSignName.setText(isEmpty(userInfo.getSelfdomSign()) ? getString(R.string.no_sign_name) : userInfo.getSelfdomSign());
            }
            btnFollow.setText(userInfo.isAttention() ? getString(R.string.plus_already_follow) : getString(R.string.plus_follow));
            // Level 3 shows ivShi, ivGuan and the v1 icon, level 2 shows the v2 icon, level 1
            // shows ivShi and hides ivGuan, and any other value hides both V icons.
            int certificationLevel = userInfo.getCertificationLevel();
            if (certificationLevel == 3) {
                ivShi.setVisibility(View.VISIBLE);
                ivGuan.setVisibility(View.VISIBLE);
                ivV.setVisibility(View.VISIBLE);
                ivV.setImageResource(R.drawable.identity_v1);
                ivToolBarV.setImageResource(R.drawable.identity_v1);
            } else if (certificationLevel == 1) {
                ivShi.setVisibility(View.VISIBLE);
                ivGuan.setVisibility(View.GONE);
            } else if (certificationLevel == 2) {
                ivV.setVisibility(View.VISIBLE);
                ivV.setImageResource(R.drawable.identity_v2);
                ivToolBarV.setImageResource(R.drawable.identity_v2);
            } else {
                ivV.setVisibility(View.GONE);
                ivToolBarV.setVisibility(View.GONE);
            }
            boolean creation = userInfo.isCreation();
            boolean tokenUser = userInfo.isTokenUser();
            if (creation) {
                ivChuang.setVisibility(View.VISIBLE);
            } else {
                ivChuang.setVisibility(View.GONE);
            }
            if (tokenUser) {
                ivLing.setVisibility(View.VISIBLE);
            } else {
                ivLing.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAccountSuccess(String msg, UserAccount userAccount) {

    }

    @Override
    public void complete() {

    }

    /**
     * The button text changes at once. The new fetch replaces userInfoData, so the next click sees
     * isAttention false and sends a follow. The event carries attention false to any subscribers.
     */
    @Override
    public void onCancelFollowSuccess(String msg) {
        T.show(R.string.cancel_follow);
        btnFollow.setText(getString(R.string.plus_follow));
        userInfoService.getOtherUserInfo(String.valueOf(userId));
        CancelOrFollowUserEvent cancelOrFollowUserEvent = new CancelOrFollowUserEvent();
        cancelOrFollowUserEvent.setAttention(false);
        EventBus.getDefault().post(cancelOrFollowUserEvent);
    }

    /**
     * This mirrors unfollow: after the new fetch, the next click sees isAttention true and sends
     * cancelFollow.
     */
    @Override
    public void onFollowUserSuccess(String msg) {
        T.show(R.string.follow_success);
        btnFollow.setText(getString(R.string.plus_already_follow));
        userInfoService.getOtherUserInfo(String.valueOf(userId));
        CancelOrFollowUserEvent cancelOrFollowUserEvent = new CancelOrFollowUserEvent();
        cancelOrFollowUserEvent.setAttention(true);
        EventBus.getDefault().post(cancelOrFollowUserEvent);
    }

    @Subscribe
    public void upUserInfo(UserInfoEvent userInfoEvent) {
        userInfoService.getOtherUserInfo(String.valueOf(userId));
    }

    @Subscribe
    public void likeOrFollow(LikeOrFollowEvent likeOrFollowEvent) {
        finish();
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }
}
