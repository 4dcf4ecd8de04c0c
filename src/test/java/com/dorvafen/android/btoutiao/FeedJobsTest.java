/*
 * Robolectric tests that drive the start screen, the home and community feeds, the curated lists,
 * the update dialog and the activity popups against a stub server. They check started intents,
 * list sizes, toasts and server rows. Each test launches activities, seeds or changes server data
 * through server.withState, and calls settle after each tap, tab switch or event before it
 * asserts. The private helpers at the end find the views the tests act on: nested fragments, list
 * rows that may not be laid out yet, the banner page on screen, the latest popup choice, and the
 * alarm scheduled for a popup id.
 */
package com.dorvafen.android.btoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.config.MyType;
import com.dorvafen.android.btoutiao.event.LikeOrFollowEvent;
import com.dorvafen.android.btoutiao.event.SendShortTextEvent;
import com.dorvafen.android.btoutiao.model.ActivityResult;
import com.dorvafen.android.btoutiao.ui.activity.CommunityDetailActivity;
import com.dorvafen.android.btoutiao.ui.activity.DaKaLaoSiJiActivity;
import com.dorvafen.android.btoutiao.ui.activity.DayTaskActivity;
import com.dorvafen.android.btoutiao.ui.activity.MainActivity;
import com.dorvafen.android.btoutiao.ui.activity.OkamiHotListActivity;
import com.dorvafen.android.btoutiao.ui.activity.ShenDuActivity;
import com.dorvafen.android.btoutiao.ui.activity.SplashActivity;
import com.dorvafen.android.btoutiao.ui.activity.TieZiDetailActivity;
import com.dorvafen.android.btoutiao.ui.fragment.CommunityFragment;
import com.dorvafen.android.btoutiao.ui.fragment.KaShuoFragment;
import com.dorvafen.android.btoutiao.ui.fragment.ViewPointFollowFragment;
import com.dorvafen.android.btoutiao.ui.fragment.ViewPointFragment;
import com.dorvafen.android.btoutiao.ui.fragment.ViewPointNewsFragment;
import com.dorvafen.android.btoutiao.ui.fragment.ViewPointRecommendFragment;
import com.dorvafen.android.btoutiao.ui.widget.dialog.ActivityDialog;
import com.dorvafen.android.btoutiao.ui.widget.dialog.RecommendCmyDialog;
import com.dorvafen.android.btoutiao.utils.DbFlowUtils;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import stub.server.Db;

/** Jobs J1-J10, N2 and N5: the start, the home and community feeds, update check, popups. */
public class FeedJobsTest extends JobTest {

    // ------------------------------------------------------------------ A. start and home feeds

