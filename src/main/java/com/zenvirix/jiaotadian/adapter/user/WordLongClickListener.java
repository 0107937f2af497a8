/*
 * Forwards a long press to the SignInShareWordAdapter's longClickListener, with the position
 * captured when this listener was created.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.view.View;

class WordLongClickListener implements View.OnLongClickListener {
    final SignInShareWordAdapter adapter;
    final int position;

    WordLongClickListener(SignInShareWordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        if (this.adapter.longClickListener != null) {
            adapter.longClickListener.onItemLongClick(view, position);
        }
        // Returns true even when no listener is set, so the long press always counts as handled.
        return true;
    }
}
