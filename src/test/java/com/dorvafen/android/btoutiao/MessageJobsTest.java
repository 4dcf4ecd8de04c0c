/*
 * Drives the app under Robolectric against a stub server to check the message flow: the main
 * screen's unread badge, the message center and its two category pages, per-category lists, socket
 * heartbeats and reconnection, logout when the account is logged in elsewhere, and notification
 * taps. Most tests start from main(), which logs in user 4 and waits until the server counts one
 * socket for that user, so later pushes reach a live connection. Server rows are read or seeded
 * through server.withState on Db tables. Other users act over HTTP through actAs, so pushes come
 * from the same endpoints another client would call. The helpers turn fragments, RecyclerView rows
 * and posted notifications into views the assertions can read.
 */
package com.dorvafen.android.btoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.im.IMWebSocket;
import com.dorvafen.android.btoutiao.ui.activity.MainActivity;
import com.dorvafen.android.btoutiao.ui.activity.MessageActivity;
import com.dorvafen.android.btoutiao.service.TieZiService;
import com.dorvafen.android.btoutiao.ui.activity.MyMsgListActivity;
import com.dorvafen.android.btoutiao.ui.activity.MyWalletActivity;
import com.dorvafen.android.btoutiao.ui.activity.NewPersonalActivity;
import com.dorvafen.android.btoutiao.ui.activity.SystemMsgActivity;
import com.dorvafen.android.btoutiao.ui.activity.TieZiDetailActivity;
import com.dorvafen.android.btoutiao.ui.activity.WebViewActivity;
import com.dorvafen.android.btoutiao.ui.fragment.MyMessageFragment;
import com.dorvafen.android.btoutiao.ui.fragment.SystemMsgFragment;
import com.dorvafen.android.commonlib.utils.SP;

import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import stub.server.Db;

/** Messages, the IM websocket and notifications (J85, J86, N3, N4). */
public class MessageJobsTest extends JobTest {
    /**
     * Seeded user id the tests act as. "1380000000" + ME concatenates to the mobile 13800000004,
     * and the same id filters messages by toUserId and is passed to the server's socket calls.
     */
    private static final int ME = 4;

    /** Logs in user 4 (seed: unread comment, like and official notice) and opens Main until its socket is up. */
    private MainActivity main() {
        login("1380000000" + ME);
        MainActivity main = launch(MainActivity.class, new Intent());
        // Pushes and read receipts travel over the socket, so anything pushed before it connects
        // would not reach this client.
        waitUntil(() -> server.socketCount(ME) == 1);
        return main;
    }

