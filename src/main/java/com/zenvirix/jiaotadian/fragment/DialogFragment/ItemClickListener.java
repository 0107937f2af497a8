/*
 * Copies the text of the tapped comment by passing it, with the owner's context, to
 * DensityUtil.copyToClipboard.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.common.DensityUtil;

class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final CommentDialogFragment owner;

    ItemClickListener(CommentDialogFragment ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes owner.comments, the same list the adapter was built from.
        DensityUtil.copyToClipboard(owner.context, owner.comments.get(position).getComment());
    }
}
