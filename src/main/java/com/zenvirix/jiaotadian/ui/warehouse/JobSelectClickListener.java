/*
 * Rebuilds the activity's jobList from every AdminRole except the one whose value is "1", then
 * opens a list dialog over it. JobListItemCallback draws the rows and handles the selection.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.view.View;

import com.zenvirix.jiaotadian.constant.AdminRole;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ListDialogFragment2;
import com.zenvirix.jiaotadian.goods.PairItem;

class JobSelectClickListener implements View.OnClickListener {
    final MemberAddClickListener owner;

    JobSelectClickListener(MemberAddClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Clearing first keeps repeated clicks from appending the roles again to the shared list
        // that both the dialog and the callback index.
        owner.activity.jobList.clear();
        AdminRole[] roles = AdminRole.values();
        for (AdminRole role : roles) {
            if (!role.getValue().equals("1")) {
                PairItem item = new PairItem();
                // Each PairItem is filled by parse with the role value and by setCode with the
                // role label.
                item.parse(role.getValue());
                item.setCode(role.getLabel());
                owner.activity.jobList.add(item);
            }
        }
        ListDialogFragment2<PairItem> fragment = new ListDialogFragment2<>(owner.activity.context, owner.activity.jobList, new JobListItemCallback(this));
        fragment.show(owner.activity.getSupportFragmentManager(), "commonListDialog");
    }
}
