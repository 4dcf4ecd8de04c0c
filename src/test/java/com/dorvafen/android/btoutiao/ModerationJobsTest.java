/*
 * Drives the community moderator screens under Robolectric against the stub server: managing a
 * community, editing it, banners, the timeline, the team and its logs, identity and medal
 * applications, bans, the blacklist, user and post reports, appeals and actions on a post. Each
 * test seeds Db rows through server.withState where needed, logs in a seeded user, and launches a
 * screen with the intent extras it reads. It then taps through the screen and checks both the UI
 * (toasts, list counts, texts) and the server's rows. User 13800000001 is launched as cmyIdentity
 * 3 and 13800000002 as identity 2, which is refused the big moderator's actions with no_right.
 * Shared tap and list helpers come from CommunityJobsTest; the private helpers at the end resolve
 * pager pages, confirm dialogs, walk the report dialogs and read member and post rows.
 */
package com.dorvafen.android.btoutiao;

import static com.dorvafen.android.btoutiao.CommunityJobsTest.click;
import static com.dorvafen.android.btoutiao.CommunityJobsTest.laidOut;
import static com.dorvafen.android.btoutiao.CommunityJobsTest.pickPicture;
import static com.dorvafen.android.btoutiao.CommunityJobsTest.row;
import static com.dorvafen.android.btoutiao.CommunityJobsTest.text;
import static com.dorvafen.android.btoutiao.CommunityJobsTest.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.ui.activity.AddBannerActivity;
import com.dorvafen.android.btoutiao.ui.activity.AddHistoryActivity;
import com.dorvafen.android.btoutiao.ui.activity.BanWuTeamActivity;
import com.dorvafen.android.btoutiao.ui.activity.BannerEditActivity;
import com.dorvafen.android.btoutiao.ui.activity.BannerManageActivity;
import com.dorvafen.android.btoutiao.ui.activity.CauseActivity;
import com.dorvafen.android.btoutiao.ui.activity.ChengYuanManageActivity;
import com.dorvafen.android.btoutiao.ui.activity.CmyLikeListActivity;
import com.dorvafen.android.btoutiao.ui.activity.CommunityDetailActivity;
import com.dorvafen.android.btoutiao.ui.activity.CommunityEditActivity;
import com.dorvafen.android.btoutiao.ui.activity.CommunityManageActivity;
import com.dorvafen.android.btoutiao.ui.activity.CommunityManageDetailActivity;
import com.dorvafen.android.btoutiao.ui.activity.FengJinActivity;
import com.dorvafen.android.btoutiao.ui.activity.HistoryActivity;
import com.dorvafen.android.btoutiao.ui.activity.JuBaoShenSuChuLiActivity;
import com.dorvafen.android.btoutiao.ui.activity.KaoHeActivity;
import com.dorvafen.android.btoutiao.ui.activity.RefuseCauseActivity;
import com.dorvafen.android.btoutiao.ui.activity.SearchUserActivity;
import com.dorvafen.android.btoutiao.ui.activity.ShenFenChuLiDetailActivity;
import com.dorvafen.android.btoutiao.ui.activity.TieZiDetailActivity;
import com.dorvafen.android.btoutiao.ui.activity.TieZiManageActivity;
import com.dorvafen.android.btoutiao.ui.activity.XiaoBanZhuMsgActivity;
import com.dorvafen.android.btoutiao.ui.fragment.DeleteTieZiJiLuFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Db;

/** Jobs J44-J54: running a community as its moderators. */
public class ModerationJobsTest extends JobTest {

    // J44
    @Test
    public void managedCommunityOpensWithAssessmentAndItsEntries() {
        login("13800000001");
        CommunityManageActivity list = launch(CommunityManageActivity.class, new Intent());
        // User 1 manages two seeded communities; the list must show both and leave out 以太坊.
        RecyclerView rows = waitRows(list.findViewById(R.id.rvCommunity), 2);
        String shown = texts(rows);
        assertTrue(shown, shown.contains("比特币") && shown.contains("区块链技术") && !shown.contains("以太坊"));
        click(row(rows, 0));
        CommunityManageDetailActivity manage = (CommunityManageDetailActivity) follow(list);
        // Name and assessment load asynchronously, so the test waits until both are filled.
        waitUntil(() -> text(manage, R.id.tvName).length() > 0 && text(manage, R.id.tvKaoHe).length() > 0);
        assertEquals("比特币", text(manage, R.id.tvName));
        assertEquals(View.VISIBLE, manage.findViewById(R.id.viewKaoHe).getVisibility());
        // The assessment line is the kao_he format filled with no_finish while the task is undone.
        assertEquals(str(R.string.kao_he, str(R.string.no_finish)), text(manage, R.id.tvKaoHe));
        click(manage.findViewById(R.id.viewKaoHe));
        KaoHeActivity kaoHe = (KaoHeActivity) follow(manage);
        // The count reads as done/required, for example 3/10.
        assertTrue(text(kaoHe, R.id.tvSendNumber).matches("\\d+/\\d+"));

        // The two arrays pair by index: each entry must open its screen with community id 1, under
        // the key "cmyId" except the like list (index 4), which reads "id".
        int[] entries = {R.id.viewBanWuTeam, R.id.viewChengYuan, R.id.viewHistory, R.id.viewTieZi, R.id.viewLikeList};
        Class<?>[] screens = {BanWuTeamActivity.class, ChengYuanManageActivity.class, HistoryActivity.class,
                TieZiManageActivity.class, CmyLikeListActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(manage.findViewById(entries[i]));
            Intent next = shadowOf(manage).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(1, next.getIntExtra(i == 4 ? "id" : "cmyId", 0));
        }
        // The duties icon opens a web page with a fixed weburl.
        click(manage.findViewById(R.id.ivZhiZe));
        assertEquals("https://data.example/static/app/banzhuzhize/banzhuzhize.html",
                shadowOf(manage).getNextStartedActivity().getStringExtra("weburl"));
    }

