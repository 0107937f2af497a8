/*
 * Receives the order picked in the chat's order list dialog, hides that dialog and sends the order
 * as a chat message through sendOrderMessage; result must be an OrderDetailInfo, or the cast
 * throws.
 */
package com.zenvirix.jiaotadian.ui;

import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.order.OrderDetailInfo;

class ShowDialogCallback implements DataCallback {
    final ChatActivity chatActivity;

    ShowDialogCallback(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onResult(Object result) {
        OrderDetailInfo orderInfo = (OrderDetailInfo) result;
        chatActivity.orderListFragment.getDialog().hide();
        chatActivity.sendOrderMessage(orderInfo);
    }
}
