/*
 * Posted with a delay to close a result dialog; it returns early when the dialog object or its
 * underlying Dialog is null, so a dialog that is already gone is skipped.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import com.zenvirix.jiaotadian.fragment.DialogFragment.DialogArgs;

class DismissDialogTask implements Runnable {
    final PlateListFragment fragment;
    final DialogArgs dialog;

    DismissDialogTask(PlateListFragment fragment, DialogArgs dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (this.dialog == null) {
            return;
        }
        if (this.dialog.getDialog() == null) {
            return;
        }
        this.dialog.getDialog().dismiss();
    }
}
