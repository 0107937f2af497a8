/*
 * Closes the goods image dialog on confirm. It hides the keyboard using the adapter's first row
 * view, passes the whole goods list to changeListener, and hides the dialog only if one exists.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.view.View;

import app.common.DensityUtil;

/**
 * Hides the keyboard, reports the current goods list, and hides the dialog rather than dismissing
 * it.
 */
class GoodsImageConfirmClickListener implements View.OnClickListener {
    final GoodsImageDialog fragment;

    GoodsImageConfirmClickListener(GoodsImageDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //隐藏小键盘
        if (fragment.goodsAdapter.getViews() != null && fragment.goodsAdapter.getViews().size() != 0) {
            DensityUtil.hideSoftInput(fragment.context, fragment.goodsAdapter.getViews().get(0));
        }
        fragment.changeListener.onGoodsChanged(fragment.goods);
        if(fragment.getDialog()!=null) {
            fragment.getDialog().hide();
        }
    }
}
