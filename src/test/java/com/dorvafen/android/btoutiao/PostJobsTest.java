/*
 * Robolectric tests that act as a user on the post detail, comment thread, collection, report,
 * blacklist and my-posts screens, then check both what the views show and the rows the stub server
 * holds. The first helpers seed posts, comments and replies straight into the server state through
 * withState and read rows back with a predicate. The second group lays a view tree out at a fixed
 * width, finds views by their exact visible text and clicks them, settling after each click so the
 * next assertion sees the outcome. Most tests seed data, log in, launch a screen, walk through
 * dialogs taken from the latest shown Dialog, then assert toasts, list counts and database rows.
 * The picture helpers write small files to the cache dir and answer the picker's result.
 */
package com.dorvafen.android.btoutiao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.ui.activity.BlackListActivity;
import com.dorvafen.android.btoutiao.ui.activity.CauseActivity;
import com.dorvafen.android.btoutiao.ui.activity.CommentDetailActivity;
import com.dorvafen.android.btoutiao.ui.activity.FrozenPayPwdActivity;
import com.dorvafen.android.btoutiao.ui.activity.JuBaoActivity;
import com.dorvafen.android.btoutiao.ui.activity.MainActivity;
import com.dorvafen.android.btoutiao.ui.activity.MyCollectActivity;
import com.dorvafen.android.btoutiao.ui.activity.MyTieZiActivity;
import com.dorvafen.android.btoutiao.ui.activity.TieZiDetailActivity;
import com.dorvafen.android.btoutiao.ui.fragment.ViewPointRecommendFragment;
import com.dorvafen.android.btoutiao.ui.widget.viewimage.ViewImagesActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.Db;

/** Reading, commenting on and acting on posts (jobs J16-J28 of jobs.md). */
public class PostJobsTest extends JobTest {

    // ------------------------------------------------------------------ input made by the tests

    private int post(int author, int postsType, String title, String content, String... images) {
        // Inserts a posts row with contentType 1, sectionId 1 and a createTime one minute ago, and
        // returns the id field of the inserted row. Only postsType 2 gets a cover imageUrl. The
        // varargs images become the imageUrls array, which is empty when none are passed. For
        // example, post(2, 1, "", "x") gives a type-1 post by user 2 with no cover and no images.
        return server.withState(db -> Db.i(db.insert("posts", Db.obj("userId", author, "postsType", postsType,
                "title", title, "content", content, "contentType", 1, "imageUrl", postsType == 2 ? "post/c.png" : null,
                "imageUrls", Db.el(Arrays.asList(images)), "sectionId", 1,
                "createTime", System.currentTimeMillis() - 60000)), "id"));
    }

    /**
     * ago is in milliseconds before now, so a larger ago gives an older comment. j17 passes 60000
     * and 30000 so that the other user's comment is the older one.
     */
    private int comment(int postId, int author, String content, long ago) {
        return server.withState(db -> Db.i(db.insert("comments", Db.obj("postId", postId, "userId", author,
                "content", content, "createTime", System.currentTimeMillis() - ago)), "id"));
    }

    /**
     * Reads the parent comment inside the same withState call so that the reply can copy its
     * postId and take its author as beReplyUserId. The comment must already be in the table.
     */
    private int reply(int commentId, int author, String content, long ago) {
        return server.withState(db -> {
            JsonObject c = db.get("comments", commentId);
            // parentId -1 marks a reply to the comment itself rather than to another reply; j19
            // checks this value for a direct reply.
            return Db.i(db.insert("replies", Db.obj("postId", Db.i(c, "postId"), "commentId", commentId, "parentId", -1,
                    "userId", author, "beReplyUserId", Db.i(c, "userId"), "replyContent", content,
                    "createTime", System.currentTimeMillis() - ago)), "id");
        });
    }

    /**
     * Returns every row of the table for which p holds, read inside withState.
     */
    private List<JsonObject> rows(String table, java.util.function.Predicate<JsonObject> p) {
        return server.withState(db -> db.where(table, p));
    }

    // ------------------------------------------------------------------ acting as the user

    private static TieZiDetailActivity detail(int id) {
        // The post id travels in the "id" extra, the same key the collection and section taps are
        // checked against.
        return launch(TieZiDetailActivity.class, new Intent().putExtra("id", id));
    }

