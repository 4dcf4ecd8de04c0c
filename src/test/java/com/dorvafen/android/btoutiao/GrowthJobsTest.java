/*
 * Robolectric tests of daily tasks, levels and the growth record, the medal wall, the classroom
 * and friend invitations, run against a stub server. Each test first creates server state through
 * the app's own services (posting through post, registering a friend through UserInfoService) or
 * through login. It then opens the screens and checks what they show and which activity they
 * start. The local row lays out a list at a fixed screen size and returns a child by index, and
 * taskRow uses it to find a task by name. servePoster swaps Glide's network loader for one that
 * serves an in-memory PNG, and forgetImages tears Glide down after every test so the swap does not
 * carry into the next.
 */
package com.dorvafen.android.btoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.dorvafen.android.btoutiao.model.MedalBean;
import com.dorvafen.android.btoutiao.service.TieZiService;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.activity.ClassroomDetailActivity;
import com.dorvafen.android.btoutiao.ui.activity.DayTaskActivity;
import com.dorvafen.android.btoutiao.ui.activity.GrowUpRecordActivity;
import com.dorvafen.android.btoutiao.ui.activity.InviteFriendPosterActivity;
import com.dorvafen.android.btoutiao.ui.activity.InviteFriendsActivity;
import com.dorvafen.android.btoutiao.ui.activity.LevelActivity;
import com.dorvafen.android.btoutiao.ui.activity.MainActivity;
import com.dorvafen.android.btoutiao.ui.activity.MedalActivity;
import com.dorvafen.android.btoutiao.ui.activity.WebViewActivity;
import com.dorvafen.android.btoutiao.ui.activity.YiDengClassroomActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import stub.server.Db;

/** Daily tasks, levels, medals, classroom and invitations (J87-J91). */
public class GrowthJobsTest extends JobTest {

    /** The user publishes a short post in community 1, as the compose screen does. */
    private void post(int userId, String content) {
        // The service call takes only the content from this method; userId is used only to wait
        // for the post on the server.
        new TieZiService().sendShortTextNoPic("1", "1", "", content, "1", "1", "");
        // Waits until the server holds a post by that user with this exact content, so the post's
        // effect on tasks, growth and medals is in place before any screen opens.
        waitUntil(() -> server.withState(db -> db.first("posts", p -> Db.i(p, "userId") == userId
                && content.equals(Db.s(p, "content")))) != null);
    }

    private static View row(RecyclerView rv, int position) {
        // Measures and lays out the list at 1080x1920, so its rows exist without being attached to
        // a shown window.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Returns the child at that index, which is the adapter position only while the list is
        // not scrolled; past the last laid-out row it is null.
        return rv.getChildAt(position);
    }

    private static View taskRow(DayTaskActivity tasks, String name) {
        RecyclerView rv = tasks.findViewById(R.id.rvTask);
        // The loop stops at the first null row, so only rows that fit in the laid-out height are
        // searched.
        for (int i = 0; row(rv, i) != null; i++) {
            // Matching the name plus a newline requires the whole first line to be the task name,
            // not just to begin with it.
            if (texts(row(rv, i)).startsWith(name + "\n")) {
                return row(rv, i);
            }
        }
        throw new AssertionError("no task " + name);
    }

    @After
    public void forgetImages() {
        // Glide is a process-wide singleton, so tearing it down drops the loader that servePoster
        // registered.
        Glide.tearDown();
    }

    @Test
    public void j87DailyTasksShowProgressAndGoFinishOpensInvite() {
        login("13800000005");
        // One post makes the post task's progress 1 of 3.
        post(5, "第一次发帖");
        DayTaskActivity tasks = launch(DayTaskActivity.class, new Intent());
        assertEquals("每邀请一位好友注册", ((TextView) tasks.findViewById(R.id.tvShuoMing)).getText().toString());
        View posted = taskRow(tasks, "发布帖子");
        assertEquals("1/3", ((TextView) posted.findViewById(R.id.tvTaskCount)).getText().toString());
        assertEquals("+10成长值 1BTT", ((TextView) posted.findViewById(R.id.tvExp)).getText().toString());
        assertEquals("已完成", ((TextView) posted.findViewById(R.id.btnGoFinish)).getText().toString());
        // A finished task shows 已完成 and its button is disabled.
        assertFalse(posted.findViewById(R.id.btnGoFinish).isEnabled());

        View invite = taskRow(tasks, "邀请好友");
        assertEquals("0/5", ((TextView) invite.findViewById(R.id.tvTaskCount)).getText().toString());
        assertEquals("去完成", ((TextView) invite.findViewById(R.id.btnGoFinish)).getText().toString());
        invite.findViewById(R.id.btnGoFinish).performClick();
        // The invite task opens the invitation screen and finishes the task list.
        assertEquals(InviteFriendsActivity.class.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tasks.isFinishing());
    }

