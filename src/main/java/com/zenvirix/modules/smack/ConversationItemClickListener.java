/*
 * Opens the conversation screen when a conversation row is tapped. It first clears the row's
 * unread count, then passes the session's target id, title, login name and avatar as a UserInfo
 * extra.
 */
package com.zenvirix.modules.smack;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltabex.lib.imsmacklib.message.ChatSession;
import com.veltabex.lib.imsmacklib.message.UserInfo;

class ConversationItemClickListener implements AdapterView.OnItemClickListener {

	final MessageListFragment owner;

	ConversationItemClickListener(MessageListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on list header views are ignored. For data rows the header count is subtracted to
        // get the adapter index, so with one header, position 3 maps to item 2. clearUnreadCount
        // still receives the raw list position.
        if (position >= owner.listView.getHeaderViewsCount()) {
            ChatSession chatSession = owner.adapter.getItem(position - owner.listView.getHeaderViewsCount());
            owner.clearUnreadCount(position, chatSession);

            Intent intent = new Intent(owner.getPageContext(), ConversationActivity.class);
            intent.putExtra("chat_type", chatSession.getConversationType());
            UserInfo customerServiceInfo = new UserInfo(chatSession.getTargetId(), chatSession.getTitle(), chatSession.getLoginName(), chatSession.getAvatar(), "1");
            intent.putExtra(ConversationActivity.customerServiceKey,true);

            intent.putExtra("model", customerServiceInfo);
            owner.startActivity(intent);
        }
	}

}
