/*
 * Opens the give-up pager dialog for the activity's customer when the bound view is clicked. If
 * the activity already holds a pager fragment with a live dialog, that dialog is shown again.
 * Otherwise a new PagerDialogFragment is built, stored in the activity's pagerFragment and
 * fragmentTransaction fields, shown under a fixed tag and given the activity as its callback.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvirix.jiaotadian.fragment.usercenter.CustomerGiveUpFragment;
import com.zenvirix.jiaotadian.fragment.usercenter.PagerDialogFragment;

class CustomerGiveUpOnClickListener implements View.OnClickListener {

    final CustomerGiveUpActivity activity;

    CustomerGiveUpOnClickListener(CustomerGiveUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reusing the held dialog keeps repeated taps from adding a second fragment under the same
        // tag.
        if (activity.pagerFragment != null && activity.pagerFragment.getDialog() != null) {
            activity.pagerFragment.getDialog().show();
        } else {
            Bundle mArgs = new Bundle();
            // The fragment reads the customer id from its arguments under CUSTOMER_ID_KEY.
            mArgs.putString(CustomerGiveUpFragment.CUSTOMER_ID_KEY, activity.customerId);
            activity.fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            activity.pagerFragment = (PagerDialogFragment) Fragment.instantiate(activity.context, PagerDialogFragment.class.getName(), mArgs);
            activity.pagerFragment.show(activity.fragmentTransaction, "customerGiveUpMainFragment");
            activity.pagerFragment.setCallback(activity);
        }
    }

}