    // J44: the logo and the banner menu are the big moderator's
    @Test
    public void smallModeratorHasNoRightToEditOrBanners() {
        login("13800000002");
        // Identity 2 marks a small moderator; the assessment entry stays hidden for this role.
        CommunityManageDetailActivity manage = manageDetail(1, 2);
        assertEquals(View.GONE, manage.findViewById(R.id.viewKaoHe).getVisibility());
        click(manage.findViewById(R.id.ivIcon));
        assertEquals(str(R.string.no_right), toast());
        // The toast is reset so the next assertion reads the menu's own toast, not the one left by
        // the logo tap.
        ShadowToast.reset();
        shadowOf(manage).clickMenuItem(R.id.itemBanner);
        assertEquals(str(R.string.no_right), toast());
        // Neither refused action starts a screen.
        assertNull(shadowOf(manage).getNextStartedActivity());
    }

    // J45
    @Test
    public void bigModeratorEditsNameIntroAndLogo() throws Exception {
        login("13800000001");
        CommunityManageDetailActivity manage = manageDetail(1, 3);
        waitUntil(() -> text(manage, R.id.tvName).length() > 0);
        click(manage.findViewById(R.id.ivIcon));
        CommunityEditActivity edit = (CommunityEditActivity) follow(manage);
        assertEquals("比特币", ((EditText) edit.findViewById(R.id.etName)).getText().toString());
        ((EditText) edit.findViewById(R.id.etName)).setText("比特币中文社区");
        ((EditText) edit.findViewById(R.id.etJianJie)).setText("聊比特币的一切");
        // Picks a new logo; the save then uploads it, so the stored icon path must change.
        pickPicture(edit, R.id.ivLogo);
        click(edit.findViewById(R.id.btnSave));
        // The edit screen finishes only after the server accepts the change.
        waitUntil(edit::isFinishing);
        assertEquals("修改成功", toast());
        // The manage screen refreshes the name after the edit returns.
        waitUntil(() -> "比特币中文社区".equals(text(manage, R.id.tvName)));
        JsonObject sec = server.withState(db -> db.get("sections", 1));
        assertEquals("聊比特币的一切", Db.s(sec, "sectionIntro"));
        // The seeded icon path must be replaced by the uploaded one.
        assertFalse("section/btc.png".equals(Db.s(sec, "sectionIcon")));
    }

    // J45: a name under 2 characters is refused
    @Test
    public void communityNameUnderTwoCharactersIsRefused() {
        login("13800000001");
        // Launched directly with the extras the edit screen reads for an existing section.
        CommunityEditActivity edit = launch(CommunityEditActivity.class, new Intent().putExtra("id", 1)
                .putExtra("bttPicPath", "section/btc.png").putExtra("name", "比特币").putExtra("intro", "比特币相关的一切讨论"));
        ((EditText) edit.findViewById(R.id.etName)).setText("比");
        click(edit.findViewById(R.id.btnSave));
        assertEquals(str(R.string.least_two), toast());
        // Lets any pending work run, so the unchanged sectionName proves the one-character name
        // was never sent.
        settle();
        assertEquals("比特币", Db.s(server.withState(db -> db.get("sections", 1)), "sectionName"));
    }

