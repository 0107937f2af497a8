/*
 * Handles the search key on ChargeRecordActivity's search field. A non-empty trimmed keyword is
 * stored on the activity, passed to recordFragment.search, and the keyboard is hidden. An empty
 * keyword only shows a toast.
 */
package com.zenvirix.jiaotadian.charge;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.common.DensityUtil;
import app.common.ToastUtils;

/**
 * 监听搜索动作
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final ChargeRecordActivity activity;

    SearchEditorActionListener(ChargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 当按了搜索之后关闭软键盘
            String keyword = activity.searchEdit.getText().toString().trim();
            // Trimming first means input of only spaces counts as empty. The keyboard then stays
            // open for another try.
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils.showToast(activity.context, "请输入昵称或者手机号");
            } else {
                activity.keyword = keyword;
                activity.recordFragment.search(activity.keyword);
                DensityUtil.hideKeyboard(activity);
            }
            // Returning true consumes the search action even when nothing was searched. Other
            // actions return false and keep their default handling.
            return true;
        }
        return false;
    }
}
