/*
 * Handles taps on chat rows by editing ConversationActivity's selectedIds, messages and actionText
 * directly. A content tap replaces the selection with that one message and passes it to
 * forwardSelectedMessages. Starting edit mode seeds the selection with the pressed message. In
 * edit mode each toggle flips one row's checked flag and keeps the id list, label, colour and
 * checkbox image in step.
 */
package com.zenvirix.modules.smack;

import android.support.v4.content.ContextCompat;

import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.modules.smack.adapter.MessageAdapter;
import com.zenvirix.modules.smack.bean.MessageItem;

/*
 ========================================================================
 =========聊天项目（文字、图片、文件等）被点击的事件
 ========================================================================
 */

class ChatItemListener implements MessageAdapter.MessageActionListener {

    final ConversationActivity activity;

    ChatItemListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContentClicked(ChatMessage message) {
        // Clearing first makes the call act on exactly this message, whatever was selected before.
        activity.selectedIds.clear();
        activity.selectedIds.add(message.getMessageId());
        activity.forwardSelectedMessages();
    }

    @Override
    public void onEditStarted(ChatMessage message) {
        activity.setEditMode(true);
        activity.selectedIds.clear();
        activity.selectedIds.add(message.getMessageId());
        // The label takes the selected count, then the total count; one pick among 20 loaded
        // messages passes "1" and "20".
        activity.actionText.setText(String.format(activity.getString(R.string.format_album_del), "" + activity.selectedIds.size(), "" + activity.messages.size()));
    }

    @Override
    public void onSelectToggled(MessageAdapter.MessageViewHolder viewHolder, int position) {
        // Ignored outside the adapter's edit mode. position indexes activity.messages directly, so
        // the adapter must be showing that same list.
        if (activity.chatAdapter.isEditMode()) {
            MessageItem item = activity.messages.get(position);
            if (item.isChecked()) {
                item.setChecked(false);
                activity.selectedIds.remove(item.getMessage().getMessageId());
                // Once the last selection is removed, the label reverts to the plain delete text
                // and colour; otherwise only the counts are refreshed.
                if (activity.selectedIds.size() == 0) {
                    activity.actionText.setText(R.string.delete);
                    activity.actionText.setTextColor(ContextCompat.getColor(activity.getPageContext(), R.color.color_chat_item_listener));
                } else {
                    activity.actionText.setText(String.format(activity.getString(R.string.format_album_del), "" + activity.selectedIds.size(), "" + activity.messages.size()));
                }
                viewHolder.selectBox.setImageResource(R.drawable.ic_chat_item_listener);
            } else {
                item.setChecked(true);
                activity.selectedIds.add(item.getMessage().getMessageId());
                activity.actionText.setTextColor(ContextCompat.getColor(activity.getPageContext(), R.color.color_chat_item_listener_2));
                activity.actionText.setText(String.format(activity.getString(R.string.format_album_del), "" + activity.selectedIds.size(), "" + activity.messages.size()));
                viewHolder.selectBox.setImageResource(R.drawable.ic_chat_item_listener_2);
            }

        }
    }
}
