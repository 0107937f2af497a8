/*
 * Worker-thread body for BaseRefreshListFragment.loadData. It loads the owner's current page,
 * records its size (0 on null), and posts message 1000.
 */
package com.albetia.hhbaseutils.fragment;

class LoadDataTask implements Runnable {

    final BaseRefreshListFragment owner;

    LoadDataTask(BaseRefreshListFragment owner) {
        this.owner = owner;
    }

    
    @Override
        public void run() {
            // Holding the owner's monitor makes concurrent load threads run one at a time.
            synchronized (owner) {
                owner.newData = owner.loadPage(owner.page);
                owner.loadedCount = owner.newData == null ? 0 : owner.newData.size();
                owner.sendHandlerMessage(1000);
            }
        }
}
