/*
 * Empties the goods search box in the chat goods picker when clicked.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.view.View;

class ChatSelectGoodsClearListener implements View.OnClickListener {
    final ChatSelectGoodsActivity activity;

    ChatSelectGoodsClearListener(ChatSelectGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.edit.setText("");
    }
}
