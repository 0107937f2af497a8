/*
 * Switches the current market to the platform chosen in the menu dialog, updates the name label
 * and reloads user info. The position indexes marketList directly, so the dialog's items must
 * follow marketList's order.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import com.zenvirix.jiaotadian.fragment.DialogFragment.MarketMenuDialog;

class PlatformSelectListener implements MarketMenuDialog.ItemSelectListener {
    final UserCenterFragment outer;

    PlatformSelectListener(UserCenterFragment fragment) {
        outer = fragment;
    }

    @Override
    public void onItemSelect(int position) {
        outer.currentMarket = outer.marketList.get(position);
        outer.textMarketName.setText(String.format("%s平台", outer.currentMarket.getPlatformName()));
        outer.fetchUserInfoInBackground();
    }
}
