/*
 * Answers the send-again prompt for one gift on DaLiBaoActivity.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.model.user.GiftModel;

/**
 * The send-again prompt: either button closes it; confirm sends the gift to the phone once more.
 */
class DaLiBaoConfirmListener implements TipsDialogFragment.OnDialogButtonListener {
    final DaLiBaoActivity activity;
    final TipsDialogFragment dialog;
    final GiftModel giftModel;

    DaLiBaoConfirmListener(DaLiBaoActivity activity, TipsDialogFragment dialog, GiftModel giftModel) {
        this.activity = activity;
        this.dialog = dialog;
        this.giftModel = giftModel;
    }

    @Override
    public void onButtonClick(View view, String text) {
        // Dismissed before the id check, so cancel only needs to close the prompt.
        dialog.dismiss();
        if (view.getId() == R.id.confirm_btn) {
            // Uses the phone stored in the gift model when the dialog was built, not one entered
            // now.
            activity.sendGiftToPhone(giftModel.getPhone());
        }
    }
}
