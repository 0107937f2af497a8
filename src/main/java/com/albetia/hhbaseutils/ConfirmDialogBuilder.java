/*
 * Renames DialogBuilder's two listener setters and returns this subtype, so the calls can be
 * chained.
 */
package com.albetia.hhbaseutils;

import android.content.Context;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;

/**
 * 确认对话框，同{@link DialogBuilder}：确定为positive按钮，取消为negative按钮
 */
public class ConfirmDialogBuilder extends DialogBuilder {

    public ConfirmDialogBuilder(Context context) {
        super(context);
    }

    /**
     * Call these before the inherited setters, because setMessage returns DialogBuilder and the
     * chain then loses these methods.
     */
    public ConfirmDialogBuilder setOnSureListener(DialogViewListener listener) {
        setPositiveListener(listener);
        return this;
    }

    public ConfirmDialogBuilder setOnCancelListener(DialogViewListener listener) {
        setNegativeListener(listener);
        return this;
    }
}
