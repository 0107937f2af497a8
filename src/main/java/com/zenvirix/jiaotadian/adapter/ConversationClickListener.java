/*
 * Click handler bound to one row; at click time it passes the row's fixed position to the
 * adapter's clickListener, and does nothing when that listener is null.
 */
package com.zenvirix.jiaotadian.adapter;

import android.view.View;

/**
 * 会话行点击：交给列表页的点击监听。
 */
class ConversationClickListener implements View.OnClickListener {
    final ConversationAdapter adapter;
    final int position;

    ConversationClickListener(ConversationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onSelect(position);
        }
    }
}
