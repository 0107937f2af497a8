/*
 * On click, closes the soft keyboard for whichever goods field holds focus, then hides the edit
 * dialog rather than dismissing it, so the same dialog instance can be shown again.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.view.View;

import app.common.DensityUtil;

class ConfirmClickListener implements View.OnClickListener {

    final GoodsEditDialog dialog;

    ConfirmClickListener(GoodsEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.goodsAdapter != null && dialog.goodsAdapter.getFocusedEditText() != null) {
            DensityUtil.hideSoftInput(dialog.context, dialog.goodsAdapter.getFocusedEditText());
        }
        if (dialog.getDialog() != null) {
            dialog.getDialog().hide();
        }
    }

}
