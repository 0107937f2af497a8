/*
 * Handles a department picked in a list dialog by writing the choice into the activity reached
 * through the pick listener, then rebuilding the state that depends on it. It stores the
 * department code and rebuilds the sub-department list from the copied user's plants whose type
 * equals that code. It defaults the sub-department to the first match, then rebuilds the job list
 * from the activity's roles. bindItem draws each dialog row and highlights only the first one.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.view.View;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.constant.AdminRole;
import com.zenvirix.jiaotadian.goods.PairItem;
import com.zenvirix.jiaotadian.goods.PlantInfo;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ListDialogFragment2;

import java.util.List;

class DepartmentSelectListener implements ListDialogFragment2.ItemSelectListener<PairItem> {
    final DepartmentPickListener holder;

    DepartmentSelectListener(DepartmentPickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onItemSelected(ListDialogFragment2 dialog, int position) {
        // position indexes departList directly, so the dialog's rows must be in the same order as
        // that list.
        PairItem department = holder.activity.departList.get(position);

        holder.activity.depart01Tv.setText(department.getCode3());
        // departCode takes the item's name rather than the displayed code3, and plant types below
        // are compared against this name.
        holder.activity.departCode = department.getName();

        // Cleared before refilling so plants of a previously chosen department do not remain.
        holder.activity.departSubList.clear();

        List<PlantInfo> plantInfoList = holder.activity.userCopy.getPlants();
        if (plantInfoList != null && plantInfoList.size() > 0) {
            for (PlantInfo plantInfo : plantInfoList) {
                if (plantInfo.getPlantType().equals(holder.activity.departCode)) {
                    PairItem subDepartmentItem = new PairItem();
                    subDepartmentItem.parse(plantInfo.getPlantId());
                    subDepartmentItem.setCode(plantInfo.getPlantName());
                    holder.activity.departSubList.add(subDepartmentItem);
                }
            }
        }

        //department02Tv
        if (!holder.activity.departSubList.isEmpty()) {
            PairItem subDepartment = holder.activity.departSubList.get(0);

            // The first matching plant becomes the default sub-department; if no plant's type
            // matches, the sub-department is left unset.
            holder.activity.depart02Tv.setText(subDepartment.getCode3());
            holder.activity.departId = subDepartment.getName();
        } else {
            holder.activity.depart02Tv.setText("");
            holder.activity.departId = null;
        }

        // The job list is rebuilt from scratch on every department change.
        holder.activity.jobList.clear();

        //切换后   应该 重新加载  jobTv

        AdminRole[] adminRoleArr = holder.activity.jobs;

        for (AdminRole adminRole : adminRoleArr) {
            // The role whose value is "1" is never offered. The job defaults to the operator role
            // if present; if no role matches, jobTv and jobCode keep their earlier values.
            if (!adminRole.getValue().equals("1")) {
                PairItem pairItem = new PairItem();
                pairItem.parse(adminRole.getValue());
                pairItem.setCode(adminRole.getLabel());
                holder.activity.jobList.add(pairItem);
                if (pairItem.getName().equals(AdminRole.OPERATOR.getValue())) {
                    holder.activity.jobTv.setText(pairItem.getCode3());
                    holder.activity.jobCode = pairItem.getName();
                }
            }
        }
    }

    @Override
    public void bindItem(int index, PairItem item, View bindView) {
        TextView textView = bindView.findViewById(R.id.dialog_list_text);
        textView.setText(item.getCode3());
        // Only row 0 gets the green background, which marks the first item in the list.
        if (index == 0) {//第一个
            textView.setBackgroundResource(R.drawable.bg_edit_green9);
        } else {
            textView.setBackgroundResource(R.color.backgroudColor);
        }
        textView.setTextColor(holder.activity.context.getResources().getColor(R.color.textColor));
    }
}
