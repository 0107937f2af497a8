package com.zenvirix.jiaotadian.adapter.counter;

import frame.base.utils.listener.OnCountListener;

/**
 * Clears focus on every tracked input once the count changes; a reset does nothing.
 */
class FocusClearListener implements OnCountListener {
    final SpecSelectAdapter adapter;

    FocusClearListener(SpecSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCountReset(int newCount) {
    }

    @Override
    public void onCountChanged(int count) {
        for (int i = 0; i < adapter.focusViews.size(); i++) {
            adapter.focusViews.get(i).clearFocus();
        }
    }
}
