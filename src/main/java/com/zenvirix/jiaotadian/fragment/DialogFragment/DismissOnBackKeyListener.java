/*
 * A key listener that DescDialogFragment installs on its dialog; it dismisses the dialog and
 * consumes the key.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DismissOnBackKeyListener implements DialogInterface.OnKeyListener {
    final DescDialogFragment dialog;

    DismissOnBackKeyListener(DescDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Only key code 4 with action 0 is handled. Any other key or action returns false, so the
        // dialog's default key handling runs.
        if (4 != i || keyEvent.getAction() != 0) {
            return false;
        }
        this.dialog.getDialog().dismiss();
        return true;
    }
}
