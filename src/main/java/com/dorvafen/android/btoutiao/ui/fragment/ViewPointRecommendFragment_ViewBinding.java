package com.dorvafen.android.btoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.ui.widget.HeaderRecyclerView;

/**
 * Binds the refresh layout and the HeaderRecyclerView by id. A missing or mistyped view throws.
 */
public class ViewPointRecommendFragment_ViewBinding implements Unbinder {
    private ViewPointRecommendFragment target;

    @UiThread
    public ViewPointRecommendFragment_ViewBinding(ViewPointRecommendFragment target, View source) {
        this.target = target;

        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.rvTieZi = Utils.findRequiredViewAsType(source, R.id.rvTieZi, "field 'rvTieZi'", HeaderRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewPointRecommendFragment target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the view references so the fragment no longer holds the discarded layout.
        target.smartRefresh = null;
        target.rvTieZi = null;
    }
}
