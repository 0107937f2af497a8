package com.zenvirix.jiaotadian.fragment.delivery;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.InputDialogFragment;

class SelectionListener implements InputDialogFragment.DialogSelectListener {
    final OrderCancelFragment fragment;
    final InputDialogFragment dialog;

    SelectionListener(OrderCancelFragment fragment, InputDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSelected(View v, String msg) {
        // The tapped view stays marked selected even when it was the cancel button.
        v.setSelected(true);
        if (v.getId() == R.id.tv_alert_message) {
            if (TextUtils.isEmpty(msg)) {
                // A null or empty input is stored as "", so otherReason is never null after this.
                msg = "";
            }
            fragment.otherReason = msg;
            // The typed text is passed as the chosen reason before the dialog closes.
            fragment.selectReason(fragment.otherReason);
            dialog.getDialog().dismiss();
        } else if (v.getId() == R.id.tv_alert_cancel) {
            dialog.getDialog().dismiss();
        }
    }
}
