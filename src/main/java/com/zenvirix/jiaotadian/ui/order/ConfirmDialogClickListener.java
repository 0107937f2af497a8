/*
 * Reacts to the buttons of a tips dialog on the order detail screen. Every button dismisses the
 * dialog. Confirm also posts an EventMessage with an empty string on the default EventBus, closes
 * any OrderActivity through the activity stack, and finishes the detail screen.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.holder.EventMessage;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;

import org.greenrobot.eventbus.EventBus;

class ConfirmDialogClickListener implements TipsDialogFragment.OnDialogButtonListener {
    final OrderDetailActivity activity;
    final TipsDialogFragment dialog;

    ConfirmDialogClickListener(OrderDetailActivity activity, TipsDialogFragment promptDialogFragment) {
        this.activity = activity;
        this.dialog = promptDialogFragment;
    }

    @Override
    public void onButtonClick(View v, String json) {
        // The tapped button is marked selected before the dialog goes away.
        v.setSelected(true);
        if (v.getId() == R.id.confirm_btn) {
            this.dialog.getDialog().dismiss();
            EventMessage message = new EventMessage("");
            EventBus.getDefault().post(message);
            ActivityStack.getInstance().finishActivity(OrderActivity.class);
            this.activity.finish();
            return;
        }
        // Any other button, such as cancel, only closes the dialog.
        this.dialog.getDialog().dismiss();
    }
}
