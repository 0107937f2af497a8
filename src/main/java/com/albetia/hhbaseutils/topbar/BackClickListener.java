/*
 * Back-area click handler for DefaultTopBar: records the click through ClickTracker, then finishes
 * the bar's activity.
 */
package com.albetia.hhbaseutils.topbar;

import android.view.View;

import com.albetia.hhbaseutils.ClickTracker;

/**
 * 顶部返回监听
 */

class BackClickListener implements View.OnClickListener {

    final DefaultTopBar topBar;

    BackClickListener(DefaultTopBar topBar) {
        this.topBar = topBar;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.track(topBar.activity , v);
        topBar.activity.finish();
    }
}