    static void layout(View root) {
        // Measures exactly 1080 wide and at most 20000 tall so that a RecyclerView binds as many
        // rows as fit on that long screen. Without layout it binds none, and
        // findViewHolderForAdapterPosition would return null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    /**
     * Depth-first search for the first visible view whose text equals text exactly. A hidden view
     * ends the search of its whole subtree, so nothing under an invisible or gone parent is ever
     * found. Returns null when nothing matches.
     */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps what shows the text (or the nearest clickable view around it), as a finger would. */
    static void tap(View root, String text) {
        // Lays out first, because list rows exist only after layout and could not be found
        // otherwise.
        layout(root);
        View v = find(root, text);
        assertNotNull("nothing shows \"" + text + "\" in:\n" + texts(root), v);
        // Climbs from the matched text view to the nearest ancestor that has a click listener, as
        // a touch on the text would reach it.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            // Rows of a ListView or GridView usually have no listener of their own, so reaching an
            // AbsListView parent first turns the tap into an item click on that list.
            if (v.getParent() instanceof android.widget.AbsListView) {
                android.widget.AbsListView list = (android.widget.AbsListView) v.getParent();
                // getPositionForView maps the row back to its adapter position, and the item id
                // for that position goes along with the click.
                int at = list.getPositionForView(v);
                list.performItemClick(v, at, list.getItemIdAtPosition(at));
                settle();
                return;
            }
            v = (View) v.getParent();
        }
        // If no view up to the root has a listener, the loop stops at the root and that view is
        // clicked anyway.
        v.performClick();
        settle();
    }

    /**
     * Clicks v directly, with no layout or text search, then settles.
     */
    static void tap(View v) {
        v.performClick();
        settle();
    }

    /**
     * Returns the decor view of the most recently created dialog and fails unless it is showing.
     * Tests call it again after each tap, because a tap may replace the dialog with a new one.
     */
    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shows", d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    /** The row view of a list, laid out as on a long screen. */
    private static View row(Activity a, int rvId, int position) {
        // Lays out the whole window so that the RecyclerView has bound the row. A position that
        // lies beyond the 20000-pixel height would still be missing.
        layout(a.getWindow().getDecorView());
        RecyclerView rv = a.findViewById(rvId);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown, list has " + rv.getAdapter().getItemCount(), h);
        return h.itemView;
    }

