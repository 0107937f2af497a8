/*
 * Base for chat row views. A subclass supplies inflateView, findViews and bindData. The
 * constructor stores context, inflater, message, adapter and viewType first and then calls the
 * three hooks in that order, so every hook may use those fields and bindData may use the views
 * that findViews found.
 */
package com.zenvirix.modules.smack.new_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zenvirix.jiaotadian.adapter.ChatAdapter;
import com.zenvirix.jiaotadian.data.chat.ChatMessage;

/**
 * Content view of one chat row (HTTP chat): the constructor inflates, finds views and binds the
 * message, so subclass hooks run before subclass fields are initialised.
 */
public abstract class BaseMessageView extends LinearLayout {
    protected Context context;
    protected LayoutInflater inflater;
    protected ChatMessage message;
    protected ChatAdapter adapter;
    protected int viewType;

    public BaseMessageView(Context context, int viewType, ChatMessage message, ChatAdapter adapter) {
        super(context);
        this.context = context;
        this.viewType = viewType;
        this.message = message;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        // A subclass field that a hook writes and that also has an initializer is reset by that
        // initializer once this constructor returns.
        inflateView();
        findViews();
        bindData();
    }

    protected abstract void inflateView();

    protected abstract void findViews();

    protected abstract void bindData();
}
