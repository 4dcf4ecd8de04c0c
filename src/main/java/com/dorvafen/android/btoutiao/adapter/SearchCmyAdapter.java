/*
 * Binds community search results into rows showing an icon, a member count and an HTML-rendered
 * name. The divider line is hidden on the last row.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.CommunityResult;

import java.util.List;

/**
 * 搜索结果--圈子
 */

public class SearchCmyAdapter extends BaseRecyclerViewAdapter<CommunityResult> {
    public SearchCmyAdapter(Context context, List<CommunityResult> datas, int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommunityResult data, int position) {

        //头像
        holder.loadImage(R.id.ivCommunityHead, "https://media.example/" + data.getSectionIcon());

        //加入人数
        holder.setText(R.id.tvJoinNumber, String.format(context.getString(R.string.join_people_number), String.valueOf(data.getCount())));

        //名字
        TextView tvCommunityName = holder.getView(R.id.tvCommunityName);
        // The section name is parsed with Html.fromHtml, so any markup in the name is rendered
        // rather than shown as text.
        tvCommunityName.setText(Html.fromHtml(data.getSectionName()));

        // The last row hides its divider. For example, with 5 results, only position 4 gets GONE.
        if (position + 1 == datas.size()) {
            holder.setVisible(R.id.viewLine, View.GONE);
        } else {
            holder.setVisible(R.id.viewLine, View.VISIBLE);
        }
    }
}
