/*
 * Handles the two buttons of the minimum-order-quantity edit dialog on the publish-goods screen.
 * On confirm it checks that the typed text is a positive int, closes the dialog (hiding the
 * keyboard if it is up) and writes the text into the activity's lowBuyNumEdit. On cancel it only
 * closes the dialog.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;

import app.common.DensityUtil;
import app.common.ToastUtils;

/**
 * 起订数量弹窗点击监听
 */
class BuyNumDialogClickListener implements EditDialogFragment.EditClickListener {
    final PublishGoodsActiivty activity;
    final EditDialogFragment dialog;

    BuyNumDialogClickListener(PublishGoodsActiivty activity, EditDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View view, String num) {
        view.setSelected(true);
        if (view.getId() == R.id.edit_dialog_rightTv) {
            if (TextUtils.isEmpty(num)) {
                ToastUtils.showToast(activity.context, "请填写起订数量");
                return;
            }
            // Non-numeric input, values beyond int range, zero and negative numbers are
            // rejected with a toast.
            int buyNum;
            try {
                buyNum = Integer.valueOf(num);
            } catch (NumberFormatException e) {
                ToastUtils.showToast(activity.context, "请填写正确的起订数量");
                return;
            }
            if (buyNum <= 0) {
                ToastUtils.showToast(activity.context, "起订数量必须大于0");
                return;
            }
            // getDialog() is null when the fragment has no dialog showing or created, and then the
            // dismiss is skipped. The keyboard is toggled only while the input method reports
            // itself active.
            if (dialog.getDialog() != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    DensityUtil.toggleKeyboard(activity.context);
                }
                dialog.getDialog().dismiss();
            }

            // The raw text is written back rather than the parsed int, so input such as "007"
            // stays as typed even though it parsed to 7.
            activity.lowBuyNumEdit.setText(num);

        } else if (view.getId() == R.id.tv_dialog_cancel) {
            if (dialog.getDialog() != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    DensityUtil.toggleKeyboard(activity.context);
                }
                dialog.getDialog().dismiss();
            }
        }
    }
}
