package com.zenvirix.jiaotadian.ui.question;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.http.HttpCallback;
import com.zenvirix.jiaotadian.model.question.QuestionItem;

import common.util.ui.ToastUtils;

/**
 * Appends a loaded page, closes refresh or load-more state, and shows the empty view when there is
 * nothing.
 */
class QuestionListCallback extends HttpCallback {
    final QuestionMainFragment fragment;
    QuestionListCallback(QuestionMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        fragment.hideLoadingView();
        fragment.hideLoadingDialog();
        QuestionItem questionItem = new QuestionItem(response);
        questionItem.parse();
        fragment.questionItem = questionItem;
        // The total is reported only for page 1, so loading more pages does not repeat it.
        if (fragment.page == 1 && fragment.countListener!=null){
            fragment.countListener.onCountChanged(fragment.questionItem.getTotalCount());
        }
        if (fragment.questionItem.getQuestionList() != null && !fragment.questionItem.getQuestionList().isEmpty()) {
            // Rows are appended, so the refresh listener must clear the list before page 1.
            fragment.questions.addAll(fragment.questionItem.getQuestionList());
            fragment.adapter.notifyDataSetChanged();

        }

        if (fragment.smartRefreshLayout.e()) {
            fragment.smartRefreshLayout.a();
        }

        if (fragment.smartRefreshLayout.f()) {
            fragment.smartRefreshLayout.c();
        }


        // With no more rows than the total, e.g. 20 loaded of 20, load more is switched off.
        if (fragment.questions.size() >= fragment.questionItem.getTotalCount()) {
            fragment.smartRefreshLayout.i(true);
        } else {
            fragment.smartRefreshLayout.i(false);
        }

        // isAdded avoids touching views of a fragment no longer attached.
        if (fragment.questions.isEmpty()&&fragment.isAdded()) {
            fragment.empty = true;
            // An empty goodsId shows the answer input and an ask button; otherwise both are
            // hidden.
            if (TextUtils.isEmpty(fragment.goodsId)){
                fragment.findViewById(R.id.et_answer).setVisibility(View.VISIBLE);
                fragment.showEmptyOrError(R.drawable.empty_question, "暂无问题，提个问题再走吧", "去提问");
            }else{
                fragment.showEmptyOrError(R.drawable.questin_icon, "暂无问题，提个问题再走吧", "");
                fragment.findViewById(R.id.et_answer).setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onFailure(int code,String message) {
        // The toast shows even when the fragment is detached; the error view only when attached.
        ToastUtils.showToast(fragment.getContext(),message);
        if (fragment.isAdded()) {
            fragment.empty = false;
            fragment.hideLoadingView();
            fragment.showEmptyOrError(R.drawable.loading_error,  "", "点击重试");
        }
    }
}
