/*
 * Fills the question detail screen from the server reply. It parses the body into a QuestionItem,
 * keeps it on the activity, and sets the title, goods, spec and answer-count texts. Optional rows
 * are hidden rather than left blank, and the nav layout appears only when the question is flagged
 * as the user's own.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.network.HttpCallback;
import com.zenvirix.jiaotadian.qa.QuestionItem;

class QuestionDetailCallback extends HttpCallback {
    final QuestionDetailsActivity activity;

    QuestionDetailCallback(QuestionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        activity.hideLoading();
        QuestionItem detail = new QuestionItem(body);
        detail.parseQuestion();
        activity.questionDetail = detail;

        activity.questionTitleTv.setText(activity.questionDetail.getQuestion());
        // Here answerCountTv carries the goods name. With no goods name it is set to GONE, so no
        // empty label takes space.
        if (!TextUtils.isEmpty(activity.questionDetail.getGoodsName())) {
            activity.answerCountTv.setText(String.format("提问商品: %s", activity.questionDetail.getGoodsName()));
            activity.answerCountTv.setVisibility(View.VISIBLE);
        } else {
            activity.answerCountTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(activity.questionDetail.getSkuName())) {
            activity.viewCountTv.setText(String.format("提问规格: %s", activity.questionDetail.getSkuName()));
            activity.viewCountTv.setVisibility(View.VISIBLE);
        } else {
            activity.viewCountTv.setVisibility(View.GONE);
        }

        activity.recyclerView.setVisibility(View.VISIBLE);

        activity.askerNameTv.setVisibility(View.VISIBLE);
        // askerNameTv shows the answer count; for example, 3 becomes "3个回答".
        activity.askerNameTv.setText(
                String.format("%s个回答", activity.questionDetail.getAnswerCount())
        );

        // getIsSelf() must equal exactly 1. Any other value, including 0, hides navLayout.
        if (activity.questionDetail.getIsSelf() == 1) {
            activity.navLayout.setVisibility(View.VISIBLE);
        } else {
            activity.navLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int status, String errorMsg) {

    }
}
