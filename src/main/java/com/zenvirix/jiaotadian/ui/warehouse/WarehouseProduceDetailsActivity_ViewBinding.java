/*
 * Links the production-detail activity's step view to the inflated layout when ButterKnife.bind is
 * called with that activity, and clears the field again on unbind.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.view.stepview.StepView;

public class WarehouseProduceDetailsActivity_ViewBinding implements Unbinder {
  private WarehouseProduceDetailsActivity activity;

  public WarehouseProduceDetailsActivity_ViewBinding(WarehouseProduceDetailsActivity activity, View sourceView) {
    this.activity = activity;

    // Throws if stepview is absent or not a StepView; the quoted field name is used in that error
    // message.
    activity.stepView = Utils.findRequiredViewAsType(sourceView, R.id.stepview, "field 'stepView'", StepView.class);
  }

  @Override
  public void unbind() {
    WarehouseProduceDetailsActivity target = this.activity;
    // unbind works once, because the first call clears the stored activity and a second call then
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.stepView = null;
  }
}
