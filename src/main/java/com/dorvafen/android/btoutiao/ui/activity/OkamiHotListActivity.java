/*
 * Shows one curated collection of posts: a header with title, introduction and cover image, above
 * a vertical list of posts. On start it requests the collection using the id from the "weburl"
 * extra, and okamiHotListSuccess fills the header and list from the reply. The list rows open
 * TieZiDetailActivity with the tapped post's id. The toolbar's left icon opens a share dialog and
 * the right icon toggles the favourite state, and both act only once collectionTopicPostVO has
 * been set by a load. The type field records which action was last started, so that
 * onTieZiOperationSuccess knows whether to flip the favourite icon or just show the server
 * message.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.OkamiHotListAdapter;
import com.dorvafen.android.btoutiao.model.OkamiHotListResult;
import com.dorvafen.android.btoutiao.model.OkamiHotListTop;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.service.TieZiService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.widget.dialog.MoreOperationDialog;
import com.dorvafen.android.btoutiao.utils.UMUtils;
import com.dorvafen.android.commonlib.utils.DCImageLoader;
import com.dorvafen.android.commonlib.utils.DensityUtils;
import com.dorvafen.android.commonlib.utils.L;
import com.dorvafen.android.commonlib.utils.T;

import java.util.ArrayList;

/**
 * description: 精华帖列表
 */
public class OkamiHotListActivity extends BaseUiActivity implements TieZiService.OkamiHotListCallback , TieZiService.OnTieZiOperationCallback {

