/*
 * Shows a paged log for one community and user, fetched through CommunityService and filtered by
 * an action type and a year-month. Setup reads the intent extras, puts the current year-month into
 * tvChooseTime, wires the list adapter and starts an automatic refresh. Pull-to-refresh,
 * load-more, a filter pick and a date pick each set pageNo and then call getLogList. The service
 * answers through this activity's callbacks: loading and complete switch containerLayout and stop
 * the spinners, and onXiaoBanZhuSuccess records the loaded page and replaces or appends rows. The
 * request date is read back from tvChooseTime's text, so that text must hold a year-month before
 * any fetch.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.XiaoBanZhuLogAdapter;
import com.dorvafen.android.btoutiao.model.XiaoBanZhuList;
import com.dorvafen.android.btoutiao.model.XiaoBanZhuLogBean;
import com.dorvafen.android.btoutiao.model.XiaoBanZhuLogResult;
import com.dorvafen.android.btoutiao.service.CommunityService;
import com.dorvafen.android.btoutiao.ui.base.BaseActivity;
import com.dorvafen.android.commonlib.view.ContainerLayout;

import java.util.ArrayList;
import java.util.Calendar;

public class XiaoBanZhuMsgActivity extends BaseActivity implements CommunityService.OnXiaoBanZhuCallback {


    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;
    @BindView(R.id.tvCommentNumber)
    TextView tvCommentNumber;
    @BindView(R.id.tvScreen)
    TextView tvScreen;
    @BindView(R.id.tvChooseTime)
    TextView tvChooseTime;
    @BindView(R.id.rvLog)
    RecyclerView rvLog;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private int cmyId, userId;
    /**
     * Index of the chosen screenItems entry, sent as the type argument; 0 is the first entry.
     */
    private int type=0;
    private String[] screenItems;
    private XiaoBanZhuLogAdapter xiaoBanZhuLogAdapter;
    private Calendar calendar;
    private int chooseYear;
    private String Month;
    private String beginTime;
    private ArrayList<XiaoBanZhuLogBean> dataList = new ArrayList<>();
    /**
     * pageNo is the page of the request in flight, while loadedPageNo is only advanced when a
     * response arrives. After pages 1 and 2 load, loadedPageNo is 2 and load-more asks for 3; if
     * page 3 never succeeds, loadedPageNo stays 2 and the next load-more asks for 3 again.
     */
    private int pageNo = 1;
    private int loadedPageNo = 1;
    private int pageSize = 20;

    private CommunityService communityService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xiao_ban_zhu_msg;
    }

    @Override
    protected void initDataAndView() {

        toolbar.setTitle(R.string.xiao_ban_zhu_msg);
        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both ids default to 0 when the extra is absent and are sent as strings.
        cmyId = getIntent().getIntExtra("cmyId", 0);
        userId = getIntent().getIntExtra("id", 0);
       // The order of these labels fixes the numeric type sent to the service: the tapped position
       // 0 to 4 becomes type.
       screenItems =
                new String[]{getString(R.string.all), getString(R.string.delete_tie_zi), getString(R.string.ju_bao)
                        , getString(R.string.feng_jin), getString(R.string.la_hei)};

          setDate();

        rvLog.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        xiaoBanZhuLogAdapter = new XiaoBanZhuLogAdapter(this, dataList, R.layout.item_ban_zhu_log);
        rvLog.setAdapter(xiaoBanZhuLogAdapter);
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo = loadedPageNo + 1;
                getLogList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getLogList();
            }
        });

        communityService = new CommunityService();
        communityService.setOnXiaoBanZhuCallback(this);

    }

    /**
     * Calendar.MONTH counts from 0, so one is added and single digits get a leading zero: a MONTH
     * of 2 gives "03" and a MONTH of 10 gives "11".
     */
    public void setDate(){
        calendar = Calendar.getInstance();
        chooseYear = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        if (month + 1 < 10) {
            Month = String.valueOf("0" + (month + 1));
        } else {
            Month = String.valueOf(month + 1);
        }

        beginTime = String.valueOf(chooseYear + "-" + Month);
        tvChooseTime.setText(beginTime);
    }

    /**
     * The date sent is the shown year-month plus "-01", so the log is always requested from the
     * first day of that month; every other argument is also turned into a string.
     */
    public void getLogList() {
        communityService.xiaoBanZhuLog(String.valueOf(cmyId), String.valueOf(userId),
                String.valueOf(tvChooseTime.getText() + "-01")
                , String.valueOf(pageNo), String.valueOf(pageSize),String.valueOf(type));
    }

    @OnClick({R.id.tvScreen, R.id.viewChooseTime})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvScreen:
                new AlertDialog.Builder(this)
                        .setItems(screenItems, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A new filter restarts at page 1 and clears the no-more-data
                                // state, so load-more works again for the new result set.
                                tvScreen.setText(screenItems[which]);
                                type=which;
                                pageNo = 1;
                                smartRefresh.setNoMoreData(false);
                                getLogList();
                            }
                        }).show();
                break;
            case R.id.viewChooseTime:
                chooseDate();
                break;
        }
    }

    /**
     * The picker opens on the date last held in calendar. The chosen day is stored there but only
     * the year and month reach the label and the request.
     */
    public void chooseDate() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                calendar.set(year, month, day);
                chooseYear = year;
                if (month + 1 < 10) {
                    Month = String.valueOf("0" + (month + 1));
                } else {
                    Month = String.valueOf(month + 1);
                }
                // Same zero-padded format as setDate, because getLogList appends "-01" to this
                // text.
                tvChooseTime.setText(String.valueOf(year + "-" + Month));

                pageNo = 1;
                smartRefresh.setNoMoreData(false);
                getLogList();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();

    }

    @Override
    public void onXiaoBanZhuSuccess(String msg, XiaoBanZhuLogResult data) {
        if(data!=null&&data.getDisposeData()!=null){
            loadedPageNo = pageNo;
            tvCommentNumber.setText(String.format(getString(R.string.tie_zi_and_comment)
                    ,String.valueOf(data.getTopics()),String.valueOf(data.getComments())));
            XiaoBanZhuList disposeData = data.getDisposeData();
            int count = disposeData.getCount();
            dataList = (ArrayList<XiaoBanZhuLogBean>) disposeData.getDataList();
            if (dataList.size() == 0) {
                containerLayout.show(1);
            }
            // Page 1 replaces the adapter's rows, so a refresh or a new filter drops the old list;
            // any later page is appended.
            if (pageNo == 1) {
                xiaoBanZhuLogAdapter.setDatas(dataList);
            } else {
                xiaoBanZhuLogAdapter.addDatas(dataList);
            }
            // Stops load-more once the requested pages cover the total: with count 45, page 2
            // gives 40 and more stays possible, page 3 gives 60 and loading ends.
            if (pageNo * pageSize >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void loading() {
        // Skips the view switch while the activity is finishing.
        if (!isFinishing()) {
            containerLayout.show(0, 3);
        }
    }

    @Override
    public void complete() {
        if (!isFinishing()) {
            containerLayout.show(0);
        }
        // Both are finished whichever one was started.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();

    }
}
