/*
 * Handles the keyboard search action in CustomerPoolActivity's search box. A non-blank keyword is
 * stored on the activity and passed to its list fragment's search, and then the keyboard is
 * hidden. A blank keyword only shows a toast. Other editor actions return false, so their default
 * handling goes on.
 */
package com.zenvirix.jiaotadian.model.user;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.common.DensityUtil;
import app.common.ToastUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final CustomerPoolActivity activity;
    SearchEditorActionListener(CustomerPoolActivity act) {
        this.activity = act;
    }
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Trimming makes input of spaces alone count as empty, so it gets the toast rather
            // than a search.
            String keyword = activity.searchEdit.getText().toString().trim();

            if (TextUtils.isEmpty(keyword)) {
                ToastUtils.showToast(activity.context, "请输入昵称或者手机号");
            } else {
                // 执行搜索操作
                activity.searchKeyword = keyword;
                activity.listFragment.search(activity.searchKeyword);
                DensityUtil.hideKeyboard(activity);
            }
            return true; // 表示事件被消耗
        }
        return false; // 表示事件未被消耗
    }
}
