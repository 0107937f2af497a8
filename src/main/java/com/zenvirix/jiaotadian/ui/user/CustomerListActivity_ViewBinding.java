/*
 * Binds the five views of CustomerListActivity's layout by id onto the activity's fields, and
 * clears them again on unbind.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class CustomerListActivity_ViewBinding implements Unbinder {
  private CustomerListActivity target;

  public CustomerListActivity_ViewBinding(CustomerListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted field name is used in that error text.
    target.searchMainRelative = Utils.findRequiredViewAsType(source, R.id.rl_search_start, "field 'searchMainRelative'", RelativeLayout.class);
    target.searchRelativeBtn = Utils.findRequiredViewAsType(source, R.id.rl_search_btn, "field 'searchRelativeBtn'", RelativeLayout.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.iv_delete_btn, "field 'deleteBtn'", ImageView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'searchEdit'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_customer_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomerListActivity target = this.target;
    // unbind works once only; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference before it nulls the activity's fields.
    this.target = null;

    target.searchMainRelative = null;
    target.searchRelativeBtn = null;
    target.deleteBtn = null;
    target.searchEdit = null;
    target.recyclerView = null;
  }
}
