/*
 * While the employee screen is in edit mode, rebuilds departSubList from the plants in userCopy
 * whose type equals departCode, then shows the list in a dialog whose choice StaffPickCallback
 * handles.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.view.View;

import com.zenvirix.jiaotadian.goods.PairItem;
import com.zenvirix.jiaotadian.goods.PlantInfo;

import java.util.List;

class StaffPickListener implements View.OnClickListener {
    final EmployeesMangerActivity activity;

    StaffPickListener(EmployeesMangerActivity employeesMangerActivity) {
        this.activity = employeesMangerActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.navLayout.getTag().equals("2")) {
            // Clearing first drops rows appended by LoadStaffTask, so the list holds each matching
            // plant once.
            activity.departSubList.clear();
            // userCopy is read directly here, so the region data must already have been loaded
            // into it before this click.
            List<PlantInfo> plantList = activity.userCopy.getPlants();
            // With no plants, or none of the chosen type, the dialog still opens with an empty
            // list.
            if (plantList != null && plantList.size() > 0) {
                for (PlantInfo plantInfo : plantList) {
                    // Filtering on departCode ties the choices to the department currently picked,
                    // so after a new department pick the next open lists that department's plants.
                    if (plantInfo.getPlantType().equals(activity.departCode)) {
                        PairItem pairItem = new PairItem();
                        pairItem.parse(plantInfo.getPlantId());
                        pairItem.setCode(plantInfo.getPlantName());
                        activity.departSubList.add(pairItem);
                    }
                }
            }
            new com.zenvirix.jiaotadian.fragment.DialogFragment.ListDialogFragment2<PairItem>(
                    activity.context, activity.departSubList, new StaffPickCallback(this)).show(
                    activity.getSupportFragmentManager(), "commonListDialog");
        }
    }
}
