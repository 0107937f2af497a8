/*
 * Loads one page on a background thread: holding the activity's monitor, it stores the page result
 * and its size, then posts message 1000.
 */
package com.albetia.hhbaseutils.ui;

class DataLoadRunnable implements Runnable {
    final BaseListActivity owner;

    DataLoadRunnable(BaseListActivity baseListActivity) {
        this.owner = baseListActivity;
    }

    @Override
    public void run() {
        synchronized (owner) {
            owner.loadedData = owner.loadListData(owner.page);
            owner.dataCount = owner.loadedData == null ? 0 : owner.loadedData.size();
            owner.sendMessageWhat(1000);
        }
    }
}
