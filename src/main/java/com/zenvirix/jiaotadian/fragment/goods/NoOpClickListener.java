/*
 * A click listener with an empty body; it holds the dialog fragment but never uses it.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final CategoryDialogFragment fragment;

    NoOpClickListener(CategoryDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
    }
}
