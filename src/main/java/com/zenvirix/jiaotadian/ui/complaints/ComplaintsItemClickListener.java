/*
 * Opens ComplaintDetailsActivity for the tapped row, passing that complaint's id under
 * COMPLAIN_ID. The item is read from the adapter's own data at the click position, which is the
 * fragment's complaints list. The intent is started from the fragment using the context the
 * fragment saved in initView.
 */
package com.zenvirix.jiaotadian.ui.complaints;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvirix.jiaotadian.data.complain.Complaint;
import com.zenvirix.jiaotadian.ui.complaint.ComplaintDetailsActivity;

class ComplaintsItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  final ComplaintsFragment fragment;

  ComplaintsItemClickListener(ComplaintsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    Complaint complaint = (Complaint) adapter.getData().get(position);
    Intent intent = new Intent(fragment.context, ComplaintDetailsActivity.class);
    intent.putExtra(ComplaintDetailsActivity.COMPLAIN_ID, complaint.getComplainId());
    fragment.startActivity(intent);
  }
}
