/*
 * Renders daily task rows with title, a finished/total counter, a reward line and an action
 * button. A task counts as done once its finish count is nonzero; that disables the button and
 * switches its background and text color. The label depends on the event type: types 1, 3 to 8, 10
 * and 11 get the go-to-finish label, types 2 and 9 a waiting label, and both show the finished
 * label once done. The click handler passes taps on only for the first group of types.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.TaskResult;

import java.util.ArrayList;

public class DayTaskAdapter extends BaseRecyclerViewAdapter<TaskResult> {

    public OnGoFinishTaskCallback onGoFinishTaskCallback;

    public DayTaskAdapter(Context context, ArrayList<TaskResult> datas, int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, final TaskResult data, final int position) {
        holder.setText(R.id.tvTaskTitle, data.getName())
                .setText(R.id.tvTaskCount, String.valueOf(data.getFinishCount() + "/" + data.getTotalCount()));
        // The coin part is added only when both coin amount and coin name are present; e.g. exp
        // 10, amount 5, coin X gives "+10", the fixed suffix, a space, then "5X".
        if(data.getCoinAmount() != null && data.getCoinName() != null){
            holder.setText(R.id.tvExp, String.valueOf("+" + data.getExp() + "成长值 " + data.getCoinAmount() + data.getCoinName()));
        }else{
            holder.setText(R.id.tvExp, String.valueOf("+" + data.getExp() + "成长值"));
        }

        AppCompatButton btnGoFinish = (AppCompatButton) holder.getView(R.id.btnGoFinish);
        btnGoFinish.setBackgroundDrawable( data.getFinishCount() == 0 ? context.getResources().getDrawable(R.drawable.shape_btn_bg) : context.getResources().getDrawable(R.drawable.shape_grow_up_bg));
        btnGoFinish.setTextColor(data.getFinishCount() == 0 ? context.getResources().getColor(R.color.colorWhite) : context.getResources().getColor(R.color.colorRed));
        // A disabled button does not fire its click listener, so finished tasks never reach the
        // callback.
        btnGoFinish.setEnabled(data.getFinishCount() == 0);
        switch(data.getEvenType()){
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
            case 11:
                if(data.getFinishCount() == 0){
                    holder.setText(R.id.btnGoFinish , context.getString(R.string.go_finish));
                }else{
                    holder.setText(R.id.btnGoFinish , context.getString(R.string.already_finish));
                }
                break;
            case 2:
            case 9:
                if(data.getFinishCount() == 0){
                    holder.setText(R.id.btnGoFinish , context.getString(R.string.wait_finish));
                }else{
                    holder.setText(R.id.btnGoFinish , context.getString(R.string.already_finish));
                }
                break;
            // Any other type leaves the button text set by whatever row this view showed before.
            default:
                break;
        }
        holder.setOnClickListener(R.id.btnGoFinish, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same type set as the first switch group: types 2 and 9, zero, negatives and
                // values above 11 never reach the callback.
                if(data.getEvenType() > 0 && data.getEvenType() <= 11 && data.getEvenType() != 2 && data.getEvenType() != 9 ){
                    if(onGoFinishTaskCallback != null){
                        onGoFinishTaskCallback.onGoFinishTaskResult(data , position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setOnGoFinishTaskCallback(OnGoFinishTaskCallback onGoFinishTaskCallback){
        this.onGoFinishTaskCallback = onGoFinishTaskCallback;
    }

    public interface OnGoFinishTaskCallback{
        void onGoFinishTaskResult(TaskResult taskResult , int position);
    }
}
