/*
 * Updates the conversation list after a conversation event. A row already in the adapter is merged
 * in place. A conversation not yet listed is added only if the event carries a latest message id,
 * and null results or failures change nothing.
 */
package com.zenvirix.modules.smack;

import android.text.TextUtils;

import com.veltabex.lib.imsmacklib.event.ConversationEvent;
import com.veltabex.lib.imsmacklib.imlib.ImClient;
import com.veltabex.lib.imsmacklib.message.ChatSession;

class ConversationSyncCallback extends ImClient.Callback<ChatSession>{

	final MessageListFragment.MessageListener parent;
	final ConversationEvent query;

	ConversationSyncCallback(MessageListFragment.MessageListener parent, ConversationEvent query) {
		this.parent = parent;
		this.query = query;
	}

	@Override
	public void onResult(ChatSession conversation) {
		if (conversation != null) {
			int position = parent.fragment.adapter.findPosition(query.getConversationType(), query.getTargetId());
			if (position >= 0) {
				ChatSession oldConv = parent.fragment.adapter.getItem(position);
				// The merge runs only when the event's latest message id and the row's stored
				// message id differ, with one empty and one set counting as different. For
				// example, both empty or both equal skips the update.
				if ((TextUtils.isEmpty(query.getLatestMessageId()) && !TextUtils.isEmpty(oldConv.getMessageId()))
								|| (!TextUtils.isEmpty(query.getLatestMessageId()) && TextUtils.isEmpty(oldConv.getMessageId()))
								|| (!TextUtils.isEmpty(query.getLatestMessageId()) && !TextUtils.isEmpty(oldConv.getMessageId()) && !query.getLatestMessageId().equals(oldConv.getMessageId()))) {
					// After merging, only this row is rebound through getView with its visible
					// child view instead of notifying the whole list.
					oldConv.mergeFrom(conversation);
					//更新数据
					parent.fragment.adapter.getView(position, parent.fragment.getVisibleChildView(position), parent.fragment.listView);
				}
			} else if (!TextUtils.isEmpty(query.getLatestMessageId())) {
				//add new local conversation
				ChatSession newConv = ChatSession.copyOf(conversation);
				int pos = parent.fragment.findInsertPosition(newConv);
				parent.fragment.adapter.insertConversation(newConv,pos);
				parent.fragment.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onFailure(ImClient.ErrorCode code) {
	}

}
