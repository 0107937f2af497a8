/*
 * Long-press handler bound to one row that passes its fixed position to the adapter's
 * longClickListener when one is set.
 */
package com.zenvirix.jiaotadian.adapter;

import android.view.View;

/**
 * 会话行长按：交给列表页的长按（删除）监听。
 */
class ConversationLongClickListener implements View.OnLongClickListener {
    final ConversationAdapter adapter;
    final int position;

    ConversationLongClickListener(ConversationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.longClickListener != null) {
            adapter.longClickListener.onPick(position);
        }
        // Always returns true and consumes the long press, so no ordinary click follows it, even
        // with no listener set.
        return true;
    }
}
