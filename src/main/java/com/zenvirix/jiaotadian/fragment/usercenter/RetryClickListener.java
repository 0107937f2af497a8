/*
 * Clicking switches the list to filterType 1, hides the button and requests again with the other
 * filters unchanged.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final PagedListFragment2 fragment;

    RetryClickListener(PagedListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.filterType = 1;
        fragment.moreButton.setVisibility(View.GONE);
        fragment.requestList();
    }
}
