/*
 * Handles the question-list response for the goods page. A non-empty parsed list is bound to the
 * activity, while an empty result or a failed request hides the question layout and shows its
 * empty-state layout instead.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.view.View;

import com.zenvirix.jiaotadian.qa.QuestionItem;
import com.zenvirix.jiaotadian.network.HttpCallback;

import java.util.List;

class SalesmanInfoCallback extends HttpCallback {
    final ShopsGoodsInfoActivity activity;

    SalesmanInfoCallback(ShopsGoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        QuestionItem questionItem = new QuestionItem(result);
        questionItem.parseQuestions();
        List<QuestionItem> items = questionItem.getItems();
        // A null list and an empty list are handled the same way, so the empty state also shows
        // after a successful request that returned nothing.
        if (items != null && !items.isEmpty()) {
            this.activity.bindQuestionList(items);
        } else {
            this.activity.questionLayout.setVisibility(View.GONE);
            this.activity.questionEmptyLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onError(int code, String message) {
        // The error code and message are ignored, so every failure looks the same as an empty
        // list.
        this.activity.questionLayout.setVisibility(View.GONE);
        this.activity.questionEmptyLayout.setVisibility(View.VISIBLE);
    }
}
