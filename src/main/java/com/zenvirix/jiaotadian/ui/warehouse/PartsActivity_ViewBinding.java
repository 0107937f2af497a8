/*
 * Binds PartsActivity's RecyclerView from the inflated layout and nulls it on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class PartsActivity_ViewBinding implements Unbinder {
  private PartsActivity activity;

  public PartsActivity_ViewBinding(PartsActivity activity, View view) {
    this.activity = activity;

    // Throws at bind time if the layout lacks a RecyclerView under this id.
    activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PartsActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.recyclerView = null;
  }
}
