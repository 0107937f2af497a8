/*
 * Runs on the main thread once reload's 300 ms delay has passed, hiding the loading view and then
 * redrawing the date list.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

class DelayedRefreshRunnable implements Runnable {
    final DateFragment owner;

    DelayedRefreshRunnable(DateFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.hideLoading();
        owner.showDates();
    }
}
