package com.zenvirix.jiaotadian.fragment.goods;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.listener.DialogClickListener;

/**
 * The cancel button only closes the prompt and leaves the spec list untouched.
 */
class SpecDeleteCancelListener implements DialogClickListener {
    final SpecInputDialogFragment.DeleteClickListener owner;

    SpecDeleteCancelListener(SpecInputDialogFragment.DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
