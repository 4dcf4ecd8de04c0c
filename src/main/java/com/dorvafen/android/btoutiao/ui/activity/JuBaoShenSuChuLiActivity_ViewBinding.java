/*
 * Connects the views of JuBaoShenSuChuLiActivity to its fields and its click handler, and
 * disconnects them again in unbind. The constructor looks up each view by id in the given root and
 * routes both buttons to target.click. unbind clears the fields and listeners and may run only
 * once per binding.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.ui.widget.MyGridView;

public class JuBaoShenSuChuLiActivity_ViewBinding implements Unbinder {
  private JuBaoShenSuChuLiActivity target;

  /**
   * Kept so that unbind can detach the listener on btnRecovery.
   */
  private View recoveryView;

  /**
   * btnRefuse has no field on the activity, so this reference is the only way to detach its
   * listener later.
   */
  private View refuseView;

  @UiThread
  public JuBaoShenSuChuLiActivity_ViewBinding(JuBaoShenSuChuLiActivity target) {
    // Uses the window's decor view as the root, so ids are looked up in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JuBaoShenSuChuLiActivity_ViewBinding(final JuBaoShenSuChuLiActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type, so
    // binding fails at once instead of leaving a null field.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.ivLongTextImg = Utils.findRequiredViewAsType(source, R.id.ivLongTextImg, "field 'ivLongTextImg'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tvNick, "field 'tvNick'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvLabelOne = Utils.findRequiredViewAsType(source, R.id.tvLabelOne, "field 'tvLabelOne'", TextView.class);
    target.tvLabelTwo = Utils.findRequiredViewAsType(source, R.id.tvLabelTwo, "field 'tvLabelTwo'", TextView.class);
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", MyGridView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvReadNumber = Utils.findRequiredViewAsType(source, R.id.tvReadNumber, "field 'tvReadNumber'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tvPeople, "field 'tvPeople'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRecovery, "field 'btnRecovery' and method 'click'");
    target.btnRecovery = Utils.castView(view, R.id.btnRecovery, "field 'btnRecovery'", AppCompatButton.class);
    recoveryView = view;
    // The debouncing listener drops rapid repeat taps, so one press starts one accept request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Bound for its click only; the activity tells the two buttons apart by id inside click.
    view = Utils.findRequiredView(source, R.id.btnRefuse, "method 'click'");
    refuseView = view;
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
    JuBaoShenSuChuLiActivity target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are released so the binding holds no view references after the activity is done with
    // them.
    target.ivHead = null;
    target.ivLongTextImg = null;
    target.tvNick = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvLabelOne = null;
    target.tvLabelTwo = null;
    target.gvPic = null;
    target.tvLike = null;
    target.tvComment = null;
    target.tvReadNumber = null;
    target.tvPeople = null;
    target.tvReason = null;
    target.btnRecovery = null;

    // Listeners are removed before the references are dropped, so a late tap cannot reach the
    // released activity.
    recoveryView.setOnClickListener(null);
    recoveryView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
  }
}
