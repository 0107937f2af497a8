/*
 * Receives the input dialog's button taps for CustomerGiveUpFragment. Confirm stores the typed
 * reason on the fragment, applies it, and closes the dialog, while cancel only closes it.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.InputDialogFragment;

class ReasonClickListener implements InputDialogFragment.DialogSelectListener {
    final CustomerGiveUpFragment owner;
    final InputDialogFragment dialog;

    ReasonClickListener(CustomerGiveUpFragment fragment, InputDialogFragment inputDialogFragment) {
        owner = fragment;
        dialog = inputDialogFragment;
    }

    @Override
    public void onSelected(View v, String result) {
        // Every tapped view is marked selected, but taps on views other than the two buttons do
        // nothing else.
        v.setSelected(true);
        if (v.getId() == R.id.albetia_tv_confirm) {
            // Empty or null input becomes an empty string, which is passed to applyCustomReason
            // unchanged.
            owner.giveUpReason = TextUtils.isEmpty(result) ? "" : result;
            owner.applyCustomReason(owner.giveUpReason);
            dialog.getDialog().dismiss();
        } else if (v.getId() == R.id.albetia_tv_cancel) {
            dialog.getDialog().dismiss();
        }
    }
}
