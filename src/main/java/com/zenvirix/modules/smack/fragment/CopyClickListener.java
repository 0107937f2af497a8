/*
 * On click, shows the SKU's full remark in a popup anchored to the truncated TextView held by the
 * parent CopyCheckTask.
 */
package com.zenvirix.modules.smack.fragment;

import android.view.View;

class CopyClickListener implements View.OnClickListener {
    final CopyCheckTask parent;

    CopyClickListener(CopyCheckTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.showOrderPopup(parent.textView, parent.info.getSetRemark());
    }
}
