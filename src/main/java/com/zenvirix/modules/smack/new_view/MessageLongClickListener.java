/*
 * Long-press handler for one text row of the HTTP chat's ChatAdapter. onLongClick pops up a menu
 * with a single copy item, anchored on the pressed view. onMenuItemClick puts that message's
 * getMsgContent text on the clipboard. The message is fixed when the listener is built.
 */
package com.zenvirix.modules.smack.new_view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zenvirix.jiaotadian.adapter.ChatAdapter;
import com.zenvirix.jiaotadian.data.chat.ChatMessage;

/**
 * 长按文本消息的菜单：复制文字
 * The long-press menu of a text message: copy the text
 */
class MessageLongClickListener implements View.OnLongClickListener, PopupMenu.OnMenuItemClickListener {
    private static final int COPY = 1;

    private final Context context;
    private final int viewType;
    private final ChatMessage message;
    private final ChatAdapter adapter;

    MessageLongClickListener(Context context, int viewType, ChatMessage message, ChatAdapter adapter) {
        this.context = context;
        this.viewType = viewType;
        this.message = message;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View anchor) {
        PopupMenu menu = new PopupMenu(context, anchor);
        menu.getMenu().add(Menu.NONE, COPY, Menu.NONE, "复制");
        menu.setOnMenuItemClickListener(this);
        menu.show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == COPY) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copied as plain text under the clip label "message".
            clipboard.setPrimaryClip(ClipData.newPlainText("message", message.getMsgContent()));
        }
        // Returning true marks the menu click as handled.
        return true;
    }
}
