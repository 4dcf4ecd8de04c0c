package com.dorvafen.android.btoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.ui.activity.CountryCodeActivity;
import com.dorvafen.android.btoutiao.ui.activity.MainActivity;
import com.dorvafen.android.btoutiao.ui.activity.MedalActivity;
import com.dorvafen.android.btoutiao.ui.activity.MyWalletActivity;
import com.dorvafen.android.btoutiao.ui.activity.NewPersonalActivity;
import com.dorvafen.android.btoutiao.ui.activity.WebViewActivity;
import com.dorvafen.android.btoutiao.ui.widget.dialog.LoadingDialog;
import com.dorvafen.android.btoutiao.ui.widget.dialog.PayPasswordDialog;
import com.dorvafen.android.btoutiao.ui.widget.viewimage.ViewImagesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The UI foundation (ui/base, adapter base, ui/widget) as the app's screens use it. */
public class UiBaseTest extends JobTest {

    /** A quick finger swipe from right to left across the view. */
    private static void swipeLeft(View v) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f, w = v.getWidth();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.9f - 0.15f * i), y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, w * 0.15f, y, 0));
        settle();
    }

    private static View rowWith(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        }
        return null;
    }

    @Test
    public void baseActivityOpensWithLoadingDialogAndDarkStatusBarIcons() {
        login("13800000004");
        MedalActivity screen = Robolectric.buildActivity(MedalActivity.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog); // shown while the medal wall is asked for
        waitUntil(() -> !loading.isShowing()); // and gone with the answer

        int flags = screen.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, flags);
        assertEquals(Color.TRANSPARENT, screen.getWindow().getStatusBarColor());
    }

    @Test
    public void adapterShowsItsRowsAndDeliversTheTappedOne() {
        CountryCodeActivity screen = launch(CountryCodeActivity.class, null);
        assertEquals(screen.getString(R.string.phone_code_area), ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
        RecyclerView rv = screen.findViewById(R.id.rvCountryCode);
        String rows = texts(rv);
        assertTrue(rows, rows.startsWith("中国\n86\n中国香港\n852\n美国\n1\n"));

        rowWith(rv, "美国").performClick();
        assertTrue(screen.isFinishing());
        assertEquals(39, shadowOf(screen).getResultCode());
        assertEquals("1", shadowOf(screen).getResultIntent().getStringExtra("countryCode"));
    }

    @Test
    public void payKeyboardTypesSixDigitsIntoTheInput() {
        login("13800000004"); // pay password 123456
        MyWalletActivity wallet = launch(MyWalletActivity.class, null);
        PayPasswordDialog pay = new PayPasswordDialog(wallet);
        String[] checked = new String[1];
        pay.setOnPayPasswordCallback(p -> checked[0] = p);
        pay.paymentDialog();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String key : "111111".split("")) sheet.findViewWithTag(key).performClick(); // wrong: checked, refused
        TextView title = sheet.findViewById(R.id.tvSureTitle);
        waitUntil(() -> title.getText().toString().equals(wallet.getString(R.string.pay_pass_error_again)));

        for (String key : "12349".split("")) sheet.findViewWithTag(key).performClick();
        sheet.findViewWithTag("delete").performClick();
        sheet.findViewWithTag("5").performClick();
        assertNull(checked[0]);
        sheet.findViewWithTag("6").performClick();
        waitUntil(() -> checked[0] != null); // six digits: checked with the server
        assertEquals(pay.encryptPwd("123456").length(), checked[0].length());
    }

    @Test
    public void personalPagesDoNotSwipeButTheirTabsSwitch() {
        login("13800000001");
        NewPersonalActivity screen = launch(NewPersonalActivity.class, new Intent().putExtra("id", 2));
        ViewPager pager = screen.findViewById(R.id.viewPager);
        swipeLeft(pager);
        assertEquals(0, pager.getCurrentItem());
        android.support.design.widget.TabLayout tabs = screen.findViewById(R.id.tab);
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void recommendListShowsItsHeaderAboveThePosts() {
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView rv = main.findViewById(R.id.rvTieZi);
        waitUntil(() -> rv.getAdapter().getItemCount() > 1);
        View first = rv.getLayoutManager().findViewByPosition(0);
        assertNotNull(first.findViewById(R.id.tvHotOrNew));
        rv.scrollBy(0, first.getHeight());
        settle();
        View post = rv.getLayoutManager().findViewByPosition(1);
        assertNull(post.findViewById(R.id.tvHotOrNew)); // the first post row
        assertTrue(texts(post), texts(post).length() > 0);
    }

    @Test
    public void viewersShowWhatTheyAreGiven() {
        String[] images = {"https://img.example/a.png", "https://img.example/b.png", "https://img.example/c.png"};
        ViewImagesActivity viewer = launch(ViewImagesActivity.class,
                new Intent().putExtra("images", images).putExtra("showIndex", 1));
        TextView index = viewer.findViewById(R.id.uiImagesIndex);
        assertEquals("2/3", index.getText().toString());
        swipeLeft(viewer.findViewById(R.id.uiImagesPager));
        assertEquals("3/3", index.getText().toString());

        WebViewActivity web = launch(WebViewActivity.class,
                new Intent().putExtra("weburl", "https://news.example/about").putExtra("webtitle", "关于我们"));
        assertEquals("关于我们", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle());
        WebView page = web.findViewById(R.id.uiWebView);
        assertEquals("https://news.example/about", shadowOf(page).getLastLoadedUrl());
    }
}
