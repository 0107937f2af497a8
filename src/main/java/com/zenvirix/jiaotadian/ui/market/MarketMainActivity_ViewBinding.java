/*
 * Binds MarketMainActivity's view fields to views found in the given source layout and attaches
 * click listeners to the empty-list view and the error button; unbind reverses this. Each lookup
 * is required, so a missing id or wrong view type throws during construction. The binder keeps the
 * target and both clickable views so unbind can clear the fields and detach their listeners, and a
 * second unbind throws.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.jiaotadian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MarketMainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which also marks the binding cleared.
   */
  private MarketMainActivity target;

  /**
   * Kept only so unbind can remove the rl_empty click listener.
   */
  private View noDataView;

  /**
   * Kept only so unbind can remove the btn_error click listener.
   */
  private View errorButtonView;

  public MarketMainActivity_ViewBinding(final MarketMainActivity target, View source) {
    this.target = target;

    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.category_recycleView, "field 'categoryRecyclerView'", RecyclerView.class);
    target.smallCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.small_category_rv, "field 'smallCategoryRecyclerView'", RecyclerView.class);
    target.smallCategoryRelative = Utils.findRequiredViewAsType(source, R.id.small_category_relative, "field 'smallCategoryRelative'", RelativeLayout.class);
    target.smallCategoryBackRelative = Utils.findRequiredViewAsType(source, R.id.small_category_back_relative, "field 'smallCategoryBackRelative'", RelativeLayout.class);
    target.xuqiuTv = Utils.findRequiredViewAsType(source, R.id.xuqiu_tv, "field 'xuqiuTv'", TextView.class);
    target.gongyingTv = Utils.findRequiredViewAsType(source, R.id.gongying_tv, "field 'gongyingTv'", TextView.class);
    target.publsihBtn = Utils.findRequiredViewAsType(source, R.id.publsih_btn, "field 'publsihBtn'", ImageView.class);
    target.topBanner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'topBanner'", BannerView.class);
    target.footPadMainLinear = Utils.findRequiredViewAsType(source, R.id.foot_pad_main_linear, "field 'footPadMainLinear'", LinearLayout.class);
    target.mRelativePlateMore = Utils.findRequiredViewAsType(source, R.id.relative_plate_more, "field 'mRelativePlateMore'", RelativeLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sfl_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // Fetched as a plain View first so the same object can be cast into the field and kept for
    // detaching its listener.
    View view = Utils.findRequiredView(source, R.id.rl_empty, "field 'mListNoDataView' and method 'click'");
    target.mListNoDataView = Utils.castView(view, R.id.rl_empty, "field 'mListNoDataView'", RelativeLayout.class);
    noDataView = view;
    // The listener is given both this binding and the target activity.
    view.setOnClickListener(new MarketPrimaryClickListener(this, target));
    target.image_error_or_nodata = Utils.findRequiredViewAsType(source, R.id.image_error_or_nodata, "field 'image_error_or_nodata'", ImageView.class);
    target.tv_error_or_nodata = Utils.findRequiredViewAsType(source, R.id.tv_error_or_nodata, "field 'tv_error_or_nodata'", TextView.class);
    // The local view is reused for the error button, with the same cast-and-keep steps.
    view = Utils.findRequiredView(source, R.id.btn_error, "field 'btn_error' and method 'click'");
    target.btn_error = Utils.castView(view, R.id.btn_error, "field 'btn_error'", Button.class);
    errorButtonView = view;
    view.setOnClickListener(new MarketSecondaryClickListener(this, target));
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MarketMainActivity target = this.target;
    // target is nulled below, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryRecyclerView = null;
    target.smallCategoryRecyclerView = null;
    target.smallCategoryRelative = null;
    target.smallCategoryBackRelative = null;
    target.xuqiuTv = null;
    target.gongyingTv = null;
    target.publsihBtn = null;
    target.topBanner = null;
    target.footPadMainLinear = null;
    target.mRelativePlateMore = null;
    target.mSmartRefreshLayout = null;
    target.mListNoDataView = null;
    target.image_error_or_nodata = null;
    target.tv_error_or_nodata = null;
    target.btn_error = null;
    target.list = null;

    // Listeners are detached after the fields are cleared, so these views no longer hold the
    // listener objects that reference the activity.
    noDataView.setOnClickListener(null);
    noDataView = null;
    errorButtonView.setOnClickListener(null);
    errorButtonView = null;
  }
}
