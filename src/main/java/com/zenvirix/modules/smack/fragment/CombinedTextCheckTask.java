/*
 * Checks a spec-name TextView after layout and makes it clickable only when its text is cut off,
 * so the combined spec popup is offered just for truncated text.
 */
package com.zenvirix.modules.smack.fragment;

import android.text.Layout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.shop.GoodsSku;

class CombinedTextCheckTask implements Runnable {
    final GoodsSku info;
    final SmackOrderDetailFragment fragment;
    final TextView textView;

    CombinedTextCheckTask(SmackOrderDetailFragment fragment, TextView textView, GoodsSku info) {
        this.fragment = fragment;
        this.textView = textView;
        this.info = info;
    }

    @Override
    public void run() {
        // getLayout() returns null until the view has been laid out, so this task must run after
        // layout.
        Layout text = textView.getLayout();
        // The end ellipsis lands on the last line. A count of 0 means the whole text is visible,
        // so the click listener is removed.
        int ellipsisCount = text.getEllipsisCount(textView.getLineCount() - 1);
        if (ellipsisCount == 0) {
            textView.setOnClickListener(null);
        } else {
            textView.setOnClickListener(new CombinedCopyClickListener(this));
        }
    }
}
