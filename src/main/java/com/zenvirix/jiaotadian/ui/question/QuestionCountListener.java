/*
 * Shows the total question count reported by the question list fragment as "共N个问题" in the
 * activity's counter text view.
 */
package com.zenvirix.jiaotadian.ui.question;

class QuestionCountListener implements QuestionMainFragment.CountListener {
    final QuestionGoodsActivity activity;

    QuestionCountListener(QuestionGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int questionCount) {
        activity.questionNumTv.setText("共"+questionCount+"个问题");
    }
}
