/*
 * Handles a pick in the department list dialog. The chosen department's label fills the first
 * field and its name becomes orgId. The activity's plants whose type equals that orgId are then
 * rebuilt into departSubList, and the first of them is preselected as the sub-department text and
 * departCode. When no plant matches, both are cleared. bindItem draws the rows of the same dialog.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.view.View;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ListDialogFragment2;
import com.zenvirix.jiaotadian.goods.PairItem;
import com.zenvirix.jiaotadian.goods.PlantInfo;

import java.util.List;

class DepartmentPickerCallback implements ListDialogFragment2.ItemSelectListener<PairItem> {
    final MemberAddClickListener outer;

    DepartmentPickerCallback(MemberAddClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onItemSelected(ListDialogFragment2 dialog, int position) {
        PairItem item = outer.activity.departList.get(position);
        outer.activity.depart01Tv.setText(item.getCode3());
        outer.activity.orgId = item.getName();
        // The sub-list is cleared first so plants of a previously chosen department do not remain;
        // SubDepartmentClickListener rebuilds it with the same filter when its own dialog opens.
        outer.activity.departSubList.clear();
        List<PlantInfo> plants = outer.activity.orgData.getPlants();
        if (plants != null && plants.size() > 0) {
            for (PlantInfo plant : plants) {
                if (plant.getPlantType().equals(outer.activity.orgId)) {
                    PairItem plantItem = new PairItem();
                    // Each item is built from the plant id via parse and from the plant name via
                    // setCode; its getCode3() is the label shown and its getName() is what ends up
                    // in departCode.
                    plantItem.parse(plant.getPlantId());
                    plantItem.setCode(plant.getPlantName());
                    outer.activity.departSubList.add(plantItem);
                }
            }
        }
        // Entry 0 is only read when at least one plant matched the chosen department; otherwise
        // the sub-department of an earlier choice is cleared.
        if (outer.activity.departSubList.isEmpty()) {
            outer.activity.depart02Tv.setText("");
            outer.activity.departCode = null;
            return;
        }
        PairItem subFirst = outer.activity.departSubList.get(0);
        outer.activity.depart02Tv.setText(subFirst.getCode3());
        outer.activity.departCode = subFirst.getName();
    }

    @Override
    public void bindItem(int index, PairItem item, View holder) {
        TextView tvItem = holder.findViewById(R.id.tv_item_dialog_list_and_categories);
        tvItem.setText(item.getCode3());
        // Index 0 gets the bg_item_0 drawable and every other row gets the plain color, whatever
        // item the row holds.
        if (index == 0) {
            tvItem.setBackgroundResource(R.drawable.bg_item_0);
        } else {
            tvItem.setBackgroundResource(R.color.color_car4s_choose_address_adapter_3);
        }
        tvItem.setTextColor(outer.activity.context.getResources().getColor(R.color.color3));
    }
}
