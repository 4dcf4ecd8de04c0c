/*
 * Connects ClassroomDetailActivity's webDeatails field to the WebView with id webDetails and
 * disconnects it on unbind. The one-argument constructor searches the window's decor view. Lookup
 * fails if the view is missing or is not a WebView, and a second unbind throws.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

public class ClassroomDetailActivity_ViewBinding implements Unbinder {
  private ClassroomDetailActivity target;

  @UiThread
  public ClassroomDetailActivity_ViewBinding(ClassroomDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassroomDetailActivity_ViewBinding(ClassroomDetailActivity target, View source) {
    this.target = target;

    target.webDeatails = Utils.findRequiredViewAsType(source, R.id.webDetails, "field 'webDeatails'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassroomDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind detectable.
    this.target = null;

    target.webDeatails = null;
  }
}
