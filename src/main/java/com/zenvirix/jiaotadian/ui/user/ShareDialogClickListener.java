/*
 * Holds the position of the share text offered in the dialog and answers the dialog's buttons.
 * Every button dismisses the dialog, and the confirm button marks that one entry selected before
 * calling the activity's shareSelected.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;

/**
 * The random share text dialog: 分享到朋友圈 selects the offered text and shares it, 我要自己选 closes the
 * dialog so the user picks from the list.
 */
class ShareDialogClickListener implements TipsDialogFragment.OnDialogButtonListener {
    final SignInNowActivity activity;
    final int position;
    final TipsDialogFragment dialog;

    ShareDialogClickListener(SignInNowActivity activity, int position, TipsDialogFragment dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View view, String text) {
        dialog.dismiss();
        if (view.getId() == R.id.confirm_btn) {
            for (int i = 0; i < activity.shareWords.size(); i++) {
                // Every entry is set, so afterwards only the entry at position is selected; a
                // position outside the list leaves none selected.
                activity.shareWords.get(i).setSelected(i == position);
            }
            activity.shareSelected();
        }
    }
}
