/*
 * A long press opens the item options menu with the adapter index (list position minus header
 * count), and returning true consumes the press.
 */
package com.zenvirix.modules.smack;

import android.view.View;
import android.widget.AdapterView;

class ConversationItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final MessageListFragment owner;

	ConversationItemLongClickListener(MessageListFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        owner.showItemMenu(position - owner.listView.getHeaderViewsCount());
		return true;
	}

}
