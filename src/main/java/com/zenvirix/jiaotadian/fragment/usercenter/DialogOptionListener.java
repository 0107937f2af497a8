/*
 * Button listener for a tips dialog raised from a CommodityOptionListener. Confirm dismisses the
 * dialog and sets the commodity at the owner's position to status 3; any other button only
 * dismisses.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;

class DialogOptionListener implements TipsDialogFragment.OnDialogButtonListener {
    final CommodityOptionListener owner;
    final TipsDialogFragment dialog;
    DialogOptionListener(CommodityOptionListener owner, TipsDialogFragment dialog){
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View v, String contentStr) {
        // The tapped button is marked selected before either branch runs.
        v.setSelected(true);

        if (v.getId() == R.id.confirm_btn) {

            dialog.getDialog().dismiss();

            owner.fragment.updateCommodityStatus(owner.position,3);
        } else {
            dialog.getDialog().dismiss();
        }
    }
}
