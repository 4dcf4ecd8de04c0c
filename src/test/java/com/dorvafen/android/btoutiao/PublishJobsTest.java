/*
 * Robolectric tests for the publish flows: the pen on the home screen, the short-post and
 * long-article editors, the repost screen and the my-posts pager. They reuse PostJobsTest's
 * layout, tap and dialog, and keep their own copies of the picture helpers. choose follows a
 * chooser screen, taps a row there by text and hands its result back to the caller.
 * answerPermissions replies to the runtime permission request intent. Each test fills fields,
 * picks a community, a mentioned user and pictures, sends, then checks the newest posts row, the
 * uploaded bytes through server.uploaded, and the activities started next.
 */
package com.dorvafen.android.btoutiao;

import static com.dorvafen.android.btoutiao.PostJobsTest.dialog;
import static com.dorvafen.android.btoutiao.PostJobsTest.layout;
import static com.dorvafen.android.btoutiao.PostJobsTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.ui.activity.ChooseCommunityActivity;
import com.dorvafen.android.btoutiao.ui.activity.CommunityDetailActivity;
import com.dorvafen.android.btoutiao.ui.activity.MainActivity;
import com.dorvafen.android.btoutiao.ui.activity.MyTieZiActivity;
import com.dorvafen.android.btoutiao.ui.activity.RemindUserActivity;
import com.dorvafen.android.btoutiao.ui.activity.SendLongTextActivity;
import com.dorvafen.android.btoutiao.ui.activity.SendShortTextActivity;
import com.dorvafen.android.btoutiao.ui.activity.ZhuanFaActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;
import stub.server.Db;

/** Choosing what to publish, publishing, reposting and my posts (jobs J29-J33 of jobs.md). */
public class PublishJobsTest extends JobTest {

