/*
 * Opens the employee screen for a member tapped in a WarehousePlantFragment list. The user is
 * looked up by group and child position in the fragment's groups, and the plant type argument is
 * passed along. Deleting is allowed for every plant type except the operator value. The activity
 * starts for a result with request code 10, and returning true marks the click as handled.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zenvirix.jiaotadian.constant.AdminRole;
import com.zenvirix.jiaotadian.goods.PlantUserInfo;
import com.zenvirix.jiaotadian.ui.warehouse.EmployeesMangerActivity;

class WarehouseChildClickListener implements ExpandableListView.OnChildClickListener {
    final WarehousePlantFragment fragment;

    WarehouseChildClickListener(WarehousePlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        PlantUserInfo user = fragment.groups.get(groupPosition).getStocks().get(childPosition);
        Intent intent = new Intent(fragment.context, EmployeesMangerActivity.class);
        intent.putExtra(EmployeesMangerActivity.USER_MODEL_KEY, user);
        intent.putExtra(EmployeesMangerActivity.PLAN_TYPE_KEY, fragment.getArguments().getString(EmployeesMangerActivity.PLAN_TYPE_KEY));
        // Requires the plant type argument to be set, since equals is called on it.
        if (!fragment.getArguments().getString(EmployeesMangerActivity.PLAN_TYPE_KEY).equals(AdminRole.OPERATOR.getValue())) {
            intent.putExtra(EmployeesMangerActivity.CAN_DELETE_KEY, true);
        } else {
            intent.putExtra(EmployeesMangerActivity.CAN_DELETE_KEY, false);
        }
        fragment.getActivity().startActivityForResult(intent, 10);
        return true;
    }
}
