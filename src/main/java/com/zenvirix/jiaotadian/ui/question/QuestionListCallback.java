/*
 * Handles the result of one page request for the question list. On success it parses the page and
 * appends its items to the list. On page 1 it reports the total count, then stops any refresh or
 * load-more spinner and sets the no-more-data flag. On failure it shows the message and stops the
 * spinners. Empty and error states are shown only while the fragment is attached.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.network.HttpCallback;
import com.zenvirix.jiaotadian.qa.QuestionItem;

import app.common.ToastUtils;

class QuestionListCallback extends HttpCallback {
    final QuestionMainFragment fragment;
    QuestionListCallback(QuestionMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        fragment.hideLoading();
        fragment.dismissLoadingPopup();
        // The response is parsed and kept as currentQuestion, which the checks below read for the
        // total count.
        QuestionItem questionItem = new QuestionItem(response);
        questionItem.parse();
        fragment.currentQuestion = questionItem;
        // The total is reported only for the first page, so loading more pages never changes the
        // shown count.
        if (fragment.pageNum == 1 && fragment.countListener!=null){
            fragment.countListener.onCountChanged(fragment.currentQuestion.getDataCount());
        }
        if (fragment.currentQuestion.getItems() != null && !fragment.currentQuestion.getItems().isEmpty()) {
            // Items are appended, not replaced, so a refresh has to clear the list before the
            // request is sent.
            fragment.questionList.addAll(fragment.currentQuestion.getItems());
            fragment.adapter.notifyDataSetChanged();

        }

        if (fragment.smartRefreshLayout.isLoading()) {
            fragment.smartRefreshLayout.finishLoadMore();
        }

        if (fragment.smartRefreshLayout.isRefreshing()) {
            fragment.smartRefreshLayout.finishRefresh();
        }


        // Loading stops once the list holds the reported total. For example, 20 loaded of 20 turns
        // load-more off, while 10 of 20 keeps it on.
        if (fragment.questionList.size() >= fragment.currentQuestion.getDataCount()) {
            fragment.smartRefreshLayout.setNoMoreData(true);
        } else {
            fragment.smartRefreshLayout.setNoMoreData(false);
        }

        if (fragment.questionList.isEmpty()&&fragment.isAdded()) {
            fragment.empty = true;
            // Without a goods id, the answer entry view is shown and the empty state offers a
            // "去提问" button. With a goods id, the entry view is hidden and the button text is
            // empty.
            if (TextUtils.isEmpty(fragment.goodsId)){
                fragment.findView(R.id.et_answer).setVisibility(View.VISIBLE);
                fragment.showEmptyOrError(R.drawable.empty_question, "暂无问题，提个问题再走吧", "去提问");
            }else{
                fragment.showEmptyOrError(R.drawable.questin_icon, "暂无问题，提个问题再走吧", "");
                fragment.findView(R.id.et_answer).setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onFailure(int code,String message) {
        ToastUtils.showToast(fragment.getContext(),message);
        fragment.dismissLoadingPopup();
        if (fragment.smartRefreshLayout.isLoading()) {
            fragment.smartRefreshLayout.finishLoadMore();
        }
        if (fragment.smartRefreshLayout.isRefreshing()) {
            fragment.smartRefreshLayout.finishRefresh();
        }
        // The fragment's views are updated only while it is attached. empty is set to false so the
        // shown state counts as an error.
        if (fragment.isAdded()) {
            fragment.empty = false;
            fragment.hideLoading();
            fragment.showEmptyOrError(R.drawable.loading_error,  "", "点击重试");
        }
    }
}
