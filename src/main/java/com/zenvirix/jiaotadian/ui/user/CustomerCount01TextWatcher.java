package com.zenvirix.jiaotadian.ui.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the keyword in step with the search box; clearing it lists the records again without a
 * keyword, under the same balance filter.
 */
class CustomerCount01TextWatcher implements TextWatcher {
    final CustomerCount01Activity activity;

    CustomerCount01TextWatcher(CustomerCount01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.keyword = s.toString();
        if (TextUtils.isEmpty(s.toString())) {
            activity.clearImage.setVisibility(View.GONE);
            activity.customerFragment.reload(activity.keyword, activity.customerFragment.status);
        } else {
            activity.clearImage.setVisibility(View.VISIBLE);
        }
    }
}