    // J46
    @Test
    public void bannersAreAddedEditedAndDeleted() throws Exception {
        login("13800000001");
        BannerManageActivity banners = launch(BannerManageActivity.class, new Intent().putExtra("id", 1));
        // Community 1 is seeded with one banner (id 6).
        RecyclerView list = waitRows(banners.findViewById(R.id.rvBannerList), 1);
        assertEquals(1, list.getAdapter().getItemCount());

        click(banners.findViewById(R.id.viewToolbarIconRight));
        AddBannerActivity add = (AddBannerActivity) follow(banners);
        pickPicture(add, R.id.ivIcon);
        // The upload must succeed before the form can be finished.
        waitUntil(() -> "上传成功".equals(toast()));
        click(add.findViewById(R.id.viewInsertType));
        // Bottom-sheet entry 1 is the link type stored as linkType 2, which needs the URL typed
        // next.
        chooseBottom(1);
        ((EditText) add.findViewById(R.id.etUrl)).setText("https://btc.example/halving");
        ((EditText) add.findViewById(R.id.etPaiXu)).setText("2");
        // Finish is enabled once picture, link type, URL and sort are all set.
        assertTrue(add.findViewById(R.id.btnFinish).isEnabled());
        click(add.findViewById(R.id.btnFinish));
        waitUntil(add::isFinishing);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The new banner is the row in section 1 other than the seeded id 6.
        JsonObject added = server.withState(db -> db.first("banners", b -> Db.i(b, "sectionId") == 1 && Db.i(b, "id") != 6));
        assertEquals("https://btc.example/halving", Db.s(added, "linkUrl"));
        assertEquals(2, Db.i(added, "linkType"));

        // Row 1 holds the new banner (sort 2), below the seeded one.
        click(row(list, 1).findViewById(R.id.slideItemView));
        BannerEditActivity edit = (BannerEditActivity) follow(banners);
        waitUntil(() -> ((EditText) edit.findViewById(R.id.etUrl)).getText().length() > 0);
        assertEquals("https://btc.example/halving", ((EditText) edit.findViewById(R.id.etUrl)).getText().toString());
        ((EditText) edit.findViewById(R.id.etPaiXu)).setText("0");
        click(edit.findViewById(R.id.btnFinish));
        waitUntil(edit::isFinishing);
        assertEquals(0, Db.i(server.withState(db -> db.get("banners", Db.i(added, "id"))), "sort"));

        waitUntil(() -> texts(row(list, 0)).contains(str(R.string.already_inster_url)));
        // Deleting asks for confirmation first; the server row must be gone afterwards.
        click(row(list, 0).findViewById(R.id.tvRemove));
        positive();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(str(R.string.delete_success), toast());
        assertNull(server.withState(db -> db.get("banners", Db.i(added, "id"))));
    }

