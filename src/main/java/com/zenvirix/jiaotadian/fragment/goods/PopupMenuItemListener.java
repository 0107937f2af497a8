/*
 * Maps PhotoSourcePopup buttons to GoodsImageDialog actions. The first source button opens the
 * photo picker, the second opens previously used images, and any other id is ignored.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.window.PhotoSourcePopup;

class PopupMenuItemListener implements PhotoSourcePopup.ItemSelectListener {
    final GoodsImageDialog fragment;

    PopupMenuItemListener(GoodsImageDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(int menuId) {
        if (menuId == R.id.btn_photo_source_first) {
            fragment.openPhotoPicker();
        } else if (menuId == R.id.btn_photo_source_second) {
            fragment.openUsedImages();
        }
    }
}