    @Test
    public void j87OtherTasksGoBackToTheHomeFeed() {
        login("13800000005");
        MainActivity main = launch(MainActivity.class, new Intent());
        TabHost tabs = main.findViewById(R.id.myTabHost);
        // Moves Main to tab 3 first, so the check can show that the task sends it back to tab 0.
        tabs.setCurrentTab(3);
        settle();
        DayTaskActivity tasks = launch(DayTaskActivity.class, new Intent());
        taskRow(tasks, "点赞帖子").findViewById(R.id.btnGoFinish).performClick();
        // Other tasks start no activity; they switch the open MainActivity to its first tab and
        // close the task screen.
        assertEquals(0, tabs.getCurrentTab());
        assertTrue(tasks.isFinishing());
        assertEquals(null, shadowOf(tasks).getNextStartedActivity());
    }

    @Test
    public void j88LevelAndGrowthRecordFollowWhatTheUserDid() {
        login("13800000004");
        post(4, "今天学到了很多");
        // The level screen reads the growth value after the post has been counted on the server.
        LevelActivity level = launch(LevelActivity.class, new Intent());
        // seed 80 + 10 for the post: grade 2 (from 50), grade 3 from 150
        assertEquals("成长值 90", ((TextView) level.findViewById(R.id.tvChengZhangZhi)).getText().toString());
        // 150 for the next grade - 90 now = 60 still needed.
        assertEquals("距下一等级还需60成长值", ((TextView) level.findViewById(R.id.tvNextLevel)).getText().toString());
        RecyclerView strip = level.findViewById(R.id.rvLevel);
        // The strip has seven grade cells.
        assertEquals(7, strip.getAdapter().getItemCount());
        // The marker shows only under cell 1, which is grade 2, the user's current grade.
        assertEquals(View.VISIBLE, row(strip, 1).findViewById(R.id.ivSanJiao).getVisibility());
        assertEquals(View.GONE, row(strip, 2).findViewById(R.id.ivSanJiao).getVisibility());
        // The menu grid under the strip has a single entry for this user.
        assertEquals(1, ((GridView) level.findViewById(R.id.gvLevelMenu)).getAdapter().getCount());

        level.findViewById(R.id.tvGongLue).performClick();
        Intent guide = shadowOf(level).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("https://data.example/static/app/huiyuandengji/huiyuandengji.html", guide.getStringExtra("weburl"));

        // Settles before the next tap so that the guide screen's start has been handled.
        settle();
        level.findViewById(R.id.tvChengZhang).performClick();
        GrowUpRecordActivity records = (GrowUpRecordActivity) follow(level);
        RecyclerView rv = records.findViewById(R.id.rvGrowUp);
        // The growth record lists three entries for user 4, the newest first.
        assertEquals(3, rv.getAdapter().getItemCount());
        String newest = texts(row(rv, 0));
        // Passing the text as the message shows the row in the failure report.
        assertTrue(newest, newest.contains("发布帖子") && newest.contains("+10"));
    }

    @Test
    public void j89MedalWallLightsWhatTheUserEarned() {
        login("13800000005");
        post(5, "新人报到");
        MedalActivity wall = launch(MedalActivity.class, new Intent());
        assertEquals("新手小白", ((TextView) wall.findViewById(R.id.tvName)).getText().toString());
        GridView achieved = wall.findViewById(R.id.gvChengJiu);
        // The achievement grid holds two medals: the one for the first post, lit, and one grey
        // medal not yet earned.
        assertEquals(2, achieved.getAdapter().getCount());
        assertEquals("medal/first_post.png", ((MedalBean) achieved.getAdapter().getItem(0)).getMedalImageUrl());
        assertEquals("medal/comment_gray.png", ((MedalBean) achieved.getAdapter().getItem(1)).getMedalImageUrl());
        // User 5 is in no community, so the community medal grid is empty.
        assertEquals(0, ((GridView) wall.findViewById(R.id.gvCmyMedal)).getAdapter().getCount());

        // The item view is built from the adapter, since the grid may have no laid-out child to
        // click.
        achieved.performItemClick(achieved.getAdapter().getView(0, null, achieved), 0, 0);
        Dialog explain = ShadowDialog.getLatestDialog();
        assertTrue(explain.isShowing());
        assertEquals("初出茅庐", ((TextView) explain.findViewById(R.id.tvMedalName)).getText().toString());
        assertEquals("发布第一篇帖子即可点亮", ((TextView) explain.findViewById(R.id.tvExplain)).getText().toString());
    }

