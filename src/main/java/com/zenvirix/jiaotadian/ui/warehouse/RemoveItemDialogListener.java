/*
 * Button listener for a delete prompt: confirming removes the goods at the stored position from
 * the activity's goodsList and refreshes its adapter, and either button dismisses the dialog.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;

class RemoveItemDialogListener implements PromptDialogFragment.PromptClickListener {
    final SendGoodsRecordPushActivity activity;
    final PromptDialogFragment dialog;
    final int position;

    RemoveItemDialogListener(SendGoodsRecordPushActivity activity, PromptDialogFragment dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onButtonClick(View view, String arg) {
        view.setSelected(true);
        if (view.getId() == R.id.tv_fragment_prompt_confirm) {
            dialog.getDialog().dismiss();
            // The removal is local, with no server call; the position was fixed when the dialog
            // was built, so it is the index shown at that time.
            activity.goodsList.remove(position);
            activity.adapter.notifyDataSetChanged();
        } else {
            dialog.getDialog().dismiss();
        }
    }
}
