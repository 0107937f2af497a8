/*
 * Connects MyDepartmentListActivity's view fields to the views under a given layout root and later
 * clears them. The constructor looks up each id under source. unbind sets every field back to null
 * and drops the activity reference, so a second unbind throws IllegalStateException.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class MyDepartmentListActivity_ViewBinding implements Unbinder {
  private MyDepartmentListActivity target;

  public MyDepartmentListActivity_ViewBinding(MyDepartmentListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // requested class, and the quoted field name appears in that error.
    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_category, "field 'categoryRecyclerView'", RecyclerView.class);
    target.smallCategoryRelative = Utils.findRequiredViewAsType(source, R.id.rl_small_category, "field 'smallCategoryRelative'", RelativeLayout.class);
    target.smallCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_small_category, "field 'smallCategoryRecyclerView'", RecyclerView.class);
    target.smallCategoryBackRelative = Utils.findRequiredViewAsType(source, R.id.rl_small_category_back, "field 'smallCategoryBackRelative'", RelativeLayout.class);
    target.detailRelative = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'detailRelative'", RelativeLayout.class);
    target.previousRelative = Utils.findRequiredViewAsType(source, R.id.rl_previous, "field 'previousRelative'", RelativeLayout.class);
    target.nextRelative = Utils.findRequiredViewAsType(source, R.id.rl_next, "field 'nextRelative'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyDepartmentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views that the activity held, so the activity must not touch
    // them after unbinding.
    target.categoryRecyclerView = null;
    target.smallCategoryRelative = null;
    target.smallCategoryRecyclerView = null;
    target.smallCategoryBackRelative = null;
    target.detailRelative = null;
    target.previousRelative = null;
    target.nextRelative = null;
  }
}
