/*
 * Makes the back key hide the address dialog instead of letting it close.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 地址选择弹框，自添加返回键按钮点击事件。
 */
class AddressBackKeyListener implements DialogInterface.OnKeyListener {
    /**
     * The fragment whose dialog is hidden. The listener never uses the dialog argument it
     * receives; it always goes through this fragment's getDialog.
     */
    final AddressSelectDialog owner;
    AddressBackKeyListener(AddressSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key-down of Back is consumed, so the matching key-up does not act a second
        // time. Returning false lets every other key pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The dialog is hidden rather than dismissed, so the fragment and its views stay alive
            // and it can be shown again.
            owner.getDialog().hide();
            return true;
        }
        return false;
    }
}