    // J47
    @Test
    public void timelineEventIsAddedEditedAndDeleted() {
        login("13800000001");
        // cmyIdentity 3 lets this user add events.
        HistoryActivity history = launch(HistoryActivity.class, new Intent().putExtra("cmyId", 1).putExtra("cmyIdentity", 3));
        click(history.findViewById(R.id.ivToolBarRight));
        AddHistoryActivity add = (AddHistoryActivity) follow(history);
        View save = add.findViewById(R.id.btnSave);
        click(add.findViewById(R.id.viewType));
        // Type entry 0 is saved as type 1.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        pickUsers(add, "链上老王");
        assertEquals("链上老王", text(add, R.id.tvUserName));
        // Save stays disabled until the event text is typed, even with a type and a user chosen.
        assertFalse(save.isEnabled());
        ((EditText) add.findViewById(R.id.etEvent)).setText("社区成员突破一万");
        assertTrue(save.isEnabled());
        click(save);
        waitUntil(add::isFinishing);
        assertEquals(str(R.string.add_success), toast());
        JsonObject saved = server.withState(db -> db.first("sectionHistory", h -> Db.i(h, "sectionId") == 1));
        // userIds holds the ids of the chosen users as a string; 链上老王 is user 2.
        assertEquals("2", Db.s(saved, "userIds"));
        assertEquals(1, Db.i(saved, "type"));

        // The event list lives on the history pager's first page.
        RecyclerView rows = waitRows(child(history, 0).getView().findViewById(R.id.rvHistory), 1);
        waitUntil(() -> texts(laidOut(rows)).contains("社区成员突破一万"));
        // Tapping an event reopens the add screen to edit it.
        click(row(rows, 0));
        AddHistoryActivity edit = (AddHistoryActivity) follow(history);
        ((EditText) edit.findViewById(R.id.etEvent)).setText("社区成员突破两万");
        click(edit.findViewById(R.id.btnSave));
        waitUntil(edit::isFinishing);
        waitUntil(() -> texts(laidOut(rows)).contains("社区成员突破两万"));

        // A long press offers deletion. Afterwards the whole table is empty, which also shows that
        // the edit updated the row rather than adding one.
        row(rows, 0).findViewById(R.id.viewHistory).performLongClick();
        positive();
        waitUntil(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(0, server.withState(db -> db.count("sectionHistory", h -> true)).intValue());
    }

    // J47: only the big moderator adds; the event text warns at 200 characters
    @Test
    public void timelineAddIsTheBigModeratorsAndWarnsAtTheLimit() {
        login("13800000002");
        // cmyIdentity 2, so the add icon answers with no_right.
        HistoryActivity history = launch(HistoryActivity.class, new Intent().putExtra("cmyId", 1).putExtra("cmyIdentity", 2));
        click(history.findViewById(R.id.ivToolBarRight));
        assertEquals(str(R.string.no_right), toast());
        // The form is then launched directly to check the length limit on its own.
        AddHistoryActivity add = launch(AddHistoryActivity.class, new Intent().putExtra("from", "addHistory").putExtra("cmyId", 1));
        StringBuilder text = new StringBuilder();
        // Exactly 200 characters already triggers the warning and keeps save disabled.
        for (int i = 0; i < 200; i++) text.append('字');
        ((EditText) add.findViewById(R.id.etEvent)).setText(text);
        assertEquals(str(R.string.max_input_text), toast());
        assertFalse(add.findViewById(R.id.btnSave).isEnabled());
    }

    // J48
    @Test
    public void teamShowsSmallModeratorLogAndRecallsHim() {
        long now = System.currentTimeMillis();
        server.withState(db -> {
            // Two logs by user 2 in section 1, of types 3 and 4, both stamped now.
            db.insert("disposeLogs", Db.obj("sectionId", 1, "userId", 2, "type", 3, "title", "封禁", "content", "封禁 小明 3天", "createTime", now));
            db.insert("disposeLogs", Db.obj("sectionId", 1, "userId", 2, "type", 4, "title", "拉黑", "content", "拉黑 新手小白", "createTime", now));
            return null;
        });
        login("13800000001");
        BanWuTeamActivity team = launch(BanWuTeamActivity.class, new Intent().putExtra("cmyId", 1));
        RecyclerView rows = waitRows(team.findViewById(R.id.rvBanWu), 2);
        String shown = texts(rows);
        // The team list shows the official account, 链上老王 and the small-moderator label.
        assertTrue(shown, shown.contains("益登官方") && shown.contains("链上老王") && shown.contains("小版主"));

        // Row 1 is 链上老王, whose log opens with both seeded entries.
        click(row(rows, 1));
        XiaoBanZhuMsgActivity log = (XiaoBanZhuMsgActivity) follow(team);
        RecyclerView logs = waitRows(log.findViewById(R.id.rvLog), 2);
        assertEquals(2, logs.getAdapter().getItemCount());
        click(log.findViewById(R.id.tvScreen));
        // Filter entry 3 keeps only the type 3 log, so one row remains: the ban.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(3);
        waitUntil(() -> logs.getAdapter().getItemCount() == 1);
        assertTrue(texts(laidOut(logs)).contains("封禁 小明 3天"));

        // A long press on the team row recalls the small moderator; after confirming, user 2's
        // identity in section 1 drops to 1.
        row(rows, 1).findViewById(R.id.viewParent).performLongClick();
        positive();
        waitUntil(() -> str(R.string.delete_small).equals(toast()));
        assertFalse(texts(laidOut(rows)).contains("链上老王"));
        assertEquals(1, identity(1, 2));
    }

    // J49
    @Test
    public void identityApplicationsAreAgreedAndRefused() {
        server.withState(db -> {
            // A moderator application by user 4 (applyType 2) and a medal application by user 3
            // for medal 3, both pending (status 0).
            db.insert("moderatorApplies", Db.obj("sectionId", 1, "userId", 4, "applyType", 2, "applyReason", "每天都在线", "status", 0));
            db.insert("medalApplies", Db.obj("sectionId", 1, "userId", 3, "medalId", 3, "applyReason", "发了很多好帖", "status", 0));
            return null;
        });
        login("13800000001");
        ChengYuanManageActivity members = members(3);
        // Applications sit on the first page of the member screen.
        RecyclerView rows = waitRows(child(members, 0).getView().findViewById(R.id.rvShenFen), 2);
        assertEquals(2, rows.getAdapter().getItemCount());

        click(row(rows, 0));
        ShenFenChuLiDetailActivity small = (ShenFenChuLiDetailActivity) follow(members);
        waitUntil(() -> text(small, R.id.tvUserName).length() > 0);
        assertEquals("小明", text(small, R.id.tvUserName));
        assertEquals("每天都在线", text(small, R.id.tvReason));
        click(small.findViewById(R.id.btnAgree));
        waitUntil(small::isFinishing);
        assertEquals("处理成功", toast());
        // Agreeing gives user 4 the applied identity 2, and the list shrinks to the medal
        // application.
        assertEquals(2, identity(1, 4));
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);

        click(row(rows, 0));
        ShenFenChuLiDetailActivity medal = (ShenFenChuLiDetailActivity) follow(members);
        waitUntil(() -> text(medal, R.id.tvUserName).length() > 0);
        // Medal 3 is shown by its name 社区达人.
        assertEquals("社区达人", text(medal, R.id.tvShenFen));
        click(medal.findViewById(R.id.btnRefuse));
        RefuseCauseActivity refuse = (RefuseCauseActivity) follow(medal);
        // Refusing takes the first listed reason.
        click(row(refuse.findViewById(R.id.rvCase), 0));
        click(refuse.findViewById(R.id.tvToolbarRight));
        waitUntil(refuse::isFinishing);
        JsonObject apply = server.withState(db -> db.first("medalApplies", a -> true));
        // Status 2 marks the application refused, and no medal row is created for user 3.
        assertEquals(2, Db.i(apply, "status"));
        assertEquals(0, server.withState(db -> db.count("userMedals", m -> Db.i(m, "userId") == 3)).intValue());
    }

