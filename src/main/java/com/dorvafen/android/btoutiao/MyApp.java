package com.dorvafen.android.btoutiao;

import android.app.Activity;
import android.app.Application;

import com.dorvafen.android.commonlib.utils.SP;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Application: keeps the instance and the open Activity stack, initializes storage and database
 */
public class MyApp extends Application {
    public static MyApp instance;
    /**
     * Open activities, the last one on top
     */
    public List<Activity> activies = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SP.init(this);
        FlowManager.init(this);
    }

    public void addActivity(Activity activity) {
        activies.add(activity);
    }

    public void removeActivity(Activity activity) {
        activies.remove(activity);
    }

    /**
     * Finishes all activities to exit the app
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(activies)) {
            activity.finish();
        }
        activies.clear();
    }
}
