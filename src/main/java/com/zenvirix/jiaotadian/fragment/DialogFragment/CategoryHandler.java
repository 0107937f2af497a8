/*
 * Runs on the Handler's looper and applies loaded category data to SelectCategoryDialog by reading
 * and writing its fields directly, so the dialog must fill bigCategories or smallCategories before
 * it sends the message. what 11 rebuilds the big-category names, picks a position and calls
 * loadCategories with that category's id, so each big-category load is followed by a
 * small-category request. what 9 refills the small-category wheel, and what 10 shows msg.obj as a
 * toast.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.common.ToastUtils;

class CategoryHandler extends Handler {

    final SelectCategoryDialog dialog;

    CategoryHandler(SelectCategoryDialog dialog) {
        this.dialog = dialog;
    }

    public void handleMessage(Message msg) {
        int selectedPosition;
        switch (msg.what) {
            case 9: {
                // 加载小类成功
                if (!dialog.smallCategoryNames.isEmpty()) {
                    // The names are cleared before refilling so that repeated messages replace the
                    // wheel items instead of adding to them.
                    dialog.smallCategoryNames.clear();
                }
                for (int i = 0; i < dialog.smallCategories.size(); i++) {
                    dialog.smallCategoryNames.add(dialog.smallCategories.get(i).getCategoryName());
                }
                dialog.wvSmallCategory.setItems(dialog.smallCategoryNames);
                if (!TextUtils.isEmpty(dialog.parentName)) {
                    // Selects the last position whose name equals parentName. That name is
                    // compared with the small-category names.
                    selectedPosition = dialog.smallCategoryNames.lastIndexOf(dialog.parentName);
                    dialog.wvSmallCategory.setCurrentPosition(selectedPosition);
                } else {
                    dialog.wvSmallCategory.setCurrentPosition(0);
                }
            }
            break;
            case 10: {
                // 加载失败，提示信息
                ToastUtils.showToast(dialog.getContext(), (String) msg.obj);
            }
            break;
            case 11: {
                // 加载大类成功
                if (!dialog.bigCategoryNames.isEmpty()) {
                    dialog.bigCategoryNames.clear();
                }
                for (int i = 0; i < dialog.bigCategories.size(); i++) {
                    dialog.bigCategoryNames.add(dialog.bigCategories.get(i).getCategoryName());
                }
                dialog.wvBigCategory.setItems(dialog.bigCategoryNames);
                if (!TextUtils.isEmpty(dialog.parentId)) {
                    // The names list is searched for parentId. If it is missing, the first big
                    // category is selected.
                    selectedPosition = Math.max(0, dialog.bigCategoryNames.lastIndexOf(dialog.parentId));
                    dialog.wvBigCategory.setCurrentPosition(selectedPosition);
                    dialog.loadCategories(dialog.bigCategories.get(selectedPosition).getCategoryId());
                } else {
                    dialog.wvBigCategory.setCurrentPosition(0);
                    // With no parentId, index 0 is used, so bigCategories must hold at least one
                    // entry or get(0) throws.
                    dialog.loadCategories(dialog.bigCategories.get(0).getCategoryId());
                }
            }
            break;
        }
    }

}
