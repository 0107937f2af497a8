/*
 * Stops the load-more indicator of DemoActivity's list; DemoActivityRefreshListener posts this two
 * seconds after a load-more request.
 */
package com.zenvirix.jiaotadian.ui;

class StopLoadingTask implements Runnable {
    final DemoActivityRefreshListener owner;
    StopLoadingTask(DemoActivityRefreshListener listener) {
      this.owner = listener;
    }

    @Override
    public void run() {
      owner.activity.listView.stopLoadMore();
    }
  }
