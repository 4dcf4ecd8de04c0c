/*
 * Robolectric tests for the news-flash tab, its search, likes, share poster and publishing, each
 * run against a stub server whose database the test seeds or inspects through server.withState.
 * Each test launches real activities, taps views, calls settle() so pending work finishes, and
 * then checks toasts, dialogs, list rows or server rows. Row lookup, scrolling and fragment lookup
 * come from FeedJobsTest, so both classes depend on the same list layout.
 */
package com.dorvafen.android.btoutiao;

import static com.dorvafen.android.btoutiao.FeedJobsTest.fragment;
import static com.dorvafen.android.btoutiao.FeedJobsTest.row;
import static com.dorvafen.android.btoutiao.FeedJobsTest.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.ui.activity.CommunityDetailActivity;
import com.dorvafen.android.btoutiao.ui.activity.KuaiXunShareActivity;
import com.dorvafen.android.btoutiao.ui.activity.MainActivity;
import com.dorvafen.android.btoutiao.ui.activity.SearchKuaiXunActivity;
import com.dorvafen.android.btoutiao.ui.activity.SendKuaiXunActivity;
import com.dorvafen.android.btoutiao.ui.fragment.HomeKuaiXunFragment;
import com.dorvafen.android.commonlib.utils.SP;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import stub.server.Db;

/** Jobs J11-J15: the news-flash tab, search, like, poster and publishing. */
public class NewsFlashJobsTest extends JobTest {