    // J49: only the big moderator opens an application; "other" needs its text
    @Test
    public void applicationHandlingNeedsBigModeratorAndAReason() {
        server.withState(db -> db.insert("moderatorApplies", Db.obj("sectionId", 1, "userId", 4, "applyType", 2,
                "applyReason", "想当版主", "status", 0)));
        login("13800000002");
        // With identity 2, opening an application answers no_right.
        ChengYuanManageActivity members = members(2);
        click(row(waitRows(child(members, 0).getView().findViewById(R.id.rvShenFen), 1), 0));
        assertEquals(str(R.string.no_right), toast());

        RefuseCauseActivity refuse = launch(RefuseCauseActivity.class, new Intent().putExtra("type", 0).putExtra("classify", 1));
        View submit = refuse.findViewById(R.id.tvToolbarRight);
        // Submitting without a reason is refused.
        click(submit);
        assertEquals(str(R.string.please_choose_case), toast());
        RecyclerView cases = refuse.findViewById(R.id.rvCase);
        // The last entry is "other", which needs its own text; submitting it empty gives the same
        // toast and the screen stays open.
        click(row(cases, cases.getAdapter().getItemCount() - 1));
        ShadowToast.reset();
        click(submit);
        assertEquals(str(R.string.please_choose_case), toast());
        assertFalse(refuse.isFinishing());
    }

    // J50
    @Test
    public void memberIsBannedForDaysThenTheBanIsLifted() {
        login("13800000001");
        // Bans member 4 in community 1; cmyId is passed as a String here.
        FengJinActivity ban = launch(FengJinActivity.class, new Intent().putExtra("type", 1).putExtra("id", 4).putExtra("cmyId", "1"));
        click(ban.findViewById(R.id.viewChooseDay));
        // Day entry 2 means 3 days, stored as banDays 3 with banUntil in the future.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2);
        assertEquals("3" + str(R.string.day), text(ban, R.id.tvDay));
        // The first reason is chosen; it shows later as more_guang_gao.
        click(row(ban.findViewById(R.id.rvFengJin), 0));
        click(ban.findViewById(R.id.tvToolbarRight));
        waitUntil(ban::isFinishing);
        assertEquals("封禁成功", toast());
        JsonObject member = member(1, 4);
        assertEquals(3, Db.i(member, "banDays"));
        assertTrue(Db.l(member, "banUntil") > System.currentTimeMillis());

        ChengYuanManageActivity members = members(3);
        ((ViewPager) members.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        RecyclerView rows = waitRows(child(members, 1).getView().findViewById(R.id.rvFengJin), 1);
        assertTrue(texts(laidOut(rows)).contains("小明"));
        click(row(rows, 0));
        // Tapping a banned row shows its reason; confirming lifts the ban and resets banUntil to
        // 0.
        AlertDialog reason = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.more_guang_gao), ((TextView) reason.findViewById(android.R.id.message)).getText().toString());
        positive();
        waitUntil(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals("已解除封禁", toast());
        assertEquals(0L, Db.l(member(1, 4), "banUntil"));
    }

    // J50: days, reason and "other" text are required, in that order
    @Test
    public void banNeedsDaysReasonAndOtherText() {
        login("13800000001");
        FengJinActivity ban = launch(FengJinActivity.class, new Intent().putExtra("type", 1).putExtra("id", 4).putExtra("cmyId", "1"));
        View submit = ban.findViewById(R.id.tvToolbarRight);
        // Each requirement is checked in turn: days first, then a reason, then the "other" text.
        click(submit);
        assertEquals(str(R.string.please_choose_fengjin_day), toast());
        click(ban.findViewById(R.id.viewChooseDay));
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        click(submit);
        assertEquals(str(R.string.please_choose_case), toast());
        RecyclerView reasons = ban.findViewById(R.id.rvFengJin);
        click(row(reasons, reasons.getAdapter().getItemCount() - 1));
        ShadowToast.reset();
        click(submit);
        assertEquals(str(R.string.please_choose_case), toast());
        // settle lets pending work run, so banUntil still 0 shows no ban was sent.
        settle();
        assertFalse(ban.isFinishing());
        assertEquals(0L, Db.l(member(1, 4), "banUntil"));
    }

