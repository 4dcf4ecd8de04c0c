package com.dorvafen.android.btoutiao;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;

import com.dorvafen.android.btoutiao.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FeedJobsTest extends JobTest {
    @Test
    public void explore() {
        MainActivity main = launch(MainActivity.class, new Intent());
        System.out.println("DIALOG " + ShadowDialog.getLatestDialog());
        TabHost host = main.findViewById(R.id.myTabHost);
        for (int i = 0; i < 4; i++) {
            host.setCurrentTab(i);
            settle();
            System.out.println("=== TAB " + i);
            System.out.println(texts(main.getWindow().getDecorView()));
        }
    }
}
