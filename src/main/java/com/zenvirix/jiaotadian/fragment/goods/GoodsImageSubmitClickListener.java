/*
 * Submit button of the goods image dialog. It hides the keyboard through the first row view,
 * reports the goods to changeListener, and then hides the dialog.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.view.View;

import app.common.DensityUtil;

/**
 * Same as GoodsImageConfirmClickListener except that it does not check for a null dialog.
 */
class GoodsImageSubmitClickListener implements View.OnClickListener {
    final GoodsImageDialog fragment;

    GoodsImageSubmitClickListener(GoodsImageDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //隐藏小键盘
        if (fragment.goodsAdapter.getViews() != null && fragment.goodsAdapter.getViews().size() != 0) {
            DensityUtil.hideSoftInput(fragment.context, fragment.goodsAdapter.getViews().get(0));
        }
        // The goods are reported before the dialog is hidden, so the listener receives them while
        // the dialog is still showing.
        fragment.changeListener.onGoodsChanged(fragment.goods);
        fragment.getDialog().hide();
    }
}
