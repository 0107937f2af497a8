/*
 * Download button handler for the big-image viewer: it checks storage permission and saves the
 * current image when nothing had to be requested.
 */
package com.zenvirix.jiaotadian.ui;

import android.text.TextUtils;
import android.view.View;

import com.albetia.hhbaseutils.permission.PermissionNames;
import com.zenvirix.jiaotadian.R;

class SaveImageListener implements View.OnClickListener {
    final LookBigImageActivity activity;

    SaveImageListener(LookBigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean denied = activity.checkAndRequestPermission(
                PermissionNames.STORAGE_PERMISSIONS,
                activity.getResources().getString(R.string.hh_permission_storage_describe)
        );
        // When a request was made, nothing is saved now; the user has to tap again after granting.
        if (!denied) {

            String imagePath = activity.imageList.get(activity.currentPosition).getAvatarUrl();
            String originPath = activity.imageList.get(activity.currentPosition).getNickname();
            if (TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(originPath)) {
                return;
            }
            String resolvePath;
            // The nickname is preferred over the avatar URL as the source; for example, an empty
            // nickname and an avatar of "a.jpg" saves "a.jpg".
            if (!TextUtils.isEmpty(originPath)) {
                resolvePath = originPath;
            } else {
                resolvePath = imagePath;
            }
            activity.saveImage(resolvePath);
        }
    }
}
