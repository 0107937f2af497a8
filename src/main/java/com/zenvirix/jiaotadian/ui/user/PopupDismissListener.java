/*
 * When the company-info popup closes, walks the activity's item list and calls
 * notifyDataSetChanged once for each item whose status is 2. If no item has status 2, the list is
 * not redrawn.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.widget.PopupWindow;

import com.zenvirix.jiaotadian.model.user.CompanyInfoItem;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final MineCompanyInfoActivity activity;

    PopupDismissListener(MineCompanyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        for (int i = 0; i < activity.companyItems.size(); i++) {
            CompanyInfoItem item = activity.companyItems.get(i);
            if (item.getStatus() == 2) {
                item.setStatus(2);
                activity.adapter.notifyDataSetChanged();
            }
        }

    }
}
