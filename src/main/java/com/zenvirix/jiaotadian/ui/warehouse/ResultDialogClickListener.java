/*
 * Handles the buttons of a prompt shown by EmployeesMangerActivity. Confirm dismisses the prompt
 * and finishes the activity; any other button only dismisses it.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;

/**
 * Dialog Click Listener for result
 */

class ResultDialogClickListener implements PromptDialogFragment.PromptClickListener {
  final EmployeesMangerActivity activity;
  final PromptDialogFragment dialog;

  ResultDialogClickListener(EmployeesMangerActivity activity, PromptDialogFragment dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onButtonClick(View v, String message) {
    v.setSelected(true);
    if (v.getId() == R.id.confirm_btn) {
      dialog.getDialog().dismiss();
      // After changes, the saved department code is returned under PLANT_TYPE_KEY with RESULT_OK,
      // so the caller can react. Without changes the activity finishes and no result is set here.
      if (activity.isModified) {
        Intent data = new Intent();
        data.putExtra(OrgStructureMainActivity.PLANT_TYPE_KEY, activity.savedDepartCode);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
      } else {
        activity.finish();
      }
    } else {
      dialog.getDialog().dismiss();
    }
  }
}
