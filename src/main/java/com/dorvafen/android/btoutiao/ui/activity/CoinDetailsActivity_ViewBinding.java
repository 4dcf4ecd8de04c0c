/*
 * Attaches the coin details activity's views to its fields by id and wires the collect icon's
 * click to the activity's click method. Each lookup fails if the view is missing or has another
 * type. Unbind nulls every field, detaches the click listener and throws if called again, so it
 * can run only once per binding.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dorvafen.android.btoutiao.R;

public class CoinDetailsActivity_ViewBinding implements Unbinder {
    private CoinDetailsActivity target;

    /**
     * Kept so that unbind can remove the listener from the same view that received it.
     */
    private View ivCollectionView;

    @UiThread
    public CoinDetailsActivity_ViewBinding(CoinDetailsActivity target) {
        // Searches the whole window's decor view, so the activity's layout must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoinDetailsActivity_ViewBinding(final CoinDetailsActivity target, View source) {
        this.target = target;

        target.ivCoinLogo = Utils.findRequiredViewAsType(source, R.id.ivCoinLogo, "field 'ivCoinLogo'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvFullname = Utils.findRequiredViewAsType(source, R.id.tvFullname, "field 'tvFullname'", TextView.class);
        target.tvCoinPrice = Utils.findRequiredViewAsType(source, R.id.tvCoinPrice, "field 'tvCoinPrice'", TextView.class);

        View view;
        // Looked up as a plain view first because it serves both as a field and as a click source;
        // castView then checks its type.
        view = Utils.findRequiredView(source, R.id.ivCollection,  "field 'ivCollection' and method 'click'");
        target.ivCollection = Utils.castView(view, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
        ivCollectionView = view;
        // The debouncing listener filters rapid repeated clicks before they reach click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        target.tvRiseAndFall = Utils.findRequiredViewAsType(source, R.id.tvRiseAndFall, "field 'tvRiseAndFall'", TextView.class);
        target.tabtime = Utils.findRequiredViewAsType(source, R.id.tabtime, "field 'tabtime'", TabLayout.class);
        // The view id and the field name differ; the message names the field, so a missing view
        // reports mChart.
        target.mChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'mChart'", LineChart.class);
        target.progressBar = Utils.findRequiredViewAsType(source,R.id.progressBar, "field 'progressBar'", ProgressBar.class);

        //币种介绍
        target.tvBriefIntroduction = Utils.findRequiredViewAsType(source, R.id.tvBriefIntroduction, "field 'tvBriefIntroduction'", TextView.class);
        target.tvCname = Utils.findRequiredViewAsType(source, R.id.tvCname, "field 'tvCname'", TextView.class);
        target.tvEname = Utils.findRequiredViewAsType(source, R.id.tvEname, "field 'tvEname'", TextView.class);
        target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tvRanking, "field 'tvRanking'", TextView.class);
        target.tvMarketValue = Utils.findRequiredViewAsType(source, R.id.tvMarketValue, "field 'tvMarketValue'", TextView.class);
        target.tvOfficialNetwork = Utils.findRequiredViewAsType(source, R.id.tvOfficialNetwork, "field 'tvOfficialNetwork'", TextView.class);
        target.tvWhitepaper = Utils.findRequiredViewAsType(source, R.id.tvWhitepaper, "field 'tvWhitepaper'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoinDetailsActivity target = this.target;
        // Clearing target first makes a second unbind fail fast instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCoinLogo = null;
        target.tvName = null;
        target.tvFullname = null;
        target.tvCoinPrice = null;
        target.ivCollection = null;
        target.tvRiseAndFall = null;
        target.tabtime = null;
        target.mChart = null;
        target.progressBar = null;
        //币种介绍
        target.tvBriefIntroduction = null;
        target.tvCname = null;
        target.tvEname = null;
        target.tvRanking = null;
        target.tvMarketValue = null;
        target.tvOfficialNetwork = null;
        target.tvWhitepaper = null;

        // Removing the listener drops the anonymous listener that holds the activity, so the view
        // no longer reaches it.
        ivCollectionView.setOnClickListener(null);
        ivCollectionView = null;
    }
}
