/*
 * Main-thread half of Callback.postFailure: calls onFailure with the stored error; the callback is
 * not null-checked here.
 */
package com.veltabex.lib.imsmacklib.imlib;

class NotifyFailureTask implements Runnable {
    final ImClient.Callback callback;
    final ImClient.ErrorCode error;
    NotifyFailureTask(ImClient.Callback callback,ImClient.ErrorCode error) {
        this.callback = callback;
        this.error = error;
    }
    @Override
    public void run() {
        callback.onFailure(error);
    }
}
