/*
 * Click handler that toggles MineCompanyInfoActivity's agreement state. Each tap flips its
 * agreementChecked flag and swaps agreeImage between the selected and unselected check drawables,
 * so the flag and the image always match.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import com.zenvirix.jiaotadian.R;

class AgreeClickListener implements View.OnClickListener {
    final MineCompanyInfoActivity activity;

    AgreeClickListener(MineCompanyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (activity.agreementChecked) {
            activity.agreeImage.setBackgroundResource(R.drawable.button_check_unselect);
            activity.agreementChecked = false;
        } else {
            activity.agreementChecked = true;
            activity.agreeImage.setBackgroundResource(R.drawable.button_check_select);
        }

    }
}
