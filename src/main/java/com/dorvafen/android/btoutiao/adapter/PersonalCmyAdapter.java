/*
 * Binds each classification group to a row holding the group's name and a nested vertical
 * RecyclerView of its sections. Each bind creates a new MyFollowCommunityAdapter for that list. A
 * tap on an item in that list opens CommunityDetailActivity with the section id.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.CommunityResult;
import com.dorvafen.android.btoutiao.model.MyCommunityResult;
import com.dorvafen.android.btoutiao.ui.activity.CommunityDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class PersonalCmyAdapter extends BaseRecyclerViewAdapter<MyCommunityResult> {

    /**
     * Hold the inner adapter and the section list of the row bound most recently; each bind
     * replaces both.
     */
    private MyFollowCommunityAdapter myFollowCommunityAdapter;
    private ArrayList<CommunityResult> sectionlist = new ArrayList<>();

    public PersonalCmyAdapter(Context context, List<MyCommunityResult> datas, int... layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyCommunityResult data, int position) {
        holder.setText(R.id.tvCmyClassifyName,data.getClassifyName());
        RecyclerView recyclerView= (RecyclerView) holder.getView(R.id.rvCmyList);
        // The cast requires getSectionlist to return an ArrayList or null; any other List type
        // throws ClassCastException.
        sectionlist= (ArrayList<CommunityResult>) data.getSectionlist();
        // A new layout manager and a new adapter are set on every bind, so a recycled row drops
        // the previous group's list entirely.
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        myFollowCommunityAdapter=new MyFollowCommunityAdapter(context,sectionlist,R.layout.item_my_follow_cmy);
        myFollowCommunityAdapter.setOnItemClickListener(new OnItemClickListener<CommunityResult>() {
            @Override
            public void onItemClick(CommunityResult data, int position) {
                Intent intent=new Intent(context, CommunityDetailActivity.class);
                intent.putExtra("id",data.getId());
                context.startActivity(intent);
            }
        });
        recyclerView.setAdapter(myFollowCommunityAdapter);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
