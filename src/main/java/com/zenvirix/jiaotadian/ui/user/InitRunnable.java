/*
 * Calls the activity's toggleInput when run and holds no other logic.
 */
package com.zenvirix.jiaotadian.ui.user;

class InitRunnable
implements Runnable {
    final UserUserInfoEditActivity activity;

    InitRunnable(UserUserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.toggleInput();
    }
}
