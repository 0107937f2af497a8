/*
 * Handles both buttons of the confirmation dialog that DealComplaintActivity.commitTv shows.
 * Either button closes the dialog, and only the confirm button then calls commit to send the
 * handling request.
 */
package com.zenvirix.jiaotadian.ui.complaint;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;

class ConfirmDialogListener implements TipsDialogFragment.OnDialogButtonListener {

    private final DealComplaintActivity activity;
    private final TipsDialogFragment dialog;

    ConfirmDialogListener(DealComplaintActivity activity, TipsDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;

    }

    @Override
    public void onButtonClick(View v, String tag) {
        // The pressed button is marked selected before the dialog closes, whichever button it is.
        v.setSelected(true);
        if (v.getId() == R.id.confirm_btn) {
            dialog.getDialog().dismiss();
            activity.commit();

        } else {
            dialog.getDialog().dismiss();
        }
    }
}
