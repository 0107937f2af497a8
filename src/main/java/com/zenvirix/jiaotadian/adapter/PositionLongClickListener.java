/*
 * Forwards a long press to the conversation adapter's longClickListener as onPick with its fixed
 * position, and returns true so the press is consumed and no click follows.
 */
package com.zenvirix.jiaotadian.adapter;

import android.view.View;

class PositionLongClickListener implements View.OnLongClickListener {

        final ConversationAdapter adapter;
        final int position;

        PositionLongClickListener(ConversationAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public boolean onLongClick(View view) {
            adapter.longClickListener.onPick(position);
            return true;
        }
    }
