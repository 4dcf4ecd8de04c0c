/*
 * Robolectric tests that drive the real community screens against a test server whose data each
 * test seeds or reads through server.withState, a call that runs a lambda on the server's Db and
 * returns what the lambda returns. Each test logs in by phone number, launches a screen, taps
 * views with click, and waits with waitUntil or waitRows, because the results arrive
 * asynchronously. It then checks view text, toasts and the rows stored on the server. Started
 * activities pile up in the shadow's queue. drain empties that queue before a tap whose screen
 * follow should return. laidOut gives a RecyclerView a fixed size, so that its rows exist as views
 * before row reads them.
 */
package com.dorvafen.android.btoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.adapter.TieZiAdapter;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.ui.activity.BanWuShenQingActivity;
import com.dorvafen.android.btoutiao.ui.activity.ChengYuanManageActivity;
import com.dorvafen.android.btoutiao.ui.activity.CmyClassifyActivity;
import com.dorvafen.android.btoutiao.ui.activity.CmyLikeListActivity;
import com.dorvafen.android.btoutiao.ui.activity.CommunityDetailActivity;
import com.dorvafen.android.btoutiao.ui.activity.CommunityListActivity;
import com.dorvafen.android.btoutiao.ui.activity.CommunityManageDetailActivity;
import com.dorvafen.android.btoutiao.ui.activity.CreateCommunityActivity;
import com.dorvafen.android.btoutiao.ui.activity.GoodCmyListActivity;
import com.dorvafen.android.btoutiao.ui.activity.MainActivity;
import com.dorvafen.android.btoutiao.ui.activity.ReportBanZhuActivity;
import com.dorvafen.android.btoutiao.ui.activity.ShenFenChuLiDetailActivity;
import com.dorvafen.android.btoutiao.ui.fragment.CommunityFragment;
import com.dorvafen.android.btoutiao.ui.fragment.DaShenFragment;
import com.dorvafen.android.btoutiao.ui.fragment.FollowFragment;
import com.dorvafen.android.btoutiao.ui.fragment.HistoryFragment;
import com.dorvafen.android.btoutiao.ui.fragment.RecommendFragment;
import com.dorvafen.android.btoutiao.ui.fragment.ShenFenChuLiFragment;
import com.dorvafen.android.btoutiao.ui.fragment.TalkOverFragment;
import com.dorvafen.android.btoutiao.ui.widget.MyFragmentTabHost;
import com.google.gson.JsonObject;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import stub.server.Db;

/** Jobs J34-J43: browsing, joining and taking part in communities. */
public class CommunityJobsTest extends JobTest {

