/*
 * Attaches the like-list activity's refresh layout and list view to its fields by id, and later
 * clears them. Construction does both lookups and fails if either view is missing or has another
 * type. Unbind nulls the fields once and throws on any later call.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvafen.android.btoutiao.R;

public class CmyLikeListActivity_ViewBinding implements Unbinder {
    private CmyLikeListActivity target;

    @UiThread
    public CmyLikeListActivity_ViewBinding(CmyLikeListActivity target) {
        // This form searches the window's decor view, so the activity's layout must already be set
        // before it runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CmyLikeListActivity_ViewBinding(CmyLikeListActivity target, View source) {
        this.target = target;

        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.rvLikeList = Utils.findRequiredViewAsType(source, R.id.rvLikeList, "field 'rvLikeList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CmyLikeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefresh = null;
        target.rvLikeList = null;
    }
}
