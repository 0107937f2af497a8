/*
 * Handles the image browser's save button: it picks a URL for the image at currentPosition and
 * asks the activity to download it, but only after the storage permission check.
 */
package com.zenvirix.jiaotadian.base;

import android.text.TextUtils;
import android.view.View;

import com.albetia.hhbaseutils.permission.PermissionNames;
import com.zenvirix.jiaotadian.R;

class SaveImageClickListener implements View.OnClickListener {
    final ImageBrowerActivity activity;

    SaveImageClickListener(ImageBrowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The download path runs only when checkAndRequestPermissions returns false; any other
        // result leaves this click without a save.
        if (!activity.checkAndRequestPermissions(PermissionNames.STORAGE_PERMISSIONS,
                activity.getResources().getString(R.string.storage_permission_message))) {
            String imageUrl = activity.getImageUrlAt(activity.currentPosition);
            String thumbnailUrl = activity.getImageList().get(activity.currentPosition).getSourceImage();
            if (!TextUtils.isEmpty(imageUrl) || !TextUtils.isEmpty(thumbnailUrl)) {
                String url;
                // The source image is used whenever it is non-empty, otherwise the URL from
                // getImageUrlAt; if both are empty nothing is downloaded.
                if (!TextUtils.isEmpty(thumbnailUrl)) {
                    url = thumbnailUrl;
                } else {
                    url = imageUrl;
                }
                activity.downloadImage(url);
            }
        }
    }
}
