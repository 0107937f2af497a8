package com.zenvirix.jiaotadian.adapter.counter;

import android.view.KeyEvent;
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
     * Action id 6 is EditorInfo.IME_ACTION_DONE: it clears focus, which triggers the focus-lost
     * rounding, and toggles the keyboard.
     */
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == 6) {
            this.holder.quantityInput.clearFocus();
            DensityUtil.toggleKeyboard(this.adapter.context);
            return true;
        } else {
            return false;
        }
    }
}
