/*
 * Implements the view binding for JuBaoShenSuFragment: the constructor assigns the container,
 * refresh layout and list, looked up by id under the given root view, to the fragment's @BindView
 * fields, and unbind sets them back to null.
 */
package com.dorvafen.android.btoutiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.commonlib.view.ContainerLayout;

public class JuBaoShenSuFragment_ViewBinding implements Unbinder {
  private JuBaoShenSuFragment target;

  @UiThread
  public JuBaoShenSuFragment_ViewBinding(JuBaoShenSuFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view has another type; the
    // quoted text names the field in that error.
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ContainerLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rvJuBaoShenSu = Utils.findRequiredViewAsType(source, R.id.rvJuBaoShenSu, "field 'rvJuBaoShenSu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JuBaoShenSuFragment target = this.target;
    // Clearing twice is refused: the first unbind sets target to null, and the next one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLayout = null;
    target.smartRefresh = null;
    target.rvJuBaoShenSu = null;
  }
}
