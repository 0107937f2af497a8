/*
 * Passes a debounced click on to the activity's selectMonth. DebouncingOnClickListener drops taps
 * that come in quick succession, so one burst of taps opens a single month selection.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class YejitongjiSelectMonthClickListener extends DebouncingOnClickListener {
  final YejitongjiCheckGoodsActivity_ViewBinding binding;
  final YejitongjiCheckGoodsActivity activity;

  YejitongjiSelectMonthClickListener(YejitongjiCheckGoodsActivity_ViewBinding binding, YejitongjiCheckGoodsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.selectMonth();
  }
}
