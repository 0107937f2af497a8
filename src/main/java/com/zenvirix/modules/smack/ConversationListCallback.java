/*
 * Handles the result of loading the conversation list. A non-empty list is merged into the
 * fragment's data, the adapter is refreshed, and the same list is stored in the shared
 * ChatMessageCache instance.
 */
package com.zenvirix.modules.smack;

import com.veltabex.lib.imsmacklib.imlib.ImClient;
import com.veltabex.lib.imsmacklib.message.ChatSession;
import com.albetia.hhbaseutils.LogUtils;
import com.zenvirix.modules.smack.player.ChatMessageCache;

import java.util.List;

class ConversationListCallback extends ImClient.Callback<List<ChatSession>> {

	final MessageListFragment owner;

	ConversationListCallback(MessageListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(List<ChatSession> conversationList) {
		// A null or empty result leaves both the list and the cache untouched, and failures are
		// only logged.
		if (conversationList != null && conversationList.size() > 0 ) {
			owner.mergeMessages(conversationList);
			owner.adapter.notifyDataSetChanged();
			ChatMessageCache.getInstance().setMessages(conversationList);
		}
	}

	@Override
	public void onFailure(ImClient.ErrorCode code) {
		LogUtils.log("imlog","getConversationList==onError==");
	}
}
