/*
 * Connects SendLongTextActivity to its layout. The constructor looks up each view by id under one
 * root, writes seven into the activity's fields and points six at its click(View) method, and
 * unbind() reverses both. ivCoverPic, tvUserName and ivInsertPic are both stored and clicked.
 * tvSend is only stored, while the separate viewSend only gets a listener. Binding needs the
 * layout already set, and unbind() may run only once.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.wasabeef.richeditor.RichEditor;
import com.dorvafen.android.btoutiao.R;

/**
 * Binds seven views of SendLongTextActivity and sends clicks on ivCoverPic, ivInsertPic,
 * tvUserName, viewRemind, viewChooseCmy, viewSend to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class SendLongTextActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind(); null marks the bindings as cleared.
   */
  private SendLongTextActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View ivCoverPicView;
  private View tvUserNameView;
  private View ivInsertPicView;
  private View viewRemindView;
  private View viewChooseCmyView;
  private View viewSendView;

  @UiThread
  public SendLongTextActivity_ViewBinding(SendLongTextActivity target) {
    // The decor view is the search root, so the content layout must already be set or the first
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendLongTextActivity_ViewBinding(final SendLongTextActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not an EditText throws, naming the field; binding stops there
    // with earlier fields left set.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivCoverPic, "field 'ivCoverPic' and method 'click'");
    // One lookup serves both uses: the found view is cast to ImageView for the field, and the same
    // instance gets the listener.
    target.ivCoverPic = Utils.castView(view, R.id.ivCoverPic, "field 'ivCoverPic'", ImageView.class);
    ivCoverPicView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call one method with the tapped view, so click tells them apart by
        // that view.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserName, "field 'tvUserName' and method 'click'");
    target.tvUserName = Utils.castView(view, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInsertPic, "field 'ivInsertPic' and method 'click'");
    target.ivInsertPic = Utils.castView(view, R.id.ivInsertPic, "field 'ivInsertPic'", ImageView.class);
    ivInsertPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCmyName = Utils.findRequiredViewAsType(source, R.id.tvCmyName, "field 'tvCmyName'", TextView.class);
    // richEditor must be of type RichEditor; any other widget under this id fails the cast.
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.richEditor, "field 'richEditor'", RichEditor.class);
    // tvSend is bound as a field only; clicks are taken from viewSend below.
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewRemind, "method 'click'");
    viewRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewChooseCmy, "method 'click'");
    viewChooseCmyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewSend, "method 'click'");
    viewSendView = view;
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
    SendLongTextActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.ivCoverPic = null;
    target.tvUserName = null;
    target.ivInsertPic = null;
    target.tvCmyName = null;
    target.richEditor = null;
    target.tvSend = null;

    // Clearing the listeners removes their captured reference to the activity, so these views no
    // longer keep it reachable after unbinding.
    ivCoverPicView.setOnClickListener(null);
    ivCoverPicView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    ivInsertPicView.setOnClickListener(null);
    ivInsertPicView = null;
    viewRemindView.setOnClickListener(null);
    viewRemindView = null;
    viewChooseCmyView.setOnClickListener(null);
    viewChooseCmyView = null;
    viewSendView.setOnClickListener(null);
    viewSendView = null;
  }
}
