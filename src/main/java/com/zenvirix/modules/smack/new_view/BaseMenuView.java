/*
 * Base for chat menu views. Subclasses fill in three hooks that the constructor runs in a fixed
 * order: setupListeners, then the contentLayout lookup, then setupViews, then loadData.
 */
package com.zenvirix.modules.smack.new_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.ChatAdapter;
import com.zenvirix.jiaotadian.data.chat.ChatMessage;

public abstract class BaseMenuView extends LinearLayout {
    protected Context context;
    protected LayoutInflater inflater;
    protected LinearLayout contentLayout;
    protected ChatMessage callback;
    protected int itemType;
    protected ChatAdapter adapter;

    /**
     * Subclass overrides run inside this constructor, before the subclass's own field
     * initializers, so the hooks must not depend on those fields.
     */
    public BaseMenuView(Context context, int identifier, ChatMessage callback, ChatAdapter adapter) {
        super(context);
        this.context = context;
        this.itemType = identifier;
        inflater = LayoutInflater.from(this.context);
        this.callback = callback;
        this.adapter = adapter;
        setupLayout();
        initialize();
    }

    private void setupLayout() {
        setupListeners();

        // This searches only the children already attached to this view, so it finds the layout
        // only if one with this id was added before this point.
        contentLayout = findViewById(R.id.ui_chat_menu_extra_content_layout);

        setupViews();
    }

    public void initialize() {
        loadData();
    }

    protected abstract void setupViews();

    protected abstract void setupListeners();

    protected abstract void loadData();
}
