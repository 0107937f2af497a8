/*
 * Switches the FlashSaleFragment to its content view when run, so it can be posted with a delay.
 */
package com.zenvirix.jiaotadian.fragment.goods;

class RefreshRunnable implements Runnable {
    final FlashSaleFragment owner;

    RefreshRunnable(FlashSaleFragment owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.showContentView();
    }
}
