/*
 * Daily task list. On start it requests the tasks from TaskService, shows them through
 * DayTaskAdapter and puts the first task's remark in the explanation text. Tapping a task's go
 * button either opens the invite-friends screen or posts a LikeOrFollowEvent of the goViewPoint
 * type on EventBus. In both cases it then closes this screen.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.DayTaskAdapter;
import com.dorvafen.android.btoutiao.event.LikeOrFollowEvent;
import com.dorvafen.android.btoutiao.model.TaskResult;
import com.dorvafen.android.btoutiao.service.TaskService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DayTaskActivity extends BaseUiActivity implements TaskService.OnDayTaskCallback {
    @BindView(R.id.rvTask)
    RecyclerView rvTask;
    private TaskService taskService;
    private DayTaskAdapter dayTaskAdapter;
    private ArrayList<TaskResult> taskList = new ArrayList<>();
    @BindView(R.id.tvShuoMing)
    TextView tvShuoMing;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_day_task;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(getString(R.string.day_task));
        taskService = new TaskService();
        taskService.setOnDayTaskCallback(this);
        taskService.dayTask();
        rvTask.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts over the empty taskList; onDayTaskSuccess swaps in the loaded list.
        dayTaskAdapter = new DayTaskAdapter(this, taskList, R.layout.item_day_task);
        dayTaskAdapter.setOnGoFinishTaskCallback(new DayTaskAdapter.OnGoFinishTaskCallback() {
            @Override
            public void onGoFinishTaskResult(TaskResult data, int position) {
                // Event type 1 opens invite friends; any other value is handled by posting the
                // event.
                if (data.getEvenType()==1){
                    startActivity(InviteFriendsActivity.class);
                }else {
                    LikeOrFollowEvent likeOrFollowEvent = new LikeOrFollowEvent();
                    // Posts the goViewPoint type for whichever EventBus subscriber handles
                    // LikeOrFollowEvent.
                    likeOrFollowEvent.setType(likeOrFollowEvent.goViewPoint);
                    EventBus.getDefault().post(likeOrFollowEvent);
                    finish();
                }
                // Both branches end with this screen closed.
                finish();
            }
        });
        rvTask.setAdapter(dayTaskAdapter);
    }

    @Override
    public void loading() {
        showContentAndLoading();
    }

    @Override
    public void complete() {
        showContent();
    }

    @Override
    public void onDayTaskSuccess(String msg, List<TaskResult> data) {
       if (data!=null){
           taskList = (ArrayList<TaskResult>) data;
           dayTaskAdapter.setDatas(taskList);
           // The remark is taken from the first task only, and the text is left unchanged when the
           // list is empty.
           if (taskList.size()!=0){
               tvShuoMing.setText(taskList.get(0).getRemark());
           }
       }
    }
}