    // J34
    @Test
    public void recommendationsShowQualityCommunitiesAndCategoriesWithJoin() {
        // Logging in with this phone number acts as user id 5, which the createUserId check
        // further down ties to it. The join below is counted against that id.
        login("13800000005");
        CommunityFragment tab = communityTab();
        ((ViewPager) tab.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        // The page change must run before child() looks for the RecommendFragment among the tab's
        // child fragments.
        settle();
        RecommendFragment rec = child(tab, RecommendFragment.class);
        Activity main = rec.getActivity();
        GridView grid = rec.getView().findViewById(R.id.gvGoodCommunity);
        // The grid fills only after the recommendation request answers, so reading it earlier
        // would see zero cells.
        waitUntil(() -> grid.getAdapter().getCount() > 0);
        StringBuilder good = new StringBuilder();
        // Each cell's view is built straight from the adapter with a null convertView, so the
        // GridView itself never needs a layout pass.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) good.append(texts(grid.getAdapter().getView(i, null, grid)));
        assertTrue(good.toString(), good.toString().contains("比特币") && good.toString().contains("行情分析"));
        assertFalse(good.toString(), good.toString().contains("区块链技术"));
        String kinds = texts(laidOut(rec.getView().findViewById(R.id.rvBigType)));
        assertTrue(kinds, kinds.contains("主流币") && kinds.contains("技术") && kinds.contains("行情"));

        // Earlier starts are discarded so that follow returns the screen opened by this tap.
        drain(main);
        click(rec.getView().findViewById(R.id.tvMoreOne));
        Activity goodList = follow(main);
        assertTrue(goodList instanceof GoodCmyListActivity);
        waitRows(rv(goodList, R.id.rvCommunity), 1);
        assertTrue(texts(laidOut(rv(goodList, R.id.rvCommunity))).contains("以太坊"));

        // Category row 1 opens a list whose first community is the one joined below.
        click(row(rec.getView().findViewById(R.id.rvBigType), 1));
        Activity list = follow(main);
        assertTrue(list instanceof CommunityListActivity);
        RecyclerView rows = waitRows(rv(list, R.id.rvCommunity), 1);
        assertEquals("区块链技术", ((TextView) row(rows, 0).findViewById(R.id.tvName)).getText().toString());
        click(row(rows, 0).findViewById(R.id.tvJoin));
        waitUntil(() -> str(R.string.join_success).equals(toast()));
        assertEquals(str(R.string.btn_already_join), ((TextView) row(rows, 0).findViewById(R.id.tvJoin)).getText().toString());
        // The join is checked on the server as one member row for section 3 and user 5, so the
        // first row of this list is section 3.
        assertEquals(1, members(3, 5));

        // 更多 opens the category list; the chosen category's communities open from the tab
        click(rec.getView().findViewById(R.id.tvMoreThree));
        Activity kindList = follow(main);
        assertTrue(kindList instanceof CmyClassifyActivity);
        click(row(waitRows(rv(kindList, R.id.rvClassify), 2), 1));
        // Picking a category finishes the picker with a result instead of starting anything.
        assertTrue(kindList.isFinishing());
        // Robolectric does not deliver activity results by itself, so the picker's result code and
        // intent are handed to the main screen by hand, which then starts the chosen list.
        shadowOf(main).receiveResult(kindList.getIntent(), shadowOf(kindList).getResultCode(), shadowOf(kindList).getResultIntent());
        Activity chosen = follow(main);
        assertTrue(chosen instanceof CommunityListActivity);
        assertEquals(str(R.string.btn_already_join),
                ((TextView) row(waitRows(rv(chosen, R.id.rvCommunity), 1), 0).findViewById(R.id.tvJoin)).getText().toString());
    }

    // J35
    @Test
    public void joinedCommunitiesListOnTheFollowPage() {
        // User 4 belongs to sections 1 and 2, the two names checked below, and not to the third
        // community.
        login("13800000004");
        FollowFragment follow = child(communityTab(), FollowFragment.class);
        waitRows(follow.getView().findViewById(R.id.rvCmyList), 1);
        // With at least one joined community, the recommendation panel stays hidden.
        assertEquals(View.GONE, follow.getView().findViewById(R.id.viewRecommend).getVisibility());
        String shown = texts(laidOut(follow.getView().findViewById(R.id.rvCmyList)));
        assertTrue(shown, shown.contains("比特币") && shown.contains("以太坊"));
        assertFalse(shown, shown.contains("区块链技术"));
    }

    // J35: "OK" needs at least one join
    @Test
    public void userWithoutCommunitiesMustJoinOneBeforeOk() {
        login("13800000005");
        FollowFragment follow = child(communityTab(), FollowFragment.class);
        View panel = follow.getView().findViewById(R.id.viewRecommend);
        // User 5 has joined nothing, so the panel shows with at least three recommendations.
        RecyclerView rec = waitRows(follow.getView().findViewById(R.id.rvRecFollow), 3);
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(follow.getView().findViewById(R.id.tvSure));
        // click idles the main looper, so the toast can be read straight away.
        assertEquals(str(R.string.no_have_join_cmy), toast());

        assertEquals("比特币", ((TextView) row(rec, 0).findViewById(R.id.tvName)).getText().toString());
        click(row(rec, 0).findViewById(R.id.tvJoin));
        waitUntil(() -> str(R.string.join_cmy_success).equals(toast()));
        click(follow.getView().findViewById(R.id.tvSure));
        // Once a community has been joined, OK hides the panel and the joined list starts to fill.
        assertEquals(View.GONE, panel.getVisibility());
        waitRows(follow.getView().findViewById(R.id.rvCmyList), 1);
        assertTrue(texts(laidOut(follow.getView().findViewById(R.id.rvCmyList))).contains("比特币"));
    }

    // J36
    @Test
    public void communityPageShowsHeaderDiscussionTeamAndHistory() {
        // Seeds one history event for section 1, timed 86,400,000 ms (24 hours) before now.
        server.withState(db -> db.insert("sectionHistory", Db.obj("sectionId", 1, "type", 1,
                "eventTime", System.currentTimeMillis() - 86_400_000L, "eventContent", "比特币社区正式成立", "userIds", "1", "nickname", "益登官方")));
        login("13800000004");
        CommunityDetailActivity page = detail(1);
        assertEquals("比特币", text(page, R.id.tvName));
        // A member sees the sign-in button instead of the join button.
        assertEquals(View.GONE, page.findViewById(R.id.btnJoin).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btnSign).getVisibility());
        // Four members before any join, a count that becomes 5 when user 5 joins in the
        // join-then-leave test.
        assertEquals("4", text(page, R.id.tvLikeNumber));

        TalkOverFragment talk = child(page, TalkOverFragment.class);
        waitRows(talk.getView().findViewById(R.id.rvTieZiList), 1);
        // The pinned post's title is shown in its own field, apart from the list rows.
        assertEquals("比特币减半前瞻：历史数据告诉我们什么", ((TextView) talk.getView().findViewById(R.id.tvTopTieZiOne)).getText().toString());
        String posts = texts(laidOut(talk.getView().findViewById(R.id.rvTieZiList)));
        assertTrue(posts, posts.contains("第一次发帖"));
        // Posts of other communities must not appear in section 1's list.
        assertFalse(posts, posts.contains("以太坊合并"));

        ViewPager pager = page.findViewById(R.id.viewPager);
        // Pager page 1 holds the DaShenFragment and page 2 the HistoryFragment; settle lets each
        // switch create its fragment before child() looks it up.
        pager.setCurrentItem(1);
        settle();
        String team = texts(waitRows(child(page, DaShenFragment.class).getView().findViewById(R.id.rvBanZhu), 3));
        assertTrue(team, team.contains("益登官方") && team.contains("链上老王") && team.contains("小版主"));

        pager.setCurrentItem(2);
        settle();
        String history = texts(waitRows(child(page, HistoryFragment.class).getView().findViewById(R.id.rvHistory), 1));
        assertTrue(history, history.contains("比特币社区正式成立"));
    }

