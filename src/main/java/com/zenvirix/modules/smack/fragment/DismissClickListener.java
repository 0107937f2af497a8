/*
 * Hides the order dialog when the dimmed strip above the content is tapped, acting like a tap
 * outside the sheet.
 */
package com.zenvirix.modules.smack.fragment;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    DismissClickListener(OrderDetailDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    final OrderDetailDialogFragment dialogFragment;

    @Override
    public void onClick(View v) {
        // The null check guards against a click that arrives while the fragment has no dialog.
        if (dialogFragment.getDialog() != null)
            dialogFragment.getDialog().hide();
    }
}
