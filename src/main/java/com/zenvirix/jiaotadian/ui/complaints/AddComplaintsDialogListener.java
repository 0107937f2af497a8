/*
 * Reacts to the confirmation dialog's buttons. Both buttons dismiss the dialog, and only
 * confirm_btn also submits the phone, reason and expectation captured when the dialog was built.
 * The editStr argument is not used.
 */
package com.zenvirix.jiaotadian.ui.complaints;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;

class AddComplaintsDialogListener implements TipsDialogFragment.OnDialogButtonListener {

  final AddComplaintsActivity activity;
  final TipsDialogFragment dialog;
  final String phone;
  final String reason;
  final String expectation;

  AddComplaintsDialogListener(AddComplaintsActivity activity, TipsDialogFragment dialog,
                              String phone, String reason, String expectation) {
    this.activity = activity;
    this.dialog = dialog;
    this.phone = phone;
    this.reason = reason;
    this.expectation = expectation;
  }

  @Override
  public void onButtonClick(View view, String editStr) {
    view.setSelected(true);
    final int id = view.getId();
    // Any view id other than confirm_btn counts as cancel.
    if (id == R.id.confirm_btn) {
      dialog.getDialog().dismiss();
      activity.submitComplaint(phone, reason, expectation);
    } else {
      dialog.getDialog().dismiss();
    }
  }
}
