/*
 * Requests the active messages with the current Unix time in seconds. It stores the parsed list as
 * marquee items and sends 2 on status 100, or sends 3 otherwise.
 */
package com.zenvirix.jiaotadian.fragment;

import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.shop.Message2;

class PageLoadRunnable implements Runnable {
    final HomeFragment fragment;

    PageLoadRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String response = HomeApi.getActiveMessage(String.valueOf(System.currentTimeMillis() / 1000));
        Message2 message2 = new Message2(response);
        // Only status 100 replaces marqueeItems, so a failed request leaves the previous list in
        // place.
        if (message2.getStatusCode() == 100) {
            this.fragment.marqueeItems = message2.parseList();
            this.fragment.sendHandlerMessage(2);
        } else {
            this.fragment.sendHandlerMessage(3);
        }
    }
}
