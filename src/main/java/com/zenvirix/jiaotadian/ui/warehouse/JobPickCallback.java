/*
 * Receives the job chosen in the list dialog opened by JobPickListener and draws each row of that
 * dialog.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.view.View;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.goods.PairItem;

class JobPickCallback implements com.zenvirix.jiaotadian.fragment.DialogFragment.ListDialogFragment2.ItemSelectListener<PairItem> {
    final JobPickListener owner;

    JobPickCallback(JobPickListener jobPickListener) {
        this.owner = jobPickListener;
    }

    @Override
    public void onItemSelected(com.zenvirix.jiaotadian.fragment.DialogFragment.ListDialogFragment2 dialog, int position) {
        // The choice is read from the activity's jobList by position, so that list must match the
        // rows shown while the dialog is open.
        PairItem pairItem = owner.activity.jobList.get(position);
        owner.activity.jobTv.setText(pairItem.getCode3());
        // The label (code3) is shown in jobTv and the name becomes jobCode, the value
        // SaveEmployeeTask sends to the server.
        owner.activity.jobCode = pairItem.getName();
    }

    @Override
    public void bindItem(int position, PairItem item, View view) {
        TextView codeTextView = view.findViewById(R.id.tv_textview_myuse_item_companydepart);
        codeTextView.setText(item.getCode3());
        // Row 0 gets a drawable background and every other row a plain colour background; all rows
        // share one text colour.
        if (0 == position) {
            codeTextView.setBackgroundResource(R.drawable.ic_job_pick_callback);
        } else {
            codeTextView.setBackgroundResource(R.color.color_car4s_choose_address_adapter_3);
        }
        codeTextView.setTextColor(owner.activity.context.getResources().getColor(R.color.color_car4s_choose_address_adapter_2));
    }
}
