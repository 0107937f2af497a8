/*
 * Forwards row taps from StoreGongXuFragment's PostListAdapter to the fragment's openDetails;
 * visibility taps are accepted and ignored.
 */
package com.zenvirix.jiaotadian.fragment.store;

import com.zenvirix.jiaotadian.adapter.user.PostListAdapter;

class GongXuClickDelegate implements PostListAdapter.OnItemActionListener {
    final StoreGongXuFragment fragment;

    GongXuClickDelegate(StoreGongXuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContentClick(int position) {
        // The adapter position is passed through unchanged and is used as an index into the
        // fragment's items list.
        fragment.openDetails(position);
    }

    @Override
    public void onVisibilityClick(int position) {
    }
}
