/*
 * Runs a goods search in the chat picker using the text in its edit box.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.text.TextUtils;
import android.view.View;

import app.common.DensityUtil;
import app.common.ToastUtils;

class ChatSelectGoodsSearchListener implements View.OnClickListener {
    final ChatSelectGoodsActivity activity;

    ChatSelectGoodsSearchListener(ChatSelectGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The keyword is stored on the activity before validation, so an empty entry still
        // overwrites the previous keyword.
        activity.keyword = activity.edit.getText().toString();
        if (TextUtils.isEmpty(activity.keyword)) {
            ToastUtils.showToast(activity.context, "请输入要搜索的商品");
            return;
        }
        // Hides the soft keyboard before handing the keyword to the goods fragment.
        DensityUtil.hideKeyboardForView(activity.context, activity.edit);
        activity.goodsFragment.search(activity.keyword);
    }
}
