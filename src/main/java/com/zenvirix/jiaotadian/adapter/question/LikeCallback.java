/*
 * Handles the server reply to one answer's praise toggle. On success it flips hasPraise, moves the
 * count by one in the same direction and rebinds the row; on failure nothing changes. Example:
 * hasPraise 0 with count 5 becomes hasPraise 1 with count 6.
 */
package com.zenvirix.jiaotadian.adapter.question;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.qa.AnswerList;
import com.zenvirix.jiaotadian.network.HttpCallback;

class LikeCallback extends HttpCallback {

    LikeCallback(AnswerAdapter adapter, AnswerList item, BaseViewHolder helper) {
        this.adapter = adapter;
        this.item = item;
        this.helper = helper;
    }

    final AnswerAdapter adapter;
    final AnswerList item;
    final BaseViewHolder helper;

    @Override
    public void onSuccess(String result) {
        item.setHasPraise(item.getHasPraise() == 1 ? 0 : 1);
        if (item.getHasPraise() == 1) {
            item.setPraiseCount(item.getPraiseCount() + 1);
        } else {
            item.setPraiseCount(item.getPraiseCount() - 1);
        }
        // The position is read when the reply arrives, not when the tap happened.
        adapter.notifyItemChanged(helper.getLayoutPosition());
    }

    @Override
    public void onFailure(int code, String error) {

    }
}
