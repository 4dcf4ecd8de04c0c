package com.dorvafen.android.btoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvafen.android.btoutiao.R;

/**
 * Binds the two views by id. findRequiredViewAsType throws if a view is missing or has another
 * type.
 */
public class ViewPointNewsFragment_ViewBinding implements Unbinder {
    private ViewPointNewsFragment target;

    @UiThread
    public ViewPointNewsFragment_ViewBinding(ViewPointNewsFragment target, View source) {
        this.target = target;

        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.rvNews = Utils.findRequiredViewAsType(source, R.id.rvNews, "field 'rvNews'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewPointNewsFragment target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the view references so the fragment does not hold on to the destroyed layout.
        target.smartRefresh = null;
        target.rvNews = null;
    }
}
