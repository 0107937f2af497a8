/*
 * Soft-keyboard show, hide and toggle calls on the system InputMethodManager, fetched from the
 * context on every call.
 */
package com.albetia.hhbaseutils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class KeyboardUtils {

    private static InputMethodManager getManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideSoftInput(Context context, EditText editText) {
        // Hides the keyboard for whichever window holds editText, with no flags.
        getManager(context).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 强制显示软键盘（不针对某个输入框）
     */
    public static void showSoftInput(Context context) {
        // Because this is a toggle, it hides a keyboard that is already shown; HIDE_IMPLICIT_ONLY
        // limits that hide to one not opened explicitly.
        getManager(context).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 输入框获取焦点并弹出软键盘
     */
    public static void showSoftInput(Context context, EditText editText) {
        // Focus comes first because the input method shows only for the focused view.
        editText.requestFocus();
        getManager(context).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInputFor(Context context, EditText editText) {
        showSoftInput(context, editText);
    }

    public static void toggleSoftInput(Context context) {
        getManager(context).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }
}
