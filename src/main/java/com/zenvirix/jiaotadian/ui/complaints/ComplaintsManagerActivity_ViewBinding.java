/*
 * Binds the tab layout and the view pager into ComplaintsManagerActivity by id and nulls them on
 * unbind. Both lookups are required, so a layout lacking tab_layout or viewpager, or holding
 * another view type there, fails at bind time.
 */
package com.zenvirix.jiaotadian.ui.complaints;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvirix.jiaotadian.R;

public class ComplaintsManagerActivity_ViewBinding implements Unbinder {
  private ComplaintsManagerActivity activity;

  public ComplaintsManagerActivity_ViewBinding(ComplaintsManagerActivity activity, View view) {
    this.activity = activity;
    activity.tabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field \'tabLayout\'", TabLayout.class);
    activity.viewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field \'viewPager\'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ComplaintsManagerActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
