/*
 * Handles a confirmed picker date. It stores the formatted value on DatePickerDialogFragment,
 * reports it to dateListener, then dismisses the dialog, which triggers onDismiss and so
 * callback.onDismiss.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

class DateSelectListener implements OnTimeSelectListener {
    final DatePickerDialogFragment dialog;

    DateSelectListener(DatePickerDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        this.dialog.selectedDate = this.dialog.formatDate(date);
        this.dialog.dateListener.onResult(this.dialog.selectedDate);
        this.dialog.getDialog().dismiss();
    }
}