    // J51
    @Test
    public void memberIsBlacklistedCannotRejoinAndIsRemovedFromTheList() {
        login("13800000001");
        // The type extra carries the la_hei label to pick the blacklist action.
        CauseActivity cause = launch(CauseActivity.class, new Intent().putExtra("type", str(R.string.la_hei))
                .putExtra("id", 4).putExtra("cmyId", "1").putExtra("from", 1));
        click(row(cause.findViewById(R.id.rvCase), 0));
        click(cause.findViewById(R.id.tvToolbarRight));
        waitUntil(cause::isFinishing);
        assertEquals("拉黑成功", toast());
        // identity() returns 0 both for a missing member row and for identity 0, so either counts
        // as removed.
        assertEquals(0, identity(1, 4));

        // The blacklisted user is refused on joining, with the server's message.
        login("13800000004");
        CommunityDetailActivity page = launch(CommunityDetailActivity.class, new Intent().putExtra("id", 1));
        waitUntil(() -> text(page, R.id.tvName).length() > 0);
        click(page.findViewById(R.id.btnJoin));
        waitUntil(() -> "您已被该社区拉黑，无法加入".equals(toast()));

        login("13800000001");
        ChengYuanManageActivity members = members(3);
        ViewPager pager = members.findViewById(R.id.viewpager);
        // Pager page 3 is the blacklist; removing the row deletes every noJoin entry.
        pager.setCurrentItem(3);
        settle();
        RecyclerView rows = waitRows(child(members, 3).getView().findViewById(R.id.rvLaHei), 1);
        assertTrue(texts(laidOut(rows)).contains("小明"));
        click(row(rows, 0));
        positive();
        waitUntil(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals("已移出黑名单", toast());
        assertEquals(0, server.withState(db -> db.count("noJoin", x -> true)).intValue());
    }

    // J52
    @Test
    public void userReportIsHandledWithABan() {
        // User 3 reports user 4 in section 1.
        reportUser(3, 4, "在帖子里骂人");
        login("13800000001");
        ChengYuanManageActivity members = members(3);
        RecyclerView rows = reportRows(members);
        assertTrue(texts(laidOut(rows)).contains("小明"));
        // Action 0 leads to the ban screen.
        handleReport(rows, 0);
        FengJinActivity ban = (FengJinActivity) follow(members);
        click(ban.findViewById(R.id.viewChooseDay));
        // Day entry 6 means 7 days, stored as banDays 7.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(6);
        click(row(ban.findViewById(R.id.rvFengJin), 2));
        click(ban.findViewById(R.id.tvToolbarRight));
        waitUntil(ban::isFinishing);
        assertEquals("处理成功", toast());
        assertEquals(7, Db.i(member(1, 4), "banDays"));
        // A ban keeps the membership (identity 1) and marks the report handled (status 1).
        assertEquals(1, identity(1, 4));
        assertEquals(1, Db.i(server.withState(db -> db.first("userInforms", x -> true)), "status"));
        // pulled down once no report is left, the list keeps no handled report
        View refresh = child(members, 2).getView().findViewById(R.id.smartRefresh);
        // The pull-to-refresh gesture comes from WalletJobsTest.
        WalletJobsTest.pullDown(refresh);
        waitUntil(() -> rows.getAdapter().getItemCount() == 0);
    }

    // J52: refusing a report and blacklisting through one
    @Test
    public void userReportsAreRefusedOrHandledWithABlacklist() {
        reportUser(3, 4, "刷屏");
        login("13800000001");
        ChengYuanManageActivity members = members(3);
        // Action 2 refuses the report: the member keeps identity 1 and the report's disposeResult
        // becomes 3.
        handleReport(reportRows(members), 2);
        CauseActivity refuse = (CauseActivity) follow(members);
        click(row(refuse.findViewById(R.id.rvCase), 0));
        click(refuse.findViewById(R.id.tvToolbarRight));
        waitUntil(refuse::isFinishing);
        assertEquals(1, identity(1, 4));
        assertEquals(3, Db.i(server.withState(db -> db.first("userInforms", x -> true)), "disposeResult"));

        reportUser(2, 4, "发广告");
        // The member screen is launched again so its report page loads the new report by user 2.
        members = members(3);
        // Action 1 blacklists: the membership goes and one noJoin row for user 4 is added.
        handleReport(reportRows(members), 1);
        CauseActivity blacklist = (CauseActivity) follow(members);
        click(row(blacklist.findViewById(R.id.rvCase), 0));
        click(blacklist.findViewById(R.id.tvToolbarRight));
        waitUntil(blacklist::isFinishing);
        assertEquals(0, identity(1, 4));
        assertEquals(1, server.withState(db -> db.count("noJoin", x -> Db.i(x, "userId") == 4)).intValue());
    }

    // J53
    @Test
    public void postReportDeletesThePostWhichIsThenRestoredFromTheRecords() {
        // User 3 reports post 5 in section 1; the report is pending.
        server.withState(db -> db.insert("topicInforms", Db.obj("sectionId", 1, "userId", 3, "topicId", 5,
                "informContent", "广告引流", "status", 0, "createTime", System.currentTimeMillis())));
        login("13800000001");
        TieZiManageActivity manage = launch(TieZiManageActivity.class, new Intent().putExtra("cmyId", 1));
        RecyclerView reports = waitRows(child(manage, 0).getView().findViewById(R.id.rvJuBaoShenSu), 1);
        assertTrue(texts(laidOut(reports)).contains("广告引流"));
        click(row(reports, 0));
        JuBaoShenSuChuLiActivity handle = (JuBaoShenSuChuLiActivity) follow(manage);
        waitUntil(() -> text(handle, R.id.tvReason).length() > 0);
        assertEquals("广告引流", text(handle, R.id.tvReason));
        // ju_bao_ren is filled with the reporter's name.
        assertEquals(str(R.string.ju_bao_ren, "币圈老司机"), text(handle, R.id.tvPeople));
        // On a report, btnRecovery deletes the post, setting delTag.
        click(handle.findViewById(R.id.btnRecovery));
        waitUntil(handle::isFinishing);
        assertEquals("处理成功", toast());
        assertTrue(Db.b(post(5), "delTag"));

        waitUntil(() -> reports.getAdapter().getItemCount() == 0);
        ((ViewPager) manage.findViewById(R.id.viewpager)).setCurrentItem(2);
        settle();
        RecyclerView deleted = ((DeleteTieZiJiLuFragment) child(manage, 2)).getView().findViewById(R.id.rvDelete);
        waitUntil(() -> deleted.getAdapter().getItemCount() == 1);
        String record = texts(laidOut(deleted));
        assertTrue(record, record.contains("第一次发帖") && record.contains("广告引流"));
        click(row(deleted, 0).findViewById(R.id.tvHuiFu));
        waitUntil(() -> deleted.getAdapter().getItemCount() == 0);
        assertEquals("恢复成功", toast());
        assertFalse(Db.b(post(5), "delTag"));
    }

    // J53: an appeal is agreed and the post comes back
    @Test
    public void appealIsAgreedAndThePostComesBack() {
        server.withState(db -> {
            JsonObject p = db.get("posts", 5);
            p.addProperty("delTag", true);
            p.addProperty("delCause", "广告");
            // Post 5 is marked deleted and user 4 appeals. The lambda's result is that of the
            // insert.
            return db.insert("appeals", Db.obj("sectionId", 1, "userId", 4, "topicId", 5, "appealReason", "这不是广告",
                    "status", 0, "createTime", System.currentTimeMillis()));
        });
        login("13800000001");
        TieZiManageActivity manage = launch(TieZiManageActivity.class, new Intent().putExtra("cmyId", 1));
        ((ViewPager) manage.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        RecyclerView appeals = waitRows(child(manage, 1).getView().findViewById(R.id.rvJuBaoShenSu), 1);
        assertTrue(texts(laidOut(appeals)).contains("这不是广告"));
        click(row(appeals, 0));
        JuBaoShenSuChuLiActivity handle = (JuBaoShenSuChuLiActivity) follow(manage);
        waitUntil(() -> text(handle, R.id.tvReason).length() > 0);
        // On an appeal the same button is labelled recovery and brings the post back.
        assertEquals(str(R.string.recovery), text(handle, R.id.btnRecovery));
        click(handle.findViewById(R.id.btnRecovery));
        waitUntil(handle::isFinishing);
        assertFalse(Db.b(post(5), "delTag"));
        waitUntil(() -> appeals.getAdapter().getItemCount() == 0);
    }

    // J53: a report refused with a reason keeps the post
    @Test
    public void postReportRefusedWithAReasonKeepsThePost() {
        server.withState(db -> db.insert("topicInforms", Db.obj("sectionId", 1, "userId", 3, "topicId", 5,
                "informContent", "广告引流", "status", 0, "createTime", System.currentTimeMillis())));
        login("13800000001");
        TieZiManageActivity manage = launch(TieZiManageActivity.class, new Intent().putExtra("cmyId", 1));
        RecyclerView reports = waitRows(child(manage, 0).getView().findViewById(R.id.rvJuBaoShenSu), 1);
        click(row(reports, 0));
        JuBaoShenSuChuLiActivity handle = (JuBaoShenSuChuLiActivity) follow(manage);
        waitUntil(() -> text(handle, R.id.tvReason).length() > 0);
        click(handle.findViewById(R.id.btnRefuse));
        // Refusing opens the reason screen; finishing it also finishes the handling screen.
        CauseActivity refuse = (CauseActivity) follow(handle);
        click(row(refuse.findViewById(R.id.rvCase), 0));
        click(refuse.findViewById(R.id.tvToolbarRight));
        waitUntil(refuse::isFinishing);
        assertTrue(handle.isFinishing());
        // The post stays visible, and the report gets disposeResult 3.
        assertFalse(Db.b(post(5), "delTag"));
        JsonObject report = server.withState(db -> db.first("topicInforms", x -> true));
        assertEquals(3, Db.i(report, "disposeResult"));
        waitUntil(() -> reports.getAdapter().getItemCount() == 0);
    }

    // J54
    @Test
    public void bigModeratorPinsFeaturesAndDeletesAMembersPost() {
        login("13800000001");
        TieZiDetailActivity detail = launch(TieZiDetailActivity.class, new Intent().putExtra("id", 5));
        // Each action goes through the post's "more" sheet; pin and feature set top and
        // whetherElite.
        moreAction(detail, str(R.string.zhi_ding));
        waitUntil(() -> "置顶成功".equals(toast()));
        assertTrue(Db.b(post(5), "top"));
        moreAction(detail, str(R.string.jia_jing));
        waitUntil(() -> "加精成功".equals(toast()));
        assertTrue(Db.b(post(5), "whetherElite"));
        moreAction(detail, str(R.string.delete_tie_zi));
        CauseActivity cause = (CauseActivity) follow(detail);
        // The first reason is stored as the post's delCause, guang_gao_ying_xiao.
        click(row(cause.findViewById(R.id.rvCase), 0));
        click(cause.findViewById(R.id.tvToolbarRight));
        waitUntil(cause::isFinishing);
        assertEquals("删除成功", toast());
        JsonObject p = post(5);
        assertTrue(Db.b(p, "delTag"));
        assertEquals(str(R.string.guang_gao_ying_xiao), Db.s(p, "delCause"));
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the positive button of the dialog shown last. */
    private static void positive() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Screens show either the support or the framework AlertDialog, so both are handled; any
        // other dialog type fails the cast.
        View b = d instanceof AlertDialog ? ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE);
        click(b);
    }

    /** The page of a pager screen at the given position (the pager keeps its fragments in order). */
    private static Fragment child(FragmentActivity host, int position) {
        // Screens name their pager viewpager or viewPager; whichever exists is used.
        ViewPager pager = host.findViewById(host.findViewById(R.id.viewpager) != null ? R.id.viewpager : R.id.viewPager);
        // instantiateItem is used to get the page object the adapter keeps for that position.
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    private CommunityManageDetailActivity manageDetail(int id, int identity) {
        // cmyIdentity sets the role the screen acts as: 3 for the big moderator, 2 for a small
        // one.
        return launch(CommunityManageDetailActivity.class, new Intent().putExtra("id", id).putExtra("cmyIdentity", identity));
    }

    private ChengYuanManageActivity members(int identity) {
        // Always community 1.
        return launch(ChengYuanManageActivity.class, new Intent().putExtra("cmyId", 1).putExtra("cmyIdentity", identity));
    }

    private RecyclerView reportRows(ChengYuanManageActivity members) {
        ((ViewPager) members.findViewById(R.id.viewpager)).setCurrentItem(2);
        settle();
        return waitRows(child(members, 2).getView().findViewById(R.id.rvJuBao), 1);
    }

    /** Opens the report, taps 处理 and confirms the action at the given place (0 ban, 1 blacklist, 2 refuse). */
    private static void handleReport(RecyclerView rows, int action) {
        // Order matters: the row tap opens a confirm, its positive button opens the choice list,
        // and the second positive confirms the chosen action.
        click(row(rows, 0));
        positive();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choose.getListView()).performItemClick(action);
        positive();
    }

    private void reportUser(int from, int to, String why) {
        // A pending (status 0) report in section 1, not tied to a post (topicId 0) and not from a
        // moderator.
        server.withState(db -> db.insert("userInforms", Db.obj("sectionId", 1, "userId", from, "passiveUserId", to,
                "topicId", 0, "informContent", why, "whetherModerator", 0, "status", 0, "createTime", System.currentTimeMillis())));
    }

    private int identity(int sectionId, int userId) {
        JsonObject m = member(sectionId, userId);
        // 0 when the user has no member row in that section.
        return m == null ? 0 : Db.i(m, "identity");
    }

    private JsonObject member(int sectionId, int userId) {
        return server.withState(db -> db.first("members", m -> Db.i(m, "sectionId") == sectionId && Db.i(m, "userId") == userId));
    }

    private JsonObject post(int id) {
        return server.withState(db -> db.get("posts", id));
    }

    /** Taps the bottom-sheet list entry at the given place (MyBottomDialog). */
    private static void chooseBottom(int position) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Taps the entry at that position in the latest dialog's rvItem list.
        click(row(sheet.findViewById(R.id.rvItem), position));
    }

