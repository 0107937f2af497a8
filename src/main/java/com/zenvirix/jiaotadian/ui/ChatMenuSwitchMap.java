/*
 * Fills, once when the class loads, a lookup table from each NewChatMenuView.MenuItemType ordinal
 * to a fixed number from 1 to 6, so a switch over menu items can branch on small stable integers.
 */
package com.zenvirix.jiaotadian.ui;

import com.zenvirix.modules.smack.new_view.NewChatMenuView;

// Maps the ordinals of NewChatMenuView.MenuType to the case indices used in switch statements.
class ChatMenuSwitchMap {
    /**
     * The array is sized to the enum's constant count at run time; any ordinal not assigned below
     * keeps the default 0, which matches no case.
     */
    static final int[] $SwitchMap$com$zenvirix$modules$smack$new_view$NewChatMenuView$MenuType = new int[NewChatMenuView.MenuItemType.values().length];

    static {
        // Each assignment sits in its own try block, so a constant missing from the enum at run
        // time (NoSuchFieldError) leaves only its own slot at 0 while the other entries are still
        // filled.
        try {
            $SwitchMap$com$zenvirix$modules$smack$new_view$NewChatMenuView$MenuType[NewChatMenuView.MenuItemType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$zenvirix$modules$smack$new_view$NewChatMenuView$MenuType[NewChatMenuView.MenuItemType.ORDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$zenvirix$modules$smack$new_view$NewChatMenuView$MenuType[NewChatMenuView.MenuItemType.USER_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$zenvirix$modules$smack$new_view$NewChatMenuView$MenuType[NewChatMenuView.MenuItemType.GOODS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$zenvirix$modules$smack$new_view$NewChatMenuView$MenuType[NewChatMenuView.MenuItemType.REMARK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$zenvirix$modules$smack$new_view$NewChatMenuView$MenuType[NewChatMenuView.MenuItemType.REPORT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
