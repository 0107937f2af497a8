/*
 * Forwards a click on the view it is attached to to the employee screen's showDeleteConfirm, and
 * keeps no state of its own.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.view.View;

class ActivityActionClickListener implements View.OnClickListener {
    final EmployeesMangerActivity activity;

    ActivityActionClickListener(EmployeesMangerActivity employeesMangerActivity) {
        this.activity = employeesMangerActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showDeleteConfirm();
    }
}
