/*
 * Hides the goods edit dialog, rather than dismissing it, when the back key goes down, and
 * consumes that event, so the same instance can be shown later; all other events pass through.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 物理键盘的返回按钮点击时， 隐藏dialog
 */
class HideOnBackListener implements DialogInterface.OnKeyListener {

    final GoodsEditDialog dialog;

    HideOnBackListener(GoodsEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.getDialog().hide();
            return true;
        }
        return false;
    }

}
