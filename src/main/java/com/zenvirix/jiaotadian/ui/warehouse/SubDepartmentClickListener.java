/*
 * Opens the sub-department list for the department already chosen. Without an orgId it only shows
 * a toast. Otherwise it rebuilds departSubList from the plants whose type equals orgId and shows
 * that list in a dialog whose picks go to SubDepartmentPickerCallback.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.goods.PairItem;
import com.zenvirix.jiaotadian.goods.PlantInfo;

import app.common.ToastUtils;

import com.zenvirix.jiaotadian.fragment.DialogFragment.ListDialogFragment2;

import java.util.List;

class SubDepartmentClickListener implements View.OnClickListener {
    final MemberAddClickListener outer;

    SubDepartmentClickListener(MemberAddClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(outer.activity.orgId)) {
            ToastUtils.showToast(outer.activity.context,"请先选择所属部门");
            return;
        }
        // The list is rebuilt on each click with the same filter as DepartmentPickerCallback, so
        // it follows the current orgData and orgId even if they changed since the department pick.
        outer.activity.departSubList.clear();

        List<PlantInfo> plants = outer.activity.orgData.getPlants();
        if (plants != null && plants.size() > 0) {
            for (PlantInfo plant : plants) {
                if (plant.getPlantType().equals(outer.activity.orgId)) {
                    PairItem plantItem = new PairItem();
                    plantItem.parse(plant.getPlantId());
                    plantItem.setCode(plant.getPlantName());
                    outer.activity.departSubList.add(plantItem);
                }
            }
        }
        ListDialogFragment2<PairItem> fragment = new ListDialogFragment2<>(outer.activity.context,outer.activity.departSubList,new SubDepartmentPickerCallback(this));
        fragment.show(outer.activity.getSupportFragmentManager(), "commonListDialog");
    }
}
