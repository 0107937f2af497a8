/*
 * Runnable that calls showNextPage on the banner it was built with each time it runs, and keeps no
 * other state.
 */
package com.zenvirix.customview.banner.view;

/**
 * Posted every loop interval to turn the banner to its next page.
 */
class LoopTask implements Runnable {
    private final BannerView bannerView;

    LoopTask(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void run() {
        bannerView.showNextPage();
    }
}
