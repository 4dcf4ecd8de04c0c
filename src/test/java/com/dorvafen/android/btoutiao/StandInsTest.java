package com.dorvafen.android.btoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.dorvafen.android.btoutiao.ui.activity.CountryCodeActivity;
import com.dorvafen.android.btoutiao.ui.activity.JuBaoShenSuChuLiActivity;
import com.dorvafen.android.btoutiao.ui.activity.SendShortTextActivity;
import com.dorvafen.android.btoutiao.ui.activity.ShouZhiMingXiActivity;
import com.dorvafen.android.btoutiao.ui.activity.SplashActivity;
import com.dorvafen.android.btoutiao.utils.AppUtils;
import com.dorvafen.android.btoutiao.utils.CompressionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import stub.server.Db;

/** The library stand-ins that do real work, each through the app's own caller. */
public class StandInsTest extends JobTest {

    private static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.getWidth() / 2f, y, 0));
    }

    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().startsWith(text))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static File picture(String name, int w, int h) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(7);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, random.nextInt());
        File f = new File(MyApp.instance.getCacheDir(), name);
        ImageIO.write(img, name.substring(name.lastIndexOf('.') + 1), f);
        return f;
    }

    private static com.google.gson.JsonObject bill(String explain) {
        return Db.obj("userId", 4, "coinId", 1, "availableVariation", "+1", "billExplain", explain, "createTime", System.currentTimeMillis());
    }

    @Test
    public void billsRefreshThenLoadMoreUntilTheServerHasNoMore() {
        login("13800000004");
        server.withState(db -> {
            for (int i = 0; i < 12; i++) db.insert("bills", bill("收入" + i));
            return null;
        });
        ShouZhiMingXiActivity screen = launch(ShouZhiMingXiActivity.class, null);
        RecyclerView rv = screen.findViewById(R.id.rvShouZhiMingXi);
        SmartRefreshLayout refresh = screen.findViewById(R.id.smartRefresh);
        assertEquals(10, rv.getAdapter().getItemCount()); // autoRefresh: page 1 of 15

        rv.scrollBy(0, 100000); // to the end: load more
        waitUntil(() -> rv.getAdapter().getItemCount() == 15);
        server.withState(db -> db.insert("bills", bill("新收入")));
        rv.scrollBy(0, -50);
        rv.scrollBy(0, 100000); // the server said there is no more: nothing is asked
        settle();
        assertEquals(15, rv.getAdapter().getItemCount());

        rv.scrollToPosition(0); // pull down at the top: page 1 again, with the new row first
        settle();
        touch(refresh, MotionEvent.ACTION_DOWN, 100);
        touch(refresh, MotionEvent.ACTION_MOVE, 140);
        touch(refresh, MotionEvent.ACTION_MOVE, 600);
        touch(refresh, MotionEvent.ACTION_UP, 600);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        rv.scrollBy(0, 100000); // paging starts over
        waitUntil(() -> rv.getAdapter().getItemCount() == 16);
    }

    @Test
    public void splashBannerTurnsItsPages() {
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the opening image's 3 s: then the banner
        ConvenientBanner<?> banner = splash.findViewById(R.id.banner);
        ViewPager pager = find(banner, ViewPager.class, null);
        int first = pager.getCurrentItem();
        assertEquals(0, first % 2); // the first of the two banner images
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(first + 1, pager.getCurrentItem());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(first + 2, pager.getCurrentItem()); // and on round: the first again
    }

    @Test
    public void themeFollowsTheSavedNightSetting() {
        int[] background = new int[2];
        for (int i = 0; i < 2; i++) {
            MyApp.instance.getSharedPreferences("change_mode", Context.MODE_PRIVATE).edit()
                    .putBoolean("night_mode", i == 1).commit();
            Activity screen = Robolectric.buildActivity(SplashActivity.class).create().get();
            TypedValue value = new TypedValue();
            screen.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
            background[i] = value.data;
        }
        assertEquals(MyApp.instance.getResources().getColor(R.color.colorWindowBg), background[0]);
        assertEquals(MyApp.instance.getResources().getColor(R.color.colorNightWindowBg), background[1]);
    }

    @Test
    public void sideBarLetterScrollsTheCountryList() {
        server.withState(db -> {
            for (int i = 0; i < 30; i++) db.insert("countries", Db.obj("countryCode", "9" + i, "cnCountryName", "阿国" + i, "cnFirstLetter", "A"));
            return null;
        });
        CountryCodeActivity screen = launch(CountryCodeActivity.class, null);
        RecyclerView rv = screen.findViewById(R.id.rvCountryCode);
        QuickSideBarView bar = screen.findViewById(R.id.quickSideBarView);
        View tips = screen.findViewById(R.id.quickSideBarTipsView);
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        assertEquals(0, lm.findFirstVisibleItemPosition());

        // letters ☆ A M R X Z: the finger on the fifth one, X (新加坡, the 35th row)
        touch(bar, MotionEvent.ACTION_DOWN, bar.getHeight() * 4.5f / 6);
        assertEquals(View.VISIBLE, tips.getVisibility());
        settle();
        assertTrue(texts(rv).contains("新加坡"));
        assertFalse(texts(rv).contains("中国香港"));
        touch(bar, MotionEvent.ACTION_UP, bar.getHeight() * 4.5f / 6);
        assertEquals(View.INVISIBLE, tips.getVisibility());
    }

    @Test
    public void bigPicturesAreCompressedSmallOnesPassThrough() throws Exception {
        File big = picture("big.jpg", 2000, 1500);
        File small = picture("small.png", 40, 40);
        assertTrue(big.length() > 400 * 1024);
        String[] out = new String[2];
        for (int i = 0; i < 2; i++) {
            final int n = i;
            CompressionUtils utils = new CompressionUtils();
            utils.setCompressionSuccess(new CompressionUtils.CompressionSuccess() {
                public void loading() { }
                public void complete() { }
                public void compressSuccess(String path, File file) { out[n] = path; }
            });
            utils.compressionPic(MyApp.instance, (i == 0 ? big : small).getPath());
        }
        waitUntil(() -> out[0] != null && out[1] != null);
        assertTrue(out[0], out[0].contains("/btoutiao/image/") && out[0].endsWith(".jpg"));
        assertTrue(new File(out[0]).length() < big.length());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(out[0], bounds);
        assertEquals(1280, bounds.outWidth);
        assertEquals(small.getPath(), out[1]);
    }

    @Test
    public void reportedArticleShowsAsRenderedMarkdown() {
        com.google.gson.JsonObject report = server.withState(db -> db.insert("topicInforms", Db.obj("sectionId", 1, "userId", 3,
                "topicId", 1, "informContent", "标题党", "status", 0, "createTime", System.currentTimeMillis())));
        login("13800000001");
        Intent intent = new Intent().putExtra("type", 0).putExtra("id", Db.i(report, "id")).putExtra("cmyId", 1);
        JuBaoShenSuChuLiActivity screen = launch(JuBaoShenSuChuLiActivity.class, intent);
        TextView content = screen.findViewById(R.id.tvContent);
        String shown = content.getText().toString();
        assertTrue(shown, shown.contains("减半是什么") && shown.contains("21万"));
        assertFalse(shown, shown.contains("##") || shown.contains("**"));
        Spanned spanned = (Spanned) content.getText();
        int at = shown.indexOf("21万");
        assertTrue(spanned.getSpans(at, at + 1, StyleSpan.class).length > 0); // **21万** is bold
    }

    /** Answers the system's permission dialog that the activity opened last. */
    private static void answerPermissions(Activity a, int result) {
        ShadowActivity.IntentForResult asked;
        do asked = shadowOf(a).getNextStartedActivityForResult();
        while (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(asked.intent.getAction()));
        String[] names = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, result);
        if (result == 0) shadowOf(MyApp.instance).grantPermissions(names);
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    private static SendShortTextActivity postScreen() {
        return launch(SendShortTextActivity.class, new Intent().putExtra("name", MyApp.instance.getString(R.string.more_like)));
    }

    @Test
    public void addPictureAsksForPermissionsFirst() {
        SendShortTextActivity screen = postScreen();
        AdapterView<?> grid = screen.findViewById(R.id.gvPic);
        ShadowActivity shadow = shadowOf(screen);

        grid.performItemClick(null, 0, 0); // the add tile; refused for good: the settings open
        assertTrue(java.util.Arrays.asList(shadow.getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        answerPermissions(screen, -1);
        assertEquals(Settings.ACTION_SETTINGS, shadow.getNextStartedActivityForResult().intent.getAction());

        grid.performItemClick(null, 0, 0); // granted: the picker opens
        answerPermissions(screen, 0);
        assertEquals(MatisseActivity.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void pickedPictureReachesThePostScreen() throws Exception {
        shadowOf(MyApp.instance).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SendShortTextActivity screen = postScreen();
        AdapterView<?> grid = screen.findViewById(R.id.gvPic);
        grid.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult toPicker = shadowOf(screen).getNextStartedActivityForResult();

        MatisseActivity picker = launch(MatisseActivity.class, toPicker.intent);
        find(picker.getWindow().getDecorView(), Button.class, "从相册选择").performClick();
        ShadowActivity.IntentForResult toGallery = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, toGallery.intent.getAction());
        File photo = picture("photo.png", 60, 40);
        shadowOf(picker).receiveResult(toGallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Button done = find(picker.getWindow().getDecorView(), Button.class, "完成");
        waitUntil(() -> done.getText().toString().equals("完成(1/9)"));
        done.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        shadowOf(screen).receiveResult(toPicker.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        settle();
        assertEquals(2, grid.getAdapter().getCount()); // the picture, then the add tile
        grid.performItemClick(null, 0, 0);
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(photo.getPath(), viewer.getStringArrayExtra("images")[0]);
    }

    @Test
    public void updatePackageDownloadsWithProgressThenInstalls() {
        java.util.List<Float> progress = new java.util.ArrayList<>();
        // the address MainActivity builds for the server's version 2.2.0
        AppUtils.onlyDownload(MyApp.instance, "2.2.0", "https://download.example/apk/btoutiao-2.2.0.apk",
                new AppUtils.DownloadProgress() {
                    public void loadProgress(float p) { progress.add(p); }
                    public void error(String msg) { }
                });
        waitUntil(() -> !progress.isEmpty() && progress.get(progress.size() - 1) == 1f);
        assertTrue(progress.toString(), progress.size() > 2 && progress.get(0) < progress.get(1));
        File apk = new File(MyApp.instance.getExternalCacheDir(), "btoutiao-2.2.0.apk");
        assertEquals(64 * 1024, apk.length());
        Intent install = shadowOf(MyApp.instance).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