    @BindView(R.id.ivPic)
    ImageView ivPic;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvIntroduction)
    TextView tvIntroduction;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.viewLine)
    View viewLine;
    private OkamiHotListAdapter okamiHotListAdapter;
    private ArrayList<TieZiResult> dataList = new ArrayList<>();
    private TieZiService tieZiService;
    /**
     * Set from the server on load, then flipped locally after each successful collect operation
     * rather than fetched again.
     */
    private boolean isCollect;
    private OkamiHotListTop collectionTopicPostVO;
    private String id;
    private MoreOperationDialog moreOperationDialog;
    private String shareUrl;
    private String shareTitle;
    private String shareDescribe;
    /**
     * Cover file name from the last load, appended to the image host both for the header picture
     * and for the shared picture; null until a load succeeds.
     */
    private String imgUrl;
    /**
     * 1 means the favourite toggle was tapped last, 2 means share; any other value, including the
     * initial 0, makes onTieZiOperationSuccess show the message instead of flipping the icon.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_okami_hot_list;
    }

    @Override
    protected void initDataAndView() {
        // The back icon is reused as the share button, and the right icon is forced to 20dp wide
        // so the favourite drawable fits.
        ivFinish.setVisibility(View.VISIBLE);
        ivFinish.setImageResource(R.drawable.ic_share_list);
        ivToolBarRight.setImageResource(R.drawable.ic_collect_n);
        ViewGroup.LayoutParams layoutParams = ivToolBarRight.getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(this, 20.0F);
        ivToolBarRight.setLayoutParams(layoutParams);
        // The collection id arrives under the "weburl" key and is passed unchanged to
        // getOkamiHotList.
        id = getIntent().getStringExtra("weburl");
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with the empty dataList; okamiHotListSuccess later hands it a new
        // list through setDatas.
        okamiHotListAdapter = new OkamiHotListAdapter(this, dataList, R.layout.item_search_tie_zi);
        okamiHotListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<TieZiResult>() {
            @Override
            public void onItemClick(TieZiResult data, int position) {
                Intent intent = new Intent(OkamiHotListActivity.this, TieZiDetailActivity.class);
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }
        });
        rvList.setAdapter(okamiHotListAdapter);
        tieZiService = new TieZiService();
        // The list callback is registered before the request is sent, so the reply has a receiver.
        tieZiService.setOkamiHotListCallback(this);
        tieZiService.getOkamiHotList(id);
        tieZiService.setOnTieZiOperationCallback(this);
    }

    @OnClick({R.id.ivFinish, R.id.ivToolBarRight})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivFinish:
                type = 2;
                share();
                break;
            case R.id.ivToolBarRight:
                getUserInfo();
                // type is set to 1 even when the user isn't logged in or nothing is loaded, so it
                // marks the last tapped action, not a request actually sent.
                type = 1;
                if (isLogin){
                    if (collectionTopicPostVO != null) {
                        // The icon is not changed here; it changes only when
                        // onTieZiOperationSuccess reports success.
                        tieZiService.listCollect(String.valueOf(collectionTopicPostVO.getId()));
                    }
                } else {
                    goLoginDialog();
                }
                break;
        }
    }

    // 分享
    public void share() {
        // A new dialog is built on every tap; the field keeps the latest one so dismissDialog can
        // close it.
        moreOperationDialog = new MoreOperationDialog(this, null, null, false);
        moreOperationDialog.setOnItemClickListener(new MoreOperationDialog.OnItemClickListener() {
            @Override
            public void itemClickListener(String data, int position) {
                // Before the collection loads there is nothing to share, so a pick is ignored.
                if (collectionTopicPostVO == null) {
                    return;
                }
                shareUrl = collectionTopicPostVO.getLink();
                shareTitle = collectionTopicPostVO.getCollectionTitle();
                shareDescribe = collectionTopicPostVO.getCollectionInfo();
                if (TextUtils.isEmpty(shareDescribe)) {
                    shareDescribe = getString(R.string.come_yi_deng_text);
                }
                // The collection id is appended as a query parameter, so a link L with id 7
                // becomes L?id=7.
                shareUrl = shareUrl + "?id=" + collectionTopicPostVO.getId();
                String sharePic = "https://data.example/" + imgUrl;


                // The picked label is matched against the localized platform names; a label
                // matching none of the three shares nothing.
                if (data.equals(getString(R.string.wx_friend))) {
                    UMUtils.share(OkamiHotListActivity.this, SHARE_MEDIA.WEIXIN, shareUrl, shareTitle, sharePic, shareDescribe, shareListener);
                } else if (data.equals(getString(R.string.peng_you_quan))) {
                    UMUtils.share(OkamiHotListActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, shareUrl, shareTitle, sharePic, shareDescribe, shareListener);
                } else if (data.equals(getString(R.string.wei_bo))) {
                    UMUtils.share(OkamiHotListActivity.this, SHARE_MEDIA.SINA, shareUrl, shareTitle, sharePic, shareDescribe, shareListener);
                }

            }
        });
        moreOperationDialog.showMoreOperationDialog();
    }

    // 关闭分享面弹框
    public void dismissDialog() {
        if (moreOperationDialog != null) {
            moreOperationDialog.moreOperationDialogDismiss();
        }
    }

    /**
     * Success, error and cancel each show a toast and close the share dialog; the start event only
     * shows a toast.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //分享开始的回调
            T.show(R.string.share_loading);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            T.show(R.string.share_success);
            dismissDialog();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            T.show(R.string.share_fail);
            L.e("失败" + t.getMessage());
            dismissDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            T.show(R.string.cancel_share);
            dismissDialog();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so that the share SDK can finish platform flows that
        // return through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void okamiHotListSuccess(String msg, OkamiHotListResult data) {
        // Nothing is updated unless both the reply and its post list are non-null; otherwise the
        // screen keeps its previous state.
        if (data != null && data.getList() != null) {
            isCollect = data.isCollected();
            ivToolBarRight.setImageResource(isCollect ? R.drawable.ic_collect_s : R.drawable.ic_collect_n);
            collectionTopicPostVO = data.getCollectionTopicPostVO();
            tvTitle.setText(collectionTopicPostVO.getCollectionTitle());
            String collectionInfo = collectionTopicPostVO.getCollectionInfo();
            // An empty introduction hides both the text and the divider line under it.
            if (isEmpty(collectionInfo)){
                tvIntroduction.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            } else {
                tvIntroduction.setText(data.getCollectionTopicPostVO().getCollectionInfo());
            }

            // The field is replaced by the reply's list, and the adapter is handed that same list.
            dataList = (ArrayList<TieZiResult>) data.getList();
            okamiHotListAdapter.setDatas(dataList);
            imgUrl = data.getCollectionTopicPostVO().getFileName();
            DCImageLoader.load(this, "https://data.example/" + imgUrl, ivPic);
        }
    }

    @Override
    public void loading() {
        showLoading();
    }

    @Override
    public void complete() {
        showContent();
    }

    @Override
    public void onTieZiOperationSuccess(String msg) {
        // A successful collect flips the local state and icon without fetching again; any other
        // operation only shows the server message.
        if (type == 1) {
            isCollect = !isCollect;
            ivToolBarRight.setImageResource(isCollect ? R.drawable.ic_collect_s : R.drawable.ic_collect_n);
        } else {
            T.show(msg);
        }
    }
}
