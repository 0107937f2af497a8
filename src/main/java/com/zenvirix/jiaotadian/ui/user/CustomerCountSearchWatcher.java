/*
 * Keeps the customer count screen's search keyword in step with a text field, and shows the clear
 * icon only while the field holds text.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class CustomerCountSearchWatcher implements TextWatcher {
    final CustomerCountActivity activity;

    CustomerCountSearchWatcher(CustomerCountActivity activity) {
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
        // The keyword is stored on every change, but a search runs only when the text becomes
        // empty, which reloads the list with no keyword and the current filters.
        activity.keyword = s.toString();
        if (TextUtils.isEmpty(s.toString())) {
            activity.clearImage.setVisibility(View.GONE);
            activity.customerFragment.search(activity.orderState, activity.keyword, activity.daysFilter);
        } else {
            activity.clearImage.setVisibility(View.VISIBLE);
        }
    }
}
