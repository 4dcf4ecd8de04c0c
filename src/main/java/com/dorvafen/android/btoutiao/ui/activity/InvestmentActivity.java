/*
 * Lists investment entries in a vertical RecyclerView and opens a tapped entry's link in
 * WebViewActivity. initDataAndView attaches an empty adapter and its click listener, then calls
 * findService.investment(this). The results arrive through onInvestment, which hands them to the
 * adapter.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.InvestmentAdapter;
import com.dorvafen.android.btoutiao.model.InvestmentResult;
import com.dorvafen.android.btoutiao.service.FindService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;

import java.util.ArrayList;

public class InvestmentActivity extends BaseUiActivity implements FindService.OnInvestmentCallback {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private FindService findService;
    private InvestmentAdapter investmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_investment;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.investment);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts with an empty list so the RecyclerView can be attached before the service
        // answers.
        investmentAdapter = new InvestmentAdapter(this, new ArrayList<InvestmentResult>(), R.layout.item_investment);
        investmentAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<InvestmentResult>() {
            @Override
            public void onItemClick(InvestmentResult data, int position) {
                Intent intent = new Intent(InvestmentActivity.this, WebViewActivity.class);
                // The entry's title1 becomes the web page title and its link becomes the URL to
                // open.
                intent.putExtra("webtitle", data.getTitle1());
                intent.putExtra("weburl", data.getLink());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(investmentAdapter);
        findService = new FindService();
        findService.investment(this);
    }

    @Override
    public void onInvestment(ArrayList<InvestmentResult> investmentResults) {
        // This callback is the only path by which service data reaches the list.
        investmentAdapter.setDatas(investmentResults);
    }
}
