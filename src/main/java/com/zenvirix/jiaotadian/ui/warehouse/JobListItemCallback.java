/*
 * Binds the rows of the job picker dialog and applies the chosen row. The activity is reached
 * through the JobSelectClickListener and MemberAddClickListener owner chain. A selection writes
 * the item's getCode3 text to jobTv and its getName value to jobCode.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.view.View;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ListDialogFragment2;
import com.zenvirix.jiaotadian.goods.PairItem;

class JobListItemCallback implements ListDialogFragment2.ItemSelectListener<PairItem> {
    final JobSelectClickListener owner;

    JobListItemCallback(JobSelectClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(ListDialogFragment2 dialog, int position) {
        // position indexes jobList, which JobSelectClickListener rebuilds just before it shows
        // this dialog, so the dialog rows and this list stay aligned.
        PairItem item = owner.owner.activity.jobList.get(position);
        owner.owner.activity.jobTv.setText(item.getCode3());
        owner.owner.activity.jobCode = item.getName();
    }

    @Override
    public void bindItem(int position, PairItem item, View v) {
        TextView nameText = v.findViewById(R.id.category_name);
        nameText.setText(item.getCode3());
        // Row 0 gets the search_bg drawable and every other row gets the selectgooddetail color,
        // while the text color is the same for all rows.
        if (position == 0) {
            nameText.setBackgroundResource(R.drawable.search_bg);
        } else {
            nameText.setBackgroundResource(R.color.selectgooddetail);
        }
        nameText.setTextColor(owner.owner.activity.context.getResources().getColor(R.color.mainColor2));

    }
}
