/*
 * Orders conversations for display: every top conversation comes before every other one, and among
 * conversations with the same top flag a higher sort weight comes first.
 */
package com.veltabex.lib.imsmacklib.a.dao;

import com.veltabex.lib.imsmacklib.message.ChatSession;

import java.util.Comparator;

class ConversationComparator implements Comparator<ChatSession> {
    final ConversationDao _owner;

    ConversationComparator(ConversationDao v) {
        _owner = v;
    }

    @Override
    public int compare(ChatSession conversation1, ChatSession conversation2) {
        int result = 0;

        // Example: two sessions that are not on top, with weights 5 and 3, compare as -1, so
        // weight 5 is listed first; equal weights give 0.
        if (conversation1.isTop() == conversation2.isTop()) {
            if (conversation1.getSortWeight() > conversation2.getSortWeight()) {
                result = -1;
            } else if (conversation1.getSortWeight() < conversation2.getSortWeight()) {
                result = 1;
            } else {
                result = 0;
            }
        } else {
            if (conversation1.isTop()) {
                result = -1;
            } else {
                result = 1;
            }
        }
        return result;
    }
}
