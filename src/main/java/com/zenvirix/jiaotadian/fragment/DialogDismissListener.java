/*
 * Picks up a tag chosen in the right-side dialog, passes it to the fragment's toggleTag, and then
 * closes the dialog only if it is still showing.
 */
package com.zenvirix.jiaotadian.fragment;

import com.zenvirix.jiaotadian.fragment.DialogFragment.RightFilterDialogFragment;
import com.zenvirix.jiaotadian.model.tag.CategoryTag;

/**
 * 右侧标签弹窗选中监听器
 * 点击标签后切换选中状态，并关闭弹窗。
 */
class DialogDismissListener implements RightFilterDialogFragment.OnTagSelectedListener {
    final com.zenvirix.jiaotadian.fragment.CategoryGoodsFragment owner;

    DialogDismissListener(com.zenvirix.jiaotadian.fragment.CategoryGoodsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTagSelected(CategoryTag tag) {
        owner.toggleTag(tag);
        // The isShowing check avoids dismissing a dialog that is already gone;
        // dismissAllowingStateLoss also works after the state is saved.
        if (owner.rightFilterDialog != null && owner.rightFilterDialog.getDialog() != null && owner.rightFilterDialog.getDialog().isShowing())
            owner.rightFilterDialog.dismissAllowingStateLoss();
    }
}
