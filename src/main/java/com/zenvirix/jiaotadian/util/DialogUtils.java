/*
 * Builds and shows two kinds of dialog with the imported builders. One is a confirm dialog whose
 * sure and cancel listeners and cancel flag come from the caller. The other is a styled list
 * dialog that reports the clicked item through a DialogIndexListener. Each call makes a new
 * builder and a new dialog, and nothing is kept between calls. The remaining methods are aliases
 * that forward their arguments unchanged.
 */
package com.zenvirix.jiaotadian.util;

import android.content.Context;

import com.albetia.hhbaseutils.ConfirmDialogBuilder;
import com.albetia.hhbaseutils.ListDialogBuilder;
import com.albetia.hhbaseutils.callbacks.DialogIndexListener;
import com.albetia.hhbaseutils.callbacks.DialogViewListener;
import com.zenvirix.jiaotadian.R;

import java.util.List;

public class DialogUtils {
    public static void showConfirmDialog(final Context context, String message,
                                         DialogViewListener onSureListener,
                                         DialogViewListener onCancelListener,
                                         boolean isCancalable) {
        // The context goes straight to the builder, so it must be one that can host a visible
        // dialog, such as an Activity.
        ConfirmDialogBuilder dialog = new ConfirmDialogBuilder(context);

        dialog.setMessage(message);
        dialog.setOnSureListener(onSureListener);
        dialog.setOnCancelListener(onCancelListener);
        // isCancalable is passed as is, and the listeners are handed over without a null check.
        dialog.setCancelable(isCancalable);
        dialog.create().show();
    }

    public static void showListDialog(Context context, List<String> list, DialogIndexListener listener) {
        ListDialogBuilder listDialog = new ListDialogBuilder(context);

        listDialog.setStyle(2);
        listDialog.setItems(list);
        listDialog.setPaddingHorizontal(30);
        listDialog.setPaddingVertical(12);

        listDialog.setTextSize(16);
        // Color resource IDs are passed, not resolved color values.
        listDialog.setBackgroundColor(R.color.white);
        listDialog.setTextColor(R.color.dialog_text_color);

        listDialog.setOnItemClickListener(listener);

        listDialog.create().show();

    }

    // Other names callers use for the two dialogs above.

    public static void showOptionDialog(Context context, String message, DialogViewListener onSureListener,
                                        DialogViewListener onCancelListener, boolean isCancalable) {
        showConfirmDialog(context, message, onSureListener, onCancelListener, isCancalable);
    }

    public static void showDialog(Context context, String message, DialogViewListener onSureListener,
                                  DialogViewListener onCancelListener, boolean isCancalable) {
        showConfirmDialog(context, message, onSureListener, onCancelListener, isCancalable);
    }

    public static void show(Context context, String message, DialogViewListener onSureListener,
                            DialogViewListener onCancelListener, boolean isCancalable) {
        showConfirmDialog(context, message, onSureListener, onCancelListener, isCancalable);
    }

    public static void showList(Context context, List<String> list, DialogIndexListener listener) {
        showListDialog(context, list, listener);
    }
}
