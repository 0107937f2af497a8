/*
 * Listens for the soft keyboard's action key on one row's quantity input, holding the adapter for
 * its context and the holder for the input. Only the done action is consumed; returning false for
 * any other action leaves it to the input's default handling.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.common.DensityUtil;

class EditorActionListener implements TextView.OnEditorActionListener {
    final SpecEditAdapter adapter;
    final SpecEditAdapter.ViewHolder holder;

    EditorActionListener(SpecEditAdapter adapter, SpecEditAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * The done action clears focus, which triggers the focus-lost rounding, and toggles the
     * keyboard.
     */
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.holder.quantityInput.clearFocus();
            DensityUtil.toggleKeyboard(this.adapter.context);
            return true;
        } else {
            return false;
        }
    }
}
