package com.zenvirix.jiaotadian.base;

class OwnerRunnable implements Runnable {
    final OwnerHolder owner;

    OwnerRunnable(OwnerHolder owner) {
        this.owner = owner;
    }

    /**
     *  runnable中执行当前宿主的刷新
     */
    @Override
    public void run() {
        owner.host.refresh();
    }
}
