/*
 * Binds DepartAndJobAdapter$ViewHolder's nameTv to the tv_temp_name view under a given root view,
 * and clears it again on unbind.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class DepartAndJobAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DepartAndJobAdapter$ViewHolder target;

  public DepartAndJobAdapter$ViewHolder_ViewBinding(DepartAndJobAdapter$ViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife throws if tv_temp_name is missing from source or is not a TextView.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_temp_name, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DepartAndJobAdapter$ViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
  }
}
