/*
 * Acts on the choice made in a conversation's options dialog. The conversation and its adapter
 * position are captured when the listener is built, and the dialog is always dismissed first.
 */
package com.zenvirix.modules.smack;

import android.app.Dialog;

import com.veltabex.lib.imsmacklib.imlib.ImClient;
import com.veltabex.lib.imsmacklib.message.ChatSession;
import com.albetia.hhbaseutils.callbacks.DialogIndexListener;

class ConversationOptionsDialogListener implements DialogIndexListener {

	final MessageListFragment owner;
	final ChatSession conversation;
	final int position;

	ConversationOptionsDialogListener(MessageListFragment owner, ChatSession conversation, int position) {
		this.owner = owner;
		this.conversation = conversation;
		this.position = position;
	}

	@Override
	public void onDialogItemSelected(Dialog dialog, int button) {
		dialog.dismiss();
		// Index 0 flips isTop locally, moves the session in the adapter and then sends the new
		// flag through ImClient. Index 1 calls queryBoolean for the same conversation with no
		// callback.
		if (button == 0) {
			// toggle the flag and move the conversation to its new place
			boolean checked = !conversation.isTop();
			conversation.setTop(checked);
            owner.adapter.removeAt(position);
			int conversationPosition = owner.findInsertPosition(conversation);
            owner.adapter.insertConversation(conversation, conversationPosition);
			// If the session lands back at its old index, only that row is rebound through
			// getView. Otherwise the whole list is notified.
			if (conversationPosition == position) {
                owner.adapter.getView(conversationPosition, owner.getVisibleChildView(conversationPosition), owner.listView);
			} else {
                owner.adapter.notifyDataSetChanged();
			}
			ImClient.getInstance().updateFlag(conversation.getConversationType(), conversation.getTargetId(), checked, null);
		} else if (button == 1) {
			ImClient.getInstance().queryBoolean(conversation.getConversationType(), conversation.getTargetId(), null);
		}
	}

}
