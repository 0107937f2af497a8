/*
 * Assigns WareHouseWriteFragment's view fields from the inflated layout and gives three views
 * click listeners: the empty layout, the plant selector and the filter backdrop. Each listener
 * receives both this binding and the fragment, and unbind reverses all of it. findRequiredView and
 * findRequiredViewAsType throw when an id is missing or has the wrong type, so a layout edit that
 * drops one of these ids fails as soon as the fragment binds.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WareHouseWriteFragment_ViewBinding implements Unbinder {
  private WareHouseWriteFragment target;

  private View emptyViewView;

  private View tvSelectView;

  private View filterMaskView;

  /**
   * The local view is reused for each clickable view, which is cast into its fragment field before
   * it gets its own listener.
   */
  public WareHouseWriteFragment_ViewBinding(WareHouseWriteFragment target, View source) {
    this.target = target;

    View view;
    // The empty layout, the selector and the backdrop are kept as fields so that unbind() can detach
    // their click listeners.
    view = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyView' and method 'onClick'");
    target.emptyView = Utils.castView(view, R.id.empty_layout, "field 'emptyView'", RelativeLayout.class);
    emptyViewView = view;
    view.setOnClickListener(new WareHouseWriteEmptyViewClickListener(this, target));
    target.linearFilter = Utils.findRequiredViewAsType(source, R.id.linearFilter, "field 'linearFilter'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSelectProduce, "field 'tvSelectProduce' and method 'onClick'");
    target.tvSelectProduce = Utils.castView(view, R.id.tvSelectProduce, "field 'tvSelectProduce'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new WareHouseWriteSelectProduceClickListener(this, target));
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relativeFilter, "field 'relativeFilter' and method 'onClick'");
    target.relativeFilter = Utils.castView(view, R.id.relativeFilter, "field 'relativeFilter'", RelativeLayout.class);
    filterMaskView = view;
    view.setOnClickListener(new WareHouseWriteFilterClickListener(this, target));
    target.recyclerViewFilter = Utils.findRequiredViewAsType(source, R.id.recyclerViewFilter, "field 'recyclerViewFilter'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WareHouseWriteFragment target = this.target;
    // unbind may run only once; a second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.linearFilter = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.tvSelectProduce = null;
    target.ivArrow = null;
    target.relativeFilter = null;
    target.recyclerViewFilter = null;

    // Detaching the listeners drops the views' links to listener objects that were given the
    // fragment, and nulling the fields releases the views.
    emptyViewView.setOnClickListener(null);
    emptyViewView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    filterMaskView.setOnClickListener(null);
    filterMaskView = null;
  }
}
