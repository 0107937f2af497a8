/*
 * Handles the add-member click by filling the activity's departList with one PairItem per
 * LogisticsStage. It shows that list in a dialog handled by DepartmentPickerCallback, then wires
 * the sub-department and job rows.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.view.View;

import com.zenvirix.jiaotadian.constant.LogisticsStage;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ListDialogFragment2;
import com.zenvirix.jiaotadian.goods.PairItem;

class MemberAddClickListener implements View.OnClickListener {
    final AddOrgMembersActivity activity;

    MemberAddClickListener(AddOrgMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clearing first keeps repeated clicks from stacking duplicate stages into the list the
        // dialog indexes.
        activity.departList.clear();
        LogisticsStage[] type = LogisticsStage.values();
        for (LogisticsStage stage : type) {
            PairItem item = new PairItem();
            item.parse(stage.getValue());
            item.setCode(stage.getLabel());
            activity.departList.add(item);
        }
        ListDialogFragment2<PairItem> fragment = new ListDialogFragment2<>(activity.context,
                activity.departList, new DepartmentPickerCallback(this));
        fragment.show(activity.getSupportFragmentManager(), "commonListDialog");
        // These rows get their listeners only inside this click, so they do nothing until the
        // department dialog has been opened once, and each later click replaces them with new
        // instances.
        activity.relativeDepart2.setOnClickListener(new SubDepartmentClickListener(this));
        activity.relativeJob.setOnClickListener(new JobSelectClickListener(this));
    }
}
