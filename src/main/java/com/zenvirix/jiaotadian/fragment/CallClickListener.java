/*
 * Click handler that passes the dialog model's mobile number to ModelDialogFragment.dialPhone,
 * which toasts instead of dialing when the number is empty.
 */
package com.zenvirix.jiaotadian.fragment;

import android.view.View;

class CallClickListener implements View.OnClickListener {
    final ModelDialogFragment fragment;

    CallClickListener(ModelDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialPhone(fragment.model.getMobilePhone());
    }
}
