/*
 * Binds the four views of DailyTaskActivity's layout by id onto the activity's fields, and clears
 * them on unbind.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.view.MineWealthViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DailyTaskActivity_ViewBinding implements Unbinder {
  private DailyTaskActivity target;

  public DailyTaskActivity_ViewBinding(DailyTaskActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, and names
    // the field in the error.
    target.recyclerViewRanking = Utils.findRequiredViewAsType(source, R.id.rv_ranking_list, "field 'recyclerViewRanking'", RecyclerView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tabLayoutContainer, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MineWealthViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DailyTaskActivity target = this.target;
    // A second unbind finds target already cleared and throws, so each binder can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's own reference is dropped before the activity's fields are nulled.
    this.target = null;

    target.recyclerViewRanking = null;
    target.tablayout = null;
    target.viewPager = null;
    target.refreshLayout = null;
  }
}
