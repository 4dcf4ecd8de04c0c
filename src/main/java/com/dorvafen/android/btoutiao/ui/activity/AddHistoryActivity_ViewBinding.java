/*
 * Looks up the event input, save button and three text views of AddHistoryActivity and assigns
 * them to its fields. Clicks on four views are routed to one target.click method, which gets the
 * clicked view so it can tell them apart. unbind() clears the fields, then detaches every
 * listener, and may run only once.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds five views of AddHistoryActivity and sends clicks on viewChooseTime, viewChooseUser,
 * viewType, btnSave to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class AddHistoryActivity_ViewBinding implements Unbinder {
  private AddHistoryActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View btnSaveView;
  /**
   * These views have listeners but no field in the activity, so this is the only reference
   * unbind() can use to detach them.
   */
  private View viewChooseTimeView;
  private View viewChooseUserView;
  private View viewTypeView;

  @UiThread
  public AddHistoryActivity_ViewBinding(AddHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHistoryActivity_ViewBinding(final AddHistoryActivity target, View source) {
    this.target = target;

    // The same local is reused for each lookup that needs a listener, whether or not it also fills
    // a field.
    View view;
    target.etEvent = Utils.findRequiredViewAsType(source, R.id.etEvent, "field 'etEvent'", EditText.class);
    // btnSave both fills a field and gets a listener, so it is found untyped first and cast
    // afterwards. The cast fails if the layout's view is not an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'click'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", AppCompatButton.class);
    btnSaveView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, which is why the parameter is final. It keeps
        // the activity reachable from the view until unbind() removes it.
        target.click(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tvChooseTime, "field 'tvChooseTime'", TextView.class);
    // viewChooseTime has no field in the activity; only its View is kept here, for unbind().
    view = Utils.findRequiredView(source, R.id.viewChooseTime, "method 'click'");
    viewChooseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewChooseUser, "method 'click'");
    viewChooseUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewType, "method 'click'");
    viewTypeView = view;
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
    AddHistoryActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEvent = null;
    target.btnSave = null;
    target.tvType = null;
    target.tvUserName = null;
    target.tvChooseTime = null;

    // Each listener holds the activity. Without detaching them, the views would keep calling click
    // on a target whose fields are already null.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    viewChooseTimeView.setOnClickListener(null);
    viewChooseTimeView = null;
    viewChooseUserView.setOnClickListener(null);
    viewChooseUserView = null;
    viewTypeView.setOnClickListener(null);
    viewTypeView = null;
  }
}
