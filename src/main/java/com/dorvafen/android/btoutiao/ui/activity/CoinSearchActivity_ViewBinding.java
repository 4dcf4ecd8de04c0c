/*
 * Connects CoinSearchActivity's annotated fields to views in its layout and sends clicks from four
 * views to its click(View) method. Each click listener is a DebouncingOnClickListener, which
 * ignores repeat taps that come right after a handled one. unbind clears the fields and detaches
 * the listeners, and a second call throws because target has already been set to null.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.internal.FlowLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvafen.android.btoutiao.R;

public class CoinSearchActivity_ViewBinding implements Unbinder {
  private CoinSearchActivity target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View view2131297207;

  private View view2131296932;

  private View view2131296857;

  private View view2131296528;

  @UiThread
  public CoinSearchActivity_ViewBinding(CoinSearchActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoinSearchActivity_ViewBinding(final CoinSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the quoted
    // text names the field in that error.
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearchContent, "field 'etSearchContent'", EditText.class);
    target.rvSearchCoin = Utils.findRequiredViewAsType(source, R.id.rvSearchCoin, "field 'rvSearchCoin'", RecyclerView.class);
    target.tvNoSearchCoin = Utils.findRequiredViewAsType(source, R.id.tvNoSearchCoin, "field 'tvNoSearchCoin'", TextView.class);
    // viewHistory and tvHistory are both bound to fields and sent to click, so the lookup is done
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.viewHistory, "field 'viewHistory' and method 'click'");
    target.viewHistory = Utils.castView(view, R.id.viewHistory, "field 'viewHistory'", LinearLayout.class);
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHistory, "field 'tvHistory' and method 'click'");
    target.tvHistory = Utils.castView(view, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    // tvCancel and ivDeleteHistory have no field and are kept only for their click handler.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'click'");
    view2131296857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDeleteHistory, "method 'click'");
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinSearchActivity target = this.target;
    // Guards against a repeated unbind, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchContent = null;
    target.rvSearchCoin = null;
    target.tvNoSearchCoin = null;
    target.viewHistory = null;
    target.tvHistory = null;
    target.flowLayout = null;

    // Listeners are removed so the views no longer refer to the activity after unbinding.
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
    view2131296857.setOnClickListener(null);
    view2131296857 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
  }
}
