/*
 * Mutable data for one chat menu entry: title text, icon resource id, badge count, and a
 * NewChatMenuView.MenuItemType stored as its action. Every field stays at its default (null or
 * zero) until its setter runs, and the action field is also reachable directly from the same
 * package.
 */
package com.zenvirix.modules.smack.model;

import com.zenvirix.modules.smack.new_view.NewChatMenuView;

/**
 * IM 聊天菜单条目数据类
 */
public class ChatMenuItem {
    private String title;
    private int iconRes;
    private int badgeCount;
    NewChatMenuView.MenuItemType action;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public NewChatMenuView.MenuItemType getAction() {
        return action;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setAction(NewChatMenuView.MenuItemType action) {
        this.action = action;
    }
}
