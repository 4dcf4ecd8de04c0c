/*
 * Checks the splash screen that SplashActivity builds from the stub server's start config, and how
 * it hands over to MainActivity. Every test starts the activity through splash(), as a home-screen
 * launch would. Tests that change the config do so in server.withState before splash(), so the
 * screen reads the changed values when it starts. Where the splash goes next is read from the
 * shadow's next started intent, or reached with follow().
 */
package com.dorvafen.android.btoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.ui.activity.MainActivity;
import com.dorvafen.android.btoutiao.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** J1: the splash built from the server's start config. */
public class SplashJobsTest extends JobTest {

    private static SplashActivity splash() {
        // The intent carries ACTION_MAIN and CATEGORY_LAUNCHER, the same pair a launcher icon
        // sends.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return launch(SplashActivity.class, launcher);
    }

    @Test
    public void adCountsDownThenSkipOpensMain() {
        SplashActivity splash = splash();
        TextView skip = splash.findViewById(R.id.acbTime);
        // Four seconds of looper time let the countdown label appear; the pattern accepts any
        // single digit, so the exact remaining second is not fixed.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        settle();
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertTrue(skip.getText().toString(), skip.getText().toString().matches("跳过 \\d"));
        skip.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Skip must also finish the splash, not just start MainActivity.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adImageTapOpensMainWithItsLink() {
        SplashActivity splash = splash();
        splash.findViewById(R.id.ivDefault).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The ad image passes its origin, type and link to MainActivity as extras.
        assertEquals("splash", next.getStringExtra("from"));
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals("1", next.getStringExtra("url"));
    }

    @Test
    public void bannerPagesOpenMainWithTheirOwnLinks() {
        // Removing the first config image leaves only the banner entries; remove(0) returns the
        // removed element, which serves as the lambda's result.
        server.withState(db -> db.config.getAsJsonObject("splash").getAsJsonArray("images").remove(0));
        SplashActivity splash = splash();
        // The banner's first child is taken as the pager, and each of its children is one page.
        ViewGroup pager = (ViewGroup) ((ViewGroup) splash.findViewById(R.id.banner)).getChildAt(0);
        Set<String> links = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent next = shadowOf(splash).getNextStartedActivity();
            // Links go into a set as "type url", so the page order does not matter; two pages with
            // the same link would collapse into one entry.
            links.add(next.getIntExtra("type", 0) + " " + next.getStringExtra("url"));
        }
        assertEquals(new HashSet<>(Arrays.asList("3 1", "2 https://news.example/about")), links);
    }

    @Test
    public void closedAdGoesStraightToMain() {
        server.withState(db -> {
            // Setting imageOpen to "0" turns the ad off, so the splash starts MainActivity on its
            // own and finishes without any tap.
            db.config.getAsJsonObject("splash").addProperty("imageOpen", "0");
            return null;
        });
        SplashActivity splash = splash();
        Activity main = follow(splash);
        assertNotNull(main);
        assertTrue(main instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }
}
