/*
 * Click listener for the close button of WealthPagerDialogFragment, which dismisses the dialog.
 * getDialog() must be non-null here, unlike in the checked SafeDismissClickListener.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.view.View;

/**
 * 关闭按钮点击监听器
 * 关闭财富弹窗
 */
class CloseClickListener implements View.OnClickListener {

    private final WealthPagerDialogFragment owner;

    CloseClickListener(WealthPagerDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 关闭弹窗
        owner.getDialog().dismiss();
    }
}
