package com.zenvirix.jiaotadian.adapter.counter;

import app.common.KeyboardWatcher;

class KeyboardHideCallback implements KeyboardWatcher.OnKeyboardChangeListener {

    final SpecEditAdapter adapter;

    KeyboardHideCallback(SpecEditAdapter adapter) {
        this.adapter = adapter;
    }

    public void onKeyboardShow(int keyboardHeightInPx) {
    }

    /**
     * Clears focus from every price input when the keyboard hides, which fires the focus-lost
     * rounding on each.
     */
    public void onKeyboardHide(int keyboardHeightInPx) {
        for (int i = 0; i < this.adapter.priceInputs.size(); ++i) {
            this.adapter.priceInputs.get(i).clearFocus();
        }
    }
}
