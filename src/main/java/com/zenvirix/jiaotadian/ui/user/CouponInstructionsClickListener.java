/*
 * Click handler that opens the coupon usage instructions dialog over the coupon activity, giving
 * it a source tag of 1 and its title through a bundle.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvirix.jiaotadian.fragment.DialogFragment.CouponInstructionsDialogFragment;

class CouponInstructionsClickListener implements View.OnClickListener {
    final UserCouponActivity activity;

    CouponInstructionsClickListener(UserCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("source_tag", 1);
        bundle.putString("title_tag", "优惠券使用说明");
        // Fragment.instantiate attaches the bundle as the dialog's arguments, which the framework
        // keeps when the fragment is recreated.
        CouponInstructionsDialogFragment fragment = (CouponInstructionsDialogFragment) Fragment.instantiate(activity,
                CouponInstructionsDialogFragment.class.getName(),
                bundle);
        fragment.show(this.activity.getSupportFragmentManager(), "copounInstructionsDialog");
    }
}
