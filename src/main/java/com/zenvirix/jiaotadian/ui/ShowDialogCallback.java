package com.zenvirix.jiaotadian.ui;

import com.zenvirix.jiaotadian.callback.DataCallback;
import com.zenvirix.jiaotadian.entity.order.OrderDetailInfo;

/**
 * Receives the loaded order detail, hides the confirm dialog and shows the order.
 */
class ShowDialogCallback implements DataCallback {
    final ChatActivity.DialogHolder dialogHolder;

    ShowDialogCallback(ChatActivity.DialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onResult(Object result) {
        // Unchecked cast: the caller must deliver an OrderDetailInfo.
        OrderDetailInfo orderInfo = (OrderDetailInfo) result;
        dialogHolder.chatActivity.confirmDialog.getDialog().hide();
        dialogHolder.chatActivity.showOrderDetail(orderInfo);
    }
}
