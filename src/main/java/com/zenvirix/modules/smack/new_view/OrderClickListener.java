/*
 * Opens OrderDetailActivity for an order card. It passes the order_id read from the card's JSON, a
 * flag marking the call as coming from chat, and the message's send-or-receive value read from the
 * owner view at click time.
 */
package com.zenvirix.modules.smack.new_view;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.ui.order.OrderDetailActivity;

class OrderClickListener implements View.OnClickListener {
    final OrderMessageView owner;
    final String orderJson;

    OrderClickListener(OrderMessageView owner, String orderJson) {
        this.owner = owner;
        this.orderJson = orderJson;
    }

    @Override
    public void onClick(View v) {
        Intent orderIntent = new Intent(owner.context, OrderDetailActivity.class);
        orderIntent.putExtra("orderId", JsonParser.optStringField(orderJson, "order_id"));
        orderIntent.putExtra(OrderDetailActivity.FROM_CHAT_KEY, true);
        orderIntent.putExtra(OrderDetailActivity.RECEIVE_OR_SEND_KEY, owner.message.getSendOrReceive());
        owner.context.startActivity(orderIntent);
    }
}
