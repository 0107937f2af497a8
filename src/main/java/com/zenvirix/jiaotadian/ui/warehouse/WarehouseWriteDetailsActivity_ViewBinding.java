/*
 * Links the write-details activity's eight view fields to the inflated layout when
 * ButterKnife.bind is called in createContentView, and nulls them all on unbind. Each lookup fails
 * at once if its id is missing or the view has another type, so layout edits must keep these ids
 * and view classes. initViews and initData read these fields, so this binding must complete before
 * either of them runs.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.view.ExpandableView.MyExpandableListView;

public class WarehouseWriteDetailsActivity_ViewBinding implements Unbinder {
  private WarehouseWriteDetailsActivity activity;

  public WarehouseWriteDetailsActivity_ViewBinding(WarehouseWriteDetailsActivity activity,
      View sourceView) {
    this.activity = activity;

    // Each string names the field in the exception thrown when that view cannot be found or cast.
    activity.tvStatusView = Utils.findRequiredViewAsType(sourceView, R.id.tv_status_view, "field 'tvStatusView'", TextView.class);
    activity.expandableListView = Utils.findRequiredViewAsType(sourceView, R.id.expandable_list_view, "field 'expandableListView'", MyExpandableListView.class);
    activity.linearPersonInfo = Utils.findRequiredViewAsType(sourceView, R.id.linear_person_info, "field 'linearPersonInfo'", LinearLayout.class);
    activity.recyclerView = Utils.findRequiredViewAsType(sourceView, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    activity.tvName = Utils.findRequiredViewAsType(sourceView, R.id.tv_name, "field 'tvName'", TextView.class);
    activity.tvTime = Utils.findRequiredViewAsType(sourceView, R.id.tv_time, "field 'tvTime'", TextView.class);
    activity.linearRemark = Utils.findRequiredViewAsType(sourceView, R.id.linear_remark, "field 'linearRemark'", LinearLayout.class);
    activity.tvRemark = Utils.findRequiredViewAsType(sourceView, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    WarehouseWriteDetailsActivity target = this.activity;
    // A second unbind throws, because the first call clears the stored activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clearing every field drops this binder's references to the views once the activity no longer
    // needs them.
    target.tvStatusView = null;
    target.expandableListView = null;
    target.linearPersonInfo = null;
    target.recyclerView = null;
    target.tvName = null;
    target.tvTime = null;
    target.linearRemark = null;
    target.tvRemark = null;
  }
}
