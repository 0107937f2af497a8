/*
 * Drives paging of the question list. Pull-to-refresh clears the list and reloads page 1, and
 * load-more requests the next page. QuestionListCallback appends every result and reports the
 * count only for page 1.
 */
package com.zenvirix.jiaotadian.ui.question;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

class QuestionRefreshListener implements OnRefreshLoadMoreListener {
    final QuestionMainFragment fragment;

    QuestionRefreshListener(QuestionMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The old items are cleared first because results are appended. Keeping them would
        // duplicate page 1.
        if (!fragment.questionList.isEmpty()) {
            fragment.questionList.clear();
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.pageNum = 1;
        fragment.loadQuestions();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is raised before the request, so loadQuestions reads the new page.
        fragment.pageNum++;
        fragment.loadQuestions();
    }
}
