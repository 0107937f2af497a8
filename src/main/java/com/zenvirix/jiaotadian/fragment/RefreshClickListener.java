/*
 * Calls the fragment's reload on each click, for use on a retry or refresh view.
 */
package com.zenvirix.jiaotadian.fragment;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    RefreshClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.reload();
    }
}
