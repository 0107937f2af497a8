/*
 * Runs a customer search when the keyboard's search action fires. The trimmed search text must be
 * non-empty. It is stored as the activity's keyword and sent to the customer fragment together
 * with the current order state and days filter, after which the soft keyboard is hidden.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.common.DensityUtil;
import app.common.ToastUtils;

class CustomerCountEditorListener implements TextView.OnEditorActionListener {
    final CustomerCountActivity activity;

    CustomerCountEditorListener(CustomerCountActivity activity) { this.activity = activity; }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String sequence = activity.searchEdit.getText().toString().trim();
            if (TextUtils.isEmpty(sequence)) { ToastUtils.showToast(activity.context, "请输入昵称或者手机号"); } else {
                activity.keyword = sequence;
                activity.customerFragment.search(activity.orderState, activity.keyword, activity.daysFilter);
                DensityUtil.hideSoftInput(activity);
            }
            // The search action is consumed even when the text is empty, so the keyboard does not
            // run its default action after the toast; any other action returns false.
            return true;
        }
        return false;
    }
}
