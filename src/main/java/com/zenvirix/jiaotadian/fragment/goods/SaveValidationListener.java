/*
 * Save-button handler for GoodsImageDialog that checks every GoodsItem's price and stock before
 * reporting the list. The first failing item stops the check with a single toast, and the dialog
 * stays open. Only when all items pass does it hide the soft keyboard, pass fragment.goods to
 * changeListener and hide the dialog.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.goods.GoodsItem;

import app.common.DensityUtil;
import app.common.ToastUtils;

class SaveValidationListener implements View.OnClickListener {
    final GoodsImageDialog fragment;

    SaveValidationListener(GoodsImageDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //校验
        for (GoodsItem goods : fragment.goods) {
            if (TextUtils.isEmpty(goods.getPrice())) {
                ToastUtils.showToast(fragment.context, "价格信息不完整");
                return;
            }
            // Price must parse as a number greater than 0, and text that is not a number is rejected.
            double price;
            try {
                price = Double.valueOf(goods.getPrice());
            } catch (NumberFormatException e) {
                ToastUtils.showToast(fragment.context, "价格信息不完整");
                return;
            }
            // Zero counts as invalid too, so "0" and "-3" are both rejected here, while "abc" was
            // already rejected by the parse above.
            if (price <= 0) {
                ToastUtils.showToast(fragment.context, "价格不能小于0");
                return;
            }
            if (TextUtils.isEmpty(goods.getStock())) {
                ToastUtils.showToast(fragment.context, "库存信息不完整");
                return;
            }
            // Stock must parse as an integer greater than 0, and text that is not an integer
            // is rejected.
            int stock;
            try {
                // Integer.valueOf rejects decimals, so a stock of "2.5" fails at parsing.
                stock = Integer.valueOf(goods.getStock());
            } catch (NumberFormatException e) {
                ToastUtils.showToast(fragment.context, "库存信息不完整");
                return;
            }
            if (stock <= 0) {
                ToastUtils.showToast(fragment.context, "库存不能小于0");
                return;
            }
        }

        //隐藏小键盘
        if (fragment.goodsAdapter.getViews() != null && fragment.goodsAdapter.getViews().size() != 0) {
            DensityUtil.hideSoftInput(fragment.context, fragment.goodsAdapter.getViews().get(0));
        }
        fragment.changeListener.onGoodsChanged(fragment.goods);
        fragment.getDialog().hide();
    }
}
