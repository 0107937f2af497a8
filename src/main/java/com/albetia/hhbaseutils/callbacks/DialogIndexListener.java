/*
 * Reports which item index was chosen in a given dialog.
 */
package com.albetia.hhbaseutils.callbacks;

import android.app.Dialog;

public interface DialogIndexListener {

    void onDialogItemSelected(Dialog dialog, int index);
}
