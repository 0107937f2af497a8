/*
 * Handles taps on CopyableTextAdapter rows. When the captured position is 0, it copies a fixed
 * string to the clipboard through the adapter's context; a tap at any other position does nothing.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.view.View;

class CopyClickListener implements View.OnClickListener {
    final CopyableTextAdapter adapter;
    final int position;

    CopyClickListener(CopyableTextAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (position == 0) {
            CopyableTextAdapter.copyToClipboard(adapter.context, "1234567890");
        }
    }
}
