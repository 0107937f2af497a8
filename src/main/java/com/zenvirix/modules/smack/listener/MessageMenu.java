/*
 * Long-press menu for one row of MessageAdapter. onLongClick builds a popup anchored on the
 * pressed view; it offers copy only for text messages and multi-select always. onMenuItemClick
 * acts on the same row. The row is kept only as a position, so the adapter must still hold that
 * message at that position when an item is picked.
 */
package com.zenvirix.modules.smack.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.veltabex.lib.imsmacklib.message.content.TextMessage;
import com.zenvirix.modules.smack.adapter.MessageAdapter;

/**
 * 长按消息的菜单：复制文字、多选
 * The long-press menu of a message: copy the text, select several
 */
public class MessageMenu implements PopupMenu.OnMenuItemClickListener {
    private static final int COPY = 1;
    private static final int MULTI_SELECT = 2;

    private final Context context;
    private final int position;
    private final MessageAdapter adapter;

    public MessageMenu(Context context, int position, MessageAdapter adapter) {
        this.context = context;
        this.position = position;
        this.adapter = adapter;
    }

    public void onLongClick(View anchor) {
        PopupMenu menu = new PopupMenu(context, anchor);
        ChatMessage message = adapter.getItem(position).getMessage();
        // Copy is offered only for TextMessage content, which is what makes the cast in
        // onMenuItemClick hold.
        if (message.getContent() instanceof TextMessage) {
            menu.getMenu().add(Menu.NONE, COPY, Menu.NONE, "复制");
        }
        menu.getMenu().add(Menu.NONE, MULTI_SELECT, Menu.NONE, "多选");
        menu.setOnMenuItemClickListener(this);
        menu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == COPY) {
            TextMessage text = (TextMessage) adapter.getItem(position).getMessage().getContent();
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text as plain text under the clip label "message".
            clipboard.setPrimaryClip(ClipData.newPlainText("message", text.getContent()));
        } else if (item.getItemId() == MULTI_SELECT) {
            adapter.startEdit(position);
        }
        // Returning true marks every item click as handled.
        return true;
    }
}
