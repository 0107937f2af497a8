/*
 * Looks up the activity's views by id, assigns them into its package-private fields, and wires
 * tv_complaint's click to the activity's onClick through a debouncing listener. unbind reverses
 * this by nulling every bound field and detaching that click listener, and it can run only once.
 */
package com.zenvirix.jiaotadian.ui.complaints;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvirix.jiaotadian.R;

public class AddComplaintsActivity_ViewBinding implements Unbinder {
  private AddComplaintsActivity activity;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View confirmView;

  public AddComplaintsActivity_ViewBinding(AddComplaintsActivity activity, View view) {
    this.activity = activity;
    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    activity.etPhone = Utils.findRequiredViewAsType(view, R.id.et_phone, "field \'etPhone\'", EditText.class);
    activity.etReason = Utils.findRequiredViewAsType(view, R.id.et_reason, "field \'etReason\'", EditText.class);
    activity.etExpectation = Utils.findRequiredViewAsType(view, R.id.et_expectation, "field \'etExpectation\'", EditText.class);
    activity.linearService = Utils.findRequiredViewAsType(view, R.id.linear_service, "field \'linearService\'", LinearLayout.class);
    activity.tvServiceName = Utils.findRequiredViewAsType(view, R.id.tv_service_name, "field \'tvServiceName\'", TextView.class);
    // The description names both the field and the onClick method, because this one view serves as
    // both.
    View complaintView = Utils.findRequiredView(view, R.id.tv_complaint, "field \'tvComplaint\' and method \'onClick\'");
    activity.tvComplaint = Utils.castView(complaintView, R.id.tv_complaint, "field \'tvComplaint\'", TextView.class);
    confirmView = complaintView;
    complaintView.setOnClickListener(new AddComplaintsClickListener(this, activity));
    activity.tvDivider = Utils.findRequiredView(view, R.id.tv_divider, "field \'tvDivider\'");
  }

  @Override
  public void unbind() {
    AddComplaintsActivity target = activity;
    // A second call throws, because the first call nulls the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.etPhone = null;
    target.etReason = null;
    target.etExpectation = null;
    target.linearService = null;
    target.tvServiceName = null;
    target.tvComplaint = null;
    target.tvDivider = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
