/*
 * Dismisses the dialog held by a TipsWithImageDialogFragment when run. The fragment and its
 * getDialog() result are both checked for null first, so a fragment with no live dialog is
 * skipped.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsWithImageDialogFragment;

class DismissDialogRunnable
implements Runnable {
    final UserUserInfoEditActivity activity;
    final TipsWithImageDialogFragment dialog;

    DismissDialogRunnable(UserUserInfoEditActivity activity, TipsWithImageDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if ((this.dialog != null) && (this.dialog.getDialog() != null)) {
            this.dialog.getDialog().dismiss();
        }
    }
}
