package com.zenvirix.jiaotadian.ui.question;

import com.scwang.smart.refresh.layout.a.f_2;
import com.scwang.smart.refresh.layout.c.h_2;

/**
 * Refresh restarts from page 1 with an empty list; load more asks for the next page.
 */
class QuestionRefreshListener implements h_2 {
    final QuestionMainFragment fragment;

    QuestionRefreshListener(QuestionMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(f_2 refreshLayout) {
        if (!fragment.questions.isEmpty()) {
            // Cleared before loading so the fresh page 1 is not appended to old rows.
            fragment.questions.clear();
        }
        fragment.page = 1;
        fragment.loadQuestions();
    }

    @Override
    public void b(f_2 refreshLayout) {
        // Page is raised before the request; a failed request does not lower it back.
        fragment.page++;
        fragment.loadQuestions();
    }
}
