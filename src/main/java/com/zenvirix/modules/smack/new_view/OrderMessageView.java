/*
 * Shows an order card message. bindData copies order_sn, consignee, consignee_phone, address,
 * pay_amount and add_time from the message's JSON content into the text views found by findViews.
 * It then wires the card container to OrderClickListener for taps and NoOpLongClickListener for
 * long presses. The send or receive layout is chosen by message direction, and both must contain
 * the ids that findViews looks up.
 */
package com.zenvirix.modules.smack.new_view;

import android.content.Context;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.ChatAdapter;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.constant.MessageDirection;
import com.zenvirix.jiaotadian.data.chat.ChatMessage;

/**
 * 订单卡片消息视图。
 */
public class OrderMessageView extends BaseMessageView {
    private TextView orderSnText;
    private TextView consigneeText;
    private TextView phoneText;
    private TextView addressText;
    private TextView amountText;
    private TextView addTimeText;
    private boolean isMine;

    public OrderMessageView(Context context, int viewType, ChatMessage message,
                            ChatAdapter adapter, boolean isMine) {
        super(context, viewType, message, adapter);
        this.isMine = isMine;
    }

    @Override
    protected void findViews() {
        orderSnText = findViewById(R.id.tv_order_sn);
        consigneeText = findViewById(R.id.tv_consignee);
        phoneText = findViewById(R.id.tv_consignee_phone);
        addressText = findViewById(R.id.tv_address);
        amountText = findViewById(R.id.tv_amount);
        addTimeText = findViewById(R.id.tv_add_time);
    }

    @Override
    protected void inflateView() {
        inflater.inflate(
                message.getSendOrReceive().equals(MessageDirection.RECEIVE
                        .getValue()) ? R.layout.item_receive_order
                        : R.layout.item_send_order,
                this);
    }

    @Override
    protected void bindData() {
        String content = message.getMsgContent();
        orderSnText.setText(JsonParser.optStringField(content, "order_sn"));
        consigneeText.setText(JsonParser.optStringField(content, "consignee"));
        phoneText.setText(JsonParser.optStringField(content, "consignee_phone"));
        addressText.setText(JsonParser.optStringField(content, "address"));
        // The amount gets a yuan suffix; for example, pay_amount "99.00" shows as "99.00元".
        amountText.setText(JsonParser.optStringField(content, "pay_amount") + "元");
        addTimeText.setText(JsonParser.optStringField(content, "add_time"));

        // Both listeners go on ll_order_container, which findViews does not keep, so it is looked
        // up here on each bind.
        findViewById(R.id.ll_order_container).setOnClickListener(new OrderClickListener(this, content));
        findViewById(R.id.ll_order_container).setOnLongClickListener(new NoOpLongClickListener(this));
    }
}
