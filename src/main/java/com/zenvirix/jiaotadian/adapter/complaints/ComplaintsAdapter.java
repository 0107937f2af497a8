/*
 * Fills each complaint row from a Complaint: the submit time with a fixed prefix, the status text,
 * the salesperson phone and the complaint content. The caller supplies the layout id, and that
 * layout must contain all four text views.
 */
package com.zenvirix.jiaotadian.adapter.complaints;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.complain.Complaint;

import java.util.List;

public class ComplaintsAdapter extends BaseQuickAdapter<Complaint, BaseViewHolder> {

    public ComplaintsAdapter(int layoutResId, List<Complaint> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Complaint complaint) {
        // For example, a submit time of "2020-01-01" shows as "提交时间: 2020-01-01".
        holder.setText(R.id.tv_created_at, String.format("提交时间: %s", complaint.getSubmitTime()));
        holder.setText(R.id.tv_status, complaint.getComplainStatusText());
        holder.setText(R.id.tv_phone, complaint.getSalesmanPhone());
        TextView tvContent = holder.getView(R.id.tv_content);
        tvContent.setText(complaint.getComplainContent());
    }

}
