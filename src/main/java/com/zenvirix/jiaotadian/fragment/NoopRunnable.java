package com.zenvirix.jiaotadian.fragment;

/**
 * Does nothing when run; it is only posted as a delayed no-op after a refresh starts.
 */
class NoopRunnable implements Runnable {
    final RefreshListener2 owner;

    NoopRunnable(RefreshListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
