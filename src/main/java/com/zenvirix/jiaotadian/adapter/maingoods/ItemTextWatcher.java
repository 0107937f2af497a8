/*
 * Ties one edit field to one GoodsDetailItem. After every edit, the field's whole current text is
 * copied into the item's value, so the item matches the field once each change completes.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenvirix.jiaotadian.bean.GoodsDetailItem;

/**
 * Keeps the text typed into a detail row in its item, so the publish screen reads the edited
 * content from its own list.
 */
class ItemTextWatcher implements TextWatcher {
    final ProductFormAdapter adapter;

    final GoodsDetailItem item;

    ItemTextWatcher(ProductFormAdapter adapter, GoodsDetailItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Overwrites the value with the full text rather than appending, so deletions are kept as
        // well.
        item.setItemValue(s.toString());
    }
}
