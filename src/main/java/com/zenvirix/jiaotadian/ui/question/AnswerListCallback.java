/*
 * Appends one page of answers from a server reply to the detail activity's list and drives the
 * adapter's load-more footer.
 */
package com.zenvirix.jiaotadian.ui.question;

import com.zenvirix.jiaotadian.network.HttpCallback;
import com.zenvirix.jiaotadian.qa.AnswerList;

class AnswerListCallback extends HttpCallback {
    final QuestionDetailsActivity activity;

    AnswerListCallback(QuestionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        AnswerList answerList = new AnswerList(body);
        answerList.parseAnswers();
        if (answerList.getItems() != null && !answerList.getItems().isEmpty()) {
            activity.answerList.addAll(answerList.getItems());
            activity.answerAdapter.notifyDataSetChanged();
        }


        // Completion is reported even when the page was empty. Once the list holds at least the
        // server's total, for example 20 of 20, load-more is ended with its end view hidden.
        activity.answerAdapter.loadMoreComplete();
        if (activity.answerList.size() >= answerList.getDataCount()) {
            activity.answerAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onError(int status, String errorMsg) {
        // Stopping the load-more state lets a later scroll request the page again.
        activity.answerAdapter.loadMoreComplete();
    }
}
