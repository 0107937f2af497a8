/*
 * On a tap, copies the phone number of the customer pool entry captured at bind time to the
 * clipboard, using the owning UnbindListAdapter's context.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.view.View;

import com.zenvirix.jiaotadian.model.user.CustomerPoolEntry;

import app.common.ClipboardHelper;

class ItemDetailClickListener implements View.OnClickListener {
    final UnbindListAdapter owner;
    final CustomerPoolEntry item;

    ItemDetailClickListener(UnbindListAdapter owner, CustomerPoolEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ClipboardHelper.copyToClipboard(owner.context, item.getPhone());
    }
}
