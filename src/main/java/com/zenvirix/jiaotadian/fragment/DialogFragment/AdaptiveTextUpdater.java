/*
 * Runnable that, when run, passes the owner's prompt to its message view through setAdaptiveText.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

class AdaptiveTextUpdater implements Runnable {
    final ConfirmDialogFragment owner;

    AdaptiveTextUpdater(ConfirmDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.messageView.setAdaptiveText(owner.prompt);
    }
}