    // J36: the discussion list pages on after a failed page, and events from other screens land on their own post
    @Test
    public void discussionListRetriesAFailedPageAndKeepsEventsOnTheirOwnPost() {
        // Seeds 25 posts in section 1, each one minute older than the last, so they fill the first
        // page ahead of older posts.
        int broken = server.withState(db -> {
            for (int i = 1; i <= 25; i++) {
                db.insert("posts", Db.obj("userId", 3, "postsType", 1, "content", "讨论 " + i, "sectionId", 1,
                        "createTime", System.currentTimeMillis() - i * 60000L));
            }
            // the oldest post is on page 2, and a broken record makes that page fail (HTTP 500);
            // the viewer has not liked the pinned post yet
            db.removeWhere("likes", l -> Db.i(l, "postId") == 1 && Db.i(l, "userId") == 4);
            // The returned id lets the test repair this record later. With createTime 1, it sorts
            // last.
            return Db.i(db.insert("posts", Db.obj("userId", 3, "postsType", 1, "content", "旧帖", "sectionId", 1,
                    "whetherElite", Db.obj(), "createTime", 1L)), "id");
        });
        login("13800000004");
        CommunityDetailActivity page = detail(1);
        TalkOverFragment talk = child(page, TalkOverFragment.class);
        RecyclerView rv = talk.getView().findViewById(R.id.rvTieZiList);
        // The first page is 20 rows.
        waitUntil(() -> rv.getAdapter().getItemCount() == 20);
        FeedJobsTest.scrollToEnd(rv);
        // This toast shows that the request for the second page failed.
        waitUntil(() -> "服务器维护中...".equals(toast()));
        server.withState(db -> {
            // Setting whetherElite back to a boolean makes the page load on the next try.
            db.get("posts", broken).addProperty("whetherElite", false);
            return null;
        });
        // Scrolling back 100 px first makes the next scrollToEnd move the list again, which asks
        // for the failed page once more.
        rv.scrollBy(0, -100);
        FeedJobsTest.scrollToEnd(rv);
        // 28 rows means the retried page added the remaining 8.
        waitUntil(() -> rv.getAdapter().getItemCount() == 28);

        // following the author from the profile that the avatar opened marks the author's posts
        FeedJobsTest.row(rv, 0).findViewById(R.id.viewUserMsg).performClick();
        // The avatar tap started the author's profile, and follow returns it.
        Activity profile = follow(page);
        click(profile.findViewById(R.id.btnFollow));
        waitUntil(() -> "关注成功".equals(toast()));
        // Polls until row 0's follow label changes, which shows that the event from the profile
        // reached the row of that author.
        waitUntil(() -> str(R.string.plus_already_follow).equals(((TextView) FeedJobsTest.row(rv, 0).findViewById(R.id.tvFollow)).getText().toString()));

        // a like on a pinned post, opened after a row, leaves the row's count alone
        String likes = ((TextView) FeedJobsTest.row(rv, 0).findViewById(R.id.tvLike)).getText().toString();
        // Opening row 0's post and then discarding its start leaves follow free to return the
        // pinned post opened next.
        FeedJobsTest.row(rv, 0).performClick();
        drain(page);
        click(page.findViewById(R.id.viewTopOne));
        Activity pinned = follow(page);
        click(pinned.findViewById(R.id.ivLike));
        // Polls the server until user 4's like on post 1 is stored.
        waitUntil(() -> server.withState(db -> db.count("likes", l -> Db.i(l, "postId") == 1 && Db.i(l, "userId") == 4)) == 1);
        settle();
        // The like belongs to post 1, so row 0's count text must be what it was before.
        assertEquals(likes, ((TextView) FeedJobsTest.row(rv, 0).findViewById(R.id.tvLike)).getText().toString());
    }

