/*
 * Handles the prompt that closes a store order. Confirm posts an empty EventMessage on the default
 * EventBus, asks ActivityStack to finish OrderActivity and finishes the detail screen; any other
 * button only dismisses the prompt.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.holder.EventMessage;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;

import org.greenrobot.eventbus.EventBus;

class OrderCloseDialogListener implements PromptDialogFragment.PromptClickListener {
    final StoreOrderDetailActivity activity;
    final PromptDialogFragment dialog;

    OrderCloseDialogListener(StoreOrderDetailActivity storeOrderDetailActivity, PromptDialogFragment promptDialogFragment) {
        activity = storeOrderDetailActivity;
        dialog = promptDialogFragment;
    }

    @Override
    public void onButtonClick(View view, String tag) {
        view.setSelected(true);
        int viewId = view.getId();
        if (viewId != R.id.confirm_btn) {
            dialog.getDialog().dismiss();
        } else {
            // The dialog is dismissed before the activities are finished.
            dialog.getDialog().dismiss();
            EventMessage messageEvent = new EventMessage("");
            EventBus.getDefault().post(messageEvent);
            ActivityStack.getInstance().finishActivity(OrderActivity.class);
            activity.finish();
        }
    }
}
