/*
 * Handles taps on the rows of the store menu popup. The third row opens the photo picker when the
 * permission check reports nothing to request. The first row starts BaseShareActivity with an
 * ImageModel built from storeInfo. Any other row id does nothing.
 */
package com.zenvirix.jiaotadian.ui;

import android.content.Intent;

import com.albetia.hhbaseutils.model.ImageModel;
import com.albetia.hhbaseutils.permission.PermissionNames;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseShareActivity;
import com.zenvirix.jiaotadian.window.ThreeRowPopup;

class StoreMenuListener implements ThreeRowPopup.ThreeRowListener {
    final StoreActivity activity;

    StoreMenuListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRowClick(int id) {
        switch (id) {
            case R.id.rl_third_row:
                // The picker opens only when this returns false. When it returns true, nothing
                // more happens on this tap.
                if (!activity.requestPermissionsIfNeeded(PermissionNames.CAMERA_STORAGE_PERMISSIONS, activity.getString(R.string.permission_storage_make_account))) {
                    activity.openPhotoPicker();
                }
                break;
            case R.id.rl_first_row:
                ImageModel image = new ImageModel();
                image.setUserId(activity.storeInfo.getUserId());
                image.setNickname(activity.storeInfo.getNickname());
                image.setUsername(activity.storeInfo.getUsername());
                image.setMiniProgram(false);
                // The page path ends in id= and is stored as given; no id is appended here.
                image.setPath("/pages/shop/index/index?id=");
                image.setPortrait(activity.storeInfo.getPortrait());
                image.setPhone(activity.storeInfo.getPhone());
                Intent intent = new Intent(activity, BaseShareActivity.class);
                // Passed under the key model; putExtra accepts it only because ImageModel is
                // Parcelable or Serializable.
                intent.putExtra("model", image);
                activity.startActivity(intent);
                break;
        }
    }
}
