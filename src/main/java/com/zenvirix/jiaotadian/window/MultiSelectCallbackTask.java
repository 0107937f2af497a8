/*
 * Delayed task for the multi-select grid. It reports the grid id, the tapped position and the
 * popup's shared selected flag as the flag stands when the task runs, then dismisses the popup.
 */
package com.zenvirix.jiaotadian.window;

class MultiSelectCallbackTask implements Runnable {
    final MultiSelectItemListener listener;
    final int position;

    MultiSelectCallbackTask(MultiSelectItemListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        listener.popup.callback.onSelect(listener.popup.gridView.getId(), position, listener.popup.selected);
        listener.popup.dismiss();
    }
}