    @Test
    public void j11NewsFlashTabShowsTheNewestWithItsDayAndLoadsMore() {
        // Twenty extra flashes are dated 7 to 26 hours back (i = 1 gives (6 + 1) × 3600000 ms = 7
        // h), so the seeded flash with id 1 stays the newest and remains on row 0.
        server.withState(db -> {
            for (int i = 1; i <= 20; i++) {
                db.insert("newsFlashes", Db.obj("userId", 1, "title", "旧快讯 " + i, "content", "内容 " + i,
                        "sourceText", "益登快讯", "status", 1, "createTime", System.currentTimeMillis() - (6 + i) * 3600000L));
            }
            return null;
        });
        View page = newsTab(launch(MainActivity.class, new Intent()));
        RecyclerView rv = page.findViewById(R.id.rvKuaiXun);
        // The first page holds 20 rows even though more flashes exist; the rest only appear after
        // scrolling.
        assertEquals(20, rv.getAdapter().getItemCount());
        // Row text starts with the HH:mm of flash 1's createTime, read back from the server so the
        // expectation follows the seeded clock rather than a fixed time.
        assertTrue(texts(row(rv, 0)).startsWith(new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(createTime(1)))
                + "\nBTC 突破 6.8 万美元\n据行情数据显示"));
        assertTrue(texts(row(rv, 0)).contains("来源：益登快讯"));
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(createTime(1));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime()),
                ((TextView) page.findViewById(R.id.tvDate)).getText().toString());
        // DAY_OF_WEEK runs from Sunday = 1, so subtracting one indexes the string of weekday
        // characters; a Wednesday gives 4 − 1 = 3.
        assertEquals("星期" + "日一二三四五六".charAt(day.get(Calendar.DAY_OF_WEEK) - 1),
                ((TextView) page.findViewById(R.id.tvTime)).getText().toString());
        scrollToEnd(rv);
        // Scrolling to the end loads the next page, raising the count from 20 to 23.
        assertEquals(23, rv.getAdapter().getItemCount());
    }

    @Test
    public void j12SearchNeedsAKeywordAndFindsTheFlashes() {
        MainActivity main = launch(MainActivity.class, new Intent());
        newsTab(main).findViewById(R.id.ivSearch).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchKuaiXunActivity.class.getName(), next.getComponent().getClassName());
        SearchKuaiXunActivity search = launch(SearchKuaiXunActivity.class, next);
        search.findViewById(R.id.tvSearch).performClick();
        // An empty keyword is rejected with a toast before any list is filled.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        settle();
        ((EditText) search.findViewById(R.id.etSearchContent)).setText("以太坊");
        search.findViewById(R.id.tvSearch).performClick();
        settle();
        RecyclerView rv = search.findViewById(R.id.rvSearchKx);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(texts(rv).contains("以太坊平均 Gas 费降至 8 gwei"));
        // The history panel is hidden once results are showing.
        assertEquals(View.GONE, search.findViewById(R.id.viewHistory).getVisibility());

        // the keyword is kept: the next visit lists it
        SearchKuaiXunActivity again = launch(SearchKuaiXunActivity.class, next);
        // Relaunching with the same intent shows the saved keyword as the only chip in the history
        // layout.
        assertEquals("以太坊\n", texts(again.findViewById(R.id.flowLayout)));
    }

    @Test
    public void j13LikeAFlashNeedsLoginAndTogglesItsCount() {
        MainActivity main = launch(MainActivity.class, new Intent());
        RecyclerView rv = newsTab(main).findViewById(R.id.rvKuaiXun);
        row(rv, 1).findViewById(R.id.tvLike).performClick();
        // Logged out, the like tap opens a login-required dialog instead of changing the count.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该操作需要登录"));

        login("13800000003");
        row(rv, 1).findViewById(R.id.tvLike).performClick();
        settle();
        assertEquals("1", ((TextView) row(rv, 1).findViewById(R.id.tvLike)).getText().toString());
        // The test expects row 1 to be flash 2 and this login to be user 3, and requires exactly
        // one like row for that pair.
        assertEquals(1, (int) server.withState(db -> db.count("newsLikes", l -> Db.i(l, "userId") == 3 && Db.i(l, "newsId") == 2)));
        row(rv, 1).findViewById(R.id.tvLike).performClick();
        settle();
        // A second tap on the same row removes the like, so the count goes back to 0.
        assertEquals("0", ((TextView) row(rv, 1).findViewById(R.id.tvLike)).getText().toString());
    }

    @Test
    public void j14PosterOfAFlashIsSharedAndSaved() {
        MainActivity main = launch(MainActivity.class, new Intent());
        row(newsTab(main).findViewById(R.id.rvKuaiXun), 0).findViewById(R.id.tvShare).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(KuaiXunShareActivity.class.getName(), next.getComponent().getClassName());
        KuaiXunShareActivity poster = launch(KuaiXunShareActivity.class, next);
        // the poster is drawn from a hidden layout into the picture shown
        assertEquals("BTC 突破 6.8 万美元", ((TextView) poster.findViewById(R.id.tvShareTitle)).getText().toString());
        // The shown image must hold a real bitmap, proving the hidden layout was rendered into it.
        assertNotNull(((BitmapDrawable) ((ImageView) poster.findViewById(R.id.ivShowImg)).getDrawable()).getBitmap());
        // the poster carries the QR code of the register page
        assertNotNull(((ImageView) poster.findViewById(R.id.ivErWeima)).getDrawable());

        poster.findViewById(R.id.ivWchat).performClick();
        // With no WeChat package installed, sharing stops at a toast.
        assertEquals("您还没有安装微信客户端", ShadowToast.getTextOfLatestToast());
        settle();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package under WeChat's name through the shadow package manager lets the
        // second tap take the sharing path.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        poster.findViewById(R.id.ivWchat).performClick();
        settle();
        assertEquals("正在分享...", ShadowToast.getTextOfLatestToast()); // and no failure after it

        // Storage permissions are granted first so the save is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        poster.findViewById(R.id.ivDownImg).performClick();
        settle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("是否保存图片到相册？"));
        // Saving happens only after the positive button of the confirm dialog.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "btoutiao").listFiles();
        // Exactly one non-empty file must appear under Pictures/btoutiao.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void j15OnlyOfficialUsersPublishAndTitleAndContentAreNeeded() {
        login("13800000004");
        CommunityDetailActivity community = launch(CommunityDetailActivity.class, new Intent().putExtra("id", 1));
        shadowOf(community).clickMenuItem(R.id.itemSendKX);
        // Account 13800000004 is refused at the menu item with a toast, and no activity is
        // started.
        assertEquals("请先完成官方认证", ShadowToast.getTextOfLatestToast());
        // another account: logged out as the app does it, then in again
        SP.removeAll(new String[]{"isLogin", "token", "userInfo"});
        // Clearing the three stored keys first makes this login replace the previous account
        // instead of sitting on top of it.
        login("13800000001");
        shadowOf(community).clickMenuItem(R.id.itemSendKX);
        Intent next = shadowOf(community).getNextStartedActivity();
        assertEquals(SendKuaiXunActivity.class.getName(), next.getComponent().getClassName());

        SendKuaiXunActivity send = launch(SendKuaiXunActivity.class, next);
        send.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        settle();
        ((EditText) send.findViewById(R.id.etTitle)).setText("SOL 链上活跃度创新高");
        send.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        settle();
        ((EditText) send.findViewById(R.id.etContent)).setText("SOL 日活跃地址数突破 200 万。");
        // The counter shows the content's length against 500; the entered content is 19
        // characters, spaces and the final full stop included.
        assertEquals("19/500", ((TextView) send.findViewById(R.id.tvNumber)).getText().toString());
        // Choosing yes is what sets allowCrucial on the stored flash.
        send.findViewById(R.id.radioYes).performClick();
        settle();
        send.findViewById(R.id.tvSubmit).performClick();
        settle();
        assertEquals("提交成功，等待审核", ShadowToast.getTextOfLatestToast());
        // A successful submit closes the page.
        assertTrue(send.isFinishing());
        JsonObject sent = server.withState(db -> db.first("newsFlashes", n -> "SOL 链上活跃度创新高".equals(Db.s(n, "title"))));
        // New flashes are stored with status 0, while the tab lists the status-1 flashes seeded
        // above.
        assertEquals(0, Db.i(sent, "status"));
        assertTrue(Db.b(sent, "allowCrucial"));
        // A fresh main screen must not list the new flash while its status is still 0.
        assertFalse(texts(newsTab(launch(MainActivity.class, new Intent()))).contains("SOL 链上活跃度创新高"));
    }

    /**
     * Reads a flash's createTime straight from the server database, so expectations track whatever
     * time the data was seeded with.
     */
    private long createTime(int id) {
        return server.withState(db -> Db.l(db.get("newsFlashes", id), "createTime"));
    }

    /** Opens the news-flash tab and returns its view. */
    private static View newsTab(MainActivity main) {
        // (Robolectric's TabHost keeps the tab buttons apart from the TabWidget; this is their tap)
        ((TabHost) main.findViewById(R.id.myTabHost)).setCurrentTab(2);
        settle();
        // Index 2 is the news-flash tab; settle() lets its fragment attach before its view is
        // returned.
        return fragment(main, HomeKuaiXunFragment.class).getView();
    }
}
