/*
 * Binds the single text view of an address-list row holder. The constructor looks it up by id and
 * stores it in the holder, and unbind clears it.
 */
package com.zenvirix.jiaotadian.adapter.car;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvirix.jiaotadian.R;

public class Car4sChooseAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private Car4sChooseAddressAdapter.ViewHolder target;

  public Car4sChooseAddressAdapter$ViewHolder_ViewBinding(Car4sChooseAddressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the row has no tv_content view or that view is not a TextView; the
    // quoted field name appears in the error.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    Car4sChooseAddressAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null)  throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