    // J36: a post that the server files under two communities
    @Test
    public void theFirstLabelOfAPostInTwoCommunitiesOpensTheFirst() {
        CommunityDetailActivity page = detail(1);
        RecyclerView rv = waitRows(child(page, TalkOverFragment.class).getView().findViewById(R.id.rvTieZiList), 1);
        TieZiAdapter adapter = (TieZiAdapter) rv.getAdapter();
        // Round-trips the first post through JSON with Db.GSON, so that fields can be set that the
        // model class is not edited for here.
        JsonObject post = Db.GSON.toJsonTree(adapter.getDatas().get(0)).getAsJsonObject();
        // The first section is id 2 and the second is id 1, the page's own id, so a label that
        // opened the current page would fail the check below.
        post.add("sectionDetailVOS", Db.el(Arrays.asList(Db.obj("id", 2, "sectionName", "以太坊"), Db.obj("id", 1, "sectionName", "比特币"))));
        post.add("pertainSectionLabel", Db.el(Arrays.asList("以太坊", "比特币")));
        adapter.getDatas().set(0, Db.GSON.fromJson(post, TieZiResult.class));
        adapter.notifyItemChanged(0);
        // Clears earlier starts, so getNextStartedActivity returns the label's intent.
        drain(page);
        click(row(rv, 0).findViewById(R.id.tvLabelOne));
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The label opens the section of the first entry (id 2), not the section of the page.
        assertEquals(2, opened.getIntExtra("id", 0));
    }

