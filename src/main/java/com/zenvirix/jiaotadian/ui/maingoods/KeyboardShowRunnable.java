/*
 * Shows the soft keyboard for the select-goods activity's edit field when run, so the call can be
 * handed to anything that takes a Runnable.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import app.common.DensityUtil;

class KeyboardShowRunnable implements Runnable {
    final ChatSelectGoodsActivity activity;

    KeyboardShowRunnable(ChatSelectGoodsActivity chatSelectGoodsActivity) {
        this.activity = chatSelectGoodsActivity;
    }

    @Override
    public void run() {
        DensityUtil.showSoftInput(this.activity.edit, this.activity.context);
    }
}
