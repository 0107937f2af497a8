/*
 * Hides the category dialog when the tap strip is clicked, and does nothing if the fragment has no
 * dialog.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CategoryDialogFragment fragment;

    DismissClickListener(CategoryDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (this.fragment.getDialog() != null) {
            this.fragment.getDialog().hide();
        }
    }
}
