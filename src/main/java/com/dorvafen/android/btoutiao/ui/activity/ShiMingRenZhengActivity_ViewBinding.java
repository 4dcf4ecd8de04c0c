/*
 * Looks up the activity's views by resource id under a root view and assigns them to its fields.
 * It also wires the three image views and the submit button so that a click calls the activity's
 * click method. unbind undoes both: it nulls every field and detaches the four click listeners,
 * and it may run only once per binding. Each required lookup throws an exception naming the field
 * when the id is missing from the layout or the view has a different type, so the layout and the
 * field types must stay in step.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

public class ShiMingRenZhengActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private ShiMingRenZhengActivity target;

    /**
     * Kept apart from the activity's fields so unbind can still remove the click listeners after
     * those fields have been nulled.
     */
    private View ivIdZhengView;
    private View ivIdFanView;
    private View ivRenIdView;
    private View btnSubmitView;

    @UiThread
    public ShiMingRenZhengActivity_ViewBinding(ShiMingRenZhengActivity target) {
        // With no root given, the whole window's decor view is searched, so this must run after
        // the activity's content view is set, or every lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShiMingRenZhengActivity_ViewBinding(final ShiMingRenZhengActivity target, View source) {
        this.target = target;

        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.svShiMing = Utils.findRequiredViewAsType(source, R.id.svShiMing, "field 'svShiMing'", NestedScrollView.class);
        target.viewState = Utils.findRequiredViewAsType(source, R.id.viewState, "field 'viewState'", ConstraintLayout.class);
        target.viewSendEmail = Utils.findRequiredViewAsType(source, R.id.viewSendEmail, "field 'viewSendEmail'", LinearLayout.class);
        target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", EditText.class);
        target.etCardId = Utils.findRequiredViewAsType(source, R.id.etCardId, "field 'etCardId'", EditText.class);
        // One local is reused for the four clickable views: each is found as a plain View, cast
        // for its field, kept for unbind and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ivIdZheng, "field 'ivIdZheng' and method 'click'");
        // The cast message names only the field, while the lookup above also names the click
        // method, because that view is needed for both bindings.
        target.ivIdZheng = Utils.castView(view, R.id.ivIdZheng, "field 'ivIdZheng'", ImageView.class);
        ivIdZhengView = view;
        // Clicks are debounced across all such listeners: after one is handled, further clicks are
        // ignored until the main thread next runs its queue, so a quick double tap calls click
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four views route to the same click method, which has to tell them apart from
                // the passed view, for instance by its id.
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivIdFan, "field 'ivIdFan' and method 'click'");
        target.ivIdFan = Utils.castView(view, R.id.ivIdFan, "field 'ivIdFan'", ImageView.class);
        ivIdFanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivRenId, "field 'ivRenId' and method 'click'");
        target.ivRenId = Utils.castView(view, R.id.ivRenId, "field 'ivRenId'", ImageView.class);
        ivRenIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'click'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
        target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tvIdNumber, "field 'tvIdNumber'", TextView.class);
        target.tvIdZheng = Utils.findRequiredViewAsType(source, R.id.tvIdZheng, "field 'tvIdZheng'", TextView.class);
        target.tvStateValue = Utils.findRequiredViewAsType(source, R.id.tvStateValue, "field 'tvStateValue'", TextView.class);
        target.tvStateRealName = Utils.findRequiredViewAsType(source, R.id.tvStateRealName, "field 'tvStateRealName'", TextView.class);
        // The divider lines are bound as plain View with no cast, so any view type placed in the
        // layout works for them.
        target.viewLineOne = Utils.findRequiredView(source, R.id.viewLineOne, "field 'viewLineOne'");
        target.tvStateIdNumber = Utils.findRequiredViewAsType(source, R.id.tvStateIdNumber, "field 'tvStateIdNumber'", TextView.class);
        target.viewLineTwo = Utils.findRequiredView(source, R.id.viewLineTwo, "field 'viewLineTwo'");
        target.tvStateIdZheng = Utils.findRequiredViewAsType(source, R.id.tvStateIdZheng, "field 'tvStateIdZheng'", TextView.class);
        target.viewLineThree = Utils.findRequiredView(source, R.id.viewLineThree, "field 'viewLineThree'");
        target.tvStateIdFan = Utils.findRequiredViewAsType(source, R.id.tvStateIdFan, "field 'tvStateIdFan'", TextView.class);
        target.viewLineFour = Utils.findRequiredView(source, R.id.viewLineFour, "field 'viewLineFour'");
        target.tvRenZheng = Utils.findRequiredViewAsType(source, R.id.tvRenZheng, "field 'tvRenZheng'", TextView.class);
        target.tvSendEmail = Utils.findRequiredViewAsType(source, R.id.tvSendEmail, "field 'tvSendEmail'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShiMingRenZhengActivity target = this.target;
        // A second unbind on the same binding throws here instead of touching fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding drops its own reference to the activity even
        // though the local copy is still used below.
        this.target = null;

        target.tab = null;
        target.svShiMing = null;
        target.viewState = null;
        target.viewSendEmail = null;
        target.etRealName = null;
        target.etCardId = null;
        target.ivIdZheng = null;
        target.ivIdFan = null;
        target.ivRenId = null;
        target.btnSubmit = null;
        target.tvRealName = null;
        target.tvIdNumber = null;
        target.tvIdZheng = null;
        target.tvStateValue = null;
        target.tvStateRealName = null;
        target.viewLineOne = null;
        target.tvStateIdNumber = null;
        target.viewLineTwo = null;
        target.tvStateIdZheng = null;
        target.viewLineThree = null;
        target.tvStateIdFan = null;
        target.viewLineFour = null;
        target.tvRenZheng = null;
        target.tvSendEmail = null;

        // Removing the listeners matters because each anonymous listener holds the activity; if
        // they stayed set, the views would keep it reachable.
        ivIdZhengView.setOnClickListener(null);
        ivIdZhengView = null;
        ivIdFanView.setOnClickListener(null);
        ivIdFanView = null;
        ivRenIdView.setOnClickListener(null);
        ivRenIdView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
