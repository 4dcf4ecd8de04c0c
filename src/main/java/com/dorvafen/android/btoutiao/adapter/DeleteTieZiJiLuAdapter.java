/*
 * Lists deleted posts with title, content, deletion cause, formatted push time and an optional
 * image grid, and gives each a restore action. An empty title or empty content hides its own view.
 * The image grid appears only when the post has at least one image URL, and it gets a new
 * PicAdapter on each bind. Tapping the restore view passes the post and its bind-time position to
 * OnRecoveryTieZiCallback.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;

import java.util.ArrayList;

public class DeleteTieZiJiLuAdapter extends BaseRecyclerViewAdapter<TieZiResult> {

    public OnRecoveryTieZiCallback onRecoveryTieZiCallback;

    public DeleteTieZiJiLuAdapter(Context context, ArrayList<TieZiResult> datas, int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, final TieZiResult data, final int position) {
        holder.setVisible(R.id.tvTitle, TextUtils.isEmpty(data.getTitle()) ? View.GONE : View.VISIBLE);
        holder.setVisible(R.id.tvContent, TextUtils.isEmpty(data.getContent()) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tvTitle, data.getTitle())
                .setText(R.id.tvContent, data.getContent())
                .setText(R.id.tvCase, data.getDelCause())
                .setText(R.id.tvTime, DateTimeUtil.timeStamp2Date(String.valueOf(data.getPushTime()), "yyyy-MM-dd HH:mm", false));
        if(data.getDelCause() != null){
            holder.setText(R.id.tvCase, data.getDelCause());
        }
        if (data.getImageUrls() != null && data.getImageUrls().size() != 0) {
            GridView gvPic = (GridView) holder.getView(R.id.gvPic);
            holder.setVisible(R.id.gvPic, View.VISIBLE);
            // A new PicAdapter on every bind means a recycled grid never keeps the images of the
            // previous post.
            PicAdapter picAdapter = new PicAdapter(context , data.getImageUrls());
            gvPic.setAdapter(picAdapter);
        } else {
            // Hidden when the URL list is null or empty.
            holder.setVisible(R.id.gvPic, View.GONE);
        }
        holder.setOnClickListener(R.id.tvHuiFu, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onRecoveryTieZiCallback != null){
                    onRecoveryTieZiCallback.onRecoveryTieZiSuccess(data , position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setOnRecoveryTieZiCallback(OnRecoveryTieZiCallback onRecoveryTieZiCallback) {
        this.onRecoveryTieZiCallback = onRecoveryTieZiCallback;
    }

    public interface OnRecoveryTieZiCallback{
        void onRecoveryTieZiSuccess(TieZiResult tieZiResult , int position);
    }
}
