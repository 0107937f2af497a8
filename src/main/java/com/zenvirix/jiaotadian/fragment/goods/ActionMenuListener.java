/*
 * Routes a tapped photo-source popup item to the goods edit dialog: the take-photo id opens the
 * photo picker, the history id opens the used images, and any other id does nothing.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.window.PhotoSourcePopup;

class ActionMenuListener implements PhotoSourcePopup.ItemSelectListener {
    final GoodsEditDialog dialog;

    ActionMenuListener(GoodsEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(int resourceId) {
        // 如果是拍照
        if (resourceId == R.id.mm_interfere_take_photo) {
            dialog.openPhotoPicker();
            // 如果是选择使用过的空间图片
        } else if (resourceId == R.id.mm_interfere_history) {
            dialog.openUsedImages();
        }
    }

}
