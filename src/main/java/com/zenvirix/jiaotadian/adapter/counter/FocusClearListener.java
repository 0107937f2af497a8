package com.zenvirix.jiaotadian.adapter.counter;

import app.common.KeyboardWatcher;

/**
 * Clears focus on every tracked input when the soft keyboard hides; showing does nothing.
 */
class FocusClearListener implements KeyboardWatcher.OnKeyboardChangeListener {
    final SpecSelectAdapter adapter;

    FocusClearListener(SpecSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onKeyboardHide(int heightChange) {
        for (int i = 0; i < adapter.quantityInputs.size(); i++) {
            adapter.quantityInputs.get(i).clearFocus();
        }
    }

    @Override
    public void onKeyboardShow(int heightChange) {
    }
}
