/*
 * Binds the write-complaints TextView into ComplaintsActivity by id and clears it on unbind. A
 * second unbind throws, because the first call nulls the activity reference.
 */
package com.zenvirix.jiaotadian.ui.complaints;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvirix.jiaotadian.R;

public class ComplaintsActivity_ViewBinding implements Unbinder {
  private ComplaintsActivity activity;

  public ComplaintsActivity_ViewBinding(ComplaintsActivity activity, View view) {
    this.activity = activity;
    activity.tvWriteComplaints = Utils.findRequiredViewAsType(view, R.id.tv_write_complaints, "field \'tvWriteComplaints\'", TextView.class);
  }

  @Override
  public void unbind() {
    ComplaintsActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.tvWriteComplaints = null;
  }
}
