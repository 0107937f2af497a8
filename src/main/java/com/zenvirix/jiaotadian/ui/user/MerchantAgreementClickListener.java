/*
 * On click, opens BaseWebViewActivity on the merchant agreement page, with its title shown and
 * sharing turned off. The title, page address and both flags are passed in a Bundle, and the
 * screen is started from the held activity's context.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Bundle;
import android.view.View;

import com.zenvirix.jiaotadian.base.BaseWebViewActivity;

import app.common.ActivityNavigator;

class MerchantAgreementClickListener implements View.OnClickListener {
    final MineCompanyInfoActivity activity;

    MerchantAgreementClickListener(MineCompanyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(BaseWebViewActivity.KEY_TITLE, "平台内测商家入驻协议");
        bundle.putString(BaseWebViewActivity.KEY_URL, "http://web.agreement.example/business.html");
        bundle.putBoolean(BaseWebViewActivity.KEY_CAN_SHARE, false);
        bundle.putBoolean(BaseWebViewActivity.KEY_SHOW_TITLE, true);
        ActivityNavigator.navigate(activity.context, BaseWebViewActivity.class, bundle);
    }
}
