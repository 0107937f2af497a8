/*
 * Connects CarnivalFragment's view fields to the inflated layout: the constructor looks up each id
 * in the source view and casts it to the field's type, and unbind clears the fields again.
 * ButterKnife's Utils.findRequiredViewAsType throws when an id is missing or has another type,
 * using the given field description in its message, so a layout mismatch shows up at bind time.
 * unbind may run only once, because it drops the target reference first and a second call hits the
 * IllegalStateException.
 */
package com.zenvirix.jiaotadian.ui.carnival;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.view.flop.FlopView;
import com.zenvirix.jiaotadian.view.textview.CountDownTextView;

public class CarnivalFragment_ViewBinding implements Unbinder {
  private CarnivalFragment target;

  /**
   * source is the fragment's root view, and the fields set here must match the view fields
   * declared on CarnivalFragment.
   */
  public CarnivalFragment_ViewBinding(CarnivalFragment target, View source) {
    this.target = target;

    target.tvTitleMoney = Utils.findRequiredViewAsType(source, R.id.tv_title_money, "field 'tvTitleMoney'", TextView.class);
    target.relativeWinLottery = Utils.findRequiredViewAsType(source, R.id.relative_win_lottery, "field 'relativeWinLottery'", RelativeLayout.class);
    target.winLotteryRecyclerView = Utils.findRequiredViewAsType(source, R.id.win_lottery_recycler_view, "field 'winLotteryRecyclerView'", RecyclerView.class);
    target.relativeCoupon = Utils.findRequiredViewAsType(source, R.id.relative_coupon, "field 'relativeCoupon'", RelativeLayout.class);
    target.couponRecyclerView = Utils.findRequiredViewAsType(source, R.id.coupon_recycler_view, "field 'couponRecyclerView'", RecyclerView.class);
    target.linearTip = Utils.findRequiredViewAsType(source, R.id.linear_tip, "field 'linearTip'", LinearLayout.class);
    target.tipRecyclerView = Utils.findRequiredViewAsType(source, R.id.tip_recycler_view, "field 'tipRecyclerView'", RecyclerView.class);
    target.flopView = Utils.findRequiredViewAsType(source, R.id.flop_view, "field 'flopView'", FlopView.class);
    target.tvFlopAnim = Utils.findRequiredViewAsType(source, R.id.tv_flop_anim, "field 'tvFlopAnim'", TextView.class);
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'countDownView'", CountDownTextView.class);
  }

  @Override
  public void unbind() {
    CarnivalFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the fragment holds no views after unbinding.
    target.tvTitleMoney = null;
    target.relativeWinLottery = null;
    target.winLotteryRecyclerView = null;
    target.relativeCoupon = null;
    target.couponRecyclerView = null;
    target.linearTip = null;
    target.tipRecyclerView = null;
    target.flopView = null;
    target.tvFlopAnim = null;
    target.tvCouponCount = null;
    target.tvIntegral = null;
    target.countDownView = null;
  }
}
