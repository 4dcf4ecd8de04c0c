/*
 * Connects AddBannerActivity's fields and click handler to its layout. The constructor looks up
 * each view by id, failing if a required view is missing or of the wrong type, and routes clicks
 * on four views to target.click through debouncing listeners that drop rapid repeat clicks. The
 * views that got listeners are kept in fields so unbind can detach them; unbind also nulls every
 * bound field and may run only once.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

public class AddBannerActivity_ViewBinding implements Unbinder {
    private AddBannerActivity target;

    /**
     * Each view given a click listener is held here until unbind removes that listener.
     */
    private View view2131296312;
    private View view2131296541;
    private View view2131297180;
    private View view2131297209;

    @UiThread
    public AddBannerActivity_ViewBinding(AddBannerActivity target) {
        // With no explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddBannerActivity_ViewBinding(final AddBannerActivity target, View source) {
        this.target = target;

        View view;
        target.groupTieZi = Utils.findRequiredViewAsType(source, R.id.groupTieZi, "field 'groupTieZi'", Group.class);
        target.groupUrl = Utils.findRequiredViewAsType(source, R.id.groupUrl, "field 'groupUrl'", Group.class);
        // ivIcon is both a bound field and a click source, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.ivIcon, "field 'ivIcon' and method 'click'");
        target.ivIcon = Utils.castView(view, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        view2131296541 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // These lookups have no click binding and are only assigned to fields.
        target.etPaiXu = Utils.findRequiredViewAsType(source, R.id.etPaiXu, "field 'etPaiXu'", EditText.class);
        target.tvInsertType = Utils.findRequiredViewAsType(source, R.id.tvInsertType, "field 'tvInsertType'", TextView.class);
        target.tvIsInsertTieZi = Utils.findRequiredViewAsType(source, R.id.tvIsInsertTieZi, "field 'tvIsInsertTieZi'", TextView.class);
        target.etUrl = Utils.findRequiredViewAsType(source, R.id.etUrl, "field 'etUrl'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'click'");
        target.btnFinish = Utils.castView(view, R.id.btnFinish, "field 'btnFinish'", AppCompatButton.class);
        view2131296312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // viewInsertType and viewChooseTieZi have no field in the activity; they are kept here
        // only so unbind can clear their listeners.
        view = Utils.findRequiredView(source, R.id.viewInsertType, "method 'click'");
        view2131297209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewChooseTieZi, "method 'click'");
        view2131297180 = view;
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
        AddBannerActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupTieZi = null;
        target.groupUrl = null;
        target.ivIcon = null;
        target.etPaiXu = null;
        target.tvInsertType = null;
        target.tvIsInsertTieZi = null;
        target.etUrl = null;
        target.btnFinish = null;

        // Removing the listeners drops their references to the activity.
        view2131296541.setOnClickListener(null);
        view2131296541 = null;
        view2131296312.setOnClickListener(null);
        view2131296312 = null;
        view2131297209.setOnClickListener(null);
        view2131297209 = null;
        view2131297180.setOnClickListener(null);
        view2131297180 = null;
    }
}