    @Test
    public void j1SplashBannerPageOpensItsLinkThroughMain() {
        // The launcher action and category make this start the same way a tap on the app icon
        // would.
        SplashActivity splash = launch(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // the full-screen ad shows 3 s, then the banner of the other images
        ShadowLooper.idleMainLooper(3600, TimeUnit.MILLISECONDS);
        // The looper has been idled past the ad's 3 s, so the banner should now be on screen.
        settle();
        // The first banner page is expected to hand over to MainActivity rather than open the link
        // itself.
        shownPage(splash.findViewById(R.id.banner)).performClick();
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals("splash", toMain.getStringExtra("from"));
        // The type extra is read with a default of 0, so a missing extra fails this check instead
        // of matching.
        assertEquals(3, toMain.getIntExtra("type", 0));
        assertTrue("the splash leaves the back stack", splash.isFinishing());

        // Launching MainActivity with the splash's own intent checks that Main forwards the banner
        // link on to the topic screen.
        MainActivity main = launch(MainActivity.class, toMain);
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(OkamiHotListActivity.class.getName(), topic.getComponent().getClassName());
        // Banner 1 links to topic collection "1", the same collection that j10 opens directly.
        assertEquals("1", topic.getStringExtra("weburl"));
    }

    @Test
    public void j2TabsRecolourTheStatusBarAndBackTwiceExits() {
        // A bare intent is an ordinary start, with no "from" extra to forward.
        MainActivity main = launch(MainActivity.class, new Intent());
        TabHost host = main.findViewById(R.id.myTabHost);
        // endsWith is used so that any text placed before the four tab labels in the host does not
        // break the check.
        assertTrue(texts(host).endsWith("观点\n社区\n快讯\n我的\n"));
        View status = main.findViewById(R.id.viewStatus);
        // Tab index 1 is the community tab; the status bar takes a tab-specific colour.
        host.setCurrentTab(1);
        settle();
        assertNotNull(fragment(main, CommunityFragment.class));
        // The status bar background is assumed to be a ColorDrawable; another drawable type would
        // make this cast throw.
        assertEquals(color(R.color.colorCmyRed), ((ColorDrawable) status.getBackground()).getColor());
        host.setCurrentTab(2);
        settle();
        // Switching to tab 2 turns the status bar white, which shows the colour follows the
        // current tab and is not set once.
        assertEquals(color(R.color.colorWhite), ((ColorDrawable) status.getBackground()).getColor());

        // an empty list's "go to the community" link
        LikeOrFollowEvent go = new LikeOrFollowEvent();
        // goCommunity is an instance field of the event, read from the object here.
        go.setType(go.goCommunity);
        // The event is posted on the default EventBus, which MainActivity has to be registered on
        // to switch tabs.
        EventBus.getDefault().post(go);
        // The tab is read at once, so the event has to be delivered on the posting thread.
        assertEquals(1, host.getCurrentTab());

        // The first back press only shows a toast, and the activity stays open.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second back press right after the first finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void j3RecommendedFeedHotThenNewestWithLoadMore() {
        // Adds 15 posts by user 4 on top of the seed, giving the 23 the list comment counts.
        addPosts(4, 15, "新帖");
        // The default home page shows the recommended fragment.
        MainActivity main = launch(MainActivity.class, new Intent());
        ViewPointRecommendFragment page = fragment(main, ViewPointRecommendFragment.class);
        RecyclerView rv = page.getView().findViewById(R.id.rvTieZi);
        TextView hotOrNew = page.getView().findViewById(R.id.tvHotOrNew);
        // the header, then 20 of the 23 posts, hottest first (the pinned notice has most reads)
        assertEquals(21, rv.getAdapter().getItemCount());
        // Row 1 is the first post after the header.
        assertTrue(texts(row(rv, 1)).contains("【公告】益登社区新版上线"));
        // After one page is loaded more, all 23 posts show: 1 header + 23 = 24 rows.
        scrollToEnd(rv);
        assertEquals(24, rv.getAdapter().getItemCount());

        // Tapping the hot/newest header opens a popup that offers the other order.
        hotOrNew.performClick();
        TextView choose = popupChoice();
        assertEquals("最新", choose.getText().toString());
        choose.performClick();
        settle();
        assertEquals("最新", hotOrNew.getText().toString());
        // Switching the order reloads from the first page, so the count drops back to 21.
        assertEquals(21, rv.getAdapter().getItemCount());
        // addPosts dates "新帖 1" one minute back, newer than the rest, so the newest order puts it
        // first; the trailing newline stops "新帖 1" from also matching "新帖 10".
        assertTrue(texts(row(rv, 1)).contains("新帖 1\n"));
    }

    @Test
    public void j4HomeBannerPagesAndImportantNewsOpenTheirTargets() {
        MainActivity main = launch(MainActivity.class, new Intent());
        // The banner and the pinned news sit in the recommended fragment's header view.
        View head = fragment(main, ViewPointRecommendFragment.class).getView();
        ViewGroup banner = head.findViewById(R.id.banner);
        // banner 1: a topic collection, 2: a post, 3: the daily tasks (login first)
        shownPage(banner).performClick();
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(OkamiHotListActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("1", topic.getStringExtra("weburl"));
        // turn moves the pager one page without animation, so shownPage can find the next page
        // straight away.
        turn(banner);
        shownPage(banner).performClick();
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals(TieZiDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(7, post.getIntExtra("id", 0));
        turn(banner);
        shownPage(banner).performClick();
        // Not logged in, the third page starts nothing and shows a login prompt dialog instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该操作需要登录"));
        // After login the same page, still on screen, opens the daily tasks.
        login("13800000004");
        shownPage(banner).performClick();
        assertEquals(DayTaskActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the pinned news: 7 (10 h), 4 (2 d), 1 (5 d)
        RecyclerView news = head.findViewById(R.id.rvImportantNews);
        // startsWith checks the order: the newest pinned item (7) comes before 4.
        assertTrue(texts(news).startsWith("【公告】益登社区新版上线，欢迎体验并反馈意见。\n一文读懂 Layer2"));
        // Row 1 is the second pinned item, which is post 4.
        row(news, 1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TieZiDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra("id", 0));
    }

    @Test
    public void j5KaShuoFeedTogglesLaoSiJiAndDaKaWithLoadMore() {
        // Adds 20 posts by user 2, who also has two seed posts, so the 大咖 feed holds 22 posts.
        addPosts(2, 20, "大咖说");
        MainActivity main = launch(MainActivity.class, new Intent());
        ((TabLayout) fragment(main, ViewPointFragment.class).getView().findViewById(R.id.tab)).getTabAt(1).select();
        // The 快讯-style page is tab 1 of the ViewPointFragment's TabLayout, and it becomes visible
        // only after settle.
        settle();
        View page = fragment(main, KaShuoFragment.class).getView();
        RecyclerView rv = page.findViewById(R.id.rvKaShuo);
        // 老司机 first: the two posts of 币圈老司机
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(texts(rv).contains("今天 BTC 在 6.8 万附近震荡"));
        TextView kaShuo = page.findViewById(R.id.tvKaShuo);
        kaShuo.performClick();
        TextView choose = popupChoice();
        assertEquals("大咖", choose.getText().toString());
        choose.performClick();
        settle();
        assertEquals("大咖", kaShuo.getText().toString());
        // The first page of the 大咖 feed holds 20 of the 22 posts.
        assertEquals(20, rv.getAdapter().getItemCount());
        // Row 0 has no header here, so the newest added post, "大咖说 1", is first.
        assertTrue(texts(row(rv, 0)).contains("大咖说 1\n"));
        scrollToEnd(rv);
        // Loading more adds the remaining two posts: 20 + 2 = 22.
        assertEquals(22, rv.getAdapter().getItemCount());
    }

    @Test
    public void j6NewUserIsAskedOnceToPickCommunities() {
        // User 5 has joined no community, which is the condition for the prompt.
        login("13800000005");
        launch(MainActivity.class, new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The prompt is expected to be the newest dialog shown while MainActivity starts.
        assertTrue(dialog instanceof RecommendCmyDialog);
        // the seed recommends three communities, fewer than a batch of six
        RecyclerView rv = dialog.findViewById(R.id.rvRecommendCmy);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("以太坊", ((TextView) row(rv, 1).findViewById(R.id.tvName)).getText().toString());
        row(rv, 1).findViewById(R.id.btnFollow).performClick();
        settle();
        assertEquals("加入社区成功", ShadowToast.getTextOfLatestToast());
        // The button label changes in place, so the row shows the joined state without the list
        // being reloaded.
        assertEquals("已加入", ((TextView) row(rv, 1).findViewById(R.id.btnFollow)).getText().toString());
        // Checks on the server that exactly one membership row links user 5 to section 2.
        assertEquals(1, (int) server.withState(db -> db.count("members", m -> Db.i(m, "userId") == 5 && Db.i(m, "sectionId") == 2)));
        // tvSure closes the dialog.
        dialog.findViewById(R.id.tvSure).performClick();
        assertFalse(dialog.isShowing());

        // asked once: the next start shows no prompt
        ShadowDialog.reset();
        launch(MainActivity.class, new Intent());
        // The second launch shows no dialog at all, which means the app has to remember that it
        // asked.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void j6ChangeAnotherShowsTheNextSix() {
        // Ten extra recommended sections make more than one batch of six.
        for (int i = 1; i <= 10; i++) {
            // n is a fresh variable each pass, because the lambda can only capture an effectively
            // final value, not the loop counter i.
            int n = i;
            server.withState(db -> db.insert("sections", Db.obj("sectionName", "推荐社区" + n, "classifyId", 2,
                    "status", 1, "recommend", true, "createTime", System.currentTimeMillis())));
        }
        login("13800000005");
        launch(MainActivity.class, new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rv = dialog.findViewById(R.id.rvRecommendCmy);
        // The dialog shows one batch of six, not all the recommended sections.
        assertEquals(6, rv.getAdapter().getItemCount());
        String first = texts(rv);
        dialog.findViewById(R.id.tvChangeAnother).performClick();
        settle();
        assertEquals(6, rv.getAdapter().getItemCount());
        // The texts of the new batch differ from the first batch, so the rows were replaced and
        // not just redrawn.
        assertFalse(first.equals(texts(rv)));
    }

    @Test
    public void j6MembersOfACommunityAreNotAsked() {
        // User 4 already belongs to a community.
        login("13800000004");
        launch(MainActivity.class, new Intent());
        // instanceof is false for null, so this passes whether no dialog is shown or some other
        // dialog is.
        assertFalse(ShadowDialog.getLatestDialog() instanceof RecommendCmyDialog);
    }

    @Test
    public void j7FollowFeedFirstOffersUsersToFollow() {
        login("13800000005");
        MainActivity main = launch(MainActivity.class, new Intent());
        // Index 2 of the community tabs is the follow feed.
        View page = communityPage(main, 2, ViewPointFollowFragment.class);
        // follows nobody: the grid of users to follow
        assertEquals(View.VISIBLE, page.findViewById(R.id.viewPointFollow).getVisibility());
        RecyclerView users = page.findViewById(R.id.rvReCommendFollow);
        // The seed offers four users to follow.
        assertEquals(4, users.getAdapter().getItemCount());
        page.findViewById(R.id.tvSure).performClick();
        // Confirming with no one followed is refused with a toast, and the grid stays.
        assertEquals("您还没有关注任何人", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(row(users, 0)).startsWith("链上老王\n"));
        row(users, 0).findViewById(R.id.tvState).performClick();
        settle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // As in the community prompt, the label changes in place once the server answers.
        assertEquals("已关注", ((TextView) row(users, 0).findViewById(R.id.tvState)).getText().toString());

        page.findViewById(R.id.tvSure).performClick();
        settle();
        // Once the user follows someone, confirming hides the grid and shows the followed user's
        // posts.
        assertEquals(View.GONE, page.findViewById(R.id.viewPointFollow).getVisibility());
        RecyclerView posts = page.findViewById(R.id.rvTieZi);
        assertEquals(2, posts.getAdapter().getItemCount());
        assertTrue(texts(posts).contains("以太坊合并之后"));

        // like, then take it back: the button works again after each answer
        View like = row(posts, 0).findViewById(R.id.viewLike);
        TextView count = row(posts, 0).findViewById(R.id.tvLike);
        String before = count.getText().toString();
        like.performClick();
        settle();
        // The count goes up by one, parsed from the text read before the tap; a non-numeric count
        // would make parseInt throw.
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), ((TextView) row(posts, 0).findViewById(R.id.tvLike)).getText().toString());
        row(posts, 0).findViewById(R.id.viewLike).performClick();
        settle();
        // The second tap takes the like back, so the count returns exactly to its first value.
        assertEquals(before, ((TextView) row(posts, 0).findViewById(R.id.tvLike)).getText().toString());
    }

    @Test
    public void j7LikeButtonWorksAgainAfterAFailedLike() {
        login("13800000004");
        MainActivity main = launch(MainActivity.class, new Intent());
        // User 4 follows the author of post 2, so it is the first row here.
        View page = communityPage(main, 2, ViewPointFollowFragment.class);
        RecyclerView posts = page.findViewById(R.id.rvTieZi);
        assertTrue(texts(row(posts, 0)).contains("以太坊合并之后"));
        // the post is gone from the server before the tap
        server.withState(db -> db.remove("posts", 2));
        View like = row(posts, 0).findViewById(R.id.viewLike);
        like.performClick();
        settle();
        assertEquals("帖子不存在", ShadowToast.getTextOfLatestToast());
        // The like view has to accept taps again after an error answer, not only after a success.
        assertTrue(like.isClickable());
    }

    @Test
    public void j8NewestFeedLikesFollowsAndRefreshesAfterPosting() {
        login("13800000004");
        MainActivity main = launch(MainActivity.class, new Intent());
        // Index 3 of the community tabs is the newest feed.
        View page = communityPage(main, 3, ViewPointNewsFragment.class);
        RecyclerView rv = page.findViewById(R.id.rvNews);
        // The newest feed shows all eight seed posts, with no header row.
        assertEquals(8, rv.getAdapter().getItemCount());
        // newest first: 新手小白's question (40 min)
        assertTrue(texts(row(rv, 0)).contains("请问新手应该先了解哪些基础知识？"));
        row(rv, 0).findViewById(R.id.viewLike).performClick();
        settle();
        // The question starts with no likes, so one tap makes the count "1".
        assertEquals("1", ((TextView) row(rv, 0).findViewById(R.id.tvLike)).getText().toString());
        row(rv, 0).findViewById(R.id.tvFollow).performClick();
        settle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", ((TextView) row(rv, 0).findViewById(R.id.tvFollow)).getText().toString());
        // Checks on the server that exactly one follow row links user 4 to user 5.
        assertTrue(server.withState(db -> db.count("follows", f -> Db.i(f, "userId") == 4 && Db.i(f, "attentionUserId") == 5)) == 1);

        // A new post by user 3 is dated one minute back, newer than every seed post.
        addPosts(3, 1, "刚发的帖子");
        // The event that the compose screen posts after sending makes the newest feed reload.
        EventBus.getDefault().post(new SendShortTextEvent());
        settle();
        // 8 seed posts + 1 new post = 9 rows.
        assertEquals(9, rv.getAdapter().getItemCount());
        assertTrue(texts(row(rv, 0)).contains("刚发的帖子 1"));
    }

    @Test
    public void j9CuratedListsShowDeepPostsDaKaAndLaoSiJi() {
        ShenDuActivity shenDu = launch(ShenDuActivity.class, new Intent());
        RecyclerView deep = shenDu.findViewById(R.id.rvLongText);
        // Only the two long-form seed posts are listed as deep posts.
        assertEquals(2, deep.getAdapter().getItemCount());
        assertTrue(texts(deep).contains("一文读懂 Layer2") && texts(deep).contains("比特币减半前瞻"));
        row(deep, 0).performClick();
        assertEquals(TieZiDetailActivity.class.getName(), shadowOf(shenDu).getNextStartedActivity().getComponent().getClassName());

        DaKaLaoSiJiActivity daKa = launch(DaKaLaoSiJiActivity.class,
                new Intent().putExtra("type", MyType.DA_KA));
        assertTrue(texts(daKa.findViewById(R.id.toolbar)).contains("大咖"));
        RecyclerView rv = daKa.findViewById(R.id.rvDaKa);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(texts(rv).contains("以太坊合并之后"));

        DaKaLaoSiJiActivity laoSiJi = launch(DaKaLaoSiJiActivity.class,
                new Intent().putExtra("type", MyType.LAO_SI_JI));
        assertTrue(texts(laoSiJi.findViewById(R.id.toolbar)).contains("老司机"));
        assertTrue(texts(laoSiJi.findViewById(R.id.rvDaKa)).contains("老司机的仓位管理心得"));
    }

    @Test
    public void j10TopicCollectionListsItsPostsAndIsCollectedAfterLogin() {
        // "1" is the topic collection id, passed in the weburl extra as the banner does.
        OkamiHotListActivity topic = launch(OkamiHotListActivity.class, new Intent().putExtra("weburl", "1"));
        assertEquals("减半专题", ((TextView) topic.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView rv = topic.findViewById(R.id.rvList);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(texts(row(rv, 1)).contains("老司机的仓位管理心得"));
        View star = topic.findViewById(R.id.ivToolBarRight);
        // Without login, collecting shows the login prompt instead of calling the server.
        star.performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该操作需要登录"));

        login("13800000003");
        star.performClick();
        settle();
        // getCreatedFromResId shows which drawable resource the star was set from, here the
        // collected icon.
        assertEquals(R.drawable.ic_collect_s, shadowOf(((android.widget.ImageView) star).getDrawable()).getCreatedFromResId());
        // A fresh launch reads the collected state back from the server, so the state is stored
        // and not only shown.
        OkamiHotListActivity again = launch(OkamiHotListActivity.class, new Intent().putExtra("weburl", "1"));
        assertEquals(R.drawable.ic_collect_s, shadowOf(((android.widget.ImageView) again.findViewById(R.id.ivToolBarRight)).getDrawable()).getCreatedFromResId());
        // This taps a row of the first topic screen, and the started activity is read from that
        // same screen.
        row(rv, 0).performClick();
        assertEquals(TieZiDetailActivity.class.getName(), shadowOf(topic).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ K. update check, popups

    @Test
    public void n2ForcedUpdateDownloadsThePackageAndOpensTheInstaller() {
        // Version 2.3.0 with updateType 1 is forced, which the check below shows by the close
        // button being hidden.
        setAppVersion("2.3.0", 1);
        // Lets the shadow package manager report that the app may request installs, so the flow
        // can go on to the installer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        launch(MainActivity.class, new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The version name and notes come from the server's appVersion config.
        assertEquals("发现新版本：V2.3.0", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("1. 优化社区体验\n2. 修复已知问题", ((TextView) dialog.findViewById(R.id.tvDes)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.ivBack).getVisibility());
        // the package is missing at first (404): the update button comes back
        server.withState(db -> {
            // Points the download at a path the stub does not serve, so the first try fails.
            db.config.getAsJsonObject("appVersion").addProperty("url", "apk/moved.apk");
            // withState takes a function, so the block ends with a return.
            return null;
        });
        dialog.findViewById(R.id.acbUpdate).performClick();
        // The download runs in the background, so the test waits for the failure to bring the
        // button back.
        waitUntil(() -> dialog.findViewById(R.id.acbUpdate).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dialog.findViewById(R.id.progressBar).getVisibility());
        // Resets the url to the package path for 2.3.0, so the second try can succeed.
        setAppVersion("2.3.0", 1);
        dialog.findViewById(R.id.acbUpdate).performClick();
        // The progress bar shows right after the tap, before the download ends.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.progressBar).getVisibility());
        assertTrue(dialog.isShowing());
        Intent[] install = new Intent[1];
        // A one-item array lets the lambda store the started intent for the checks after the wait.
        waitUntil(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertFalse("closed at 100%", dialog.isShowing());
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.tvProgress)).getText().toString());
        // The installer intent carries the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file is named from the version and written to the app's external cache directory.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "btoutiao-2.3.0.apk");
        // The saved file has to be exactly 64 KiB long, so a partial download fails here.
        assertEquals(64 * 1024, apk.length());
    }

    @Test
    public void n2OptionalUpdateCanBeClosedAndTheSameVersionAsksNothing() {
        launch(MainActivity.class, new Intent());
        // With the server config untouched, a start shows no update dialog.
        assertNull("2.2.0 is installed", ShadowDialog.getLatestDialog());
        // 2.2.1 with updateType 0 is a newer but optional version.
        setAppVersion("2.2.1", 0);
        launch(MainActivity.class, new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An optional update shows the back icon, and it closes the dialog.
        dialog.findViewById(R.id.ivBack).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void n5PopupIsStoredAlarmedShownOnceAndOpensTheCommunity() {
        // linkType 5 with link COMMUNITY_DETAIL and linkVice "2" make the popup open community 2.
        JsonObject pop = Db.obj("activityName", "以太坊社区活动", "linkType", 5, "link", "COMMUNITY_DETAIL",
                "linkVice", "2", "activityImage", "activity/eth.png", "popType", 1, "popTimes", "",
                "beginTime", System.currentTimeMillis() - 60000, "endTimeSetStatus", 0);
        // The id the server gives the popup is also the key for the local copy and the alarm.
        String id = String.valueOf(Db.i(server.addActivityPop(pop), "id"));
        login("13800000004");
        MainActivity main = launch(MainActivity.class, new Intent());
        // After the start the popup is copied into the local database, not yet marked as shown.
        ActivityResult stored = DbFlowUtils.dbSelectById(id);
        assertEquals("以太坊社区活动", stored.getActivityName());
        assertFalse(stored.isDialogShow());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarmOf(alarms, id);
        // The alarm is set for the popup's own begin time.
        assertEquals(stored.getBeginTime(), alarm.getTriggerAtMs());
        // Firing the alarm by hand replaces waiting for the trigger time.
        alarms.fireAlarm(alarm);
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ActivityDialog);
        // Showing the popup marks the local copy as shown.
        assertTrue(DbFlowUtils.dbSelectById(id).isDialogShow());
        dialog.findViewById(R.id.ivBg).performClick();
        Intent community = shadowOf(main).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), community.getComponent().getClassName());
        // The community id comes from the linkVice string "2", read back as an int extra.
        assertEquals(2, community.getIntExtra("id", 0));

        // shown once: on the next start the popup is alarmed again, and its alarm shows nothing
        ShadowDialog.reset();
        // The next start schedules the alarm again, so alarmOf still finds one.
        launch(MainActivity.class, new Intent());
        alarms.fireAlarm(alarmOf(alarms, id));
        settle();
        // The popup is marked as shown, so the alarm now shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ------------------------------------------------------------------ helpers

    private static ShadowAlarmManager.ScheduledAlarm alarmOf(ShadowAlarmManager alarms, String popupId) {
        // Alarms carry the popup id as a string "id" extra of their PendingIntent's saved intent.
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if (popupId.equals(shadowOf(a.operation).getSavedIntent().getStringExtra("id"))) {
                return a;
            }
        }
        // No matching alarm fails the test with the popup id in the message.
        throw new AssertionError("no alarm for popup " + popupId);
    }

    private void addPosts(int userId, int count, String text) {
        server.withState(db -> {
            for (int i = 1; i <= count; i++) {
                // Post i is dated i minutes back, so "text 1" is the newest; for a count of 3,
                // post 1 is 1 min old and post 3 is 3 min old. Each post goes to section 1 with
                // postsType 1 and an empty title.
                db.insert("posts", Db.obj("userId", userId, "postsType", 1, "title", "", "content", text + " " + i,
                        "sectionId", 1, "createTime", System.currentTimeMillis() - i * 60000L));
            }
            // withState takes a function, so the block returns null.
            return null;
        });
    }

    /**
     * updateType is stored as given; the tests use 1 for a forced update and 0 for an optional
     * one.
     */
    private void setAppVersion(String version, int updateType) {
        server.withState(db -> {
            JsonObject v = db.config.getAsJsonObject("appVersion");
            v.addProperty("versionCode", version);
            // The url path carries the version, so each version points at its own package file.
            v.addProperty("url", "apk/btoutiao-" + version + ".apk");
            v.addProperty("updateType", updateType);
            return null;
        });
    }

    private static int color(int id) {
        // Reads the colour from the app's resources, with no theme passed.
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    /** Selects a page of the community tab and returns its view. */
    private static View communityPage(MainActivity main, int index, Class<? extends Fragment> cls) {
        // (Robolectric's TabHost keeps the tab buttons apart from the TabWidget; this is their tap)
        ((TabHost) main.findViewById(R.id.myTabHost)).setCurrentTab(1);
        // Settling here lets the community fragment and its TabLayout exist before the lookup.
        settle();
        ((TabLayout) fragment(main, CommunityFragment.class).getView().findViewById(R.id.tab)).getTabAt(index).select();
        // A second settle lets the selected page's fragment attach before it is searched for.
        settle();
        // If no fragment of that class is attached, fragment returns null and this line throws.
        return fragment(main, cls).getView();
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
        // The search starts at the activity's support fragment manager and goes down through child
        // managers.
        return find(activity.getSupportFragmentManager(), cls);
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F find(FragmentManager fm, Class<F> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return (F) f;
            }
            // The search goes into the child fragment manager only of added fragments. It is
            // depth-first, so a matching child is found before later siblings.
            F inner = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (inner != null) {
                return inner;
            }
        }
        // Returns null when no fragment at any depth matches.
        return null;
    }

    /** The row view at an adapter position, scrolled into view. */
    static View row(RecyclerView rv, int position) {
        // A holder is null when its row has not been laid out, for example when it is below the
        // screen.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // Scrolls the row into view and settles before the second lookup; a row still missing
            // then throws at itemView.
            rv.scrollToPosition(position);
            settle();
            holder = rv.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    /** Scrolls the list to its end, as a finger would, so that its refresh layout loads more. */
    static void scrollToEnd(RecyclerView rv) {
        // 100000 px is more than any list in these tests, so one call reaches the end.
        rv.scrollBy(0, 100000);
        settle();
    }

    /** The banner page on screen. */
    private static View shownPage(View banner) {
        // The banner's first child is taken to be its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page whose left edge equals the pager's scroll offset is the one on screen.
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        // Throws when no page is lined up with the scroll offset.
        throw new AssertionError("no banner page on screen");
    }

    private static void turn(View banner) {
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        // Moving to the next page without smooth scroll sets the scroll offset at once, so
        // shownPage finds the new page.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        settle();
    }

    /** The choice of the popup that a feed header opened. */
    private static TextView popupChoice() {
        // Takes the most recent popup window the app showed, so call this right after the tap that
        // opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tvChoose);
    }
}
