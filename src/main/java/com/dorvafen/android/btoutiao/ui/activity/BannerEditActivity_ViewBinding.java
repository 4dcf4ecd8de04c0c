/*
 * Connects BannerEditActivity's annotated fields to the views in its layout and sends taps on the
 * picture, the finish button, the link-type row and the post row to its click method. The
 * constructor looks up each id in the source view and stores the result in the activity's fields.
 * It keeps the four clickable views so unbind can detach their listeners. unbind clears the fields
 * and the listeners and may run only once per binding.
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

public class BannerEditActivity_ViewBinding implements Unbinder {
  private BannerEditActivity target;

  private View ivIconView;
  private View btnFinishView;
  private View viewInsertTypeView;
  private View viewChooseTieZiView;

  @UiThread
  public BannerEditActivity_ViewBinding(BannerEditActivity target) {
    // Binds against the activity's window decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerEditActivity_ViewBinding(final BannerEditActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has the
    // wrong type, instead of leaving the field null.
    target.groupTieZi = Utils.findRequiredViewAsType(source, R.id.groupTieZi, "field 'groupTieZi'", Group.class);
    target.groupUrl = Utils.findRequiredViewAsType(source, R.id.groupUrl, "field 'groupUrl'", Group.class);
    View view = Utils.findRequiredView(source, R.id.ivIcon, "field 'ivIcon' and method 'click'");
    target.ivIcon = Utils.castView(view, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    ivIconView = view;
    // Debouncing listeners suppress rapid repeat taps until the current click has been handled, so
    // a quick double tap on the finish button starts only one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etPaiXu = Utils.findRequiredViewAsType(source, R.id.etPaiXu, "field 'etPaiXu'", EditText.class);
    target.tvInsertType = Utils.findRequiredViewAsType(source, R.id.tvInsertType, "field 'tvInsertType'", TextView.class);
    target.tvIsInsertTieZi = Utils.findRequiredViewAsType(source, R.id.tvIsInsertTieZi, "field 'tvIsInsertTieZi'", TextView.class);
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.etUrl, "field 'etUrl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'click'");
    target.btnFinish = Utils.castView(view, R.id.btnFinish, "field 'btnFinish'", AppCompatButton.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These two rows have no field in the activity; only their click handler is bound.
    view = Utils.findRequiredView(source, R.id.viewInsertType, "method 'click'");
    viewInsertTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewChooseTieZi, "method 'click'");
    viewChooseTieZiView = view;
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
    BannerEditActivity target = this.target;
    // A second unbind throws, because the first call sets target to null below.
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

    // Listeners are removed so the views no longer reach the activity through their click
    // handlers.
    ivIconView.setOnClickListener(null);
    ivIconView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    viewInsertTypeView.setOnClickListener(null);
    viewInsertTypeView = null;
    viewChooseTieZiView.setOnClickListener(null);
    viewChooseTieZiView = null;
  }
}
