package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;

import com.dorvafen.android.btoutiao.BuildConfig;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.CmyBigClassResult;

import java.util.ArrayList;

public class BigTypeAdapter extends BaseRecyclerViewAdapter<CmyBigClassResult> {

    public BigTypeAdapter(Context context, ArrayList<CmyBigClassResult> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, CmyBigClassResult data, final int position) {
        // The count is passed as a String, so update_number needs a string placeholder such as %s.
        // A %d would throw at format time.
        String updateNumber = context.getResources().getString(R.string.update_number);
        // Icon paths are relative and are appended to API_IMG_HOST.
        holder.loadImage(R.id.ivHead,BuildConfig.API_IMG_HOST+data.getClassifyIcon());
        holder.setText(R.id.tvName,data.getClassifyName())
                .setText(R.id.tvSignName,data.getClassifyExplan())
                .setText(R.id.tvCount,String.format(updateNumber,String.valueOf(data.getCount())));
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