    /**
     * Reads the adapter's item count, which includes rows that are not bound on screen.
     */
    private static int count(Activity a, int rvId) {
        return ((RecyclerView) a.findViewById(rvId)).getAdapter().getItemCount();
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    // ------------------------------------------------------------------ J16-J17: reading

    @Test
    public void j16ReadsShortAndLongPostsAndOpensTheirImages() {
        // A short post by user 2 with two images and a link in its text.
        int shortId = post(2, 1, "", "短帖正文 https://x.example", "post/a.png", "post/b.png");
        TieZiDetailActivity a = detail(shortId);
        String shown = texts(a.getWindow().getDecorView());
        // Expects the author's display name and the section label to be shown beside the content.
        assertTrue(shown, shown.contains("短帖正文") && shown.contains("链上老王") && shown.contains("# 比特币"));
        GridView grid = a.findViewById(R.id.gvPic);
        assertEquals(2, grid.getAdapter().getCount());
        // getView(1, ...) builds a fresh tile for the second image. Tapping it must open the
        // viewer with both image URLs and showIndex 1.
        tap(grid.getAdapter().getView(1, null, grid));
        Intent images = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewImagesActivity.class.getName(), images.getComponent().getClassName());
        assertEquals(2, images.getStringArrayExtra("images").length);
        assertEquals(1, images.getIntExtra("showIndex", -1));
        // Launching the viewer with that intent checks that it can start from those extras.
        assertNotNull(launch(ViewImagesActivity.class, images));

        // postsType 2 makes a long post whose html content is shown in the webContent WebView
        // under its title.
        int longId = post(3, 2, "长文标题", "<p>长文<img src=\"https://x.example/i.png\"></p>");
        TieZiDetailActivity b = detail(longId);
        assertEquals(View.VISIBLE, b.findViewById(R.id.webContent).getVisibility());
        assertEquals("长文标题", ((TextView) b.findViewById(R.id.tvTitle)).getText().toString());
        android.webkit.WebView web = b.findViewById(R.id.webContent);
        // The html reaches the WebView through loadDataWithBaseURL, which is where the shadow
        // records it.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("长文"));
        // the page's script reports an image tap through the app's js interface
        ((com.dorvafen.android.btoutiao.ui.widget.ImageJavascriptInterface) shadowOf(web).getJavascriptInterface("jsCallJavaObj"))
                .openImage("https://x.example/i.png", 0);
        // The viewer receives only the tapped URL, as a one-element array.
        assertArrayEquals(new String[]{"https://x.example/i.png"}, shadowOf(b).getNextStartedActivity().getStringArrayExtra("images"));
        tap(b.findViewById(R.id.tvLabelOne));
        // The label opens a screen with id 1, which matches the sectionId 1 that post() always
        // stores.
        assertEquals(1, shadowOf(b).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void j17ListsAllOrAuthorOnlyCommentsAndOpensAReplyThread() {
        int p = post(2, 1, "", "讨论帖");
        int byOther = comment(p, 3, "路人的评论", 60000);
        comment(p, 2, "楼主的补充", 30000);
        // Four replies to the other user's comment, made 49000, 48000, 47000 and 46000 ms ago
        // (50000 - i * 1000 for i = 1 to 4).
        for (int i = 1; i <= 4; i++) reply(byOther, 4, "回复" + i, 50000 - i * 1000);
        TieZiDetailActivity a = detail(p);
        assertEquals(2, count(a, R.id.rvComment));
        // tvOnlyFloor keeps only the comments by the post's author (user 2), so the count drops
        // from 2 to 1.
        tap(a.findViewById(R.id.tvOnlyFloor));
        assertEquals(1, count(a, R.id.rvComment));
        assertTrue(texts(row(a, R.id.rvComment, 0)).contains("楼主的补充"));
        tap(a.findViewById(R.id.tvLookAll));
        // Back on all comments, the older comment by user 3 is expected at position 1.
        View other = row(a, R.id.rvComment, 1);
        assertTrue(texts(other), texts(other).contains("路人的评论"));
        tap(other.findViewById(R.id.viewLookMore));
        Activity thread = follow(a);
        assertTrue(thread instanceof CommentDetailActivity);
        // The thread opened from viewLookMore lists all four replies and shows the comment they
        // answer.
        assertEquals(4, count(thread, R.id.rvCommentReply));
        assertTrue(texts(thread.getWindow().getDecorView()).contains("路人的评论"));
    }

    // ------------------------------------------------------------------ J18-J20: comments

    @Test
    public void j18CommentsWithTextAndImages() throws IOException {
        int p = post(2, 1, "", "求评论");
        // From here on, the logged-in user is expected to be user 4, matching the userId checks in
        // later tests.
        login("13800000004");
        TieZiDetailActivity a = detail(p);
        tap(a.findViewById(R.id.tvComment));
        View sheet = dialog();
        // Sending an empty comment is refused with a prompt toast.
        tap(sheet.findViewById(R.id.tvSend));
        assertEquals(a.getString(R.string.please_input_comment_content), toast());

        type(sheet, R.id.etComment, "带图评论");
        // Grants the picture permissions beforehand so that the tap opens the picker directly
        // instead of asking for them.
        grantPictures(a);
        tap(sheet.findViewById(R.id.ivChooseImg));
        pick(a, picture(a, "c1.png"), picture(a, "c2.png"), picture(a, "c3.png"));
        // A second pick after three pictures is refused with the max_up_pic toast, so three is the
        // limit here.
        tap(sheet.findViewById(R.id.ivChooseImg));
        assertEquals(a.getString(R.string.max_up_pic), toast());
        tap(sheet.findViewById(R.id.tvSend));
        List<JsonObject> saved = rows("comments", c -> Db.i(c, "postId") == p);
        assertEquals(1, saved.size());
        assertEquals("带图评论", Db.s(saved.get(0), "content"));
        assertEquals(3, Db.arr(saved.get(0), "imageUrls").size());
        assertEquals("评论成功", toast());
        // Runs the main looper 400 ms ahead so that work posted with a delay after sending, such
        // as the list refresh, runs before the count is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        settle();
        assertEquals(1, count(a, R.id.rvComment));
        assertTrue(texts(row(a, R.id.rvComment, 0)).contains("带图评论"));
    }

    @Test
    public void j19RepliesFromThePostAndFromTheThread() {
        int p = post(2, 1, "", "求回复");
        int c = comment(p, 3, "一楼", 60000);
        login("13800000004");
        TieZiDetailActivity a = detail(p);
        // Tapping a comment's text opens the reply sheet, hinted with the name of that comment's
        // author.
        tap(row(a, R.id.rvComment, 0).findViewById(R.id.tvCommentContent));
        View sheet = dialog();
        assertEquals("@回复币圈老司机", ((EditText) sheet.findViewById(R.id.etComment)).getHint().toString());
        type(sheet, R.id.etComment, "楼下回复");
        tap(sheet.findViewById(R.id.tvSend));
        // A reply from the post screen is stored as a direct reply (parentId -1) by user 4.
        JsonObject first = rows("replies", r -> Db.i(r, "commentId") == c).get(0);
        assertEquals(-1, Db.i(first, "parentId"));
        assertEquals(4, Db.i(first, "userId"));

        // The thread screen takes the comment id, the post id and the post author's id as extras.
        CommentDetailActivity thread = launch(CommentDetailActivity.class,
                new Intent().putExtra("id", c).putExtra("tieZiId", p).putExtra("userId", 2));
        // Row 0 is the reply just made. Its menu offers reply, and the box opens only after the
        // 400 ms idle.
        tap(row(thread, R.id.rvCommentReply, 0).findViewById(R.id.viewCommentMenu));
        tap(dialog(), thread.getString(R.string.replay));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        View box = dialog();
        type(box, R.id.etComment, "回复楼下");
        tap(box.findViewById(R.id.tvSend));
        assertEquals(thread.getString(R.string.comment_success), toast());
        List<JsonObject> replies = rows("replies", r -> Db.i(r, "commentId") == c);
        assertEquals(2, replies.size());
        // replies.get(1) is the newer row in insertion order. Its parentId is the first reply's
        // id, so it answers that reply and not the comment.
        assertEquals(Db.i(first, "id"), Db.i(replies.get(1), "parentId"));
        assertEquals(2, count(thread, R.id.rvCommentReply));
    }

    @Test
    public void j19ReplyToTheCommentAfterAClosedReplyToAReplyGoesToTheComment() {
        int p = post(2, 1, "", "求回复");
        int c = comment(p, 3, "一楼", 60000);
        reply(c, 2, "楼主回复", 50000);
        login("13800000004");
        TieZiDetailActivity a = detail(p);
        RecyclerView replies = row(a, R.id.rvComment, 0).findViewById(R.id.rvCommentReply);
        tap(replies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewCommentMenu));
        tap(dialog(), a.getString(R.string.replay));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        // Dismisses the box directly, as a back press would, without sending.
        ShadowDialog.getLatestDialog().dismiss();
        settle();
        tap(row(a, R.id.rvComment, 0).findViewById(R.id.tvCommentContent));
        View sheet = dialog();
        assertEquals("@回复币圈老司机", ((EditText) sheet.findViewById(R.id.etComment)).getHint().toString());
        type(sheet, R.id.etComment, "回一楼");
        tap(sheet.findViewById(R.id.tvSend));
        JsonObject mine = rows("replies", r -> Db.i(r, "commentId") == c && Db.i(r, "userId") == 4).get(0);
        assertEquals(-1, Db.i(mine, "parentId"));
    }

    @Test
    public void j20DeletesOwnCommentAndAReplyUnderOwnPost() {
        int p = post(2, 1, "", "删评论");
        int mine = comment(p, 4, "我的评论", 60000);
        comment(p, 3, "别人的评论", 50000);
        login("13800000004");
        TieZiDetailActivity a = detail(p);
        // Row 1 is user 4's own comment, the older of the two, so the newer comment by user 3 is
        // at row 0.
        tap(row(a, R.id.rvComment, 1).findViewById(R.id.viewCommentMenu));
        tap(dialog(), a.getString(R.string.delete));
        tap(dialog(), a.getString(R.string.sure));
        assertEquals(a.getString(R.string.delete_success), toast());
        // Deleting sets delTag on the row instead of removing it.
        assertTrue(Db.b(server.withState(db -> db.get("comments", mine)), "delTag"));
        assertEquals(1, count(a, R.id.rvComment));

        // under my own post, I delete someone else's reply in the thread
        int own = post(4, 1, "", "我的帖子");
        int other = comment(own, 3, "别人的评论", 50000);
        int r = reply(other, 3, "别人的回复", 40000);
        CommentDetailActivity thread = launch(CommentDetailActivity.class,
                new Intent().putExtra("id", other).putExtra("tieZiId", own).putExtra("userId", 4));
        tap(row(thread, R.id.rvCommentReply, 0).findViewById(R.id.viewCommentMenu));
        tap(dialog(), thread.getString(R.string.delete));
        tap(dialog(), thread.getString(R.string.sure));
        assertTrue(Db.b(server.withState(db -> db.get("replies", r)), "delTag"));
        assertEquals(0, count(thread, R.id.rvCommentReply));
        // The thread stays open after its last reply goes.
        assertFalse(thread.isFinishing());
    }

    /** jobs.md join 7: the thread's menu of someone else's comment is [reply, cancel]. */
    @Test
    public void threadMenuCancelDoesNotAskToDelete() {
        int p = post(2, 1, "", "取消");
        int c = comment(p, 3, "别人的评论", 60000);
        login("13800000004");
        CommentDetailActivity thread = launch(CommentDetailActivity.class,
                new Intent().putExtra("id", c).putExtra("tieZiId", p).putExtra("userId", 2));
        // The thread activity's own viewCommentMenu belongs to the head comment, which here is by
        // user 3.
        tap(thread.findViewById(R.id.viewCommentMenu));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertFalse(texts(dialog()).contains(thread.getString(R.string.delete)));
        tap(dialog(), thread.getString(R.string.cancel));
        // Cancel opens no confirm dialog: the latest dialog is still the menu, which is now
        // dismissed.
        assertTrue(ShadowDialog.getLatestDialog() == menu);
        assertFalse(menu.isShowing());
    }

    // ------------------------------------------------------------------ J21-J24: like, follow, collect, share

    @Test
    public void j21LikesAndUnlikesAPost() {
        int p = post(2, 1, "", "点赞我");
        login("13800000004");
        TieZiDetailActivity a = detail(p);
        TextView likes = a.findViewById(R.id.tvLikeNumber);
        // Tapping ivLike toggles between 0 and 1, and the likes row for user 4 is added and then
        // removed.
        assertEquals("0", likes.getText().toString());
        tap(a.findViewById(R.id.ivLike));
        assertEquals("1", likes.getText().toString());
        assertEquals(1, rows("likes", l -> Db.i(l, "postId") == p && Db.i(l, "userId") == 4).size());
        tap(a.findViewById(R.id.ivLike));
        assertEquals("0", likes.getText().toString());
        assertEquals(0, rows("likes", l -> Db.i(l, "postId") == p).size());
    }

    @Test
    public void j22FollowsAndUnfollowsTheAuthor() {
        int p = post(3, 1, "", "关注我");
        login("13800000004");
        TieZiDetailActivity a = detail(p);
        TextView follow = a.findViewById(R.id.btnFollow);
        assertEquals(a.getString(R.string.follow), follow.getText().toString());
        // Following the post's author (user 3) adds a follows row for user 4 and relabels the
        // button. The second tap removes that row.
        tap(follow);
        assertEquals(a.getString(R.string.follow_success), toast());
        assertEquals(a.getString(R.string.already_follow), follow.getText().toString());
        assertEquals(1, rows("follows", f -> Db.i(f, "userId") == 4 && Db.i(f, "attentionUserId") == 3).size());
        tap(follow);
        assertEquals(a.getString(R.string.cancel_follow), toast());
        assertEquals(0, rows("follows", f -> Db.i(f, "userId") == 4 && Db.i(f, "attentionUserId") == 3).size());
    }

    @Test
    public void j23CollectsAPostAndListsAndDropsItInMyCollection() {
        int p = post(3, 1, "", "值得收藏");
        // Logs in as user 5, so the collects rows checked at the end belong to that user.
        login("13800000005");
        TieZiDetailActivity a = detail(p);
        tap(a.findViewById(R.id.viewMore));
        tap(dialog(), a.getString(R.string.collect));
        assertEquals(a.getString(R.string.collect_success), toast());

        MyCollectActivity mine = launch(MyCollectActivity.class, new Intent());
        assertEquals(1, count(mine, R.id.rvCollect));
        View row = row(mine, R.id.rvCollect, 0);
        assertTrue(texts(row).contains("值得收藏"));
        tap(row);
        // Tapping the row opens the post with its id in the "id" extra.
        assertEquals(p, shadowOf(mine).getNextStartedActivity().getIntExtra("id", 0));
        tap(row.findViewById(R.id.ivMenu));
        tap(dialog(), mine.getString(R.string.cancel_collect));
        // Cancelling a collect shows the same string as its menu entry as the toast.
        assertEquals(mine.getString(R.string.cancel_collect), toast());
        assertEquals(0, count(mine, R.id.rvCollect));
        assertEquals(0, rows("collects", c -> Db.i(c, "userId") == 5).size());
    }

    @Test
    public void j24SharesFromTheDetailSheetAndAFeedRowAndCountsEach() {
        int p = post(3, 1, "", "分享我");
        login("13800000004");
        TieZiDetailActivity a = detail(p);
        tap(a.findViewById(R.id.viewMore));
        tap(dialog(), a.getString(R.string.wx_friend));
        // With no package of that name installed, the share choice only shows the no_have_wx
        // toast.
        assertEquals(a.getString(R.string.no_have_wx), toast());

        android.content.pm.PackageInfo wx = new android.content.pm.PackageInfo();
        wx.packageName = "com.tencent.mm";
        // Once the package manager lists that package, the same choice goes through and the post's
        // shareNum reaches 1.
        shadowOf(a.getPackageManager()).installPackage(wx);
        tap(dialog(), a.getString(R.string.wx_friend));
        // waitUntil polls, because the count may change after the tap returns.
        waitUntil(() -> Db.i(server.withState(db -> db.get("posts", p)), "shareNum") == 1);

        // from the share counter of the post's row in the home feed
        MainActivity main = launch(MainActivity.class, new Intent());
        // The feed lives in the ViewPointRecommendFragment of MainActivity. Its row for the post
        // already shows the first share.
        RecyclerView feed = FeedJobsTest.fragment(main, ViewPointRecommendFragment.class).getView().findViewById(R.id.rvTieZi);
        View row = AccountJobsTest.row(feed, "分享我");
        assertEquals("1", ((TextView) row.findViewById(R.id.tvShareNumber)).getText().toString());
        tap(row.findViewById(R.id.viewShareNumber));
        // a's strings are used for the dialog in main; both come from the same app resources.
        tap(dialog(), a.getString(R.string.wx_friend));
        waitUntil(() -> Db.i(server.withState(db -> db.get("posts", p)), "shareNum") == 2);
        row = AccountJobsTest.row(feed, "分享我");
        assertEquals("2", ((TextView) row.findViewById(R.id.tvShareNumber)).getText().toString());
    }

    // ------------------------------------------------------------------ J25: reward

    /** Opens the reward chain on the first row of my collection (request code 39). */
    private MyCollectActivity rewardFromCollection(int postId, String coin, String amount) {
        // Seeds a collects row for user 4 and logs in as that user, so row 0 of the collection is
        // the post whatever its author. Picks the coin by its shown text, types the amount and
        // confirms. The next dialog is left showing for the caller.
        server.withState(db -> db.insert("collects", Db.obj("userId", 4, "postId", postId, "createTime", System.currentTimeMillis())));
        login("13800000004");
        MyCollectActivity mine = launch(MyCollectActivity.class, new Intent());
        tap(row(mine, R.id.rvCollect, 0).findViewById(R.id.viewReward));
        tap(dialog(), coin);
        View amounts = dialog();
        type(amounts, R.id.etRewardValue, amount);
        tap(amounts, mine.getString(R.string.sure));
        return mine;
    }

    private static void payPassword(View pad, String digits) {
        // Each key of the pad is found by a tag equal to its digit character. The clicks run back
        // to back with one settle at the end.
        for (char d : digits.toCharArray()) pad.findViewWithTag(String.valueOf(d)).performClick();
        settle();
    }

    private String balance(int user, int coin) {
        // Returns the amount string of the first assets row for that user and coin.
        return server.withState(db -> Db.s(db.first("assets", x -> Db.i(x, "userId") == user && Db.i(x, "coinId") == coin), "amount"));
    }

    @Test
    public void j25RewardsFromTheWalletWithThePayPassword() {
        int p = post(2, 1, "", "打赏我");
        MyCollectActivity mine = rewardFromCollection(p, "BTT", "20");
        View sure = dialog();
        assertTrue(texts(sure), texts(sure).contains("BTT 20"));
        tap(sure.findViewById(R.id.btnReward));
        payPassword(dialog(), "123456");
        assertEquals(mine.getString(R.string.reward_success), toast());
        // User 4 starts with 500 of coin 4 (as the wrong-password test shows), so 500 - 20 leaves
        // 480 and the post's author gets 20.
        assertEquals("480", balance(4, 4));
        assertEquals("20", balance(2, 4));
        // The row's tvReward count rises to 1 after the paid reward.
        assertEquals("1", ((TextView) row(mine, R.id.rvCollect, 0).findViewById(R.id.tvReward)).getText().toString());
    }

    @Test
    public void j25WrongPayPasswordShowsTheCountThenFreezes() {
        int p = post(2, 1, "", "打赏我");
        MyCollectActivity mine = rewardFromCollection(p, "BTT", "20");
        tap(dialog().findViewById(R.id.btnReward));
        View pad = dialog();
        payPassword(pad, "111111");
        // After one wrong entry, the pad stays open, shows the retry title and counts 1 attempt
        // today, and the balance is untouched.
        assertEquals(mine.getString(R.string.pay_pass_error_again), ((TextView) pad.findViewById(R.id.tvSureTitle)).getText().toString());
        assertEquals(String.format(mine.getString(R.string.today_have_input_number), "1"),
                ((TextView) pad.findViewById(R.id.tvInputNumber)).getText().toString());
        assertEquals("500", balance(4, 4));
        // Four more wrong entries make five in total. The screen then opens FrozenPayPwdActivity,
        // and still nothing is taken.
        for (int i = 0; i < 4; i++) payPassword(pad, "111111");
        Intent frozen = shadowOf(mine).getNextStartedActivity();
        assertEquals(FrozenPayPwdActivity.class.getName(), frozen.getComponent().getClassName());
        assertEquals("500", balance(4, 4));
    }

    @Test
    public void j25BtwPaymentGoesToTheBillingStandInAndStaysUnpaid() {
        int p = post(2, 1, "", "打赏我");
        MyCollectActivity mine = rewardFromCollection(p, "BTT", "20");
        // Switches the pay type in its own dialog before confirming, so the confirm sheet names
        // the other wallet.
        tap(dialog().findViewById(R.id.viewChoosePayType));
        tap(dialog().findViewById(R.id.viewBtw));
        assertTrue(texts(dialog()).contains(mine.getString(R.string.btw_wallet)));
        tap(dialog().findViewById(R.id.btnReward));
        // The class is checked by name only, and its result is handed back to the collection
        // screen by hand.
        Activity pay = follow(mine);
        assertEquals("com.btw.btwpaysdk.BtwPayActivity", pay.getClass().getName());
        shadowOf(mine).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        settle();
        // The toast repeats the message extra of that result. No balance moves, and the reward row
        // stays unpaid.
        assertEquals(shadowOf(pay).getResultIntent().getStringExtra("message"), toast());
        assertEquals("500", balance(4, 4));
        JsonObject reward = rows("rewards", r -> Db.i(r, "postId") == p).get(0);
        assertEquals("unpaid", Db.s(reward, "status"));
    }

    @Test
    public void rewardAmountMustLieBetweenTheMinimumAndWhatIsLeftToday() {
        int p = post(2, 1, "", "打赏我");
        // 5 is below the allowed range, and the toast shows the range 10 to 1000.
        MyCollectActivity mine = rewardFromCollection(p, "BTT", "5");
        assertEquals(String.format(mine.getString(R.string.can_reward_value), "10", "1000"), toast());
        View amounts = dialog();
        // An empty amount gets its own prompt instead of the range.
        type(amounts, R.id.etRewardValue, "");
        tap(amounts, mine.getString(R.string.sure));
        assertEquals(mine.getString(R.string.please_choose_input_reward_value), toast());

        // A paid reward of 1000 already sent by user 4 today fills the 1000 upper bound, so the
        // amount hint and the confirm toast both say to come back tomorrow.
        server.withState(db -> db.insert("rewards", Db.obj("fromUserId", 4, "toUserId", 3, "coinId", 4, "amount", "1000",
                "status", "paid", "createTime", System.currentTimeMillis())));
        tap(row(mine, R.id.rvCollect, 0).findViewById(R.id.viewReward));
        tap(dialog(), "BTT");
        assertEquals(mine.getString(R.string.reward_tomorrow), ((EditText) dialog().findViewById(R.id.etRewardValue)).getHint().toString());
        tap(dialog(), mine.getString(R.string.sure));
        assertEquals(mine.getString(R.string.reward_tomorrow), toast());
    }

    @Test
    public void rewardIsRefusedForOwnPostsAndAsksForAPayPassword() {
        int own = post(5, 1, "", "我自己的");
        server.withState(db -> db.insert("collects", Db.obj("userId", 5, "postId", own, "createTime", System.currentTimeMillis())));
        login("13800000005");
        MyCollectActivity mine = launch(MyCollectActivity.class, new Intent());
        // A reward on one's own post (user 5's) stops at a toast before any coin choice.
        tap(row(mine, R.id.rvCollect, 0).findViewById(R.id.viewReward));
        assertEquals(mine.getString(R.string.not_reward_yourself), toast());

        int other = post(2, 1, "", "别人的");
        server.withState(db -> db.insert("collects", Db.obj("userId", 5, "postId", other, "createTime", System.currentTimeMillis())));
        mine = launch(MyCollectActivity.class, new Intent());
        tap(row(mine, R.id.rvCollect, 0).findViewById(R.id.viewReward));
        // For user 5 the dialog offers set, which leads to the screen for setting a pay password.
        tap(dialog(), mine.getString(R.string.set));
        assertEquals("com.dorvafen.android.btoutiao.ui.activity.SetPaymentPwdActivity",
                shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ J26-J28

    @Test
    public void j26ReportsAUserAndAPost() {
        int p = post(3, 1, "", "可疑内容");
        login("13800000004");
        // The extras carry the reported user (3), the post and a section id given as a string.
        Intent open = new Intent().putExtra("id", 3).putExtra("tieZiId", p).putExtra("cmyId", "1");
        JuBaoActivity a = launch(JuBaoActivity.class, open);
        View screen = a.getWindow().getDecorView();
        tap(a.findViewById(R.id.tvToolbarRight));
        // Submitting with no reason chosen gives the please_choose_case toast.
        assertEquals(a.getString(R.string.please_choose_case), toast());
        tap(screen, a.getString(R.string.other));
        tap(a.findViewById(R.id.tvToolbarRight));
        // Choosing other still gets the same toast while the case text stays empty.
        assertEquals(a.getString(R.string.please_choose_case), toast());
        tap(screen, a.getString(R.string.marketing_account));
        tap(a.findViewById(R.id.tvToolbarRight));
        assertEquals("举报成功，我们会尽快处理", toast());
        // A preset reason submits at once, finishes the screen and stores that reason's text as
        // informContent on a userInforms row.
        assertTrue(a.isFinishing());
        JsonObject user = rows("userInforms", x -> Db.i(x, "passiveUserId") == 3).get(0);
        assertEquals(a.getString(R.string.marketing_account), Db.s(user, "informContent"));

        JuBaoActivity b = launch(JuBaoActivity.class, open);
        // viewTieZi switches the report to the post, and the typed case text becomes the
        // topicInforms row's informContent.
        tap(b.findViewById(R.id.viewTieZi));
        tap(b.getWindow().getDecorView(), b.getString(R.string.other));
        type(b.getWindow().getDecorView(), R.id.etCase, "标题党");
        tap(b.findViewById(R.id.tvToolbarRight));
        assertEquals("标题党", Db.s(rows("topicInforms", x -> Db.i(x, "topicId") == p).get(0), "informContent"));
    }

    @Test
    public void j27ShieldsAnAuthorAndManagesShieldedUsers() {
        int p = post(3, 1, "", "屏蔽我");
        login("13800000004");
        TieZiDetailActivity a = detail(p);
        tap(a.findViewById(R.id.viewMore));
        // Shielding the post's author from the more sheet puts that user on user 4's blacklist.
        tap(dialog(), a.getString(R.string.ping_bi));
        assertEquals(a.getString(R.string.shield_success), toast());

        BlackListActivity list = launch(BlackListActivity.class, new Intent());
        assertEquals(1, count(list, R.id.rvBlackList));
        View row = row(list, R.id.rvBlackList, 0);
        assertTrue(texts(row).contains("币圈老司机"));
        tap(row.findViewById(R.id.tvRemove));
        tap(dialog(), list.getString(R.string.sure));
        assertEquals(list.getString(R.string.remove_success), toast());
        assertEquals(0, count(list, R.id.rvBlackList));
        // Removing the user, after the confirm dialog, deletes user 4's shields row.
        assertEquals(0, rows("shields", s -> Db.i(s, "userId") == 4).size());
    }

    @Test
    public void j28DeletesOwnPostAndAppealsADeletedOne() {
        int p = post(4, 1, "", "我要删掉");
        login("13800000004");
        TieZiDetailActivity a = detail(p);
        tap(a.findViewById(R.id.viewMore));
        tap(dialog(), a.getString(R.string.delete_tie_zi));
        tap(dialog(), a.getString(R.string.sure));
        // Deleting one's own post finishes the detail screen and sets delTag instead of removing
        // the row.
        assertTrue(a.isFinishing());
        assertTrue(Db.b(server.withState(db -> db.get("posts", p)), "delTag"));

        // a moderator deleted another post of mine: its row in my posts offers an appeal
        int q = post(4, 2, "被删的文章", "<p>正文</p>");
        // Marks the second post as deleted with a cause, directly in the server state.
        server.withState(db -> {
            JsonObject x = db.get("posts", q);
            x.addProperty("delTag", true);
            x.addProperty("delCause", "广告");
            return null;
        });
        MyTieZiActivity mine = launch(MyTieZiActivity.class, new Intent());
        tap(row(mine, R.id.rvTieZi, 0).findViewById(R.id.ivMenu));
        tap(dialog(), mine.getString(R.string.shen_su));
        Activity cause = follow(mine);
        assertTrue(cause instanceof CauseActivity);
        tap(cause.getWindow().getDecorView(), cause.getString(R.string.no_guang_gao));
        tap(cause.findViewById(R.id.tvToolbarRight));
        assertEquals("申诉已提交", toast());
        // The appeal stores the chosen reason's text as appealReason against the deleted post's
        // id.
        assertEquals(cause.getString(R.string.no_guang_gao), Db.s(rows("appeals", x -> Db.i(x, "topicId") == q).get(0), "appealReason"));
    }

    // ------------------------------------------------------------------ pictures

    private static void grantPictures(Activity a) {
        // Grants the camera and storage permissions on the application's shadow, so the screens
        // find them granted without asking.
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Writes a small file with the given name to the cache dir. Its last byte is the low 8 bits of
     * the name's hashCode, so files with different names usually differ and upload checks can
     * compare exact bytes.
     */
    private static File picture(Activity a, String name) throws IOException {
        File f = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, (byte) name.hashCode()});
        }
        return f;
    }

    /** Answers the picker that the screen started last, as Matisse does. */
    private static void pick(Activity a, File... files) {
        // Consumes the next activity that was started for a result, so it must run after the tap
        // that opened the picker. Fails if none was started.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("no picker started", started);
        ArrayList<android.net.Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) {
            uris.add(android.net.Uri.fromFile(f));
            paths.add(f.getAbsolutePath());
        }
        // The result carries each file both as a Uri list and as a path list, under the two extra
        // keys.
        Intent data = new Intent().putParcelableArrayListExtra("extra_result_selection", uris)
                .putStringArrayListExtra("extra_result_selection_path", paths);
        // The result goes back as RESULT_OK for the picker's own request intent, so the screen
        // matches it to its request code.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, data);
        settle();
    }
}
