/*
 * Binds PlateTypeSpecialActivity's list and refresh layout fields to views in the given source
 * layout, throwing if either required view is missing, and clears them on unbind.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PlateTypeSpecialActivity_ViewBinding implements Unbinder {
  private PlateTypeSpecialActivity target;

  public PlateTypeSpecialActivity_ViewBinding(PlateTypeSpecialActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sfl_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // target is nulled on the first unbind, so a second call finds null here and throws.
    PlateTypeSpecialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
