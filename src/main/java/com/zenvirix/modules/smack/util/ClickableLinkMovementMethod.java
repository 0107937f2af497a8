/*
 * A LinkMovementMethod subclass reached through getInstance, which builds the single instance on
 * the first call and returns that same instance afterwards.
 */
package com.zenvirix.modules.smack.util;

import android.text.method.LinkMovementMethod;

/**
 * 文字消息中链接可点击
 * Makes the links of a text message clickable
 */
public class ClickableLinkMovementMethod extends LinkMovementMethod {
    private static ClickableLinkMovementMethod instance;

    public static ClickableLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableLinkMovementMethod();
        }
        return instance;
    }
}
