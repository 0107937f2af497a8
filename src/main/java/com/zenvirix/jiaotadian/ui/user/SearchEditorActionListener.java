/*
 * Runs a customer search when the keyboard's search action fires. An empty trimmed keyword shows a
 * toast. Otherwise the keyword is stored, the customer fragment is reloaded and the keyboard is
 * toggled.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.common.DensityUtil;
import app.common.ToastUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final CustomerCount01Activity activity;

    SearchEditorActionListener(CustomerCount01Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String key = activity.searchEdit.getText().toString().trim();
            if (TextUtils.isEmpty(key)) {
                ToastUtils.showToast(activity.context, "请输入昵称或者手机号");
            } else {
                activity.keyword = key;
                // The second argument is "1" while the popup is shown and "-1" otherwise.
                activity.customerFragment.reload(activity.keyword, activity.popupShown ? "1" : "-1");
                DensityUtil.toggleKeyboard(activity);
            }

            // Returning true consumes the search action even when the keyword was empty. Other
            // actions return false and keep their default handling.
            return true;
        } else {
            return false;
        }
    }
}
