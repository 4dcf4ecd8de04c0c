/*
 * Fetches the list of daily tasks through TaskSourceImpl and relays loading, the parsed
 * List<TaskResult> and completion to onDayTaskCallback. The listener is read at each event, so
 * when it is null the event is dropped.
 */
package com.dorvafen.android.btoutiao.service;

import com.dorvafen.android.btoutiao.model.TaskResult;
import com.dorvafen.android.btoutiao.source.ServiceCallback;
import com.dorvafen.android.btoutiao.source.impl.TaskSourceImpl;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

import java.util.List;

/**
 * 任务逻辑控制
 */
public class TaskService {

    /**
     * Public, so callers can reach the source directly as well as through dayTask.
     */
    public TaskSourceImpl taskSourceImpl = new TaskSourceImpl();

    public OnDayTaskCallback onDayTaskCallback;

    public interface OnDayTaskCallback extends ServiceCallback {
        public void onDayTaskSuccess(String msg, List<TaskResult> resultList);
    }

    public void setOnDayTaskCallback(OnDayTaskCallback mOnDayTaskCallback) {
        this.onDayTaskCallback = mOnDayTaskCallback;
    }

    public void dayTask() {
        HttpCallBack<List<TaskResult>> callBack = new HttpCallBack<List<TaskResult>>() {
            @Override
            protected void onStart() {
                if (null != onDayTaskCallback) onDayTaskCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, List<TaskResult> responseData) {
                if (null != onDayTaskCallback) {
                    onDayTaskCallback.onDayTaskSuccess(msg, responseData);
                }
            }

            @Override
            protected void oncomplete() {
                if (null != onDayTaskCallback) {
                    onDayTaskCallback.complete();
                }
            }
        };
        // No arguments are sent; the request starts here, and results come back only through the
        // listener.
        taskSourceImpl.dayTask(callBack);
    }

}
