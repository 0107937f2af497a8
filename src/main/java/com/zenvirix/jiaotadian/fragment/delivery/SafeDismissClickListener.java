/*
 * Dismisses WealthPagerDialogFragment's dialog on a tap of the top area. The null check makes a
 * tap that arrives when the fragment has no dialog do nothing.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.view.View;

/**
 * 安全关闭点击监听器
 * 弹窗存在时才关闭，避免空指针异常
 */
class SafeDismissClickListener implements View.OnClickListener {

    private final WealthPagerDialogFragment owner;

    SafeDismissClickListener(WealthPagerDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 安全地关闭弹窗
        if (owner.getDialog() != null) {
            owner.getDialog().dismiss();
        }
    }
}
