/*
 * Lets the user reorder and remove their collected coins. On start it reads the coin list cached
 * in SP and asks FindService for the user's coins; these arrive in onMyCoinList and fill the
 * adapter. Releasing a drag ends in clearView, which sends the new order as a comma-joined id
 * string. Deleting builds the same kind of string from the checked ids and sends it after a
 * confirmation dialog. The ids and idsValue fields carry that selection from the click, to the
 * dialog, to onCoinCollectSuccess, which reloads the list, marks those coins uncollected in the
 * cache and posts a CollectEvent.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.app.Service;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.EditOptionalAdapter;
import com.dorvafen.android.btoutiao.event.CollectEvent;
import com.dorvafen.android.btoutiao.model.CoinResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.service.FindService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.widget.dialog.ShowDialog;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * desc,编辑自选界面
 */
public class EditOptionalActivity extends BaseUiActivity implements FindService.OnMyCoinListCallback,
        FindService.OnCoinCollectCallback, FindService.OnCollectSortCallback {
    @BindView(R.id.cbAllChoose)
    CheckBox cbAllChoose;
    @BindView(R.id.tvDeleteCoin)
    TextView tvDeleteCoin;
    @BindView(R.id.rvEditCoin)
    RecyclerView rvEditCoin;
    private EditOptionalAdapter editOptionalAdapter;
    /**
     * Replaced by each server response and by each drag's sorted list. The adapter was built on
     * the initial empty instance.
     */
    private ArrayList<CoinResult> dataList = new ArrayList<>();
    private FindService findService;
    /**
     * Checked ids from the last delete click; onCoinCollectSuccess reads them again to update the
     * cache.
     */
    private List<String> ids = new ArrayList<>();
    private StringBuffer idsValue = new StringBuffer();
    private StringBuffer moveIds = new StringBuffer();
    /**
     * Coin list cached under the coinResult key; after a delete its collect flags are updated and
     * it is saved back.
     */
    private ArrayList<CoinResult> localCoinList = new ArrayList<>();
    /**
     * pageNo is not changed in this class, so every response goes through setDatas and replaces
     * the rows. The pageSize of 500 fetches up to 500 coins in that single page.
     */
    private int pageNo = 1;
    private int pageSize = 500;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deit_optional;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.edit_optional);
        //从本地获取币种List
        localCoinList = (ArrayList<CoinResult>) SP.getObj("coinResult", new TypeToken<List<CoinResult>>() {
        }.getType());
        rvEditCoin.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        editOptionalAdapter = new EditOptionalAdapter(this, dataList, R.layout.item_edit_optional);
        editOptionalAdapter.setOnCheckedAllListener(new EditOptionalAdapter.OnCheckedAllListener() {
            @Override
            public void onCheckedAllSuccess(int checkedPosition) {
                // Keeps the select-all box in step: it is ticked only when the reported count
                // equals the number of rows, e.g. 5 of 5, and it is cleared for 4 of 5.
                if (checkedPosition == editOptionalAdapter.getDatas().size()) {
                    cbAllChoose.setChecked(true);
                } else {
                    cbAllChoose.setChecked(false);
                }
            }
        });
        //拖拽排序
        rvEditCoin.setAdapter(editOptionalAdapter);
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Rows can only be dragged up or down; swiping is turned off, so onSwiped has
                // nothing to do.
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                if (editOptionalAdapter != null) {
                    // Moves the item inside the adapter while the drag is in progress. Returning
                    // true tells ItemTouchHelper the move was accepted. The server is told only
                    // once the drag ends.
                    editOptionalAdapter.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                }
                return true;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // Dims the picked-up row and gives a 100 ms vibration when a drag starts;
                // clearView restores full opacity.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setAlpha(0.9f);
                }
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setAlpha(1.0f);
                if (editOptionalAdapter != null) {
                    // Runs when the drag is released. The buffer is recreated so ids from an
                    // earlier drag don't pile up. For rows with ids 7, 3 and 9 in their new order
                    // it becomes "7,3,9", with no trailing comma.
                    moveIds = new StringBuffer();
                    editOptionalAdapter.notifyDataSetChanged();
                    dataList = (ArrayList<CoinResult>) editOptionalAdapter.getSortedDataList();
                    for (int i = 0; i < dataList.size(); i++) {
                        if (i != dataList.size() - 1)
                            moveIds.append(dataList.get(i).getId()).append(",");
                        else moveIds.append(dataList.get(i).getId());
                    }
                    // findService is assigned later in initDataAndView, but this runs only after a
                    // user drag, once setup has finished.
                    findService.collectCoinSort(moveIds.toString());
                }
            }
        };
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(rvEditCoin);
        // The service and its callbacks must be set before getData, which uses the service
        // straight away.
        findService = new FindService();
        findService.setOnCoinCollectCallback(this);
        findService.setOnCollectSortCallback(this);
        getData();
    }

    @OnClick({R.id.cbAllChoose, R.id.tvDeleteCoin})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.cbAllChoose:
                // A CheckBox has already toggled by the time the click arrives, so isChecked
                // reflects the user's new choice.
                if (cbAllChoose.isChecked()) {
                    editOptionalAdapter.setAllChecked();
                } else {
                    editOptionalAdapter.setAllNevelChecked();
                }
                break;
            case R.id.tvDeleteCoin:
                // An empty selection only shows a hint. Otherwise the ids are joined, e.g.
                // "2,8,15", and the dialog asks for confirmation before anything is sent.
                ids = editOptionalAdapter.getIsChecked();
                idsValue = new StringBuffer();
                if (ids.size() == 0) {
                    T.show(R.string.no_checked);
                } else {
                    for (int i = 0; i < ids.size(); i++) {
                        if (i != ids.size() - 1) {
                            idsValue.append(ids.get(i)).append(",");
                        } else {
                            idsValue.append(ids.get(i));
                        }
                    }
                    showHintDialog();
                }

                break;
            default:
                break;
        }
    }

    public void showHintDialog() {
        ShowDialog.showMsgDialog(this, getString(R.string.sure_delete_choose), getString(R.string.cancel),
                getString(R.string.sure), new ShowDialog.OnPositiveCallback() {
                    @Override
                    public void onPositiveSuccess() {
                        // Sends the string built in click; if the dialog is cancelled, nothing is
                        // removed.
                        findService.coinCancelCollect(idsValue.toString());
                    }
                });
    }

    private void getData() {
        findService.coinMarketsInfoByUserId(pageNo, pageSize, this);
    }

    @Override
    public void loading() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void onMyCoinList(HttpResultList<CoinResult> datas) {
        if (datas != null) {
            // A null response is ignored, and the current rows stay on screen.
            dataList = (ArrayList<CoinResult>) datas.getDataList();
            if (pageNo == 1) {
                editOptionalAdapter.setDatas(dataList);
            } else {
                editOptionalAdapter.addDatas(dataList);
            }
        }
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onCoinCollectSuccess() {
        T.show(R.string.cancel_collect);
        // Reloads the list from the server. It then clears the collect flag on each cached coin
        // whose id, as a string, matches a deleted id, saves the cache and notifies other screens
        // through CollectEvent.
        getData();
        //从本地取消收藏id改为未收藏
        for (int i = 0; i < ids.size(); i++) {
            for (int j = 0; j < localCoinList.size(); j++) {
                if (ids.get(i).equals(String.valueOf(localCoinList.get(j).getId()))) {
                    localCoinList.get(j).setCollect(false);
                }
            }
        }
        //添加到本地
        SP.putObj("coinResult", localCoinList);
        EventBus.getDefault().post(new CollectEvent());
    }

    @Override
    public void onCollectSortSuccess() {
        T.show(R.string.move_success);
        // Other screens learn the new order through the same CollectEvent that is posted after a
        // delete.
        EventBus.getDefault().post(new CollectEvent());
    }
}
