package com.zenvirix.jiaotadian.fragment;

/**
 * 数据加载
 */
class LoadDataRunnable implements Runnable {
    /**
     * requestPage runs on this worker thread and stores its result in response; the handler reads it
     * after message 1.
     */
    final RecyclerListFragment owner;

    LoadDataRunnable(RecyclerListFragment lazyLoadFragment) {
        this.owner = lazyLoadFragment;
    }

    @Override
    public void run() {
        owner.response = owner.requestPage(owner.pageIndex);
        owner.handler.sendEmptyMessage(1);
    }
}
