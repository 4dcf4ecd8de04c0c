/*
 * Shows the banners of one community, identified by the "id" intent extra, and lets the user open
 * a banner for editing, delete one after confirming or add a new one. initDataAndView sets up the
 * list, the adapter callbacks and the swipe helper, then asks BannerService for the list, and
 * replies arrive in onBannerManageSuccess. A delete stores the row position in index before
 * calling deleteBanner, and the reply, handled in onUpPicSuccess, removes that row. A BannerEvent,
 * such as the one posted after an edit is saved, reloads the whole list.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BannerManageAdapter;
import com.dorvafen.android.btoutiao.event.BannerEvent;
import com.dorvafen.android.btoutiao.model.BannerResult;
import com.dorvafen.android.btoutiao.service.BannerService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.widget.dialog.ShowDialog;
import com.dorvafen.android.btoutiao.ui.widget.slideswaphelp.PlusItemSlideCallback;
import com.dorvafen.android.btoutiao.ui.widget.slideswaphelp.WItemTouchHelperPlus;
import com.dorvafen.android.commonlib.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class BannerManageActivity extends BaseUiActivity implements BannerService.OnBannerManageCallback, BannerService.OnUpPicCallback {
    @BindView(R.id.rvBannerList)
    RecyclerView rvBannerList;
    private ArrayList<BannerResult> dataList = new ArrayList<>();
    private BannerManageAdapter bannerManageAdapter;
    /**
     * Adapter position of the row waiting for deletion, read back when the delete reply arrives.
     */
    private int index;
    private BannerService bannerService;
    /**
     * Community id from the "id" extra, 0 when it is absent; it is sent with list and delete
     * requests and passed to AddBannerActivity as "cmyId".
     */
    private int cmyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_manage;
    }

    @Override
    protected void initDataAndView() {
        setCmyViewStatusOrToolbar();
        toolbar.setTitle(R.string.banner_manage);
        ivToolBarRight.setImageResource(R.drawable.ic_add);

        cmyId = getIntent().getIntExtra("id", 0);

        rvBannerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        bannerManageAdapter = new BannerManageAdapter(this);
        bannerManageAdapter.setOnItemClickListener(new BannerManageAdapter.OnItemClickListener() {
            @Override
            public void onItemClickSuccess(BannerResult data, int position) {
                // Link type 3 can only be edited on the PC side
                if (data.getLinkType() != 3) {
                    // The whole BannerResult is passed as a serializable extra, and
                    // BannerEditActivity reads it back under the same "banner" key.
                    Intent intent = new Intent(BannerManageActivity.this, BannerEditActivity.class);
                    intent.putExtra("banner", data);
                    startActivity(intent);
                } else {
                    T.show(R.string.please_to_pc_change);
                }
            }
        });
        bannerManageAdapter.setOnDeleteItemListener(new BannerManageAdapter.OnDeleteItemListener() {
            @Override
            public void onDeleteItemSuccess(final BannerResult bannerResult, int position) {
                // The position is saved here because onUpPicSuccess uses it, not the reply data,
                // to pick the row to remove.
                index = position;
                ShowDialog.showMsgDialog(BannerManageActivity.this, getString(R.string.sure_delete), getString(R.string.cancel), getString(R.string.sure), new ShowDialog.OnPositiveCallback() {
                    @Override
                    public void onPositiveSuccess() {
                        bannerService.deleteBanner(String.valueOf(bannerResult.getId()), String.valueOf(cmyId));
                    }
                });
            }
        });
        rvBannerList.setAdapter(bannerManageAdapter);

        PlusItemSlideCallback callback = new PlusItemSlideCallback();
        callback.setType("itemView");
        WItemTouchHelperPlus extension = new WItemTouchHelperPlus(callback);
        extension.attachToRecyclerView(rvBannerList);

        bannerService = new BannerService();
        bannerService.setOnBannerManageCallback(this);
        // The first list load is requested here; the upload callback registered on the next line
        // handles the delete replies.
        bannerService.bannerManageList(String.valueOf(cmyId));
        bannerService.setOnUpPicCallback(this);
    }

    @OnClick({R.id.viewToolbarIconRight})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.viewToolbarIconRight:
                Intent intent = new Intent(this, AddBannerActivity.class);
                intent.putExtra("cmyId", cmyId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    /**
     * Reloads the list from the server instead of patching one row, so edits and additions both
     * appear.
     */
    @Subscribe
    public void upData(BannerEvent bannerEvent) {
        bannerService.bannerManageList(String.valueOf(cmyId));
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
    public void onBannerManageSuccess(String msg, List<BannerResult> data) {
        // A null list leaves the current rows in place; an empty list shows the empty view and is
        // still handed to the adapter.
        if (data != null) {
            if (data.size() == 0) {
                showEmpty();
            }
            dataList = (ArrayList<BannerResult>) data;
            bannerManageAdapter.setDatas(dataList);
        }
    }

    @Override
    public void onUpPicSuccess(String msg, String data) {
        T.show(R.string.delete_success);
        bannerManageAdapter.removeDataByPosition(index);
    }
}
