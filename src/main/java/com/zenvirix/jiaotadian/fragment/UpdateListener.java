/*
 * Listener for the update dialog; cancelling the update notification does nothing here.
 */
package com.zenvirix.jiaotadian.fragment;

import com.vector.update_app.listener.IUpdateDialogFragmentListener;
import com.vector.update_app.UpdateAppBean;

class UpdateListener implements IUpdateDialogFragmentListener {
    final MainNewFragment fragment;

    UpdateListener(MainNewFragment fragment) {this.fragment = fragment;}

    @Override
    public void onUpdateNotifyDialogCancel(UpdateAppBean updateManager) {}
}
