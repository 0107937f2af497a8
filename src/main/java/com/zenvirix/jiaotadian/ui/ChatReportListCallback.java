package com.zenvirix.jiaotadian.ui;

import com.zenvirix.jiaotadian.http.HttpCallback;
import com.zenvirix.jiaotadian.entity.chat.ChatReportItem;

import java.util.List;

/**
 * Appends loaded report items to the list and refreshes the adapter.
 */
class ChatReportListCallback extends HttpCallback {
    final ChatReportActivity activity;

    ChatReportListCallback(ChatReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.hideLoading();
        ChatReportItem response = new ChatReportItem(result);
        List<ChatReportItem> reports = response.parseList();
        // Empty or null results leave the list and adapter untouched; no empty state is shown
        // here.
        if (reports != null && !reports.isEmpty()) {
            activity.reportList.addAll(reports);
            activity.reportAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int code, String message) {
        activity.hideLoading();
        activity.showLoadFailed();
    }
}
