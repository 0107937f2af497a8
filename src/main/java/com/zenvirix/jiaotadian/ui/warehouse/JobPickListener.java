/*
 * Opens a job list dialog on the employee screen while it is in edit mode, turning each AdminRole
 * in activity.jobs into a PairItem parsed from the role value with the role label as its code.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.view.View;

import com.zenvirix.jiaotadian.constant.AdminRole;
import com.zenvirix.jiaotadian.goods.PairItem;

class JobPickListener implements View.OnClickListener {
    final EmployeesMangerActivity activity;

    JobPickListener(EmployeesMangerActivity employeesMangerActivity) {
        this.activity = employeesMangerActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.navLayout.getTag().equals("2")) {
            // Cleared before refilling, so each open lists each role once.
            activity.jobList.clear();
            for (AdminRole adminRole : activity.jobs) {
                // Roles whose value is "1" are left out of the choices; for example three roles,
                // one of them with value "1", give a dialog of two rows.
                if (!adminRole.getValue().equals("1")) {
                    PairItem pairItem = new PairItem();
                    pairItem.parse(adminRole.getValue());
                    pairItem.setCode(adminRole.getLabel());
                    activity.jobList.add(pairItem);
                }
            }
            new com.zenvirix.jiaotadian.fragment.DialogFragment.ListDialogFragment2<PairItem>(
                    activity.context, activity.jobList, new JobPickCallback(this)).show(
                    activity.getSupportFragmentManager(), "commonListDialog");
        }
    }
}
