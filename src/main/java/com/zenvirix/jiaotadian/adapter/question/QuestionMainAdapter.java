/*
 * Binds each QuestionItem to a question row in a BaseQuickAdapter list, showing the question text,
 * its answer count formatted as "N条回答" and the update time; rows have no click handling here.
 */
package com.zenvirix.jiaotadian.adapter.question;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.qa.QuestionItem;

import java.util.List;

public class QuestionMainAdapter extends BaseQuickAdapter<QuestionItem, BaseViewHolder> {
    public QuestionMainAdapter(int layoutResId, List<QuestionItem> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionItem item) {
        helper.setText(R.id.tv_content, item.getQuestion());
        helper.setText(R.id.tv_item_question_answer_count, String.format("%s条回答", item.getAnswerCount()));
        helper.setText(R.id.tv_time, item.getUpdateTime());
    }
}
