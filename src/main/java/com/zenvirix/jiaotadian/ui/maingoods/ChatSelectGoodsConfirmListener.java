/*
 * Confirms the chat goods picker's selection: it returns the fragment's selected goods to the
 * caller and closes the screen.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.common.ToastUtils;

import com.zenvirix.jiaotadian.shop.GoodsInfo;

import java.util.ArrayList;

class ChatSelectGoodsConfirmListener implements View.OnClickListener {
    final ChatSelectGoodsActivity activity;

    ChatSelectGoodsConfirmListener(ChatSelectGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With nothing selected, it shows a prompt and keeps the picker open instead of returning
        // an empty result.
        if (activity.selectedCount == 0) {
            ToastUtils.showToast(activity.context, "请选择商品");
            return;
        }
        ArrayList<GoodsInfo> list = activity.goodsFragment.getSelectedGoods();
        Intent intent = new Intent();
        // The caller reads the goods back under the "LIST" extra, together with RESULT_OK.
        intent.putParcelableArrayListExtra("LIST", list);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
