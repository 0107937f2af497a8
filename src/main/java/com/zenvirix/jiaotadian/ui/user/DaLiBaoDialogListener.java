/*
 * Handles the two buttons of the phone edit dialog for DaLiBaoActivity. The right button checks
 * the typed phone, reloads the activity's giftList from giftFragment, and then takes one of two
 * paths. If a gift with that phone exists, it dismisses the dialog and passes that gift to
 * access$5200. Otherwise it calls sendGiftToPhone. The left button only dismisses the dialog.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;
import com.zenvirix.jiaotadian.model.user.GiftModel;

import app.common.ToastUtils;

class DaLiBaoDialogListener implements EditDialogFragment.EditClickListener {

    final DaLiBaoActivity activity;

    DaLiBaoDialogListener(DaLiBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(View v, String text) {
        v.setSelected(true);
        if (v.getId() == R.id.edit_dialog_rightTv) {
            // On either failed check the method returns with the dialog still open, so the user
            // can correct the number.
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showToast(this.activity.context, "请输入客户手机号");
                return;
            }
            // Only the length is checked, so any 11-character text passes, digits or not; a
            // 10-character entry such as 1380013800 gets the format toast.
            if (text.length() != 11) {
                ToastUtils.showToast(this.activity.context, "手机号格式不正确");
                return;
            }
            GiftModel giftInfo = null;
            // giftList is refreshed from the fragment's current items before matching, so gifts
            // added since the last load are included.
            this.activity.giftList = this.activity.giftFragment.getItems();

            // There is no break, so if several gifts share the phone, the last one in list order
            // is used.
            for (int i = 0; i < this.activity.giftList.size(); i++) {
                GiftModel gift = this.activity.giftList.get(i);
                if (gift.getPhone().equals(text)) {
                    giftInfo = gift;
                }
            }
            if (giftInfo != null) {
                this.activity.editDialog.getDialog().dismiss();
                DaLiBaoActivity.access$5200(this.activity, giftInfo);
            } else {
                this.activity.sendGiftToPhone(text);
            }
        } else if (v.getId() == R.id.edit_dialog_leftTv) {
            this.activity.editDialog.getDialog().dismiss();
        }
    }
}
