/*
 * When a notification click broadcast arrives, reads its int type extra (0 if absent), logs it,
 * and starts MessageActivity with FROM set to RECEIVER and the same type.
 */
package com.dorvafen.android.btoutiao.broadcastreceiver;

import static com.dorvafen.android.btoutiao.config.MyType.FROM;
import static com.dorvafen.android.btoutiao.config.MyType.RECEIVER;
import static com.dorvafen.android.btoutiao.config.MyType.TYPE;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorvafen.android.btoutiao.ui.activity.MessageActivity;
import com.dorvafen.android.commonlib.utils.L;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int messageType = intent.getIntExtra(TYPE, 0);
        L.e("messageType == " + messageType);
        Intent newIntent = new Intent(context, MessageActivity.class);
        // Needed because a receiver's Context is not an Activity, and starting an activity from
        // such a context without NEW_TASK throws.
        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        newIntent.putExtra(FROM, RECEIVER);
        newIntent.putExtra(TYPE, messageType);
        context.startActivity(newIntent);
    }
}
