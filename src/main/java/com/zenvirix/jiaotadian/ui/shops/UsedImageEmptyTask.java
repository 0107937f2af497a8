/*
 * Runs no code: run is empty and the stored activity reference is never read.
 */
package com.zenvirix.jiaotadian.ui.shops;

class UsedImageEmptyTask implements Runnable {
    private final UsedImageActivity activity;

    UsedImageEmptyTask(UsedImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
