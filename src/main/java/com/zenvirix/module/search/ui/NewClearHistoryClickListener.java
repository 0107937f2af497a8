/*
 * Click handler that asks for confirmation before search history is cleared on SearchNewActivity.
 * It opens a confirm dialog with ConfirmNewClearListener and CancelNewClearListener, which both
 * hold this listener so they can reach the activity.
 */
package com.zenvirix.module.search.ui;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.util.DialogUtils;

/**
 * 清空历史的点击事件监听器
 */
class NewClearHistoryClickListener implements View.OnClickListener {

    final SearchNewActivity activity;

    NewClearHistoryClickListener(SearchNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 显示确认框
        DialogUtils.showConfirmDialog(activity.context,
                activity.getString(R.string.confirm_clean_history),
                new ConfirmNewClearListener(this),
                new CancelNewClearListener(this),
                true);
    }
}
