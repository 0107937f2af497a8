/*
 * When run, dismisses the tips dialog, posts a DeliveryRefreshEvent on the default EventBus and
 * finishes the delivery activity.
 */
package com.zenvirix.jiaotadian.ui;

import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.entity.event.DeliveryRefreshEvent;

import org.greenrobot.eventbus.EventBus;

class DismissAndFinishTask implements Runnable {
    final DeliveryActivity activity;
    final TipsDialogFragment dialog;

    DismissAndFinishTask(DeliveryActivity activity, TipsDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // When the fragment or its Dialog is null nothing happens: no event is posted and the
        // activity stays open.
        if (dialog != null && dialog.getDialog() != null) {
            dialog.getDialog().dismiss();
            EventBus.getDefault().post(new DeliveryRefreshEvent());
            activity.finish();
        }
    }
}