    /**
     * Sets the EditText's text directly, found by id in the activity.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Works like PostJobsTest's picture: a small cache file whose last byte depends on the name,
     * so the upload checks can match exact bytes.
     */
    private static File picture(Activity a, String name) throws IOException {
        File f = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 7, 7, (byte) name.hashCode()});
        }
        return f;
    }

    private static void grantPictures(Activity a) {
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Answers the picker that the screen started last, as Matisse does. */
    private static void pick(Activity a, File... files) {
        // Consumes the screen's latest start-for-result, then delivers both the Uri list and the
        // path list as a RESULT_OK result.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("no picker started", started);
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) {
            uris.add(Uri.fromFile(f));
            paths.add(f.getAbsolutePath());
        }
        Intent data = new Intent().putParcelableArrayListExtra("extra_result_selection", uris)
                .putStringArrayListExtra("extra_result_selection_path", paths);
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, data);
        settle();
    }

    /** Follows the screen the activity started for a result, taps the row showing text there and hands its result back. */
    private static void choose(Activity from, Class<? extends Activity> screen, int listId, String text) {
        // The chooser must finish after the tap, because only then are its result code and intent
        // final. The result is delivered to from against the chooser's own starting intent.
        Activity chooser = follow(from);
        assertTrue(chooser.getClass().getSimpleName(), screen.isInstance(chooser));
        layout(chooser.getWindow().getDecorView());
        RecyclerView list = chooser.findViewById(listId);
        tap(list, text);
        assertTrue(chooser.isFinishing());
        shadowOf(from).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        settle();
    }

    /**
     * Returns all posts by author in table order. Tests take the last one as the newest.
     */
    private List<JsonObject> posts(int author) {
        return server.withState(db -> db.where("posts", p -> Db.i(p, "userId") == author));
    }

    // ------------------------------------------------------------------ J29

    @Test
    public void j29ThePenOffersWhatToPublishOnceLoggedIn() {
        MainActivity main = launch(MainActivity.class, new Intent());
        // Logged out, choosing a short post from the pen's sheet opens a dialog asking the user to
        // log in.
        tap(main.findViewById(R.id.ivFloatingEdit));
        tap(dialog().findViewById(R.id.tvShortText));
        assertTrue(texts(dialog()).contains(main.getString(R.string.need_login)));

        login("13800000004");
        main = launch(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.ivFloatingEdit));
        tap(dialog().findViewById(R.id.tvShortText));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SendShortTextActivity.class.getName(), next.getComponent().getClassName());
        // Logged in, the short editor opens with the more_like name extra.
        assertEquals(main.getString(R.string.more_like), next.getStringExtra("name"));
        tap(main.findViewById(R.id.ivFloatingEdit));
        tap(dialog().findViewById(R.id.tvLongText));
        assertEquals(SendLongTextActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ J30

    @Test
    public void j30AddPictureAsksForPermissionsFirst() {
        SendShortTextActivity screen = launch(SendShortTextActivity.class, new Intent().putExtra("name", MyApp.instance.getString(R.string.more_like)));
        GridView grid = screen.findViewById(R.id.gvPic);
        ShadowActivity shadow = shadowOf(screen);

        // Item 0 of the still-empty grid is the add tile. The click comes with a null view because
        // only the position matters here.
        grid.performItemClick(null, 0, 0); // the add tile; refused for good: the settings open
        assertTrue(java.util.Arrays.asList(shadow.getLastRequestedPermission().requestedPermissions).contains(android.Manifest.permission.CAMERA));
        // -1 is PackageManager.PERMISSION_DENIED. After a denial the screen opens the system
        // settings.
        answerPermissions(screen, -1);
        assertEquals(Settings.ACTION_SETTINGS, shadow.getNextStartedActivityForResult().intent.getAction());

        grid.performItemClick(null, 0, 0); // granted: the picker opens
        // 0 is PERMISSION_GRANTED. After a grant the Matisse picker opens.
        answerPermissions(screen, 0);
        assertEquals(MatisseActivity.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** Answers the system's permission dialog that the activity opened last. */
    private static void answerPermissions(Activity a, int result) {
        ShadowActivity.IntentForResult asked;
        // Skips any other starts-for-result until the one carrying the permission request action.
        do asked = shadowOf(a).getNextStartedActivityForResult();
        while (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(asked.intent.getAction()));
        String[] names = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        // Every requested permission gets the same result.
        java.util.Arrays.fill(results, result);
        // On grant, also marks the permissions granted on the app, so that later permission checks
        // agree with the answer.
        if (result == 0) shadowOf(MyApp.instance).grantPermissions(names);
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void j30PublishesAShortPostWithImagesAndAMention() throws Exception {
        login("13800000004");
        SendShortTextActivity a = launch(SendShortTextActivity.class,
                new Intent().putExtra("name", RuntimeEnvironment.getApplication().getString(R.string.more_like)));
        tap(a.findViewById(R.id.tvToolbarRight));
        // Sending is checked field by field: first the missing text, then the missing community.
        assertEquals(a.getString(R.string.please_input_send_text), toast());
        type(a, R.id.etIdea, "以太坊的新玩法");
        tap(a.findViewById(R.id.tvToolbarRight));
        assertEquals(a.getString(R.string.please_choose_cmy), toast());

        tap(a.findViewById(R.id.viewChooseCmy));
        Activity chooser = follow(a);
        tap(chooser.findViewById(R.id.tvSearch));
        // An empty search is refused with the same prompt as an empty post.
        assertEquals(a.getString(R.string.please_input_send_text), toast());
        type(chooser, R.id.etSectionName, "以太");
        tap(chooser.findViewById(R.id.tvSearch));
        assertEquals(1, ((RecyclerView) chooser.findViewById(R.id.rvChooseCmy)).getAdapter().getItemCount());
        // Returns a cancelled result (0) with no data to close this chooser unused. A fresh
        // chooser is then opened for the real choice.
        shadowOf(a).receiveResult(chooser.getIntent(), 0, null);
        tap(a.findViewById(R.id.viewChooseCmy));
        choose(a, ChooseCommunityActivity.class, R.id.rvChooseCmy, "以太坊");
        assertTrue(texts(a.findViewById(R.id.rvCmy)).contains("以太坊"));

        tap(a.findViewById(R.id.viewRemind));
        choose(a, RemindUserActivity.class, R.id.rvChooseUser, "链上老王");
        assertEquals("链上老王", ((TextView) a.findViewById(R.id.tvUserName)).getText().toString());

        GridView grid = a.findViewById(R.id.gvPic);
        grantPictures(a);
        // The add tile is tapped with a view built by the adapter, then settled so that the picker
        // request exists before pick runs.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        settle();
        File one = picture(a, "s1.png"), two = picture(a, "s2.png");
        pick(a, one, two);
        // Two pictures plus the add tile make three grid items.
        assertEquals(3, grid.getAdapter().getCount());

        tap(a.findViewById(R.id.tvToolbarRight));
        assertEquals(a.getString(R.string.send_success), toast());
        JsonObject post = posts(4).get(posts(4).size() - 1);
        assertEquals("以太坊的新玩法", Db.s(post, "content"));
        // The chosen community is expected to have id 2. After sending, the same id is passed to
        // CommunityDetailActivity.
        assertEquals(2, Db.i(post, "sectionId"));
        // The mentioned user's id (2) is the first of atUserIds.
        assertEquals(2, Db.arr(post, "atUserIds").get(0).getAsInt());
        JsonArray images = Db.arr(post, "imageUrls");
        assertEquals(2, images.size());
        // The first stored URL serves exactly the bytes of the first picked file.
        assertArrayEquals(Files.readAllBytes(one.toPath()), server.uploaded(images.get(0).getAsString()));
        Intent community = shadowOf(a).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), community.getComponent().getClassName());
        assertEquals(2, community.getIntExtra("id", 0));
        // opened from home: back to the one MainActivity (jobs.md join 12), not a new one on top
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        ActivityInfo info = a.getPackageManager().getActivityInfo(home.getComponent(), PackageManager.GET_META_DATA);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        assertTrue(a.isFinishing());
    }

    @Test
    public void j30RemovingAPictureWhoseCompressionFailedStillUploadsTheOther() throws Exception {
        login("13800000004");
        SendShortTextActivity a = launch(SendShortTextActivity.class,
                new Intent().putExtra("name", RuntimeEnvironment.getApplication().getString(R.string.more_like)));
        type(a, R.id.etIdea, "两张图删一张");
        tap(a.findViewById(R.id.viewChooseCmy));
        choose(a, ChooseCommunityActivity.class, R.id.rvChooseCmy, "以太坊");
        GridView grid = a.findViewById(R.id.gvPic);
        grantPictures(a);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        settle();
        // over 400 KB and no image, so its compression fails
        File broken = new File(a.getCacheDir(), "broken.png");
        // 500 KB of zeros has no image content, so its compression fails.
        Files.write(broken.toPath(), new byte[500 * 1024]);
        File kept = picture(a, "kept.png");
        pick(a, broken, kept);
        // Deletes tile 0, the broken file, which leaves the kept picture and the add tile.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.ivDelete).performClick();
        settle();
        assertEquals(2, grid.getAdapter().getCount());

        tap(a.findViewById(R.id.tvToolbarRight));
        assertEquals(a.getString(R.string.send_success), toast());
        JsonArray images = Db.arr(posts(4).get(posts(4).size() - 1), "imageUrls");
        assertEquals(1, images.size());
        // Only the kept picture is uploaded, and its stored bytes match the file.
        assertArrayEquals(Files.readAllBytes(kept.toPath()), server.uploaded(images.get(0).getAsString()));
    }

    // ------------------------------------------------------------------ J31

    @Test
    public void j31PublishesALongArticleWithCoverAndInlineImage() throws Exception {
        login("13800000004");
        SendLongTextActivity a = launch(SendLongTextActivity.class, new Intent());
        RichEditor editor = a.findViewById(R.id.richEditor);
        WebViewClient page = shadowOf(editor).getWebViewClient();
        // Finishing the page load lets the editor act on its later callbacks.
        page.onPageFinished(editor, "file:///android_asset/editor.html");
        tap(a.findViewById(R.id.viewSend));
        assertEquals(a.getString(R.string.please_input_title), toast());
        type(a, R.id.etTitle, "我的长文");
        tap(a.findViewById(R.id.viewSend));
        assertEquals(a.getString(R.string.please_input_content), toast());
        // Simulates the editor reporting its html through a re-callback URL, so the screen learns
        // the content without a real page.
        page.shouldOverrideUrlLoading(editor, "re-callback://" + Uri.encode("<p>第一段</p>"));
        tap(a.findViewById(R.id.viewSend));
        assertEquals(a.getString(R.string.please_up_coverpic), toast());

        grantPictures(a);
        tap(a.findViewById(R.id.ivInsertPic));
        pick(a, picture(a, "inline.png"));
        // Inserting an inline picture uploads it first, then runs an insertImage script that
        // carries the uploaded URL.
        String script = shadowOf(editor).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("insertImage") && script.contains("upload/post/"));
        String src = script.substring(script.indexOf("https://"), script.indexOf('\'', script.indexOf("https://")));
        // Reports html that now holds the inline image, so the post's imageUrls take that URL.
        page.shouldOverrideUrlLoading(editor, "re-callback://" + Uri.encode("<p>第一段</p><img src=\"" + src + "\">"));

        tap(a.findViewById(R.id.ivCoverPic));
        File cover = picture(a, "cover.png");
        pick(a, cover);
        tap(a.findViewById(R.id.viewSend));
        assertEquals(a.getString(R.string.please_choose_cmy), toast());
        tap(a.findViewById(R.id.viewChooseCmy));
        // The chosen community is expected to have id 3, stored as sectionId and passed to
        // CommunityDetailActivity.
        choose(a, ChooseCommunityActivity.class, R.id.rvChooseCmy, "区块链技术");
        tap(a.findViewById(R.id.viewSend));

        assertEquals(a.getString(R.string.send_success), toast());
        JsonObject post = posts(4).get(posts(4).size() - 1);
        assertEquals(2, Db.i(post, "postsType"));
        assertEquals("我的长文", Db.s(post, "title"));
        assertEquals(3, Db.i(post, "sectionId"));
        assertEquals(src, Db.arr(post, "imageUrls").get(0).getAsString());
        // The cover goes to imageUrl, apart from the inline image in imageUrls.
        assertArrayEquals(Files.readAllBytes(cover.toPath()), server.uploaded(Db.s(post, "imageUrl")));
        Intent community = shadowOf(a).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), community.getComponent().getClassName());
        assertEquals(3, community.getIntExtra("id", 0));
    }

    // ------------------------------------------------------------------ J32-J33

    @Test
    public void j32RepostScreenOnlyOpensTheCommunityChooser() {
        ZhuanFaActivity a = launch(ZhuanFaActivity.class, new Intent());
        // The repost screen's toolbar button reads fa_bu, and its only checked action opens the
        // community chooser.
        assertEquals(a.getString(R.string.fa_bu), ((TextView) a.findViewById(R.id.tvToolbarRight)).getText().toString());
        tap(a.findViewById(R.id.viewChooseCmy));
        assertEquals(ChooseCommunityActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** What the pager's page (the tab's fragment) shows. */
    private static String page(MyTieZiActivity a, android.support.v4.view.ViewPager pager, int i) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<index>", which is how
        // the tab's fragment is found. The window is laid out first so that its list rows are
        // bound.
        layout(a.getWindow().getDecorView());
        return texts(a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + i).getView());
    }

    @Test
    public void j33ListsMyLongAndShortPosts() {
        // Seeds one long and one short post for user 5 in a single withState call.
        server.withState(db -> {
            long now = System.currentTimeMillis();
            db.insert("posts", Db.obj("userId", 5, "postsType", 2, "title", "我的长文", "content", "<p>长文正文</p>",
                    "contentType", 1, "imageUrl", "post/c.png", "sectionId", 1, "createTime", now));
            return db.insert("posts", Db.obj("userId", 5, "postsType", 1, "content", "我的短帖", "sectionId", 1, "createTime", now));
        });
        login("13800000005");
        MyTieZiActivity a = launch(MyTieZiActivity.class, new Intent());
        android.support.v4.view.ViewPager pager = a.findViewById(R.id.viewpager);
        String longTab = page(a, pager, 0);
        assertTrue(longTab, longTab.contains("我的长文") && !longTab.contains("我的短帖"));
        pager.setCurrentItem(1);
        settle();
        String shortTab = page(a, pager, 1);
        // The short tab must also show another short post that user 5 is expected to have already,
        // and the long post must appear only on the long tab.
        assertTrue(shortTab, shortTab.contains("我的短帖") && shortTab.contains("请问新手应该先了解哪些基础知识？")
                && !shortTab.contains("我的长文"));
    }
}
