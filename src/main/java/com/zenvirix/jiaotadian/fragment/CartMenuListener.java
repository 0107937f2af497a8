/*
 * Handles the two buttons of the photo-source popup for one goods item. The first button opens the
 * photo picker once the permission check allows it. The second opens the picker of already used
 * images. Both pickers carry goodsId.
 */
package com.zenvirix.jiaotadian.fragment;

import com.albetia.hhbaseutils.permission.PermissionNames;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.window.PhotoSourcePopup;

class CartMenuListener implements PhotoSourcePopup.ItemSelectListener {
    final String goodsId;
    final NewShopCartFragment fragment;

    CartMenuListener(NewShopCartFragment shopCartFragment, String goodsId) {
        this.fragment = shopCartFragment;
        this.goodsId = goodsId;
    }

    @Override
    public void onButtonClick(int id) {
        if (id == R.id.btn_photo_source_first) {
            // The picker opens only when checkAndRequestPermissions returns false. It is given the
            // remaining slots, e.g. maxImageCount 9 with 3 uploaded images allows 6 more.
            if (!fragment.checkAndRequestPermissions(PermissionNames.CAMERA_STORAGE_PERMISSIONS, fragment.getString(R.string.please_open_read_external_storage))) {
                fragment.openPhotoPicker(fragment.maxImageCount - fragment.uploadedImages.size(), goodsId);
            }
        } else if (id == R.id.btn_photo_source_second) {
            fragment.openUsedImagePicker(goodsId);
        }
    }
}
