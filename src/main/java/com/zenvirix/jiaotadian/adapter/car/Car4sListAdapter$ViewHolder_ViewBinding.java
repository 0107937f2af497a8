/*
 * Binds the five views of a shop-list row holder (logo image, name, phone, location and a tag flow
 * layout) from the row view, and nulls them all on unbind. Each lookup throws if its id is missing
 * from the row or the view has the wrong type, with the quoted field name in the message. Unbind
 * may run only once per binding.
 */
package com.zenvirix.jiaotadian.adapter.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.view.flowlayout.TagFlowLayout;

public class Car4sListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private Car4sListAdapter.ViewHolder target;

  public Car4sListAdapter$ViewHolder_ViewBinding(Car4sListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.idFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flow_layout, "field 'idFlowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    Car4sListAdapter.ViewHolder target = this.target;
    // Reaching here with target null means unbind already ran; the binding cannot be reused.
    if (target == null)  throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvLocation = null;
    target.idFlowLayout = null;
  }
}
