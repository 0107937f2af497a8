/*
 * On a tap, shows the activity's popup for the checked TextView with the full remark of the goods
 * item held by the ellipsis check task.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

class ExpandTextClickListener implements View.OnClickListener {
    final EllipsisCheckTask owner;

    ExpandTextClickListener(EllipsisCheckTask task) {
        owner = task;
    }

    @Override
    public void onClick(View view) {
        owner.activity.showPopup(owner.view, owner.item.getRemark());
    }
}
