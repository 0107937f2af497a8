package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.BaseDialogFragment.OnDialogButtonListener;

/**
 * Handles the confirm dialog for one shielded entry at the stored position.
 */
class ShieldDialogClickListener implements OnDialogButtonListener {
    final ShieldActivity activity;
    final TipsDialogFragment dialog;
    final int position;

    ShieldDialogClickListener(ShieldActivity activity, TipsDialogFragment dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onButtonClick(View view, String content) {
        view.setSelected(true);
        // Only the confirm button removes the entry. Any other button just
        // closes the dialog.
        if (view.getId() == R.id.confirm_btn) {
            dialog.getDialog().dismiss();
            activity.removeShield(position);
        } else {
            dialog.getDialog().dismiss();
        }
    }
}
