/*
 * Click handler that reports result 1 to KangjifenyuanFragment's callback, which must be set
 * before any click arrives.
 */
package com.zenvirix.jiaotadian.fragment;

import android.view.View;

class TabSwitchClickListener implements View.OnClickListener {
    final KangjifenyuanFragment fragment;

    TabSwitchClickListener(KangjifenyuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.callback.onResult(1);
    }
}
