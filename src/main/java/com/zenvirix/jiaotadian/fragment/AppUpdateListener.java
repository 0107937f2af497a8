/*
 * Listens to the update dialog for a HomeFragment. Cancelling the update notice dialog does
 * nothing, and the owner reference is only stored.
 */
package com.zenvirix.jiaotadian.fragment;

import com.vector.update_app.listener.IUpdateDialogFragmentListener;
import com.vector.update_app.UpdateAppBean;

class AppUpdateListener implements IUpdateDialogFragmentListener {
    final HomeFragment owner;

    AppUpdateListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void onUpdateNotifyDialogCancel(UpdateAppBean updateAppBean) {
    }
}
