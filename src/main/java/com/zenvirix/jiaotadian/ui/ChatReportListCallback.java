/*
 * Handles the complaint-list request for the report screen: both outcomes first hide the loading
 * view, then success parses the response into Complaint items and failure shows the load error
 * view.
 */
package com.zenvirix.jiaotadian.ui;

import com.zenvirix.jiaotadian.network.HttpCallback;
import com.zenvirix.jiaotadian.data.chat.Complaint;

import java.util.List;

class ChatReportListCallback extends HttpCallback {
    final ChatReportActivity activity;

    ChatReportListCallback(ChatReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.hideLoading();
        List<Complaint> reports = new Complaint(result).parseComplaints();
        if (reports != null && !reports.isEmpty()) {
            // Items are appended, not replaced, so every successful load adds to reportItems; a
            // null or empty list leaves the adapter untouched.
            activity.reportItems.addAll(reports);
            activity.reportAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int code, String message) {
        activity.hideLoading();
        activity.showLoadError();
    }
}
