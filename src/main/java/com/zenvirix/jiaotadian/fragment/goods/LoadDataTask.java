/*
 * Runs on a worker thread under the owner's lock: it fetches owner.page through loadPage, records
 * the result and its size (0 for null), then sends message 1000.
 */
package com.zenvirix.jiaotadian.fragment.goods;

// data-load task loading new page
class LoadDataTask implements Runnable {
    final BaseRefreshListFragment owner;

    LoadDataTask(BaseRefreshListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        synchronized (owner) {
            owner.newData = owner.loadPage(owner.page);
            owner.totalCount = owner.newData == null ? 0 : owner.newData.size();
            owner.sendHandlerMessage(1000);
        }
    }
}
