package com.zenvirix.jiaotadian.ui.complaints;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the refresh layout and recycler view. Unbind clears both references and throws if it is
 * called a second time.
 */
public class ComplaintsFragment_ViewBinding implements Unbinder {
  private ComplaintsFragment fragment;

  public ComplaintsFragment_ViewBinding(ComplaintsFragment fragment, View view) {
    this.fragment = fragment;
    fragment.smartRefreshLayout = Utils.findRequiredViewAsType(view, 2131298140, "field \'smartRefreshLayout\'", SmartRefreshLayout.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(view, 2131297880, "field \'recyclerView\'", RecyclerView.class);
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
