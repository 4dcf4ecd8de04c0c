/*
 * Splash screen that fetches splash settings, then either goes straight to the main screen, shows
 * a full-screen image, or shows a banner of images, with a skip button that counts down.
 * splashSuccess sorts the images and builds the countdown timer; initBanner starts that timer
 * after a short delay and fills the banner; next cancels the timer and opens the main screen. A
 * click on the full-screen image or on a banner page opens the main screen with the chosen jump
 * type and link as the extras "from", "type" and "url". onDestroy cancels pending handler posts
 * and the timer.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.SplashBean;
import com.dorvafen.android.btoutiao.model.SplashResult;
import com.dorvafen.android.btoutiao.service.SplashService;
import com.dorvafen.android.btoutiao.ui.base.BaseActivity;
import com.dorvafen.android.btoutiao.ui.widget.LocalImgUrlHolderView;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity implements SplashService.SplashCallback {
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.ivDefault)
    ImageView ivDefault;
    @BindView(R.id.acbTime)
    AppCompatButton acbTime;
    private List<SplashBean> images = new ArrayList<>();
    private List<String> imgList = new ArrayList<>();
    private List<SplashBean> bannerBeans = new ArrayList<>();
    private CountDownTimer countDownTimer;
    private SplashResult splashResult;
    private SplashService splashService;
    private String oneImg;
    /**
     * Shared by the 3-second image delay and by initBanner's 500 ms timer start, so removing its
     * callbacks cancels both.
     */
    Handler handler = new Handler();
    /**
     * Kept so that a click on the full-screen image can cancel the pending switch to the banner.
     */
    private Runnable runnable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initDataAndView() {
        // When this activity is not the root of its task, it closes at once without loading any
        // splash settings.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            mainIntent.getAction();
            finish();
        } else {
            splashService = new SplashService();
            splashService.setSplashCallback(this);
            splashService.splash();
        }

    }

    @OnClick({R.id.acbTime, R.id.ivDefault})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.acbTime:
                next();
                break;

            case R.id.ivDefault:
                // Reads the jump data of the first entry in the full images list, whatever its
                // sort value.
                int linkType = images.get(0).getJumpType();
                String linkUrl = images.get(0).getJumpLink();
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("from", "splash");
                intent.putExtra("type", linkType);
                intent.putExtra("url", linkUrl);
                startActivity(intent);
                // Cancels the pending 3-second switch so it cannot open the banner or the main
                // screen after this activity has already left.
                handler.removeCallbacks(runnable);
                finish();
                break;
        }
    }

    @Override
    public void splashSuccess(SplashResult splashResult) {
        String imageOpen = splashResult.getImageOpen();
        images = splashResult.getImages();
        // An imageOpen of "0" skips all splash images, and no timer is built in that case, which
        // is why next and onDestroy check the timer for null.
        if ("0".equals(imageOpen)) {
            startActivity(MainActivity.class);
            finish();
        } else {
            this.splashResult = splashResult;
            for (SplashBean splashBean : images) {
                // Entries with sort "0" supply the full-screen image, and the last such entry wins
                // if there are several; every other entry becomes a banner page.
                if (!splashBean.getSort().equals("0")) {
                    imgList.add(splashBean.getImageLink());
                    bannerBeans.add(splashBean);
                } else {
                    oneImg = splashBean.getImageLink();
                }
            }

            // Without a full-screen image the banner is shown at once; otherwise the image stays
            // for 3000 ms before the banner appears, or before the main screen opens when there
            // are no banner pages.
            if (isEmpty(oneImg)) {
                initBanner(imgList);
            } else {
                // The image path from the server is appended to a fixed base URL.
                DCImageLoader.load(this, "https://data.example/" + oneImg, ivDefault);
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        //用户没有点击闪屏就出去了，进入首页
                        if (imgList.size() == 0) {
                            startActivity(MainActivity.class);
                            finish();
                        } else {    //直接显示广告
                            initBanner(imgList);
                        }
                    }
                };
                handler.postDelayed(runnable, 3000);
            }

            String imageTime = splashResult.getImageTime();
            // Countdown length in seconds; it stays 3 when imageTime is missing or not a whole
            // number, because the parse failure is ignored.
            int time = 3;
            try {
                time = Integer.parseInt(imageTime);
            } catch (Exception e) {
            }
            // The extra 500 ms makes the first tick read the full count: with time 3 the timer
            // starts at 3500 ms and 3500 / 1000 shows 3, then later ticks show 2 and 1.
            countDownTimer = new CountDownTimer((time * 1000 + 500), 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    acbTime.setText(String.valueOf(getString(R.string.jump) + millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // Pauses Glide's image requests for this activity before leaving the screen.
                    Glide.with(SplashActivity.this).pauseRequests();
                    acbTime.setText(getString(R.string.jump));
                    next();
                    finish();
                }
            };
        }
    }

    private void initBanner(final List<String> data) {
        // The timer is created in splashSuccess after the first initBanner call, so starting it
        // from a 500 ms post ensures countDownTimer is assigned by the time this runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                acbTime.setVisibility(View.VISIBLE);
                countDownTimer.start();
            }
        }, 500);

        // The countdown is still scheduled when there are no banner pages; only the banner setup
        // is skipped.
        if (data == null || data.size() == 0) {
            return;
        }
        banner.setPages(new CBViewHolderCreator<LocalImgUrlHolderView>() {
            @Override
            public LocalImgUrlHolderView createHolder() {
                return new LocalImgUrlHolderView();
            }
        }, data)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                });
        //设置自动切换（同时设置了切换时间间隔）
        if (data.size() != 1) {
            // Pages turn automatically every 2000 ms only when there are two or more; a single
            // page stays still.
            banner.startTurning(2000);
        }
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                if (data != null && data.size() > 0) {
                    // Banner pages come from imgList, and bannerBeans holds the matching entries
                    // in the same order.
                    int linkType = bannerBeans.get(position).getJumpType();
                    String linkUrl = bannerBeans.get(position).getJumpLink();
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    intent.putExtra("from", "splash");
                    intent.putExtra("type", linkType);
                    intent.putExtra("url", linkUrl);
                    startActivity(intent);
                    // Cancelling the timer keeps its onFinish from opening the main screen a
                    // second time after this launch.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    finish();
                }
            }
        });
    }

    private void next() {
        // Null when no settings arrived, as when splashError calls this.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void splashError() {
        next();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending post on this handler, including the 3-second switch
        // and initBanner's delayed timer start, so neither touches views after destroy.
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
