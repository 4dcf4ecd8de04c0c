package com.dorvafen.android.btoutiao;

import android.app.Activity;
import android.content.Intent;

import com.dorvafen.android.btoutiao.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's start, as its host runs it: the API server stand-in with its seed, then the launcher
 * (SplashActivity, under MyApp) and the activities it starts, printing what each screen shows.
 * Run with: mvn -q test -Dtest=AppStart (the plain test run leaves it out).
 */
public class AppStart extends JobTest {

    @Test
    public void start() {
        System.out.println("API server stand-in: " + server.url());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = launch(SplashActivity.class, launcher);
        show(screen);
        // The splash waits, shows its ad and counts down on the main looper's clock.
        for (int second = 0; second < 20 && screen instanceof SplashActivity; second++) {
            Activity next = follow(screen);
            if (next != null) {
                show(screen);
                screen = next;
                show(screen);
            } else {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                settle();
                if (second == 4) {
                    show(screen);
                }
            }
        }
    }

    private static void show(Activity screen) {
        System.out.println("==== " + screen.getClass().getSimpleName() + " ====");
        System.out.println(texts(screen.getWindow().getDecorView()));
    }
}
