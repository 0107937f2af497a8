/*
 * Adds a batch of loaded chat messages to the conversation adapter, skipping ids already present.
 * It then moves the list selection based on the load direction and the position recorded when the
 * load began.
 */
package com.zenvirix.modules.smack;

import com.veltabex.lib.imsmacklib.imlib.ImClient;
import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.zenvirix.modules.smack.bean.MessageItem;

import java.util.Collections;
import java.util.List;

class LoadMessagesCallback extends ImClient.Callback<List<ChatMessage>> {

	final ConversationActivity activity;
	final ConversationActivity.RefreshDirection loadMode;
	final int position;

	LoadMessagesCallback(ConversationActivity activity, ConversationActivity.RefreshDirection loadMode, int position) {
		this.activity = activity;
		this.loadMode = loadMode;
		this.position = position;
	}

	@Override
	public void onResult(List<ChatMessage> messages) {
		// Any refresh spinner is stopped first, even when the result is empty.
		if (activity.refreshLayout != null && activity.refreshLayout.isRefreshing()) {
			activity.refreshLayout.setRefreshing(false);
		}
		if (messages != null && messages.size() > 0) {
			int index = 0;
			// For DOWN the batch is reversed and each message is inserted at the starting adapter
			// count. Reversed c, b, a inserted at n ends as a, b, c after the existing items. For
			// UP each message goes to index 0, so the batch appears reversed ahead of them.
			if (loadMode == ConversationActivity.RefreshDirection.DOWN) {
				Collections.reverse(messages);
				if (0 != activity.chatAdapter.getCount()) {
					index = activity.chatAdapter.getCount();
				}
			}
			boolean changed = false;
			for (ChatMessage message : messages) {
				// skip messages that are already in the adapter
				boolean contains = false;
				// The duplicate check scans the whole adapter by message id for each incoming
				// message.
				for (int i = 0; i < activity.chatAdapter.getCount(); ++i) {
					contains = activity.chatAdapter.getItem(i).getMessage().getMessageId().equals(message.getMessageId());
					if (contains) {
						break;
					}
				}
				if (!contains) {
					if (ChatMessage.MessageSource.SEND == message.getSource()) {
						message.setSelfInfo(activity.imClient);
					}
					MessageItem item = MessageItem.fromMessage(message);
					activity.chatAdapter.insertMessage(item, index);
					changed = true;
				}
			}
			if (changed) {
				activity.chatAdapter.notifyDataSetChanged();

				if (loadMode == ConversationActivity.RefreshDirection.DOWN) {
					activity.listView.setSelection(activity.chatAdapter.getCount() - 1);
				} else if (loadMode == ConversationActivity.RefreshDirection.UP) {
					// For UP with a positive start position, the selection is messages.size() - 1,
					// which counts the whole batch including skipped duplicates. Otherwise it goes
					// to the last item.
					if (position > 0) {
						activity.listView.setSelection(messages.size() - 1);
					} else {
						activity.listView.setSelection(activity.chatAdapter.getCount() - 1);
					}
				}
			}
		}
	}

	@Override
	public void onFailure(ImClient.ErrorCode code) {
	}
}
