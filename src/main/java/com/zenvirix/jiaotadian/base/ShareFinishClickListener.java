/*
 * Click listener that finishes the share activity it was built with, whichever view was tapped.
 */
package com.zenvirix.jiaotadian.base;

import android.view.View;

/**
 * 点击菜单外的空白处关闭分享页
 */
class ShareFinishClickListener implements View.OnClickListener {
    private final BaseShareActivity activity;

    ShareFinishClickListener(BaseShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
