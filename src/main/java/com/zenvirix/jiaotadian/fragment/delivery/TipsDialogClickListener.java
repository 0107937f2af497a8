package com.zenvirix.jiaotadian.fragment.delivery;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.holder.EventMessage;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;

import org.greenrobot.eventbus.EventBus;

class TipsDialogClickListener implements TipsDialogFragment.OnDialogButtonListener {
    final OrderListFragment owner;
    final TipsDialogFragment dialog;

    TipsDialogClickListener(OrderListFragment outer, TipsDialogFragment dialog) {
        this.owner = outer;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View view, String fromTag) {
        // Marks the view selected before dismissing the dialog.
        view.setSelected(true);
        // The confirm button closes the dialog, posts an EventMessage with an empty text and
        // finishes the host activity; any other button only closes the dialog.
        if (view.getId() == R.id.confirm_btn) {
            dialog.getDialog().dismiss();
            EventMessage eventMessage = new EventMessage("");
            EventBus.getDefault().post(eventMessage);
            owner.getActivity().finish();
        } else {
            dialog.getDialog().dismiss();
        }
    }
}
