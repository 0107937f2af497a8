/*
 * Binds question items into a list. Each row shows a question's text and its answer count in an
 * item_goods_question layout, and rows are reused through a tag holder. The count and the row data
 * come from the questions list passed separately, not from the list given to the base adapter.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.BaseListAdapter;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.qa.QuestionItem;

import java.util.List;

class QuestionAdapter extends BaseListAdapter<QuestionItem> {
    private final ShopsGoodsInfoActivity activity;
    private final List questions;

    QuestionAdapter(ShopsGoodsInfoActivity activity, Context context, List mList, List questions) {
        super(context, mList);
        this.activity = activity;
        this.questions = questions;
    }

    // Shows at most three questions
    @Override
    public int getCount() {
        // Example: five questions give a count of 3 and two give 2, so getView only sees positions
        // below three.
        return questions.size() <= 3 ? questions.size() : 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionHolder holder = null;
        // A new row inflates the layout once and caches its two text views in the tag; recycled
        // rows read them back from it.
        if (convertView == null) {
            holder = new QuestionHolder();
            convertView = View.inflate(getContext(), R.layout.item_goods_question, null);
            holder.questionText = ViewUtils.findView(convertView, R.id.text_question);
            holder.answerCountText = ViewUtils.findView(convertView, R.id.text_question_answer_count);

            convertView.setTag(holder);
        } else {
            holder = (QuestionHolder) convertView.getTag();
        }
        QuestionItem item = (QuestionItem) questions.get(position);
        holder.questionText.setText(item.getQuestion());
        // Example: an answer count of 4 shows as "4个回答".
        holder.answerCountText.setText(String.format("%s个回答", item.getAnswerCount()));
        return convertView;
    }


    class QuestionHolder {
        private TextView questionText;
        private TextView answerCountText;
    }
}
