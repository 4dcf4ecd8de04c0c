/*
 * Shows one category of system messages, chosen by the "type" extra, as a paged list with
 * pull-to-refresh and load-more. On open it sets the title from the type and, when a MessageBean
 * arrived in the "data" extra, sends it as JSON over the IM web socket. Pages are requested
 * through the message service, whose success callback fills the adapter and posts an
 * UpdateMsgEvent on the default EventBus. loading and complete manage the view state and the
 * refresh animations.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.SystemMsgListAdapter;
import com.dorvafen.android.btoutiao.event.UpdateMsgEvent;
import com.dorvafen.android.btoutiao.im.IMWebSocket;
import com.dorvafen.android.btoutiao.model.MessageBean;
import com.dorvafen.android.btoutiao.service.MessageService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.commonlib.utils.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SystemMsgActivity extends BaseUiActivity implements MessageService.OnMsgListCallback {
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rvMsgList)
    RecyclerView rvMsgList;
    private int type;
    private String title;
    private ArrayList<MessageBean> dataList = new ArrayList<>();
    private int pageNo = 1;
    /**
     * Last page whose request returned a non-null list; load-more asks for the page after it, so a
     * request for page 3 that never succeeds leaves this at 2, and the next attempt asks for page
     * 3 again.
     */
    private int loadedPageNo = 1;
    private MessageBean messageBean;
    private MessageService messageService;
    private SystemMsgListAdapter systemMsgListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_list_msg;
    }

    @Override
    protected void initDataAndView() {
        type = getIntent().getIntExtra("type", 0);
        messageBean = ((MessageBean) getIntent().getSerializableExtra("data"));
        // Types 30, 31 and 32 each choose their own title; any other value, including the default
        // 0 when the extra is missing, gets the fallback title.
        if (type == 30) {
            title = getString(R.string.tie_zi_message);
        } else if (type == 31) {
            title = getString(R.string.jiang_li_msg);
        } else if (type == 32) {
            title = getString(R.string.shen_qing_msg);
        } else {
            title = getString(R.string.guan_fang_msg);
        }

        toolbar.setTitle(title);
        if (messageBean != null) {
            String mineMsg = JsonParser.toJson(messageBean);
            // Sent only when serializing the bean yields text.
            if (!isEmpty(mineMsg)) {
                IMWebSocket.send(mineMsg);
            }
        }
        rvMsgList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        systemMsgListAdapter = new SystemMsgListAdapter(this, dataList, R.layout.item_system_msg_list);
        rvMsgList.setAdapter(systemMsgListAdapter);

        messageService = new MessageService();
        messageService.setOnMsgListCallback(this);
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo = loadedPageNo + 1;
                getMsgList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getMsgList();
            }
        });

    }

    public void getMsgList() {
        messageService.msgList(String.valueOf(type), String.valueOf(pageNo));
    }

    @Override
    public void onMsgListSuccess(String msg, List<MessageBean> data) {
        if (data == null) {
            // A null list is read as meaning no further pages, and the page counters are left
            // unchanged.
            smartRefresh.finishLoadMoreWithNoMoreData();
        } else {
            loadedPageNo = pageNo;
            // dataList now holds only this page, not everything loaded so far; the adapter keeps
            // the running list through setDatas and addDatas.
            dataList = ((ArrayList<MessageBean>) data);
            // An empty first page clears the adapter and shows the empty view, and then also
            // reaches the no-more-data call below.
            if (pageNo == 1 && dataList.size() == 0) {
                systemMsgListAdapter.setDatas(dataList);
                showEmpty();
            }
            if (dataList.size() != 0) {
                if (pageNo == 1) {
                    systemMsgListAdapter.setDatas(dataList);
                } else {
                    systemMsgListAdapter.addDatas(dataList);
                }
            } else {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
            // Posted for every non-null result, even an empty page.
            EventBus.getDefault().post(new UpdateMsgEvent());
        }
    }

    @Override
    public void loading() {
        // While a request runs the content stays visible; the refresh layout's own animation shows
        // the progress.
        showContent();
    }

    @Override
    public void complete() {
        showContent();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }
}
