package com.zenvirix.jiaotadian.fragment.goods;

import android.view.View;

import app.common.DensityUtil;

/**
 * Same as ConfirmClickListener2 except that it does not check for a null dialog.
 */
class SubmitClickListener2 implements View.OnClickListener {
    final GoodsImageDialog fragment;

    SubmitClickListener2(GoodsImageDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //隐藏小键盘
        if (fragment.goodsAdapter.getViews() != null && fragment.goodsAdapter.getViews().size() != 0) {
            DensityUtil.hideSoftInput(fragment.context, fragment.goodsAdapter.getViews().get(0));
        }
        fragment.changeListener.onGoodsChanged(fragment.goods);
        fragment.getDialog().hide();
    }
}
