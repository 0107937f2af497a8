/*
 * Click handler that asks for confirmation before search history is cleared on
 * SearchIndexActivity. It opens a confirm dialog and passes ConfirmClearListener and
 * CancelClearListener, which both hold this listener so they can reach the activity.
 */
package com.zenvirix.module.search.ui;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.util.DialogUtils;

/**
 * 清空历史的点击事件监听器
 */
class ClearHistoryClickListener implements View.OnClickListener {

    final SearchIndexActivity activity;

    ClearHistoryClickListener(SearchIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 显示确认框
        DialogUtils.showConfirmDialog(activity.getPageContext(), activity.getString(R.string.confirm_clean_history),
                new ConfirmClearListener(this),
                new CancelClearListener(this),
                true);
    }
}
