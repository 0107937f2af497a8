/*
 * Fills a view holder's two text fields from the row view by resource id, and unbind clears them
 * again so the holder stops referencing those views.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

  public class OrgStructureAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrgStructureAdapter$ViewHolder target;

  /**
   * findRequiredViewAsType throws if source lacks the id, and the message names the field it was
   * filling.
   */
  public OrgStructureAdapter$ViewHolder_ViewBinding(OrgStructureAdapter$ViewHolder target, View source) {
      this.target = target;

      target.orgNameTv = Utils.findRequiredViewAsType(source, R.id.tv_departName, "field 'orgNameTv'", TextView.class);
      target.orgPersionNumtv = Utils.findRequiredViewAsType(source, R.id.tv_store_member, "field 'orgPersionNumtv'", TextView.class);
    }

    @Override
  public void unbind() {
      OrgStructureAdapter$ViewHolder target = this.target;
      // Nulling target first makes a second unbind throw instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.orgNameTv = null;
      target.orgPersionNumtv = null;
    }
  }
