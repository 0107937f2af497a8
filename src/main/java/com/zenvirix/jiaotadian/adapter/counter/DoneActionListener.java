/*
 * Handles the keyboard Done action on a spec row's quantity field by clearing the field's focus
 * and toggling the soft keyboard through the adapter's context.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.common.DensityUtil;

class DoneActionListener implements TextView.OnEditorActionListener {
    final SpecSelectAdapter adapter;
    final SpecSelectAdapter.CartViewHolder holder;

    DoneActionListener(SpecSelectAdapter adapter, SpecSelectAdapter.CartViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onEditorAction(TextView p, int id, KeyEvent keyevent) {
        if (id == EditorInfo.IME_ACTION_DONE) {
            // Clearing focus fires the field's focus-change callback before the keyboard call
            // runs.
            holder.quantityInput.clearFocus();
            DensityUtil.toggleKeyboard(adapter.context);
            // Returning true consumes the Done action. Any other action returns false, so the
            // editor applies its default handling.
            return true;
        } else {
            return false;
        }
    }
}
