package com.zenvirix.jiaotadian.adapter.counter;

import app.common.KeyboardWatcher;

class KeyboardHideCallback implements KeyboardWatcher.OnKeyboardChangeListener {

    final SpecEditAdapter adapter;

    KeyboardHideCallback(SpecEditAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Clears focus from every price input when the keyboard shows, which fires the focus-lost
     * rounding on each.
     */
    public void onKeyboardShow(int keyboardHeightInPx) {
        for (int i = 0; i < this.adapter.priceInputs.size(); ++i) {
            this.adapter.priceInputs.get(i).clearFocus();
        }
    }

    public void onKeyboardHide(int keyboardHeightInPx) {
    }
}
