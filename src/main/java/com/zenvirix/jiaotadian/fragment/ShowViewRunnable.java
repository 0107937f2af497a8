/*
 * Makes PrimaryVinFragment's emptyView visible when run. Because it touches a view, it must run on
 * the main thread.
 */
package com.zenvirix.jiaotadian.fragment;

import android.view.View;

class ShowViewRunnable implements Runnable {
    final PrimaryVinFragment owner;

    ShowViewRunnable(PrimaryVinFragment primaryVinFragment) {
        this.owner = primaryVinFragment;
    }

    @Override
    public void run() {
        owner.emptyView.setVisibility(View.VISIBLE);
    }
}
