/*
 * Main-thread Handler for SearchNewActivity: background runnables post numbered messages here so
 * the activity's shared lists and views change only on this thread. Codes 0, 2 and 3 edit
 * historyList, pendingKeywords and the tag views directly. Codes 4 to 7 only call back into the
 * activity after a search request (4 on code 100, 5 otherwise) or a saved-search lookup (6 found,
 * 7 not).
 */
package com.zenvirix.module.search.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenvirix.jiaotadian.data.TagResult;

import java.util.ArrayList;

class HistoryHandler extends Handler {

    final SearchNewActivity activity;

    HistoryHandler(SearchNewActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0://加载历史记录成功
                // historyList may not exist on the first load, so an empty list is created before
                // the merge.
                if (activity.historyList == null) {
                    activity.historyList = new ArrayList<TagResult>();
                }
                // Keywords already in historyList are dropped from pendingKeywords so the merge
                // below adds no duplicates; remove(Object) drops only the first match, e.g.
                // pending [a, b, a] with history [a] leaves [b, a].
                for (int i = 0; i < activity.historyList.size(); i++) {
                    String keyword = activity.historyList.get(i).getTagName();
                    if (activity.pendingKeywords.contains(keyword)) {
                        activity.pendingKeywords.remove(keyword);
                    }
                }
                // Each remaining keyword is appended after the existing entries as a TagResult
                // built from an empty parse and then given the keyword as its name.
                for (int i = 0; i < activity.pendingKeywords.size(); i++) {
                    TagResult tagResult = new TagResult();
                    tagResult.parse("");
                    tagResult.setTagName(activity.pendingKeywords.get(i));
                    activity.historyList.add(tagResult);
                }
                activity.renderHistoryTags();
                break;
            case 2://清除历史记录成功
                // pendingKeywords stays null until a load has assigned it, so it is checked before
                // clearing.
                if (activity.pendingKeywords != null) {
                    activity.pendingKeywords.clear();
                }
                activity.tagLayout.removeAllViews();//清空显示的历史标签
                activity.cleanTextView.setVisibility(View.GONE);
                activity.tagLayout.setVisibility(View.GONE);
                break;
            case 3:
                // arg1 is an int, so List.remove(int) removes by index, not by value: arg1 = 1 on
                // [a, b, c] leaves [a, c].
                activity.pendingKeywords.remove(msg.arg1);
                // Once the last entry is gone, the tag area and cleanTextView are hidden instead
                // of redrawn.
                if (activity.pendingKeywords.size() == 0) {
                    //已没有历史记录
                    activity.tagLayout.removeAllViews();//清空显示的历史标签
                    activity.cleanTextView.setVisibility(View.GONE);
                    activity.tagLayout.setVisibility(View.GONE);
                } else {
                    activity.renderHistoryTags();
                }
                break;
            case 4:
                activity.dispatchFragmentData();
                break;
            case 5:
                activity.refreshPage();
                break;
            case 6:
                activity.showSearchTags();
                break;
            case 7:
                activity.resetHotSearch();
                break;
        }
    }
}
