/*
 * Connects clicks on the tvFinish view to FeedbackSubmitActivity.click and disconnects them on
 * unbind, which may be called only once.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

public class FeedbackSubmitActivity_ViewBinding implements Unbinder {
  private FeedbackSubmitActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View view2131296915;

  @UiThread
  public FeedbackSubmitActivity_ViewBinding(FeedbackSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackSubmitActivity_ViewBinding(final FeedbackSubmitActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvFinish, "method 'click'");
    view2131296915 = view;
    // DebouncingOnClickListener drops clicks that follow too closely on the previous one, so a
    // quick double tap reaches click once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296915.setOnClickListener(null);
    view2131296915 = null;
  }
}
