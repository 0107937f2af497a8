/*
 * Loads an order's logistics trace on a worker thread for OrderSummaryFragment. An empty reply and
 * any code other than 100 both post message 2.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.order.OrderSummaryModel;

class OrderSummaryLoadTask implements Runnable {
  final OrderSummaryFragment fragment;
  final String orderId;

  OrderSummaryLoadTask(OrderSummaryFragment fragment, String orderId) {
    this.fragment = fragment;
    this.orderId = orderId;
  }

  @Override
  public void run() {
    Message message = Message.obtain();
    // The current time in milliseconds is sent with the order id on every request.
    String result = OrderApi.getOrderFlowLog(orderId, String.valueOf(System.currentTimeMillis()));
    if (!TextUtils.isEmpty(result)) {
      int code = JsonParser.getCode(result);
      if (100 == code) {
        OrderSummaryModel summary = new OrderSummaryModel(result);
        summary.parse();
        // The model is stored before message 1 is sent, so updateView on the main thread reads the
        // freshly parsed data.
        fragment.orderSummary = summary;
        message.what = 1;
      } else {
        message.what = 2;
      }
    } else {
      message.what = 2;
    }
    fragment.handler.sendMessage(message);
  }
}
