/*
 * Delayed step of the market banner setup: hands the page list prepared by the message handler to
 * the top banner together with a holder factory, then starts it cycling.
 */
package com.zenvirix.jiaotadian.ui.market;

class BannerInitTask implements Runnable {
    final MarketMessageHandler owner;

    BannerInitTask(MarketMessageHandler handler) {
        owner = handler;
    }

    @Override
    public void run() {
        owner.activity.topBanner.setPages(owner.activity.bannerItems, new BannerViewFactory(this));
        owner.activity.topBanner.start();
    }
}
