/*
 * Keyboard listener that, when the soft keyboard hides, scrolls the chat list to its last message
 * if the adapter has any rows; showing the keyboard does nothing.
 */
package com.zenvirix.jiaotadian.ui;

import app.common.KeyboardWatcher;

class ChatScrollListener implements KeyboardWatcher.OnKeyboardChangeListener {
    final ChatActivity activity;

    ChatScrollListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onKeyboardHide(int i) {
        if (this.activity.chatAdapter != null && this.activity.chatAdapter.getItemCount() != 0) {
            this.activity.messageList.scrollToPosition(this.activity.messages.size() - 1);
        }
    }

    @Override
    public void onKeyboardShow(int i) {
    }
}
