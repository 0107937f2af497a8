/*
 * Lets the user choose a department on the employee screen while it is in edit mode: each
 * LogisticsStage in the activity becomes a PairItem row, and the rows are shown in a list dialog
 * whose choice goes to DepartmentSelectListener.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.view.View;

import com.zenvirix.jiaotadian.constant.LogisticsStage;
import com.zenvirix.jiaotadian.goods.PairItem;

class DepartmentPickListener implements View.OnClickListener {
    final EmployeesMangerActivity activity;

    DepartmentPickListener(EmployeesMangerActivity employeesMangerActivity) {
        this.activity = employeesMangerActivity;
    }

    @Override
    public void onClick(View v) {
        // Tag "2" on navLayout marks edit mode, and with any other tag the click does nothing;
        // EmployeeResultHandler sets it back to "1" after a successful save.
        if (activity.navLayout.getTag().equals("2")) {
            // Rebuilt on every click, so repeated opens list each department once instead of
            // stacking copies.
            activity.departList.clear();
            for (LogisticsStage department : activity.departments) {
                PairItem pairItem = new PairItem();
                pairItem.parse(department.getValue());
                pairItem.setCode(department.getLabel());
                activity.departList.add(pairItem);
            }
            new com.zenvirix.jiaotadian.fragment.DialogFragment.ListDialogFragment2<PairItem>(
                    activity.context, activity.departList, new DepartmentSelectListener(this)).show(
                    activity.getSupportFragmentManager(), "commonListDialog");
        }
    }
}
