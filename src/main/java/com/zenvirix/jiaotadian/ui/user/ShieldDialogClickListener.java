package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.BaseDialogFragment.OnDialogButtonListener;
import com.zenvirix.jiaotadian.model.user.ShieldListModel;

/**
 * Handles the confirm dialog for one shielded entry, the row tapped.
 */
class ShieldDialogClickListener implements OnDialogButtonListener {
    final ShieldActivity activity;
    final TipsDialogFragment dialog;
    final ShieldListModel item;

    ShieldDialogClickListener(ShieldActivity activity, TipsDialogFragment dialog, ShieldListModel item) {
        this.activity = activity;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onButtonClick(View view, String content) {
        view.setSelected(true);
        // Only the confirm button removes the entry. Any other button just
        // closes the dialog.
        if (view.getId() == R.id.confirm_btn) {
            dialog.getDialog().dismiss();
            activity.removeShield(item);
        } else {
            dialog.getDialog().dismiss();
        }
    }
}
