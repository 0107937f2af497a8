/*
 * Runnable that EditDialogFragment posts with a delay; it passes the fragment's input field and
 * context to DensityUtil.showKeyboard.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import app.common.DensityUtil;

class FocusInputTask implements Runnable {
    final EditDialogFragment owner;

    FocusInputTask(EditDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DensityUtil.showKeyboard(owner.inputField, owner.context);
    }
}
