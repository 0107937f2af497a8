/*
 * Toggles the chat menu panel on every touch event the message list gets. It returns false, so the
 * ListView still handles scrolling and item clicks for that event.
 */
package com.zenvirix.modules.smack;

import android.view.MotionEvent;
import android.view.View;

/**
 * ========================================================================
 * =========处理ListView的Touch事件，如果操作了列表时则隐藏输入状态条或者功能条
 * ========================================================================
 */

class MenuHideTouchListener implements View.OnTouchListener {

    final ConversationActivity activity;

    MenuHideTouchListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.chatMenuView.toggleMenuPanel();
        return false;
    }
}
