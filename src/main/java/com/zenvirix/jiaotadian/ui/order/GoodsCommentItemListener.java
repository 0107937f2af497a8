/*
 * Each listener is bound to one goods row. It turns text, star and image edits from that row into
 * changes on the matching CommentItem held by the activity. Photo picks and image removals are
 * passed to the activity, which owns the image lists and the image limit.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.ImageDeleteListener;
import com.zenvirix.jiaotadian.model.comment.CommentItem;

/**
 * Routes edits from the goods row at position to that goods' CommentItem by first setting
 * currentKey, which currentComment reads.
 */
class GoodsCommentItemListener implements ImageDeleteListener {
    /**
     * Shared activity that holds orderItems, currentKey, the comment items and the photo and image
     * helpers.
     */
    final GoodsCommentAddActivity activity;
    /**
     * Index into activity.orderItems of the goods row this listener serves.
     */
    final int position;

    GoodsCommentItemListener(GoodsCommentAddActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onContentChanged(String text) {
        activity.currentKey = activity.orderItems.get(position).getGoodsId();
        // Any "|" characters are removed before storing, so "good|fast" is saved as "goodfast".
        activity.currentComment().setComment(text.replace("|", ""));
    }

    @Override
    public void onStarChanged(String star) {
        activity.currentKey =  activity.orderItems.get(position).getGoodsId();
        // Only the first character is stored. For example, a star string of "4.0" is saved as "4".
        // An empty string would make substring throw.
        activity.currentComment().setStar(star.substring(0, 1));
    }

    @Override
    public void onAddImageClick(int type, View view) {
        activity.currentKey =  activity.orderItems.get(position).getGoodsId();
        CommentItem item = activity.currentComment();
        // The pick limit counts the entries already in the list, plus one. For example, with
        // maxImages 6 and a list of 3 entries (two photos and one "add" entry), up to 4 photos can
        // be picked.
        activity.startPhotoSelect(activity.maxImages - item.getImageList().size() + 1, R.color.color_albetia_application_2);

    }

    /**
     * The parameter position is the image index inside the row. The goods row comes from the
     * field, which is why this.position is used below.
     */
    @Override
    public void onDelete(int position) {
        activity.currentKey =  activity.orderItems.get(this.position).getGoodsId();
        CommentItem item = activity.currentComment();
        // An entry equal to "add" is never removed, so tapping delete on it does nothing.
        if (!"add".equals(item.getImageList().get(position))) {
            activity.removeImage(item.getImageList(), position);
        }
    }
}
