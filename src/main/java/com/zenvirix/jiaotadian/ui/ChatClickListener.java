/*
 * Click listener that asks the chat activity to send a goods card each time its view is tapped.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.View;

class ChatClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.sendGoodsCard();
    }
}
