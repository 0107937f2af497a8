/*
 * Main-thread half of Callback.onSuccess: delivers the untyped result to onResult through the raw
 * Callback type.
 */
package com.veltabex.lib.imsmacklib.imlib;

class NotifyResultTask implements Runnable {
    final ImClient.Callback callback;
    final Object result;
    NotifyResultTask(ImClient.Callback callback,Object result) {
        this.callback = callback;
        this.result = result;
    }
    @Override
    public void run() {
        callback.onResult(result);
    }
}
