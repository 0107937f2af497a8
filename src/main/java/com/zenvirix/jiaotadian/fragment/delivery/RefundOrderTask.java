/*
 * Sends a refund for the fragment's order on whatever thread runs it, using the reason picked in
 * the dialog. It then posts the outcome to the fragment's handler. what 3 means the server
 * answered code 100; what 4 carries the server message. The fragment's reasons, selectedReason,
 * ids and handler must all be set before the task starts.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.model.user.OrderReason;

class RefundOrderTask implements Runnable {
  final ConfirmActionListener listener;

  RefundOrderTask(ConfirmActionListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    // The message is taken from the pool before the blocking call and handed to the handler at the
    // end, so every run that gets that far sends exactly one message.
    Message message = Message.obtain();
    // selectedReason must be a valid index into reasons, which is filled by OrderDataLoadTask.
    OrderReason rea = listener.fragment.reasons.get(Integer.parseInt(listener.fragment.selectedReason));
    String result;
    // When customerId is empty or different from userId, the refund is sent with customerId; it is
    // sent with userId only when the two match.
    if (!TextUtils.isEmpty(listener.fragment.customerId)
            && listener.fragment.userId.equals(listener.fragment.customerId)) {
      result = OrderApi.refundOrder(listener.fragment.orderId, listener.fragment.userId, rea.getItemId(),
              rea.getItemText());
    } else {
      result = OrderApi.refundOrder(listener.fragment.orderId, listener.fragment.customerId, rea.getItemId(),
              rea.getItemText());
    }
    // The response is read only for its code and, on failure, for its msg field; nothing else from
    // it reaches the fragment.
    int code = JsonParser.getCode(result);
    if (100 == code) {
      message.what = 3;
    } else {
      message.what = 4;
      // The server "msg" field becomes the toast; the handler falls back to "加载失败" when it is
      // empty.
      message.obj = JsonParser.optStringField(result, "msg");
    }
    listener.fragment.handler.sendMessage(message);
  }
}
