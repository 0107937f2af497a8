/*
 * Reports a click on a view inside a given dialog.
 */
package com.albetia.hhbaseutils.callbacks;

import android.app.Dialog;
import android.view.View;

public interface DialogViewListener {

    void onDialogViewClick(Dialog dialog, View view);
}
