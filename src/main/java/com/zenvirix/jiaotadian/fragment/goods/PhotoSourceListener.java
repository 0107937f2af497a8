/*
 * Maps the photo source popup's two buttons to the edit dialog's picker calls.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.window.PhotoSourcePopup;

/**
 * Photo source popup of the detail editor: the first button picks a new photo, the second one of
 * the previously used images.
 */
class PhotoSourceListener implements PhotoSourcePopup.ItemSelectListener {
    final GoodsEditDialog dialog;

    PhotoSourceListener(GoodsEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(int id) {
        // Any other button id is ignored, so the popup does nothing extra for it.
        if (id == R.id.btn_photo_source_first) {
            dialog.openPhotoPicker();
        } else if (id == R.id.btn_photo_source_second) {
            dialog.openUsedImages();
        }
    }
}
