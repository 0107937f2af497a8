/*
 * Forwards each edit of an OrderCommentView's comment box to the owner's imageListener, which
 * receives the full current text.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands the comment text of one goods entry to its listener as it is typed.
 */
class CommentTextWatcher implements TextWatcher {
    final OrderCommentView owner;

    CommentTextWatcher(OrderCommentView commentView) {
        owner = commentView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The listener is read on every edit, so one attached later still receives the edits that
        // follow, and edits made while it is null are skipped.
        if (owner.imageListener != null) {
            owner.imageListener.onContentChanged(s.toString());
        }
    }
}
