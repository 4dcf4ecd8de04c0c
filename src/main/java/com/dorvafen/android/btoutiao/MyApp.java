package com.dorvafen.android.btoutiao;

import android.app.Activity;
import android.app.Application;

import com.dorvafen.android.commonlib.utils.SP;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存应用实例与打开的 Activity 栈，初始化本地存储与数据库
 */
public class MyApp extends Application {
    public static MyApp instance;
    /**
     * 打开中的 Activity，最后一个在最上层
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
     * 关闭所有 Activity，退出应用
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(activies)) {
            activity.finish();
        }
        activies.clear();
    }
}
