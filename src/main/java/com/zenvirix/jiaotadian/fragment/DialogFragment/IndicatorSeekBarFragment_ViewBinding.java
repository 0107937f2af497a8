/*
 * Wires IndicatorSeekBarFragment to its layout. The constructor looks up each required view by id,
 * casts it into the fragment's fields, and attaches a debounced click listener for back, close,
 * numMainLinear, sure, add and reduce. The clicked views are also kept here so unbind can detach
 * their listeners. unbind clears the fragment's view fields and these references, and it may run
 * only once per binding.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.warkiz.widget.IndicatorSeekBar;

public class IndicatorSeekBarFragment_ViewBinding implements Unbinder {
  private IndicatorSeekBarFragment target;

  /**
   * Each of these six fields holds a view that got a click listener, so unbind can remove that
   * listener later.
   */
  private View leftView;

  private View closeView;

  private View numMainView;

  private View sureView;

  private View addView;

  private View reduceView;

  @UiThread
  public IndicatorSeekBarFragment_ViewBinding(IndicatorSeekBarFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field or method in the error raised when the id is missing
    // from the layout or has another type.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.weightDescTv = Utils.findRequiredViewAsType(source, R.id.tv_weight_desc, "field 'weightDescTv'", TextView.class);
    target.indicatorSeekbar = Utils.findRequiredViewAsType(source, R.id.indicator_seekbar, "field 'indicatorSeekbar'", IndicatorSeekBar.class);
    // A view that is both a field and a click target is found once, then cast, stored and given
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'leftIv' and method 'back'");
    target.leftIv = Utils.castView(view, R.id.iv_left, "field 'leftIv'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new BackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'closeIv' and method 'close'");
    target.closeIv = Utils.castView(view, R.id.iv_close, "field 'closeIv'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new CloseClickListener(this, target));
    target.numTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_num_tips, "field 'numTipsTv'", TextView.class);
    target.numDescTv01 = Utils.findRequiredViewAsType(source, R.id.tv_default_desc_01, "field 'numDescTv01'", TextView.class);
    target.numTv01 = Utils.findRequiredViewAsType(source, R.id.tv_default_num_01, "field 'numTv01'", TextView.class);
    target.numDescTv02 = Utils.findRequiredViewAsType(source, R.id.tv_default_desc_02, "field 'numDescTv02'", TextView.class);
    target.numTv02 = Utils.findRequiredViewAsType(source, R.id.tv_default_num_02, "field 'numTv02'", TextView.class);
    // These four views only get click handlers and have no field on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_main_num, "method 'numMainLinear'");
    numMainView = view;
    view.setOnClickListener(new MainLinearClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'sure'");
    sureView = view;
    view.setOnClickListener(new SureClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'add'");
    addView = view;
    view.setOnClickListener(new AddClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_reduce, "method 'reduce'");
    reduceView = view;
    view.setOnClickListener(new ReduceClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    IndicatorSeekBarFragment target = this.target;
    // Nulling target first makes a second call fail here instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.recyclerView = null;
    target.weightDescTv = null;
    target.indicatorSeekbar = null;
    target.leftIv = null;
    target.closeIv = null;
    target.numTipsTv = null;
    target.numDescTv01 = null;
    target.numTv01 = null;
    target.numDescTv02 = null;
    target.numTv02 = null;

    // Listeners are detached so the views stop holding them, since each listener in turn
    // references the fragment.
    leftView.setOnClickListener(null);
    leftView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    numMainView.setOnClickListener(null);
    numMainView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    addView.setOnClickListener(null);
    addView = null;
    reduceView.setOnClickListener(null);
    reduceView = null;
  }
}
