/*
 * Applies a switch's checked state to every SpecSelectFragment tab of a SkuSelectDialog, then
 * shows a toast saying whether the setting is on or off.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.widget.CompoundButton;

import app.common.ToastUtils;

class StaffPermissionListener implements CompoundButton.OnCheckedChangeListener {
    final SkuSelectDialog fragment;

    StaffPermissionListener(SkuSelectDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The loop variable shadows the field only inside the loop body. The loop header and the
        // toasts below still use the dialog.
        for (SpecSelectFragment fragment : fragment.tabFragments) {
            fragment.applySelection(isChecked);
        }
        if (isChecked)
            ToastUtils.showToast(fragment.context, "业务员权限已开启");
        else
            ToastUtils.showToast(fragment.context, "业务员权限已关闭");
    }
}
