/*
 * Does nothing when run; it only keeps the refresh listener passed to it.
 */
package com.zenvirix.jiaotadian.fragment;

class NoopRunnable implements Runnable {
    final HomeRefreshListener owner;

    NoopRunnable(HomeRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
