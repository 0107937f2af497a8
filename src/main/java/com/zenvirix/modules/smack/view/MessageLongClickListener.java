/*
 * Shows the message menu, anchored on the text view, when a text message is long-pressed.
 */
package com.zenvirix.modules.smack.view;

import android.view.View;

import com.zenvirix.modules.smack.listener.MessageMenu;

/**
 * Function: 消息长按事件监听器.
 * ClassName: MessageLongClickListener <br/>
 *
 */
class MessageLongClickListener implements View.OnLongClickListener {
    final TextMessageView messageView;

    MessageLongClickListener(TextMessageView textmessageview) {
	messageView = textmessageview;

    }

    @Override
    public boolean onLongClick(View view) {
	// Returning true consumes the long press, so no click is delivered after the menu opens.
	new MessageMenu(messageView.context, messageView.position, messageView.adapter)
		.onLongClick(messageView.textView);
	return true;
    }
}
