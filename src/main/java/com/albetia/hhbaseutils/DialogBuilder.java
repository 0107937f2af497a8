/*
 * Collects a message, a cancelable flag and two button listeners. create then builds a fresh
 * Dialog from the hh_dialog_confirm layout on every call. Setters only store values, so changes
 * made after create do not reach a dialog already built.
 */
package com.albetia.hhbaseutils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;

/**
 * 带提示文字和取消、确定两个按钮的对话框；按钮没有设置监听时点击只关闭对话框
 */
public class DialogBuilder {

    private final Context context;
    private String message;
    /**
     * True by default, so the back key cancels the dialog unless this is changed.
     */
    private boolean cancelable = true;
    private DialogViewListener positiveListener;
    private DialogViewListener negativeListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setPositiveListener(DialogViewListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeListener(DialogViewListener listener) {
        this.negativeListener = listener;
        return this;
    }

    public Dialog create() {
        final Dialog dialog = new Dialog(context, R.style.hh_dialog_style);
        View view = View.inflate(context, R.layout.hh_dialog_confirm, null);
        TextView messageView = ViewUtils.findView(view, R.id.hh_tv_dialog_message);
        messageView.setText(message);
        bindButton(dialog, ViewUtils.findView(view, R.id.hh_tv_dialog_positive), positiveListener);
        bindButton(dialog, ViewUtils.findView(view, R.id.hh_tv_dialog_negative), negativeListener);
        // The content is set before the caller shows the dialog; create never calls show.
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    private static void bindButton(final Dialog dialog, View button, final DialogViewListener listener) {
        // A set listener replaces the default dismiss, so it must dismiss the dialog itself if the
        // dialog should close. It receives the dialog and the clicked view.
        button.setOnClickListener(v -> {
            if (listener == null) {
                dialog.dismiss();
            } else {
                listener.onDialogViewClick(dialog, v);
            }
        });
    }
}
