/*
 * Handles the two buttons of a tips dialog. Confirm closes the dialog, posts an EventMessage with
 * empty text on the default EventBus, and finishes the owner's activity; any other button only
 * closes the dialog.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.holder.EventMessage;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;

import org.greenrobot.eventbus.EventBus;

class ExitDialogButtonListener implements TipsDialogFragment.OnDialogButtonListener {

    final StoreOrderListFragment owner;
    final TipsDialogFragment dialog;

    ExitDialogButtonListener(StoreOrderListFragment owner, TipsDialogFragment dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View view, String id) {
        view.setSelected(true);
        if (view.getId() == R.id.confirm_btn) {
            dialog.getDialog().dismiss();
            EventMessage message=new EventMessage("");
            EventBus.getDefault().post(message);
            // getActivity() is dereferenced directly, so the owner fragment must still be attached
            // when confirm is pressed.
            owner.getActivity().finish();
        } else {
            dialog.getDialog().dismiss();
        }
    }
}
