/*
 * Handles the photo source popup: the first button takes a photo after the camera and storage
 * permission check, the second picks a stored photo, and other ids do nothing.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.albetia.hhbaseutils.permission.PermissionNames;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.window.PhotoSourcePopup;

class ZiZhiMenuItemListener implements PhotoSourcePopup.ItemSelectListener {
    final ZiZhiShenHeAcitivity activity;

    ZiZhiMenuItemListener(ZiZhiShenHeAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int id) {
        if (id == R.id.btn_photo_source_first) {
            // takePhoto is skipped whenever requestPermissionsIfNeeded returns true.
            if (!activity.requestPermissionsIfNeeded(PermissionNames.CAMERA_STORAGE_PERMISSIONS, activity.getString(R.string.tip_permission_photo_content)))
                activity.takePhoto();
        } else if (id == R.id.btn_photo_source_second) {
            activity.pickPhoto();
        }
    }
}
