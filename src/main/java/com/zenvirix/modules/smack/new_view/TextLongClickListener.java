/*
 * Hands each long press on a text bubble to a new MessageLongClickListener built from the owner's
 * state, targeting the content TextView. It always returns true.
 */
package com.zenvirix.modules.smack.new_view;

import android.view.View;

class TextLongClickListener implements View.OnLongClickListener {
    final TextMessageView owner;

    TextLongClickListener(TextMessageView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        new MessageLongClickListener(owner.context, owner.viewType,
                owner.message, owner.adapter).onLongClick(owner.contentText);
        return true;
    }
}
