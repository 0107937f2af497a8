/*
 * Receives the custom picker layout that DatePickerDialogFragment.initPicker passes to
 * setLayoutRes, and holds a reference to the owning dialog fragment.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;

class CancelClickListener implements CustomListener {
    final DatePickerDialogFragment dialog;

    CancelClickListener(DatePickerDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void customLayout(View view) {
        // The custom picker layout is used as inflated.
    }
}
