/*
 * Binds each AnswerList to an answer row in a BaseQuickAdapter list: author, time, text, a praise
 * label, a reply button and a praise toggle. The reply button is visible only when isSelf is 1 and
 * opens AddQuestionActivity with the question id, answer id and answer text in a Bundle. Tapping
 * the praise area sends the opposite of the current praise state to the server; LikeCallback then
 * flips the item locally and asks the adapter to rebind that row.
 */
package com.zenvirix.jiaotadian.adapter.question;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.qa.AnswerList;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.ui.question.AddQuestionActivity;

import app.common.ActivityNavigator;

import java.util.List;

public class AnswerAdapter extends BaseQuickAdapter<AnswerList, BaseViewHolder> {
    public AnswerAdapter(int layoutResId, List<AnswerList> list) {
        super(layoutResId, list);
    }

    @Override protected void convert(BaseViewHolder helper, AnswerList item) {
        helper.setText(R.id.tv_item_answer_name, item.getSalesmanName());
        helper.setText(R.id.tv_time, item.getUpdateTime());
        helper.setText(R.id.tv_content, item.getAnswer());
        View bestLayout = helper.getView(R.id.ll_best_answer);
        // The best-answer block is hidden on every row.
        bestLayout.setVisibility(View.GONE);
        TextView textView = helper.getView(R.id.tv_like_count);
        // Example: a count of 0 shows 认同 alone, a count of 3 shows 认同(3).
        textView.setText(item.getPraiseCount() == 0 ? "认同" : String.format("认同(%s)", item.getPraiseCount()));
        TextView textView1 = helper.getView(R.id.iv_item_answer_reply_flag);
        if (item.getIsSelf() == 1) {
            textView1.setVisibility(View.VISIBLE);
        } else {
            textView1.setVisibility(View.GONE);
        }
        textView1.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // These Bundle keys and values must match what AddQuestionActivity reads.
            bundle.putInt("add_question_tag", 4);
            bundle.putString("question_id_tag", item.getQuestionId());
            bundle.putString("answer_id_tag", item.getAnswerId());
            bundle.putString("answer_content_tag", item.getAnswer());
            // mContext is cast to Activity, so the list must be shown with an Activity context.
            ActivityNavigator.startActivity((Activity) mContext, AddQuestionActivity.class, bundle);
        });
        LinearLayout linearLayout = helper.getView(R.id.ll_question_like);
        // A praised answer shows like_2_3x with color_bfa77d text; otherwise like_1_3x with red
        // text.
        if (item.getHasPraise() == 1) {
            helper.setImageResource(R.id.iv_like, R.drawable.like_2_3x);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_bfa77d));
        } else {
            helper.setImageResource(R.id.iv_like, R.drawable.like_1_3x);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_text_red));
        }
        // Toggles the praise state of the answer on the server
        linearLayout.setOnClickListener(v -> {
            // isPraise is the requested new state: "0" to withdraw an existing praise, "1" to add
            // one.
            String isPraise = "1";
            if (item.getHasPraise() == 1) {
                isPraise = "0";
            }
            ApiService apiService = ApiClient.create(ApiService.class);
            // The item is not changed here but only when LikeCallback reports success, so taps
            // made before the reply arrives send the same request again.
            new ApiRequest().enqueue(apiService.praiseAnswer(RequestBuilder.buildAnswerPraiseBody(item.getAnswerId(), isPraise)), new LikeCallback(this, item, helper));
        });
    }
}