    @Test
    public void j90ClassroomListOpensTheArticle() {
        YiDengClassroomActivity list = launch(YiDengClassroomActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.rvClassroomList);
        assertEquals(2, rv.getAdapter().getItemCount());
        View second = row(rv, 1);
        // The row text is the index label, then the title.
        assertEquals("2、\n什么是区块链\n", texts(second));
        second.performClick();
        ClassroomDetailActivity article = (ClassroomDetailActivity) follow(list);
        assertTrue(texts(article.getWindow().getDecorView()).contains("什么是区块链"));
        WebView web = article.findViewById(R.id.webDetails);
        // The article body is loaded as HTML data with a base URL, not from a URL, so the shadow
        // keeps the last data string.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("分布式账本"));
    }

    @Test
    public void j91InviteCountsAndPosterIsSaved() throws Exception {
        // a friend registers through user 4's invitation link
        new UserInfoService().getRegisterCode("86", "13900000011");
        // Registration needs the SMS code the stub server records for the number.
        waitUntil(() -> server.lastSmsCode("13900000011") != null);
        new UserInfoService().register("86", "13900000011", server.lastSmsCode("13900000011"), "abc123456", "4");
        // Waits until the server links exactly one new user to user 4 as inviter.
        waitUntil(() -> server.withState(db -> db.count("commendRelations", c -> Db.i(c, "userId") == 4)) == 1);
        login("13800000004");

        InviteFriendsActivity invite = launch(InviteFriendsActivity.class, new Intent());
        assertEquals("1", ((TextView) invite.findViewById(R.id.tvCount)).getText().toString());
        // The reward text joins growth value and BTT with a comma.
        assertEquals("20,BTT 5", ((TextView) invite.findViewById(R.id.tvGrowUpValue)).getText().toString());
        invite.findViewById(R.id.acbInvite).performClick();
        // peek leaves the intent in the queue, so follow can still launch the poster screen from
        // it below.
        Intent opened = shadowOf(invite).peekNextStartedActivity();
        assertEquals("4", opened.getStringExtra("recommendcode"));

        // The poster image path comes from the intent, so the stub serves exactly the image the
        // screen will load.
        servePoster(opened.getStringExtra("poster"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InviteFriendPosterActivity poster = (InviteFriendPosterActivity) follow(invite);
        // The QR code image is already a bitmap when the screen opens.
        assertTrue(((ImageView) poster.findViewById(R.id.ivErWeima)).getDrawable() instanceof BitmapDrawable);
        // The share image appears only after the poster image has loaded through Glide.
        waitUntil(() -> poster.findViewById(R.id.shareimg).getVisibility() == View.VISIBLE);
        poster.findViewById(R.id.acbSave).performClick();
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    /** Serves the poster image at the app's image host (a PNG made here), as the CDN would. */
    private static void servePoster(String path) throws IOException {
        // An all-black RGB image, encoded as PNG in memory, stands as the poster.
        BufferedImage image = new BufferedImage(75, 133, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        byte[] bytes = png.toByteArray();
        // The loader below serves the bytes only for this exact URL.
        String url = "https://data.example-news.example/" + path;
        // replace removes the existing GlideUrl to InputStream loaders and registers only this
        // one, so every URL load in the app goes through it.
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().replace(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
                                return new LoadData<>(model, new DataFetcher<InputStream>() {
                                    @Override
                                    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                                        // The URL is compared as a string; any other URL fails
                                        // with an IOException instead of reaching the network.
                                        if (url.equals(model.toStringUrl())) {
                                            // A new stream is made on each load, so repeated loads
                                            // each read the whole PNG.
                                            callback.onDataReady(new ByteArrayInputStream(bytes));
                                        } else {
                                            callback.onLoadFailed(new IOException("unknown host " + model));
                                        }
                                    }

                                    @Override
                                    public void cleanup() {
                                    }

                                    @Override
                                    public void cancel() {
                                    }

                                    @Override
                                    public Class<InputStream> getDataClass() {
                                        return InputStream.class;
                                    }

                                    @Override
                                    public DataSource getDataSource() {
                                        // Reporting REMOTE makes Glide treat the data as if it
                                        // came from the network.
                                        return DataSource.REMOTE;
                                    }
                                });
                            }

                            @Override
                            public boolean handles(GlideUrl model) {
                                return true;
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }
}
