package com.zenvirix.jiaotadian.ui.complaints;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views by id. The tvComplaint click is routed to AddComplaintsActivity.onClick through
 * a debounced listener.
 */
public class AddComplaintsActivity_ViewBinding implements Unbinder {
  private AddComplaintsActivity activity;

  private View confirmView;

  public AddComplaintsActivity_ViewBinding(AddComplaintsActivity activity, View view) {
    this.activity = activity;
    activity.etPhone = Utils.findRequiredViewAsType(view, 2131296806, "field \'etPhone\'", EditText.class);
    activity.etReason = Utils.findRequiredViewAsType(view, 2131296808, "field \'etReason\'", EditText.class);
    activity.etExpectation = Utils.findRequiredViewAsType(view, 2131296790, "field \'etExpectation\'", EditText.class);
    activity.linearService = Utils.findRequiredViewAsType(view, 2131297390, "field \'linearService\'", LinearLayout.class);
    activity.tvServiceName = Utils.findRequiredViewAsType(view, 2131298785, "field \'tvServiceName\'", TextView.class);
    View complaintView = Utils.findRequiredView(view, 2131298423, "field \'tvComplaint\' and method \'onClick\'");
    activity.tvComplaint = Utils.castView(complaintView, 2131298423, "field \'tvComplaint\'", TextView.class);
    // The clicked view is kept so that unbind can detach its listener. Once unbind has cleared the
    // activity fields, the view still needs that handle.
    confirmView = complaintView;
    complaintView.setOnClickListener(new AddComplaintsClickListener(this, activity));
    activity.tvDivider = Utils.findRequiredView(view, 2131298465, "field \'tvDivider\'");
  }

  @Override
  public void unbind() {
    AddComplaintsActivity target = activity;
    // A second unbind throws instead of silently doing nothing. This makes a double teardown
    // visible.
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
