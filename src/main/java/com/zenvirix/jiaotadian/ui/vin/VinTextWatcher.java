/*
 * Watches VinActivity's VIN input and, after each change, shows the clear button, divider, VIN
 * check button and query button when there is text, and hides them when the field is empty.
 */
package com.zenvirix.jiaotadian.ui.vin;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class VinTextWatcher implements TextWatcher {
    final VinActivity activity;

    VinTextWatcher(VinActivity activity) {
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
        // Only the resulting text matters here, since beforeTextChanged and onTextChanged do
        // nothing, so visibility follows the final content after every edit.
        if (TextUtils.isEmpty(s.toString())) {
            activity.clearButton.setVisibility(View.GONE);
            activity.divider.setVisibility(View.GONE);
            activity.vinCheckButton.setVisibility(View.GONE);
            activity.queryButton.setVisibility(View.GONE);
            activity.vinCheckButton.setVisibility(View.GONE);
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.divider.setVisibility(View.VISIBLE);
            activity.vinCheckButton.setVisibility(View.VISIBLE);
            activity.queryButton.setVisibility(View.VISIBLE);
            activity.vinCheckButton.setVisibility(View.VISIBLE);

        }
    }
}
