/*
 * Starts the activity's loadingDrawable when run; the drawable must be set by then.
 */
package com.zenvirix.jiaotadian.ui.shops;

class LoadingAnimationTask implements Runnable {
    private final ShopsGoodsInfoActivity activity;

    LoadingAnimationTask(ShopsGoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadingDrawable.start();
    }
}
