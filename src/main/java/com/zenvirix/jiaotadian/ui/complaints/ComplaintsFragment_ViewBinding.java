/*
 * Binds the refresh layout and the recycler view into ComplaintsFragment by id, and initView
 * relies on both being non-null. unbind nulls both fields and clears the fragment reference, so a
 * second unbind throws IllegalStateException instead of touching the fields again.
 */
package com.zenvirix.jiaotadian.ui.complaints;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvirix.jiaotadian.R;

public class ComplaintsFragment_ViewBinding implements Unbinder {
  private ComplaintsFragment fragment;

  public ComplaintsFragment_ViewBinding(ComplaintsFragment fragment, View view) {
    this.fragment = fragment;
    fragment.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smart_refresh_layout, "field \'smartRefreshLayout\'", SmartRefreshLayout.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field \'recyclerView\'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ComplaintsFragment target = fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
