/*
 * Finds the seven status views of WithdrawalIngActivity by id and stores them in its fields. A
 * missing or wrongly typed view makes the constructor throw. No click listener is set, so
 * chargeRelative does nothing on this page.
 */
package com.zenvirix.jiaotadian.charge;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class WithdrawalIngActivity_ViewBinding implements Unbinder {
  private WithdrawalIngActivity target;

  public WithdrawalIngActivity_ViewBinding(WithdrawalIngActivity target, View source) {
    this.target = target;

    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusMsg = Utils.findRequiredViewAsType(source, R.id.tv_status_msg, "field 'tvStatusMsg'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvToName = Utils.findRequiredViewAsType(source, R.id.tv_to_name, "field 'tvToName'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    target.chargeRelative = Utils.findRequiredViewAsType(source, R.id.charge_relative, "field 'chargeRelative'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawalIngActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStatus = null;
    target.tvStatus = null;
    target.tvStatusMsg = null;
    target.tvBalance = null;
    target.tvToName = null;
    target.tvBtn = null;
    target.chargeRelative = null;
  }
}
