/*
 * Connects MineWealthFragment's view fields to the views with matching ids inside a root view, and
 * clears them again. ButterKnife.bind in the fragment's createContentView reaches this
 * constructor. unbind detaches the binder from the fragment and nulls every field, and it may run
 * only once per binding.
 */
package com.zenvirix.jiaotadian.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class MineWealthFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are written; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private MineWealthFragment target;

  public MineWealthFragment_ViewBinding(MineWealthFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and it puts the quoted field name in that error. A layout that drops any of
    // these ids therefore fails while binding.
    target.balanceTxt = Utils.findRequiredViewAsType(source, R.id.balance_txt, "field 'balanceTxt'", TextView.class);
    target.profitTxt = Utils.findRequiredViewAsType(source, R.id.profit_txt, "field 'profitTxt'", TextView.class);
    target.orderRelative = Utils.findRequiredViewAsType(source, R.id.order_relative, "field 'orderRelative'", RelativeLayout.class);
    target.orderTxt = Utils.findRequiredViewAsType(source, R.id.order_txt, "field 'orderTxt'", TextView.class);
    target.todayOrderTxt = Utils.findRequiredViewAsType(source, R.id.today_order_txt, "field 'todayOrderTxt'", TextView.class);
    target.totalOrderTxt = Utils.findRequiredViewAsType(source, R.id.total_order_txt, "field 'totalOrderTxt'", TextView.class);
    target.amountRelative = Utils.findRequiredViewAsType(source, R.id.amount_relative, "field 'amountRelative'", RelativeLayout.class);
    target.amountTxt = Utils.findRequiredViewAsType(source, R.id.amount_txt, "field 'amountTxt'", TextView.class);
    target.todayAmountTxt = Utils.findRequiredViewAsType(source, R.id.today_amount_txt, "field 'todayAmountTxt'", TextView.class);
    target.totalAmountTxt = Utils.findRequiredViewAsType(source, R.id.total_amount_txt, "field 'totalAmountTxt'", TextView.class);
    target.customerRelative = Utils.findRequiredViewAsType(source, R.id.customer_relative, "field 'customerRelative'", RelativeLayout.class);
    target.customerTxt = Utils.findRequiredViewAsType(source, R.id.customer_txt, "field 'customerTxt'", TextView.class);
    target.addCustomerTxt = Utils.findRequiredViewAsType(source, R.id.add_customer_txt, "field 'addCustomerTxt'", TextView.class);
    target.totalCustomerTxt = Utils.findRequiredViewAsType(source, R.id.total_customer_txt, "field 'totalCustomerTxt'", TextView.class);
    target.profitRelative = Utils.findRequiredViewAsType(source, R.id.profit_relative, "field 'profitRelative'", RelativeLayout.class);
    target.todayProfitTxt = Utils.findRequiredViewAsType(source, R.id.today_profit_txt, "field 'todayProfitTxt'", TextView.class);
    target.totalProfitTxt = Utils.findRequiredViewAsType(source, R.id.total_profit_txt, "field 'totalProfitTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    MineWealthFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree; after this,
    // refreshStats or onClick would dereference null views.
    target.balanceTxt = null;
    target.profitTxt = null;
    target.orderRelative = null;
    target.orderTxt = null;
    target.todayOrderTxt = null;
    target.totalOrderTxt = null;
    target.amountRelative = null;
    target.amountTxt = null;
    target.todayAmountTxt = null;
    target.totalAmountTxt = null;
    target.customerRelative = null;
    target.customerTxt = null;
    target.addCustomerTxt = null;
    target.totalCustomerTxt = null;
    target.profitRelative = null;
    target.todayProfitTxt = null;
    target.totalProfitTxt = null;
  }
}
