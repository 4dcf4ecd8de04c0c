/*
 * Binds LevelActivity's six views by id and wires tvChengZhang and tvGongLue to its click method.
 * The views carrying listeners are kept so that unbind can detach them. unbind clears the stored
 * target first, so calling it twice throws IllegalStateException. The one-argument constructor
 * binds against the window's decor view.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

public class LevelActivity_ViewBinding implements Unbinder {
  private LevelActivity target;

  private View tvChengZhangView;

  private View tvGongLueView;

  @UiThread
  public LevelActivity_ViewBinding(LevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelActivity_ViewBinding(final LevelActivity target, View source) {
    this.target = target;

    target.tvChengZhangZhi = Utils.findRequiredViewAsType(source, R.id.tvChengZhangZhi, "field 'tvChengZhangZhi'", TextView.class);
    target.tvNextLevel = Utils.findRequiredViewAsType(source, R.id.tvNextLevel, "field 'tvNextLevel'", TextView.class);
    target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rvLevel, "field 'rvLevel'", RecyclerView.class);
    target.gvLevelMenu = Utils.findRequiredViewAsType(source, R.id.gvLevelMenu, "field 'gvLevelMenu'", GridView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
    View view;
    // This is a required lookup: a layout without tvChengZhang throws here rather than leaving the
    // click unwired, and the quoted method name appears in the error.
    view = Utils.findRequiredView(source, R.id.tvChengZhang, "method 'click'");
    tvChengZhangView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a fast double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGongLue, "method 'click'");
    tvGongLueView = view;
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
    LevelActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvChengZhangZhi = null;
    target.tvNextLevel = null;
    target.rvLevel = null;
    target.gvLevelMenu = null;
    target.ivUserHead = null;
    target.ivLevel = null;

    // Removing the listeners stops the retained views from calling into the activity after unbind.
    tvChengZhangView.setOnClickListener(null);
    tvChengZhangView = null;
    tvGongLueView.setOnClickListener(null);
    tvGongLueView = null;
  }
}
