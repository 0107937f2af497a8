/*
 * Removes messages from the chat adapter by the ids returned from the delete call, then refreshes
 * the list and leaves edit mode.
 */
package com.zenvirix.modules.smack;

import com.veltabex.lib.imsmacklib.imlib.ImClient;

import java.util.List;

class RemoveMessagesCallback extends ImClient.Callback<List<String>>{

	final ConversationActivity activity;

	RemoveMessagesCallback(ConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(List<String> messageIds) {
		if (messageIds != null) {
			for (String id : messageIds) {
				int index = activity.chatAdapter.indexOfMessageId(id);
				// Ids not found in the adapter are skipped. A null list leaves the adapter and
				// edit mode unchanged.
				if (index >= 0) {
					activity.chatAdapter.removeMessage(index);
				}
			}
			activity.chatAdapter.notifyDataSetChanged();
			activity.setEditMode(false);
		}
	}

	@Override
	public void onFailure(ImClient.ErrorCode code) {
	}

}
