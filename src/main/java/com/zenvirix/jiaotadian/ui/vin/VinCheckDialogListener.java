/*
 * Handles the abandon prompt of VinCheckActivity: confirm dismisses the dialog, finishes the
 * activity and closes any TakePictureActivity in ActivityStack, while any other button only
 * dismisses.
 */
package com.zenvirix.jiaotadian.ui.vin;

import android.view.View;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;
import com.zenvirix.jiaotadian.ui.TakePictureActivity;

class VinCheckDialogListener implements PromptDialogFragment.PromptClickListener {
    final VinCheckActivity activity;
    final PromptDialogFragment dialog;

    VinCheckDialogListener(VinCheckActivity activity, PromptDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View view, String tag) {
        // The tapped button is marked selected before either branch runs.
        view.setSelected(true);
        // Buttons are told apart by view id, not by the tag argument.
        if (view.getId() == R.id.confirm_btn) {
            dialog.getDialog().dismiss();
            activity.finish();
            ActivityStack.getInstance().finishActivity(TakePictureActivity.class);
        } else {
            dialog.getDialog().dismiss();
        }
    }
}
