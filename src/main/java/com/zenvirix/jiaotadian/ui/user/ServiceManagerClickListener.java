/*
 * A click listener that starts the binding submission on the service manager screen, whatever view
 * was tapped.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

class ServiceManagerClickListener implements View.OnClickListener {
    final UserBindingServiceManagerActivity activity;

    ServiceManagerClickListener(UserBindingServiceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitBinding();
    }
}
