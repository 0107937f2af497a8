/*
 * When the comment list request succeeds, the response is parsed into the activity's comments
 * list. If that list is non-empty, the right-hand "more" text of the title bar is restyled as a
 * red "评价文案" label. A failed request leaves the screen unchanged.
 */
package com.zenvirix.jiaotadian.ui.order;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.order.CommentBean;
import com.zenvirix.jiaotadian.network.HttpCallback;

import app.common.DensityUtil;

class GoodsCommentCallback extends HttpCallback {
    final GoodsCommentAddActivity activity;

    GoodsCommentCallback(GoodsCommentAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int expCode, String error) {

    }

    @Override
    public void onSuccess(String json) {
        // The raw JSON is wrapped and parsed in two steps. The result replaces whatever list the
        // activity held before.
        CommentBean bean = new CommentBean(json);
        activity.comments = bean.parseComments();
        if (activity.comments.size() != 0) {
            activity.rightButtonHolder.getMoreView().setText("评价文案");
            activity.rightButtonHolder.getMoreView().setTextColor(activity.getResources().getColor(R.color.red_e9));
            // Padding order is left, top, right, bottom. This gives no left inset, 10dp above and
            // below, and 15dp on the right, each converted to pixels for the device.
            activity.rightButtonHolder.getMoreView().setPadding(0, DensityUtil.dip2px(activity.context,10),DensityUtil.dip2px(activity.context,15),DensityUtil.dip2px(activity.context,10));
        }
    }
}
