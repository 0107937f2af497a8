/*
 * Binds WithdrawalResultActivity's seven views by id and makes chargeRelative the page's only
 * clickable view. Its taps go through a debouncing listener to the no-argument onViewClicked.
 */
package com.zenvirix.jiaotadian.charge;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class WithdrawalResultActivity_ViewBinding implements Unbinder {
  private WithdrawalResultActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View chargeRelativeView;

  public WithdrawalResultActivity_ViewBinding(final WithdrawalResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusMsg = Utils.findRequiredViewAsType(source, R.id.tv_status_msg, "field 'tvStatusMsg'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvToName = Utils.findRequiredViewAsType(source, R.id.tv_to_name, "field 'tvToName'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    // Unlike in WithdrawalIngActivity's binding, this row gets a listener; the clicked view is not
    // passed on, because onViewClicked chooses its action from status alone.
    view = Utils.findRequiredView(source, R.id.charge_relative, "field 'chargeRelative' and method 'onViewClicked'");
    target.chargeRelative = Utils.castView(view, R.id.charge_relative, "field 'chargeRelative'", RelativeLayout.class);
    chargeRelativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalResultActivity target = this.target;
    // target doubles as the bound flag: unbind clears it first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStatus = null;
    target.tvStatus = null;
    target.tvStatusMsg = null;
    target.tvBalance = null;
    target.tvToName = null;
    target.tvBtn = null;
    target.chargeRelative = null;

    chargeRelativeView.setOnClickListener(null);
    chargeRelativeView = null;
  }
}
