/*
 * Keeps the goods-name counter on PublishGoodsActiivty in step with the name field, showing its
 * length over 30: a 12-character name shows "12/30".
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.text.Editable;
import android.text.TextWatcher;

class GoodsNameWatcher implements TextWatcher {
    final PublishGoodsActiivty activity;

    GoodsNameWatcher(PublishGoodsActiivty activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the activity's edit field rather than the editable argument.
        String string = activity.goodsNameEdit.getText().toString();
        // An empty name shows "0/30", the same text the general branch would give.
        if (string.length() == 0) {
            activity.goodsNameLimitTv.setText("0/30");
        } else {
            activity.goodsNameLimitTv.setText(string.length() + "/30");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

}
