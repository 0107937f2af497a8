/*
 * Forwards a tap to the goods comment screen, which answers by showing its copy dialog.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

class GoodsCommentSubmitListener implements View.OnClickListener {
    final GoodsCommentAddActivity activity;

    GoodsCommentSubmitListener(GoodsCommentAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showCopyDialog();
    }
}
