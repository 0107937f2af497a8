/*
 * Key listener for WealthPagerDialogFragment: a back key press dismisses its dialog. It returns
 * true for every key, so the dialog never gets any key event itself.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 返回键点击监听器
 * 拦截返回键事件并关闭弹窗
 */
class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    private final WealthPagerDialogFragment owner;

    BackKeyDismissListener(WealthPagerDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 关闭弹窗
            owner.getDialog().dismiss();
        }
        // This return is outside the if, so volume and other keys are consumed too, as is the back
        // key's ACTION_UP.
        return true; // 拦截按键事件
    }
}
