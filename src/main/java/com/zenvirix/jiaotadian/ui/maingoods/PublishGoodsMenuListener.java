package com.zenvirix.jiaotadian.ui.maingoods;

import com.albetia.hhbaseutils.permission.PermissionNames;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.window.PhotoSourcePopup;

/**
 * Handles the two buttons of the photo-source popup. The first opens the photo selector once
 * camera and storage permissions allow it; the second opens the previously used images.
 */
class PublishGoodsMenuListener implements PhotoSourcePopup.ItemSelectListener {
    final PublishGoodsActiivty activity;

    PublishGoodsMenuListener(PublishGoodsActiivty activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int id) {
        if (id == R.id.btn_photo_source_first) {
            // The photo selector opens here only when requestPermissionsIfNeeded returns false.
            if (!activity.requestPermissionsIfNeeded(PermissionNames.CAMERA_STORAGE_PERMISSIONS, activity.getString(R.string
                    .permission_camera_storage_denied))) {
                activity.openPhotoSelector();
            }
        } else if (id == R.id.btn_photo_source_second) {
            activity.openUsedImages();
        }
    }
}
