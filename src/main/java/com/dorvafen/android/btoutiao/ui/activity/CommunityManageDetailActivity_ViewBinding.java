/*
 * Connects CommunityManageDetailActivity to its layout: nine views are stored in the activity's
 * fields and eight views send taps to its click(View). ivIcon, viewKaoHe and ivZhiZe are both
 * fields and click sources, while viewBanWuTeam, viewChengYuan, viewHistory, viewTieZi and
 * viewLikeList are held only in this binding. unbind() nulls the target, the nine fields and then
 * the eight listeners.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

/**
 * Binds nine views of CommunityManageDetailActivity and sends clicks on viewBanWuTeam,
 * viewChengYuan, viewHistory, viewTieZi, viewLikeList, viewKaoHe, ivIcon, ivZhiZe to target.click.
 * <p>ButterKnife 8.8.1 binding, written from its @BindView/@OnClick fields and methods.
 */
public class CommunityManageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind(), which uses null to detect a second call.
   */
  private CommunityManageDetailActivity target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View ivIconView;
  private View viewKaoHeView;
  private View ivZhiZeView;
  private View viewBanWuTeamView;
  private View viewChengYuanView;
  private View viewHistoryView;
  private View viewTieZiView;
  private View viewLikeListView;

  @UiThread
  public CommunityManageDetailActivity_ViewBinding(CommunityManageDetailActivity target) {
    // The decor view is the lookup root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityManageDetailActivity_ViewBinding(final CommunityManageDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description names both uses, so a missing ivIcon reports the field and the method
    // together.
    view = Utils.findRequiredView(source, R.id.ivIcon, "field 'ivIcon' and method 'click'");
    // castView throws IllegalStateException if the view with this id is not an ImageView.
    target.ivIcon = Utils.castView(view, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    ivIconView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These five texts are display-only; if any of them is missing from the layout, the lookup
    // throws before the remaining listeners are attached.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field 'tvIntroduce'", TextView.class);
    target.tvYueDuNumber = Utils.findRequiredViewAsType(source, R.id.tvYueDuNumber, "field 'tvYueDuNumber'", TextView.class);
    target.tvTieZiNumber = Utils.findRequiredViewAsType(source, R.id.tvTieZiNumber, "field 'tvTieZiNumber'", TextView.class);
    target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tvLikeNumber, "field 'tvLikeNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewKaoHe, "field 'viewKaoHe' and method 'click'");
    // viewKaoHe is typed as LinearLayout here, so the layout must use that class or a subclass for
    // this id.
    target.viewKaoHe = Utils.castView(view, R.id.viewKaoHe, "field 'viewKaoHe'", LinearLayout.class);
    viewKaoHeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvKaoHe = Utils.findRequiredViewAsType(source, R.id.tvKaoHe, "field 'tvKaoHe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivZhiZe, "field 'ivZhiZe' and method 'click'");
    target.ivZhiZe = Utils.castView(view, R.id.ivZhiZe, "field 'ivZhiZe'", ImageView.class);
    ivZhiZeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The next five views have no field in the activity, so the saved references are the only way
    // unbind() can reach them.
    view = Utils.findRequiredView(source, R.id.viewBanWuTeam, "method 'click'");
    viewBanWuTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewChengYuan, "method 'click'");
    viewChengYuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewHistory, "method 'click'");
    viewHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewTieZi, "method 'click'");
    viewTieZiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewLikeList, "method 'click'");
    viewLikeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same click, which receives the tapped view and has to tell
        // the sources apart by it.
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityManageDetailActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first means a second call fails at the check above.
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvIntroduce = null;
    target.tvYueDuNumber = null;
    target.tvTieZiNumber = null;
    target.tvLikeNumber = null;
    target.viewKaoHe = null;
    target.tvKaoHe = null;
    target.ivZhiZe = null;

    // The eight listeners are removed last; each captures the activity, so leaving one attached
    // would let a tap reach click after its fields are null.
    ivIconView.setOnClickListener(null);
    ivIconView = null;
    viewKaoHeView.setOnClickListener(null);
    viewKaoHeView = null;
    ivZhiZeView.setOnClickListener(null);
    ivZhiZeView = null;
    viewBanWuTeamView.setOnClickListener(null);
    viewBanWuTeamView = null;
    viewChengYuanView.setOnClickListener(null);
    viewChengYuanView = null;
    viewHistoryView.setOnClickListener(null);
    viewHistoryView = null;
    viewTieZiView.setOnClickListener(null);
    viewTieZiView = null;
    viewLikeListView.setOnClickListener(null);
    viewLikeListView = null;
  }
}