    /** Another user acting through the API, as that user's own app does. */
    private void actAs(String mobile, String pathAndQuery) throws Exception {
        OkHttpClient http = new OkHttpClient();
        FormBody form = new FormBody.Builder().add("countryCode", "86").add("pass", "abc123456").add("mobile", mobile).build();
        // Logs the other user in by password; try-with-resources closes the login response once
        // the token has been read from data.token of its JSON body.
        try (Response r = http.newCall(new Request.Builder().url(server.url() + "v1/user/account/loginByPwd").post(form).build()).execute()) {
            String token = new JsonParser().parse(r.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("token").getAsString();
            // The token goes raw into the Authorization header of a GET. The response is closed at
            // once because only the server-side effect, such as a stored and pushed message,
            // matters.
            http.newCall(new Request.Builder().url(server.url() + pathAndQuery).header("Authorization", token).build()).execute().close();
        }
    }

    /**
     * Counts messages in the stub Db addressed to ME with the given messageType and read still
     * false. Tests use it to see that opening a category marks only that category read on the
     * server.
     */
    private int unread(int type) {
        return server.withState(db -> db.count("messages", m -> Db.i(m, "toUserId") == ME
                && Db.i(m, "messageType") == type && !Db.b(m, "read")));
    }

    /**
     * Returns the viewMsgType view, which holds the category rows, from the first attached
     * fragment of the requested class. If none is attached it throws AssertionError, so the test
     * fails with a message naming the page.
     */
    private static View page(MessageActivity center, Class<? extends Fragment> cls) {
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView().findViewById(R.id.viewMsgType);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static View row(RecyclerView rv, int position) {
        // Robolectric creates no child views until the list is measured and laid out, so it is
        // given an exact 1080x1920 frame. getChildAt then indexes laid-out children, which match
        // adapter positions because the list has not scrolled.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(position);
    }

    private static Notification lastNotification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric's shadow records every notification posted. The last one is returned, or
        // null when none was posted, which tests use to prove no notification appeared.
        java.util.List<Notification> all = shadowOf(nm).getAllNotifications();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    @Test
    public void j85BadgeCountsUnreadAndBellOpensMessageCenter() throws Exception {
        MainActivity main = main();
        // another user follows: the server stores the message and pushes it, the badge counts all unread
        actAs("13800000003", "v1/user/attention/addUserAttention?attentionUserId=" + ME);
        TextView badge = main.findViewById(R.id.tvNotice);
        // The seed gives user 4 three unread messages, and the new follow adds one, so the badge
        // must read 4.
        waitUntil(() -> badge.getVisibility() == View.VISIBLE && "4".equals(badge.getText().toString()));

        main.findViewById(R.id.viewNotice).performClick();
        // peek reads the started intent without taking it off the queue; the message center must
        // be told it came from main.
        assertEquals("main", shadowOf(main).peekNextStartedActivity().getStringExtra("from"));
        MessageActivity center = (MessageActivity) follow(main);
        String mine = texts(page(center, MyMessageFragment.class));
        assertTrue(mine, mine.contains("评论和回复\n") && mine.contains("币圈老司机评论了你\n"));
        assertTrue(mine, mine.contains("关注我的\n") && mine.contains("币圈老司机关注了你\n"));
        // The @ category has no messages, so its row shows the empty placeholder.
        assertTrue(mine, mine.contains("@我的\n") && mine.contains("暂无消息\n"));
        String system = texts(page(center, SystemMsgFragment.class));
        assertTrue(system, system.contains("官方消息\n") && system.contains("欢迎加入益登\n"));
        assertEquals(View.VISIBLE, center.findViewById(R.id.viewMyMsg).getVisibility());
        assertEquals(View.VISIBLE, center.findViewById(R.id.viewSystemMsg).getVisibility());
    }

    @Test
    public void j86MyMessageCategoryIsReadAndRowsOpenPostAndProfile() {
        MainActivity main = main();
        main.findViewById(R.id.viewNotice).performClick();
        MessageActivity center = (MessageActivity) follow(main);
        ViewGroup rows = (ViewGroup) page(center, MyMessageFragment.class);
        // Row 0 is the comment category (type 20); tapping it opens that category's list.
        rows.getChildAt(0).performClick();
        MyMsgListActivity list = (MyMsgListActivity) follow(center);

        // the read receipt goes over the socket; the server lowers the count and the center shows it
        waitUntil(() -> unread(20) == 0);
        // Likes (type 22) stay unread, which shows that only the opened category was marked read.
        assertEquals(1, unread(22));
        // Row 0 hides its count once the server lowers it, while row 2, the likes, still shows
        // one.
        waitUntil(() -> rows.getChildAt(0).findViewById(R.id.tvNumber).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.tvNumber).getVisibility());

        RecyclerView rv = list.findViewById(R.id.rvMsgList);
        View first = row(rv, 0);
        String shown = texts(first);
        assertTrue(shown, shown.contains("币圈老司机评论了你") && shown.contains("欢迎欢迎！"));
        first.performClick();
        Intent post = shadowOf(list).getNextStartedActivity();
        assertEquals(TieZiDetailActivity.class.getName(), post.getComponent().getClassName());
        // The seeded comment is on post 5 and comes from user 3: a row tap opens the post and an
        // avatar tap opens the sender's profile.
        assertEquals(5, post.getIntExtra("id", 0));
        first.findViewById(R.id.ivHead).performClick();
        Intent person = shadowOf(list).getNextStartedActivity();
        assertEquals(NewPersonalActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(3, person.getIntExtra("id", 0));
    }

    @Test
    public void j86AssetChangeAmountOpensTheWallet() {
        // a new user's first post pays the daily task's coins: an asset change message
        login("13800000005");
        // User 5 posts a short text through the service; the server answers that first post with
        // an asset-change message (type 24).
        new TieZiService().sendShortTextNoPic("1", "1", "", "新人报到", "1", "1", "");
        waitUntil(() -> server.withState(db -> db.count("messages", m -> Db.i(m, "toUserId") == 5 && Db.i(m, "messageType") == 24)) == 1);
        // The list is launched directly with the type extra rather than reached through the
        // center.
        MyMsgListActivity list = launch(MyMsgListActivity.class, new Intent().putExtra("type", 24));
        View first = row(list.findViewById(R.id.rvMsgList), 0);
        TextView line = first.findViewById(R.id.tvType);
        assertEquals("资产到账 +1BTT", line.getText().toString());
        Spanned text = (Spanned) line.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // Only the amount " +1BTT" carries the span. The span opens the wallet, while a tap on the
        // rest of the row starts nothing.
        assertEquals(" +1BTT", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(line);
        assertEquals(MyWalletActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        first.performClick();
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void j86AMessageWithoutASenderNameShowsOnlyItsPhrase() {
        login("13800000004");
        // A follow message (type 23) from id 9; the row is expected to show the follow_you phrase
        // with no name in front of it.
        server.withState(db -> db.insert("messages", Db.obj("toUserId", 4, "messageType", 23, "fromId", 9,
                "source", "user", "read", false)));
        MyMsgListActivity list = launch(MyMsgListActivity.class, new Intent().putExtra("type", 23));
        TextView line = row(list.findViewById(R.id.rvMsgList), 0).findViewById(R.id.tvType);
        assertEquals(str(R.string.follow_you), line.getText().toString());
    }

    @Test
    public void j86SystemCategoryRowOpensItsPage() {
        MainActivity main = main();
        main.findViewById(R.id.viewNotice).performClick();
        MessageActivity center = (MessageActivity) follow(main);
        ViewGroup rows = (ViewGroup) page(center, SystemMsgFragment.class);
        // Row 3 of the system page is the official-notice category; opening it must clear its
        // unread type 33 messages.
        rows.getChildAt(3).performClick();
        SystemMsgActivity list = (SystemMsgActivity) follow(center);
        waitUntil(() -> unread(33) == 0);

        View first = row(list.findViewById(R.id.rvMsgList), 0);
        String shown = texts(first);
        assertTrue(shown, shown.contains("欢迎加入益登") && shown.contains("完成每日任务可获得经验和 BTT 奖励"));
        first.performClick();
        // The notice row opens WebViewActivity, with the notice's link passed in the weburl extra.
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.btoutiao.example/guide", web.getStringExtra("weburl"));
    }

    @Test
    public void n3SocketAnswersHeartbeatAndNotifiesNewMessages() {
        MainActivity main = main();
        // The heartbeat answer must be timed at or after this moment, so an answer recorded
        // earlier cannot pass the wait.
        long before = System.currentTimeMillis();
        server.heartbeat();
        waitUntil(() -> server.lastHeartbeatAnswer(ME) >= before);

        // Type 31 arrives as a notification whose title is the fixed label 系统 and whose text is
        // the pushed title, not its content.
        server.pushMessage(ME, 31, "打赏奖励", "您获得了 5 BTT 奖励");
        waitUntil(() -> lastNotification() != null);
        Notification n = lastNotification();
        assertEquals("系统", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("打赏奖励", n.extras.getString(Notification.EXTRA_TEXT));
        TextView badge = main.findViewById(R.id.tvNotice);
        // Three seeded unread messages plus this push make the badge read 4.
        waitUntil(() -> "4".equals(badge.getText().toString()));
    }

    @Test
    public void n3MessageWhileTheCenterIsOpenRefreshesItWithoutNotification() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.viewNotice).performClick();
        MessageActivity center = (MessageActivity) follow(main);
        View likes = ((ViewGroup) page(center, MyMessageFragment.class)).getChildAt(2);
        // User 2 likes post 5 while the center is open. The likes row goes from one unread to 2
        // and shows the new sender, and no notification is posted.
        actAs("13800000002", "v1/community/topicPost/addTopicLikeRecord?id=5");
        waitUntil(() -> "2".equals(((TextView) likes.findViewById(R.id.tvNumber)).getText().toString()));
        assertTrue(texts(likes), texts(likes).contains("链上老王赞了你"));
        assertEquals(null, lastNotification());
    }

    @Test
    public void n3SocketConnectsAgainAfterTheConnectionDrops() {
        main();
        server.dropConnections();
        // Waiting for zero first keeps the next wait from passing on the socket that was dropped.
        waitUntil(() -> server.socketCount(ME) == 0);
        // the app retries every 5 s
        waitUntil(() -> server.socketCount(ME) == 1);
    }

    @Test
    public void n3LoggedInElsewhereLogsOutWithItsMessage() {
        MainActivity main = main();
        // The push makes the badge visible, so finding it GONE after the kick-out shows that
        // logout cleared it.
        server.pushMessage(ME, 33, "维护通知", "今晚系统维护");
        TextView badge = main.findViewById(R.id.tvNotice);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);

        server.kickOut(ME, "您的账号已在其他设备登录");
        // Logout clears the isLogin flag and the stored token, then shows a dialog with the
        // server's text.
        waitUntil(() -> !SP.getboolean("isLogin"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("您的账号已在其他设备登录", message.getText().toString());
        assertTrue(SP.getString("token") == null || SP.getString("token").isEmpty());
        assertEquals(View.GONE, badge.getVisibility());
        // The socket closes, and no new attempt is made while logged out; calling main() again
        // shows that logging in reconnects.
        waitUntil(() -> server.socketCount(ME) == 0);
        assertNoSocketAttempt();
        // the next login opens the socket again
        main();
    }

    @Test
    public void n4NotificationClickOpensTheSystemTab() throws Exception {
        main();
        // Type 32 is a moderator-application result, listed on the system tab.
        server.pushMessage(ME, 32, "申请结果", "您的版主申请已通过");
        waitUntil(() -> lastNotification() != null);

        // the tap fires the notification's broadcast; the system hands it to the receiver it names
        Intent click = shadowOf(lastNotification().contentIntent).getSavedIntent();
        assertTrue(shadowOf(lastNotification().contentIntent).isBroadcastIntent());
        // The receiver named by the saved intent is created by reflection and given the intent,
        // which the system would otherwise do when the notification is tapped.
        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(click.getComponent().getClassName()).newInstance();
        receiver.onReceive(RuntimeEnvironment.getApplication(), click);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
        // Starting an activity from a receiver's context needs FLAG_ACTIVITY_NEW_TASK, since there
        // is no current task to join.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        MessageActivity center = launch(MessageActivity.class, opened);
        // Tab 1 is the system tab, the one the notification asks the center to select.
        assertEquals(1, ((android.support.design.widget.TabLayout) center.findViewById(R.id.tab)).getSelectedTabPosition());
        String system = texts(page(center, SystemMsgFragment.class));
        assertTrue(system, system.contains("申请消息\n") && system.contains("申请结果\n"));
        assertFalse(center.isFinishing());
    }
}
