/*
 * Forwards a click to the conversation adapter's clickListener as onSelect, using the position
 * fixed when this listener was created.
 */
package com.zenvirix.jiaotadian.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {

        final ConversationAdapter adapter;
        final int position;

        PositionClickListener(ConversationAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            adapter.clickListener.onSelect(position);
        }
    }
