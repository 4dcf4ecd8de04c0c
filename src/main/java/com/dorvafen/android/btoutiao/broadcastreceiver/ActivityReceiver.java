/*
 * Loads a stored ActivityResult by the intent's id extra and, if its timing checks pass, posts it
 * in an ActivityEvent on the default EventBus. Nothing is posted before the record's begin time.
 * If popTimes is set, the last entry is read as a clock time today and compared with now.
 * Otherwise the dialog-shown flag decides, together with the begin time or the end time.
 */
package com.dorvafen.android.btoutiao.broadcastreceiver;

import static com.dorvafen.android.btoutiao.config.MyType.ALARM_TIME;
import static com.dorvafen.android.btoutiao.config.MyType.ID;
import static com.dorvafen.android.btoutiao.config.MyType.TIME;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorvafen.android.btoutiao.event.ActivityEvent;
import com.dorvafen.android.btoutiao.model.ActivityResult;
import com.dorvafen.android.btoutiao.utils.DbFlowUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class ActivityReceiver extends BroadcastReceiver {

    /**
     * Holds the last pop time in epoch millis and is overwritten on each broadcast whose record
     * has popTimes.
     */
    private long lastTime;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        long currentTime = System.currentTimeMillis();
        String id = intent.getStringExtra(ID);
        long alarmTime = intent.getLongExtra(ALARM_TIME, 0);
        String time = intent.getStringExtra(TIME);
        ActivityResult activityResult = DbFlowUtils.dbSelectById(id);
        if (currentTime >= activityResult.getBeginTime()) {
            String popTimes = activityResult.getPopTimes();
            if (!TextUtils.isEmpty(popTimes)) {
                String[] arr = popTimes.split(",");
                // Only the last comma-separated entry counts: "09:00:00,14:30:00" gives
                // "14:30:00".
                String lastPopTime = arr[arr.length - 1];
                this.lastTime = getTime(lastPopTime);
                // If more than 60 s have passed since the last pop, it posts only when
                // isDialogShow() is false. If the last pop is later today than now, the difference
                // is negative and the else branch runs.
                if ((System.currentTimeMillis() - this.lastTime) > 60 * 1000) {
                    if (!activityResult.isDialogShow()) {
                        postData(activityResult);
                    }
                } else {
                    // With the alarm at 10:00:00 and now at 10:00:30, the difference is 30000 <
                    // 60000, so it posts.
                    if (currentTime - alarmTime < 60 * 1000) {
                        postData(activityResult);
                    }
                }
            } else {
                if (!activityResult.isDialogShow()) {
                    // Status 0 skips the end-time check and requires now to be strictly after
                    // begin.
                    if (activityResult.getEndTimeSetStatus() == 0) {
                        if (currentTime > activityResult.getBeginTime()) {
                            postData(activityResult);
                        }
                    } else {
                        if (currentTime < activityResult.getEndTime()) {
                            postData(activityResult);
                        }
                    }
                }
            }
        }
    }

    public void postData(final ActivityResult activityResult) {
        ActivityEvent activityEvent = new ActivityEvent();
        activityEvent.setActivityResult(activityResult);
        EventBus.getDefault().post(activityEvent);
    }

    /**
     * Expects "H:M:S" with three integer parts, or parsing throws. It uses today's date and the
     * default zone, and the millisecond field keeps its current value because it is never set.
     */
    public long getTime(String nowTime) {
        String[] timeArr = nowTime.split(":");
        Calendar ca = Calendar.getInstance();    //获取当前时间
        ca.set(Calendar.HOUR_OF_DAY, Integer.valueOf(timeArr[0]));
        ca.set(Calendar.MINUTE, Integer.valueOf(timeArr[1]));
        ca.set(Calendar.SECOND, Integer.valueOf(timeArr[2]));
        long millis = ca.getTimeInMillis();
        return millis;
    }

}
