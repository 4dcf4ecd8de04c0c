/*
 * Lists classroom entries page by page from AppService and opens ClassroomDetailActivity for a
 * tapped entry. Pull-to-refresh requests page 1 and load-more requests the page after the last
 * loaded one, both through getList. The service answers through loading, complete and
 * onClassroomSuccess on this activity. Page 1 replaces the rows, later pages append, and loading
 * ends once the requested pages cover the reported count.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.ClassroomListAdapter;
import com.dorvafen.android.btoutiao.model.ClassroomResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.service.AppService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;

import java.util.ArrayList;

public class YiDengClassroomActivity extends BaseUiActivity implements AppService.OnClassroomCallback {

    private int pageNo = 1;
    /**
     * Updated only in onClassroomSuccess, so a failed load-more makes the next one request the
     * same page again.
     */
    private int loadedPageNo = 1;
    private int pageSize = 20;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rvClassroomList)
    RecyclerView rvClassroomList;
    private ArrayList<ClassroomResult> dataList = new ArrayList<>();
    private ClassroomListAdapter classroomListAdapter;

    private AppService appService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yi_deng_classroom;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.yi_deng_classroom);

        appService = new AppService();
        appService.setOnClassroomCallback(this);
        rvClassroomList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        classroomListAdapter = new ClassroomListAdapter(this, dataList, R.layout.item_classroom_list);
        classroomListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<ClassroomResult>() {
            @Override
            public void onItemClick(ClassroomResult data, int position) {
                // The detail screen receives the entry's title under "webtitle" and its content
                // under "data".
                Intent intent=new Intent(YiDengClassroomActivity.this,ClassroomDetailActivity.class);
                intent.putExtra("webtitle",data.getTitle());
                intent.putExtra("data",data.getContent());

                startActivity(intent);
            }
        });
        rvClassroomList.setAdapter(classroomListAdapter);
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo = loadedPageNo + 1;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getList();
            }
        });

    }

    public void getList() {
        appService.yiDengClassroomList(String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    public void loading() {
        // containerLayout is inherited, not declared in this class.
        containerLayout.show(2);
    }

    @Override
    public void complete() {
        // Both are finished whichever one was started.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void onClassroomSuccess(HttpResultList<ClassroomResult> classroomResult) {
        if (classroomResult != null) {
            // A null result leaves loadedPageNo and the list unchanged.
            loadedPageNo = pageNo;
            int count = classroomResult.getCount();
            dataList = (ArrayList<ClassroomResult>) classroomResult.getDataList();

            if (pageNo == 1) {
                classroomListAdapter.setDatas(dataList);
            } else {
                classroomListAdapter.addDatas(dataList);
            }
            // With count 30 and pageSize 20, page 1 gives 20 and more may load, page 2 gives 40
            // and loading ends.
            if (pageNo * pageSize >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
        }

    }
}
