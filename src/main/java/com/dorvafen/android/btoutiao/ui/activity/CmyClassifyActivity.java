/*
 * Shows the community classification list and returns the entry the user taps. initDataAndView
 * sets up an empty adapter, registers this activity as the CommunityService callback and requests
 * the list once. The response fills the adapter, and a tap ends the activity with the entry's name
 * and id.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.CommunityClassifyAdapter;
import com.dorvafen.android.btoutiao.model.CmyBigClassResult;
import com.dorvafen.android.btoutiao.service.CommunityService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;

import java.util.ArrayList;
import java.util.List;

public class CmyClassifyActivity extends BaseUiActivity implements CommunityService.OnCmyClassifyCallback {

    /**
     * Used as the result code in setResult; a caller identifies this activity's result by
     * comparing it with 39.
     */
    public static final int CHOOSE_CMY = 39;
    @BindView(R.id.rvClassify)
    RecyclerView rvClassify;
    private CommunityClassifyAdapter communityClassifyAdapter;
    private ArrayList<CmyBigClassResult> dataList = new ArrayList<>();
    private CommunityService communityService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cmy_classify;
    }

    @Override
    protected void initDataAndView() {
        setCmyViewStatusOrToolbar();
        toolbar.setTitle(R.string.community_classify);
        rvClassify.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        communityClassifyAdapter = new CommunityClassifyAdapter(this, dataList, R.layout.item_community_classify);
        communityClassifyAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CmyBigClassResult>() {
            @Override
            public void onItemClick(CmyBigClassResult cmyBigClassResult, int position) {
                Intent intent = new Intent();
                intent.putExtra("name", cmyBigClassResult.getClassifyName());
                intent.putExtra("id", cmyBigClassResult.getId());
                setResult(CHOOSE_CMY, intent);
                finish();
            }
        });
        rvClassify.setAdapter(communityClassifyAdapter);
        communityService = new CommunityService();
        // The callback is registered before cmyClassify is called so that the response has a
        // receiver.
        communityService.setOnCmyClassifyCallback(this);
        communityService.cmyClassify();
    }

    /**
     * loading and complete switch the BaseUiActivity screen between its loading-plus-content and
     * content-only states around the request.
     */
    @Override
    public void loading() {
        showContentAndLoading();
    }

    @Override
    public void complete() {
        showContent();
    }

    @Override
    public void onCmyClassifySuccess(String msg, List<CmyBigClassResult> data) {
        // A null or empty response leaves the adapter as it was, initially empty, rather than
        // clearing it.
        if (data != null && data.size() != 0) {
            dataList = (ArrayList<CmyBigClassResult>) data;
            communityClassifyAdapter.setDatas(dataList);
        }
    }
}
