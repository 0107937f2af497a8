/*
 * Runs on the thread of InitTask's handler and calls the task's callback with null when one was
 * given.
 */
package com.zenvirix.jiaotadian.util;

class CallbackRunnable implements Runnable {
    final InitTask owner;

    CallbackRunnable(InitTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onResult(null);
        }
    }
}
