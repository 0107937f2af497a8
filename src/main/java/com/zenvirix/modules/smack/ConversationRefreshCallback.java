/*
 * Reconciles one conversation row after a refresh query. The entry at the stored position is
 * always removed. A non-null result is copied and reinserted where findInsertPosition places it,
 * and a null result leaves the row deleted.
 */
package com.zenvirix.modules.smack;

import com.veltabex.lib.imsmacklib.imlib.ImClient;
import com.veltabex.lib.imsmacklib.message.ChatSession;

class ConversationRefreshCallback extends ImClient.Callback<ChatSession> {

	final MessageListFragment.MessageListener parent;
	final int position;

	ConversationRefreshCallback(MessageListFragment.MessageListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onResult(ChatSession conversation) {
		// Both branches remove by index, so the stored position must still point at the same row
		// when the result arrives.
		if (conversation != null) {
			parent.fragment.adapter.removeAt(position);
			ChatSession newConv = ChatSession.copyOf(conversation);
			int pos = parent.fragment.findInsertPosition(newConv);
			parent.fragment.adapter.insertConversation(newConv, pos);
			parent.fragment.adapter.notifyDataSetChanged();
		} else {
			parent.fragment.adapter.removeAt(position);
			parent.fragment.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(ImClient.ErrorCode code) {
	}

}
