/*
 * Watches the search box and restores the search button's colour to R.color.LifeG whenever the
 * text becomes empty; the other two callbacks do nothing.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.zenvirix.jiaotadian.R;

class SearchTextWatcher implements TextWatcher {

    final SearchWareHouseGoodsActivity activity;

    SearchTextWatcher(SearchWareHouseGoodsActivity owner) {
        activity = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // It reads keyEditText rather than s, and a non-empty box leaves the colour as other code
        // last set it.
        if (TextUtils.isEmpty(activity.keyEditText.getText().toString())) {
            //输入框为空时恢复搜索按钮颜色
            activity.searchTextView.setTextColor(activity.getResources().getColor(R.color.LifeG));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
