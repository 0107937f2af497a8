/*
 * Confirms a spec input dialog only when it holds specs. A null or empty list shows a prompt toast
 * and leaves the dialog open; otherwise the keyboard closes, the listener gets the specs and the
 * dialog hides.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.view.View;

import app.common.DensityUtil;
import app.common.ToastUtils;

class ValidatedClickListener implements View.OnClickListener {
    final SpecInputDialogFragment dialog;

    ValidatedClickListener(SpecInputDialogFragment fragment) {
        this.dialog = fragment;
    }

    @Override
    public void onClick(View v) {
        if (dialog.specs == null || dialog.specs.size() == 0) {
            ToastUtils.showToast(dialog.context, "请输入规格");
            return;
        }
        DensityUtil.hideSoftInput(dialog.context, dialog.inputEdit);
        if (dialog.listener != null)
            dialog.listener.onSpecsChanged(dialog.specs);
        if (dialog.getDialog() != null)
            dialog.getDialog().hide();
    }
}
