/*
 * Shows one type of MessageBean list, chosen by the "type" intent extra, with pull-to-refresh and
 * load-more through MessageService.msgList. An optional "data" extra is serialized to JSON and
 * sent once over IMWebSocket when the screen opens. Refresh and load-more set pageNo and call
 * getMsgList. onMsgListSuccess replaces or appends rows, shows the empty view for an empty first
 * page and posts an UpdateMsgEvent. Row taps open a post detail or a personal page depending on
 * type.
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
import com.dorvafen.android.btoutiao.adapter.MyMsgAdapter;
import com.dorvafen.android.btoutiao.event.UpdateMsgEvent;
import com.dorvafen.android.btoutiao.im.IMWebSocket;
import com.dorvafen.android.btoutiao.model.MessageBean;
import com.dorvafen.android.btoutiao.service.MessageService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.commonlib.utils.JsonParser;
import com.dorvafen.android.commonlib.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyMsgListActivity extends BaseUiActivity implements MessageService.OnMsgListCallback {


    private MessageService messageService;
    private ArrayList<MessageBean> dataList = new ArrayList<>();
    private MyMsgAdapter myMsgAdapter;
    /**
     * Read once from the intent, defaulting to 0; it picks the title, is sent as the list filter
     * and decides where row taps go.
     */
    private int type;
    private int pageNo = 1;
    /**
     * Last page that returned a non-null list; load-more requests the page after it, so a null
     * response is retried rather than skipped.
     */
    private int loadedPageNo = 1;
    private String title;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    @BindView(R.id.rvMsgList)
    RecyclerView rvMsgList;

    private MessageBean messageBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_msg_list;
    }

    @Override
    protected void initDataAndView() {
        type = getIntent().getIntExtra("type", 0);
        messageBean = (MessageBean) getIntent().getSerializableExtra("data");
        // The values 20 to 23 each pick their own title string; any other value, including the
        // default 0, falls to the last one.
        if (type == 20) {
            title = getString(R.string.comment_return);
        } else if (type == 21) {
            title = getString(R.string.mine);
        } else if (type == 22) {
            title = getString(R.string.like_me);
        } else if (type == 23) {
            title = getString(R.string.follow_me);
        } else {
            title = getString(R.string.zi_chan_bian_dong);
        }
        toolbar.setTitle(title);
        // The incoming bean is logged as JSON and sent over the socket only when that text passes
        // the isEmpty check.
        if(messageBean != null){
            String mineMsg = JsonParser.toJson(messageBean);
            L.e(mineMsg);
            if(!isEmpty(mineMsg)){
                IMWebSocket.send(mineMsg);
            }
        }
        rvMsgList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        myMsgAdapter = new MyMsgAdapter(this, dataList, R.layout.item_my_msg);
        myMsgAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<MessageBean>() {
            @Override
            public void onItemClick(MessageBean data, int position) {
                // Rows whose source is "system" do nothing on tap; a null source counts as
                // non-system.
                if (data.getSource() == null || !data.getSource().equals("system")) {
                    Intent intent = null;
                    // For these types, a row opens the post detail with its post id only when it
                    // has a sender head image; otherwise the tap does nothing.
                    if (type == 20 || type ==21 || type == 22 || type == 24) {
                        if (data.getFromHeadImage() != null) {
                            intent = new Intent(MyMsgListActivity.this, TieZiDetailActivity.class);
                            intent.putExtra("id", data.getPostId());
                        }
                    } else {
                        // All remaining types, including 23, open the sender's personal page by
                        // sender id.
                        intent = new Intent(MyMsgListActivity.this, NewPersonalActivity.class);
                        intent.putExtra("id", data.getFromId());
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            }
        });
        rvMsgList.setAdapter(myMsgAdapter);
        messageService = new MessageService();
        messageService.setOnMsgListCallback(this);
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Always one past the last page that loaded, so a failed load-more does not skip a
                // page.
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
        // Only the type and page number are sent, so the page size is left to the service. The end
        // of data is detected from a null or empty page, not from a count.
        messageService.msgList(String.valueOf(type), String.valueOf(pageNo));
    }

    @Override
    public void loading() {
        showContent();
    }

    @Override
    public void onMsgListSuccess(String msg, List<MessageBean> data) {
        // A null list closes load-more and leaves loadedPageNo unchanged.
        if (data == null) {
            smartRefresh.finishLoadMoreWithNoMoreData();
        } else {
            loadedPageNo = pageNo;
            // The cast requires the service to return an ArrayList; any other List type throws
            // ClassCastException.
            dataList = (ArrayList<MessageBean>) data;
            // An empty first page clears the adapter's rows before the empty view is shown.
            if (pageNo == 1 && dataList.size() == 0) {
                myMsgAdapter.setDatas(dataList);
                showEmpty();
            }
            // A non-empty page 1 replaces the rows and later pages are appended; an empty page on
            // any page number closes load-more.
            if (dataList.size() != 0) {
                if (pageNo == 1) {
                    myMsgAdapter.setDatas(dataList);
                } else {
                    myMsgAdapter.addDatas(dataList);
                }
            } else {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
            // Posted after every non-null response, empty or not.
            EventBus.getDefault().post(new UpdateMsgEvent());
        }
    }

    @Override
    public void complete() {
        // Called when a request ends; it switches back to the content view and finishes both
        // indicators, whichever was running.
        showContent();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }
}
