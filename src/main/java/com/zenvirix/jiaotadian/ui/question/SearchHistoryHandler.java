/*
 * Applies search-history changes to the search screen on the looper of the thread that created it,
 * as background tasks send message codes. Code 1 rebuilds the adapter and listeners from
 * activity.searchHistory, and code 2 hides the section. Code 3 drops one keyword and hides the
 * section once the list is empty.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.common.ToastUtils;

import com.zenvirix.jiaotadian.adapter.QSSearchHistoryAdapter;

class SearchHistoryHandler extends Handler {
    final QuestionAnswerSearchActivity activity;
    /**
     * Kept so the previous touch listener can be removed when code 1 rebuilds the list.
     */
    private SearchHistoryChildClickListener childClickListener;

    SearchHistoryHandler(QuestionAnswerSearchActivity activity) {
        this.activity = activity;
    }

    // 1: history loaded, 2: history cleared, 3: one entry deleted
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                activity.searchHistoryRelative.setVisibility(View.GONE);
                activity.recyclerViewHistory.setVisibility(View.GONE);
                break;
            case 1:
                // A null or empty history hides both the header row and the list instead of
                // showing an empty section.
                if (activity.searchHistory != null && activity.searchHistory.size() != 0) {
                    activity.searchHistoryRelative.setVisibility(View.VISIBLE);
                    activity.recyclerViewHistory.setVisibility(View.VISIBLE);
                    activity.historyAdapter = new QSSearchHistoryAdapter(activity.context, activity.searchHistory);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity.context);
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    activity.recyclerViewHistory.setLayoutManager(layoutManager);
                    activity.recyclerViewHistory.setAdapter(activity.historyAdapter);
                    // Removing the old listener first matters. Otherwise each reload would add
                    // another, and one tap on a child view would call deleteHistoryItem once per
                    // reload.
                    if (childClickListener != null) {
                        activity.recyclerViewHistory.removeOnItemTouchListener(childClickListener);
                    }
                    childClickListener = new SearchHistoryChildClickListener(this);
                    activity.recyclerViewHistory.addOnItemTouchListener(childClickListener);
                    activity.historyAdapter.setOnItemClickListener(new SearchHistoryItemClickListener(this));
                } else {
                    activity.searchHistoryRelative.setVisibility(View.GONE);
                    activity.recyclerViewHistory.setVisibility(View.GONE);
                }
                break;
            // msg.obj is an Object, so searchHistory.remove matches by equality and drops only the
            // first equal keyword, not an index. The section hides once no keywords remain.
            case 3:
                ToastUtils.showToast(activity.context, "删除成功");
                // The keyword DeleteKeywordTask deleted leaves the list here, on the main thread.
                activity.searchHistory.remove(msg.obj);
                activity.historyAdapter.notifyDataSetChanged();
                if (activity.searchHistory.size() == 0) {
                    activity.searchHistoryRelative.setVisibility(View.GONE);
                    activity.recyclerViewHistory.setVisibility(View.GONE);
                }
                break;
        }
    }
}
