/*
 * Receives the conversation's ChatSession from ImClient.getContact. It stores the draft on the
 * activity, writes it into the input box with the cursor at the end, and, when unread messages
 * exist, calls queryObject for this conversation with no callback. A null session or a failure
 * leaves the input untouched.
 */
package com.zenvirix.modules.smack;

import android.widget.EditText;

import com.veltabex.lib.imsmacklib.imlib.ImClient;
import com.veltabex.lib.imsmacklib.message.ChatSession;

/*
 ========================================================================
 =========加载会话草稿结果回调
 ========================================================================
 */

class DraftLoadCallback extends ImClient.Callback<ChatSession> {

    final ConversationActivity activity;

    DraftLoadCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ChatSession chatSession) {
        if (chatSession == null) return;
        activity.draftText = chatSession.getDraft();
        EditText inputView = activity.chatMenuView.getInputEditText();
        inputView.setText(activity.draftText);
        inputView.setSelection(inputView.length());
        if (chatSession.getUnreadCount() > 0) {
            ImClient.getInstance().queryObject(ConversationActivity.chatType, activity.conversationId, null);
        }
    }

    @Override
    public void onFailure(ImClient.ErrorCode errCode) {
    }
}
