/*
 * Watches CustomerPoolActivity's search text to toggle the clear button. The button hides when the
 * text becomes empty and shows otherwise. Emptying the box also sets the stored keyword to "" and
 * reruns the list search with it. Typing text triggers no search here.
 */
package com.zenvirix.jiaotadian.model.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final  CustomerPoolActivity activity;
    SearchTextWatcher(CustomerPoolActivity act) {
        this.activity = act;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        boolean isEmpty = TextUtils.isEmpty(editable.toString());
        if (isEmpty) {
            activity.clearButton.setVisibility(View.GONE);
            // Storing the keyword keeps the activity's field in step with what the fragment was
            // last asked to search.
            activity.searchKeyword = editable.toString();
            activity.listFragment.search(activity.searchKeyword);
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
        }

    }
}
