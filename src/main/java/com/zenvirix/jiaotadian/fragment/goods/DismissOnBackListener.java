/*
 * Dismisses the coupon dialog when the back key goes down and consumes that event by returning
 * true; key-up events and other keys return false and get default handling.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 当物理键盘返回按键被点击时， 销毁dialog
 */
class DismissOnBackListener implements DialogInterface.OnKeyListener {

    final CouponDialogFragment dialogFragment;

    DismissOnBackListener(CouponDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Because only ACTION_DOWN is checked, one press calls dismiss once rather than once for
        // down and again for up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialogFragment.getDialog().dismiss();
            return true;
        }
        return false;
    }

}
