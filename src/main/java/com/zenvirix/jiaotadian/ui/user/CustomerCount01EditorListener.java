package com.zenvirix.jiaotadian.ui.user;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.common.DensityUtil;
import app.common.ToastUtils;

/**
 * The keyboard's search action lists the records for the trimmed keyword, under the same balance
 * filter.
 */
class CustomerCount01EditorListener implements TextView.OnEditorActionListener {
    final CustomerCount01Activity activity;

    CustomerCount01EditorListener(CustomerCount01Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = activity.searchEdit.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils.showToast(activity.context, "请输入昵称或者手机号");
            } else {
                activity.keyword = keyword;
                activity.customerFragment.reload(activity.keyword, activity.customerFragment.status);
                DensityUtil.hideSoftInput(activity);
            }
            return true;
        }
        return false;
    }
}
