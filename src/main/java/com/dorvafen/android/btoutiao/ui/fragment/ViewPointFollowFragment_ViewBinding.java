/*
 * Binds the fragment's views with ButterKnife. The constructor finds each required view in source
 * by id, casts it to the field type and stores it on target, and wires the two buttons to
 * target.click through debouncing listeners. Those two button views are also kept here so unbind
 * can detach their listeners. unbind clears every field it set and throws if called twice, since
 * target is nulled on the first call.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.commonlib.view.ContainerLayout;

public class ViewPointFollowFragment_ViewBinding implements Unbinder {
    private ViewPointFollowFragment target;

    /**
     * Held only so unbind can remove the click listeners from these two views.
     */
    private View view2131296860;
    private View view2131297090;

    @UiThread
    public ViewPointFollowFragment_ViewBinding(final ViewPointFollowFragment target, View source) {
        this.target = target;

        View view;
        target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ContainerLayout.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.viewPointFollow = Utils.findRequiredViewAsType(source, R.id.viewPointFollow, "field 'viewPointFollow'", ConstraintLayout.class);
        target.rvReCommendFollow = Utils.findRequiredViewAsType(source, R.id.rvReCommendFollow, "field 'rvReCommendFollow'", RecyclerView.class);
        target.rvTieZi = Utils.findRequiredViewAsType(source, R.id.rvTieZi, "field 'rvTieZi'", RecyclerView.class);
        // findRequiredView fails with the given description if the id is missing from source, and
        // castView checks the type before the field is set.
        view = Utils.findRequiredView(source, R.id.tvChangeAnother, "field 'tvChangeAnother' and method 'click'");
        target.tvChangeAnother = Utils.castView(view, R.id.tvChangeAnother, "field 'tvChangeAnother'", TextView.class);
        view2131296860 = view;
        // Both listeners forward to the same click method, which switches on the view id;
        // DebouncingOnClickListener drops a click that follows too soon after another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'click'");
        target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
        view2131297090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewPointFollowFragment target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.containerLayout = null;
        target.smartRefresh = null;
        target.viewPointFollow = null;
        target.rvReCommendFollow = null;
        target.rvTieZi = null;
        target.tvChangeAnother = null;
        target.tvSure = null;

        // The listeners are detached so these views no longer reference the fragment.
        view2131296860.setOnClickListener(null);
        view2131296860 = null;
        view2131297090.setOnClickListener(null);
        view2131297090 = null;
    }
}
