/*
 * Checks the goods details before submitting. The first item with an empty detail shows a prompt
 * and stops, leaving the dialog open and the listener uncalled. When every item has a detail, it
 * closes the keyboard, passes the whole goodsList to the listener, and hides the dialog.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.bean.GoodsDetailItem;

import app.common.DensityUtil;
import app.common.ToastUtils;

class SubmitCheckClickListener implements View.OnClickListener {

    final GoodsEditDialog dialog;

    SubmitCheckClickListener(GoodsEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // An empty goodsList passes this check at once.
        for (GoodsDetailItem item : dialog.goodsList) {
            if (TextUtils.isEmpty(item.getDetail())) {
                ToastUtils.show(dialog.context, "请填写商品详情");
                return;
            }
        }
        if (dialog.goodsAdapter != null && dialog.goodsAdapter.getFocusedEditText() != null) {
            DensityUtil.hideSoftInput(dialog.context, dialog.goodsAdapter.getFocusedEditText());
        }
        // 通知回调接口
        dialog.listener.onDetailsChanged(dialog.goodsList);
        dialog.getDialog().hide();
    }

}
