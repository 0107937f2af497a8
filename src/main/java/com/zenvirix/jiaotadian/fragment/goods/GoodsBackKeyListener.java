/*
 * Handles the back key for GoodsImageDialog: the key-down hides the dialog window, and every other
 * key passes through.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.content.DialogInterface;
import android.view.KeyEvent;

class GoodsBackKeyListener implements DialogInterface.OnKeyListener {
    final GoodsImageDialog fragment;

    GoodsBackKeyListener(GoodsImageDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //退出，隐藏
            fragment.getDialog().hide();
            return true;
        } else {
            return false;
        }
    }
}
