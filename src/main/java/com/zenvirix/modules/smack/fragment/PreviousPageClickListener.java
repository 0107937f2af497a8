/*
 * Moves the dialog's pager back one page, e.g. from tracking (2) to details (1); on page 0 it does
 * nothing.
 */
package com.zenvirix.modules.smack.fragment;

import android.view.View;

class PreviousPageClickListener implements View.OnClickListener {
    final OrderDetailDialogFragment dialogFragment;

    PreviousPageClickListener(OrderDetailDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        if (dialogFragment.viewPager.getCurrentItem() != 0) {
            dialogFragment.viewPager.setCurrentItem(dialogFragment.viewPager.getCurrentItem() - 1);
        }
    }
}
