/*
 * Starts a customer search when the keyboard's search action is pressed, and refuses an empty
 * query.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.common.DensityUtil;
import app.common.ToastUtils;

/**
 * EditText 搜索按钮监听器
 */
class CustomerListSearchEditorListener implements TextView.OnEditorActionListener {

    final CustomerListActivity activity;

    CustomerListSearchEditorListener(CustomerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled; returning false for any other action leaves it to the
        // editor's default behaviour.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String content = activity.searchEdit.getText().toString().trim();
            // Text made only of spaces trims to empty, so it shows the prompt instead of
            // searching.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(activity.context, "请输入姓名或者手机号");
            } else {
                DensityUtil.hideKeyboardForView(activity.context, activity.searchEdit);
                activity.prepareSearch();
                activity.searchCustomers();
            }
            // Both branches report the action as handled, including the empty-query case.
            return true;
        }
        return false;
    }
}
