/*
 * Connects TiBiActivity's annotated fields to views in its layout and routes clicks on the code
 * and submit buttons to onViewClicked. The constructor looks up each required view by id and
 * assigns it to the activity's field. unbind reverses this by clearing every field and removing
 * both click listeners, and it can run only once per binding.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

public class TiBiActivity_ViewBinding implements Unbinder {
  private TiBiActivity target;

  /**
   * Kept apart from the typed fields so that unbind can remove the click listeners even after
   * those fields are nulled.
   */
  private View tvGetCodeView;
  private View tvCommitView;

  @UiThread
  public TiBiActivity_ViewBinding(TiBiActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiBiActivity_ViewBinding(final TiBiActivity target, View source) {
    this.target = target;

    target.ivCoinLogo = Utils.findRequiredViewAsType(source, R.id.ivCoinLogo, "field 'ivCoinLogo'", ImageView.class);
    target.tvCoinName = Utils.findRequiredViewAsType(source, R.id.tvCoinName, "field 'tvCoinName'", TextView.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.etCount, "field 'etCount'", EditText.class);
    target.tvShijidaozhang = Utils.findRequiredViewAsType(source, R.id.tvShijidaozhang, "field 'tvShijidaozhang'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.etSmsCode, "field 'etSmsCode'", EditText.class);
    View view;
    // The two clickable views are found as plain views first, because the same view object is both
    // cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // The debouncing listener forwards the clicked view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", AppCompatButton.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flZhuyishixiang = Utils.findRequiredViewAsType(source, R.id.flZhuyishixiang, "field 'flZhuyishixiang'", FrameLayout.class);
    target.rlMemo = Utils.findRequiredViewAsType(source, R.id.rlMemo, "field 'rlMemo'", RelativeLayout.class);
    target.etMemo = Utils.findRequiredViewAsType(source, R.id.etMemo, "field 'etMemo'", EditText.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    target.tvMaxMoney = Utils.findRequiredViewAsType(source, R.id.tvMaxMoney, "field 'tvMaxMoney'", TextView.class);
    target.tvMinMoney = Utils.findRequiredViewAsType(source, R.id.tvMinMoney, "field 'tvMinMoney'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiBiActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoinLogo = null;
    target.tvCoinName = null;
    target.etCount = null;
    target.tvShijidaozhang = null;
    target.etAddress = null;
    target.etSmsCode = null;
    target.tvGetCode = null;
    target.tvCommit = null;
    target.flZhuyishixiang = null;
    target.rlMemo = null;
    target.etMemo = null;
    target.tvCost = null;
    target.tvMaxMoney = null;
    target.tvMinMoney = null;
    target.tvHint = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
