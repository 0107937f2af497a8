/*
 * Applies a sub-department pick: the chosen item's label fills the second field and its name
 * becomes departCode, which AddOrgMembersSubmitTask sends with the new member. Rows are drawn like
 * the department list, with the first row on bg_item_0.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.view.View;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ListDialogFragment2;
import com.zenvirix.jiaotadian.goods.PairItem;

class SubDepartmentPickerCallback implements ListDialogFragment2.ItemSelectListener<PairItem> {
    final SubDepartmentClickListener outer;
    SubDepartmentPickerCallback(SubDepartmentClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onItemSelected(ListDialogFragment2 dialog, int position) {
        // position indexes departSubList, the list SubDepartmentClickListener handed to this
        // dialog, so that list must not change while the dialog is open.
        PairItem item = outer.outer.activity.departSubList.get(position);
        outer.outer.activity.depart02Tv.setText(item.getCode3());
        outer.outer.activity.departCode = item.getName();
    }

    @Override
    public void bindItem(int index, PairItem item, View holder) {
        TextView tvItem = holder.findViewById(R.id.tv_item_dialog_list_and_categories);
        tvItem.setText(item.getCode3());
        if (index == 0) {
            tvItem.setBackgroundResource(R.drawable.bg_item_0);
        } else {
            tvItem.setBackgroundResource(R.color.color_car4s_choose_address_adapter_3);
        }
        tvItem.setTextColor(outer.outer.activity.context.getResources().getColor(R.color.color3));
    }
}