    // J37
    @Test
    public void joinThenLeaveCommunity() {
        login("13800000005");
        CommunityDetailActivity page = detail(1);
        View join = page.findViewById(R.id.btnJoin);
        assertEquals(View.VISIBLE, join.getVisibility());
        click(join);
        waitUntil(() -> page.findViewById(R.id.btnSign).getVisibility() == View.VISIBLE);
        assertEquals("加入成功", toast());
        // The join is stored as a member row for section 1 and user 5, and the member count rises
        // from 4 to 5.
        assertEquals(1, members(1, 5));
        assertEquals("5", text(page, R.id.tvLikeNumber));

        // Leaving asks for confirmation first; the positive button of the latest dialog confirms
        // it.
        shadowOf(page).clickMenuItem(R.id.itemQuitCmy);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> join.getVisibility() == View.VISIBLE);
        assertEquals(str(R.string.quit_cmy_success), toast());
        // The member row is gone again.
        assertEquals(0, members(1, 5));
    }

    // J37: leaving needs membership
    @Test
    public void leavingACommunityNotJoinedIsRefused() {
        login("13800000005");
        CommunityDetailActivity page = detail(1);
        shadowOf(page).clickMenuItem(R.id.itemQuitCmy);
        // For a non-member, the toast comes at once and no dialog opens.
        assertEquals(str(R.string.no_join_cmy), toast());
    }

    // J38
    @Test
    public void dailySignInDisablesTheButtonAndCountsTheStreak() {
        // Yesterday comes from Calendar, which also crosses into the previous year on the first
        // day of a year.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // The day key is year * 1000 + day of year. For example, day 33 gives year*1000+33, and it
        // stays unique because a day of year never reaches 1000.
        int day = yesterday.get(Calendar.YEAR) * 1000 + yesterday.get(Calendar.DAY_OF_YEAR);
        server.withState(db -> {
            // Marks yesterday as signed for user 4 in section 1, so the page shows a streak of 1,
            // and 2 after today's sign-in.
            Db.arr(db.first("members", m -> Db.i(m, "sectionId") == 1 && Db.i(m, "userId") == 4), "signDays").add(day);
            return null;
        });
        login("13800000004");
        CommunityDetailActivity page = detail(1);
        TextView sign = page.findViewById(R.id.btnSign);
        assertEquals(str(R.string.continue_sign_day, "1"), text(page, R.id.tvSignDay));
        assertTrue(sign.isEnabled());
        click(sign);
        // The button turns disabled only after the server answers.
        waitUntil(() -> !sign.isEnabled());
        assertEquals(str(R.string.sign_success), toast());
        assertEquals(str(R.string.already_sign), sign.getText().toString());
        assertEquals(str(R.string.continue_sign_day, "2"), text(page, R.id.tvSignDay));
    }

    // J39
    @Test
    public void moderatorOpensMembersAndFollowsOne() {
        login("13800000002");
        CommunityDetailActivity page = detail(1);
        click(page.findViewById(R.id.viewLikeList));
        Activity list = follow(page);
        assertTrue(list instanceof CmyLikeListActivity);
        // Moderator user 2 sees all four members.
        RecyclerView rows = waitRows(rv(list, R.id.rvLikeList), 4);
        assertEquals(4, rows.getAdapter().getItemCount());
        View oldDriver = row(rows, 2);
        assertEquals("币圈老司机", ((TextView) oldDriver.findViewById(R.id.tvCmyName)).getText().toString());
        assertEquals(str(R.string.plus_follow), ((TextView) oldDriver.findViewById(R.id.tvFollow)).getText().toString());
        click(oldDriver.findViewById(R.id.tvFollow));
        waitUntil(() -> str(R.string.follow_success).equals(toast()));
        // Row 2 is user 3, as the stored follow from user 2 to user 3 shows.
        assertEquals(1, server.withState(db -> db.count("follows", f -> Db.i(f, "userId") == 2 && Db.i(f, "attentionUserId") == 3)).intValue());
        // he follows the moderator back: mutual, now and after reopening
        assertEquals(str(R.string.each_other_follow), ((TextView) row(rows, 2).findViewById(R.id.tvFollow)).getText().toString());
        // Reopening reads the list from the server again, so the mutual label must come from
        // stored data.
        click(page.findViewById(R.id.viewLikeList));
        RecyclerView again = waitRows(rv(follow(page), R.id.rvLikeList), 4);
        assertEquals(str(R.string.each_other_follow), ((TextView) row(again, 2).findViewById(R.id.tvFollow)).getText().toString());
    }

    // J39: members see no member list
    @Test
    public void plainMemberCannotOpenTheMemberList() {
        login("13800000004");
        CommunityDetailActivity page = detail(1);
        // With the queue emptied, a null below means this tap started nothing.
        drain(page);
        click(page.findViewById(R.id.viewLikeList));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    // J40
    @Test
    public void reportAModeratorOfTheCommunity() {
        login("13800000004");
        CommunityDetailActivity page = detail(1);
        shadowOf(page).clickMenuItem(R.id.itemJuBaoBanZhu);
        ReportBanZhuActivity report = (ReportBanZhuActivity) follow(page);
        // Reason row 0 is the one stored as informContent, the long_no_manage string.
        click(row(rv(report, R.id.rvCause), 0));
        // the picker lists the team once banWuTeam has answered
        waitUntil(() -> {
            // Taps until the picker lists names, dismissing each empty dialog, because the team
            // arrives asynchronously.
            click(report.findViewById(R.id.viewChooseBan));
            AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
            if (pick.getListView().getAdapter().getCount() > 0) return true;
            pick.dismiss();
            return false;
        });
        ListView names = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Name index 1 is user 2, the passiveUserId stored below.
        assertEquals(2, names.getAdapter().getCount());
        assertEquals("链上老王", names.getAdapter().getItem(1));
        shadowOf(names).performItemClick(1);
        assertEquals("链上老王", text(report, R.id.tvBanZhu));
        click(report.findViewById(R.id.tvToolbarRight));
        waitUntil(report::isFinishing);
        assertEquals("举报成功，我们会尽快处理", toast());
        JsonObject saved = server.withState(db -> db.first("userInforms", x -> Db.i(x, "userId") == 4));
        assertEquals(2, Db.i(saved, "passiveUserId"));
        assertEquals(1, Db.i(saved, "whetherModerator"));
        assertEquals(str(R.string.long_no_manage), Db.s(saved, "informContent"));
    }

    // J40: reason, "other" text, moderator
    @Test
    public void reportNeedsAReasonOtherTextAndAModerator() {
        login("13800000004");
        // Opened directly with the cmyId extra that the report screen reads, without going through
        // the community page.
        ReportBanZhuActivity report = launch(ReportBanZhuActivity.class, new Intent().putExtra("cmyId", 1));
        View submit = report.findViewById(R.id.tvToolbarRight);
        click(submit);
        assertEquals(str(R.string.please_choose_case), toast());
        RecyclerView causes = rv(report, R.id.rvCause);
        // The last reason shows the free-text box viewCase, and submitting then also needs that
        // text.
        click(row(causes, causes.getAdapter().getItemCount() - 1));
        assertEquals(View.VISIBLE, report.findViewById(R.id.viewCase).getVisibility());
        // The toasts are cleared, so the same message read next must come from this click and not
        // from the previous one.
        ShadowToast.reset();
        click(submit);
        assertEquals(str(R.string.please_choose_case), toast());
        ((EditText) report.findViewById(R.id.etCase)).setText("发广告");
        click(submit);
        assertEquals(str(R.string.please_choose_ban_zhu), toast());
        // A failed check keeps the form open.
        assertFalse(report.isFinishing());
    }

    // J41
    @Test
    public void resigningFromTheCommunityPageShowsTheServerMessage() {
        login("13800000002");
        CommunityDetailActivity page = detail(1);
        // Resigning from the community page's menu also asks for confirmation.
        shadowOf(page).clickMenuItem(R.id.itemCiZhi);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "辞职申请已提交".equals(toast()));
    }

    /**
     * A small moderator resigns from the management screen, and the big moderator approves it.
     */
    @Test
    public void smallModeratorResigns() {
        login("13800000002");
        CommunityDetailActivity page = detail(1);
        shadowOf(page).clickMenuItem(R.id.itemCmyManage);
        Activity manage = follow(page);
        assertTrue(manage instanceof CommunityManageDetailActivity);
        // The management screen's menu is used only after its header has loaded.
        waitUntil(() -> text(manage, R.id.tvName).length() > 0);
        shadowOf(manage).clickMenuItem(R.id.itemCiZhi);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "辞职申请已提交".equals(toast()));

        // the big moderator agrees to it under 身份处理, and the resigner is a plain member again
        login("13800000001");
        // User 1 opens member management with the extras this screen reads.
        ChengYuanManageActivity members = launch(ChengYuanManageActivity.class, new Intent().putExtra("cmyId", 1).putExtra("cmyIdentity", 3));
        // The first row under identity handling is the resignation just filed.
        click(row(waitRows(child(members, ShenFenChuLiFragment.class).getView().findViewById(R.id.rvShenFen), 1), 0));
        ShenFenChuLiDetailActivity resign = (ShenFenChuLiDetailActivity) follow(members);
        waitUntil(() -> text(resign, R.id.tvUserName).length() > 0);
        // The request is labelled as a small moderator leaving.
        assertEquals(str(R.string.small_quit), text(resign, R.id.tvShenFenShenQing));
        click(resign.findViewById(R.id.btnAgree));
        waitUntil(resign::isFinishing);
        // Logging back in as user 2 shows the outcome: no identity badge, and the plain member's
        // sign-in button.
        login("13800000002");
        CommunityDetailActivity again = detail(1);
        assertEquals(View.GONE, again.findViewById(R.id.tvUserShenFen).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.btnSign).getVisibility());
    }

    // J42
    @Test
    public void createACommunityWithCategoryNameIntroAndLogo() throws Exception {
        login("13800000005");
        CreateCommunityActivity create = launch(CreateCommunityActivity.class, new Intent());
        // Category row 1 is shown as this name and stored as classifyId 2.
        chooseCategory(create, 1);
        assertEquals("技术", text(create, R.id.tvCmyType));
        ((EditText) create.findViewById(R.id.etCommunityName)).setText("零知识证明");
        ((EditText) create.findViewById(R.id.etShuoMing)).setText("ZK 技术交流");
        // The logo comes from pickPicture, which answers the image picker.
        pickPicture(create, R.id.ivLogo);
        click(create.findViewById(R.id.tvSubmit));
        waitUntil(create::isFinishing);
        assertEquals("申请已提交，请等待审核", toast());
        JsonObject sec = server.withState(db -> db.first("sections", x -> "零知识证明".equals(Db.s(x, "sectionName"))));
        assertEquals(2, Db.i(sec, "classifyId"));
        assertEquals("ZK 技术交流", Db.s(sec, "sectionIntro"));
        // The creator is stored as user 5, the id behind this phone number.
        assertEquals(5, Db.i(sec, "createUserId"));
    }

    // J42: category, name, name length, intro, logo, in that order
    @Test
    public void createCommunityChecksEachFieldInOrder() {
        login("13800000005");
        CreateCommunityActivity create = launch(CreateCommunityActivity.class, new Intent());
        View submit = create.findViewById(R.id.tvSubmit);
        // Each submit shows only the first failing check, so the fields are filled one at a time
        // in the order the form checks them.
        click(submit);
        assertEquals(str(R.string.please_hint_choose_cmy_classify), toast());
        chooseCategory(create, 0);
        click(submit);
        assertEquals(str(R.string.please_input_cmy_nick), toast());
        ((EditText) create.findViewById(R.id.etCommunityName)).setText("币");
        click(submit);
        assertEquals(str(R.string.please_cmy_nick_number), toast());
        ((EditText) create.findViewById(R.id.etCommunityName)).setText("币圈");
        click(submit);
        assertEquals(str(R.string.please_input_introduce), toast());
        ((EditText) create.findViewById(R.id.etShuoMing)).setText("介绍");
        click(submit);
        assertEquals(str(R.string.please_up_logo), toast());
        // None of the failed submits closes the form.
        assertFalse(create.isFinishing());
    }

    // J43
    @Test
    public void memberAppliesForSmallModeratorAndForAMedalFromTheTeamTab() {
        login("13800000004");
        DaShenFragment team = teamTab(detail(1));
        Activity page = team.getActivity();
        RecyclerView mods = waitRows(team.getView().findViewById(R.id.rvBanZhu), 3);
        // The last moderator row carries the add icon that opens the application form.
        click(row(mods, mods.getAdapter().getItemCount() - 1).findViewById(R.id.ivAdd));
        BanWuShenQingActivity job = (BanWuShenQingActivity) follow(page);
        View save = job.findViewById(R.id.btnSave);
        // Save stays disabled until both an item and a reason are set.
        assertFalse("the empty form's save", save.isEnabled());
        // Picker entry 1 is the small moderator role, stored as applyType 2.
        chooseItem(job, 1);
        assertEquals(str(R.string.small_ban_zhu), text(job, R.id.tvMedalName));
        assertFalse(save.isEnabled());
        ((EditText) job.findViewById(R.id.etReason)).setText("每天都在线");
        assertTrue(save.isEnabled());
        click(save);
        waitUntil(job::isFinishing);
        assertEquals("申请已提交", toast());
        JsonObject apply = server.withState(db -> db.first("moderatorApplies", a -> Db.i(a, "userId") == 4));
        assertEquals(2, Db.i(apply, "applyType"));
        assertEquals("每天都在线", Db.s(apply, "applyReason"));

        // The star list has its own add row, which opens the same form for medals.
        RecyclerView stars = waitRows(team.getView().findViewById(R.id.rvDaRen), 1);
        click(row(stars, stars.getAdapter().getItemCount() - 1).findViewById(R.id.ivAdd));
        BanWuShenQingActivity medal = (BanWuShenQingActivity) follow(page);
        // Medal entry 1 is stored as medalId 4.
        chooseItem(medal, 1);
        assertEquals("技术大牛", text(medal, R.id.tvMedalName));
        ((EditText) medal.findViewById(R.id.etReason)).setText("写了十篇技术帖");
        click(medal.findViewById(R.id.btnSave));
        waitUntil(medal::isFinishing);
        assertEquals(4, Db.i(server.withState(db -> db.first("medalApplies", a -> Db.i(a, "userId") == 4)), "medalId"));
    }

    // J43: applying needs membership
    @Test
    public void nonMemberCannotApplyFromTheTeamTab() {
        login("13800000005");
        DaShenFragment team = teamTab(detail(1));
        drain(team.getActivity());
        RecyclerView mods = waitRows(team.getView().findViewById(R.id.rvBanZhu), 3);
        click(row(mods, mods.getAdapter().getItemCount() - 1).findViewById(R.id.ivAdd));
        // A non-member gets a toast and no form, which the null below confirms.
        assertEquals(str(R.string.no_join_cmy), toast());
        assertNull(shadowOf(team.getActivity()).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Logs in as another user within one test. The previous user's session is dropped first, as
     * logging out does, so that login() waits for the new session instead of seeing the old one.
     */
    /** A tap, then the main looper runs what it posted (ButterKnife re-arms its clicks there). */
    static void click(View v) {
        // performClick returns false when the view has no click listener, so a tap on a dead view
        // fails here instead of passing silently.
        assertTrue("not clickable: " + v, v.performClick());
        // Runs what the click posted to the main looper, so its toasts and view changes can be
        // checked straight away.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Reads the text of a TextView, or any subclass such as a button, in an activity.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lays the list out at phone width so that its rows exist as views. */
    static RecyclerView laidOut(RecyclerView rv) {
        // Exact specs of 1080 by 8000 px make the list bind every row that fits in that height;
        // rows below 8000 px get no view.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a row with no view, so this throws
        // NullPointerException for a row outside the laid-out height.
        return laidOut(rv).findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView rv(Activity a, int id) {
        // The generic findViewById infers RecyclerView from the return type, so a different view
        // type fails with ClassCastException.
        return a.findViewById(id);
    }

    /** Forgets the activities started so far, so that follow() takes the next one. */
    private static void drain(Activity a) {
        // Each call pops one queued intent, and the loop ends when the queue is empty.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // skip
        }
    }

    /** The community page, once its header has loaded. */
    @Test
    public void aCommunityThatFailsToLoadIgnoresTapsThatNeedIt() {
        // The page opens for id 999 and the test does not wait for a header. The taps and the menu
        // choice that need a loaded community must neither crash nor close the page.
        login("13800000004");
        CommunityDetailActivity page = launch(CommunityDetailActivity.class, new Intent().putExtra("id", 999));
        settle();
        page.findViewById(R.id.viewLikeList).performClick();
        settle();
        page.findViewById(R.id.ivFloatingEdit).performClick();
        settle();
        shadowOf(page).clickMenuItem(R.id.itemQuitCmy);
        assertFalse(page.isFinishing());
    }

    /**
     * A non-empty name field marks that the header request has answered.
     */
    private CommunityDetailActivity detail(int id) {
        CommunityDetailActivity page = launch(CommunityDetailActivity.class, new Intent().putExtra("id", id));
        waitUntil(() -> text(page, R.id.tvName).length() > 0);
        return page;
    }

    /** Waits until the list holds at least n rows, and lays it out. */
    static RecyclerView waitRows(RecyclerView rv, int n) {
        // The adapter may still be null before the first load, and at least n rows are enough, so
        // a list that later grows still passes.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n);
        return laidOut(rv);
    }

    private DaShenFragment teamTab(CommunityDetailActivity page) {
        ((ViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The page switch has to run before child() looks up the fragment.
        settle();
        return child(page, DaShenFragment.class);
    }

    private static <T extends Fragment> T child(Object host, Class<T> cls) {
        // An activity host is searched in its support fragment manager and a fragment host in its
        // child manager; any other host throws ClassCastException.
        java.util.List<Fragment> all = host instanceof FragmentActivity
                ? ((FragmentActivity) host).getSupportFragmentManager().getFragments()
                : ((Fragment) host).getChildFragmentManager().getFragments();
        for (Fragment f : all) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        // The first fragment of the class is returned, and none at all fails the test.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The community tab of the main screen, as the user reaches it. */
    private CommunityFragment communityTab() {
        // Tab index 1 of the main screen's tab host is the community tab.
        MainActivity main = launch(MainActivity.class, new Intent());
        ((MyFragmentTabHost) main.findViewById(R.id.myTabHost)).setCurrentTab(1);
        settle();
        return child(main, CommunityFragment.class);
    }

    private int members(int sectionId, int userId) {
        // Counts the member rows for one section and user, so 0 means not joined and 1 means
        // joined once.
        return server.withState(db -> db.count("members", m -> Db.i(m, "sectionId") == sectionId && Db.i(m, "userId") == userId));
    }

    /** Opens the category popup and taps a category. */
    private static void chooseCategory(CreateCommunityActivity create, int position) {
        // Taps until the popup shows, because the categories load asynchronously before it can
        // open.
        waitUntil(() -> {
            click(create.findViewById(R.id.tvCmyType));
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return shown != null && shown.isShowing();
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(row(popup.getContentView().findViewById(R.id.rvCmyClassify), position));
        // Tapping a category closes the popup.
        assertFalse(popup.isShowing());
    }

    /** Opens the picker list dialog of the application form and taps an entry. */
    private static void chooseItem(BanWuShenQingActivity form, int position) {
        // the picker opens once its choices are there (the medals come from the server)
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        waitUntil(() -> {
            click(form.findViewById(R.id.viewBanWuDaRenName));
            // Taps until a new dialog appears, because the medal choices come from the server.
            return ShadowDialog.getLatestDialog() != before;
        });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the list item at the given position, as a tap on that entry would.
        shadowOf(dialog.getListView()).performItemClick(position);
    }

    /** Taps the picture view and answers the picker with one picture file, as Matisse does. */
    static void pickPicture(Activity screen, int viewId) throws Exception {
        // With these permissions granted, the tap goes straight to the picker instead of a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clears earlier starts, so the next started-for-result intent is the picker's.
        drain(screen);
        click(screen.findViewById(viewId));
        settle();
        // The request intent must be passed back with the result, so that the screen matches it to
        // its request.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        // The file name holds the view id, so two pictures picked on one screen go to separate
        // files.
        File png = new File(screen.getCacheDir(), "picked" + viewId + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Writes the bytes of the embedded Base64 string into the file.
            out.write(java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        }
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(png));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(png.getAbsolutePath());
        // The result carries both the URI list and the path list, under Matisse's own keys.
        Intent data = new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, uris)
                .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths);
        // The result is delivered with RESULT_OK, and settle then lets the screen handle it.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, data);
        settle();
    }
}
