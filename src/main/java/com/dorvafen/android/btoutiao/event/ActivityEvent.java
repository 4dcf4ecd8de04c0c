/*
 * Event that ActivityReceiver.postData posts on the default EventBus, carrying the ActivityResult
 * that passed the receiver's timing checks.
 */
package com.dorvafen.android.btoutiao.event;

import com.dorvafen.android.btoutiao.model.ActivityResult;

public class ActivityEvent {

    private ActivityResult activityResult;

    public ActivityResult getActivityResult() {
        return activityResult;
    }

    public void setActivityResult(ActivityResult activityResult) {
        this.activityResult = activityResult;
    }
}
