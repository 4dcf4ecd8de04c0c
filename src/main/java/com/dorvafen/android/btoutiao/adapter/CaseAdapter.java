package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.CaseBean;

import java.util.ArrayList;

/**
 * Single-choice list: after a click, only the tapped CaseBean has isChoose() true.
 */
public class CaseAdapter extends BaseRecyclerViewAdapter<CaseBean> {

    public CaseAdapter(Context context, ArrayList<CaseBean> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, final CaseBean data, final int position) {
        holder.setText(R.id.tvTitle,data.getCaseValue());
        final CheckBox cbChoose = (CheckBox) holder.getView(R.id.cbChoose);
        // The checkbox is reset from the model on every bind because row views are recycled.
        cbChoose.setChecked(datas.get(position).isChoose());
        holder.setOnClickListener(R.id.parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every item is cleared before the tapped one is marked, so at most one stays
                // chosen.
                for(int i=0;i<datas.size();i++){
                    datas.get(i).setChoose(false);
                }
                datas.get(position).setChoose(true);
                cbChoose.setChecked(data.isChoose());
                // A full refresh redraws the previously chosen row with its box unchecked.
                notifyDataSetChanged();
                if(onChooseItemCallback != null){
                    onChooseItemCallback.onChooseItemSuccess(data,position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public OnChooseItemCallback onChooseItemCallback;

    public void setOnChooseItemCallback(OnChooseItemCallback onChooseItemCallback){
        this.onChooseItemCallback = onChooseItemCallback;
    }

    public interface OnChooseItemCallback{
        void onChooseItemSuccess(CaseBean data, int position);
    }
}
