/*
 * Assigns the bill list activity's recycler view and refresh layout from a root view by id, and
 * clears them in unbind; a missing id or a wrong view type makes the lookup throw with the field's
 * name.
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

public class ShouZhiMingXiActivity_ViewBinding implements Unbinder {
    private ShouZhiMingXiActivity target;

    @UiThread
    public ShouZhiMingXiActivity_ViewBinding(ShouZhiMingXiActivity target) {
        // Uses the window's decor view as the root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShouZhiMingXiActivity_ViewBinding(ShouZhiMingXiActivity target, View source) {
        this.target = target;

        target.rvShouZhiMingXi = Utils.findRequiredViewAsType(source, R.id.rvShouZhiMingXi, "field 'rvShouZhiMingXi'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShouZhiMingXiActivity target = this.target;
        // The binding can be undone only once; a second unbind throws because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvShouZhiMingXi = null;
        target.smartRefresh = null;
    }
}
