/*
 * Click handler installed for the NODATA state: each click sets the owning activity's load state
 * back to LOADING.
 */
package com.albetia.hhbaseutils.ui;

import android.view.View;

import com.albetia.hhbaseutils.model.LoadState;

class RetryClickListener implements View.OnClickListener {
    final BaseStateActivity owner;

    RetryClickListener(BaseStateActivity baseStateActivity) {
        this.owner = baseStateActivity;
    }

    @Override
    public void onClick(View v) {
        owner.setState(LoadState.LOADING);
    }
}