    /** Opens the post's "more" sheet and taps the entry with this label. */
    private static void moreAction(TieZiDetailActivity detail, String label) {
        // The tap repeats on each check until a showing sheet holds the operations list, because
        // the more button may not answer before the post has loaded.
        waitUntil(() -> {
            click(detail.findViewById(R.id.viewMore));
            Dialog sheet = ShadowDialog.getLatestDialog();
            return sheet != null && sheet.isShowing() && sheet.findViewById(R.id.rvMoreOperation) != null;
        });
        RecyclerView entries = ShadowDialog.getLatestDialog().findViewById(R.id.rvMoreOperation);
        // Layout creates the view holders; without it findViewHolderForAdapterPosition would find
        // none.
        laidOut(entries);
        for (int i = 0; i < entries.getAdapter().getItemCount(); i++) {
            View entry = entries.findViewHolderForAdapterPosition(i).itemView;
            if (texts(entry).contains(label)) {
                click(entry);
                return;
            }
        }
        // Fails with the sheet's texts when no entry carries the label.
        throw new AssertionError("no entry " + label + " in " + texts(entries));
    }

    /** Opens the user picker from the timeline form, ticks the named users and confirms. */
    private static void pickUsers(AddHistoryActivity add, String... names) {
        click(add.findViewById(R.id.viewChooseUser));
        // The picker is started for a result; the test launches it from that recorded intent.
        Intent started = shadowOf(add).getNextStartedActivityForResult().intent;
        SearchUserActivity search = launch(SearchUserActivity.class, started);
        // Waits for five user rows before searching them.
        RecyclerView users = waitRows(search.findViewById(R.id.rvChooseUser), 5);
        for (String name : names) {
            for (int i = 0; i < users.getAdapter().getItemCount(); i++) {
                View u = users.findViewHolderForAdapterPosition(i).itemView;
                // Every row whose text contains the name is ticked through its parent view.
                if (texts(u).contains(name)) click(u.findViewById(R.id.parent));
            }
        }
        click(search.findViewById(R.id.tvSure));
        // Hands the picker's result code and intent back to the add screen, as the framework would
        // on return.
        shadowOf(add).receiveResult(started, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }
}
