/*
 * Backs an editable coin list whose rows can be checked and reordered. Check state lives on each
 * CoinResult, and checkedCount and ids keep the count and the string IDs for the whole list. Row
 * taps, setAllChecked and setAllNevelChecked each update all three together, and every row tap
 * reports the new count to OnCheckedAllListener. onMove reorders the backing list itself, so
 * getSortedDataList returns the current order.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.CoinResult;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditOptionalAdapter extends BaseRecyclerViewAdapter<CoinResult> {

    /**
     * Number of checked rows; the guard on uncheck keeps it from going below zero.
     */
    private int checkedCount;
    /**
     * Returned directly by getIsChecked; setAllChecked puts a new list here, so a list a caller
     * got earlier stops changing after that.
     */
    private List<String> ids = new ArrayList<>();

    public OnCheckedAllListener onCheckedAllListener;

    public EditOptionalAdapter(Context context, List<CoinResult> datas, int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, final CoinResult data, final int position) {
        ImageView ivCoin = (ImageView) holder.getView(R.id.ivCoin);
        DCImageLoader.loadRound(context , data.getLogo() , ivCoin);
        holder.setText(R.id.tvCoinName , data.getEnName());

        CheckBox cbChoose = (CheckBox) holder.getView(R.id.cbChoose);
        // Restores the box from the model, since a recycled view keeps the check state of its
        // previous row.
        cbChoose.setChecked(data.isChecked());
        cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(data.isChecked()){
                    if(checkedCount != 0){
                        checkedCount --;
                    }
                    data.setChecked(false);
                    // The ID is removed by value as a string, so id 42 removes "42".
                    ids.remove(String.valueOf(data.getId()));
                }else{
                    data.setChecked(true);
                    checkedCount ++;
                    ids.add(String.valueOf(data.getId()));
                }
                // A full refresh redraws every checkbox from its model.
                notifyDataSetChanged();
                if(onCheckedAllListener != null){
                    onCheckedAllListener.onCheckedAllSuccess(checkedCount);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void onMove(int srcPosition , int targetPosition){
        // Collections.swap exchanges two entries, which matches the move reported by
        // notifyItemMoved only when the positions are adjacent, e.g. 2 and 3.
        Collections.swap(datas , srcPosition , targetPosition);
        notifyItemMoved(srcPosition , targetPosition);
    }

    public List<CoinResult> getSortedDataList() {
        return datas;
    }

    public void setOnCheckedAllListener(OnCheckedAllListener onCheckedAllListener){
        this.onCheckedAllListener = onCheckedAllListener;
    }

    public void setAllChecked(){
        ids = new ArrayList<>();
        for(int i = 0 ; i < datas.size(); i ++){
            if(!datas.get(i).isChecked()){
                datas.get(i).setChecked(true);
            }
            // Every ID is added in list order, including rows that were already checked.
            ids.add(String.valueOf(datas.get(i).getId()));
        }
        // After this call every row is checked, so the count equals the list size.
        checkedCount = datas.size();
        notifyDataSetChanged();
    }

    public void setAllNevelChecked(){
        for(int i = 0 ; i < datas.size(); i ++){
            if(datas.get(i).isChecked()){
                datas.get(i).setChecked(false);
            }
        }
        checkedCount = 0;
        ids.clear();
        notifyDataSetChanged();
    }

    public List<String> getIsChecked(){
        return ids;
    }

    public interface OnCheckedAllListener{
        void onCheckedAllSuccess(int number);
    }
}
