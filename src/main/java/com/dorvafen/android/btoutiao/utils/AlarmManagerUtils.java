/*
 * Schedules one-shot broadcast alarms to ActivityReceiver through the system AlarmManager and
 * cancels them. Both scheduling methods build an Intent whose action is the activity id and whose
 * extras carry the id, the trigger time and a time string. They store the resulting PendingIntent
 * in a field that cancelAlarm later uses. So cancelAlarm only affects the alarm this instance
 * scheduled most recently.
 */
package com.dorvafen.android.btoutiao.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dorvafen.android.btoutiao.broadcastreceiver.ActivityReceiver;

import java.util.Calendar;

public class AlarmManagerUtils {


    private AlarmManager alarmService;
    private PendingIntent pendingIntent;
    private Context context;


    public AlarmManagerUtils(Context context) {
        this.context = context;
        this.alarmService = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
    }


    public void createAlarmManager(int requestCode, String time, String activityId) {

        // The time must be "HH:mm:ss". For example "08:30:00" moves today's date to 08:30:00, with
        // milliseconds left as they are now. An earlier time of day still gives today's, already
        // past, trigger time.
        String[] s = time.split(":");
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(s[0]));
        cal.set(Calendar.MINUTE, Integer.valueOf(s[1]));
        cal.set(Calendar.SECOND, Integer.valueOf(s[2]));

        long alarmTime = cal.getTimeInMillis();
        Intent intent = new Intent(context, ActivityReceiver.class).setAction("intent_alarm_log");
        // This replaces the action set just before, so the intent's action is the activity id and
        // alarms for different ids become different PendingIntents.
        intent.setAction(activityId);
        intent.putExtra("id", activityId);
        intent.putExtra("alarmTime", alarmTime);
        intent.putExtra("time", time);
        pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, 0);
        alarmService.set(AlarmManager.RTC, alarmTime, pendingIntent);
    }

    public void setAlarm(int requestCode, long alarmTime, String activityId) {

        Intent intent = new Intent(context, ActivityReceiver.class).setAction("intent_alarm_log");
        intent.setAction(activityId);
        intent.putExtra("id", activityId);
        intent.putExtra("alarmTime", alarmTime);
        intent.putExtra("time", "");
        pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, 0);
        alarmService.set(AlarmManager.RTC, alarmTime, pendingIntent);
    }


    public void cancelAlarm() {
        if (alarmService != null) {
            alarmService.cancel(pendingIntent);
        }
    }

    /**
     * This cancels a service PendingIntent with request code 0 and action "intent_alarm_log" for
     * the given class. It does not touch the broadcast alarms built above.
     */
    public void stopPollingService(Context context, Class cls) {
        alarmService = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, cls);
        intent.setAction("intent_alarm_log");
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmService.cancel(pendingIntent);
    }
}
