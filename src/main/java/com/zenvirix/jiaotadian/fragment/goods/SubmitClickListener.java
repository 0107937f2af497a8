/*
 * Follows the submit path of SubmitCheckClickListener without the empty-detail check: it closes
 * the keyboard, hands goodsList to the listener unchanged, and then hides the dialog.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.view.View;

import app.common.DensityUtil;

class SubmitClickListener implements View.OnClickListener {

    final GoodsEditDialog dialog;

    SubmitClickListener(GoodsEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.goodsAdapter != null && dialog.goodsAdapter.getFocusedEditText() != null) {
            DensityUtil.hideSoftInput(dialog.context, dialog.goodsAdapter.getFocusedEditText());
        }
        // 通知回调接口
        dialog.listener.onDetailsChanged(dialog.goodsList);
        dialog.getDialog().hide();
    }

}
