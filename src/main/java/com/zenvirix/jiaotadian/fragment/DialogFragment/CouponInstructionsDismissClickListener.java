/*
 * Click listener that closes the owner's coupon instructions dialog.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.view.View;

/**
 * 点击后关闭对话框
 */
class CouponInstructionsDismissClickListener implements View.OnClickListener {
    /**
     * The dialog is read from this fragment at click time.
     */
    final CouponInstructionsDialogFragment owner;

    CouponInstructionsDismissClickListener(CouponInstructionsDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 隐藏窗口
        owner.getDialog().dismiss();
    }
}
