/*
 * Handles taps on the home title view: the title opens the update dialog when an updateManager is
 * present, and the sales item opens the switch-version dialog.
 */
package com.zenvirix.jiaotadian.fragment;

import com.zenvirix.jiaotadian.view.home.HomeTitleView;

class HomeTitleListener implements HomeTitleView.OnTitleClickListener {
    final MainNewFragment fragment;
    HomeTitleListener(MainNewFragment fragment) {this.fragment = fragment;}

    @Override
    public void onTitleClick() {
        if (fragment.updateManager != null) {
            fragment.locationManager.showUpdateDialog(fragment.updateManager, fragment.updateConfig, fragment.updateCallback);
        }
    }

    @Override
    public void onSalesClick() {
        fragment.showSwitchVersionDialog();
    }
}
