/*
 * Connects NewPersonalActivity's view fields to the views of a layout, looking each one up by id
 * and casting it to the field's type. Six views also get a debounced click listener that forwards
 * to the activity's click(View); two of them, ivBackWhite and viewSignName, have no field in the
 * activity and are held only here. unbind undoes all of this once: it clears the fields and the
 * listeners, and a second call throws.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.ui.widget.NoScrollViewPager;

public class NewPersonalActivity_ViewBinding implements Unbinder {
  private NewPersonalActivity target;

  /**
   * Views that carry click listeners are kept so unbind can detach those listeners.
   */
  private View ivBackView;

  private View btnFollowView;

  private View tvUserFollowView;

  private View tvUserLikeView;

  private View ivBackWhiteView;

  private View viewSignNameView;

  @UiThread
  public NewPersonalActivity_ViewBinding(NewPersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPersonalActivity_ViewBinding(final NewPersonalActivity target, View source) {
    this.target = target;

    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'click'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs on the main
    // thread, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnFollow, "field 'btnFollow' and method 'click'");
    target.btnFollow = Utils.castView(view, R.id.btnFollow, "field 'btnFollow'", Button.class);
    btnFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivV = Utils.findRequiredViewAsType(source, R.id.ivV, "field 'ivV'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tvNick, "field 'tvNick'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvUserFollow, "field 'tvUserFollow' and method 'click'");
    target.tvUserFollow = Utils.castView(view, R.id.tvUserFollow, "field 'tvUserFollow'", TextView.class);
    tvUserFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserLike, "field 'tvUserLike' and method 'click'");
    target.tvUserLike = Utils.castView(view, R.id.tvUserLike, "field 'tvUserLike'", TextView.class);
    tvUserLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivChuang = Utils.findRequiredViewAsType(source, R.id.ivChuang, "field 'ivChuang'", ImageView.class);
    target.ivLing = Utils.findRequiredViewAsType(source, R.id.ivLing, "field 'ivLing'", ImageView.class);
    target.ivShi = Utils.findRequiredViewAsType(source, R.id.ivShi, "field 'ivShi'", ImageView.class);
    target.ivGuan = Utils.findRequiredViewAsType(source, R.id.ivGuan, "field 'ivGuan'", ImageView.class);
    target.ivToolBarHead = Utils.findRequiredViewAsType(source, R.id.ivToolBarHead, "field 'ivToolBarHead'", ImageView.class);
    target.ivToolBarV = Utils.findRequiredViewAsType(source, R.id.ivToolBarV, "field 'ivToolBarV'", ImageView.class);
    target.tvToolBarName = Utils.findRequiredViewAsType(source, R.id.tvToolBarName, "field 'tvToolBarName'", TextView.class);
    target.tvFollowNumber = Utils.findRequiredViewAsType(source, R.id.tvFollowNumber, "field 'tvFollowNumber'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    target.tvSignName = Utils.findRequiredViewAsType(source, R.id.tvSignName, "field 'tvSignName'", TextView.class);
    // ivBackWhite is only a click target. Keeping it in ivBackWhiteView lets unbind remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.ivBackWhite, "method 'click'");
    ivBackWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // viewSignName works the same way: it has no field in the activity, only a listener that leads
    // to click.
    view = Utils.findRequiredView(source, R.id.viewSignName, "method 'click'");
    viewSignNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * this.target is cleared first, so a second call finds null and throws. Removing the listeners
   * leaves the views with no reference back to the activity through the anonymous listener
   * classes.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewPersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewPager = null;
    target.ivBack = null;
    target.ivHead = null;
    target.btnFollow = null;
    target.ivV = null;
    target.tvNick = null;
    target.tvGrade = null;
    target.tvUserFollow = null;
    target.tvUserLike = null;
    target.ivChuang = null;
    target.ivLing = null;
    target.ivShi = null;
    target.ivGuan = null;
    target.ivToolBarHead = null;
    target.ivToolBarV = null;
    target.tvToolBarName = null;
    target.tvFollowNumber = null;
    target.tvLike = null;
    target.tvSignName = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
    tvUserFollowView.setOnClickListener(null);
    tvUserFollowView = null;
    tvUserLikeView.setOnClickListener(null);
    tvUserLikeView = null;
    ivBackWhiteView.setOnClickListener(null);
    ivBackWhiteView = null;
    viewSignNameView.setOnClickListener(null);
    viewSignNameView = null;
  }
}
