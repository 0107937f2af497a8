/*
 * Fetches the refund reasons on a worker thread and posts the outcome to the order cancel screen's
 * handler. On code 100 the parsed items go into fragment.reasons before message 1 is sent, so the
 * handler finds them in place; any other code sends 2 with the response's message text.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.os.Message;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.model.user.OrderReason;

class OrderDataLoadTask implements Runnable {
  final OrderCancelFragment fragment;

  OrderDataLoadTask(OrderCancelFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    String result = OrderApi.getRefundReasons("");
    int code = JsonParser.getCode(result);
    Message message = Message.obtain();
    OrderReason reason = new OrderReason(result);
    if (100 == code) {
      fragment.reasons = reason.parseItems();
      message.what = 1;
    } else {
      message.what = 2;
      message.obj = reason.getMessage();
    }
    fragment.handler.sendMessage(message);
  }
}
